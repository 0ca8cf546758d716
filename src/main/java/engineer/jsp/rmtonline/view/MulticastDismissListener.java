package engineer.jsp.rmtonline.view;

import android.content.DialogInterface;

/**
 * Whenever the dialog is dismissed, by any means, this marks the owning MulticastView as not shown,
 * so that its show() opens it again.
 */
final class MulticastDismissListener implements
        DialogInterface.OnDismissListener {

    private MulticastView owner;

    MulticastDismissListener(MulticastView owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(final DialogInterface notUsed) {
        this.owner.shown = false;
    }
}
