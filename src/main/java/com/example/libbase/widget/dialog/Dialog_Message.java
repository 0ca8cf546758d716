/*
 * A two-button message dialog. The constructor stores the message and the button labels.
 * onCreate(), which runs on the first show(), inflates dialog_message and applies them. Both
 * buttons report to this dialog's onClick(), which passes the clicked view on to the caller's
 * listener.
 */
package com.example.libbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.libbase.R;

public class Dialog_Message extends Dialog implements View.OnClickListener {
    private Context context;

    private String dialog_version_tv;
    private String okbtnStr;
    private String calbtnStr;
    private String titles;
    private LeaveVsDialogListener listener;

    public Dialog_Message(Context context, int theme) {
        super(context, theme);
        this.context = context;

    }

    /**
     * quit_true is the message text. The title argument is stored in titles.
     */
    public Dialog_Message(Context context, int theme, String quit_true, String okbtnStr, String calbtnStr,String title,LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = quit_true;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
        this.titles=title;


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The views exist only after the layout is set, so every findViewById() below must come
        // after this call.
        setContentView(R.layout.dialog_message);
        //添加确认按钮点击事件
        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);

        mButtonOk.setText(okbtnStr);
        mButtonOk.setOnClickListener(this);
        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);
        TextView quit_trueText = (TextView) findViewById(R.id.dialog_version_tv);

        //添加取消按钮点击事件
        mButtonCancel.setOnClickListener(this);

        // The message string must be non-null by the time the dialog is shown, since toString() is
        // called on it.
        quit_trueText.setText(dialog_version_tv.toString());
    }


    @Override
    public void onClick(View v) {
        // The listener tells OK from cancel by v.getId() (dialog_version_ok or
        // dialog_version_cancel). The dialog never dismisses itself, so the listener has to.
        listener.onClick(v);
    }

    public interface LeaveVsDialogListener {
        void onClick(View v);
    }
}
