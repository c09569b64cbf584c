/*
 * The outline spans the view's full current size, with one fixed pixel radius shared by all four
 * corners; a radius of 0 gives a plain rectangle.
 */
package com.app.main.framework.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Clips a view to a rounded rectangle of the given radius (set view.setClipToOutline(true)).
 */
public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    private final int radius;

    public RoundCornerOutlineProvider(int radiusPx) {
        // Taken in pixels, so the caller converts from dp.
        this.radius = radiusPx;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
