/*
 * Holds one provider entry read from JSON through the @SerializedName keys. Every value, latitude,
 * longitude and distance included, arrives as a String, so callers must parse numbers themselves
 * and handle null for a missing key.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A provider of one roadside service, with its distance from the point the list was asked for, in km.
 */
public class ServiceProviderDatum {

    /**
     * Gson fills this id, but no getter here returns it.
     */
    @SerializedName("service_provider_id")
    @Expose
    private String serviceProviderId;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("address")
    @Expose
    private String address;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("latitude")
    @Expose
    private String latitude;
    @SerializedName("longitude")
    @Expose
    private String longitude;
    @SerializedName("distance")
    @Expose
    private String distance;

    public String getProviderName() {
        return providerName;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getDistance() {
        return distance;
    }
}
