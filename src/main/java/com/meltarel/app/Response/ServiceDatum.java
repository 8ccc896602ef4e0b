/*
 * Holds one service entry read from JSON. Gson maps the keys service_id, service_name and
 * mobile_icon onto the three fields. A field stays null when its key is missing.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A roadside service the backend offers in the user's country.
 */
public class ServiceDatum {

    @SerializedName("service_id")
    @Expose
    private String serviceId;
    @SerializedName("service_name")
    @Expose
    private String serviceName;
    @SerializedName("mobile_icon")
    @Expose
    private String mobileIcon;

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getMobileIcon() {
        return mobileIcon;
    }
}
