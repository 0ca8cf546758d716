/*
 * Animates rings with one Runnable that reposts itself every STEP_MS milliseconds while running is
 * true. Each tick grows every ring, drops those past the half-size and starts a new ring at the
 * centre once the newest is a third of the way out; onDraw then paints every ring with alpha
 * falling to zero at the edge. stop clears the rings, and detaching calls stop, so every start
 * begins empty. Colour is the only setting, fixed at construction.
 */
package com.example.module_old.contract.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Waiting animation: blue rings spread out from the centre and fade while start() is in force.
 */
public class DiffuseView extends View {
    private static final int STEP_MS = 50;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radii in pixels, oldest first; new rings are appended, so the last element is always the
     * newest.
     */
    private final List<Float> rings = new ArrayList<>();
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Example: a 200x300 view gives max 100, so each tick adds 2.5px and a new ring starts
            // once the newest passes about 33.3px.
            float max = Math.min(getWidth(), getHeight()) / 2f;
            // Walks from the end so that remove(i) doesn't shift any ring still to be visited.
            for (int i = rings.size() - 1; i >= 0; i--) {
                // The 1px floor keeps rings moving in views smaller than 80px, where max / 40
                // would be under a pixel.
                float r = rings.get(i) + Math.max(1f, max / 40f);
                if (r > max) {
                    rings.remove(i);
                } else {
                    rings.set(i, r);
                }
            }
            if (rings.isEmpty() || rings.get(rings.size() - 1) > max / 3f) {
                rings.add(0f);
            }
            invalidate();
            postDelayed(this, STEP_MS);
        }
    };

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        // The public constructors fix the colour; the package-private one lets DiffuseViews supply
        // its own.
        this(context, attrs, 0xFF3F8EF7);
    }

    DiffuseView(Context context, AttributeSet attrs, int color) {
        super(context, attrs);
        paint.setColor(color);
    }

    public void start() {
        // The guard stops a second start from posting a second tick chain, which would double the
        // speed.
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        rings.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float max = Math.min(getWidth(), getHeight()) / 2f;
        // Before layout the size is 0; returning here avoids dividing by zero in the alpha.
        if (max <= 0) {
            return;
        }
        for (Float r : rings) {
            // Example: a ring at 25px of max 100 is drawn with alpha 191; at 100px it is fully
            // transparent.
            paint.setAlpha((int) (255 * (1 - r / max)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
