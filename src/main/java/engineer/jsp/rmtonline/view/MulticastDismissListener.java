package engineer.jsp.rmtonline.view;

import android.content.DialogInterface;

/**
 * Whenever the dialog is dismissed, by any means, this asks the owning MulticastView to update its
 * multicast parameters.
 */
final class MulticastDismissListener implements
        DialogInterface.OnDismissListener {

    private MulticastView owner;

    MulticastDismissListener(MulticastView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface notUsed) {
        this.owner.requestUpdateMulticastParameters(false);
    }
}
