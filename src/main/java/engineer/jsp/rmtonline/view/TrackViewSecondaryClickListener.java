package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Forwards clicks to TrackView.zoomOutMap; the clicked view is ignored.
 */
final class TrackViewSecondaryClickListener implements View.OnClickListener {

    private TrackView trackView;
    TrackViewSecondaryClickListener(TrackView trackView) {
        this.trackView = trackView;
    }

    public final void onClick(View view) {
        trackView.zoomOutMap();
    }
}
