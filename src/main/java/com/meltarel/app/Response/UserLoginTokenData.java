package com.meltarel.app.Response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's current session token, which the screens compare with the one stored at sign-in.
 */
public class UserLoginTokenData {

    @SerializedName("login_token")
    @Expose
    private String loginToken;

    public String getLoginToken() {
        return loginToken;
    }
}
