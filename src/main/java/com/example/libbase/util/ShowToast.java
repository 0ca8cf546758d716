/*
 * Shows a message as a short toast; a null context skips it instead of throwing.
 */
package com.example.libbase.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts.
 */
public class ShowToast {

    public static void showShort(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
