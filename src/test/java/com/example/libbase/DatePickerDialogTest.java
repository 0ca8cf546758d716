/*
 * Shows the picker for 29 February 2020 (month 1, since months count from zero), switches the year
 * to 2021 and presses OK. The listener must receive 28 February 2021, so a day the new year lacks
 * is cut to that month's last day.
 */
package com.example.libbase;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.example.libbase.oldmodule.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The birthday picker: the chosen date (month zero-based) reaches the listener on OK. */
@RunWith(RobolectricTestRunner.class)
public class DatePickerDialogTest {

    @Test
    public void confirmedDateReachesTheListenerAndAYearChangeKeepsTheDayValid() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each value from the listener lands in this array, which the anonymous listener can write
        // into.
        final int[] picked = new int[3];
        DatePickerDialog dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog d, int year, int monthOfYear, int dayOfMonth) {
                picked[0] = year;
                picked[1] = monthOfYear;
                picked[2] = dayOfMonth;
            }
        }, 2020, 1, 29);
        dialog.show(activity.getSupportFragmentManager(), "1");
        // Committing the fragment at once makes the dialog exist before it is used.
        activity.getSupportFragmentManager().executePendingTransactions();
        // Running the main looper's pending work lets the dialog finish showing.
        shadowOf(Looper.getMainLooper()).idle();

        dialog.onYearSelected(2021); // 2021-02 has no 29th
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Month 1 is February. The day comes back as 28 because February 2021 has no 29th.
        assertArrayEquals(new int[]{2021, 1, 28}, picked);
    }
}
