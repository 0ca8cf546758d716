/*
 * Device helpers that read the SIM state through the library's shared context, find the first IPv4
 * address that is not loopback, and check whether a string looks like a mobile number.
 */
package com.example.libbase.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.example.libbase.Libase;

import cz.msebera.android.httpclient.conn.util.InetAddressUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 手机相关的工具类
 */
public class  PhoneUtils {

    /**检查SIM卡状态*/
    public static boolean isSimCardReady() {
        TelephonyManager telephonyManager = (TelephonyManager) Libase.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service counts as not ready instead of throwing.
        return telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /**获取ip地址*/
    public static String getLocalIpAddress() {
        try {
            // Interfaces and their addresses are scanned in enumeration order and the first
            // qualifying address wins; IPv6 addresses are skipped.
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no address qualifies or when the enumeration throws; callers get an empty
        // string, never null.
        return "";
    }


    /*判断是不是手机号*/
    public static boolean isMobileNO(String mobiles) {
        String telRegex = "[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。


        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        else {
            // matches requires the whole string to fit, so 13812345678 passes while 12812345678 or
            // any 12-digit string fails.
            return mobiles.matches(telRegex);
        }
    }



}
