package com.example.libbase.util.oldutil;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

/**
 * Starts screens, with the entries of a map as extras.
 */
public class IntentToActivity {

    public static void skipActivity(Activity activity, Class<?> target) {
        activity.startActivity(new Intent(activity, target));
    }

    /** String values are put as String extras, other values as Serializable extras. */
    public static void skipActivityAndValue(Activity activity, Class<?> target, Map<String, ?> values) {
        Intent intent = new Intent(activity, target);
        if (values != null) {
            for (Map.Entry<String, ?> entry : values.entrySet()) {
                Object value = entry.getValue();
                if (value == null || value instanceof String) {
                    intent.putExtra(entry.getKey(), (String) value);
                } else if (value instanceof Serializable) {
                    intent.putExtra(entry.getKey(), (Serializable) value);
                } else {
                    intent.putExtra(entry.getKey(), String.valueOf(value));
                }
            }
        }
        activity.startActivity(intent);
    }
}
