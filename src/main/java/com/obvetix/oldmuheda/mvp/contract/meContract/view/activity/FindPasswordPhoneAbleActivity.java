/*
 * Checks, through a background thread, whether a phone number may be used to recover a password,
 * and if so moves on to the code screen. The next button starts IsFindPwdMobileExistThread with
 * the trimmed number and remembers that number. The result arrives as a Message to
 * FindPassWordHandler, which hands it to findPasswordMessageDispose on the main thread. 10057
 * opens FindPwdActivity02 with the number under the "mobile" extra, and 10058 shows the text in
 * msg.obj.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.muhedakit.widght.ClearEditTextView;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.IsFindPwdMobileExistThread;

import java.lang.ref.WeakReference;

/**
 * 忘记密码
 * 根据手机号，校验是否可以找回密码
 */
public class FindPasswordPhoneAbleActivity extends BaseActivity {

    /**标题**/
    private TextView mTitleText;

    /**下一步**/
    private TextView mNextBtn;

    /**返回键**/
    private LinearLayout mBackLin;

    /**手机号**/
    private ClearEditTextView mClearEditTextView;

    /**handler**/
    private FindPassWordHandler handler = new FindPassWordHandler(this);

    /**已提交校验的手机号**/
    private String mCheckedPhoneNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_check_phone_num);
        initView();
    }

    private void initView() {
        mTitleText = (TextView) findViewById(R.id.title_text);
        mNextBtn = (TextView) findViewById(R.id.next_btn);
        mBackLin = (LinearLayout) findViewById(R.id.back_lin);

        mClearEditTextView = (ClearEditTextView) findViewById(R.id.tel);
        mClearEditTextView.setTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only the button colour follows the field: green while it holds text, grey when
                // it is empty. Clicks are not blocked, so an empty number can still be sent.
                if (charSequence.length() > 0){
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_green);
                }else {
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_grey);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mTitleText.setText("找回密码");
        mBackLin.setVisibility(View.VISIBLE);

        mBackLin.setOnClickListener(onclick);
        mNextBtn.setOnClickListener(onclick);
    }

    /**点击事件**/
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.next_btn:
                    // The number is trimmed before it is stored and sent, so surrounding spaces
                    // never reach the request.
                    String mPhoneNum = mClearEditTextView.getText().toString().trim();
                    // Without a network no thread starts, and mCheckedPhoneNum keeps its earlier
                    // value.
                    if (NetWorkUtils.isNetworkConnected(FindPasswordPhoneAbleActivity.this)){
                        mCheckedPhoneNum = mPhoneNum;
                        Thread thread = new IsFindPwdMobileExistThread(handler,mPhoneNum);
                        // The loading dialog is given the thread and is closed again in both
                        // result branches.
                        Common.showLoadding(FindPasswordPhoneAbleActivity.this, thread);
                        thread.start();
                    }else {
                        Common.toast(FindPasswordPhoneAbleActivity.this, "未检测到可用网络");
                    }
                    break;
            }
        }
    };

    /**消息处理类**/
    private static class FindPassWordHandler extends Handler{
        /**
         * Weak reference to the activity, so a pending result does not keep a closed screen alive.
         * Results that arrive after it is collected are dropped.
         */
        WeakReference<FindPasswordPhoneAbleActivity> findPasswordPhoneAbleActivityWeakReference;

        public FindPassWordHandler(FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity){
            this.findPasswordPhoneAbleActivityWeakReference = new WeakReference<FindPasswordPhoneAbleActivity>(findPasswordPhoneAbleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity = findPasswordPhoneAbleActivityWeakReference.get();
            if (findPasswordPhoneAbleActivity != null){
                findPasswordPhoneAbleActivity.findPasswordMessageDispose(msg);
            }
        }
    }

    /**
     * 消息处理
     * @param msg
     */
    private void findPasswordMessageDispose(Message msg){
        switch (msg.what){
            case 10057:/**手机号可以找回密码**/
                Common.dismissLoadding();
                Intent intent = new Intent(this,FindPwdActivity02.class);
                // The number passed on is the one sent with the request, not the field's current
                // text. An edit made during the request is not passed on.
                intent.putExtra("mobile",mCheckedPhoneNum);
                startActivity(intent);
                break;

            case 10058:/**手机号不可以找回密码**/
                Common.dismissLoadding();
                Common.toast(FindPasswordPhoneAbleActivity.this,msg.obj.toString());
                break;
        }
    }

    /**
     * 隐藏键盘
     * @param event
     * @return
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Activity.onTouchEvent only sees touches that no view consumed, so pressing on empty
        // space hides the keyboard of the focused field. The event still goes on to the default
        // handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }
}
