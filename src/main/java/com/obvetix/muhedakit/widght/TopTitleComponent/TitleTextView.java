/*
 * Leaf of the title component tree wrapping a single TextView: the constructor creates the view
 * and stores size and color, and creatView applies them each time it is called. addTitle and
 * rmTitle do nothing and getTitle returns null.
 */
package com.obvetix.muhedakit.widght.TopTitleComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.obvetix.MuhedaApplication;

public class TitleTextView extends TitleComponent{

    private TextView textView;
    private int size;
    private int color;

    public TitleTextView(Context context, int size, int color) {
        textView = new TextView(context);
        this.size = size;
        this.color = color;
    }

    @Override
    public View creatView() {
        // creatView resets the text, so a title passed to setText before this call is overwritten;
        // call setText after creatView.
        textView.setText("nihao");
        textView.setTextSize(size);
        textView.setTextColor(MuhedaApplication.getInstance().getContext().getResources().getColor(color));
        return textView;
    }
    public void setText(String title){
        textView.setText(title);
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
}
