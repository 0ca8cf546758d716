// Stand-in for com.allen.library.SuperTextView (the SuperTextView library, not served): a row with a
// left icon (at most 48dp square), left text over a left-bottom text, a centre text and a right text; only the members
// this project calls, and the row texts a layout sets (app:sLeftTextString, sCenterTextString, sRightTextString).
package com.allen.library;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class SuperTextView extends RelativeLayout {

    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView leftBottomText;
    private final TextView centerText;
    private final TextView rightText;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        leftIcon = new ImageView(context);
        leftIcon.setId(generateViewId());
        int iconSize = Math.round(48 * context.getResources().getDisplayMetrics().density); // at most 48dp square
        leftIcon.setAdjustViewBounds(true);
        leftIcon.setMaxWidth(iconSize);
        leftIcon.setMaxHeight(iconSize);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_LEFT);
        iconParams.addRule(CENTER_VERTICAL);
        addView(leftIcon, iconParams);

        LinearLayout leftColumn = new LinearLayout(context);
        leftColumn.setOrientation(LinearLayout.VERTICAL);
        leftText = new TextView(context);
        leftBottomText = new TextView(context);
        leftBottomText.setVisibility(GONE);
        leftColumn.addView(leftText);
        leftColumn.addView(leftBottomText);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(RIGHT_OF, leftIcon.getId());
        leftParams.addRule(CENTER_VERTICAL);
        addView(leftColumn, leftParams);

        centerText = new TextView(context);
        centerText.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        centerParams.addRule(CENTER_IN_PARENT);
        addView(centerText, centerParams);

        rightText = new TextView(context);
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        rightParams.addRule(CENTER_VERTICAL);
        addView(rightText, rightParams);

        if (attrs != null) {
            // Only the three row texts are read from a layout, unlike the library, whose other
            // attributes such as icons, colours and sizes have no effect here.
            android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, com.obvetix.R.styleable.SuperTextView);
            leftText.setText(a.getString(com.obvetix.R.styleable.SuperTextView_sLeftTextString));
            centerText.setText(a.getString(com.obvetix.R.styleable.SuperTextView_sCenterTextString));
            rightText.setText(a.getString(com.obvetix.R.styleable.SuperTextView_sRightTextString));
            a.recycle();
        }
    }

    public SuperTextView setLeftString(CharSequence text) {
        leftText.setText(text);
        return this;
    }

    public SuperTextView setLeftBottomString(CharSequence text) {
        leftBottomText.setText(text);
        leftBottomText.setVisibility(text == null || text.length() == 0 ? GONE : VISIBLE);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        centerText.setText(text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        rightText.setText(text);
        return this;
    }

    public SuperTextView setLeftTextIsBold(boolean bold) {
        leftText.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        return this;
    }

    public ImageView getLeftIconIV() {
        return leftIcon;
    }
}
