/*
 * One model entry read from JSON: an id with its display name, both mapped by Gson and null when
 * the key is missing.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A model of one brand.
 */
public class VehicleModelDatum {

    @SerializedName("vehicle_model_id")
    @Expose
    private String vehicleModelId;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }
}
