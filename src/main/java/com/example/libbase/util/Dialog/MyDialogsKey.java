/*
 * A confirm/cancel dialog that stores an extra keyrow string along with its title, message, button
 * labels and listener from the long constructor. onCreate sets the layout, then fills in those
 * texts. Both buttons send their clicks to this class, which passes them to one
 * LeaveMyDialogListener.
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
 * 
 * @descrption:自定义Dialog
 */
public class MyDialogsKey extends Dialog implements View.OnClickListener {

	private TextView titleText;
	private TextView quit_trueText;

	private Button mButtonOk;
	private Button mButtonCancel;

	private LeaveMyDialogListener listener;

	private Context context;

	private String title;
	private String okbtnStr;
	private String calbtnStr;
	private String quit_true;
    private String keyrow;

	public MyDialogsKey(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	public MyDialogsKey(Context context, int theme, String title, String quit_true,
                        String okbtnStr, String calbtnStr,
                        LeaveMyDialogListener Listener,String keyrow) {
		super(context, theme);
		this.context = context;
		this.title = title;
		this.quit_true = quit_true;
		this.okbtnStr = okbtnStr;
		this.calbtnStr = calbtnStr;
		this.listener = Listener;
		this.keyrow = keyrow;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set first so that the findViewById calls that follow can locate the
		// buttons and text views.
		setContentView(R.layout.dialog);
		// 确定按钮
		mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
		mButtonOk.setText(okbtnStr);
		mButtonOk.setOnClickListener(this);
		// 取消按钮
		mButtonCancel = (Button) findViewById(R.id.dialog_button_cancel);
		mButtonCancel.setText(calbtnStr);

		// 内容
		quit_trueText = (TextView) findViewById(R.id.quit_true);

		// 标题
		titleText = (TextView) findViewById(R.id.title);
		mButtonCancel.setOnClickListener(this);

		// Both strings must be non-null here, because calling toString on a null title or message
		// throws when the dialog is created.
		titleText.setText(title.toString());
		quit_trueText.setText(quit_true.toString());
	}

	@Override
	public void onClick(View v) {
        // The listener is called for either button, so the receiver tells them apart by the
        // clicked view, for example by its id.
        listener.onClick(v);
	}

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }

}
