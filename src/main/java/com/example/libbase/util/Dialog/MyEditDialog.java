/*
 * Shows a two-button dialog with a title and a prefilled editable text box, built from the strings
 * given to the seven-argument constructor. Those strings reach the views only in onCreate, so they
 * must be set before the dialog is first shown. Both buttons send their click to the same
 * listener, which tells them apart by the clicked view's id.
 */
package com.example.libbase.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libbase.R;

/**
 *     intro : 有编辑框的dialog
 */
public class MyEditDialog extends Dialog implements android.view.View.OnClickListener {

    private LeaveMyDialogListener listener;
    private String calbtnStr;
    private String okbtnStr;
    private Context context;
    private String title;
    private String quit_true;

    public MyEditDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Stores the labels and the callback. No view is touched until onCreate inflates the layout.
     */
    public MyEditDialog(Context context, int theme, String title, String quit_true, String okbtnStr, String calbtnStr, LeaveMyDialogListener listener) {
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
        setContentView(R.layout.edit_dialog);
        Button mButtonOk = (Button) findViewById(R.id.dialog_button_ok);

        mButtonOk.setText(okbtnStr);
        mButtonOk.setOnClickListener(this);

        Button mButtonCancel = (Button) findViewById(R.id.dialog_button_cancel);
        mButtonCancel.setText(calbtnStr);

        //输入框
        EditText text = (EditText) findViewById(R.id.quit_true);
        // Prefills the edit box; this class never reads the box's text back.
        text.setText(quit_true);

        TextView titleText = (TextView) findViewById(R.id.title);
        mButtonCancel.setOnClickListener(this);
        // title must be non-null here, because toString() on null throws NullPointerException; the
        // two-argument constructor leaves it null.
        titleText.setText(title.toString());


    }

    @Override
    public void onClick(View v) {
        // Passes the clicked view on unchanged; a listener must have been given, since the
        // two-argument constructor leaves it null.
        listener.onClick(v);
    }

    public interface LeaveMyDialogListener {
        public void onClick(View v);
    }


}
