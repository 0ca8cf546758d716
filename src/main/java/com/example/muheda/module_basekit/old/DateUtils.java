/*
 * Formats and parses dates for display and lets the user pick a birth date that is then sent to
 * the server. Each formatting helper builds its pattern into the shared static sf (sdf for
 * parsing) on every call, and the helpers taking a long expect seconds since the epoch.
 * showDatePickerDialog hands the picked date to UpdateUserDataInfoThread, whose result arrives on
 * the caller's handler.
 */
package com.example.muheda.module_basekit.old;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.example.libbase.oldmodule.date.DatePickerDialog;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DateUtils {
    /**
     * Every formatting method reassigns this before use, so no pattern carries over from one call
     * to the next.
     */
    private static SimpleDateFormat sf;
    private static SimpleDateFormat sdf;

    /**
     * 格式化系统日期
     */
    public static String getCurrentDate() {
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    /**
     * 格式化系统日期
     */
    public static String getCurrentYear() {
        Date d = new Date();
        sf = new SimpleDateFormat("yyyy");
        return sf.format(d);
    }

    /**
     * 格式化系统日期
     */
    public static String getCurrentMonth() {
        Date d = new Date();
        sf = new SimpleDateFormat("MM");
        return sf.format(d);
    }

    /**
     * 格式化系统日期
     */
    public static String getCurrentDay() {
        Date d = new Date();
        sf = new SimpleDateFormat("dd");
        return sf.format(d);
    }

    /**
     * 获取当前时间的秒数
     */
    public static long getCurrentTime() {
        // Divides milliseconds by 1000 with integer division, so fractional seconds are dropped;
        // for example, 1500 ms gives 1.
        long d = new Date().getTime() / 1000;
        return d;
    }

    public static String getDateToString(long time) {
        // Takes seconds and scales them to milliseconds: 86400 becomes 86400000, which formats as
        // 1970年01月02日 in a UTC time zone. The result follows the device's default time zone.
        Date d = new Date(time * 1000);
        sf = new SimpleDateFormat("yyyy年MM月dd日");
        return sf.format(d);
    }

    public static String getYearFromTime(long time) {
        Date d = new Date(time * 1000);
        sf = new SimpleDateFormat("yyyy");
        return sf.format(d);
    }

    public static String getMonthFromTime(long time) {
        Date d = new Date(time * 1000);
        sf = new SimpleDateFormat("MM");
        return sf.format(d);
    }

    public static String getDayFromTime(long time) {
        Date d = new Date(time * 1000);
        sf = new SimpleDateFormat("dd");
        return sf.format(d);
    }

    /**
     * Returns milliseconds, unlike the second-based helpers above; for example, "1970-01-02" gives
     * 86400000 in a UTC zone. If parsing fails, date keeps its initial new Date(), so the current
     * time is returned instead.
     */
    public static long getStringToDate(String time) {
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();

        try {
            date = sdf.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date.getTime();
    }


    public static String calendarToString(Calendar calendar) {

        // Adds 1 because Calendar.MONTH is zero-based, and pads no part with zeros: 5 March 2020
        // becomes "2020-3-5 00:00:00".
        String s = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DATE) + " 00:00:00";
        return s;
    }


    /**
     * Maps 1 through 7 to the weekday characters from Monday to Sunday; any other value, including
     * 0, returns an empty string.
     */
    public static String intToWeek(int i) {
        String week = "";
        switch (i) {
            case 1:
                week = "一";
                break;
            case 2:
                week = "二";
                break;
            case 3:
                week = "三";
                break;
            case 4:
                week = "四";
                break;
            case 5:
                week = "五";
                break;
            case 6:
                week = "六";
                break;
            case 7:
                week = "日";
                break;
        }
        return week;
    }


    /**
     * 选择年月日
     *
     * @param context
     * @param fragmentManager
     * @param REQUEST_CODE
     * @param edit
     * @param handler
     */
    public static void showDatePickerDialog(final Context context, FragmentManager fragmentManager, final int REQUEST_CODE, final TextView edit, final Handler handler) {
        DatePickerDialog.OnDateSetListener ondatesetlistner = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                // Adds 1 because monthOfYear from the picker is zero-based, giving the calendar
                // month before Common.monthChange formats it.
                String startTimes = year + "-" + Common.monthChange(monthOfYear + 1) + "-" + Common.monthChange(dayOfMonth);
                if (Common.checkDate(context, startTimes)) {
                    edit.setText(year + "-" + Common.monthChange(monthOfYear + 1) + "-" + Common.monthChange(dayOfMonth));
                    // The text field is updated before the network check, so it shows the picked
                    // date even when nothing is sent.
                    if (NetWorkUtils.isNetworkConnected(context)) {
                        List<NameValuePair> list = new ArrayList<NameValuePair>();
                        list.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
                        list.add(new BasicNameValuePair("birth", edit.getText().toString()));

                        // Gives the thread the same text as the "birth" parameter so it can store
                        // that text on Common.user once the server accepts it. showLoadding
                        // receives the thread before the thread starts.
                        Thread thread = new UpdateUserDataInfoThread(handler, list, edit.getText().toString());
                        Common.showLoadding(context, thread);
                        thread.start();
                    } else {
                        Common.toast(context, "未检测到可用网络");
                    }

                } else {
                    Common.toast(context, "您选择的日期不能大于当前日期");
                }
            }
        };
        Calendar cld = Calendar.getInstance();
        int year = cld.get(Calendar.YEAR);
        int monthOfYear = cld.get(Calendar.MONTH);
        int dayOfMonth = cld.get(Calendar.DAY_OF_MONTH);
        // Opens the picker on today's date; REQUEST_CODE serves only as the fragment tag.
        DatePickerDialog dpd = DatePickerDialog.newInstance(ondatesetlistner, year, monthOfYear, dayOfMonth);
        dpd.show(fragmentManager, String.valueOf(REQUEST_CODE));

    }

}
