/*
 * Static helpers for home-screen views: highlighting one tab in a group, rebuilding a row of
 * single-character badges, and collecting layouts into lists. changeViewState gives the chosen
 * LinearLayout the selected background and white text, and resets every other layout in the list.
 * The addList overloads append varargs layouts to such lists in argument order.
 */
package com.obvetix.muhedakit.util.HomeRefactor;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.MuhedaApplication;
import com.obvetix.R;

import java.util.List;

/**
 * @Description: 主页工具类
 */
public class HomeUtil {

    /**
     * 改变view状态的
     *
     * @param linearLayout linearLayout
     */
    public static void changeViewState(LinearLayout linearLayout, List<LinearLayout> mLinearList) {
        for (LinearLayout mLinearLayout : mLinearList) {
            // Layouts are matched by reference, so the selected layout must be the same instance
            // held in mLinearList; if none matches, every layout gets the unselected look.
            if (linearLayout == mLinearLayout) {
                //选中
                mLinearLayout.setBackground(MuhedaApplication.getContext().getResources().getDrawable(R.mipmap.rectangle));
                // In every layout of the list, the children at indexes 0 and 1 must be TextViews,
                // since both are cast here and in the else branch.
                TextView childAt = (TextView) mLinearLayout.getChildAt(0);
                childAt.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.white));
                TextView childAt1 = (TextView) mLinearLayout.getChildAt(1);
                childAt1.setTextColor((MuhedaApplication.getContext().getResources().getColor(R.color.white)));
            } else {
                mLinearLayout.setBackground(MuhedaApplication.getContext().getResources().getDrawable(R.mipmap.rectangle1));
                TextView childAt = (TextView) mLinearLayout.getChildAt(0);
                childAt.setTextColor(MuhedaApplication.getContext().getResources().getColor(R.color.font_black));
                TextView childAt1 = (TextView) mLinearLayout.getChildAt(1);
                childAt1.setTextColor((MuhedaApplication.getContext().getResources().getColor(R.color.text_color_upload_insurance_image)));
            }
        }
    }

    /**
     * 趋势线图
     *
     * @param viewChar   数组
     * @param mLinear    容器
     */
    public static void trendsView(LinearLayout mLinear, char[] viewChar) {

        // A null array leaves the container untouched and keeps any badges already shown, while an
        // empty array clears it and adds nothing.
        if (viewChar == null) {
            return;
        }

        mLinear.removeAllViews();

        // One TextView is added per character, in array order; for example {'A','B'} gives badge
        // 'A' followed by badge 'B'.
        for (char mChar : viewChar) {
            TextView mText = new TextView(MuhedaApplication.getContext());

            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // A 4-unit right margin on each badge spaces it from the next one.
            mLayoutParams.setMargins(0, 0, 4, 0);
            mText.setLayoutParams(mLayoutParams);

            mText.setTextColor(Color.WHITE);
            mText.setTextSize(15);
            mText.setBackground(MuhedaApplication.getContext().getDrawable(R.drawable.tv_bg));
            mText.setText(String.valueOf(mChar));
            mText.setPadding(8,5,8,5);
            mLinear.addView(mText);
        }
    }

    /**
     * 将RelativeLayout放进list
     *
     * @param list list
     * @param t    队列不定参数
     */
    public static void addList(List<RelativeLayout> list, RelativeLayout... t) {
        // Items are appended in argument order; with no arguments the list is unchanged.
        for (RelativeLayout relativeLayout : t) {
            list.add(relativeLayout);
        }
    }


    /**
     * 将LinearLayout放进list
     *
     * @param list list
     * @param t    队列不定参数
     */
    public static void addList(List<LinearLayout> list, LinearLayout... t) {
        for (LinearLayout linearLayout : t) {
            list.add(linearLayout);
        }
    }

}
