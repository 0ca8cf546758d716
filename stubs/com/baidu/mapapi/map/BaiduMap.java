/* Stand-in for the Baidu map SDK (not served), written from the calls of engineer.jsp.rmtonline views. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** The map shown by a MapView: its status, overlays and the user's own position. */
public class BaiduMap {

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private final MapView view;
    private MapStatus status = new MapStatus.Builder().build();
    final List<Overlay> overlays = new ArrayList<>();
    MyLocationData myLocation;
    boolean myLocationEnabled;
    OnMapLongClickListener longClickListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.apply(status);
        invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Moves to the new status at once with no animation, unlike the SDK, which animates the
        // change.
        setMapStatus(update);
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.toOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay o : overlays) {
            o.map = null;
        }
        overlays.clear();
        invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocation = data;
        invalidate();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        invalidate();
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListener = listener;
    }

    void invalidate() {
        view.postInvalidate();
    }
}
