package engineer.jsp.ap;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's answer to a Request: the envelope {"error","errormsg","data":{...}} read into
 * fields. isConnectedSuccessful() is true when the recorder answered at all.
 */
public class Response {

    /** One entry of a folder listing; modtime in epoch milliseconds, length in bytes. */
    public static class ProtocolFile {
        public String name;
        public String abpath;
        public boolean isdirs;
        public long modtime;
        public long length;
    }

    private boolean connected;
    private int errorCode;
    private String errorMsg = "";
    private int[] fixedSize = new int[2];
    private String url;
    private String filePath;
    private final List<ProtocolFile> fileList = new ArrayList<>();

    Response() {
    }

    static Response parse(String body) throws org.json.JSONException {
        JSONObject json = new JSONObject(body);
        Response r = new Response();
        r.connected = true;
        r.errorCode = json.optInt("error", -1);
        r.errorMsg = json.optString("errormsg", "");
        JSONObject data = json.optJSONObject("data");
        if (data != null) {
            r.fixedSize = new int[]{data.optInt("width"), data.optInt("height")};
            r.url = data.optString("url", null);
            r.filePath = data.optString("path", null);
            JSONArray files = data.optJSONArray("files");
            if (files != null) {
                for (int i = 0; i < files.length(); i++) {
                    JSONObject f = files.getJSONObject(i);
                    ProtocolFile pf = new ProtocolFile();
                    pf.name = f.optString("name");
                    pf.abpath = f.optString("abpath");
                    pf.isdirs = f.optBoolean("isdirs");
                    pf.modtime = f.optLong("modtime");
                    pf.length = f.optLong("length");
                    r.fileList.add(pf);
                }
            }
        }
        return r;
    }

    /** A local result (a finished download): connected, no error, the local path as url. */
    static Response local(String url) {
        Response r = new Response();
        r.connected = true;
        r.url = url;
        return r;
    }

    public boolean isConnectedSuccessful() {
        return connected;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /** [0] width, [1] height of the live frames (VERIFICATION). */
    public int[] getFixedSize() {
        return fixedSize;
    }

    /** CARLIVE: the live address; DELETE: the deleted path; DOWNLOAD: the local file. */
    public String getUrl() {
        return url;
    }

    /** The folder a listing was read from. */
    public String getFilePath() {
        return filePath;
    }

    public List<ProtocolFile> getFileList() {
        return fileList;
    }
}
