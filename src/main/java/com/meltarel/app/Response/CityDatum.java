package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson fills this class by reflection. It has no setters, so fields keep the parsed values, or
 * null for any missing key.
 */
public class CityDatum {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("city_id")
    @Expose
    private String city_id;
    @SerializedName("city_name")
    @Expose
    private String city_name;
    @SerializedName("city_alias")
    @Expose
    private String city_alias;

    public String getCityName() {
        return city_name;
    }

    public String getCityId() {
        return city_id;
    }

    public String getId() {
        return id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCity_alias() {
        return city_alias;
    }
}
