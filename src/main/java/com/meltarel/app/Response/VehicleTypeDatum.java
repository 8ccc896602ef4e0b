/*
 * Gson fills one vehicle type from the keys vehicle_type_id, image and vehicle_type_name, all as
 * strings. Getters and setters allow reading and building instances in code. Absent keys leave
 * fields null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class VehicleTypeDatum {


    /**
     * A String, so a numeric id arrives as text and must be parsed to compare by number.
     */
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    /**
     * Kept as the raw String sent; this class does not resolve or check it.
     */
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public void setVehicleTypeId(String vehicleTypeId) {
        this.vehicleTypeId = vehicleTypeId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

}
