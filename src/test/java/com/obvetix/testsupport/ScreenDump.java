/*
 * Describes what an activity shows by walking its decor view depth-first and writing one line per
 * visible view, then adding the latest toast text. write stores that text and renders the same
 * decor view into an ARGB bitmap saved as PNG; StartApp calls write and then prints tree.
 */
package com.obvetix.testsupport;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.robolectric.shadows.ShadowToast;

/** Writes what an activity's screen shows: its visible view tree with texts, and a PNG. */
public final class ScreenDump {
    private ScreenDump() {
    }

    /** The visible views, one a line, indented by depth: class, id, text, checked state, bounds. */
    public static String tree(Activity activity) {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(activity.getClass().getName()).append('\n');
        append(out, activity.getWindow().getDecorView(), 0);
        // This is the latest toast from anywhere in the app, not necessarily from this activity.
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null) {
            out.append("last toast: ").append(toast).append('\n');
        }
        return out.toString();
    }

    public static void write(Activity activity, File text, File png) throws IOException {
        text.getParentFile().mkdirs();
        Files.write(text.toPath(), tree(activity).getBytes(StandardCharsets.UTF_8));
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects zero sizes, so a 0x0 decor view that was never laid out yields a
        // 1x1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream o = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    private static void append(StringBuilder out, View view, int depth) {
        // Returning here also skips every child, so a hidden container hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // The entry name carries no package or type, for example "rb_home".
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException generatedId) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? " [checked]" : " [ ]");
        }
        // Left and top are relative to the parent, not to the screen.
        out.append(" (").append(view.getLeft()).append(',').append(view.getTop()).append(' ')
                .append(view.getWidth()).append('x').append(view.getHeight()).append(")\n");
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                append(out, group.getChildAt(i), depth + 1);
            }
        }
    }
}
