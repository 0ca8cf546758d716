/*
 * Builds a numeric input dialog for a weight value whose confirm button is green and enabled only
 * while the field holds text. Only the three-argument constructor does this work: it inflates the
 * layout, attaches the input watcher, then puts the view into a separate transparent-themed Dialog
 * held in dialogs and shows that one at once. The visible window is therefore dialogs, not this
 * instance. The other two constructors only call the superclass.
 */
package com.example.libbase.util.Dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.libbase.R;

public class Dialog_T extends Dialog {

    private EditText input_ex;
    private View views;
    private Dialog dialogs;
    private TextView tv_sice;
    Button btn_inger;
    private WindowManager.LayoutParams wl;

    public Dialog_T(@NonNull Context context) {
        super(context);
    }

    public Dialog_T(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected Dialog_T(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        // The inflated view is kept in views because it is searched for its children here and
        // later set as the content of dialogs.
        views = getLayoutInflater().inflate(R.layout.my_dialogs, null);

        input_ex  = views.findViewById(R.id.input_ex);
        input_ex.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//这个是带小数点的
        tv_sice = views.findViewById(R.id.tv_sice);
        // The tv_sice label is hidden, so only the input field and the button show.
        tv_sice.setVisibility(View.GONE);
        btn_inger = views.findViewById(R.id.btn_inger);
        input_ex.setHint("请输入体重，单位kg");
        // The watcher is attached before any text is entered, so the button's state follows the
        // first keystroke; until then the button keeps the state the layout gives it.
        setEditClick(input_ex);
        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });


        dialogs = new Dialog(context, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();

        wl.x = 0;
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window fills the screen width and wraps its height; onWindowAttributesChanged
        // applies the edited wl attributes to the window.
        dialogs.onWindowAttributesChanged(wl);

        dialogs.setCanceledOnTouchOutside(true);


        dialogs.show();
    }


    /**设置输入框监听*/
    private void setEditClick(EditText... views){
        for (EditText mEditText:views ) {
            mEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    // The check reads input_ex rather than the editable argument, which is the
                    // same field here because only input_ex is passed in. Any non-empty text
                    // counts, so a lone "." still enables the button.
                    if (!TextUtils.isEmpty(input_ex.getText().toString())){
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_green);
                        btn_inger.setEnabled(true);


                    }else{
                        btn_inger.setEnabled(false);
                        btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
                    }

                }
            });
        }
    }










}
