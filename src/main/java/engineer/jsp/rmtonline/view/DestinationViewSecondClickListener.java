package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Forwards clicks to DestinationView.zoomIn; the clicked view itself is ignored.
 */
final class DestinationViewSecondClickListener implements View.OnClickListener {

    private DestinationView destinationView;
    DestinationViewSecondClickListener(DestinationView destinationView) {
        this.destinationView = destinationView;
    }

    public final void onClick(View view) {
        destinationView.zoomIn();
    }
}
