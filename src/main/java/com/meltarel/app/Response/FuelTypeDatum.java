/*
 * Gson builds one per fuel_type_data element; fuel_type_id and fuel_type_name are both kept as
 * strings, and a missing key leaves null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A fuel type.
 */
public class FuelTypeDatum {

    @SerializedName("fuel_type_id")
    @Expose
    private String fuelTypeId;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;

    public String getFuelTypeId() {
        return fuelTypeId;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }
}
