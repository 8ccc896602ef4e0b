/*
 * Stand-in for SpinKit's loading view (com.github.ybq.android.spinkit), which no registry here serves: an
 * indeterminate ProgressBar that shows whatever drawable the app gives it (style.Circle).
 */
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
