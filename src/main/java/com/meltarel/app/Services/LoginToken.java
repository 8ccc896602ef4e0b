package com.meltarel.app.Services;

import android.content.Context;

import com.meltarel.app.utility.Constants;

/**
 * Records the session a screen last asked the backend with (user, session token, country), under the
 * preference key USERSESSION.
 */
public class LoginToken {

    public LoginToken(Context context, String userId, String token, String countryCode) {
        context.getSharedPreferences(Constants.PreferenceConstants.USERSESSION, Context.MODE_PRIVATE).edit()
                .putString("user_id", userId)
                .putString("login_token", token)
                .putString("country_code", countryCode)
                .apply();
    }
}
