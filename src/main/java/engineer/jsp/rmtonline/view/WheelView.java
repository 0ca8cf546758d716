/*
 * A vertical picker wheel that draws adapter strings as a column, with the current item in a
 * highlighted middle row and an optional label beside it. Drags from WheelViewGestureListener move
 * the column through applyScrollDelta. Flings and scroll() instead start the Scroller and post
 * MESSAGE_SCROLL to WheelViewScrollHandler, which feeds each step to applyScrollDelta. When that
 * animation ends, finishScrolling runs a MESSAGE_JUSTIFY animation that snaps to a whole item, and
 * stopScrolling then drops the text layouts. These paths share currentItem, scrollingOffset,
 * lastScrollOffset and isScrolling; layouts are rebuilt lazily in measureWidth or onDraw.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import engineer.jsp.rmtonline.adapter.FragmentAdapter;
import engineer.jsp.rmtonline.adapter.WheelAdapter;
import engineer.jsp.rmtonline.application.RmtApp;
import engineer.jsp.rmtonline.util.ResourceHelper;

import java.util.LinkedList;
import java.util.List;

public class WheelView extends View {

    static final int MESSAGE_SCROLL = 0;
    private static final int MESSAGE_IDLE = 1;

    private static final int SCROLL_DURATION = 400;
    /**
     * Has the same value as MESSAGE_IDLE; WheelViewScrollHandler treats every message other than
     * MESSAGE_SCROLL as the snap animation.
     */
    private static final int MESSAGE_JUSTIFY = 1;
    private static final int ITEM_TEXT_COLOR = 0xE0000000;
    /**
     * Extra spacing between text lines in dp. It sets the pixel height of each row and is also
     * subtracted in computeLayoutHeight.
     */
    private static final int LINE_PADDING_DP = 18;
    private static final int TEXT_SIZE_DP = 15;
    private static final int TEXT_Y_OFFSET = 3;
    private static final int ITEM_MARGIN = 10;
    private static final int LABEL_MARGIN = 8;
    private static final int TEXT_X_OFFSET = 5;
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static int LABEL_COLOR = 0xE0000000;

    private static final int[] GRADIENT_COLORS = new int[3];
    WheelAdapter adapter = null;
    int currentItem = 0;
    /**
     * Pixel shift of the column from its rest position, positive when the content has moved down.
     * After applyScrollDelta it is the remainder below one row, except past the ends of a
     * non-cyclic list.
     */
    int scrollingOffset;
    boolean isScrolling;
    Scroller scroller;
    /**
     * Last Scroller Y value consumed by WheelViewScrollHandler, so that each message applies only
     * the change since the previous one.
     */
    int lastScrollOffset;
    private TextPaint itemPaint;
    private TextPaint labelPaint;
    private StaticLayout itemsLayout;
    private StaticLayout labelLayout;
    private StaticLayout selectedItemLayout;
    private GradientDrawable topShadow;
    private GradientDrawable bottomShadow;
    private Drawable selectionDrawable;
    private int itemWidth = 0;
    private int labelWidth = 0;
    private String label;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Cached row pitch in pixels; it stays zero until getItemHeight can measure it from
     * itemsLayout.
     */
    private int itemHeight = 0;
    boolean cyclic = true;
    private GestureDetector gestureDetector;
    private List<FragmentAdapter.ActionListener> changingListeners = new LinkedList<FragmentAdapter.ActionListener>();
    private List<FragmentAdapter.ActionListener> scrollingListeners = new LinkedList<FragmentAdapter.ActionListener>();
    private String LOG_TAG = "WheelView";
    Handler scrollHandler;
    private boolean dirty = false;
    private GestureDetector.SimpleOnGestureListener gestureListener = new WheelViewGestureListener(this);

    public WheelView(Context context) {
        super(context);
        scrollHandler = new WheelViewScrollHandler(this);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollHandler = new WheelViewScrollHandler(this);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollHandler = new WheelViewScrollHandler(this);
        init(context);
    }

    /**
     * Natural height: visibleItems rows, minus the top and bottom text offsets and one line of
     * padding. For example, 40px rows, 5 items and density 2 give 200 - 6 - 36 = 158. The result
     * is never below the suggested minimum, and it is 0 without a layout.
     */
    private int computeLayoutHeight(Layout layout) {
        int height = 0;
        if (layout == null) return height;
        int textExtraPadding = (int) (getResources().getDisplayMetrics().density * LINE_PADDING_DP);
        height = getItemHeight() * visibleItems - TEXT_Y_OFFSET * 2 - textExtraPadding;

        return Math.max(height, getSuggestedMinimumHeight());
    }

    /**
     * Text for any position. It is null without items or, in non-cyclic mode, outside 0..count-1.
     * Cyclic positions wrap: with 10 items, -3 gives item 7 and 12 gives item 2.
     */
    private String getItemText(int offset) {
        String result = null;
        if (adapter != null && adapter.getItemsCount() != 0) {
            int itemsCount = adapter.getItemsCount();
            if(offset>=0 && offset<itemsCount || cyclic) {
                while (offset < 0) {
                    offset += itemsCount;
                }
                offset = offset % itemsCount;
                result = adapter.getItem(offset);
            }
        }

        return result;
    }

    /**
     * Builds the newline-separated text for itemsLayout: visibleItems/2+1 lines on each side of
     * currentItem, which is seven lines for five visible items. The extra row above and below can
     * then scroll into view. Missing items become empty lines so the rows stay aligned.
     */
    private String buildItemsText(boolean useScrollIndicators) {
        StringBuilder result = new StringBuilder();

        int height = visibleItems / 2 + 1;
        for (int i = currentItem - height; i <= currentItem + height; i++) {

            // When not scrolling, the middle line is left blank because selectedItemLayout draws
            // the current item over it in labelPaint.
            if (useScrollIndicators || i != currentItem) {
                String line = getItemText(i);
                if (line != null) {
                    result.append(line);
                }
            }

            if (i < currentItem + height) {
                result.append("\n");
            }
        }
        return result.toString();
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (FragmentAdapter.ActionListener listener : changingListeners) {

        }
    }

    private void init(Context context) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
        scroller = new Scroller(context);
    }

    /**
     * Shades one item slot at the top and one at the bottom of the view.
     */
    private void drawShadows(Canvas canvas) {
        topShadow.setBounds(0, 0, getWidth(), getHeight() / visibleItems);
        topShadow.draw(canvas);
        bottomShadow.setBounds(0, getHeight() - getHeight() / visibleItems, getWidth(), getHeight());
        bottomShadow.draw(canvas);
    }

    /**
     * Adds a pixel delta to scrollingOffset and turns each whole row it contains into a change of
     * currentItem of opposite sign. With 40px rows, offset 95 at item 5 becomes item 3 with 15px
     * left over. Cyclic mode wraps the index. A non-cyclic drag clamps the index at the ends but
     * keeps the excess as offset, so finishScrolling can spring back. Otherwise the index is
     * simply clamped.
     */
    void applyScrollDelta(int scrollDelta) {

        scrollingOffset += scrollDelta;
        int itemsDelta = scrollingOffset / getItemHeight();

        int newCurrentItem = currentItem - itemsDelta;
        if (cyclic && adapter.getItemsCount() > 0) {
            while (newCurrentItem < 0) {
                newCurrentItem += adapter.getItemsCount();
            }
            newCurrentItem %= adapter.getItemsCount();
        } else if (isScrolling) {

            if (newCurrentItem < 0) {
                itemsDelta = currentItem;
                newCurrentItem = 0;
            } else if (newCurrentItem >= adapter.getItemsCount()) {
                itemsDelta = currentItem - adapter.getItemsCount() + 1;
                newCurrentItem = adapter.getItemsCount() - 1;
            }
        } else {

            newCurrentItem = Math.min(Math.max(newCurrentItem, 0), adapter.getItemsCount() - 1);
        }

        // Saved because setCurrentItem calls clearLayouts, which resets scrollingOffset to zero;
        // the remainder is restored below.
        int offset = scrollingOffset;
        if (newCurrentItem != currentItem) {
            setCurrentItem(newCurrentItem, false);
        } else {
            invalidate();
        }

        scrollingOffset = offset - itemsDelta * getItemHeight();
        // Folds a large positive offset back to at most twice the view height: with a 200px view,
        // 450 becomes 250.
        if (scrollingOffset > getHeight()) {
            scrollingOffset = scrollingOffset % getHeight() + getHeight();
        }
    }

    /**
     * Returns the view width and, as a side effect, sets itemWidth, labelWidth and the layouts,
     * which both onMeasure and onDraw rely on. Item width is estimated as the current item's
     * character count times the width of a "0", plus ITEM_MARGIN: four characters at 9px give 46.
     */
    private int measureWidth(int fitWidth, int mode) {

        // The paints must exist before any text is measured.
        initPaints();

        WheelAdapter adapter = getAdapter();
        int stringLen = 0;
        if(adapter != null) {
            String str = adapter.getItem(currentItem);
            if(str == null) {
                str = null;
            }
            stringLen = (str != null ? str.length() : 0);
        }

        if (stringLen > 0) {
            float textWidth = (float) Math.ceil(Layout.getDesiredWidth("0", itemPaint));
            itemWidth = (int) (stringLen * textWidth);
        } else {
            itemWidth = 0;
        }

        itemWidth += ITEM_MARGIN;

        labelWidth = 0;
        if (label != null && label.length() > 0) {
            labelWidth = (int) Math.ceil(Layout.getDesiredWidth(label, labelPaint));
        }

        int width = 0;
        boolean recalculate = false;
        // When a width is imposed, by EXACTLY or by AT_MOST with a natural width that does not
        // fit, the text widths are refitted below.
        if (mode == MeasureSpec.EXACTLY) {
            width = fitWidth;
            recalculate = true;
        } else {
             width = itemWidth + labelWidth + ITEM_MARGIN;

            if (labelWidth > 0) {
                width += LABEL_MARGIN;
            }


            width = Math.max(width, getSuggestedMinimumWidth());

            if (mode == MeasureSpec.AT_MOST && fitWidth < width) {
                width = fitWidth;
                recalculate = true;
            }
        }

        if (recalculate) {
            // recalculate width
            int pureWidth = width - LABEL_MARGIN - ITEM_MARGIN;
            if (pureWidth <= 0) {
                itemWidth = labelWidth = 0;
            }
            // The space left after both margins is shared in proportion: width 100 leaves 82, so
            // an item of 46 and a label of 30 become 49 and 33. Without a label, the item also
            // takes the label margin.
            if (labelWidth > 0) {
                itemWidth = (int) ((double) itemWidth * pureWidth / (itemWidth + labelWidth));
                labelWidth = pureWidth - itemWidth;
            } else {
                itemWidth = pureWidth + LABEL_MARGIN;
            }
        }

        // Layouts are built only for a positive width; onDraw skips the text otherwise.
        if(itemWidth > 0) {
            createLayouts(itemWidth, labelWidth);
        }
        return width;
    }

    private void notifyScrollStarted() {
        for (FragmentAdapter.ActionListener listener : scrollingListeners) {

        }
    }

    private void drawLabels(Canvas canvas) {
        labelPaint.setColor(LABEL_COLOR);
        labelPaint.drawableState = getDrawableState();
        Rect bounds = new Rect();
        itemsLayout.getLineBounds(visibleItems / 2, bounds);

        if (labelLayout != null) {
            canvas.save();
            canvas.translate(itemsLayout.getWidth() + LABEL_MARGIN, bounds.top);
            labelLayout.draw(canvas);
            canvas.restore();
        }

        if (selectedItemLayout != null) {
            canvas.save();
            canvas.translate(0, bounds.top + scrollingOffset);
            selectedItemLayout.draw(canvas);
            canvas.restore();
        }

    }

    private void notifyScrollFinished() {
        for (FragmentAdapter.ActionListener listener : scrollingListeners) {

        }
    }

    /**
     * Cancels pending scroll and snap messages first, so only one animation loop runs at a time.
     */
    void sendScrollMessage(int message) {
        cancelScrollMessages();
        scrollHandler.sendEmptyMessage(message);
    }

    /**
     * Builds or widens the text layouts. A layout is recreated only if it is missing or wider than
     * needed; otherwise its width is raised in place. With a label, text is aligned to the
     * opposite edge, toward the label; without one it is centred. LINE_PADDING_DP of extra spacing
     * sets each row's height.
     */
    private void createLayouts(int widthItems, int widthLabel) {
        int textExtraPadding = (int) (getResources().getDisplayMetrics().density * LINE_PADDING_DP);
        if (itemsLayout == null || itemsLayout.getWidth() > widthItems) {
            itemsLayout = new StaticLayout(
                    buildItemsText(isScrolling),
                    itemPaint,
                    widthItems,
                    widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                    1.f, textExtraPadding,
                    false
            );
        } else {
            itemsLayout.increaseWidthTo(widthItems);
        }

            // While scrolling, the current item is part of itemsLayout, so the separate
            // selected-item layout is dropped and rebuilt once scrolling stops.
            if (!isScrolling && (selectedItemLayout == null || selectedItemLayout.getWidth() > widthItems)) {
                String text = getAdapter() != null ? getAdapter().getItem(currentItem) : null;

                text = (text == null ? "" : text);
                selectedItemLayout = new StaticLayout(text, labelPaint, widthItems,
                        widthLabel > 0 ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_CENTER,
                        1.f, textExtraPadding, false);
            } else if (isScrolling) {
                selectedItemLayout = null;
            } else {
                selectedItemLayout.increaseWidthTo(widthItems);
            }

        if (widthLabel > 0) {
            if (labelLayout == null || labelLayout.getWidth() > widthLabel) {
                labelLayout = new StaticLayout(
                        label,
                        labelPaint,
                        widthLabel,
                        Layout.Alignment.ALIGN_NORMAL,
                        1.f,
                        textExtraPadding,
                        false
                );
            } else {
                labelLayout.increaseWidthTo(widthLabel);
            }
        }
    }

    /**
     * Shifts the column up by one line so the extra top row is hidden, then down by
     * scrollingOffset.
     */
    private void drawItems(Canvas canvas) {
        canvas.save();

        int top = itemsLayout.getLineTop(1);
        canvas.translate(0, -top + scrollingOffset);
        itemPaint.setColor(ITEM_TEXT_COLOR);
        itemPaint.drawableState = getDrawableState();
        itemsLayout.draw(canvas);
        canvas.restore();

    }
    /**
     * Forces the item layouts to be rebuilt on the next draw and resets scrollingOffset, so
     * callers that need the offset must save it first. labelLayout and the cached itemHeight are
     * kept.
     */
    private void clearLayouts() {

        itemsLayout = null;
        selectedItemLayout = null;
        scrollingOffset = 0;
    }

    /**
     * Draws the selection band, one row tall and centred vertically in the view.
     */
    private void drawSelection(Canvas canvas) {
        int centerY = getHeight()/2;
        int offset = getItemHeight()/2;
        selectionDrawable.setBounds(0, centerY - offset, getWidth(), centerY + offset);
        selectionDrawable.draw(canvas);
    }
    /**
     * Creates each paint and drawable only once; text size is 15dp, which is 30px at density 2.
     * The background resource is set again on every call.
     */
    private void initPaints() {
        int textSize = (int) (getResources().getDisplayMetrics().density * TEXT_SIZE_DP);

        if (itemPaint == null) {
            itemPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                    | Paint.FAKE_BOLD_TEXT_FLAG);
            itemPaint.density = getResources().getDisplayMetrics().density;
            itemPaint.setTextSize(textSize);
            itemPaint.setTypeface(RmtApp.getInstance().getTypeFace());
        }

        if (labelPaint == null) {
            labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG
                    | Paint.FAKE_BOLD_TEXT_FLAG
                    | Paint.DITHER_FLAG);
            labelPaint.setTextSize(textSize);
            labelPaint.setTypeface(RmtApp.getInstance().getTypeFace());
            labelPaint.setShadowLayer(0.1f, 0, 0.1f, 0xFFC0C0C0);
        }

        if (selectionDrawable == null) {
            selectionDrawable = getContext().getResources().getDrawable(ResourceHelper.getResourceId(getContext(), "track_wheel_val"));
        }

        if (topShadow == null) {
            topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, GRADIENT_COLORS);
        }

        if (bottomShadow == null) {
            bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, GRADIENT_COLORS);
        }

            setBackgroundResource(ResourceHelper.getResourceId(getContext(), "track_wheel_bg"));

    }

    /**
     * Character count of the current item's text; 0 without an adapter or text.
     */
    private int getCurrentItemLength() {
        WheelAdapter adapter = getAdapter();
        int stringLen = 0;
        if(adapter != null) {
            String str = adapter.getItem(currentItem);
            if(str == null) {
                str = null;
            }
            stringLen = (str != null ? str.length() : 0);
        }
        return stringLen;
    }

    final int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        } else if (itemsLayout != null && itemsLayout.getLineCount() > 2) {
            itemHeight = itemsLayout.getLineTop(2) - itemsLayout.getLineTop(1);
            return itemHeight;
        }

        return getHeight() / visibleItems;
    }

    final void cancelScrollMessages() {
        scrollHandler.removeMessages(MESSAGE_SCROLL);
        scrollHandler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Starts the snap animation. The Scroller runs from 0 to the adjusted offset and
     * WheelViewScrollHandler applies its travel negated, so lastScrollOffset restarts at 0. Beyond
     * half a row the target becomes the neighbour, one pixel past the boundary so that integer
     * division in applyScrollDelta counts it. With 40px rows, offset 25 becomes -16, giving 41px:
     * one item change and 1px left over. An offset of 10 simply returns to zero.
     */
    final void finishScrolling(){
        if (adapter != null) {
            int itemHeight = lastScrollOffset = 0;
            int offset = scrollingOffset;
            itemHeight = getItemHeight();
            boolean needToIncrease = offset > 0 ? currentItem < adapter.getItemsCount() : currentItem > 0;
            if ((cyclic || needToIncrease) && Math.abs((float) offset) > (float) itemHeight / 2.f) {
                if (offset < 0){
                    offset += itemHeight + 1;
                }
                else{
                    offset -= itemHeight + 1;
                }

            }
            // Offsets of one pixel or less are not animated; scrolling just stops.
            if (Math.abs(offset) > 1) {
                scroller.startScroll(0, 0, 0, offset, SCROLL_DURATION);
                sendScrollMessage(MESSAGE_JUSTIFY);
            } else {
                stopScrolling();
            }
        }
    }
    /**
     * Setting isScrolling makes later layouts include the current item in itemsLayout.
     */
    final void startScrolling() {
        if (!isScrolling) {
            isScrolling = true;
            for (FragmentAdapter.ActionListener listener: scrollingListeners){

            }
        }
    }
    /**
     * Clears the layouts and redraws on every call, scrolling or not, so the selected-item layout
     * is rebuilt at rest.
     */
    final void stopScrolling() {
        if (isScrolling) {
            for (FragmentAdapter.ActionListener listener: scrollingListeners){

            }
            isScrolling = false;
        }

        clearLayouts();
        invalidate();
    }

    public void addChangingListener(FragmentAdapter.ActionListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(FragmentAdapter.ActionListener listener) {
        scrollingListeners.add(listener);
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public String getLabel() {
        return label;
    }

    public int getScroolingOffset() {
        return scrollingOffset;
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Builds any missing layouts, measuring against the actual width if itemWidth was never set.
     * It then paints the text, the selection band and, last, the shadows on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (itemsLayout == null) {
            if (itemWidth == 0) {
                measureWidth(getWidth(), MeasureSpec.EXACTLY);
            } else {
                createLayouts(itemWidth, labelWidth);
            }
        }
        if (itemWidth > 0) {
            canvas.save();            // Skip padding space and hide a part of top and bottom items
            canvas.translate(TEXT_X_OFFSET, -TEXT_Y_OFFSET);
            drawItems(canvas);
            drawLabels(canvas);
            canvas.restore();
        }

        drawSelection(canvas);

        drawShadows(canvas);
    }

    /**
     * measureWidth runs first because it builds itemsLayout, which computeLayoutHeight needs for
     * the natural height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int width = measureWidth(widthSize, widthMode);

        int height;
        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize;
        } else {
            height = computeLayoutHeight(itemsLayout);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Always consumes the event. A release that the detector does not consume, such as the end of
     * a drag, snaps the wheel to an item.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getAdapter() != null) {
            if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
                finishScrolling();
            }
        }
        return true;
    }

    public void removeChangingListener(FragmentAdapter.ActionListener listener) {
        changingListeners.remove(listener);
    }

    public void removeScrollingListener(FragmentAdapter.ActionListener listener) {
        scrollingListeners.remove(listener);
    }
    /**
     * Animates from the current offset to itemsToScroll rows. The handler applies the travel
     * negated, so positive counts move toward higher indices.
     */
    public void scroll(int itemsToScroll, int time) {
        scroller.forceFinished(true);
        lastScrollOffset = scrollingOffset;
        int offset = itemsToScroll * getItemHeight();

        scroller.startScroll(0, lastScrollOffset, 0, offset - lastScrollOffset, time);
        sendScrollMessage(MESSAGE_SCROLL);
        startScrolling();
    }
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        clearLayouts();
        invalidate();
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Ignored without items. Out-of-range indices wrap in cyclic mode (with 10 items, -1 gives 9
     * and 23 gives 3) and are ignored otherwise. Animated changes go through scroll(); other
     * changes reset the offset and redraw at once.
     */
    public void setCurrentItem(int index, boolean animated) {

        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }

        if (index < 0 || index >= adapter.getItemsCount()) {
            if (cyclic) {
                while (index < 0) {
                    index += adapter.getItemsCount();
                }
                index %= adapter.getItemsCount();
            } else{
                return;
            }
        }
        if (index != currentItem) {
            if (animated) {
                scroll(index - currentItem, SCROLL_DURATION);
            } else {
                clearLayouts();

                int old = currentItem;
                currentItem = index;
                int newItem = currentItem;
                for (FragmentAdapter.ActionListener listener : changingListeners) {

                }
                invalidate();
            }
        }
    }

    public void setCyclic(boolean cycle) {
        cyclic = cycle;
        invalidate();
        clearLayouts();
    }
    /**
     * Stops the running animation before replacing the Scroller, because a Scroller's interpolator
     * is fixed when it is constructed.
     */
    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Only a changed label drops labelLayout; it is rebuilt the next time createLayouts runs.
     */
    public void setLabel(String newLabel) {
        if (label == null || !label.equals(newLabel)) {
            label = newLabel;
            labelLayout = null;
            invalidate();
        }
    }
    /**
     * Only redraws; existing layouts keep their line count until they are cleared.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }
}
