package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Forwards clicks to DestinationView.handleFirstClick; the clicked view itself is ignored.
 */
final class DestinationViewFirstClickListener implements View.OnClickListener {

    private DestinationView destinationView;
    DestinationViewFirstClickListener(DestinationView destinationView) {
        this.destinationView = destinationView;
    }

    public final void onClick(View view) {
        DestinationView.handleFirstClick(destinationView);
    }
}
