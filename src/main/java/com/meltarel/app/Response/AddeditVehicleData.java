/*
 * Gson reads a single id from the sell step's answer into this holder, which has no setter, so the
 * value stays as parsed.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The listing a sell step saved.
 */
public class AddeditVehicleData {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }
}
