/*
 * Keeps the signed-in user's profile, third-party account ids and order counters in static fields
 * shared across the app, and copies them to and from preferences through PrefsUtils. loadFromPref
 * fills each field except isAcitivity from a key of the same name, and saveToPref writes the same
 * fields back under the same keys. logout blanks most fields and then calls saveToPref, so a later
 * loadFromPref reads the cleared values. Fields hold Java defaults (null, 0, false) until
 * loadFromPref has run.
 */
package com.example.libbase.util.oldutil;

import android.content.Context;

public class PrefsConfig {
	/**
	 * Memory only: none of the three methods below reads, writes or resets it.
	 */
	public static boolean isAcitivity=false;
	public static String u_id;
	public static String birthday;//生日
	public static String u_mobile;
	public static String u_name;
	public static String u_nick_name;
	public static String u_email;
	public static String sina_uid;
	public static String sina_nickname;
	public static String weixin_uid;
	public static String weixin_nickname;
	public static String qq_uid;
	public static String qq_nickname;
	public static String u_role;
	public static String points;
	public static String total_points;
	public static String send_time;
	public static String u_avatar1;//头像
	public static String u_avatar1_tmp;
	public static String u_status;
	public static String regtime;
	public static String u_from;
	public static String u_source;
	public static String u_passwd;
	/**
	 * Holds 0 until loadFromPref runs; there -1 is supplied as the third argument, the same value
	 * logout gives the order counters.
	 */
	public static int device;

	public static int wait_pay;

	public static boolean pay_passwd_status;
	public static int wait_send;
	public static int wait_con;
	public static int succ;
	public static int cart_num;
	public static int coupon;

	/**
	 * logout sets this to false, and saveToPref stores that value under "login_status".
	 */
	public static boolean login_status;
	public static void loadFromPref(Context ctx) {
		login_status = PrefsUtils.loadPrefBoolean(ctx, "login_status", false);
		u_id = PrefsUtils.loadPrefString(ctx, "u_id", "");
		u_name = PrefsUtils.loadPrefString(ctx, "u_name", "");
		u_nick_name = PrefsUtils.loadPrefString(ctx, "u_nick_name","");
		// Unlike the other string reads, this one passes no third argument, so the value for a
		// missing key depends on that PrefsUtils overload.
		u_passwd = PrefsUtils.loadPrefString(ctx, "u_passwd");
		u_mobile = PrefsUtils.loadPrefString(ctx, "u_mobile","");
		u_role = PrefsUtils.loadPrefString(ctx, "u_role", "");
		u_email = PrefsUtils.loadPrefString(ctx, "u_email", "");
		points = PrefsUtils.loadPrefString(ctx, "points", "");
		total_points = PrefsUtils.loadPrefString(ctx, "total_points", "");
		send_time=PrefsUtils.loadPrefString(ctx, "send_time", "");
		u_avatar1 = PrefsUtils.loadPrefString(ctx, "u_avatar1", "");
		u_avatar1_tmp = PrefsUtils.loadPrefString(ctx, "u_avatar1_tmp", "");
		regtime = PrefsUtils.loadPrefString(ctx, "regtime", "");
		u_from = PrefsUtils.loadPrefString(ctx, "u_from", "");
		u_source = PrefsUtils.loadPrefString(ctx, "u_source", "");
		u_status = PrefsUtils.loadPrefString(ctx, "u_status", "");
		sina_uid = PrefsUtils.loadPrefString(ctx, "sina_uid", "");
		sina_nickname = PrefsUtils.loadPrefString(ctx, "sina_nickname", "");
		weixin_uid = PrefsUtils.loadPrefString(ctx, "weixin_uid", "");
		weixin_nickname = PrefsUtils.loadPrefString(ctx, "weixin_nickname", "");
		qq_uid = PrefsUtils.loadPrefString(ctx, "qq_uid", "");
		qq_nickname = PrefsUtils.loadPrefString(ctx, "qq_nickname", "");
		device = PrefsUtils.loadPrefInt(ctx, "device", -1);
		wait_pay = PrefsUtils.loadPrefInt(ctx, "wait_pay", -1);
		wait_send = PrefsUtils.loadPrefInt(ctx, "wait_send", -1);
		wait_con = PrefsUtils.loadPrefInt(ctx, "wait_con", -1);
		succ = PrefsUtils.loadPrefInt(ctx, "succ", -1);
		cart_num = PrefsUtils.loadPrefInt(ctx, "cart_num", -1);
		coupon = PrefsUtils.loadPrefInt(ctx, "coupon", -1);
		pay_passwd_status = PrefsUtils.loadPrefBoolean(ctx, "pay_passwd_status", false);
		birthday = PrefsUtils.loadPrefString(ctx, "birthday", "");
	}
	/**
	 * Uses print, not println, so no line break follows the "system-->" prefix.
	 */
	public static void string(String str){
		System.out.print("system-->"+str);
	}
	public static void saveToPref(Context ctx) {

		PrefsUtils.savePrefBoolean(ctx, "login_status", login_status);
		PrefsUtils.savePrefString(ctx, "u_id", u_id);
		PrefsUtils.savePrefString(ctx, "u_name", u_name);
		PrefsUtils.savePrefString(ctx, "u_nick_name", u_nick_name);
		PrefsUtils.savePrefString(ctx, "u_passwd", u_passwd);
		PrefsUtils.savePrefString(ctx, "u_mobile", u_mobile);
		PrefsUtils.savePrefString(ctx, "u_role", u_role);
		PrefsUtils.savePrefString(ctx, "u_email", u_email);
		PrefsUtils.savePrefString(ctx, "points", points);
		PrefsUtils.savePrefString(ctx, "total_points", total_points);
		PrefsUtils.savePrefString(ctx, "send_time", send_time);
		PrefsUtils.savePrefString(ctx, "u_avatar1", u_avatar1);
		PrefsUtils.savePrefString(ctx, "u_avatar1_tmp", u_avatar1_tmp);
		PrefsUtils.savePrefString(ctx, "regtime", regtime);
		PrefsUtils.savePrefString(ctx, "u_from", u_from);
		PrefsUtils.savePrefString(ctx, "u_source", u_source);
		PrefsUtils.savePrefString(ctx, "u_status", u_status);
		PrefsUtils.savePrefString(ctx, "sina_uid", sina_uid);
		PrefsUtils.savePrefString(ctx, "sina_nickname", sina_nickname);
		PrefsUtils.savePrefString(ctx, "weixin_uid", weixin_uid);
		PrefsUtils.savePrefString(ctx, "weixin_nickname", weixin_nickname);
		PrefsUtils.savePrefString(ctx, "qq_uid", qq_uid);
		// Key names here must match those in loadFromPref exactly, or a saved value is not the one
		// read back.
		PrefsUtils.savePrefInt(ctx, "device", device);
		PrefsUtils.savePrefString(ctx, "qq_nickname", qq_nickname);
		
		PrefsUtils.savePrefInt(ctx, "wait_pay", wait_pay);
		PrefsUtils.savePrefInt(ctx, "wait_send", wait_send);
		PrefsUtils.savePrefInt(ctx, "wait_con", wait_con);
		PrefsUtils.savePrefInt(ctx, "succ", succ);
		PrefsUtils.savePrefInt(ctx, "cart_num", cart_num);
		PrefsUtils.savePrefInt(ctx, "coupon", coupon);
		PrefsUtils.savePrefBoolean(ctx, "pay_passwd_status", pay_passwd_status);
		PrefsUtils.savePrefString(ctx, "birthday", birthday);
	}
	/**
	 * Sets the user strings to "" and the counters to -1, which are the values loadFromPref
	 * supplies. device is not reset, so its current value is written back unchanged.
	 */
	public static void logout(Context ctx){


		u_mobile="";
		u_id="";
		u_passwd="";
		u_name="";
		u_nick_name="";
		u_email="";
		u_role="";
		sina_uid="";
		sina_nickname="";
		weixin_uid="";
		weixin_nickname="";
		qq_nickname="";
		qq_uid="";
		points="";
		total_points="";
		send_time="";
		u_avatar1 = "";
		u_avatar1_tmp = "";

		wait_pay = -1;
		wait_send = -1;
		wait_con =-1;
		succ =-1;
		cart_num = -1;
		coupon = -1;
		pay_passwd_status = false;

		login_status=false;
		u_status = "";
		regtime = "";
		u_from = "";
		u_source = "";
		birthday="";
		// Runs after every field is cleared, so the stored keys are overwritten with the blank
		// values rather than keeping the previous user's data.
		saveToPref(ctx);
	}
}
