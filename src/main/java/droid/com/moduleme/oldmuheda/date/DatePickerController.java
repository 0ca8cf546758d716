package droid.com.moduleme.oldmuheda.date;

/*
 * Defines the interface that the {@link DatePickerDialog} implements so the subviews can interact with the Dialog.
 */
interface DatePickerController {

    public void onYearSelected(int year);

    public void onDayOfMonthSelected(int year, int month, int day);

    /**
     * Subviews register here to be told when the selected date changes.
     */
    public void registerOnDateChangedListener(DatePickerDialog.OnDateChangedListener listener);

    public SimpleMonthAdapter.CalendarDay getSelectedDay();

    public int getMinYear();

    public int getMaxYear();

    public int getFirstDayOfWeek();

    public void tryVibrate();
}
