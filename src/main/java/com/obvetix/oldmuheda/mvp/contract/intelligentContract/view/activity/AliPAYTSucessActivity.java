/*
 * Displays the details of one recharge order whose id arrives in the launching Intent. onCreate
 * reads the order id and a "click" flag, then starts a background request thread that reports back
 * through a Handler. The reply arrives as a message on the main thread, where payTMessageDispose
 * parses the JSON into an entity and fills the text views. The click flag decides where both the
 * on-screen back control and the hardware back key lead: "1" opens MainActivity, and no value just
 * closes the screen.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.MainActivity;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.AlieceSucessEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.AliSucessRechersThread;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AliPAYTSucessActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.count_price)
    private TextView count_price;
    @ViewInject(R.id.vip_dengj)
    private TextView vip_dengj;
    @ViewInject(R.id.tv_zhaoshu)
    private TextView tv_zhaoshu;
    @ViewInject(R.id.chongzhi_deviceid)
    private TextView chongzhi_deviceid;
    @ViewInject(R.id.iccid_no)
    private TextView iccid_no;
    @ViewInject(R.id.chong_time)
    private TextView chong_time;
    @ViewInject(R.id.order_de)
    private TextView order_de;
    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    AliSucessRechersThread threads;
    int pageNo = 1;
    AlieceSucessEntity alieceSucessEntity = new AlieceSucessEntity();
    String orderId;
    float plan_price;
    /**
     * This main-thread Handler receives the request thread's result; it is the one passed to
     * AliSucessRechersThread.
     */
    private Handler handlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            payTMessageDispose(msg);
        }
    };
    String click;
    private static class PayTHandler extends Handler {
        WeakReference<AliPAYTSucessActivity> aliPAYTSucessActivity;

        public PayTHandler(AliPAYTSucessActivity i) {
            aliPAYTSucessActivity = new WeakReference<AliPAYTSucessActivity>(i);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AliPAYTSucessActivity i = aliPAYTSucessActivity.get();
            if (i != null) {
                i.payTMessageDispose(msg);
            }
        }
    }

    private void payTMessageDispose(Message msg) {


        // Only what 10171 is handled; its obj is cast to an org.json JSONObject, turned back into
        // text and mapped onto AlieceSucessEntity by fastjson.
        switch (msg.what) {
            case 10171:
                // The loading dialog is dismissed before parsing, so it closes even if the block
                // below throws.
                Common.dismissLoadding();
                try {
                    JSONObject data = (JSONObject) msg.obj;
                    AlieceSucessEntity couponTempList = JSON.parseObject(data.toString(), AlieceSucessEntity.class);

                    SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    // createtime is read as a millisecond count and formatted in the device's
                    // default time zone; a non-numeric value throws, and like any failure in this
                    // block it is only printed, leaving the remaining views unfilled.
                    Long time = new Long(couponTempList.getCreatetime());
                    String month_su = date.format(time);

                    plan_price = Float.parseFloat(couponTempList.getPlan_price());
                    // The pattern gives two fixed decimals and at least one integer digit, so with
                    // the minus sign prefixed a plan_price of 5 shows as "-5.00" and 0.5 as
                    // "-0.50".
                    DecimalFormat fnum = new DecimalFormat("##0.00");
                    String f1_prcie = fnum.format(plan_price);
                    count_price.setText("-"+f1_prcie);
                    vip_dengj.setText(couponTempList.getPlan_name());
                    tv_zhaoshu.setText(couponTempList.getPlan_data()+"M");

                    String bankCard = couponTempList.getDevice_num();

                    // Two tabs are inserted after every full group of four characters:
                    // "1234567890" becomes "1234\t\t5678\t\t90", and a length that is a multiple
                    // of four ends with tabs.
                    bankCard =  bankCard.replaceAll("(.{4})","$1\t\t");
                    chongzhi_deviceid.setText(bankCard);

                    iccid_no.setText(couponTempList.getIccid_num());
                    chong_time.setText(month_su);
                    order_de.setText(couponTempList.getOrder_id());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alipaytsucessactivity);
        setCenterTitle("充值详情");
        x.view().inject(this);
        initData();
        inintTheard();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here and false is returned; other keys go to the default
        // handling. A non-null click other than "1" leaves the screen open.
        boolean c = false;
          if(keyCode == KeyEvent.KEYCODE_BACK){
              if(click != null){

                  if(click.equals("1")){
                      Intent intent =new Intent(this,MainActivity.class);
                      startActivity(intent);
                      this.finish();
                  }
              }else {
                  finish();
              }
           }else {
              c = super.onKeyDown(keyCode, event);
          }
        return c;
    }

    private void inintTheard() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            threads = new AliSucessRechersThread(handlers,orderId);
            // pageNo is never changed in this class, so the loading dialog, which is given the
            // thread, is always shown.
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
        // These extras are read in onCreate before inintTheard, since the thread is built with
        // this order id.
        orderId = getIntent().getStringExtra("orderId");
        click = getIntent().getStringExtra("click");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_lin:

                if(click == null) {
                    finish();
                }else{
                    if(click.equals("1")){
                        Intent intent =new Intent(this,MainActivity.class);
                        startActivity(intent);
                        this.finish();
                    }
                }
                break;
        }

    }
}
