/*
 * Collects a phone number as the first step of recovering a password and checks it on a background
 * thread. The next button starts an IsFindPwdMobileExistThread, whose reply comes back through
 * FindPassWordHandler, which holds the activity weakly and calls findPasswordMessageDispose. Reply
 * 10057 opens FindPwdActivity02 with the number in the "mobile" extra, and 10058 shows the reply
 * text as a toast. The number is saved when the check starts, so edits made while it runs do not
 * change what is passed on.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Context;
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

import com.example.libbase.base.BaseActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.muhedakit.ClearEditTextView;
import droid.com.moduleme.oldmuheda.thread.IsFindPwdMobileExistThread;

import java.lang.ref.WeakReference;

public class FindPasswordPhoneAbleActivity extends BaseActivity {
    /**
     * Built with the activity so the worker thread can post its reply back to the main thread.
     */
    private FindPassWordHandler handler = new FindPassWordHandler(this);
    private TextView mTitleText;
    private TextView mNextBtn;
    private LinearLayout mBackLin;
    private ClearEditTextView mClearEditTextView;
    /**
     * Null until the first check starts; set on each next-button press that finds a network.
     */
    private String mCheckedPhoneNum;

    private void findPasswordMessageDispose(Message msg) {
        switch (msg.what) {
            // The number that was checked is passed on, trimmed as it was when the check
            // started.
            case 10057:
                // Both replies close the loading dialog opened when the check started.
                Common.dismissLoadding();
                Intent mIntent2 = new Intent(this, FindPwdActivity02.class);
                mIntent2.putExtra("mobile", mCheckedPhoneNum);
                startActivity(mIntent2);
                break;

            case 10058:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
        }
    }

    /**
     * The weak reference lets the activity be collected even while a reply is still queued; such a
     * reply is then ignored.
     */
    private static class FindPassWordHandler extends Handler {

        WeakReference<FindPasswordPhoneAbleActivity> findPasswordPhoneAbleActivityWeakReference;

        public FindPassWordHandler(FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity) {
            findPasswordPhoneAbleActivityWeakReference = new WeakReference<FindPasswordPhoneAbleActivity>
                    (findPasswordPhoneAbleActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FindPasswordPhoneAbleActivity findPasswordPhoneAbleActivity =
                    findPasswordPhoneAbleActivityWeakReference.get();
            if (findPasswordPhoneAbleActivity != null) {
                findPasswordPhoneAbleActivity.findPasswordMessageDispose(msg);
            }
        }
    }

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
        // Only the next button's background follows whether the field has text; the button stays
        // clickable, so an empty number can still be sent.
        mClearEditTextView.setTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_green);
                } else {
                    mNextBtn.setBackgroundResource(R.drawable.btn_bg_grey);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mTitleText.setText("找回密码");
        mBackLin.setVisibility(View.VISIBLE);
        mBackLin.setOnClickListener(onclick);
        mNextBtn.setOnClickListener(onclick);
    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.next_btn) {
                // Spaces around the input are trimmed before it is checked or stored.
                String mPhoneNum = mClearEditTextView.getText().toString().trim();
                if (NetWorkUtils.isNetworkConnected(FindPasswordPhoneAbleActivity.this)) {
                    // Stored only once a network is found, so a press that fails the network test
                    // leaves the last checked number in place.
                    mCheckedPhoneNum = mPhoneNum;
                    IsFindPwdMobileExistThread Thread = new
                            IsFindPwdMobileExistThread(handler, mPhoneNum);
                    // The thread is handed to the loading dialog together with the activity.
                    Common.showLoadding(FindPasswordPhoneAbleActivity.this, Thread);
                    Thread.start();
                } else {
                    Common.toast(FindPasswordPhoneAbleActivity.this, "未检测到可用网络");
                }
            }
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down that reaches the activity, meaning no view consumed it, hides the keyboard
        // of whichever view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus()
                != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
