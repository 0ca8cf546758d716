/*
 * A title-bar leaf holding one TextView styled with the size and color given at construction.
 * Unlike the left variant, it sets no layout params or bold, so the parent's defaults apply.
 * setText() may come before or after creatView(), and getView() returns the same view.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class TitleRightTextView extends TitleComponent {

    private TextView textView;
    private int size, color;

    public TitleRightTextView(Context context, int size, int color) {
        textView = new TextView(context);
        this.size = size;
        this.color = color;
    }

    @Override
    public View creatView() {
        // creatView() shows a placeholder only while no text has been set, so text from setText()
        // is kept across rebuilds.
        if (textView.getText().length() == 0) {
            textView.setText("nihao");
        }
        // A bare number here is taken in scaled-pixel units.
        textView.setTextSize(size);
        textView.setTextColor(color);
        return textView;
    }

    public void setText(String s) {
        textView.setText(s);
    }

    @Override
    public void addTitle(TitleComponent titleComponent) {
    }

    @Override
    public void rmTitle(TitleComponent titleComponent) {
    }

    @Override
    public TitleComponent getTitle(int i) {
        return null;
    }

    @Override
    public View getView() {
        return textView;
    }
}
