/*
 * Gson builds one per element of my_vehicle_data, setting each private field from its key; the
 * getters return the values as parsed, and nothing here changes them.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the user's own listings; step2 is "Y" once it has photos.
 */
public class MyVehicleDatum {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("model_year")
    @Expose
    private String modelYear;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("main_vehicle_type_name")
    @Expose
    private String mainVehicleTypeName;
    /**
     * step2 is plain text, so code reading it compares strings; "Y".equals(getStep2()) is false
     * for any other value and for null, which a missing key produces.
     */
    @SerializedName("step2")
    @Expose
    private String step2;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public String getMainVehicleTypeName() {
        return mainVehicleTypeName;
    }

    public String getStep2() {
        return step2;
    }
}
