/*
 * Shows a custom progress window from R.layout.dialog_progress with a bar, a percentage label and
 * a cancel text. onCreate looks up these views. When isForce is true it hides the cancel text so
 * the user cannot abort, and clicks on the cancel text go to the listener. setProgress then drives
 * both the bar and the label, so it works only after onCreate has run.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.widget.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import droid.com.moduleme.R;

/**
 * 通用进度条窗口
 */
public class MyProgressDialog extends ProgressDialog implements View.OnClickListener {

    private Context context;
    private TextView cancel;
    private LeaveMyProgressDialogListener listener;
    /**
     * True hides the cancel control. Only the four-argument constructor sets it; the others leave
     * it false.
     */
    private boolean isForce;
    private ProgressBar progressBar;
    private TextView progressTxt;

    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public MyProgressDialog(Context context, int theme, LeaveMyProgressDialogListener leaveMyDialogListener) {
        super(context, theme);
        this.context = context;
        listener = leaveMyDialogListener;
    }

    public MyProgressDialog(Context context,boolean isForce, int theme, LeaveMyProgressDialogListener leaveMyDialogListener) {
        super(context, theme);
        this.context = context;
        listener = leaveMyDialogListener;
        this.isForce = isForce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_progress);
        progressTxt = (TextView) findViewById(R.id.progress_txt);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        cancel = (TextView) findViewById(R.id.cancel);
        if(isForce)
            cancel.setVisibility(View.INVISIBLE);
        cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public interface LeaveMyProgressDialogListener {
        public void onClick(View v);
    }

    @Override
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        // Example: setProgress(42) moves the bar to 42 and shows "42%" in the label.
        progressTxt.setText(progress+"%");
    }

    public void setAnimStop() {
        Log.i("yyy", "动画停止");
    }
}
