/*
 * Gson maps main_vehicle_type_id and main_vehicle_type_name into this pair of strings. The setters
 * also let code build or adjust an instance without JSON.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MainVehicleTypeDatum {

    /**
     * A String, so an id sent as a JSON number is stored as its text and must be parsed to compare
     * numerically.
     */
    @SerializedName("main_vehicle_type_id")
    @Expose
    private String mainVehicleTypeId;
    @SerializedName("main_vehicle_type_name")
    @Expose
    private String mainVehicleTypeName;

    public String getMainVehicleTypeId() {
        return mainVehicleTypeId;
    }

    public void setMainVehicleTypeId(String mainVehicleTypeId) {
        this.mainVehicleTypeId = mainVehicleTypeId;
    }

    public String getMainVehicleTypeName() {
        return mainVehicleTypeName;
    }

    public void setMainVehicleTypeName(String mainVehicleTypeName) {
        this.mainVehicleTypeName = mainVehicleTypeName;
    }
}
