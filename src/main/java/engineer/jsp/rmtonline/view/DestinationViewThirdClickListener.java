package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Forwards clicks to DestinationView.zoomOut; the clicked view itself is ignored.
 */
final class DestinationViewThirdClickListener implements View.OnClickListener {

    private DestinationView destinationView;
    DestinationViewThirdClickListener(DestinationView destinationView) {
        this.destinationView = destinationView;
    }

    public final void onClick(View view) {
        destinationView.zoomOut();
    }
}
