/*
 * Shows a two-button confirm dialog built from R.layout.dialog. The full constructor stores a
 * title, a message, two button labels and a click listener. onCreate, run when the dialog is first
 * shown, puts these texts on the views, and each button click goes straight on to the listener.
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
public class MyDialog extends Dialog implements View.OnClickListener {
	private LeaveMyDialogListener listener;
	private Context context;
	/**
	 * The texts shown by onCreate. title and quit_true are read with toString, so they must be
	 * non-null by the time the dialog is shown.
	 */
	private String quit_true, okbtnStr, calbtnStr, title;

	public MyDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyDialog(Context context, int theme, String title, String quit_true,
			String okbtnStr, String calbtnStr, LeaveMyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.quit_true = quit_true;
		this.okbtnStr = okbtnStr;
		this.calbtnStr = calbtnStr;
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.dialog);

		Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
		mButtonOk.setText(okbtnStr);
		mButtonOk.setOnClickListener(this);
		Button mButtonCancel = (Button) findViewById(R.id.dialog_button_cancel);
		mButtonCancel.setText(calbtnStr);
		TextView quit_trueText = (TextView) findViewById(R.id.quit_true);
		TextView titleText = (TextView) findViewById(R.id.title);
		// Both buttons share this dialog as their click handler, so the listener tells them apart
		// by the view's id.
		mButtonCancel.setOnClickListener(this);
		titleText.setText(title.toString());
		quit_trueText.setText(quit_true.toString());
	}

	@Override
	public void onClick(View v) {
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener {
		public void onClick(View v);
	}
}
