/*
 * Screen for assigning the user's points to a receiving account. On creation it fetches account
 * data with AccountThread and fills a total and two account cards. It then requests an SMS code
 * with CodeThread and submits that code with ApproveThread. Every reply arrives as a Message on
 * IntegeralHandler, which passes it to integralMessageDispose on the main thread. The scoreUuid
 * field picks the receiving account: it comes from the first account in the reply or from one
 * returned to onActivityResult, with Common.scoreUuid as the fallback. A Timer posts message 1000
 * each second to drive the 60-second resend countdown.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.Account;
import com.obvetix.oldmuheda.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.thread.AccountThread;
import com.obvetix.oldmuheda.thread.ApproveThread;
import com.obvetix.oldmuheda.thread.CodeThread;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import cz.msebera.android.httpclient.util.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IntegralActivity extends BaseActivity {

    /**
     * mobile, name and pic_url hold the account returned to onActivityResult; name is also
     * overwritten by the data of a 405 reply to the submit.
     */
    private String mobile;
    private String name;
    private String pic_url;
    private DisplayImageOptions options;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    private ListView listview;
    @ViewInject(R.id.roll_out)
    private TextView roll_out;
    @ViewInject(R.id.entrust_code)
    private TextView entrust_code;
    // -------------------------------------------------------------倒计时
    private Timer timer = null;
    /**
     * Seconds left before the code button is enabled again; startCountDown resets it to 60, and
     * each message 1000 lowers it by one.
     */
    private int countDown = 60;
    @ViewInject(R.id.edit_code)
    private EditText edit_code;
    @ViewInject(R.id.entrust_approve) // 确定
    private TextView entrust_approve;
    private ArrayList<Account> accountList;
    @ViewInject(R.id.item_account)
    private TextView item_account;
    @ViewInject(R.id.item_name)
    private TextView item_name;
    /**
     * Accounts parsed from the last successful account reply; the list is created only there and
     * onActivityResult appends to it, so it stays null until such a reply has been handled.
     */
    private List<Account> list;
    @ViewInject(R.id.tx)
    private ImageView tx;
    /**
     * Receiving account id passed to ApproveThread; when it is null or empty at submit time,
     * Common.scoreUuid is used instead.
     */
    private String scoreUuid;
    @ViewInject(R.id.txx)
    private ImageView txx;
    @ViewInject(R.id.item_namee)
    private TextView item_namee;
    @ViewInject(R.id.item_accountv)
    private TextView item_accountv;
    @ViewInject(R.id.tv_genghuansd)
    private LinearLayout tv_genghuansd;

    private MyDialog dialog;
    @ViewInject(R.id.tv_onclie)
    private TextView tv_onclie;
    /**
     * userType, params and certNum, together with name, are filled from the data object of a 405
     * submit reply just before the confirm dialog opens.
     */
    private String userType;
    private String params;
    private String certNum;
    /**
     * Created on the main thread with the activity, so Timer ticks and worker replies sent to it
     * are handled where views may be changed.
     */
    private IntegeralHandler handler=new IntegeralHandler(this);

    // 消息分发-------------------------------------------------------------------------------------------------------------------->>>>>>>>>>>>>>>>>
    private void integralMessageDispose(Message msg) {
        switch (msg.what) {
            // Trace: countDown starts at 60, so the first tick shows "59秒" and the sixtieth shows
            // "0秒". The sixty-first tick takes the else branch, which re-enables the button with
            // its "重新获取" label and stops the timer.
            case 1000:// 倒计时
                if (countDown > 0) {
                    countDown--;
                    entrust_code.setEnabled(false);
                    entrust_code.setText(countDown + "秒");
                } else {
                    // The button_shape background is set again when the button becomes usable for
                    // a new request.
                    entrust_code.setBackground(getResources().getDrawable(
                            R.drawable.button_shape));
                    entrust_code.setText("重新获取");
                    entrust_code.setEnabled(true);
                    destoryCountDown(); // 销毁计时器
                }
                break;
            // Account data reply. It requires success "true", a "data" object and a "pointList"
            // array, and the code reads pointList entry 0 only when present. That first entry fills both
            // the upper card (tx, item_name, item_account) and the lower card (txx, item_namee,
            // item_accountv).
            case 10073:
                Common.dismissLoadding();
                String respone = msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respone);
                    String success = Common.getJsonValue(json, "success");

                    if (("true").equals(success)) {
                        list = new ArrayList<Account>();
                        // getJSONObject and getJSONArray throw JSONException when data or
                        // pointList is missing; the catch below then skips every view update,
                        // including the total.
                        JSONObject jsob = new JSONObject(json.getJSONObject(
                                "data").toString());
                        String totalScore = Common.getJsonValue(jsob,
                                "totalScore");
                        JSONArray jsar = new JSONArray(jsob
                                .getJSONArray("pointList").toString());
                        for (int i = 0; i < jsar.length(); i++) {
                            Account account = Account.loadFromServerData(jsar
                                    .getJSONObject(i));
                            list.add(account);
                        }
                        // With an empty pointList only the total is written, and the break leaves
                        // the switch so both cards keep their current content.
                        if (list.isEmpty()) {
                            roll_out.setText(totalScore.toString());
                            break;
                        }
                        if(!list.get(0).getPic_url().equals("")){
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), tx,
                                    Common.options, new AnimateFirstDisplayListener(tx, null));
                        }
                        // The first account's id becomes the default receiver for the submit
                        // button until onActivityResult replaces it.
                        scoreUuid=list.get(0).getScoreUuid();
                        // A fixed placeholder name hides the name line rather than printing it;
                        // any other name is shown and the line made visible.
                        if(list.get(0).getName().equals("点通宝会员")){
                            item_name.setVisibility(View.GONE);
                        }else{
                            item_name.setText(list.get(0).getName());
                            item_name.setVisibility(View.VISIBLE);
                        }
                        roll_out.setText(totalScore.toString());
                        item_account.setText(list.get(0).getAccount());


                        if(!list.get(0).getPic_url().equals("")){
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(), txx,
                                    Common.options, new AnimateFirstDisplayListener(txx, null));
                        }
                        if(list.get(0).getName().equals("点通宝会员")){
                            item_namee.setVisibility(View.GONE);
                        }else{
                            item_namee.setText(list.get(0).getName());
                            item_namee.setVisibility(View.VISIBLE);
                        }
                        item_accountv.setText(list.get(0).getAccount());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // SMS code reply: the countdown starts only when success is "true"; otherwise the
            // server's message field is shown and the button stays as it was.
            case 10075:
                Common.dismissLoadding();
                String str=msg.obj.toString();

                try {
                    JSONObject json=new JSONObject(str);

                    String success=Common.getJsonValue(json, "success");
                    if(("true").equals(success)){
                        startCountDown();

                        Common.toast(this, "短信已发送到您的手机");
                    }else {
                        Common.toast(this, Common.getJsonValue(json, "message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 10076 and 10084 carry plain text in msg.obj, so they just dismiss the indicator and
            // show that text.
            case 10076:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            case 10083:// 积分委托
                Common.dismissLoadding();
                String str1=msg.obj.toString();
                try {
                    JSONObject json=new JSONObject(str1);
                    // All three fields are read before branching, and success "true" takes
                    // priority: code "405" is checked only when success is not "true".
                    String code=Common.getJsonValue(json, "code");
                    String success=Common.getJsonValue(json, "success");
                    String message=Common.getJsonValue(json, "message");

                    if(("true").equals(success)){
                        Common.toast(this, message);
                        startActivity(new Intent(this, EmJIfenMesgeActivity.class));
                    } else if(("405").equals(code)) {
                        // 未认证
                        params = Common.getJsonValue(new JSONObject(Common.getJsonValue(json,"data")),"param");
                        // The data field is read as a string and parsed again for each value, so a
                        // reply without a parsable data object throws into the catch and the
                        // dialog never opens.
                        name = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "name");
                        certNum = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "certNum");
                        userType = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "userType");

                        reff();


                    } else {
                        Common.toast(this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10084:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        // Injection must run before inint, because every @ViewInject field is null until this call
        // fills it.
        x.view().inject(this);//注入
        inint();

    }

    //立即认证
    public void reff(){
        // The dialog is kept in a field so that versionListener can dismiss it from either button.
        dialog = new MyDialog(IntegralActivity.this, R.style.MyDialog, "提示","确定要立即认证吗？", "去认证", "取消",versionListener);
        dialog.show();
    }

    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.dialog_button_cancel:
                    dialog.dismiss();
                    break;
                case R.id.dialog_button_ok://前去认证

                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Wires the click listeners and, only when a network is connected, starts the account request;
     * without a network the total and cards keep their initial content.
     */
    private void inint() {
        title_text.setText("积分委托点通宝");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // listview is the only view looked up by hand, because it has no @ViewInject annotation.
        listview = (ListView) findViewById(R.id.account_listview);
        entrust_code.setOnClickListener(onclick);
        tv_onclie.setOnClickListener(onclick);

        entrust_approve.setOnClickListener(onclick);

        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread=new AccountThread(handler);
            Common.showLoadding(this, thread);
            thread.start();

        }

        // 跳转更换点通宝会员
        tv_genghuansd.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Only a logged-out user is acted on here, by sending them to LoginActivity.
                if (Common.user == null) {
                    Common.toast(IntegralActivity.this, "请先登录");
                    startActivity(new Intent(IntegralActivity.this,
                            LoginActivity.class));
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Only row 1 is handled, and only to send a logged-out user to the login screen.
                if (position == 1) {
                    if (Common.user == null) {
                        Common.toast(IntegralActivity.this, "请先登录");
                        startActivity(new Intent(IntegralActivity.this,
                                LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * A logged-out user is sent to login instead. CodeThread starts without the loading indicator,
     * and the countdown begins only when message 10075 reports success.
     */
    private void getIdentifyCode(String uuid) {
        if (Common.user == null) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {

            if (NetWorkUtils.isNetworkConnected(this)) {
                Thread thread = new CodeThread(handler, uuid);
                thread.start();
            }
        }
    }

    private View.OnClickListener onclick = new View.OnClickListener() {
        private Class c=null;

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.entrust_code:
                    // The text that getData hands to success is used as the uuid for the SMS code
                    // request.
                    getData(new IIdentifyListener() {
                        @Override
                        public void success(String message) {
                            getIdentifyCode(message);
                        }

                        @Override
                        public void faild(String message) {

                        }
                    });

                    break;
                case R.id.tv_onclie:

                    // Opens the app with this package name if it is installed, otherwise its
                    // download page in a browser.
                    doStartApplicationWithPackageName("com.dianTongBao.score");
                    break;
                case R.id.entrust_approve:

                    if (Common.user == null) {
                        startActivity(new Intent(IntegralActivity.this,
                                LoginActivity.class));
                    } else {
                        // Checks run in order: login, zero total, empty code, network, then
                        // receiver id, and each failure stops before any thread starts. The zero
                        // test compares the text shown in roll_out, so it matches only an exact
                        // "0".
                        String code = edit_code.getText().toString();
                        String out=roll_out.getText().toString();
                        if("0".equals(out)){
                            Common.toast(IntegralActivity.this, "积分数量为0，不能委托");
                            break;
                        }
                        if (TextUtils.isEmpty(code)) {
                            Common.toast(IntegralActivity.this, "请先填写验证码");
                        } else {

                            if (NetWorkUtils.isNetworkConnected(IntegralActivity.this)) {
                                // The account chosen on this screen wins, and Common.scoreUuid is
                                // the fallback. If both are null or empty, the user is asked to
                                // pick a receiving account.
                                String scUid = IntegralActivity.this.scoreUuid;
                                if (scUid == null || scUid.length() == 0) {
                                    scUid = Common.scoreUuid;

                                }
                                if (scUid == null || scUid.length() == 0) {
                                    Common.toast(IntegralActivity.this, "请选择积分接收账户");
                                    break;
                                }
                                Thread thread = new ApproveThread(handler, scUid, code);
                                Common.showLoadding(IntegralActivity.this, thread);
                                thread.start();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }

    };

    /**
     * A NameNotFoundException leaves packageinfo null, which means the package is not installed
     * and sends the user to Constant.scoreUrl plus "/download/Android" in a browser.
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            // 调用系统浏览器下载
            Uri uri = Uri.parse(Constant.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }
        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);
        // The launcher activities of that package are queried, and the first result's package and
        // class name build an explicit ComponentName intent.
        List<ResolveInfo> resolveinfoList = getPackageManager().queryIntentActivities(resolveIntent, 0);
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns an Account under "bank_result". It is appended to list, and its
        // fields replace the lower card's picture, name and account and the scoreUuid used at
        // submit; the upper card is left unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Account bank = (Account) data
                            .getSerializableExtra("bank_result");
                    list.add(bank);
                    mobile = bank.getAccount();
                    name = bank.getName();
                    scoreUuid = bank.getScoreUuid();
                    pic_url = bank.getPic_url();

                    if(!pic_url.toString().equals("")){
                        ImageLoader.getInstance().displayImage(pic_url, txx,
                                Common.options, new AnimateFirstDisplayListener(txx, null));
                    }
                    else{
                        // With an empty URL the image is still requested, but through options
                        // whose loading, empty-URI and failure images are all R.mipmap.tx, so the
                        // default picture is shown.
                        options = new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.tx)
                                .showImageForEmptyUri(R.mipmap.tx).showImageOnFail(R.mipmap.tx).resetViewBeforeLoading(false)
                                .delayBeforeLoading(1000).cacheInMemory(false)
                                .cacheOnDisk(false)
                                .considerExifParams(false)
                                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                .bitmapConfig(Bitmap.Config.ARGB_8888)
                                .displayer(new SimpleBitmapDisplayer())
                                .handler(new Handler())
                                .build();
                        ImageLoader.getInstance().displayImage(pic_url, txx,
                                options, new AnimateFirstDisplayListener(txx, null));
                    }
                    if(name.equals("点通宝会员")){
                        item_namee.setVisibility(View.GONE);
                    }else{
                        item_namee.setText(name);
                        item_namee.setVisibility(View.VISIBLE);
                    }
                    item_accountv.setText(mobile);
                }
                break;
            default:
                break;
        }
    }

    // ----------------------------------------------------开启计时器
    private void startCountDown() {
        // An existing Timer is reused; countDown is reset before scheduling, so each run counts
        // down from 60.
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // 开始执行倒计时
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The task runs on the Timer thread, first with no delay and then every 1000 ms,
                // so it only posts message 1000 and leaves all view changes to the handler.
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);

    }

    // ----------------------------------------销毁计时器
    private void destoryCountDown() {
        // A cancelled Timer cannot schedule again, so the field is cleared to make the next
        // startCountDown create a fresh one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 点击空白处隐藏键盘
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Reached only for touches no child view consumed; on ACTION_DOWN it hides the keyboard of
        // the focused view when one holds focus and a window token.
        InputMethodManager manager = ((InputMethodManager) this
                .getSystemService(INPUT_METHOD_SERVICE));
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null
                    && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(this.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    //------------------------------------------弱引用handler
    private static class IntegeralHandler extends Handler{
        /**
         * Held weakly inside a static class, so pending ticks or replies do not keep a closed
         * screen alive; when get() returns null the message is dropped.
         */
        WeakReference<IntegralActivity> integralActivityWeakReference;
        public IntegeralHandler(IntegralActivity integralActivity){
            integralActivityWeakReference = new WeakReference<IntegralActivity>(integralActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntegralActivity integralActivity = integralActivityWeakReference.get();
            if (integralActivity!=null){
                integralActivity.integralMessageDispose(msg);
            }
        }
    }
}
