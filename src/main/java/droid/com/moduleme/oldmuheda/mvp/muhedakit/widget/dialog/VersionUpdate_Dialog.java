/*
 * Shows a version-update prompt from R.layout.dialog_versionupdate with a title, a message, a
 * cancel button and an optional OK button. The two full constructors choose the form: the
 * seven-argument one sets an OK label, and the six-argument one leaves okbtnStr null. onCreate,
 * run when the dialog is first shown, hides the OK button when the label is null and otherwise
 * labels it and wires it up. Every click goes to the listener.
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
public class VersionUpdate_Dialog extends Dialog implements View.OnClickListener {
    private LeaveVsDialogListener listener;
    private Context context;
    private String dialog_version_tv, okbtnStr, calbtnStr,titles;

    public VersionUpdate_Dialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public VersionUpdate_Dialog(Context context, int theme, String dialog_version_tv,
                                String okbtnStr, String calbtnStr, String titles,LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = dialog_version_tv;
        this.okbtnStr = okbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
        this.titles = titles;
    }

    /**
     * Leaves okbtnStr null, so onCreate hides the OK button and shows only the cancel button.
     */
    public VersionUpdate_Dialog(Context context, int theme, String dialog_version_tv,
                                String calbtnStr, String titles, LeaveVsDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.dialog_version_tv = dialog_version_tv;
        this.calbtnStr = calbtnStr;
        this.calbtnStr = calbtnStr;
        this.listener = listener;
        this.titles = titles;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_versionupdate);

        Button mButtonOk = (Button) findViewById(R.id.dialog_version_ok);
        // A null label means there is no OK action. The button is set GONE and gets no listener,
        // so it takes no space and cannot be clicked.
        if (okbtnStr == null) {
            mButtonOk.setVisibility(View.GONE);
            View line1 = findViewById(R.id.dialog_version_ok);
            line1.setVisibility(View.GONE);
        } else {
            mButtonOk.setText(okbtnStr);
            mButtonOk.setOnClickListener(this);
        }
        Button mButtonCancel = (Button) findViewById(R.id.dialog_version_cancel);
        mButtonCancel.setText(calbtnStr);
        TextView quit_trueText = (TextView) findViewById(R.id.dialog_version_tv);
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(titles);
        mButtonCancel.setOnClickListener(this);
        // dialog_version_tv is read with toString, so it must be non-null. titles is passed to
        // setText as it is.
        quit_trueText.setText(dialog_version_tv.toString());
    }



    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface LeaveVsDialogListener {
        public void onClick(View v);
    }
}
