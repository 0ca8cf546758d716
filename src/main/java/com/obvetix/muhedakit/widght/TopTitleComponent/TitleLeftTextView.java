/*
 * Leaf title component showing bold text with 10-pixel left, top and bottom margins, a size in sp
 * and a colour resource. creatView resets the text to a fixed string each time, so setText must be
 * called after creatView for the text to stay.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvetix.MuhedaApplication;

/**
 *
 * 这里我们称作具体构件
 */
public class TitleLeftTextView extends TitleComponent {
    private TextView textView;
    private int size;
    private int color;
    public TitleLeftTextView(Context context,int size,int color) {
        this.textView = new TextView(context);
        this.size = size;
        this.color = color;
    }
    @Override
    public View creatView() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 0, 10);
        textView.setLayoutParams(layoutParams);
        textView.setText("nihao");
        textView.setTextSize(size);
        // color is a resource id, resolved through the application context rather than the
        // constructor's context.
        textView.setTextColor(MuhedaApplication.getInstance().getContext().getResources().getColor(color));
        // Fake bold draws a heavier stroke with the current typeface, so no bold font is needed.
        textView.getPaint().setFakeBoldText(true);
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
