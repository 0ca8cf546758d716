/*
 * Marks the owning SpinnerView's dropdown as hidden whenever its dialog is dismissed, whatever
 * caused the dismissal.
 */
package engineer.jsp.rmtonline.view;

import android.content.DialogInterface;

final class SpinnerDismissListener implements DialogInterface.OnDismissListener {

    private SpinnerView spinner;
    SpinnerDismissListener(SpinnerView spinnerView) {
        spinner = spinnerView;
    }

    public final void onDismiss(DialogInterface dismissedDialog) {
        SpinnerView.setDropdownShown(spinner, false);
    }
}
