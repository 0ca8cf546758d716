/*
 * Shows the account settings screen. Each row opens a follow-up screen, but sends the visitor to
 * LoginActivity instead when Common.user is null, and two rows open confirmation dialogs. Clearing
 * the cache wipes cache and database files through DataCleanManager and then refreshes the size
 * label. Logging out runs a LogoutThread, whose result arrives on SettingHandler and is passed to
 * settingMessageDispose, which erases the saved login values, resets the shared user state and
 * broadcasts the logout. onResume reads Common.user again so the logout row and email label match
 * the current login each time the screen returns.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.DataCleanManager;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.thread.LogoutThread;

import java.lang.ref.WeakReference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SettingActivity extends BaseActivity {
    private LinearLayout back_lin;
    private TextView title_text;
    private RelativeLayout update_pwd_rel, binding_email_rel, update_tel;
    /**
     * Bound by xUtils when onCreate calls x.view().inject, not by findViewById like the fields
     * above.
     */
    @ViewInject(R.id.my_clearcache)
    private RelativeLayout my_clearcache;
    //确定退出
    @ViewInject(R.id.my_ctuichu)
    private RelativeLayout my_ctuichu;
    @ViewInject(R.id.tel_huancun)
    private TextView tel_huancun;
    /**
     * Created together with the activity; it holds the activity only weakly, so a LogoutThread
     * reply that arrives after the activity is collected is dropped instead of keeping the
     * activity alive.
     */
    private SettingHandler handler = new SettingHandler(this);
    /**
     * Holds whichever confirmation dialog was opened last; both dialog listeners dismiss through
     * this field, which was assigned just before show().
     */
    private Dialog dialog;
    private SharedPreferences shared;
    private TextView email_no, tel_no;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Must run after setContentView so the annotated views exist, and before initView, which
        // adds listeners to the injected my_ctuichu and my_clearcache and writes to tel_huancun.
        x.view().inject(this);
        initView();
    }

    private void initView() {
        title_text = findViewById(R.id.title_text);
        back_lin = findViewById(R.id.back_lin);
        update_pwd_rel = findViewById(R.id.update_pwd_rel);
        binding_email_rel = findViewById(R.id.binding_email_rel);
        update_tel = findViewById(R.id.update_tel);
        email_no = findViewById(R.id.email_no);
        tel_no = findViewById(R.id.tel_no);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("设置");

        back_lin.setOnClickListener(onclick);
        update_pwd_rel.setOnClickListener(onclick);
        binding_email_rel.setOnClickListener(onclick);
        update_tel.setOnClickListener(onclick);
        my_ctuichu.setOnClickListener(onclick);
        my_clearcache.setOnClickListener(onclick);
        // Fills the cache size label once at start; it is filled again after each clear.
        Cache();
    }

    /**
     * One listener serves every row by switching on the clicked view's id; an id not listed falls
     * through with no effect.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.back_lin:
                    finish();
                    break;
                case R.id.update_pwd_rel:
                    // A null Common.user means nobody is logged in, so the login screen opens
                    // instead of the password form.
                    if (Common.user == null) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, UpdatePwdActivity.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.binding_email_rel:
                    if (Common.user == null) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (!Common.isEmpty(Common.user.getEmail())) {
                        Intent intent = new Intent(SettingActivity.this, BindingEmailActivity00.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, BindingEmailActivity02.class);
                        startActivity(intent);
                    }

                    break;
                case R.id.update_tel:
                    if (Common.user == null) {
                        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(SettingActivity.this, UpdateTelActivity01.class);
                        startActivity(intent);
                    }
                    break;
                case R.id.my_clearcache:
                    // Building or showing the dialog is wrapped so that a failure only prints a
                    // stack trace and leaves the screen as it was.
                    try {
                        dialog = new MyDialog(SettingActivity.this,
                                R.style.MyDialog, "提示", "您确定要清除缓存吗?",
                                "清除缓存",
                                "取消",
                                new MyDialog.LeaveMyDialogListener() {
                                    @Override
                                    public void onClick(View view) {
                                        switch (view.getId()) {
                                            case R.id.dialog_button_cancel:
                                                dialog.dismiss();
                                                break;
                                            case R.id.dialog_button_ok:
                                                dialog.dismiss();
                                                Common.toast(SettingActivity.this, "清除成功");
                                                // Cache and database files are removed before
                                                // Cache() reads the size again, so the label shows
                                                // what remains after the clear.
                                                DataCleanManager.clearAllCache(SettingActivity.this);
                                                DataCleanManager.cleanDatabases(SettingActivity.this);
                                                Cache();
                                                break;
                                        }
                                    }
                                });
                        dialog.show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    break;
                case R.id.my_ctuichu:
                    dialog = new MyDialog(SettingActivity.this,
                            R.style.MyDialog, "退出", "确定退出登录吗?",
                            "确定",
                            "取消",
                            new MyDialog.LeaveMyDialogListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.dialog_button_cancel:
                                            dialog.dismiss();
                                            break;
                                        case R.id.dialog_button_ok:
                                            dialog.dismiss();
                                            // The thread is handed to the loading indicator, which
                                            // is shown before the thread starts;
                                            // settingMessageDispose dismisses it when the result
                                            // message arrives.
                                            Thread thread = new LogoutThread(handler);
                                            Common.showLoadding(SettingActivity.this, thread);
                                            thread.start();
                                            break;
                                    }

                                }
                            });
                    dialog.show();
                    break;
            }
        }
    };

    /**
     * Writes DataCleanManager's total cache size text into tel_huancun; if computing it throws,
     * the trace is printed and the label keeps its previous text.
     */
    public void Cache() {
        try {
            tel_huancun.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so logging in elsewhere and coming back shows the
        // logout row; an empty email leaves the email label blank.
        if (Common.user == null) {
            my_ctuichu.setVisibility(View.GONE);
        } else {
            my_ctuichu.setVisibility(View.VISIBLE);
            email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "" : Common.user.getEmail());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both result codes lead to the same local logout, so the stored session is cleared whichever
     * result the thread reports.
     */
    private void settingMessageDispose(Message msg) {
        switch (msg.what) {
            // results of LogoutThread
            case 10067:
            case 10068:
                Common.dismissLoadding();
                shared = getSharedPreferences("muheda", MODE_PRIVATE);
                // Nulls the saved user name, password and openid and turns off auto login, so the
                // next start does not sign back in with them.
                SPUtil.setString("userName", null);
                SPUtil.setString("password", null);
                SPUtil.setString("openid", null);
                SPUtil.setBoolean("isAutoLogin", false);
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setAction("welcome");
                intent.putExtra("fanhui", "1");
                intent.putExtra("code", "3");
                startActivity(intent);
                // The shared user and uuid are cleared after the login screen is started; from
                // here on, onResume and the row checks treat the app as logged out.
                Common.user = null;
                Common.uuid = "";
                // Notifies registered receivers of the logout through the "login_out" broadcast
                // action.
                sendBroadcast(new Intent("login_out"));
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; messages reach
     * settingMessageDispose only while the weak reference still resolves.
     */
    private static class SettingHandler extends Handler {
        WeakReference<SettingActivity> settingActivityWeakReference;

        public SettingHandler(SettingActivity settingActivity) {
            settingActivityWeakReference = new WeakReference<>(settingActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            SettingActivity settingActivity = settingActivityWeakReference.get();
            if (settingActivity != null) {
                settingActivity.settingMessageDispose(msg);
            }
        }
    }

}
