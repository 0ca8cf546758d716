/*
 * Shows a user's points total and first receiving account, lets them request an SMS code and
 * submit a points entrust request, and opens or downloads an external app. Worker threads get the
 * shared IntegeralHandler, which forwards each Message to integralMessageDispose on the thread
 * that created the activity; that method switches on msg.what to update the views. A Timer posts
 * message 1000 once a second to run a 60-second countdown on the code button, and startCountDown
 * and destoryCountDown manage that timer. scoreUuid comes from the loaded account list or from
 * onActivityResult, and the submit click falls back to Common.scoreUuid when it is empty.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.ComponentName;
import android.content.Context;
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
import android.widget.ListView;

import com.example.libbase.base.BaseActivity;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.LogUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import cz.msebera.android.httpclient.util.TextUtils;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.Account;
import droid.com.moduleme.databinding.ActivityIntegralBinding;
import droid.com.moduleme.muhedakit.util.AnimateFirstDisplayListener;
import com.example.libbase.util.Dialog.MyDialog;
import droid.com.moduleme.oldmuheda.thread.AccountThread;
import droid.com.moduleme.oldmuheda.thread.ApproveThread;
import droid.com.moduleme.oldmuheda.thread.CodeThread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

/**
 * 功能：积分委托点通宝界面
 */
public class IntegralActivity extends BaseDBActivity<ActivityIntegralBinding> {
    /**
     * params, name, certNum and userType are filled from the reply's "data" object only when a
     * failed reply carries code "405", just before the confirm dialog is shown.
     */
    private String params;
    private String name;
    private String certNum;
    private String userType;
    /**
     * Null whenever no countdown is running; startCountDown creates it and destoryCountDown
     * cancels it and sets it back to null.
     */
    private Timer timer = null;
    /**
     * Seconds left on the code button, reset to 60 at each start and lowered by one on each 1000
     * tick.
     */
    private int countDown = 60;
    /**
     * Rebuilt from scratch on every successful account reply; only the entry at index 0 is ever
     * shown.
     */
    private List<Account> list;
    private DisplayImageOptions options;
    private ListView listview;
    private String mobile,pic_url,scoreUuid;
    private ArrayList<Account> accountList; //账号列表
    /**
     * Built at field initialisation, so it uses the Looper of the thread that constructs the
     * activity; every worker thread started here posts its result through it.
     */
    private IntegeralHandler handler = new IntegeralHandler(this);
    private MyDialog dialog;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // xUtils injection runs before inint, so any injected fields are set before the listeners
        // are attached.
        x.view().inject(this);
        inint();
    }

    /**
     * Both dialog buttons, handled in versionListener, only dismiss the dialog.
     */
    public void  reff(){
        dialog = new MyDialog(this,R.style.MyDialog, "提示",
                "确定要立即认证吗？", "去认证", "取消", versionListener);
        dialog.show();
    }

    //初始化页面变量
    private void inint(){
        setTitle("积分委托点通宝");
        setLeftBack();
        listview = (ListView) findViewById(R.id.account_listview);

        mBinding.entrustCode.setOnClickListener(onclick);
        mBinding.tvOnclie.setOnClickListener(onclick);
        mBinding.entrustApprove.setOnClickListener(onclick);

        // The account request is sent only when a network is connected; offline, nothing is
        // requested and the points and account views keep their layout values.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new AccountThread(handler);
            Common.showLoadding(this, thread);
            thread.start();
        }

        //更换收入账户
        mBinding.tvGenghuansd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the logged-out case does anything: it shows a toast and opens
                // LoginActivity.
                if (Common.user == null) {
                    Common.toast(IntegralActivity.this, "请先登录");
                    startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                }
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the row at position 1 reacts, and only when no user is logged in.
                if (position == 1) {
                    if (Common.user == null) {
                        Common.toast(IntegralActivity.this, "请先登录");
                        startActivity(new Intent(IntegralActivity.this, LoginActivity.class));
                    }
                }
            }
        });
    }

    /**
     * Holds the activity weakly so queued messages don't keep a finished activity alive; once the
     * reference is cleared, messages are dropped silently.
     */
    private static class IntegeralHandler extends Handler {
        WeakReference<IntegralActivity> integralActivityWeakReference;

        public IntegeralHandler(IntegralActivity integralActivity) {
            integralActivityWeakReference = new WeakReference<IntegralActivity>(integralActivity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntegralActivity integralActivity = integralActivityWeakReference.get();
            if (integralActivity != null) {
                integralActivity.integralMessageDispose(msg);
            }
        }
    }

    private void integralMessageDispose(Message msg) {
        switch (msg.what) {
            // A "success" of exactly "true" starts the 60-second countdown; any other value shows
            // the server message. If parsing fails, the stack trace is printed and the loading
            // indicator has already been closed.
            case 10075:
                Common.dismissLoadding();
                String respone= msg.obj.toString();

              try {
                  JSONObject json = new JSONObject(respone);
                  String success = Common.getJsonValue(json, "success");
                  if("true".equals(success)) {
                      startCountDown();
                      Common.toast(this, "短信已发送到您的手机");
                  }else{
                      Common.toast(this, Common.getJsonValue(json, "message"));
                  }
              } catch (JSONException e) {
                  e.printStackTrace();
              }

                break;

            case 10073:
                Common.dismissLoadding();
               String respsss= msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respsss);
                    String success =  Common.getJsonValue(json, "success");
                    // Each pointList entry becomes an Account. If there are none, only totalScore
                    // is shown, and the break leaves the whole switch. With two entries, only the
                    // first is displayed.
                    if("true".equals(success)){
                        list = new ArrayList<Account>();
                        JSONObject jsob =new JSONObject( json.getJSONObject("data").toString());
                        String totalScore = Common.getJsonValue(jsob, "totalScore");
                        JSONArray jsar=new JSONArray(jsob.getJSONArray("pointList").toString());
                        for (int i=0;i<jsar.length();i++){
                            Account account1 = Account.loadFromServerData(jsar.getJSONObject(i));
                            list.add(account1);
                        }
                        if (list.isEmpty()) {
                            mBinding.rollOut.setText(totalScore+"");
                            break;
                        }
                        // The first account fills two sets of views, tx/itemName/itemAccount and
                        // txx/itemNamee/itemAccountv, with the same image, name and account.
                        if(!list.get(0).getPic_url().equals("")){
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(),mBinding.tx, Common.options, new AnimateFirstDisplayListener(mBinding.tx, null));

                        }
                            // This becomes the default receiving account for the submit click
                            // until onActivityResult replaces it.
                            scoreUuid=list.get(0).getScoreUuid();

                        // The name label is hidden only when the name is exactly "点通宝会员";
                        // otherwise it shows that name.
                        if(list.get(0).getName().equals("点通宝会员")){
                            mBinding.itemName.setVisibility(View.GONE);
                        }else {
                            mBinding.itemName.setText(list.get(0).getName());
                            mBinding.itemName.setVisibility(View.VISIBLE);
                        }
                        mBinding.rollOut.setText(totalScore.toString()+"");
                        mBinding.itemAccount.setText(list.get(0).getAccount());

                        if(!list.get(0).getPic_url().equals("")){
                            ImageLoader.getInstance().displayImage(list.get(0).getPic_url(),mBinding.txx, Common.options, new AnimateFirstDisplayListener(mBinding.txx, null));
                        }
                        if(list.get(0).getName().equals("点通宝会员")){
                            mBinding.itemNamee.setVisibility(View.GONE);
                        }else {
                            mBinding.itemNamee.setText(list.get(0).getName());
                            mBinding.itemNamee.setVisibility(View.VISIBLE);
                        }
                        mBinding.itemAccountv.setText(list.get(0).getAccount());

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 10083:
                Common.dismissLoadding();
                String respons= msg.obj.toString();
                try {
                    JSONObject json = new JSONObject(respons);
                    // On failure with code "405", the "data" string is parsed again for each of
                    // the four fields and then reff shows the confirm dialog; any other failure
                    // code shows the message.
                    String code = Common.getJsonValue(json, "code");
                    String success = Common.getJsonValue(json, "success");
                    String message = Common.getJsonValue(json, "message");
                    if("true".equals(success)){
                        Common.toast(this, message);
                        Intent intent3=new Intent(IntegralActivity.this,EmJIfenMesgeActivity.class);
                        startActivity(intent3);
                    }else {
                        if("405".equals(code)){
                        params = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "param");
                        name = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "name");
                        certNum = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "certNum");
                        userType = Common.getJsonValue(new JSONObject(Common.getJsonValue(json, "data")), "userType");
                        reff();
                    }else {
                            Common.toast(this, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            // These codes share one handler that shows the raw message object as text.
            case 10074:
            case 10076:
            case 10084:
                Common.dismissLoadding();
                Common.toast(this, msg.obj.toString());
                break;

            // Each tick lowers countDown and shows it. Because the timer starts with no delay, the
            // first tick shows "59秒". After 60 ticks countDown is 0, so the next tick restores the
            // button, re-enables it and cancels the timer.
            case 1000:
                if (countDown > 0) {
                    countDown--;
                    mBinding.entrustCode.setEnabled(false);
                    mBinding.entrustCode.setText(countDown + "秒");
                } else {
                    mBinding.entrustCode.setBackground(getResources().getDrawable(R.drawable.button_shape));
                    mBinding.entrustCode.setText("重新获取");
                    mBinding.entrustCode.setEnabled(true);
                    destoryCountDown();
                }
                break;
        }
    }

    /**
     * Both the cancel and OK buttons only dismiss the dialog.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
            }
        }
    };
    private View.OnClickListener onclick = new View.OnClickListener() {
        private Class c = null;

        @Override
        public void onClick(View view) {
            int id = view.getId();
            // BaseActivity.getData is asked for the ID number first; only its success path goes on
            // to request the code, and a failure is ignored.
            if (id == R.id.entrust_code) {//获取验证码
                    getData(new BaseActivity.IIdentifyListener(){//先获取有无身份证号
                        @Override
                        public void success(String certNum) {//有值执行获取验证码
                            LogUtil.e(certNum);
                            getIdentifyCode(certNum);
                        }

                        @Override
                        public void faild(String faild) {

                        }
                    });
            } else if (id == R.id.tv_onclie) {
                    doStartApplicationWithPackageName("com.dianTongBao.score");
            } else if (id == R.id.entrust_approve) {
                    // The checks run in order: login, zero points, empty code, then network. When
                    // offline, nothing is sent and no message is shown.
                    if (Common.user == null) {
                        startActivity(new Intent(IntegralActivity.this,LoginActivity.class));
                    } else {
                        String code = mBinding.editCode.getText().toString();
                        String out = mBinding.rollOut.getText().toString();

                        // Only the exact displayed text "0" blocks the request; the text is
                        // whatever the account reply last wrote to rollOut.
                        if ("0".equals(out)) {
                            Common.toast(IntegralActivity.this, "积分数量为0，不能委托");
                        } else if (TextUtils.isEmpty(code)) {
                            Common.toast(IntegralActivity.this, "请先填写验证码");
                        } else if (NetWorkUtils.isNetworkConnected(IntegralActivity.this)) {
                            // Prefers the scoreUuid from this screen and falls back to the shared
                            // Common.scoreUuid; if both are null or empty, the user is asked to
                            // pick an account.
                            String scUid=scoreUuid;
                            if(scUid==null||scUid.length()==0){
                                scUid=Common.scoreUuid;
                            }
                            if (scUid==null||scUid.length()==0) {     // 如果为null则提示用户去选择账户列表
                                Common.toast(IntegralActivity.this, "请选择积分接收账户");
                            } else {
                                Thread thread = new ApproveThread(handler, scUid, code);
                                Common.showLoadding(IntegralActivity.this, thread);
                                thread.start();
                            }
                        }
                    }
            }
        }
    };

    /**
     * 获取验证码
     *
     * @param certNum
     */
    private void getIdentifyCode(String certNum) {
        // Unlike the account and submit requests, this one starts its thread without the loading
        // indicator.
        if (Common.user == null) {
            startActivity(new Intent(IntegralActivity.this,LoginActivity.class));
        } else if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new CodeThread(handler, certNum);
            thread.start();
        }
    }

    /**
     * 打开点通宝应用，未安装时打开下载页
     *
     * @param packagename
     */
    private void doStartApplicationWithPackageName(String packagename) {

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        // NameNotFoundException leaves packageinfo null, so the browser opens Constant.scoreUrl +
        // "/download/Android" instead.
        try {
            packageinfo = getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageinfo == null) {
            Uri uri = Uri.parse(Constant.scoreUrl+"/download/Android");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(it);
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        // Restricts the query to that package's launcher activities.
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        // Only the first launcher activity found is started; if the package has none, nothing
        // happens.
        ResolveInfo resolveinfo = resolveinfoList.isEmpty() ? null : resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName, className);

            intent2.setComponent(cn);
            startActivity(intent2);
        }
    }

    /**
     * 通过接受返回的account 对象获得相对应值
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A request-code-1 result carries an Account under "bank_result". It updates only the
            // second set of views (txx, itemNamee, itemAccountv) and replaces scoreUuid, so the
            // next submit uses this account.
            case 1:
                if (resultCode == RESULT_OK) {
                    Account account = (Account) data.getSerializableExtra("bank_result");
                    list.add(account);
                    mobile = account.getAccount();
                    name = account.getName();
                    scoreUuid=account.getScoreUuid();
                    pic_url=account.getPic_url();
                    if(!pic_url.toString().equals("")){
                        ImageLoader.getInstance().displayImage(pic_url,mBinding.txx, Common.options, new AnimateFirstDisplayListener(mBinding.txx, null));
                    }else{
                        // When pic_url is empty, these options show R.mipmap.tx as the empty-URI
                        // image, so the placeholder avatar appears; the options are also kept in
                        // the options field.
                        options = new DisplayImageOptions.Builder()
                                .showImageOnLoading(R.mipmap.tx)
                                .showImageForEmptyUri(R.mipmap.tx)
                                .showImageOnFail(R.mipmap.tx)
                                .resetViewBeforeLoading(false)
                                .delayBeforeLoading(1000)
                                .cacheInMemory(false)
                                .cacheOnDisk(false)
                                .considerExifParams(false)
                                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                                .bitmapConfig(Bitmap.Config.ARGB_8888)
                                .displayer(new SimpleBitmapDisplayer())
                                .handler(new Handler())
                                .build();
                        ImageLoader.getInstance().displayImage(pic_url, mBinding.txx, options, new AnimateFirstDisplayListener(mBinding.txx, null));
                    }
                    // Same rule as the account reply: the exact name "点通宝会员" hides the label.
                    if(name.equals("点通宝会员")){
                        mBinding.itemNamee.setVisibility(View.GONE);
                    }else {
                        mBinding.itemNamee.setText(name);
                        mBinding.itemNamee.setVisibility(View.VISIBLE);
                    }
                    mBinding.itemAccountv.setText(mobile);
                }
                break;
        }
    }

    private void startCountDown() {
        // Cancels any running timer first, so repeated successful code replies don't stack two
        // tickers that would count down twice as fast.
        destoryCountDown();
        if (timer == null) {
            timer = new Timer();
        }
        countDown = 60;
        // The TimerTask runs on the Timer's own thread, so it only posts message 1000; all view
        // changes happen in the handler. The delay is 0 and the period is 1000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1000);
            }
        }, 0, 1000);
    }

    /**
     * 销毁定时器
     */
    private void destoryCountDown() {
        // Setting timer to null matters: a cancelled java.util.Timer throws IllegalStateException
        // if scheduled again, so startCountDown must create a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks so no more 1000 messages are posted after the activity is destroyed.
        destoryCountDown();
        super.onDestroy();
    }

    /**
     * 点击空白处软键盘消失
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // On touch-down outside an input, the keyboard is hidden; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key handling is left entirely to the superclass.
        return super.onKeyDown(keyCode, event);
    }
}
