/*
 * A leaf title element that wraps one TextView, styles it in creatView() and hands the same
 * instance back from getView(). It holds no children, so addTitle() and rmTitle() do nothing and
 * getTitle() returns null for any index.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TitleTextView extends TitleComponent {
    private TextView textView;
    private int size;
    private int color;
    private Context context;
    public TitleTextView(Context context, int size, int color) {
        this.textView = new TextView(context);
        this.size=size;
        this.color=color;
        this.context=context;
    }

    @Override
    public View creatView() {
        // creatView() shows a placeholder only while no text has been set, so text from setText()
        // is kept across rebuilds.
        if (textView.getText().length() == 0) {
            textView.setText("nihao");
        }
        textView.setTextSize(size);
        // color is a color resource id and is resolved through the resources here, while
        // setTextColor() below takes a ready color value.
        textView.setTextColor(context.getResources().getColor(color));
        return textView;
    }

    @Override
    public void addTitle(TitleComponent titleComponent) {

    }

    @Override
    public void rmTitle(TitleComponent titleComponent) {

    }

    @Override
    public TitleComponent getTitle(int index) {
        return null;
    }

    @Override
    public View getView() {
        return textView;
    }

    public void setText(String title){
        textView.setText(title);
    }

    /**
     * The next creatView() call reapplies the constructor's resource color, so a color set here
     * lasts only until the view is rebuilt.
     */
    public void setTextColor(int color){
        textView.setTextColor(color);
    }
}
