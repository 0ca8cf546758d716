/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Shows a BaiduMap without map tiles: a plain background with the overlays (lines, markers) and
 * the user's position, projected around the map's centre at its zoom level. A long press reports
 * the point pressed.
 */
public class MapView extends View {

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0xEE, 0xEA, 0xE0));
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (map.longClickListener != null) {
                    map.longClickListener.onMapLongClick(toLatLng(e.getX(), e.getY()));
                }
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing here, unlike the SDK's MapView, which needs them to run its
     * map; onDestroy only clears the overlays.
     */
    public void onCreate(Context context, Bundle savedState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Ignored here, unlike the SDK, which shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
    }

    private double pixelsPerDegree() {
        // A flat projection with the same pixels per degree on both axes, unlike the SDK's
        // Mercator map, so north-south spacing differs, and the status rotation is never applied.
        return 256 * Math.pow(2, map.getMapStatus().zoom) / 360.0;
    }

    float[] toScreen(LatLng p) {
        LatLng c = map.getMapStatus().target;
        double k = pixelsPerDegree();
        return new float[]{(float) (getWidth() / 2.0 + (p.longitude - c.longitude) * k),
                (float) (getHeight() / 2.0 - (p.latitude - c.latitude) * k)};
    }

    LatLng toLatLng(float x, float y) {
        LatLng c = map.getMapStatus().target;
        double k = pixelsPerDegree();
        return new LatLng(c.latitude - (y - getHeight() / 2.0) / k, c.longitude + (x - getWidth() / 2.0) / k);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay o : map.overlays) {
            if (o instanceof Polyline) {
                Polyline line = (Polyline) o;
                paint.setColor(line.color);
                paint.setStrokeWidth(line.width);
                for (int i = 1; i < line.points.size(); i++) {
                    float[] a = toScreen(line.points.get(i - 1));
                    float[] b = toScreen(line.points.get(i));
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
        }
        for (Overlay o : map.overlays) {
            if (o instanceof Marker && ((Marker) o).position != null) {
                Marker m = (Marker) o;
                float[] p = toScreen(m.position);
                Drawable icon = m.icon == null ? null : getResources().getDrawable(m.icon.resourceId);
                int w = icon == null ? 24 : Math.max(1, icon.getIntrinsicWidth());
                int h = icon == null ? 24 : Math.max(1, icon.getIntrinsicHeight());
                canvas.save();
                canvas.rotate(-m.rotate, p[0], p[1]);
                int left = (int) (p[0] - w * m.anchorX);
                int top = (int) (p[1] - h * m.anchorY);
                if (icon != null) {
                    icon.setBounds(left, top, left + w, top + h);
                    icon.draw(canvas);
                } else {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p[0], p[1], 8, paint);
                }
                canvas.restore();
            }
        }
        if (map.myLocationEnabled && map.myLocation != null) {
            float[] p = toScreen(new LatLng(map.myLocation.latitude, map.myLocation.longitude));
            paint.setColor(Color.rgb(0x21, 0x96, 0xF3));
            canvas.drawCircle(p[0], p[1], 10, paint);
        }
    }
}
