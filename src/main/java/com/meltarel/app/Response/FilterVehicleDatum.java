/*
 * Gson builds one per element of the filter_vehicle_data array, setting private fields from their
 * snake_case keys; getters return them unchanged, and there is no logic here. The fields match the
 * buy list entry minus location and vehicle_color, so code reused from that list must not expect
 * those two values.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listing of one brand.
 */
public class FilterVehicleDatum {

    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    /**
     * vehicle_price stays text as the server sent it; sorting these entries by price on the string
     * would order "9000" after "10000", so parse first.
     */
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("model_year")
    @Expose
    private String modelYear;
    @SerializedName("vehicle_description")
    @Expose
    private String vehicleDescription;
    /**
     * creation_date is kept as the raw string; no date parsing or time zone is applied here.
     */
    @SerializedName("creation_date")
    @Expose
    private String creationDate;
    @SerializedName("vehicle_image")
    @Expose
    private String vehicleImage;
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

    public String getCityName() {
        return cityName;
    }

    public String getStateName() {
        return stateName;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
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
