// Stand-in for TakePhoto (com.jph.takephoto, not served): checks and requests the camera/storage permissions a
// pick needs, and resumes the held-back pick once the user has answered.
package com.jph.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Decides from the method name whether a pick needs permissions: camera and storage for
 * onPickFromCapture calls, storage for other onPickFrom calls. It asks for the missing ones under
 * REQUEST_PERMISSIONS and folds the user's answers into a TPermissionType. It then either reruns
 * the held-back call through reflection or reports a refusal to the listener.
 */
public class PermissionManager {
    public static final int REQUEST_PERMISSIONS = 0x3100;

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED, ONLY_CAMERA_DENIED, ONLY_STORAGE_DENIED
    }

    static boolean needsPermission(Method method) {
        return method.getName().startsWith("onPickFrom");
    }

    private static String[] permissionsFor(Method method) {
        if (method.getName().startsWith("onPickFromCapture")) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }

    /** GRANTED when the pick may run now; WAIT after asking the user for what is missing; NOT_NEED otherwise. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        if (!needsPermission(method)) {
            return TPermissionType.NOT_NEED;
        }
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        for (String permission : permissionsFor(method)) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return TPermissionType.GRANTED;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_PERMISSIONS);
        return TPermissionType.WAIT;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS) {
            return TPermissionType.NOT_NEED;
        }
        boolean camera = true;
        boolean storage = true;
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            if (Manifest.permission.CAMERA.equals(permissions[i])) {
                camera = granted;
            } else {
                storage = storage && granted;
            }
        }
        if (camera && storage) return TPermissionType.GRANTED;
        if (!camera && storage) return TPermissionType.ONLY_CAMERA_DENIED;
        if (camera) return TPermissionType.ONLY_STORAGE_DENIED;
        return TPermissionType.DENIED;
    }

    /** Runs the held-back pick when granted; tells the listener of a refusal. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (type == null || invokeParam == null) return;
        switch (type) {
            case GRANTED:
                try {
                    invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
                } catch (Exception e) {
                    listener.takeFail(null, (e.getCause() != null ? e.getCause() : e).getMessage());
                }
                break;
            case DENIED:
            case ONLY_CAMERA_DENIED:
            case ONLY_STORAGE_DENIED:
                listener.takeFail(null, "permission denied");
                break;
            default:
                break;
        }
    }
}
