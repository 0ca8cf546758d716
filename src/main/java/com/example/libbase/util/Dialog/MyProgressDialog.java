/*
 * Shows a progress dialog with its own layout: a bar, a percentage label and a cancel control
 * whose click goes to a listener. The views exist only after onCreate, so setProgress stores the
 * value in pendingProgress until then and onCreate applies it. The isForce flag hides the cancel
 * control.
 */
package com.example.libbase.util.Dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.libbase.R;

/**
 * intro : 自己的进度加载器
 */
public class MyProgressDialog extends ProgressDialog implements android.view.View.OnClickListener {

    private Context context;
    private LeaveMyProgressDialogListener listener;
    private TextView progressTxt;
    private ProgressBar progressBar;
    private TextView cancel;
    private boolean isForce;
    /**
     * Holds the last progress value set before the views exist; -1 means no value is waiting.
     */
    private int pendingProgress = -1;

    /**
     * Only writes a log line and changes no view.
     */
    public void setAnimStop() {
        Log.i("yyy", "动画停止");
    }

    //点击取消按钮时回调
    public interface LeaveMyProgressDialogListener {
        public void onClick(View v);
    }

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public MyProgressDialog(Context context, int theme, LeaveMyProgressDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }


    //isForce 为 true 时隐藏取消按钮
    public MyProgressDialog(Context context, boolean isForce, int theme, LeaveMyProgressDialogListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress);
        progressTxt = (TextView) findViewById(R.id.progress_txt);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        cancel = (TextView) findViewById(R.id.cancel);
        if (isForce) {
            // INVISIBLE keeps the control's space in the layout, and the click listener below is
            // still attached to it.
            cancel.setVisibility(View.INVISIBLE);
        }
        cancel.setOnClickListener(this);
        // Applies a value set before the dialog was shown, now that progressBar and progressTxt
        // exist.
        if (pendingProgress >= 0) {
            setProgress(pendingProgress);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }


    @Override
    public void setProgress(int progress) {
        // Before onCreate the views are null, so only the latest value is kept; e.g.
        // setProgress(40) before show stores 40, then onCreate sets the bar to 40 and the label to
        // "40%".
        if (progressBar == null) {
            pendingProgress = progress;
            return;
        }
        progressBar.setProgress(progress);
        progressTxt.setText(progress + "%");
    }
}
