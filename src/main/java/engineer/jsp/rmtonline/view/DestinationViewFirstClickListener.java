package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * Hands the selected place to the DestinationView location callback; the clicked view itself is ignored.
 */
final class DestinationViewFirstClickListener implements View.OnClickListener {

    private DestinationView destinationView;
    DestinationViewFirstClickListener(DestinationView destinationView) {
        this.destinationView = destinationView;
    }

    public final void onClick(View view) {
        if (destinationView.locationCallback != null) {
            destinationView.locationCallback.onLocation(destinationView.selectedEntity);
        }
    }
}
