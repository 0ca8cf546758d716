/*
 * Builds a SwipeMenuListView on a plain activity, with a FragmentAdapter over one file and one
 * folder, and gives every row a two-button menu at 150 px per button. It then sends synthetic
 * touch sequences to check which rows slide open and what the menu click listener receives. The
 * list is laid out at 480 by 800, and the main looper is idled so its rows exist before they are
 * read.
 */
package engineer.jsp.rmtonline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import engineer.jsp.ap.Response;
import engineer.jsp.rmtonline.adapter.FragmentAdapter;
import engineer.jsp.rmtonline.view.SwipeMenu;
import engineer.jsp.rmtonline.view.SwipeMenuCreator;
import engineer.jsp.rmtonline.view.SwipeMenuItem;
import engineer.jsp.rmtonline.view.SwipeMenuListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The recorder's file list (FragmentAdapter in a SwipeMenuListView, as the media library shows it):
 * file rows swipe open their download/delete menu, folder rows do not, and a menu button reports
 * its row and index.
 */
@RunWith(RobolectricTestRunner.class)
public class FileListSwipeTest {

    /**
     * Every entry gets the same size, 1536, and a path under /DCIM/, so the two rows differ only
     * in isdirs.
     */
    private static Response.ProtocolFile file(String name, boolean dir) {
        Response.ProtocolFile f = new Response.ProtocolFile();
        f.name = name;
        f.abpath = "/DCIM/" + name;
        f.isdirs = dir;
        f.length = 1536;
        return f;
    }

    /**
     * Presses at x 400, moves left in five 60 px steps through 340, 280, 220 and 160 to 100, and
     * lifts at 100, all within 60 ms. This gives a 300 px swipe along the row's vertical centre.
     */
    private static void swipeLeft(View list, float y) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, y, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 400 - i * 60, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 100, y, 0));
    }

    @Test
    public void fileRowsSwipeOpenTheirMenuAndFolderRowsDoNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Response.ProtocolFile> files = new ArrayList<>();
        files.add(file("IMG20260101_120000.JPG", false));
        files.add(file("Video", true));
        // Both values start at -1, so an untouched pair shows the listener never ran.
        final int[] clicked = {-1, -1};
        SwipeMenuListView list = new SwipeMenuListView(activity);
        list.setAdapter(new FragmentAdapter(files, activity));
        list.setMenuCreator(new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                for (String title : new String[]{"下载", "删除"}) {
                    SwipeMenuItem item = new SwipeMenuItem(activity);
                    item.setBackground(new ColorDrawable(0xFFF93F25));
                    item.setWidth(150);
                    item.setTitle(title);
                    menu.addMenuItem(item);
                }
            }
        });
        list.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                clicked[0] = position;
                clicked[1] = index;
                return false;
            }
        });
        activity.setContentView(list, new ViewGroup.LayoutParams(480, 800));
        // Idling the main looper runs the pending layout, so getChildAt finds the two rows.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup fileRow = (ViewGroup) list.getChildAt(0);
        ViewGroup folderRow = (ViewGroup) list.getChildAt(1);
        // The adapter shows the file name in lower case.
        assertEquals("img20260101_120000.jpg", ((TextView) fileRow.findViewById(
                activity.getResources().getIdentifier("filelist_textview", "id", activity.getPackageName()))).getText());

        swipeLeft(list, folderRow.getTop() + folderRow.getHeight() / 2f);
        assertEquals("a folder row stays closed", 0, folderRow.getScrollX());
        swipeLeft(list, fileRow.getTop() + fileRow.getHeight() / 2f);
        // Two buttons of 150 px each give the expected scroll of 300, the full width of the opened
        // menu.
        assertEquals("the file row shows its two buttons", 300, fileRow.getScrollX());

        ArrayList<View> found = new ArrayList<>();
        fileRow.findViewsWithText(found, "删除", View.FIND_VIEWS_WITH_TEXT);
        // The button found is the second in the menu, at index 1, so the listener records position
        // 0 and index 1.
        assertTrue(found.get(0).performClick());
        assertEquals(0, clicked[0]);
        assertEquals(1, clicked[1]);
        assertEquals("the row closes after the click", 0, fileRow.getScrollX());
    }
}
