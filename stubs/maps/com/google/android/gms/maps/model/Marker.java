/*
 * Stand-in for the Google Maps Android API (see MapView): a marker placed on the map.
 */
package com.google.android.gms.maps.model;

public final class Marker {
}
