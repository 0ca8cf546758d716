package com.example.module_old.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.module_old.R;

/**
 * Base of the module's screens. Their layouts carry the common title bar (title_text, back_lin);
 * these helpers fill it.
 */
public class BaseActivity extends FragmentActivity {

    /** Shows the text in the title bar's centre. */
    public void setCenterTitle(String title) {
        TextView titleText = (TextView) findViewById(R.id.title_text);
        if (titleText != null) {
            titleText.setText(title);
            titleText.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the title bar's back button, which closes the screen. */
    public void setLeftBlack() {
        LinearLayout back = (LinearLayout) findViewById(R.id.back_lin);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
