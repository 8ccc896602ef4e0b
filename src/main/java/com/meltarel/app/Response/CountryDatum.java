package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A read-only holder that Gson fills by reflection. Every field is null when its key is missing
 * from the response.
 */
public class CountryDatum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country_id")
    @Expose
    private String country_id;
    @SerializedName("country_name")
    @Expose
    private String country_name;
    @SerializedName("country_code")
    @Expose
    private String country_code;
    @SerializedName("country_name_caps")
    @Expose
    private String country_name_caps;
    @SerializedName("country_alias")
    @Expose
    private String country_alias;
    @SerializedName("country_code_iso3")
    @Expose
    private String country_code_iso3;
    /**
     * numcode and phonecode are kept as String. Callers must parse them and handle null or
     * non-numeric values themselves.
     */
    @SerializedName("numcode")
    @Expose
    private String numcode;
    @SerializedName("phonecode")
    @Expose
    private String phonecode;

    public String getCountry_name_caps() {
        return country_name_caps;
    }

    public String getCountry_alias() {
        return country_alias;
    }

    public String getCountry_code_iso3() {
        return country_code_iso3;
    }

    public String getNumcode() {
        return numcode;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public String getCountry_name() {
        return country_name;
    }

    public String getCountry_id() {
        return country_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountryName() {
        return country_name;
    }

    public String getCountryId() {
        return country_id;
    }

    public String getCountryCode() {
        return country_code;
    }

    public String getId() {
        return id;
    }
}
