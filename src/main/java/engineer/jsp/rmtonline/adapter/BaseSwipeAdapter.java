package engineer.jsp.rmtonline.adapter;

import android.widget.BaseAdapter;

/**
 * An adapter for SwipeMenuListView: tells for each row whether it may be swiped open.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /** True when the row at position may show its swipe menu. */
    public abstract boolean getSwipEnableByDirectory(int position);
}
