/*
 * Leaf title component showing text at the given sp size, in a colour resource resolved through
 * the application context. No layout params are set, so the parent's defaults apply when it is
 * added. creatView resets the text to a fixed string, so setText must be called afterwards.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvetix.MuhedaApplication;

/**
 * 这里我们称作具体构件
 */
public class TitleRightTextView extends TitleComponent {
    private TextView textView;
    private int size;
    private int color;
    public TitleRightTextView(Context context,int size,int color) {
        this.textView = new TextView(context);
        this.size = size;
        this.color = color;

    }
    @Override
    public View creatView() {
        textView.setText("nihao");
        textView.setTextSize(size);
        textView.setTextColor(MuhedaApplication.getInstance().getContext().getResources().getColor(color));
        return textView;
    }

    public void setText(String title) {
       this.textView.setText(title);
    }

    @Override
    public void addTitle(TitleComponent component) {

    }

    @Override
    public void rmTitle(TitleComponent component) {

    }

    @Override
    public TitleComponent getTitle(int index) {
        return null;
    }

    @Override
    public View getView() {
        return textView;
    }
}
