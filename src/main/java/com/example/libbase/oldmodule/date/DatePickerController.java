/*
 * Package-private contract through which date-picker views read the selected day, year bounds and
 * week start, and report selections and listener registrations back.
 */
package com.example.libbase.oldmodule.date;

interface DatePickerController {

    SimpleMonthAdapter.CalendarDay getSelectedDay();

    void onYearSelected(int year);

    void onDayOfMonthSelected(int year, int month, int day);

    void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

    void tryVibrate();

    int getMinYear();

    int getMaxYear();

    int getFirstDayOfWeek();
}
