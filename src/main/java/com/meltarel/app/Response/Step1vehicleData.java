/*
 * Carries the saved first sell step of one listing as parsed from JSON. Each value picked from a
 * list (main vehicle type, vehicle type, model, fuel, state, city) comes as an id paired with its
 * display name. Years, kilometres and price are Strings as well. Any field is null when its key is
 * missing from the response.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A listing's first sell step, as saved: its type, brand, model, year, registration, fuel, place,
 * colour, kilometres and price.
 */
public class Step1vehicleData {

    /**
     * The listing record's own id, apart from the ids of the values chosen for it.
     */
    @SerializedName("vehicle_details_id")
    @Expose
    private String vehicleDetailsId;
    @SerializedName("main_vehicle_type_id")
    @Expose
    private String mainVehicleTypeId;
    @SerializedName("main_vehicle_type_name")
    @Expose
    private String mainVehicleTypeName;
    @SerializedName("vehicle_type_id")
    @Expose
    private String vehicleTypeId;
    @SerializedName("vehicle_type_name")
    @Expose
    private String vehicleTypeName;
    @SerializedName("vehicle_model_id")
    @Expose
    private String vehicleModelId;
    @SerializedName("vehicle_model_name")
    @Expose
    private String vehicleModelName;
    /**
     * Model year and registration year are separate keys kept as text, so nothing here checks
     * their range or their order.
     */
    @SerializedName("model_year")
    @Expose
    private String modelYear;
    @SerializedName("registration_year")
    @Expose
    private String registrationYear;
    @SerializedName("fuel_type_id")
    @Expose
    private String fuelTypeId;
    @SerializedName("fuel_type_name")
    @Expose
    private String fuelTypeName;
    @SerializedName("state_id")
    @Expose
    private String stateId;
    @SerializedName("state_name")
    @Expose
    private String stateName;
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    /**
     * Colour is the only descriptive value with no id beside it: it is plain text.
     */
    @SerializedName("vehicle_color")
    @Expose
    private String vehicleColor;
    /**
     * Kilometres and price keep the exact text of the response, unparsed, so a caller that needs a
     * number must parse it and handle null.
     */
    @SerializedName("total_kilometers_used")
    @Expose
    private String totalKilometersUsed;
    @SerializedName("vehicle_price")
    @Expose
    private String vehiclePrice;

    public String getVehicleDetailsId() {
        return vehicleDetailsId;
    }

    public String getMainVehicleTypeId() {
        return mainVehicleTypeId;
    }

    public String getMainVehicleTypeName() {
        return mainVehicleTypeName;
    }

    public String getVehicleTypeId() {
        return vehicleTypeId;
    }

    public String getVehicleTypeName() {
        return vehicleTypeName;
    }

    public String getVehicleModelId() {
        return vehicleModelId;
    }

    public String getVehicleModelName() {
        return vehicleModelName;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getRegistrationYear() {
        return registrationYear;
    }

    public String getFuelTypeId() {
        return fuelTypeId;
    }

    public String getFuelTypeName() {
        return fuelTypeName;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public String getTotalKilometersUsed() {
        return totalKilometersUsed;
    }

    public String getVehiclePrice() {
        return vehiclePrice;
    }
}
