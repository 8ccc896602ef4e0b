/*
 * Clears Glide's in-memory image cache whenever the system reports low memory.
 */
package com.meltarel.app.Activity.Buy_Module;

import android.app.Application;

import com.bumptech.glide.Glide;

public class RootApplication extends Application {
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }
}
