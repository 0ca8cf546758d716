/*
 * Device helpers: SIM readiness read from the telephony service through the application context,
 * the first non-loopback IPv4 address found across network interfaces, and a format check for
 * mobile numbers.
 */
package com.obvetix.muhedakit.util;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.obvetix.MuhedaApplication;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class PhoneUtils {
    /**
     * 判断sim卡是否准备好
     */
    public static boolean isSimCardReady() {
        // Looks the service up through the application context, so no Activity is needed.
        TelephonyManager telephonyManager = (TelephonyManager) MuhedaApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Returns false when the service is unavailable, for example on a device with no
        // telephony, as well as for every SIM state other than ready.
        if (telephonyManager != null
                && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY)
            return true;

        return false;
    }

    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()
                            && InetAddressUtils.isIPv4Address(inetAddress
                            .getHostAddress())) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        // Reached when no address qualifies, such as on an IPv6-only device, or after any
        // exception is swallowed above.
        return "";
    }

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {

        /*
        移动：134、135、136、137、138、139、150、151、157(TD)、158、159、187、188
        联通：130、131、132、152、155、156、185、186
        电信：133、153、180、189、（1349卫通）
        总结起来就是第一位必定为1，第二位必定为3或5或8，其他位置的可以为0-9
        */

        String telRegex = "[1][358]\\d{9}";//"[1]"代表第1位为数字1，"[358]"代表第二位可以为3、5、8中的一个，"\\d{9}"代表后面是可以是0～9的数字，有9位。
        // Null or empty input gives false. matches tests the whole string, so it must be exactly
        // 11 digits: "13812345678" passes, "17012345678" fails on its second digit, and
        // "+8613812345678" fails on its length and the plus sign.
        if (TextUtils.isEmpty(mobiles)) return false;
        else return mobiles.matches(telRegex);
    }


}
