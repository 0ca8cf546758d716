/*
 * Wraps a platform DatePicker in an AlertDialog and keeps the chosen date in mSelected. Every
 * change goes through onDayOfMonthSelected, whether it comes from the picker's own listener or
 * from a controller call such as onYearSelected. That method stores the date, moves the picker if
 * needed and notifies the registered listeners. OK reads mSelected and passes it to the
 * OnDateSetListener; Cancel only closes the dialog. newInstance sets the callback and starting
 * date directly on fields.
 */
package com.example.libbase.oldmodule.date;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.HapticFeedbackConstants;
import android.widget.DatePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * A dialog that picks a date (month zero-based) and hands it to its OnDateSetListener when confirmed.
 */
public class DatePickerDialog extends DialogFragment implements DatePickerController {
    private static final int MIN_YEAR = 1900;
    private static final int MAX_YEAR = 2100;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnDateChangedListener {
        void onDateChanged();
    }

    private OnDateSetListener mCallBack;
    /**
     * Holds today's date until newInstance or a pick sets it; the month is zero-based, as in
     * Calendar.
     */
    private final SimpleMonthAdapter.CalendarDay mSelected = new SimpleMonthAdapter.CalendarDay();
    private final List<OnDateChangedListener> mListeners = new ArrayList<>();
    private DatePicker mPicker;

    public static DatePickerDialog newInstance(OnDateSetListener onDateSetListener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mCallBack = onDateSetListener;
        dialog.mSelected.setDay(year, month, day);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mPicker = new DatePicker(getActivity());
        Calendar min = Calendar.getInstance();
        min.set(MIN_YEAR, Calendar.JANUARY, 1);
        // Only a lower bound is put on the picker: 1 January 1900 in local time.
        mPicker.setMinDate(min.getTimeInMillis());
        mPicker.init(mSelected.year, mSelected.month, mSelected.day, new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                onDayOfMonthSelected(year, monthOfYear, dayOfMonth);
            }
        });
        return new AlertDialog.Builder(getActivity())
                .setView(mPicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tryVibrate();
                        if (mCallBack != null) {
                            // mSelected tracks every picker change through the listener above, so
                            // it holds the date on screen when OK is pressed.
                            mCallBack.onDateSet(DatePickerDialog.this, mSelected.year, mSelected.month, mSelected.day);
                        }
                    }
                })
                .create();
    }

    @Override
    public SimpleMonthAdapter.CalendarDay getSelectedDay() {
        return mSelected;
    }

    @Override
    public void onYearSelected(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, mSelected.month, 1);
        // Clamps the day to the month's length in the new year: moving 29 February 2024 to 2023
        // sets 2023-01-01 (month 1 = February), the maximum is 28, so the day becomes 28.
        int day = Math.min(mSelected.day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        onDayOfMonthSelected(year, mSelected.month, day);
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        mSelected.setDay(year, month, day);
        // updateDate fires the picker's change listener, which calls back into this method; the
        // inequality check makes that second pass leave the picker alone, which ends the
        // recursion.
        if (mPicker != null && (mPicker.getYear() != year || mPicker.getMonth() != month || mPicker.getDayOfMonth() != day)) {
            mPicker.updateDate(year, month, day);
        }
        // Listeners run on every change, including the echo from updateDate, so they may be called
        // twice for one pick.
        for (OnDateChangedListener listener : mListeners) {
            listener.onDateChanged();
        }
    }

    @Override
    public void registerOnDateChangedListener(OnDateChangedListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void tryVibrate() {
        if (mPicker != null) {
            mPicker.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
    }

    @Override
    public int getMinYear() {
        return MIN_YEAR;
    }

    @Override
    public int getMaxYear() {
        return MAX_YEAR;
    }

    @Override
    public int getFirstDayOfWeek() {
        return Calendar.getInstance().getFirstDayOfWeek();
    }
}
