/*
 * A title-bar leaf holding one bold TextView whose size and color are fixed at construction.
 * setText() writes straight into the view and may be called before or after creatView().
 * creatView() applies margins, size, color and fake bold to the same view and returns it, and
 * getView() returns it without restyling.
 */
package com.example.libbase.widget.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleLeftTextView extends TitleComponent {

    private TextView textView;
    private int size, color;

    public TitleLeftTextView(Context context, int size, int color) {
        textView = new TextView(context);
        this.size = size;
        this.color = color;
    }

    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels: 10 on the left, top and bottom, and none on the right.
        layoutParams.setMargins(10, 10, 0, 10);
        textView.setLayoutParams(layoutParams);
        // creatView() shows a placeholder only while no text has been set, so text from setText()
        // is kept across rebuilds.
        if (textView.getText().length() == 0) {
            textView.setText("nihao");
        }
        // setTextSize with a bare number uses scaled-pixel units.
        textView.setTextSize(size);
        textView.setTextColor(color);
        textView.getPaint().setFakeBoldText(true); //加粗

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
