/*
 * Gson fills one city record from the JSON keys id, city_id, city_name and city_alias. Only
 * getters are offered, so the values can come from deserialization alone and stay null for any key
 * the response leaves out.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CityDatum {

    @SerializedName("id")
    @Expose
    private String id;
    /**
     * Read from its own key, separate from id; this class does not link or compare the two values.
     */
    @SerializedName("city_id")
    @Expose
    private String cityId;
    @SerializedName("city_name")
    @Expose
    private String cityName;
    @SerializedName("city_alias")
    @Expose
    private String cityAlias;

    public String getCityName() {
        return cityName;
    }

    public String getCityId() {
        return cityId;
    }

    public String getId() {
        return id;
    }

    public String getCityAlias() {
        return cityAlias;
    }
}
