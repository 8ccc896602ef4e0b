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

    public String getDataAccess() {
        return dataAccess;
    }

    public ArrayList<CountryDatum> getCountryData() {
        return countryData;
    }

    public UserData getUserData() {
        return userData;
    }
}
