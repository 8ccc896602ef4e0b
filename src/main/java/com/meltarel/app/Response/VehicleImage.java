/*
 * One photo entry of a listing read from JSON: an id and the vehicle_image string, both null when
 * absent.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A photo of a listing.
 */
public class VehicleImage {

    @SerializedName("vehicle_image_id")
    @Expose
    private String vehicleImageId;
    @SerializedName("vehicle_image")
    @Expose
    private String vehicleImage;

    public String getVehicleImageId() {
        return vehicleImageId;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }
}
