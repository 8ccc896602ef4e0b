/*
 * Gson reads the vehicle_images array into a list of VehicleImage objects, one per array element.
 * A getter and setter expose the list itself.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Step2vehicleData {

    /**
     * Left null, not an empty list, when the key is absent, so callers must null-check before
     * iterating.
     */
    @SerializedName("vehicle_images")
    @Expose
    private ArrayList<VehicleImage> vehicleImages = null;

    public ArrayList<VehicleImage> getVehicleImages() {
        return vehicleImages;
    }

    public void setVehicleImages(ArrayList<VehicleImage> vehicleImages) {
        this.vehicleImages = vehicleImages;
    }
}
