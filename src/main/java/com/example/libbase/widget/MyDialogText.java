/*
 * A themed dialog showing a message and a labeled button. Every click, on the close icon or the
 * button, goes to one listener, which tells them apart by the view; the dialog never dismisses
 * itself.
 */
package com.example.libbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.libbase.R;

public class MyDialogText extends Dialog implements View.OnClickListener{
	private Context context;
	private String okbtnStr,title,quit_true;
	private MyDialogText.LeaveMyDialogListener listener;
	public MyDialogText(Context context, int theme, String quit_true, String okbtnStr, MyDialogText.LeaveMyDialogListener listener) {
		super(context, theme);
		this.context = context;
		this.quit_true=quit_true;
		this.okbtnStr = okbtnStr;
		this.listener = listener;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are looked up only after setContentView, so this order must stay.
		setContentView(R.layout.dialog_text);
		//关闭
		ImageView btn_close=(ImageView)findViewById(R.id.btn_close);
		btn_close.setOnClickListener(this);
		Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);
		mButtonOk.setText(okbtnStr);
		mButtonOk.setOnClickListener(this);
		TextView quit_trueText = (TextView) findViewById(R.id.quit_true);
		// quit_true must be non-null here, or toString() throws.
		quit_trueText.setText(quit_true.toString());
	}
	@Override
	public void onClick(View v) {
		// Passes the clicked view on unchanged, so callers can tell close from OK by its id.
		listener.onClick(v);
	}
	/**
	 * 定义一个点击事件的接口，用于点击其中的某一个控件，但是此控件不一定是确定按钮。
	 */
	public interface LeaveMyDialogListener {
		public abstract void onClick(View v);
	}
}
