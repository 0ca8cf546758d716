/*
 * Shows a version-update prompt with a title, message text and up to two buttons, all taken from
 * constructor strings and applied in onCreate. Passing no confirm label, as the six-argument
 * constructor does, hides the confirm button so only cancel remains. Clicks on either button go to
 * one listener, which can tell them apart by the view id.
 */
package com.example.libbase.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.libbase.R;

/**
 * intro : 版本更新时
 */
public class VersionUpdate_Dialog extends Dialog implements android.view.View.OnClickListener {

    private LeaveVsDialogListener listener;
    private String calbtnStr;
    private String okbtnStr;
    private Context context;
    private String titles;
    private String dialog_version_tv;//提示文字

    public VersionUpdate_Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public VersionUpdate_Dialog(Context context, int theme, String quit_true, String okbtnStr, String calbtnStr, String title, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = quit_true;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
        this.titles = title;
    }


    /**
     * Leaves okbtnStr null, which onCreate uses as the signal to hide the confirm button.
     */
    public VersionUpdate_Dialog(Context context, int theme, String quit_true, String calbtnStr, String title, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = quit_true;
        this.calbtnStr = calbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
        this.titles = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versionupdate);
        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        // A null label hides the button with GONE, so it takes no layout space and gets no click
        // listener.
        if (okbtnStr == null) {
            mButtonOk.setVisibility(View.GONE);
            View line1 = (View) findViewById(R.id.dialog_version_ok);
            line1.setVisibility(View.GONE);
        } else {
            mButtonOk.setText(okbtnStr);
            mButtonOk.setOnClickListener(this);
        }

        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);

        //提示文字
        TextView quit_trueText = (TextView) findViewById(R.id.dialog_version_tv);

        TextView title = (TextView) findViewById(R.id.title);

        // Title is passed straight to setText, so a null title does not throw here.
        title.setText(titles);
        mButtonCancel.setOnClickListener(this);


        // The message must be non-null, because toString() on null throws NullPointerException.
        quit_trueText.setText(dialog_version_tv.toString());


    }

    @Override
    public void onClick(View v) {
        // Both buttons end up here; the view argument tells the listener which one was pressed.
        listener.onClick(v);
    }

    public interface LeaveVsDialogListener {
        public void onClick(View v);
    }


}
