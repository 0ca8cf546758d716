package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * The replay button of TrackView: plays the track again.
 */
final class TrackViewReplayClickListener implements View.OnClickListener {

    private final TrackView trackView;

    TrackViewReplayClickListener(TrackView trackView) {
        this.trackView = trackView;
    }

    @Override
    public void onClick(View view) {
        trackView.startPlayback();
    }
}
