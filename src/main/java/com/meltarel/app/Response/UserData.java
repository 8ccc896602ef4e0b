/*
 * The user record of a login response, mapped from JSON keys by Gson and read only through
 * getters; a missing key leaves its field null.
 */
package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user as the login answer gives it, with the session token of this sign-in.
 */
public class UserData {

    @SerializedName("user_id")
    @Expose
    private String userId;
    @SerializedName("user_name")
    @Expose
    private String userName;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("login_token")
    @Expose
    private String loginToken;
    /**
     * Arrives as a String, not a boolean, so any check compares its text.
     */
    @SerializedName("has_vehicle")
    @Expose
    private String hasVehicle;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPhone() {
        return phone;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public String getHasVehicle() {
        return hasVehicle;
    }
}
