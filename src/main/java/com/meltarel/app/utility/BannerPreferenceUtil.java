package com.meltarel.app.utility;

import android.content.Context;
import android.content.SharedPreferences;

import static com.meltarel.app.utility.Constants.PreferenceConstants.*;

/**
 * Cached answers, so a screen can show the last ones before the network answers: each roadside
 * service's banner URL, the buy list, the vehicle types and the user's own listings. Kept apart from PreferenceUtil, so signing out keeps them.
 */
public class BannerPreferenceUtil {

    /** The preferences as last opened, for a fragment's callback that runs after the fragment was left (its context is null). */
    private static SharedPreferences opened;

    private static SharedPreferences preferences(Context context) {
        if (context != null) {
            opened = context.getApplicationContext().getSharedPreferences(HOME_BANNER, Context.MODE_PRIVATE);
        }
        return opened;
    }

    private static String get(Context context, String key) {
        return preferences(context).getString(key, "");
    }

    private static void set(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    public static String getTireHomeBanner(Context context) {
        return get(context, TIRES);
    }

    public static void setTireHomeBanner(Context context, String value) {
        set(context, TIRES, value);
    }

    public static String getLockoutHomeBanner(Context context) {
        return get(context, LOCKOUT);
    }

    public static void setLockoutHomeBanner(Context context, String value) {
        set(context, LOCKOUT, value);
    }

    public static String getMechanicsHomeBanner(Context context) {
        return get(context, MECHANICS);
    }

    public static void setMechanicsHomeBanner(Context context, String value) {
        set(context, MECHANICS, value);
    }

    public static String getBatteryHomeBanner(Context context) {
        return get(context, BATTERY);
    }

    public static void setBatteryHomeBanner(Context context, String value) {
        set(context, BATTERY, value);
    }

    public static String getTowingHomeBanner(Context context) {
        return get(context, TOWING);
    }

    public static void setTowingHomeBanner(Context context, String value) {
        set(context, TOWING, value);
    }

    public static String getCarBodyHomeBanner(Context context) {
        return get(context, CARBODY);
    }

    public static void setCarBodyHomeBanner(Context context, String value) {
        set(context, CARBODY, value);
    }

    public static boolean getBuyCarListResponse(Context context) {
        return preferences(context).getBoolean(VEHICLE_LIST + "_fetched", false);
    }

    public static void setBuyCarListResponse(Context context, boolean value) {
        preferences(context).edit().putBoolean(VEHICLE_LIST + "_fetched", value).apply();
    }

    /** The last buy list as JSON, or null when none was kept. */
    public static String getBuyCarList(Context context) {
        return preferences(context).getString(VEHICLE_LIST, null);
    }

    public static void setBuyCarList(Context context, String value) {
        set(context, VEHICLE_LIST, value);
    }

    /** The main vehicle types as JSON, or "" when none were kept. */
    public static String getVehicleType(Context context) {
        return get(context, Vehicle_type);
    }

    public static void setVehicleType(Context context, String value) {
        set(context, Vehicle_type, value);
    }

    public static Boolean getSellCarListCall(Context context) {
        return preferences(context).getBoolean(SELL_CAR_LIST + "_fetched", false);
    }

    public static void setSellCarListCall(Context context, Boolean value) {
        preferences(context).edit().putBoolean(SELL_CAR_LIST + "_fetched", value).apply();
    }

    /** The user's own listings as JSON, or "" when none were kept. */
    public static String getSellCarList(Context context) {
        return get(context, SELL_CAR_LIST);
    }

    public static void setSellCarList(Context context, String value) {
        set(context, SELL_CAR_LIST, value);
    }
}
