/*
 * Sets the same visibility on every view passed; INVISIBLE keeps the view's layout space, while
 * GONE removes the view from layout.
 */
package com.example.libbase.util;

import android.view.View;

public class ViewStateUtil {

    public static void viewVisible(View... view) {
        for (View v : view) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void viewInVisible(View... view) {
        for (View v : view) {
            v.setVisibility(View.INVISIBLE);
        }
    }

    public static void viewGone(View... view) {
        for (View v : view) {
            v.setVisibility(View.GONE);
        }
    }

}
