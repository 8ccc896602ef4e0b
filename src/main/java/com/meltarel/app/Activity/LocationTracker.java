/*
 * Reads a location once, in the constructor, and keeps it. The getters never query again, so a
 * fresher fix needs a new instance.
 */
package com.meltarel.app.Activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * The device's last known location, from GPS or else the network; 0.0 for both coordinates when there is
 * none or location may not be read.
 */
public class LocationTracker {

    private Location location;

    public LocationTracker(Context context) {
        // Either fine or coarse permission is enough. With neither, location stays null and both
        // getters return 0.0.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            // GPS is tried first. The network provider is consulted only while nothing has been
            // found, which includes GPS being enabled but having no cached fix, since
            // getLastKnownLocation then returns null.
            if (location == null && manager.isProviderEnabled(provider)) {
                location = manager.getLastKnownLocation(provider);
            }
        }
    }

    public double getLatitude() {
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        return location == null ? 0.0 : location.getLongitude();
    }
}
