/*
 * Gson builds one instance for each element of the buy_vehicle_data array of a result, setting
 * fields from their snake_case keys; the class only exposes them through getters. Compared with
 * the advanced search entry, it carries city_name, state_name and model_year instead of
 * user_address and registration_year, so an adapter that shows both kinds must read different
 * getters for place and year.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listing in the buy list, with whether this user likes it (vehicle_likes "NO" when not).
 */
public class BuyVehicleDatum {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;
    @SerializedName("location")
    @Expose
    private String location;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("vehicle_color")
    @Expose
    private String vehicleColor;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("model_year")
    @Expose
    private String modelYear;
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
     * vehicle_likes is text, not a boolean; "NO".equals(getVehicleLikes()) is false both for other
     * values and for a null field from a missing key, so a null reads like a liked listing unless
     * checked first.
     */
    @SerializedName("vehicle_likes")
    @Expose
    private String vehicleLikes;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }

    public String getLocation() {
        return location;
    }

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public String getModelYear() {
        return modelYear;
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
