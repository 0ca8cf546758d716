/*
 * Shows an input dialog for a number and passes the typed text back through a callback.
 * showDialogs inflates the layout and adds a watcher that turns the confirm button green and
 * enabled only while the field has text. It then sizes and centers the window, shows the dialog,
 * and only then attaches the confirm handler.
 */
package com.example.libbase.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libbase.R;
import com.example.libbase.util.ShowToast;

public class MyDiaLogs {
    /**
     * @param context
     * @param titleContent
     * @param etValueListener
     */
    public static void showDialogs(final Context context, String titleContent, final MyDiaLogs.ETValueListener etValueListener) {
        // Inflated with a null parent, so the root's size comes from the params passed to
        // setContentView below.
        View views = LayoutInflater.from(context).inflate(R.layout.my_dialogs, null);
        final EditText input_ex = (EditText) views.findViewById(R.id.input_ex);
        final Button btn_inger = (Button) views.findViewById(R.id.btn_inger);
        input_ex.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            // Runs after every edit, so the button state tracks whether the field is empty;
            // clearing the text disables the button again.
            @Override
            public void afterTextChanged(Editable editable) {
                //判断是否为空
                if (!TextUtils.isEmpty(input_ex.getText().toString())) {
                    btn_inger.setBackgroundResource(R.drawable.btn_bg_green);
                    btn_inger.setEnabled(true);
                } else {
                    btn_inger.setEnabled(false);
                    btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
                }
            }
        });
        // Requests a numeric soft keyboard and numeric input for the field.
        input_ex.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView tv_sice=(TextView) views.findViewById(R.id.tv_sice);
        tv_sice.setVisibility(View.GONE);
        // The caller's text appears as the field's hint, not as a dialog title.
        input_ex.setHint(titleContent);
        // Sets the starting background before any edit fires the watcher; this check trims
        // whitespace, unlike the watcher and the click handler.
        if (TextUtils.isEmpty(input_ex.getText().toString().trim())) {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
        } else {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_geeen);
        }
        final Dialog dialogs = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Pushes the changed attributes to the window: full width, wrapped height, centered.
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input only shows a short toast and leaves the dialog open.
                if(TextUtils.isEmpty(input_ex.getText().toString())){
                    ShowToast.showShort(context,"请输入手机号");
                }else{
                    // The listener receives the text as typed, untrimmed, and only then does the
                    // dialog close.
                    etValueListener.editValue(input_ex.getText().toString());
                    dialogs.dismiss();
                }
            }
        });
    }

    /**
     * Callback that receives the entered text once, when the user confirms with a non-empty field.
     */
    public interface ETValueListener {
        void editValue(String value);
    }
}
