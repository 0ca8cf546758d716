/*
 * Shows the details of one recharge order. onCreate reads orderId and click from the intent, then
 * starts AliSucessRechersThread with that orderId and a Handler. The thread's result comes back as
 * a Message on the main thread, where payTMessageDispose parses it and fills the text views.
 * initView must run before initData, which uses back_lin, and initData must run before
 * inintTheard, which needs orderId. The click extra decides whether back navigation finishes this
 * screen or routes to the home screen.
 */
package com.example.module_old.contract.view.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.AlieceSucessEntity;
import com.example.module_old.thread.AliSucessRechersThread;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.xutils.x;

public class AliPAYTSucessActivity extends BaseActivity implements View.OnClickListener{
    private  TextView count_price,vip_dengj,tv_zhaoshu,chongzhi_deviceid,iccid_no,chong_time,order_de; //余额 会员 招数 52设备号，iccid,充值时间，订单编号
    /**
     * Worker started by inintTheard; it reports its result only through handlers.
     */
    AliSucessRechersThread threads;
    int pageNo  =  1;
    AlieceSucessEntity alieceSucessEntity=new AlieceSucessEntity();
    float plan_price;
    String orderId;
    String click;
    private LinearLayout back_lin;
    /**
     * The activity is held weakly through PayTHandler, so a late reply does not keep a finished
     * activity alive.
     */
    private Handler handlers = new PayTHandler(this);

    private void payTMessageDispose(Message msg) {
        switch (msg.what) {
            // Message 10171 carries the order details as a JSONObject, which fastjson maps onto
            // AlieceSucessEntity. Any parse or format failure is caught and only logged, and the
            // views keep their layout text.
            case 10171:
                Common.dismissLoadding();
                try {
                    JSONObject data = (JSONObject) msg.obj;//获得支付侧的详情
                    AlieceSucessEntity detailEntity = JSON.parseObject(data.toString(), AlieceSucessEntity.class);
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // createtime is treated as milliseconds since the epoch, and SimpleDateFormat
                    // renders it with the pattern above in the device time zone.
                    Long time = new Long(detailEntity.getCreatetime());
                    String month_su = format.format(time);
                    plan_price = Float.parseFloat(detailEntity.getPlan_price());
                    // The pattern ##0.00 forces two decimals and at least one integer digit, so a
                    // plan_price of 12.5 shows as -12.50 and 0.3 shows as -0.30.
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String f1_prcie = fnum.format(plan_price);
                    count_price.setText("-" + f1_prcie);
                    vip_dengj.setText(detailEntity.getPlan_name());
                    tv_zhaoshu.setText(detailEntity.getPlan_data() + "M");
                    String bankCard = detailEntity.getDevice_num();
                    // Each run of four characters is followed by two tabs, so a device number
                    // 1234567890 becomes 1234, tab, tab, 5678, tab, tab, 90; a tail shorter than
                    // four characters is left as it is.
                    String regex = "(.{4})";
                    bankCard = bankCard.replaceAll(regex, "$1\t\t");
                    chongzhi_deviceid.setText(bankCard);
                    iccid_no.setText(detailEntity.getIccid_num());
                    chong_time.setText(month_su);
                    order_de.setText(detailEntity.getOrder_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            // 10112 is the failure message: the loading indicator is closed and a network error
            // toast is shown.
            case 10112:
                Common.dismissLoadding();
                Common.toast(this, "网络异常，请稍后再试");
                break;

            default:
                break;

        }
    }

    /**
     * The class is static so it holds no implicit reference to the activity. handleMessage
     * forwards to payTMessageDispose only while the weak reference still resolves, so messages
     * arriving after the activity is collected are dropped.
     */
    private static class PayTHandler extends Handler {
        WeakReference<AliPAYTSucessActivity> aliPAYTSucessActivityWeakReference;

        public PayTHandler(AliPAYTSucessActivity aliPAYTSucessActivity) {
            aliPAYTSucessActivityWeakReference = new WeakReference<AliPAYTSucessActivity>(aliPAYTSucessActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPAYTSucessActivity aliPAYTSucessActivity = aliPAYTSucessActivityWeakReference.get();
            if (aliPAYTSucessActivity != null) {
                aliPAYTSucessActivity.payTMessageDispose(msg);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipaytsucessactivity);
        initView();
        setCenterTitle("充值详情");
        x.view().inject(this);
        initData();
        inintTheard();

    }

    @Override
    protected void onDestroy() {
        // Clears messages already queued for this handler before the activity is torn down.
        handlers.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void initView() {
        count_price = (TextView) findViewById(R.id.count_price);
        vip_dengj = (TextView) findViewById(R.id.vip_dengj);//会员等级
        tv_zhaoshu = (TextView) findViewById(R.id.tv_zhaoshu);//招数
        chongzhi_deviceid = (TextView) findViewById(R.id.chongzhi_deviceid);//52设备号
        iccid_no = (TextView) findViewById(R.id.iccid_no);//iccid号
        chong_time = (TextView) findViewById(R.id.chong_time);//充值时间
        order_de = (TextView) findViewById(R.id.order_de);//订单编号
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
    }

    /**
     * 返回键退出
     * @param keyCode 绑定手机返回键
     * @param event   绑定手机返回键返回事件
     * @return 返回手机返回键返回事件boolean
     */

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With click equal to 1, the back key routes to the home screen; with no click extra, it
        // finishes; any other click value does nothing. In every back-key case false is returned
        // and super is not called.
        if (keyCode == event.KEYCODE_BACK) {//如果点击事件正是返回键
            if (null != click) {

                if (click.equals("1")) {
                    RouteUtils.getHomeActivity();
                }
            } else {

                finish();
            }

            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void inintTheard() {
        // Without a network no request is sent, and the screen keeps its layout text.
        if (NetWorkUtils.isNetworkConnected(this)) {
            threads = new AliSucessRechersThread(handlers,  orderId);
            // pageNo keeps its initial value of 1 in this class, so the loading indicator is shown
            // before the fetch.
            if (pageNo == 1) {
                Common.showLoadding(this, threads);
            }
            threads.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    private void initData() {
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        orderId = getIntent().getStringExtra("orderId");
        click = getIntent().getStringExtra("click");
    }

    @Override
    public void onClick(View v) {
        // The on-screen back area follows the same click rule as the back key.
        if (v.getId() == R.id.back_lin) {
            if (null == click) {
                finish();
            } else {
                if (click.equals("1")) {
                    RouteUtils.getHomeActivity();
                }
            }
        }
    }
}
