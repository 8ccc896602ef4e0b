/*
 * Gson fills one vehicle summary from five JSON keys: image, details id, price, type name and
 * model name. Each is a String with a getter and setter. A key absent from the response leaves its
 * field null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SimilarVehicleDatum {

    /**
     * A single String, not a list, so each entry carries at most one image value.
     */
    @SerializedName("vehicle_image")
    @Expose
    private String vehicleImage;

    /**
     * Kept as text; callers that pass it on need no conversion, but numeric comparison needs
     * parsing first.
     */
    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;

    /**
     * Held as the raw String sent, so any currency or number format is left as is; parse it before
     * sorting or summing, since text order puts "900" after "1200".
     */
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public void setVehicleDetailsId(String vehicleDetailsId) {
        this.vehicleDetailsId = vehicleDetailsId;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public void setVehiclePrice(String vehiclePrice) {
        this.vehiclePrice = vehiclePrice;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public void setVehicleTypeName(String vehicleTypeName) {
        this.vehicleTypeName = vehicleTypeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public void setVehicleModelName(String vehicleModelName) {
        this.vehicleModelName = vehicleModelName;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public void setVehicleImage(String vehicleImage) {
        this.vehicleImage = vehicleImage;
    }

}
