/*
 * Stand-in for SpinKit's Circle style (see SpinKitView): a ring of dots, the one the app sets on its
 * loading views.
 */
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a still ring of twelve dots, each more opaque than the last, unlike SpinKit's Circle,
 * which animates its dots.
 */
public class Circle extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Circle() {
        paint.setColor(0xFF1A237E);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = radius / 6f;
        for (int i = 0; i < 12; i++) {
            double angle = Math.PI * 2 * i / 12;
            paint.setAlpha(255 * (i + 1) / 12);
            canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * (radius - dot),
                    bounds.exactCenterY() + (float) Math.sin(angle) * (radius - dot), dot, paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
