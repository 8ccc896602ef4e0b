/*
 * Gson fills one country record from nine JSON keys, all held as strings. Only getters exist, so
 * an instance is filled by deserialization alone and never changed afterward by this class. Any
 * key missing from the response leaves its field null, so callers should check before use.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CountryDatum {

    /**
     * Taken from the "id" key, distinct from country_id below; both are kept and returned as they
     * arrive.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    /**
     * Filled from its own key rather than derived from countryName, so the two can differ if the
     * response sends different text.
     */
    @SerializedName("country_name_caps")
    @Expose
    private String countryNameCaps;
    @SerializedName("country_alias")
    @Expose
    private String countryAlias;
    @SerializedName("country_code_iso3")
    @Expose
    private String countryCodeIso3;
    /**
     * Held as String, not a number, so callers must parse it before any arithmetic or numeric
     * comparison.
     */
    @SerializedName("numcode")
    @Expose
    private String numcode;
    @SerializedName("phonecode")
    @Expose
    private String phonecode;

    public String getCountryNameCaps() {
        return countryNameCaps;
    }

    public String getCountryAlias() {
        return countryAlias;
    }

    public String getCountryCodeIso3() {
        return countryCodeIso3;
    }

    public String getNumcode() {
        return numcode;
    }

    public String getPhonecode() {
        return phonecode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getId() {
        return id;
    }
}
