package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The result of a backend answer; each request fills the fields it answers and leaves the others null.
 */
public class Result {

    @SerializedName("data_access")
    @Expose
    private String dataAccess;
    @SerializedName("country_data")
    @Expose
    private ArrayList<CountryDatum> countryData;
    @SerializedName("user_data")
    @Expose
    private UserData userData;
    @SerializedName("service_data")
    @Expose
    private ArrayList<ServiceDatum> serviceData;
    @SerializedName("service_provider_data")
    @Expose
    private ArrayList<ServiceProviderDatum> serviceProviderData;
    @SerializedName("insurance_provider_data")
    @Expose
    private ArrayList<InsuranceProviderDatum> insuranceProviderData;
    @SerializedName("user_login_token_data")
    @Expose
    private UserLoginTokenData userLoginTokenData;
    @SerializedName("banner")
    @Expose
    private Banner banner;
    @SerializedName("vehicle_type_data")
    @Expose
    private ArrayList<VehicleTypeDatum> vehicleTypeData;
    @SerializedName("vehicle_model_data")
    @Expose
    private ArrayList<VehicleModelDatum> vehicleModelData;
    @SerializedName("fuel_type_data")
    @Expose
    private ArrayList<FuelTypeDatum> fuelTypeData;

    public String getDataAccess() {
        return dataAccess;
    }

    public ArrayList<CountryDatum> getCountryData() {
        return countryData;
    }

    public UserData getUserData() {
        return userData;
    }

    public ArrayList<ServiceDatum> getServiceData() {
        return serviceData;
    }

    public ArrayList<ServiceProviderDatum> getServiceProviderData() {
        return serviceProviderData;
    }

    public ArrayList<InsuranceProviderDatum> getInsuranceProviderData() {
        return insuranceProviderData;
    }

    public UserLoginTokenData getUserLoginTokenData() {
        return userLoginTokenData;
    }

    public Banner getBanner() {
        return banner;
    }

    public ArrayList<VehicleTypeDatum> getVehicleTypeData() {
        return vehicleTypeData;
    }

    public ArrayList<VehicleModelDatum> getVehicleModelData() {
        return vehicleModelData;
    }

    public ArrayList<FuelTypeDatum> getFuelTypeData() {
        return fuelTypeData;
    }
}
