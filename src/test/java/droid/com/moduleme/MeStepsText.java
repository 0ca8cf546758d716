/*
 * Collects the text of a view tree into one string, depth first, so a test can check with contains
 * what a screen or dialog shows.
 */
package droid.com.moduleme;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** All texts shown inside a view. */
final class MeStepsText {

    private MeStepsText() {
    }

    /**
     * A TextView's own text comes before its children's texts, and each text ends with a newline.
     */
    static String of(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(of(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
