/*
 * Static date helpers. Several format the current time or a second-based timestamp with
 * SimpleDateFormat. Others parse a yyyy-MM-dd string, turn a Calendar into a string and map a
 * weekday number to a Chinese character. showDatePickerDialog opens a picker set to today and
 * checks the picked date. On success it writes the date into a TextView and, when online, sends it
 * as the birth field on a background UpdateUserDataInfoThread.
 */
package droid.com.moduleme.muhedakit.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.oldmuheda.date.DatePickerDialog;
import droid.com.moduleme.oldmuheda.thread.UpdateUserDataInfoThread;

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
	 * Shared by the formatting methods: each creates a new formatter, stores it here, then uses
	 * it; sdf is set only by getStringToDate.
	 */
	private static SimpleDateFormat sf = null;
	private static SimpleDateFormat sdf = null;

	/***
	 * 获取系统当前日期
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDate() {
		Date d = new Date();
		sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(d);
	}

	/***
	 * 获取系统年
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentYear() {
		Date d = new Date();
		sf = new SimpleDateFormat("yyyy");
		return sf.format(d);
	}

	/***
	 * 获取系统月
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentMonth() {
		Date d = new Date();
		sf = new SimpleDateFormat("MM");
		return sf.format(d);
	}

	/***
	 * 获取系统天
	 */
	@SuppressLint("SimpleDateFormat")
	public static String getCurrentDay() {
		Date d = new Date();
		sf = new SimpleDateFormat("dd");
		return sf.format(d);
	}

	/**
	 * 获取系统当前时间戳（秒）
	 */
	public static long getCurrentTime() {
		// Integer division truncates the milliseconds, e.g. 12345 ms becomes 12.
		long t = new Date().getTime() / 1000;
		return t;
	}

	/**
	 * 时间戳转化为指定格式日期字符串
	 * 
	 * @param milSecond
	 *            秒级时间戳
	 */
	public static String getDateToString(long milSecond) {
		// The argument is in seconds despite its name; multiplying by 1000 as a long turns 86400
		// into 86400000 ms, one day after the epoch.
		Date date = new Date(milSecond * 1000);
		sf = new SimpleDateFormat("yyyy年MM月dd日");
		return sf.format(date);
	}

	/**
	 * 时间戳转化为年
	 * 
	 * @param milSecond
	 *            秒级时间戳
	 */
	public static String getYearFromTime(long milSecond) {
		Date date = new Date(milSecond * 1000);
		sf = new SimpleDateFormat("yyyy");
		return sf.format(date);
	}

	/**
	 * 时间戳转化为月
	 *
	 * @param milSecond
	 *            秒级时间戳
	 */
	public static String getMonthFromTime(long milSecond) {
		Date date = new Date(milSecond * 1000);
		sf = new SimpleDateFormat("MM");
		return sf.format(date);
	}

	/**
	 * 时间戳转化为日
	 *
	 * @param milSecond
	 *            秒级时间戳
	 */
	public static String getDayFromTime(long milSecond) {
		Date date = new Date(milSecond * 1000);
		sf = new SimpleDateFormat("dd");
		return sf.format(date);
	}

	/**
	 * 日期转换为时间戳（毫秒）
	 * 
	 * @param strDate
	 *            yyyy-MM-dd
	 */
	public static long getStringToDate(String strDate) {
		// Precondition: strDate must match yyyy-MM-dd.
		sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date d = new Date();
		try {
			d = sdf.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// If parsing fails, d is still the new Date() from above, so the current time in
		// milliseconds is returned instead of an error.
		return d.getTime();
	}

	/**
	 * java.util.Calendar转化为日期
	 */
	public static String calendarToString(Calendar ca) {
		// Calendar.MONTH is zero-based, hence the +1; no zero padding, so month index 0 and day 5
		// give "-1-5 00:00:00" after the year.
		String date = ca.get(Calendar.YEAR) + "-"
				+ (ca.get(Calendar.MONTH) + 1) + "-"
				+ ca.get(Calendar.DAY_OF_MONTH) + " 00:00:00";
		return date;
	}

	/***
	 * 星期对应数字
	 */
	public static String intToWeek(int w) {
		String week = "";
		// Expects 1 for 一 through 7 for 日, unlike Calendar.DAY_OF_WEEK where 1 is Sunday; any
		// other value returns the empty string.
		switch (w) {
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
			default:
				break;
		}
		return week;
	}

	public static void showDatePickerDialog(final Context context,
			FragmentManager fragmentManager, int id, final TextView edit, final Handler handler) {
		// Runs when the user confirms a date; monthOfYear is zero-based, so it is shifted by one
		// before formatting.
		DatePickerDialog.OnDateSetListener ondDateSet = new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePickerDialog view, int year,
					int monthOfYear, int dayOfMonth) {
				// The same year-month-day string is built for checking and for display; a date
				// Common.checkDate rejects only produces a toast.
				if (Common.checkDate(context, year + "-"
						+ Common.monthChange(monthOfYear + 1) + "-"
						+ Common.monthChange(dayOfMonth))) {
					edit.setText(year + "-" + Common.monthChange(monthOfYear + 1)
							+ "-" + Common.monthChange(dayOfMonth));
					// 联网加载数据
					if (NetWorkUtils.isNetworkConnected(context)) {
						List<NameValuePair> param = new ArrayList<>();
						param.add(new BasicNameValuePair("uuid", Common.user
								.getUuid()));
						// Reads back the text just set, so the server receives exactly what the
						// field shows.
						param.add(new BasicNameValuePair("birth", edit.getText().toString()));
						Thread thread = new UpdateUserDataInfoThread(handler,
								param, edit.getText().toString());
						// The loading indicator is given the thread before it starts.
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
		// The picker opens on today's date; c.get(Calendar.MONTH) is zero-based, matching what
		// onDateSet receives.
		Calendar c = Calendar.getInstance();
		DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(
				ondDateSet, c.get(Calendar.YEAR), c.get(Calendar.MONTH),
				c.get(Calendar.DAY_OF_MONTH));

		int tag = id;
		// The caller's id becomes the fragment tag for the dialog.
		datePickerDialog.show(fragmentManager, String.valueOf(tag));

	}
	
}
