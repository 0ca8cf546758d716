/*
 * Shows a version-upgrade prompt with message text and buttons but no title view. Labels and the
 * listener come from the constructors and are applied in onCreate. Passing no confirm label, as
 * the five-argument constructor does, leaves the confirm button hidden, while the cancel button is
 * always made visible. Both buttons report clicks to the same listener.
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
 * intro : 版本升级
 */
public class VersionUpdate_Dialogs extends Dialog implements android.view.View.OnClickListener {

    private LeaveVsDialogListener listener;
    private String calbtnStr;
    private String okbtnStr;
    private Context context;
    private String dialog_version_tv;//提示文字

    public VersionUpdate_Dialogs(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public VersionUpdate_Dialogs(Context context, int theme, String quit_true, String okbtnStr, String calbtnStr, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = quit_true;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
    }

    /**
     * Leaves okbtnStr null, so onCreate keeps the confirm button gone.
     */
    public VersionUpdate_Dialogs(Context context, int theme, String quit_true, String calbtnStr, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = quit_true;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_versionupdates);
        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        mButtonOk.setVisibility(View.GONE);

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
        mButtonCancel.setOnClickListener(this);
        // Makes cancel visible whatever visibility the layout gives it.
        mButtonCancel.setVisibility(View.VISIBLE);
        // The message must be non-null, because toString() on null throws NullPointerException.
        quit_trueText.setText(dialog_version_tv.toString());

    }

    @Override
    public void onClick(View v) {
        // The view argument lets the listener tell the confirm and cancel buttons apart.
        listener.onClick(v);
    }

    public interface LeaveVsDialogListener {
        public void onClick(View v);
    }


}
