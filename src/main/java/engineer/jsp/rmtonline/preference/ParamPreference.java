package engineer.jsp.rmtonline.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import engineer.jsp.rmtonline.util.ResourceHelper;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The library's parameters: texts for the recorder's and the cloud's return codes, the local
 * download folders, resource ids of its screens and the first-use flags it keeps.
 */
public class ParamPreference {

    private static final String PREFS = "rmt_online_param";

    /** Where downloaded recorder videos and pictures are kept on the phone. */
    public static final String RMT_DEFAULT_DOWNLOAD_VIDEO_URL = Environment.getExternalStorageDirectory()
            + File.separator + "rmt.online" + File.separator + "video";
    public static final String RMT_DEFAULT_DOWNLOAD_PICTURE_URL = Environment.getExternalStorageDirectory()
            + File.separator + "rmt.online" + File.separator + "picture";

    /** Which screen's ids getIds hands out. */
    public enum IdType {
        FILE
    }

    /** View ids or string ids. */
    public enum ResIdType {
        ID, STRING
    }

    private static final Map<Integer, String> RETURN_MSG_FOR_WIFI;
    private static final Map<Integer, String> RETURN_MSG_FOR_SERVER;

    static {
        Map<Integer, String> wifi = new HashMap<>();
        wifi.put(1015, "设备已重置，请重新连接");
        wifi.put(1016, "设备暂无画面");
        wifi.put(1017, "设备正忙，请稍后再试");
        wifi.put(1018, "拍照失败");
        wifi.put(1019, "录像失败");
        wifi.put(1020, "文件不存在");
        wifi.put(1021, "设备存储卡不可用");
        wifi.put(1022, "路径为空或不是文件夹");
        wifi.put(1023, "删除失败");
        wifi.put(1028, "ADAS校准失败");
        RETURN_MSG_FOR_WIFI = Collections.unmodifiableMap(wifi);

        Map<Integer, String> server = new HashMap<>();
        server.put(1001, "参数错误");
        server.put(1002, "登录已过期，请重新登录");
        server.put(1003, "用户名或密码错误");
        server.put(1004, "设备已被绑定");
        server.put(1005, "设备不在线");
        RETURN_MSG_FOR_SERVER = Collections.unmodifiableMap(server);
    }

    private static ParamPreference instance;
    private final SharedPreferences prefs;

    private ParamPreference(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized ParamPreference getParamPreference(Context context) {
        if (instance == null) {
            instance = new ParamPreference(context.getApplicationContext());
        }
        return instance;
    }

    /** Texts for the error codes of the recorder (Wi-Fi command and file API). */
    public Map<Integer, String> getReturnMsgForWiFi() {
        return RETURN_MSG_FOR_WIFI;
    }

    /** Texts for the error codes of the cloud service. */
    public Map<Integer, String> getReturnMsgForServer() {
        return RETURN_MSG_FOR_SERVER;
    }

    /**
     * FILE: the title tabs of the file screen (ID: the tab views, STRING: their titles), looked up
     * by name in the context's resources.
     */
    public static int[] getIds(IdType idType, ResIdType resIdType, Context context) {
        String[] names = {"rmt_downloading_files", "rmt_downloaddone_files"};
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = resIdType == ResIdType.ID ? ResourceHelper.getId(context, names[i] + "_btn")
                    : ResourceHelper.getStringRes(context, names[i] + "_text");
        }
        return ids;
    }

    public boolean getRmtOnlineFirst2Bind() {
        return prefs.getBoolean("first2bind", true);
    }

    public void setRmtOnlineFirst2Bind(boolean value) {
        prefs.edit().putBoolean("first2bind", value).apply();
    }

    public boolean getRmtOnlineFirst2OpenVideo() {
        return prefs.getBoolean("first2openvideo", true);
    }

    public void setRmtOnlineFirst2OpenVideo(boolean value) {
        prefs.edit().putBoolean("first2openvideo", value).apply();
    }

    public boolean getRmtOnlineFirst2OpenPhoto() {
        return prefs.getBoolean("first2openphoto", true);
    }

    public void setRmtOnlineFirst2OpenPhoto(boolean value) {
        prefs.edit().putBoolean("first2openphoto", value).apply();
    }

    public boolean getRmtOnlineFirst2Main() {
        return prefs.getBoolean("first2main", true);
    }

    public void setRmtOnlineFirst2Main(boolean value) {
        prefs.edit().putBoolean("first2main", value).apply();
    }

    public boolean getRmtOnlineFirstBoot() {
        return prefs.getBoolean("firstboot", true);
    }

    public void setRmtOnlineFirstBoot(boolean value) {
        prefs.edit().putBoolean("firstboot", value).apply();
    }
}
