/*
 * Gson maps each snake_case key of one search hit onto the matching private field by reflection,
 * and the getters only hand those values back; nothing here computes or checks them. Every field
 * is a String, so numeric values such as price, likes or year come through as text, and a key
 * absent from the JSON leaves its field null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listing that matches an advanced search.
 */
public class AdvancedVehicleDatum {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    /**
     * vehicle_price is text, not a number: a JSON value 150000 arrives as "150000", and callers
     * that sort or format prices must parse it and cope with null or non-numeric text.
     */
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;
    @SerializedName("vehicle_color")
    @Expose
    private String vehicleColor;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("user_address")
    @Expose
    private String userAddress;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("registration_year")
    @Expose
    private String registrationYear;
    @SerializedName("vehicle_description")
    @Expose
    private String vehicleDescription;
    @SerializedName("creation_date")
    @Expose
    private String creationDate;
    @SerializedName("vehicle_image")
    @Expose
    private String vehicleImage;
    /**
     * vehicle_likes is read as a String rather than a count or boolean, so any comparison against
     * a flag value has to be done on the text.
     */
    @SerializedName("vehicle_likes")
    @Expose
    private String vehicleLikes;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getLocation() {
        return location;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public String getVehicleDescription() {
        return vehicleDescription;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getVehicleImage() {
        return vehicleImage;
    }

    public String getVehicleLikes() {
        return vehicleLikes;
    }
}
