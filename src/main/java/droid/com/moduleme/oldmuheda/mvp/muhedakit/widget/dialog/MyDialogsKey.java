/*
 * Shows the same two-button confirm dialog as MyDialog from R.layout.dialog, but with its own
 * nested listener type and one extra constructor string. The texts are stored at construction and
 * set on the views in onCreate when the dialog is first shown. Each button click is handed
 * unchanged to the listener.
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
public class MyDialogsKey extends Dialog implements View.OnClickListener {
	private LeaveMyDialogListener listener;
	private Context context;
	/**
	 * onCreate calls toString on title and quit_true, so both must be non-null when the dialog is
	 * shown.
	 */
	private String quit_true, okbtnStr, calbtnStr, title,keyrow;

	public MyDialogsKey(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyDialogsKey(Context context, int theme, String title, String quit_true,
						String okbtnStr, String calbtnStr, MyDialogsKey.LeaveMyDialogListener listener,String keyrow) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.quit_true = quit_true;
		this.okbtnStr = okbtnStr;
		this.calbtnStr = calbtnStr;
		this.listener = listener;
		this.keyrow = keyrow;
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
		mButtonCancel.setOnClickListener(this);
		titleText.setText(title.toString());
		quit_trueText.setText(quit_true.toString());
	}

	@Override
	public void onClick(View v) {
		// Called for both buttons, so the receiver checks the id of v to know which one was
		// pressed.
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener {
		public void onClick(View v);
	}
}
