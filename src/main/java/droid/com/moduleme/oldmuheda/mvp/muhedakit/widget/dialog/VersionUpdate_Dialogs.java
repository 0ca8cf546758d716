/*
 * Shows a version-update message from R.layout.dialog_versionupdates with no title, a cancel
 * button and an OK button. The constructors store the message, the labels and the listener; the
 * five-argument form leaves okbtnStr null. onCreate applies these values when the dialog is first
 * shown. Clicks on any wired button are handed to the listener unchanged.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import droid.com.moduleme.R;

/**
 * 通用dialog
 */
public class VersionUpdate_Dialogs  extends Dialog implements View.OnClickListener{
    private LeaveVsDialogListener listener;
    private Context context;
    private  String dialog_version_tv,okbtnStr,calbtnStr;

    public VersionUpdate_Dialogs(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public VersionUpdate_Dialogs(Context context, int theme,String dialog_version_tv,
                                 String okbtnStr,String calbtnStr, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = dialog_version_tv;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
    }
    /**
     * Without okbtnStr, onCreate gives the OK button neither text nor a listener.
     */
    public VersionUpdate_Dialogs(Context context, int theme,String dialog_version_tv,
                                 String calbtnStr, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = dialog_version_tv;
            this.calbtnStr = calbtnStr;
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_versionupdates);
        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        mButtonOk.setVisibility(View.GONE);
        // A null okbtnStr leaves the OK button GONE and without a click listener.
        if (okbtnStr == null){
            mButtonOk.setVisibility(View.GONE);
        View line1  = findViewById(R.id. dialog_version_ok);
             line1.setVisibility(View.GONE);
        }else {
            mButtonOk.setText(okbtnStr);
            mButtonOk.setOnClickListener(this);
        }
        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);
        TextView quit_trueText = (TextView) findViewById(R.id.dialog_version_tv);
        mButtonCancel.setOnClickListener(this);
        // Cancel is made visible whatever the layout declares, so the dialog always offers a way
        // to respond.
        mButtonCancel.setVisibility(View.VISIBLE);
        // dialog_version_tv is read with toString, so it must be non-null.
        quit_trueText.setText(dialog_version_tv.toString());
    }



    @Override
    public void onClick(View v) {
        // Receives the clicked view. The listener compares its id with dialog_version_cancel or
        // dialog_version_ok.
        listener.onClick(v);
    }

    public interface LeaveVsDialogListener {
        public void onClick(View v);
    }
}
