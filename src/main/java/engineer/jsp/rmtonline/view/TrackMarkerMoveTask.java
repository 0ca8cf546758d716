/*
 * Places the track view's car marker at the start point and turns it to face the end point. Being
 * a Runnable, it can be posted to run later.
 */
package engineer.jsp.rmtonline.view;

import com.baidu.mapapi.model.LatLng;

final class TrackMarkerMoveTask implements Runnable {
    private TrackView.PlaybackThread trackHolder;
    private final LatLng startPoint;
    private final LatLng endPoint;
    TrackMarkerMoveTask(TrackView.PlaybackThread trackHolder, LatLng startPoint, LatLng endPoint) {
        this.trackHolder = trackHolder;
        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    public final void run() {
        // The update is skipped once the owner has exited or has no map view.
        if (!trackHolder.owner.exited && trackHolder.owner.mapView != null) {
            trackHolder.owner.carMarker.setPosition(startPoint);
            float rotateBearing = (float) trackHolder.owner.bearingBetween(startPoint, endPoint);
            float rotateAngle = trackHolder.owner.normalizeRotation(rotateBearing);
            trackHolder.owner.carMarker.setRotate(rotateAngle);
        }
    }
}
