/*
 * Settings screen that routes taps to the password, email and phone screens, clears the app cache
 * after a confirmation, and signs the user out. Logout runs on a LogoutThread whose reply (10067
 * or 10068) reaches settingMessageDispose through SettingHandler on the main thread. There the
 * stored credentials and the shared Common.user and Common.uuid are reset, and a login screen is
 * opened. init binds the views and shows the current cache size. onResume re-syncs the logout
 * button and the email text with Common.user each time the screen returns.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.base.BaseDBActivity;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.databinding.ActivitySettingBinding;
import droid.com.moduleme.muhedakit.util.DataCleanManager;
import droid.com.moduleme.muhedakit.util.SPUtil;
import com.example.libbase.util.Dialog.MyDialog;
import droid.com.moduleme.oldmuheda.thread.LogoutThread;

import java.lang.ref.WeakReference;

/**
 * 设置
 */
public class SettingActivity extends BaseDBActivity<ActivitySettingBinding> {

    private LinearLayout back_lin;
    private TextView title_text;
    private RelativeLayout update_pwd_rel, binding_email_rel, update_tel;
    private TextView email_no, tel_no;
    /**
     * Holds whichever confirmation dialog was opened last. The dialog listeners dismiss it through
     * this field, so it is assigned before show is called.
     */
    private Dialog dialog;

    private SharedPreferences shared;

    /**
     * Created during field initialization, so it binds to the constructing thread's Looper and
     * holds the activity only weakly.
     */
    private SettingHandler handler = new SettingHandler(this);

    private void settingMessageDispose(Message msg) {
        switch (msg.what) {
            // Both reply codes are handled the same way, so the local sign-out proceeds whichever
            // one the thread sends.
            case 10067:
            case 10068:
                Common.dismissLoadding();
                shared = getSharedPreferences("muheda", MODE_PRIVATE);
                // Clears the saved user name, password and openid and turns auto-login off, so
                // none of the stored sign-in values remain.
                SPUtil.setString("userName", null);
                SPUtil.setString("password", null);
                SPUtil.setString("openid", null);
                SPUtil.setBoolean("isAutoLogin", false);

                // The login screen is opened with action welcome and the extras fanhui and code
                // before the shared session state is reset.
                Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                intent.setAction("welcome");
                intent.putExtra("fanhui", "1");
                intent.putExtra("code", "3");
                startActivity(intent);
                // delectPushMessage runs before Common.user and Common.uuid are cleared, and
                // aPushMessage runs after.
                BaseApplication.getInstance().delectPushMessage();
                Common.user = null;//重置user
                Common.uuid = "";//重置uuid
                BaseApplication.getInstance().aPushMessage();
                // Components registered for the login_out action are told of the sign-out through
                // this broadcast.
                Intent intent1 = new Intent("login_out");
                sendBroadcast(intent1);
                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Left empty; all view setup happens in init.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        title_text = (TextView) findViewById(R.id.title_text);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        update_pwd_rel = (RelativeLayout) findViewById(R.id.update_pwd_rel);
        binding_email_rel = (RelativeLayout) findViewById(R.id.binding_email_rel);
        update_tel = (RelativeLayout) findViewById(R.id.update_tel);
        email_no = (TextView) findViewById(R.id.email_no);
        tel_no = (TextView) findViewById(R.id.tel_no);
        back_lin.setVisibility(View.VISIBLE);
        title_text.setText("设置");
        back_lin.setOnClickListener(onclick);
        update_pwd_rel.setOnClickListener(onclick);
        binding_email_rel.setOnClickListener(onclick);
        update_tel.setOnClickListener(onclick);
        mBinding.myCtuichu.setOnClickListener(onclick);
        mBinding.myClearcache.setOnClickListener(onclick);
        // Fills the cache-size label once the views are bound.
        Cache();
    }

    @Override
    protected void replaceLoad() {

    }

    private View.OnClickListener onclick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.my_clearcache) {
                /** 清理缓存 **/
                try {
                    // Wrapped in try/catch so a failure building or showing the dialog is only
                    // logged.
                    dialog = new MyDialog(SettingActivity.this, R.style.MyDialog, "提示", "您确定要清除缓存吗?", "清除缓存", "取消", new MyDialog.LeaveMyDialogListener() {

                        @Override
                        public void onClick(View v) {
                            int buttonId = v.getId();
                            if (buttonId == R.id.dialog_button_cancel) {
                                dialog.dismiss();
                            } else if (buttonId == R.id.dialog_button_ok) {
                                // The success toast appears before the clearing runs. Cache() then
                                // re-reads the size so the label shows the cleared state.
                                dialog.dismiss();
                                Common.toast(SettingActivity.this,"清除成功");
                                DataCleanManager.clearAllCache(SettingActivity.this);
                                DataCleanManager.cleanDatabases(SettingActivity.this);
                                Cache();
                            }
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.my_ctuichu) {
                dialog = new MyDialog(SettingActivity.this, R.style.MyDialog, "退出", "确定退出登录吗?", "确定", "取消", new MyDialog.LeaveMyDialogListener() {
                    @Override
                    public void onClick(View v) {
                        int buttonId = v.getId();
                        if (buttonId == R.id.dialog_button_cancel) {
                            dialog.dismiss();
                        } else if (buttonId == R.id.dialog_button_ok) {
                            dialog.dismiss();
                            // Logout runs off the main thread. The loading dialog is tied to the
                            // thread and is dismissed when the reply reaches
                            // settingMessageDispose.
                            Thread thread = new LogoutThread(handler);
                            Common.showLoadding(SettingActivity.this, thread);
                            thread.start();
                        }
                    }
                });
                dialog.show();
            } else if (id == R.id.update_pwd_rel) {
                // With no signed-in user, each account entry opens LoginActivity instead of its
                // own screen.
                if (Common.user == null) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent5 = new Intent(SettingActivity.this, UpdatePwdActivity.class);
                    startActivity(intent5);
                }
            } else if (id == R.id.binding_email_rel) {
                if (Common.user == null) {
                    Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(intent);
                } else if (!Common.isEmpty(Common.user.getEmail())) {
                    Intent i = new Intent(SettingActivity.this, BindingEmailActivity00.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(SettingActivity.this, BindingEmailActivity02.class);
                    startActivity(i);
                }
            } else if (id == R.id.update_tel) {
                if (Common.user == null) {
                    Intent ii = new Intent(SettingActivity.this, LoginActivity.class);
                    startActivity(ii);
                } else {
                    Intent iii = new Intent(SettingActivity.this, UpdateTelActivity01.class);
                    startActivity(iii);
                }
            }
        }
    };

    /**
     * Puts the total cache size text from DataCleanManager into the cache label. Any exception is
     * only logged and leaves the previous text in place.
     */
    public void Cache() {
        try {
            mBinding.telHuancun.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so the logout button and the email text follow
        // Common.user after a login or an email change made elsewhere.
        if (Common.user == null) {
            mBinding.myCtuichu.setVisibility(View.GONE);
            email_no.setText("");
        } else {
            mBinding.myCtuichu.setVisibility(View.VISIBLE);
            email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "" : Common.user.getEmail());

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static with a weak reference, so a late logout reply for a collected activity is dropped
     * instead of keeping it alive.
     */
    private static class SettingHandler extends Handler {
        WeakReference<SettingActivity> settingActivityWeakReference;

        public SettingHandler(SettingActivity settingActivity) {
            settingActivityWeakReference = new WeakReference<SettingActivity>(settingActivity);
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
