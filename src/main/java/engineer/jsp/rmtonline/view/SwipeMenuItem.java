/*
 * Holds the settings of one swipe-menu button. SwipeMenuListView reads them only while it builds a
 * row's button strip, so later changes to an item do not reach rows already built.
 */
package engineer.jsp.rmtonline.view;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a row's swipe menu: background, width, title and its colour and size (px).
 */
public class SwipeMenuItem {

    private final Context context;
    /**
     * When this is null the button is drawn with no background.
     */
    private Drawable background;
    /**
     * The width in pixels. The widths added together set the menu strip's width, which is how far
     * a row scrolls when it opens. A width of 0 gives a button that cannot be seen.
     */
    private int width;
    private String title;
    /**
     * This is an ARGB colour passed to setTextColor. The default of 0 is fully transparent, so a
     * title stays invisible unless a colour is set.
     */
    private int titleColor;
    /**
     * The size is in pixels. A value of 0 or less leaves the TextView's default text size.
     */
    private int titleSize;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleSize() {
        return titleSize;
    }
}
