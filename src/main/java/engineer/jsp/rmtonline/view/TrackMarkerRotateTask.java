/*
 * Moves the car marker to the start point but takes its heading from the middle-to-end segment
 * instead, so the marker already faces the next leg of the track.
 */
package engineer.jsp.rmtonline.view;

import com.baidu.mapapi.model.LatLng;

final class TrackMarkerRotateTask implements Runnable {
    private TrackView.PlaybackThread trackHolder;
    private final LatLng startPoint;
    private final LatLng middlePoint;
    private final LatLng endPoint;
    TrackMarkerRotateTask(TrackView.PlaybackThread anchor, LatLng startPoint, LatLng midPoint, LatLng endPoint) {
        this.trackHolder = anchor;
        this.startPoint = startPoint;
        this.middlePoint = midPoint;
        this.endPoint = endPoint;
    }
    public final void run() {
        // Does nothing once the owner has exited or has no map view.
        if (!trackHolder.owner.exited && trackHolder.owner.mapView != null) {
            trackHolder.owner.carMarker.setPosition(startPoint);
            // The bearing is normalized by the owner before it is applied as the marker's
            // rotation.
            float rotateBearing = (float) trackHolder.owner.bearingBetween(middlePoint, endPoint);
            float rotateAngle = trackHolder.owner.normalizeRotation(rotateBearing);
            trackHolder.owner.carMarker.setRotate(rotateAngle);
        }
    }
}
