/*
 * Shows the reward unfreeze summary and reward history for the relatedId and oldOrder passed in
 * the launching Intent, and lets the user phone a hotline. onCreate binds the views, sets
 * placeholder labels, and calls initData only when a user is logged in and at least one extra is
 * present. initData starts a DailyRewardsThread that reports back through the DateHandler, and
 * dateMessageDispose turns each result code into either the summary panel plus history list or the
 * empty placeholder. The call button runs a SIM check, then a CALL_PHONE permission request, then
 * a confirmation dialog, and places the call only when that dialog is confirmed.
 */
package com.example.module_old.contract.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.example.libbase.oldmodule.AllDate_RewardEntity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.PhoneUtils;
import com.example.module_old.R;
import com.example.module_old.adapter.JIfenDineAdpter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.thread.DailyRewardsThread;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class AllDate_Reward_Activity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the last parsed summary; it is assigned only when a 10120 result arrives, so it stays
     * null until then.
     */
    AllDate_RewardEntity jifen;
    private  JIfenDineAdpter  mJIfenDineAdpter;
    private LoadMoreListView listview;
    /**
     * initData checks pageNo == 1 to decide whether to show the loading dialog.
     */
    private int  pageNo=1;
    private int  pageSize=6;
    private  LinearLayout shebeixinx,xianshifafang;
    private   TextView tv_yijiedong,tv_xianyifafangw,tv_jianglidate,tv_zongdainliang,tv_number_shu,
            tv_jijiangfafang,tv_jifendianl,tv_totaldianliang,gaibian_zhi,tv_qishitimes,tv_jieshutime,
            tianjias;
    /**
     * Latest request thread; each initData call replaces it with a new one and also passes it to
     * Common.showLoadding.
     */
    DailyRewardsThread Thread;
    private  String relatedId;
    private  String  oldOrder;

    private  LinearLayout back_lin;
    private  ImageView back_image,right_img;
    private  Button bt_tianjiashebei;
    private TextView jianglidianliang;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run right after setContentView, because every view field is null until it
        // is bound and the listener and label calls below use them.
        setContentView(R.layout.activity_all_date__reward_);
        initView();
        x.view().inject(this);
        // Either extra may be null; when both are null no request is sent.
        relatedId = getIntent().getStringExtra("relatedId");
        oldOrder=getIntent().getStringExtra("oldOrder");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        bt_tianjiashebei.setOnClickListener(this);
        bt_tianjiashebei.setText("立即领取");
        back_image.setOnClickListener(this);
        right_img.setImageResource(R.mipmap.message_car);
        right_img.setVisibility(View.VISIBLE);
        right_img.setOnClickListener(this);
        inint();

        // No logged-in user means no request is made, so the placeholder panel is shown with a
        // fixed 0/12 count.
        if (Common.user==null){
            tv_number_shu.setText("0/12");
            tv_zongdainliang.setText("总点量");
            tv_xianyifafangw.setText("已发点量");
            xianshifafang.setVisibility(View.GONE);
            shebeixinx.setVisibility(View.VISIBLE);
            tianjias.setText("暂无奖励");
        }else{
            if (relatedId==null&&oldOrder==null){
                tv_zongdainliang.setText("总点量");
                xianshifafang.setVisibility(View.GONE);
                tv_xianyifafangw.setText("已发点量");
                tv_number_shu.setText("0/12");
                tv_yijiedong.setText("未得到奖励");
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
            }else{
                // Values other than "0" and "1", null included, keep the layout's default labels
                // until a response arrives.
                if ("0".equals(oldOrder)){
                    tv_zongdainliang.setText("总点量");
                    tv_xianyifafangw.setText("已发点量");
                    tv_yijiedong.setText("未得到奖励");
                    tv_number_shu.setText("0/12");
                }else if ("1".equals(oldOrder)){
                    tv_zongdainliang.setText("总积分");
                    tv_xianyifafangw.setText("已发积分");
                }
                initData();
            }
        }

    }
    /**
     * Binds each view field by its layout id; the casts must match the widget types declared in
     * the layout, or a ClassCastException is thrown here.
     */
    private  void  initView(){
        back_lin= (LinearLayout) findViewById(R.id.back_lin);
        jianglidianliang= (TextView) findViewById(R.id.jianglidianliang);
        tv_jianglidate= (TextView) findViewById(R.id.tv_jianglidate);
        tv_qishitimes= (TextView) findViewById(R.id.tv_qishitime);
        tv_jieshutime= (TextView) findViewById(R.id.tv_jieshutime);//结束时间
        tv_jifendianl= (TextView) findViewById(R.id.tv_jifendianl);//积分点量
        tv_xianyifafangw= (TextView) findViewById(R.id.tv_xianyifafangw);
        tv_totaldianliang= (TextView) findViewById(R.id.tv_totaldianliang);//总点量
        tv_zongdainliang= (TextView) findViewById(R.id.tv_zongdainliang);
        tv_jijiangfafang= (TextView) findViewById(R.id.tv_jijiangfafang);
        tv_yijiedong= (TextView) findViewById(R.id.tv_yijiedong);//已经解冻
        tv_number_shu= (TextView) findViewById(R.id.tv_number_shu);//1/12
        listview= (LoadMoreListView) findViewById(R.id.listview);//历史奖励
        xianshifafang=(LinearLayout) findViewById(R.id.xianshifafang);
        shebeixinx= (LinearLayout) findViewById(R.id.shebeixinx);
        tianjias= (TextView) findViewById(R.id.tianjias);
        bt_tianjiashebei= (Button) findViewById(R.id.bt_tianjiashebei);
        back_image= (ImageView) findViewById(R.id.back_image);//返回
        right_img= (ImageView) findViewById(R.id.right_img);
        gaibian_zhi= (TextView) findViewById(R.id.gaibian_zhi);
    }
    /**
     * Request code that links the requestPermissions call in initPerssion to its answer in
     * onRequestPermissionsResult.
     */
    private  static final int REQUEST_READ_PHONE_STATE_ALLDATE = 0x0039;
    // 通过弱引用把消息转交给页面，避免持有已销毁的 Activity
    private static class  DateHandler extends Handler {
        WeakReference<AllDate_Reward_Activity> activityRef;

        public DateHandler(AllDate_Reward_Activity activity) {
            this.activityRef = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // get() returns null once the Activity has been garbage collected, and the message is
            // then dropped without touching any view.
            AllDate_Reward_Activity activity = activityRef.get();
            if (activity != null) {
                activity.dateMessageDispose(msg);
            }
        }
    }

    /**
     * The handler is created during field initialization, on the thread that builds the Activity,
     * so handleMessage runs on that thread's Looper where views may be updated; the same instance
     * goes to DailyRewardsThread and to the list adapter.
     */
    private DateHandler handler=new DateHandler(this);

    /**
     * Only these five codes are handled, and each dismisses the loading shown by initData; any
     * other code is ignored and leaves the loading visible. 10102 is a failed request.
     */
    private void dateMessageDispose(Message msg) {
        String result;
        switch (msg.what) {
            // 10119 and 10121 both show the empty placeholder with a 0/0 count; they differ only
            // in using the 积分 labels or the 点量 labels.
            case 10119:
                Common.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总积分");
                tv_xianyifafangw.setText("已发积分");
                break;
            case 10120:
                Common.dismissLoadding();
                try {
                    // msg.obj must be the response JSON text; it is parsed once with org.json to
                    // reach the history array and once with fastjson to fill the summary entity.
                    result=msg.obj.toString();
                    JSONObject json = new JSONObject(result);
                    jifen=JSON.parseObject(json.toString(),AllDate_RewardEntity.class);
                    JSONArray scoreSendLogs=json.optJSONArray("scoreSendLogs");
                    // The history array becomes the list backing the adapter, and its size decides
                    // which panel stays visible.
                    List<AllDate_RewardEntity.ScoreSendLogsBean> scoreSendLogsBean= JSON.parseArray(scoreSendLogs.toString(), AllDate_RewardEntity.ScoreSendLogsBean.class);
                    xianshifafang.setVisibility(View.VISIBLE);
                    shebeixinx.setVisibility(View.GONE);
                    // The adapter also gets the handler, so messages it posts reach this same
                    // dateMessageDispose.
                    mJIfenDineAdpter=new JIfenDineAdpter(this,scoreSendLogsBean,handler);
                    listview.setAdapter(mJIfenDineAdpter);
                    // With an empty history the summary panel made visible just above is hidden
                    // again and the placeholder returns; the count text is still filled from the
                    // parsed entity.
                    if (scoreSendLogsBean.size()==0){
                        //无拿过奖励
                        if ("1".equals(oldOrder)){

                            tv_zongdainliang.setText("总积分");
                            tv_xianyifafangw.setText("已发积分");
                            gaibian_zhi.setText("解冻积分");
                        }else{
                            tv_zongdainliang.setText("总点量");
                            tv_xianyifafangw.setText("已发点量");
                            gaibian_zhi.setText("解冻点量");
                        }
                        // For example, unfreezeCount 3 and totalUnfreezeCount 12 display as
                        // "3/12".
                        tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount());
                        tv_yijiedong.setText("未得到奖励");
                        xianshifafang.setVisibility(View.GONE);
                        shebeixinx.setVisibility(View.VISIBLE);
                        tianjias.setText("暂无奖励");
                    }else{
                        if ("1".equals(oldOrder)){
                            tv_zongdainliang.setText("总积分");
                            tv_xianyifafangw.setText("已发积分");
                            gaibian_zhi.setText("解冻积分");
                        }else{
                            tv_zongdainliang.setText("总点量");
                            tv_xianyifafangw.setText("已发点量");
                            gaibian_zhi.setText("解冻点量");
                        }
                        // For example, an unfreezeCount of 3 displays as 已经解冻3个月.
                        tv_yijiedong.setText("已经解冻"+jifen.getUnfreezeCount()+"个月");
                        tv_number_shu.setText(jifen.getUnfreezeCount()+"/"+jifen.getTotalUnfreezeCount());
                    }
                    // These six fields are filled for both empty and non-empty history, after the
                    // branch above has chosen the labels.
                    tv_jianglidate.setText(jifen.getLastUnfreezeTime());
                    tv_qishitimes.setText(jifen.getStartTime());
                    tv_jieshutime.setText(jifen.getEndTime());
                    tv_jifendianl.setText(jifen.getUnfreezeNum());
                    tv_totaldianliang.setText(jifen.getTotalUnfreezeNum());
                    tv_jijiangfafang.setText(jifen.getUnfrozenNum());
                    } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case 10121:
                Common.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tianjias.setText("暂无奖励");
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");

                break;
            // Same outcome as 10121: placeholder, 0/0 and the 点量 labels.
            case 1013421:
                Common.dismissLoadding();
                xianshifafang.setVisibility(View.GONE);
                shebeixinx.setVisibility(View.VISIBLE);
                tv_number_shu.setText("0/0");
                tv_zongdainliang.setText("总点量");
                tv_xianyifafangw.setText("已发点量");
                tianjias.setText("暂无奖励");
                break;
            // Only a toast is shown; panels and labels stay as onCreate left them.
            case 10102:
                Common.dismissLoadding();
                Common.toast(this, "网络异常，请稍后再试");
                break;
        }
    }
    //电话权限
    private void initPerssion() {
        // When the permission is already granted the dialog opens at once; otherwise it opens only
        // later, from onRequestPermissionsResult, if the user grants it.
        int permissonCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
        if (permissonCheck != PackageManager.PERMISSION_GRANTED) {
            //申请拨打电话权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_ALLDATE);
        } else {
            makeCall();//打电话
        }
    }
    private  MyDialog dialog;

    /**
     * Only opens a confirmation dialog; the call itself starts in versionListener. The dialog is
     * kept in a field so the listener can dismiss it.
     */
    private  void makeCall() {
        String tel = "4000-000-000";
        dialog = new MyDialog(this, R.style.MyDialog, "提示",tel , "拨打", "取消",
                versionListener);
        dialog.show();

    }
    /**
     * Cancel just closes the dialog; OK closes it and starts ACTION_CALL, which dials without
     * further user input and needs CALL_PHONE, obtained earlier on API 23 and above.
     */
    MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {
        @Override
        public void onClick(View view) {

            int id = view.getId();
            if (id == R.id.dialog_button_cancel) {
                dialog.dismiss();
            } else if (id == R.id.dialog_button_ok) {
                dialog.dismiss();
                String phoneNumber = "4000-000-000";
                //直接拨打电话
                Intent it = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                startActivity(it);
            }
        }
    };
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_READ_PHONE_STATE_ALLDATE:
                // An empty result array, as when the request is interrupted, or a denial does
                // nothing, with no message to the user.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    //用户同意使用
                    makeCall();//打电话
                }
                break;
        }
    }
    private  DisplayMetrics displaysMetrics;
    private double width , fDensity;
    private  void  inint(){
        // fDensity is the screen width minus 60 px and minus 51 dp in pixels, divided by 100; for
        // example 1080 px wide at density 2 gives (1080 - 60 - 102) / 100 = 9.18.
        displaysMetrics = getResources().getDisplayMetrics();
        width = displaysMetrics.widthPixels;
        fDensity = (width - 20 * 3 - dip2px(this,51)) / 100;
    }
    public static int px2dip(Context context, float pxValue) {
        // Adding 0.5 before the int cast rounds half up; for example 101 px at density 2 gives
        // 50.5 + 0.5 = 51 dp.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
    public static int dip2px(Context context, float dpValue) {
        // For example 51 dp at density 3 gives 153 + 0.5 = 153.5, truncated to 153 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Both the back container and the back arrow close the screen.
        if (id == R.id.back_lin) {
            finish();
        } else if (id == R.id.back_image) {
            finish();
        } else if (id == R.id.right_img) {
            // Opens the rule page in Market_WebView_Activity, passing the page address under the
            // "type" key, built from Constant.URL, with code 3 and title "4".
            if (NetWorkUtils.isNetworkConnected(this)) {
                Intent intent = new Intent(this, Market_WebView_Activity.class);
                intent.putExtra("code", 3);
                intent.putExtra("title", "4");
                intent.putExtra("type", Constant.URL+"/app/api/score/integralRule.html");
                startActivity(intent);
            } else {
                Common.toast(this, "未检测到可用网络");
            }
        } else if (id == R.id.bt_tianjiashebei) {
            // Without a ready SIM card no permission is requested and no dialog appears, only a
            // toast.
            boolean ready = PhoneUtils.isSimCardReady();
            if (ready) {
                // On API 23 and above, the permission check comes before the dialog; on lower
                // levels, the dialog opens directly.
                if (Build.VERSION.SDK_INT >= 23)
                    initPerssion();
                else
                    makeCall();
            } else {
                Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public  void  initData(){
        // Each call starts a new thread whose result reaches dateMessageDispose through the
        // handler; without a network only a toast is shown and the labels set in onCreate remain.
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread = new DailyRewardsThread(handler, relatedId, oldOrder);
            if (pageNo==1){
                Common.showLoadding(this,Thread);//进度条
            }
            Thread.start();
        } else {
           Common.toast(this, "未检测到可用网络");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();


    }
}
