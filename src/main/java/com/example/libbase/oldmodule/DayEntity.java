package com.example.libbase.oldmodule;

/**
 * Menu data of the old screens, by day.
 */
public class DayEntity {

    public static class ContentBean {

        public static class DateBean {
        }
    }
}
