package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Forwards clicks to TrackView.zoomInMap; the clicked view is ignored.
 */
final class TrackViewPrimaryClickListener implements View.OnClickListener {

    private TrackView trackView;
    TrackViewPrimaryClickListener(TrackView trackView) {
        this.trackView = trackView;
    }

    public final void onClick(View view) {
        trackView.zoomInMap();
    }
}
