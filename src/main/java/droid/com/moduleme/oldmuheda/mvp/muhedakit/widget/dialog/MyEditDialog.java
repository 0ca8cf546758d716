/*
 * Shows a dialog from R.layout.edit_dialog with a title, an editable field and two buttons, and
 * passes each button click to a listener the caller supplies. The constructor stores the title and
 * the button labels. onCreate, run when the dialog is first shown, puts them on the views.
 */
package droid.com.moduleme.oldmuheda.mvp.muhedakit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import droid.com.moduleme.R;

/**
 * 通用dialog
 */
public class MyEditDialog extends Dialog implements View.OnClickListener {
	private LeaveMyDialogListener listener;
	private Context context;
	/**
	 * onCreate reads title with toString, so title must be non-null by then.
	 */
	private String    okbtnStr, calbtnStr, title, quit_true;

	public MyEditDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyEditDialog(Context context, int theme,
						String title,
						String quit_true,
						String okbtnStr, String calbtnStr,

						LeaveMyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.okbtnStr = okbtnStr;
		this.calbtnStr = calbtnStr;

		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.edit_dialog);

		Button mButtonOk = (Button) findViewById(R.id. dialog_button_ok);
		mButtonOk.setText(okbtnStr);
		mButtonOk.setOnClickListener(this);
		Button mButtonCancel = (Button) findViewById(R.id. dialog_button_cancel);
		mButtonCancel.setText(calbtnStr);
		EditText text = (EditText) findViewById(R.id.quit_true);
		TextView titleText = (TextView) findViewById(R.id. title);
		mButtonCancel.setOnClickListener(this);
		titleText.setText(title.toString());
	}

	@Override
	public void onClick(View v) {
		// One listener receives both button clicks and must compare the id of v with
		// dialog_button_ok or dialog_button_cancel.
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener {
		public void onClick(View v);
	}
}
