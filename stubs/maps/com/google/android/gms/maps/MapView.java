/*
 * Stand-in for the Google Maps Android API's MapView (play-services-maps), which no registry here serves:
 * a plain view that places each marker of its GoogleMap as a dot with its title, by its coordinates within
 * the box that holds them all. Only the members the app calls.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.MarkerOptions;

public class MapView extends FrameLayout {

    private final GoogleMap map = new GoogleMap(this);
    private final Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        super(context);
        setWillNotDraw(false);
        setBackgroundColor(0xFFE8F0E0);
        dot.setColor(0xFFD32F2F);
        label.setColor(0xFF212121);
        label.setTextSize(28);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        double minLat = Double.MAX_VALUE, maxLat = -Double.MAX_VALUE, minLng = Double.MAX_VALUE, maxLng = -Double.MAX_VALUE;
        for (MarkerOptions marker : map.markers) {
            minLat = Math.min(minLat, marker.getPosition().latitude);
            maxLat = Math.max(maxLat, marker.getPosition().latitude);
            minLng = Math.min(minLng, marker.getPosition().longitude);
            maxLng = Math.max(maxLng, marker.getPosition().longitude);
        }
        float pad = 60;
        float width = getWidth() - 2 * pad, height = getHeight() - 2 * pad;
        for (MarkerOptions marker : map.markers) {
            double x = maxLng > minLng ? (marker.getPosition().longitude - minLng) / (maxLng - minLng) : 0.5;
            double y = maxLat > minLat ? (maxLat - marker.getPosition().latitude) / (maxLat - minLat) : 0.5;
            float cx = pad + (float) x * width, cy = pad + (float) y * height;
            canvas.drawCircle(cx, cy, 12, dot);
            if (marker.getTitle() != null) {
                canvas.drawText(marker.getTitle(), cx + 16, cy + 10, label);
            }
        }
    }

    /** The markers placed on this view's map, in the order they were added. */
    public java.util.List<MarkerOptions> getMarkers() {
        return map.markers;
    }
}
