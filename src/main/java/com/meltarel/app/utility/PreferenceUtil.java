/*
 * Stores the signed-in user's data and the current screen choices as strings in one private
 * SharedPreferences file. Every accessor goes through preferences. It reopens the file from the
 * application context when a context is given and otherwise reuses the last one opened. The first
 * call must therefore pass a non-null context, or the null handle throws. Writes use apply, so a
 * later read sees the value at once while the disk write happens in the background.
 * clearPreferenceObject wipes every key except the country and status.
 */
package com.meltarel.app.utility;

import android.content.Context;
import android.content.SharedPreferences;

import static com.meltarel.app.utility.Constants.PreferenceConstants.*;

/**
 * The signed-in user and the app's choices, kept in SharedPreferences under the keys of
 * Constants.PreferenceConstants. Getters return "" for a value never stored.
 */
public class PreferenceUtil {

    /**
     * Name of the preferences file; renaming it leaves every value already stored on a device
     * unread.
     */
    private static final String FILE = "meltarel_preferences";
    /** The preferences as last opened, for a fragment's callback that runs after the fragment was left (its context is null). */
    private static SharedPreferences opened;

    private static SharedPreferences preferences(Context context) {
        if (context != null) {
            // Opening through the application context keeps an activity out of the static handle.
            opened = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        }
        return opened;
    }

    private static String get(Context context, String key) {
        // A missing key reads as "", never null, so callers test isEmpty. A value stored as null
        // removes the key, so it also reads back as "".
        return preferences(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /** Signs the user out. The country and its status belong to the device (the splash stores them from the SIM), so they stay. */
    public static void clearPreferenceObject(Context context) {
        // Country and status are read before the editor commits, and Android applies clear before
        // the puts of the same editor, so they survive; for example NG stays NG. If they were
        // never set, they are written back as "".
        preferences(context).edit().clear()
                .putString(COUNTRY_CODE, getCountryCode(context))
                .putString(STATUS, getStatusCode(context)).apply();
    }

    /**
     * Empty until set, and again after clearPreferenceObject.
     */
    public static String getUserId(Context context) {
        return get(context, ID);
    }

    public static void setUserId(Context context, String value) {
        set(context, ID, value);
    }

    public static String getUserName(Context context) {
        return get(context, USERNAME);
    }

    public static void setUserName(Context context, String value) {
        set(context, USERNAME, value);
    }

    public static void setPhone(Context context, String value) {
        set(context, PHONE, value);
    }

    /**
     * Empty until set, and again after clearPreferenceObject, so "" means no session token is
     * held.
     */
    public static String getAccessTokenFromServer(Context context) {
        return get(context, TOKEN);
    }

    public static void setAccessTokenFromServer(Context context, String value) {
        set(context, TOKEN, value);
    }

    public static String getUserHasCar(Context context) {
        return get(context, HAS_Vehicle);
    }

    public static void setUserHasCar(Context context, String value) {
        set(context, HAS_Vehicle, value);
    }

    /**
     * One of the two keys that clearPreferenceObject writes back after clearing.
     */
    public static String getCountryCode(Context context) {
        return get(context, COUNTRY_CODE);
    }

    public static void setCountryCode(Context context, String value) {
        set(context, COUNTRY_CODE, value);
    }

    public static String getStatusCode(Context context) {
        return get(context, STATUS);
    }

    public static void setStatusCode(Context context, String value) {
        set(context, STATUS, value);
    }

    public static String getHomeType(Context context) {
        return get(context, HomeType);
    }

    public static void setHomeType(Context context, String value) {
        set(context, HomeType, value);
    }

    public static String getServiceId(Context context) {
        return get(context, SERVICE_ID);
    }

    public static void setServiceId(Context context, String value) {
        set(context, SERVICE_ID, value);
    }

    public static String getServiceName(Context context) {
        return get(context, SERVICE_NAME);
    }

    public static void setServiceName(Context context, String value) {
        set(context, SERVICE_NAME, value);
    }

    /**
     * Kept as text, so any numeric use must parse it and handle "".
     */
    public static String getDistance(Context context) {
        return get(context, DISTANCE);
    }

    public static void setDistance(Context context, String value) {
        set(context, DISTANCE, value);
    }

    public static String getVehicleDetailId(Context context) {
        return get(context, Vehicle_DetailId);
    }

    public static void setVehicleDetailId(Context context, String value) {
        set(context, Vehicle_DetailId, value);
    }

    /** The saved documents of the listing being edited, as JSON. */
    public static String getDocument(Context context) {
        return get(context, DOCUMENT);
    }

    public static void setDocument(Context context, String value) {
        set(context, DOCUMENT, value);
    }

    /** The auto-parts category being browsed (its id). */
    public static String getCategory(Context context) {
        return get(context, CATEGORY_ID);
    }

    public static void setCategory(Context context, String value) {
        set(context, CATEGORY_ID, value);
    }

    /**
     * Sub-category id and name are separate keys written by separate calls; nothing ties them, so
     * set both together.
     */
    public static String getSubCategoryId(Context context) {
        return get(context, SUB_CATE_ID);
    }

    public static void setSubCategoryId(Context context, String value) {
        set(context, SUB_CATE_ID, value);
    }

    public static String getSubCategoryName(Context context) {
        return get(context, SUB_CAT_NAME);
    }

    /**
     * Like every setter here it applies in the background, and a null value removes the key.
     */
    public static void setSubCategoryName(Context context, String value) {
        set(context, SUB_CAT_NAME, value);
    }
}
