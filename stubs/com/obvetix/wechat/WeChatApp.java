// Stands in for the WeChat app (package com.tencent.mm) on the host: the WeChat Open SDK hands it a
// request to open a mini-program through the content provider "com.tencent.mm.sdk.comm.provider";
// this stand-in takes the request, opens the mini-program (records and logs it) and answers.
package com.obvetix.wechat;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WeChatApp extends ContentProvider {
    public static final String PACKAGE = "com.tencent.mm";
    public static final String AUTHORITY = "com.tencent.mm.sdk.comm.provider";
    private static final String TAG = "WeChatApp";

    /** One mini-program the app asked WeChat to open. */
    public static class MiniProgramLaunch {
        public final String appId;
        public final String userName;
        public final String path;
        public final int miniprogramType;

        MiniProgramLaunch(String appId, String userName, String path, int miniprogramType) {
            this.appId = appId;
            this.userName = userName;
            this.path = path;
            this.miniprogramType = miniprogramType;
        }
    }

    private static final List<MiniProgramLaunch> LAUNCHES = Collections.synchronizedList(new ArrayList<MiniProgramLaunch>());

    /** The mini-programs opened so far, oldest first. */
    public static List<MiniProgramLaunch> launches() {
        synchronized (LAUNCHES) {
            return new ArrayList<>(LAUNCHES);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String action = uri.getLastPathSegment();
        if ("launchWXMiniprogram".equals(action) && args != null && args.length >= 4) {
            int type;
            try {
                type = Integer.parseInt(args[3].trim());
            } catch (NumberFormatException e) {
                type = 0;
            }
            if (args[1] == null || args[1].isEmpty()) {
                Log.w(TAG, "mini-program request without a mini-program id from " + args[0]);
                return null;
            }
            LAUNCHES.add(new MiniProgramLaunch(args[0], args[1], args[2], type));
            Log.i(TAG, "open mini-program " + args[1] + " (path '" + (args[2] == null ? "" : args[2])
                    + "', type " + type + ") for app " + args[0]);
            MatrixCursor answer = new MatrixCursor(new String[]{"errCode"});
            answer.addRow(new Object[]{0});
            return answer;
        }
        Log.w(TAG, "request not handled: " + uri);
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
