/*
 * Wraps every row of the user's adapter in a RowLayout: the row's own view at full width, with a
 * horizontal strip of menu buttons placed just past its right edge. Scrolling the row left shows
 * the strip. Each down event records the start point, closes every other open row and remembers
 * the touched row and its current scroll. A mostly horizontal move beyond touch slop, on a row
 * that allows it, becomes a swipe that the list takes from the row's child views. On up or cancel,
 * the row snaps open if more than half the menu shows and closes otherwise.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import engineer.jsp.rmtonline.adapter.BaseSwipeAdapter;

/**
 * A ListView whose rows open a menu (SwipeMenuCreator) when swiped to the left. Rows the adapter
 * (a BaseSwipeAdapter) does not allow to swipe stay closed. A tap on a menu button reports the row,
 * the menu and the button's index; the row closes unless the listener answers true.
 */
public class SwipeMenuListView extends ListView {

    /**
     * The position is the row's position as reported by ListView's pointToPosition. The index is
     * the button's place in SwipeMenu's order. Returning true leaves the row open.
     */
    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * The creator runs once for each new RowLayout. Recycled rows keep the menu they were built
     * with.
     */
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;
    /**
     * This is the unwrapped adapter. swipeEnabled asks it about each row, and setMenuCreator wraps
     * it again.
     */
    private ListAdapter userAdapter;
    /**
     * The number of pixels a finger must move sideways before a move counts as a swipe. The value
     * is scaled to screen density.
     */
    private final int touchSlop;

    private float downX;
    private float downY;
    /**
     * Becomes INVALID_POSITION when the down misses every row. touchRow is then null, so no swipe
     * can start.
     */
    private int touchPosition = INVALID_POSITION;
    private RowLayout touchRow;
    /**
     * Once set, this stays true until up or cancel, so every later move of the gesture drives the
     * row.
     */
    private boolean swiping;
    /**
     * The row's scrollX at the down event. Dragging an open row therefore continues from its open
     * offset instead of jumping back to 0.
     */
    private int startScroll;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        // If an adapter is already set, it is wrapped again so that rows built from now on get
        // menus from the new creator.
        if (userAdapter != null) {
            super.setAdapter(new MenuAdapter(userAdapter));
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        userAdapter = adapter;
        // A null adapter is passed through as null, which empties the list. userAdapter also
        // becomes null, so every row counts as swipeable.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Adapters that are not a BaseSwipeAdapter allow every row to swipe. A BaseSwipeAdapter
     * decides row by row.
     */
    private boolean swipeEnabled(int position) {
        return !(userAdapter instanceof BaseSwipeAdapter)
                || ((BaseSwipeAdapter) userAdapter).getSwipEnableByDirectory(position);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The down is recorded here as well, because a clickable child that takes the down keeps
        // it from reaching onTouchEvent. If onTouchEvent also sees it, startTouch runs a second
        // time with the same result.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            startTouch(ev);
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            // the row's own views (clickable) had the touch so far: the swipe takes it from them
            return true;
        }
        // Any other event goes to ListView's own interception, which handles vertical scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A swipe starts only when a row lies under the down, the sideways distance passes touchSlop,
     * it beats the vertical distance, and the row allows swiping. For example, with a slop of 16,
     * dx = -30 and dy = 10 start a swipe, while dx = -30 and dy = 40 leave the list to scroll.
     * Either direction qualifies, so dragging right on an open row works too.
     */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        if (!swiping && touchRow != null && Math.abs(dx) > touchSlop
                && Math.abs(dx) > Math.abs(ev.getY() - downY) && swipeEnabled(touchPosition)) {
            swiping = true;
            // This keeps the list's parents from taking the rest of the gesture.
            requestDisallowInterceptTouchEvent(true);
        }
        return swiping;
    }

    private void startTouch(MotionEvent ev) {
        downX = ev.getX();
        downY = ev.getY();
        swiping = false;
        // pointToPosition gives a position. Subtracting the first visible position turns it into
        // the index among the current children.
        int position = pointToPosition((int) downX, (int) downY);
        View child = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        // A touch elsewhere closes the row that is open.
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            // The touched row is left as it is, so its open menu stays usable and a tap can reach
            // its buttons.
            if (c instanceof RowLayout && c != child) {
                ((RowLayout) c).close();
            }
        }
        touchPosition = position;
        // A child that is not a RowLayout, or no child at all, leaves touchRow null, and no swipe
        // can start.
        touchRow = child instanceof RowLayout ? (RowLayout) child : null;
        startScroll = touchRow == null ? 0 : touchRow.getScrollX();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (startsSwipe(ev)) {
                    // Dragging left (a negative dx) raises scrollX. With startScroll 0 and a 200
                    // px menu, dx = -80 scrolls to 80, and dx = -300 is clamped to 200.
                    touchRow.swipeTo(startScroll - (ev.getX() - downX));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row snaps to the nearer end. With a 200 px menu, a scrollX of 120 opens
                    // it and 90 closes it. Returning true keeps ListView from treating the gesture
                    // as an item click.
                    if (touchRow.getScrollX() > touchRow.menuWidth() / 2) {
                        touchRow.open();
                    } else {
                        touchRow.close();
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // Anything that is not a swipe, such as vertical scrolling and item clicks, is left to
        // ListView.
        return super.onTouchEvent(ev);
    }

    /** Wraps each row of the user's adapter with its menu. */
    private class MenuAdapter extends android.widget.BaseAdapter {
        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            // Changes reported by the user's adapter are passed on, so the list redraws when that
            // adapter notifies.
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            });
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        /**
         * The wrapper reports the same view types as the user's adapter. A recycled RowLayout is
         * then handed back for the same type, so its content suits the user's getView.
         */
        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        /**
         * A recycled row is closed first, so it cannot show an open menu left over from the item
         * it showed before. Its old content goes to the user's adapter as convertView. A new row
         * builds its menu once; without a creator the menu is empty, has a width of 0, and the row
         * cannot open.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RowLayout row;
            if (convertView instanceof RowLayout) {
                row = (RowLayout) convertView;
                row.close();
                row.bind(position, adapter.getView(position, row.content, parent));
            } else {
                SwipeMenu menu = new SwipeMenu(getContext());
                if (menuCreator != null) {
                    menuCreator.create(menu);
                }
                row = new RowLayout(getContext(), menu);
                row.bind(position, adapter.getView(position, null, parent));
            }
            return row;
        }
    }

    /** A row: the user's view full width, the menu laid out to its right, shown by scrolling. */
    private class RowLayout extends ViewGroup {
        /**
         * The menu is kept for the row's whole life. Rebinding changes only the content and the
         * position.
         */
        final SwipeMenu menu;
        final ViewGroup menuView;
        View content;
        /**
         * bind updates this value, so a button click reports the item the row shows now, not the
         * one it was built for.
         */
        int position;

        RowLayout(Context context, SwipeMenu menu) {
            super(context);
            this.menu = menu;
            menuView = new android.widget.LinearLayout(context);
            // Each item becomes a centred TextView that is the item's width in pixels and fills
            // the row's height.
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView button = new TextView(context);
                button.setGravity(Gravity.CENTER);
                button.setText(item.getTitle());
                button.setTextColor(item.getTitleColor());
                if (item.getTitleSize() > 0) {
                    button.setTextSize(TypedValue.COMPLEX_UNIT_PX, item.getTitleSize());
                }
                button.setBackground(item.getBackground());
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no listener, or when the listener returns false, the row closes
                        // after the click.
                        boolean keepOpen = menuItemClickListener != null
                                && menuItemClickListener.onMenuItemClick(position, RowLayout.this.menu, index);
                        if (!keepOpen) {
                            close();
                        }
                    }
                });
                menuView.addView(button, new android.widget.LinearLayout.LayoutParams(item.getWidth(),
                        LayoutParams.MATCH_PARENT));
            }
            // The strip is added first. bind later inserts the content at index 0, in front of it.
            addView(menuView);
        }

        void bind(int position, View view) {
            this.position = position;
            // If the adapter returns the same view, nothing changes. A different view replaces the
            // old content, and the menu strip stays as it is.
            if (content != view) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view, 0);
            }
        }

        /**
         * The value is 0 until the row has been measured, and it is 0 for an empty menu. Otherwise
         * it is the sum of the item widths, because the strip is measured with no width limit.
         */
        int menuWidth() {
            return menuView.getMeasuredWidth();
        }

        /**
         * The scroll is clamped to the range from 0 to menuWidth, so a drag can neither pass the
         * fully open point nor move the row right.
         */
        void swipeTo(float x) {
            scrollTo((int) Math.max(0, Math.min(menuWidth(), x)), 0);
        }

        void open() {
            scrollTo(menuWidth(), 0);
        }

        void close() {
            scrollTo(0, 0);
        }

        /**
         * The content gets the row's full width and its own height. The menu is then measured at
         * that height with no width limit. The row reports only the content's size, so the strip
         * lies outside the row's bounds. The content must already be bound before this runs.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The strip starts at the row's right edge. With a 480 px row and a 200 px menu it
            // covers 480 to 680, and a scrollX of 200 brings it fully into view.
            menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
        }
    }
}
