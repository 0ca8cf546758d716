/*
 * Drives joining a Wi-Fi network by SSID and password and reports the result through the subclass
 * hooks onConnected and onDisconnected. The constructor registers WifiStateReceiver for network
 * state changes. connectToSsid records the target in currentSsid, finds or adds a saved WPA
 * configuration and enables it; the receiver later checks the live connection against currentSsid.
 * connectWithConfiguration instead adds a given configuration, turns off the hotspot, and
 * registers an RSSI receiver through the subclass along with a 30-second one-shot timer.
 * registerState, the timer fields and currentNetworkId are shared by these paths.
 */
package engineer.jsp.ap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import engineer.jsp.log.ToastUtil;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

abstract class WifiAdmin {
    private static final String TAG = "WifiAdmin";

    // 定义几种加密方式，一种是WEP，一种是WPA，还有没有密码的情况
    private static int TYPE_OPEN = 0x11;
    /**
     * The three types are consecutive values, so addNetwork2 can reject anything outside
     * TYPE_OPEN..TYPE_WPA with two comparisons; for example 0x14 fails the upper bound and 0x10
     * the lower.
     */
    private static int TYPE_WEP = 0x12;
    private static int TYPE_WPA = 0x13;

    private static int RESULT_SUCCESS = 1, RESULT_FAILURE = 2, RESULT_PENDING = 3;

    // 定义WifiManager对象
    WifiManager wifiManager;

    // 上下文对象
    Context context = null;

    // 要连接的ssid
    String currentSsid = null;
    private int connectRetries;
    /**
     * Network id chosen by the latest connect attempt, -1 until one runs; connectWithConfiguration
     * may store -1 again when addNetwork fails, and disconnectWifi re-enables whatever id is held
     * here.
     */
    private int currentNetworkId = -1;


    private int lastRssi;
    private int lastNetworkId;
    private int lastSignal;

    /**
     * Built with a reference to this instance so the receiver can read currentSsid and wifiManager
     * and call back onConnected or onDisconnected.
     */
    private BroadcastReceiver stateReceiver = new WifiStateReceiver(this);
    /**
     * Starts at 4, meaning unregistered, so the first registerRssiReceiver call goes ahead and an
     * early unregisterRssiReceiver does nothing.
     */
    private int registerState = 4;// 1->正在注册，2->注册完成，3->正在撤销，4->撤销完成
    private Timer timer = null;
    private TimerTask timerTask = null;

    /**
     * 构造函数：获取WiFi硬件的服务
     *
     * @param context 上下文对象
     */
    public WifiAdmin(Context context) {
        // 得到Context对象
        this.context = context;
        // 获取WiFi硬件的服务
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // Registered on the context directly rather than through the abstract registerReceiver, so
        // it stays active until unregisterStateReceiver is called, independently of the RSSI
        // receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.context.registerReceiver(this.stateReceiver, intentFilter);
    }

    /**
     * 获取wifi连接状态
     *
     * @param con
     * @return 连接状态 3：正在连接；1：wifi连接；2：其他状态；
     */
    public static int getConnectState(Context con) {
        // 连接管理器，获取网络状态信息
        ConnectivityManager connectivityManager = (ConnectivityManager) con
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取wifi连接状态
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        Log.v(TAG, "isConnectedOrConnecting = " + wifiNetworkInfo.isConnectedOrConnecting());
        Log.d(TAG, "wifiNetworkInfo.getDetailedState() = " + wifiNetworkInfo.getDetailedState());
        // getDetailedState():获得连接状态
        if (wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.OBTAINING_IPADDR
                || wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTING) {// 判断是否正在连接WIFI
            // CONNECTING and OBTAINING_IPADDR both map to 3, so a link that is associated but
            // still waiting for an address is reported as in progress, not as connected.
            return 3;
        } else if (wifiNetworkInfo.getDetailedState() == NetworkInfo.DetailedState.CONNECTED) {// 判断是否连接上WIFI
            return 1;
        } else {
            Log.d(TAG, "getDetailedState() == " + wifiNetworkInfo.getDetailedState());
            // Every other detailed state, such as DISCONNECTED or IDLE, falls through to 2.
            return 2;
        }
    }

    /**
     * 创建一个热点连接信息WifiConfiguration对象
     *
     * @param ssid     热点名称
     * @param password 热点密码
     * @param type     联网类型
     * @return 返回wifi连接信息的对象
     */
    public static WifiConfiguration createConfiguration(String ssid,
                                                        String password, int type) {
        // 初始化WifiConfiguration
        WifiConfiguration configuration = new WifiConfiguration();

        // The bit sets are cleared first so only the flags set below for the chosen type are
        // present.
        configuration.allowedAuthAlgorithms.clear();
        configuration.allowedGroupCiphers.clear();
        configuration.allowedKeyManagement.clear();
        configuration.allowedPairwiseCiphers.clear();
        configuration.allowedProtocols.clear();

        // 指定对应的SSID
        configuration.SSID = "\"" + ssid + "\"";

        // 不需要密码的场景
        if (type == TYPE_OPEN) {
            // The SSID above is wrapped in double quotes, the form Android uses for a text SSID,
            // so MyAP becomes "MyAP". An open network uses key management NONE with an empty key
            // in slot 0.
            configuration.wepKeys[0] = "";
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;

        }
        // 以WEP加密的方式为例
        else if (type == TYPE_WEP) {
            // The WEP key is quoted like the SSID, uses shared-key auth and slot 0; hiddenSSID
            // marks the network as possibly hidden so it is probed for directly.
            configuration.hiddenSSID = true;
            configuration.wepKeys[0] = "\"" + password + "\"";
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            configuration.wepTxKeyIndex = 0;
        }
        // 以WPA加密的方式为例
        else if (type == TYPE_WPA) {
            // WPA-PSK with the quoted passphrase and both TKIP and CCMP allowed. Any other type
            // value matches no branch and returns a configuration carrying only the SSID.
            configuration.preSharedKey = "\"" + password + "\"";
            configuration.hiddenSSID = true;
            configuration.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
            configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
            configuration.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
            configuration.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
            configuration.status = WifiConfiguration.Status.ENABLED;
        }
        return configuration;
    }


    /**
     * 返回true的话仅仅表明当前连接的wifi,不能说明该wifi就能上网
     *
     * @param ssid
     * @return
     */
    boolean isConnectedTo(String ssid) {
        Log.e(TAG, "isConnectdeSuccessful >>> " + this.wifiManager.getConnectionInfo().getSSID() + ":" + "\"" + ssid + "\"");
        // getSSID reports the active network with surrounding quotes, so the argument is quoted
        // before comparing; for ssid MyAP the comparison target is "MyAP".
        return this.wifiManager.getConnectionInfo().getSSID().equals("\"" + ssid + "\"");
    }

    /**
     * 添加一个网络并连接
     *
     * @param ssid
     * @param contentsOfKey
     * @param type
     */
    private void addNetwork2(String ssid, String contentsOfKey, int type) {
        // 配置信息
        WifiConfiguration wcg = null;
        // 配置wifi
        if (TextUtils.isEmpty(ssid) || TextUtils.isEmpty(contentsOfKey)) {
            // Both ssid and key must be non-empty; otherwise no configuration is built and nothing
            // is attempted.
            Log.e(TAG, "addNetwork() ## nullpointer error!");
            return;
        }
        if (type < TYPE_OPEN || type > TYPE_WPA) {
            Log.e(TAG, "addNetwork() ## unknown type = " + type);
            return;
        }
        // Any pending timeout and RSSI listener from an earlier attempt are removed first;
        // connectWithConfiguration then registers a fresh receiver and restarts the 30-second
        // timer.
        cancelTimer();
        unregisterRssiReceiver();
        // 创建wifi配置
        wcg = createConfiguration(ssid, contentsOfKey, type);
        // 连接
        connectWithConfiguration(wcg);
    }

    private WifiConfiguration findOrAddConfiguration(String ssid, String password) {
        WifiConfiguration result = null;

        // Saved configurations hold the SSID quoted, so the lookup key is quoted the same way.
        String quotationSsid = String.format("\"%s\"", ssid);
        List<WifiConfiguration> existingConfigs = this.wifiManager.getConfiguredNetworks();
        // When the system returns no list (null, e.g. wifi is off), nothing is added and null is
        // returned. An empty list (no saved networks yet) gets the new entry.
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                // The first saved entry with the same SSID is returned as is, keeping its stored
                // password; the password argument is then not used.
                if (existingConfig.SSID.equals(quotationSsid))
                    return existingConfig;
            }
            // With no match, a new WPA entry is added; addNetwork returns -1 when it fails, giving
            // null, otherwise the new id is copied onto the object so callers can enable it.
            result = createConfiguration(ssid, password, TYPE_WPA);
            int netId = this.wifiManager.addNetwork(result);
            Log.v(TAG, "WifiConfigurationExsits add network id >>> " + netId);
            if (netId == -1)
                result = null;
            else
                result.networkId = netId;
        }
        return result;
    }

    /**
     * Performs the same lookup-or-add as findOrAddConfiguration inline and then connects the same
     * way connectToSsid does, but it neither sets currentSsid nor returns early when that SSID is
     * already active.
     */
    private void connectConfigured(String ssid, String password) {
        WifiConfiguration result = null;
        String quotationSsid = String.format("\"%s\"", ssid);
        List<WifiConfiguration> existingConfigs = this.wifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals(quotationSsid)) {
                    result = existingConfig;
                    break;
                }
            }
            if (result == null) {
                result = createConfiguration(ssid, password, TYPE_WPA);
                int netId = this.wifiManager.addNetwork(result);
                Log.v(TAG, "WifiConfigurationExsits add network id >>> " + netId);
                if (netId == -1)
                    result = null;
                else
                    result.networkId = netId;
            }
        }

        if (result == null) {
            ToastUtil.show(this.context, "热点连接失败");
            return;
        }
        String newSsid = String.format("\"%s\"", ssid);
        Log.v(TAG, "ScanWifiConfiguration method >>> " + result.SSID + " " + newSsid);

        boolean enable = false;
        if ((!TextUtils.isEmpty(result.SSID)) && result.SSID.equals(newSsid)) {
            // The current link is dropped before enableNetwork with true, which disables every
            // other saved network so the device moves to this one.
            this.wifiManager.disconnect();

            currentNetworkId = result.networkId;
            if ((this.wifiManager.enableNetwork(result.networkId, true))
                    && isConnectedTo(this.currentSsid)) {
                Log.i(TAG, this.currentSsid + " ScanWifiConfiguration >>> 连接成功！");
            } else {
                Log.i(TAG, this.currentSsid + " ScanWifiConfiguration >>> 连接失败！");
                // enableNetwork only starts association, so the immediate isConnectedTo check may
                // still see the old network; reconnect is requested and the final verdict comes
                // from WifiStateReceiver.
                this.wifiManager.reconnect();
            }
            enable = true;
        }

        if (!enable)
            ToastUtil.show(this.context, "该热点不存在");
    }

    /**
     * Same rule as findOrAddConfiguration: an existing match is returned unchanged, otherwise a
     * new WPA entry, or null when the add fails or the saved list is unavailable.
     */
    private WifiConfiguration ensureConfiguration(String ssid, String password) {
        WifiConfiguration result = null;

        String quotationSsid = String.format("\"%s\"", ssid);
        List<WifiConfiguration> existingConfigs = this.wifiManager.getConfiguredNetworks();
        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals(quotationSsid))
                    return existingConfig;
            }
            result = createConfiguration(ssid, password, TYPE_WPA);
            int netId = this.wifiManager.addNetwork(result);
            Log.v(TAG, "WifiConfigurationExsits add network id >>> " + netId);
            if (netId == -1)
                result = null;
            else
                result.networkId = netId;
        }
        return result;
    }

    /**
     * Make sure wifi is disabled.
     */
    private void disableWifi() {
        // The radio is only touched when it is on, so a call while wifi is already off does
        // nothing.
        if (wifiManager.isWifiEnabled())
            wifiManager.setWifiEnabled(false);
    }

    private synchronized void registerRssiReceiver() {
        Log.v(TAG, "register() ##mHaveRegister = " + registerState);
        // States 1 and 2 mean a receiver is already in place, so repeated calls neither register
        // twice nor restart the timer.
        if (registerState == 1 || registerState == 2)
            return;
        registerState = 1;
        // Goes through the subclass's registerReceiver; registerState reads 1 while that call
        // runs.
        registerReceiver(this.rssiReceiver, new IntentFilter("android.net.wifi.RSSI_CHANGED"));
        registerState = 2;
        // Each real registration arms a one-shot ConnectTimerTask 30 seconds later.
        restartTimer();
    }

    private BroadcastReceiver rssiReceiver = new RssiChangeReceiver(this);

    final synchronized void unregisterRssiReceiver() {
        Log.v(TAG, "unRegister() ##mHaveRegister = " + registerState);
        // Mirrors registration: states 3 and 4 mean the receiver is already removed or being
        // removed, so a second call does not unregister again.
        if (registerState == 4 || registerState == 3)
            return;
        registerState = 3;
        unregisterReceiver(this.rssiReceiver);
        registerState = 4;
    }

    private void restartTimer() {
        // The old timer is cancelled first so at most one ConnectTimerTask is pending; a cancelled
        // Timer cannot be reused, so a new daemon Timer is created each time.
        cancelTimer();
        timer = new Timer(true);
        resetTimerTask();
        // 30 * 1000L is 30,000 ms; the task runs once, not repeatedly.
        timer.schedule(timerTask, 30 * 1000L);
    }

    /**
     * Both fields are nulled after cancelling, so repeated calls, or calls before any timer
     * exists, do nothing.
     */
    final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    private void resetTimerTask() {
        // A TimerTask can be scheduled only once, so a fresh one is built for every restart.
        timerTask = new ConnectTimerTask(this);
    }

    /**
     * Called by WifiStateReceiver when a CONNECTED wifi event matches currentSsid.
     */
    public abstract void onConnected();

    /**
     * Disables the given network, drops the link, then re-enables currentNetworkId with all others
     * disabled; WifiStateReceiver passes the id of the network the device actually joined when it
     * is not the target.
     */
    public final void disconnectWifi(int netId) {
        Log.v(TAG, "disconnectWifi(int netId) >>> disconnect current Wifi connect new wifi!");
        this.wifiManager.disableNetwork(netId);
        this.wifiManager.disconnect();
        this.wifiManager.enableNetwork(this.currentNetworkId, true);
    }

    /**
     * Subclass hooks used only for the RSSI receiver; the state receiver is registered on the
     * context directly.
     */
    public abstract void unregisterReceiver(BroadcastReceiver stateReceiver);

    public abstract void registerReceiver(BroadcastReceiver rssiReceiver, IntentFilter filter);

    public final void connectWithConfiguration(WifiConfiguration wcg) {
        if (wcg == null) {
            Log.e(TAG, "addNetwork(WifiConfiguration wcg) wcg==null");
            return;
        }
        // Registering the RSSI receiver also restarts the 30-second timer before any network call
        // is made.
        registerRssiReceiver();
        // When WifiUtil.isWifiApEnabled reports the hotspot on, WifiUtil.closeWifiAp is called
        // before the client network is added.
        if (WifiUtil.isWifiApEnabled(wifiManager))
            WifiUtil.closeWifiAp(this.context);
        // 利用wificonfiguration配置连
        int wcgID = wifiManager.addNetwork(wcg);
        // Stored even when it is -1, so a failed add leaves currentNetworkId at -1 for later
        // disconnectWifi calls.
        this.currentNetworkId = wcgID;
        Log.e(TAG, "addNetwork wcgID >>> " + wcgID);
        if (wcgID == -1) {
            Log.e(TAG, "addNetwork failed.");
        } else {
            boolean enable = wifiManager.enableNetwork(wcgID, true);
            if ((enable) && isConnectedTo(currentSsid)) {
                Log.e(TAG, currentSsid + "连接成功！");
            } else {
                Log.e(TAG, currentSsid + "连接失败！");
            }
        }
    }

    public final void connectToSsid(String ssid, String password) {
        String connSsid = this.wifiManager.getConnectionInfo().getSSID();

        String newSsid = String.format("\"%s\"", ssid);
        Log.v(TAG, "setWifiParams method >>> " + connSsid + " " + newSsid);

        // If the device is already on this SSID nothing changes, currentSsid included; getSSID
        // returns it quoted, e.g. "MyAP", matching newSsid.
        if (connSsid.equals(newSsid))
            return;
        // Set before the lookup so WifiStateReceiver can match later CONNECTED events against it.
        this.currentSsid = ssid;
        WifiConfiguration result = findOrAddConfiguration(ssid, password);
        if (result == null) {
            ToastUtil.show(this.context, "热点连接失败");
            return;
        }

        newSsid = String.format("\"%s\"", ssid);
        Log.v(TAG, "ScanWifiConfiguration method >>> " + result.SSID + " " + newSsid);

        boolean enable = false;
        if ((!TextUtils.isEmpty(result.SSID)) && result.SSID.equals(newSsid)) {
            this.wifiManager.disconnect();

            currentNetworkId = result.networkId;
            if ((this.wifiManager.enableNetwork(result.networkId, true))
                    && isConnectedTo(this.currentSsid)) {
                Log.i(TAG, this.currentSsid + " ScanWifiConfiguration >>> 连接成功！");
            } else {
                Log.i(TAG, this.currentSsid + " ScanWifiConfiguration >>> 连接失败！");
                this.wifiManager.reconnect();
            }
            enable = true;
        }

        if (!enable)
            ToastUtil.show(this.context, "该热点不存在");
    }

    public abstract void onDisconnected();

    /**
     * 注销广播
     */
    public final void unregisterStateReceiver() {
        // Undoes the constructor's registration and is left to the owner to call; the RSSI
        // receiver is removed separately by unregisterRssiReceiver.
        this.context.unregisterReceiver(this.stateReceiver);
    }

    /**
     * wifi是否打开中
     */
    public final boolean isWifiEnabled() {
        return this.wifiManager.isWifiEnabled();
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
            // On garbage collection the RSSI receiver is released; any error thrown here is only
            // printed.
            unregisterRssiReceiver();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
