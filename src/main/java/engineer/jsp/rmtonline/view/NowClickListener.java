package engineer.jsp.rmtonline.view;

import android.view.View;

/**
 * The "here" button of DestinationView: moves the map to the last known location.
 */
final class NowClickListener implements View.OnClickListener {

    private final DestinationView destinationView;

    NowClickListener(DestinationView destinationView) {
        this.destinationView = destinationView;
    }

    @Override
    public void onClick(View view) {
        destinationView.moveToLastKnownLocation();
    }
}
