/*
 * Shows a centered, full-width dialog with a numeric input and a confirm button, and hands the
 * entered text to a callback. A text watcher colours and enables the button as the field becomes
 * empty or non-empty. The click handler checks the text again, then calls
 * ETValueListener.editValue and dismisses the dialog. Touching outside cancels the dialog without
 * calling the callback.
 */
package com.obvetix.muhedakit.widght;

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

import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.R;

public class MyDiaLogs {
  public static void showDialogs(final Context context, String titleContent, final ETValueListener etValueListener) {
    View views = LayoutInflater.from(context).inflate(R.layout.my_dialogs, null);
    final EditText input_ex = (EditText) views.findViewById(R.id.input_ex);
    final Button btn_inger = (Button) views.findViewById(R.id.btn_inger);
    // Runs only after an edit: non-empty text turns the button green and enables it, while
    // clearing the field greys and disables it.
    input_ex.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        if (!TextUtils.isEmpty(input_ex.getText().toString())) {
          btn_inger.setBackgroundResource(R.drawable.btn_bg_green);
          btn_inger.setEnabled(true);
        } else {
          btn_inger.setEnabled(false);
          btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
        }
      }
    });
    input_ex.setInputType(InputType.TYPE_CLASS_NUMBER);
    TextView tv_sice = (TextView) views.findViewById(R.id.tv_sice);
    tv_sice.setVisibility(View.GONE);
    // titleContent is shown as the field's hint, not as a dialog title.
    input_ex.setHint(titleContent);
    if (!TextUtils.isEmpty(input_ex.getText().toString().trim())) {
      btn_inger.setBackgroundResource(R.drawable.btn_bg_geeen);
    } else {
      btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
    }
    final Dialog dialogs = new Dialog(context, R.style.transparentFrameWindowStyle);
    dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    Window window = dialogs.getWindow();
    window.setWindowAnimations(R.style.main_menu_animstyle);
    // These attributes make the dialog span the screen width, take its content height and sit
    // centered; onWindowAttributesChanged applies them to the window.
    WindowManager.LayoutParams wl = window.getAttributes();
    wl.x = 0;
    wl.gravity = Gravity.CENTER;
    wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
    wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    dialogs.onWindowAttributesChanged(wl);
    //  设置点击外围解散
    dialogs.setCanceledOnTouchOutside(true);
    dialogs.show();
    btn_inger.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Before the first edit, the button's enabled state comes from the layout, so an empty
        // field is caught here with a toast instead of reaching the callback.
        if (TextUtils.isEmpty(input_ex.getText().toString())) {
          ShowToast.showShort(context, "请输入手机号");
        } else {
          etValueListener.editValue(input_ex.getText().toString());
          dialogs.dismiss();
        }
      }
    });
  }

  /**
   * Receives the non-empty input text; it is called once per successful confirm, just before the
   * dialog is dismissed.
   */
  public interface ETValueListener {
    void editValue(String message);
  }
}
