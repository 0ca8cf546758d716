package com.example.libbase.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.R;

/**
 * A single-button notice dialog that shows a message with an OK button and a close image. Both
 * controls route through this dialog's onClick() to the caller's listener, which must handle
 * dismissal.
 */
public class MyDialogText extends Dialog implements View.OnClickListener {
	private Context context;

	private String quit_true;
	private String okbtnStr;
	private String title;
	private LeaveMyDialogListener listener;

	/**
	 * quit_true is the message text and okbtnStr is the OK button label. Both are applied only in
	 * onCreate().
	 */
	public MyDialogText(Context context, int theme, String quit_true, String okbtnStr, LeaveMyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.quit_true = quit_true;
		this.okbtnStr = okbtnStr;
		this.listener = listener;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_text);
		ImageView btn_close=(ImageView)findViewById(R.id.btn_close);
		// The close image uses the same listener as OK, so the callback must check v.getId()
		// (btn_close or dialog_button_ok).
		btn_close.setOnClickListener(this);

		//添加确认按钮点击事件
		Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
		mButtonOk.setText(okbtnStr);
		mButtonOk.setOnClickListener(this);

		TextView quit_trueText = (TextView) findViewById(R.id.quit_true);

		quit_trueText.setText(quit_true.toString());
	}


	@Override
	public void onClick(View v) {
		// Nothing here dismisses the dialog; that is up to the listener.
		listener.onClick(v);
	}

	public interface LeaveMyDialogListener {
		void onClick(View v);
	}
}
