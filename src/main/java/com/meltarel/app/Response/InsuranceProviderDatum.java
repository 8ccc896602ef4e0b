/*
 * Gson builds one per insurance_provider_data element, filling the fields by key; phone and email
 * stay raw strings, so any dialling or mail action must check for null and format them itself.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An insurance provider in the user's country.
 */
public class InsuranceProviderDatum {

    @SerializedName("insurance_provider_id")
    @Expose
    private String insuranceProviderId;
    @SerializedName("provider_name")
    @Expose
    private String providerName;
    @SerializedName("contact_person")
    @Expose
    private String contactPerson;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;

    public String getProviderName() {
        return providerName;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }
}
