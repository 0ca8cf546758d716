/*
 * Holds CalendarDay, a mutable triple of year, zero-based month and day, which DatePickerDialog
 * reads through its package-visible fields.
 */
package com.example.libbase.oldmodule.date;

import java.util.Calendar;

/**
 * Month data of the date picker; CalendarDay is one day (month zero-based, as in Calendar).
 */
public class SimpleMonthAdapter {

    public static class CalendarDay {
        int year;
        int month;
        int day;

        public CalendarDay() {
            // The no-argument form is today's date in the device's default time zone.
            this(System.currentTimeMillis());
        }

        public CalendarDay(long timeInMillis) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(timeInMillis);
            setDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }

        public CalendarDay(int year, int month, int day) {
            setDay(year, month, day);
        }

        /**
         * Stores the values as given with no range check, so month 12 or day 0 is kept unchanged.
         */
        public void setDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }
    }
}
