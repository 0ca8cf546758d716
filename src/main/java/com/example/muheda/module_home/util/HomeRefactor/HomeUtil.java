/*
 * Provides static helpers for home-screen views that draw their resources and context from
 * BaseApplication. One highlights a single LinearLayout in a group, two append views to lists, and
 * one renders a char array as a row of boxed single-character TextViews.
 */
package com.example.muheda.module_home.util.HomeRefactor;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_home.R;

import java.util.List;

public class HomeUtil {
    /**
     * Matches by reference. The chosen layout gets the rectangle background and white text on
     * children 0 and 1, and every other layout gets rectangle1 with font_black and the
     * upload-insurance text color. If linearLayout is not in the list, all entries take the
     * unselected style. Each layout needs TextViews at child 0 and 1.
     */
    public static void changeViewState(LinearLayout linearLayout, List<LinearLayout> mLinearList) {
        for (LinearLayout mLinearLayout : mLinearList) {
            if (linearLayout == mLinearLayout) {
                mLinearLayout.setBackground(BaseApplication.getInstance().getContext().getResources().getDrawable(R.mipmap.rectangle));
                ((TextView) mLinearLayout.getChildAt(0)).setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.white));
                ((TextView) mLinearLayout.getChildAt(1)).setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.white));
            } else {
                mLinearLayout.setBackground(BaseApplication.getInstance().getContext().getResources().getDrawable(R.mipmap.rectangle1));
                ((TextView) mLinearLayout.getChildAt(0)).setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.font_black));
                ((TextView) mLinearLayout.getChildAt(1)).setTextColor(BaseApplication.getInstance().getContext().getResources().getColor(R.color.text_color_upload_insurance_image));
            }
        }
    }
    /**
     * Appends in argument order; with no varargs the list is unchanged.
     */
    public static void addList(List<RelativeLayout> list, RelativeLayout... t){
        for (RelativeLayout t1 : t) list.add(t1);
    }
    public static void addList(List<LinearLayout> list, LinearLayout... t){
        for (LinearLayout t1 : t) list.add(t1);
    }
    /**
     * A null array leaves existing children untouched, while an empty array just clears the row.
     * For example, "123".toCharArray() yields three TextViews "1", "2" and "3", each with a 4 px
     * right margin.
     */
    public static void trendsView(LinearLayout Line_Trend, char[] charC) {
        if (charC != null) {
            // Clearing first makes repeated calls replace the row rather than append to it.
            Line_Trend.removeAllViews();
            for (char c : charC) {
                TextView textView = new TextView(BaseApplication.getContext());
                LinearLayout.LayoutParams LayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams.setMargins(0, 0, 4, 0);
                textView.setLayoutParams(LayoutParams);
                textView.setTextColor(Color.WHITE);  //这是文本框字体颜色
                textView.setTextSize(15);  //这是文本框字体大小
                textView.setBackground(BaseApplication.getContext().getDrawable(R.drawable.tv_bg));
                textView.setText(String.valueOf(c));
                textView.setPadding(8, 5, 8, 5);
                Line_Trend.addView(textView);
            }
        }
    }
}
