/*
 * Keeps the signed-in user's profile, order counters and flags as process-wide static fields,
 * mirrored to preferences through PrefsUtils under keys equal to the field names. loadFromPref
 * fills each persisted field from storage and saveToPref writes the same keys back. logout blanks
 * the account fields and then calls saveToPref so the cleared state persists. Until loadFromPref
 * runs, the fields hold Java defaults (null strings, zero ints), not the "" and -1 that loading
 * and logout use for "absent".
 */
package droid.com.moduleme.muhedakit.util;

import android.content.Context;

public class PrefsConfig {
/**
 * No method here reads, writes or persists this flag; it lives only in memory and logout leaves it
 * alone.
 */
public static boolean isAcitivity = false;
    /**
     * Loaded and saved like the counters below, but logout does not reset it, so the stored device
     * value survives sign-out.
     */
    public static int device;
    /**
     * These counters load as -1 when the key is missing and logout sets them to -1 too, so -1
     * means "no value" rather than zero items.
     */
    public static int wait_pay;
    public static int wait_send;
    public static int wait_con;
    public static int succ;
    /**
     * Points are kept as strings, not numbers; when absent or after logout they are "".
     */
    public static String total_points;
    public static int cart_num;
    public static int coupon;
    /**
     * False both when nothing is stored and after logout.
     */
    public static boolean login_status = false;
    public static String u_id;
    public static String u_nick_name;
    public static String u_name;
    public static String u_passwd;
    public static String u_mobile;
    public static String u_role;
    public static String u_email;
    public static String points;
    public static String send_time;
    public static String u_avatar1;
    public static String u_avatar1_tmp;
    public static String regtime;
    public static String u_from;
    public static String u_source;
    public static String u_status;
    public static String sina_uid;
    public static String sina_nickname;
    public static String weixin_uid;
    public static String weixin_nickname;
    public static String qq_uid;
    public static String qq_nickname;
    public static boolean pay_passwd_status;
    public static String birthday;

    /**
     * Reads every persisted key into the matching static field, overwriting what is in memory; run
     * it after process start before reading any field, or the strings are still null. Each string
     * load passes a "" default except u_passwd, which uses the two-argument overload.
     */
    public static void loadFromPref(Context con) {
        login_status = PrefsUtils.loadPrefBoolean(con, "login_status", false);
        u_id = PrefsUtils.loadPrefString(con, "u_id", "");
        u_name = PrefsUtils.loadPrefString(con, "u_name", "");
        u_nick_name = PrefsUtils.loadPrefString(con, "u_nick_name", "");
        u_passwd = PrefsUtils.loadPrefString(con, "u_passwd");
        u_mobile = PrefsUtils.loadPrefString(con, "u_mobile", "");
        u_role = PrefsUtils.loadPrefString(con, "u_role", "");
        u_email = PrefsUtils.loadPrefString(con, "u_email", "");
        points = PrefsUtils.loadPrefString(con, "points", "");
        total_points = PrefsUtils.loadPrefString(con, "total_points", "");
        send_time = PrefsUtils.loadPrefString(con, "send_time", "");
        u_avatar1 = PrefsUtils.loadPrefString(con, "u_avatar1", "");
        u_avatar1_tmp = PrefsUtils.loadPrefString(con, "u_avatar1_tmp", "");
        regtime = PrefsUtils.loadPrefString(con, "regtime", "");
        u_from = PrefsUtils.loadPrefString(con, "u_from", "");
        u_source = PrefsUtils.loadPrefString(con, "u_source", "");
        u_status = PrefsUtils.loadPrefString(con, "u_status", "");
        sina_uid = PrefsUtils.loadPrefString(con, "sina_uid", "");
        sina_nickname = PrefsUtils.loadPrefString(con, "sina_nickname", "");
        weixin_uid = PrefsUtils.loadPrefString(con, "weixin_uid", "");
        weixin_nickname = PrefsUtils.loadPrefString(con, "weixin_nickname", "");
        qq_uid = PrefsUtils.loadPrefString(con, "qq_uid", "");
        qq_nickname = PrefsUtils.loadPrefString(con, "qq_nickname", "");
        device = PrefsUtils.loadPrefInt(con, "device", -1);
        wait_pay = PrefsUtils.loadPrefInt(con, "wait_pay", -1);
        wait_send = PrefsUtils.loadPrefInt(con, "wait_send", -1);
        wait_con = PrefsUtils.loadPrefInt(con, "wait_con", -1);
        succ = PrefsUtils.loadPrefInt(con, "succ", -1);
        cart_num = PrefsUtils.loadPrefInt(con, "cart_num", -1);
        coupon = PrefsUtils.loadPrefInt(con, "coupon", -1);
        pay_passwd_status = PrefsUtils.loadPrefBoolean(con, "pay_passwd_status", false);
        birthday = PrefsUtils.loadPrefString(con, "birthday", "");

    }
    public static void string(String s){
        System.out.print("system-->"+s);
    }

    /**
     * Writes the same key strings that loadFromPref reads, so a key renamed in only one of the two
     * methods will load its default on the next start.
     */
    public static void saveToPref(Context con) {
        PrefsUtils.savePrefBoolean(con, "login_status", login_status);
        PrefsUtils.savePrefString(con, "u_id", u_id);
        PrefsUtils.savePrefString(con, "u_name", u_name);
        PrefsUtils.savePrefString(con, "u_nick_name", u_nick_name);
        PrefsUtils.savePrefString(con, "u_passwd", u_passwd);
        PrefsUtils.savePrefString(con, "u_mobile", u_mobile);
        PrefsUtils.savePrefString(con, "u_role", u_role);
        PrefsUtils.savePrefString(con, "u_email", u_email);
        PrefsUtils.savePrefString(con, "points", points);
        PrefsUtils.savePrefString(con, "total_points", total_points);
        PrefsUtils.savePrefString(con, "send_time", send_time);
        PrefsUtils.savePrefString(con, "u_avatar1", u_avatar1);
        PrefsUtils.savePrefString(con, "u_avatar1_tmp", u_avatar1_tmp);
        PrefsUtils.savePrefString(con, "regtime", regtime);
        PrefsUtils.savePrefString(con, "u_from", u_from);
        PrefsUtils.savePrefString(con, "u_source", u_source);
        PrefsUtils.savePrefString(con, "u_status", u_status);
        PrefsUtils.savePrefString(con, "sina_uid", sina_uid);
        PrefsUtils.savePrefString(con, "sina_nickname", sina_nickname);
        PrefsUtils.savePrefString(con, "weixin_uid", weixin_uid);
        PrefsUtils.savePrefString(con, "weixin_nickname", weixin_nickname);
        PrefsUtils.savePrefString(con, "qq_uid", qq_uid);
        PrefsUtils.savePrefInt(con, "device", device);
        PrefsUtils.savePrefString(con, "qq_nickname", qq_nickname);
        PrefsUtils.savePrefInt(con, "wait_pay", wait_pay);
        PrefsUtils.savePrefInt(con, "wait_send", wait_send);
        PrefsUtils.savePrefInt(con, "wait_con", wait_con);
        PrefsUtils.savePrefInt(con, "succ", succ);
        PrefsUtils.savePrefInt(con, "cart_num", cart_num);
        PrefsUtils.savePrefInt(con, "coupon", coupon);
        PrefsUtils.savePrefBoolean(con, "pay_passwd_status", pay_passwd_status);
        PrefsUtils.savePrefString(con, "birthday", birthday);
    }

    /**
     * Clears the in-memory account: every string field becomes "", the six order counters -1 and
     * both boolean flags false. device and isAcitivity keep their values.
     */
    public static void logout(Context con){
        u_id = "";
        u_passwd = "";
        u_name = "";
        u_mobile = "";
        u_nick_name = "";
        u_email = "";
        u_role = "";
        sina_uid = "";
        sina_nickname = "";
        weixin_uid = "";
        weixin_nickname = "";
        qq_uid = "";
        qq_nickname = "";
        points = "";
        total_points = "";
        send_time = "";
        u_avatar1 = "";
        u_avatar1_tmp = "";
        wait_pay = -1;
        wait_con = -1;
        wait_send = -1;
        succ = -1;
        cart_num = -1;
        coupon = -1;
        pay_passwd_status = false;
        login_status = false;
        u_status = "";
        regtime = "";
        u_from = "";
        u_source = "";
        birthday = "";
        // Must come after the resets above, since it stores whatever the fields hold at this
        // point.
        saveToPref(con);
    }
}
