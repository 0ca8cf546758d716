/*
 * Shows one driving licence record and its audit state. onCreate reads the "id" extra and passes
 * it, with a LicenseHandle, to a JIPinDetailThead; replies come back to the handler. A message
 * with what 10124 is parsed from JSON into XingDeatiEntity, which fills the car fields and the
 * views for the audit state. The re-upload button sends that record's id, audit value and order_id
 * back to the caller with result code 3, then closes the screen.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.XingDeatiEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.thread.JIPinDetailThead;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class XingShiZhengActivity extends BaseActivity implements View.OnClickListener {
    //审核状态文字
    @ViewInject(R.id.shenhezhuangtai)
    private TextView shenhezhuangtai;
    //审核状态图标
    @ViewInject(R.id.iv_shenhestatus)
    private ImageView iv_shenhestatus;
    /**
     * Record id from the launching Intent; it is passed to the detail thread.
     */
    private String id;
    @ViewInject(R.id.tv_car_chepaihao)
    private TextView tv_car_chepaihao;
    @ViewInject(R.id.tv_car_pinpai)
    private TextView tv_car_pinpai;
    @ViewInject(R.id.tv_car_chexing)
    private TextView tv_car_chexing;
    @ViewInject(R.id.tv_car_donglieleixing)
    private TextView tv_car_donglieleixing;
    @ViewInject(R.id.tv_shebeihao)
    private TextView tv_shebeihao;
    @ViewInject(R.id.tv_carchejiahao)
    private TextView tv_carchejiahao;
    @ViewInject(R.id.udi_submit_chongxinshangc)
    private Button udi_submit_chongxinshangc;

    //未通过原因
    @ViewInject(R.id.wei_shangchaunliyou)
    private LinearLayout wei_shangchaunliyou;
    //未通过
    @ViewInject(R.id.tv_liuyou)
    private TextView tv_liuyou;


    /**
     * Built at field init and holds this activity only through a WeakReference, so a running
     * thread does not keep a closed screen alive.
     */
    private LicenseHandle handles = new LicenseHandle(this);
    JIPinDetailThead uploadimg;
    /**
     * Set when message 10124 is parsed; onClick reads it, and the handler makes the re-upload
     * button visible only for audit state "2", after the entity is set.
     */
    private XingDeatiEntity gridTagsl;
    /**
     * Stays 1 in this class, so inintdata always shows the loading dialog before starting the
     * thread.
     */
    int code = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_shi_zheng);
        // Must follow setContentView so xUtils can find the @ViewInject views in the inflated
        // layout; until then those fields are null.
        x.view().inject(this);
        setCenterTitle("行驶证详情");
        setLeftBlack();
        // Read before inintdata because the thread is built with this id.
        id = getIntent().getStringExtra("id");
        inintdata();
        inint();
    }

    private void inint() {
        udi_submit_chongxinshangc.setOnClickListener(this);
        udi_submit_chongxinshangc.setEnabled(true);
    }

    private void inintdata() {
        // Without a network only a toast is shown: no thread starts, so the fields stay empty and
        // gridTagsl stays null.
        if (NetWorkUtils.isNetworkConnected(this)) {//是否联网
            uploadimg = new JIPinDetailThead(handles, id);
            if (code == 1) {
                Common.showLoadding(XingShiZhengActivity.this, uploadimg);
            }
            // Started after the dialog is shown, so the dialog is already up when a 10124 reply
            // dismisses it.
            uploadimg.start();
        } else {
            Common.toast(XingShiZhengActivity.this, "未检测到可用网络");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.udi_submit_chongxinshangc://重新上传
                // String concatenation turns the entity id into a String, whatever type the getter
                // returns.
                String id = gridTagsl.getId() + "";//数据id
                // "1" is the same value the display code shows as under review, so the caller
                // receives the record as resubmitted.
                String status = "1";//状态
                Intent mIntent = new Intent();
                mIntent.putExtra("id", id);
                mIntent.putExtra("audit", gridTagsl.getDrive_licence_audit());
                mIntent.putExtra("order_id", gridTagsl.getOrder_id());
                mIntent.putExtra("status_audit", status);
                // The caller must check for result code 3 to read these extras.
                XingShiZhengActivity.this.setResult(3, mIntent);
                finish();
                break;
        }

    }

    /**
     * Static, so it holds no implicit reference to the activity; the weak reference is the only
     * link.
     */
    private static class LicenseHandle extends Handler {
        WeakReference<XingShiZhengActivity> xingShiZhengActivityWeakReference;

        public LicenseHandle(XingShiZhengActivity xingShiZhengActivity) {
            xingShiZhengActivityWeakReference = new WeakReference<XingShiZhengActivity>(xingShiZhengActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XingShiZhengActivity xingShiZhengActivity = xingShiZhengActivityWeakReference.get();
            // Null once the activity has been collected; the message is then dropped.
            if (xingShiZhengActivity != null) {
                xingShiZhengActivity.licenseMessageDispose(msg);
            }
        }
    }

    private void licenseMessageDispose(Message msg) {
        // Only what 10124 is handled; any other value is ignored and does not dismiss the loading
        // dialog.
        switch (msg.what) {
            case 10124:
                Common.dismissLoadding();
                try {
                    JSONObject respons = new JSONObject(msg.obj.toString());
                    // Common.getJsonValue takes the "data" member of the response, and Gson maps
                    // it to the entity.
                    JSONObject json = new JSONObject(Common.getJsonValue(respons, "data"));
                    Gson gosn = new Gson();
                    gridTagsl = gosn.fromJson(json.toString(), XingDeatiEntity.class);
                    //车牌号
                    if (TextUtils.isEmpty(gridTagsl.getCar_card_no())) {
                        tv_car_chepaihao.setText("" + gridTagsl.getFrame_no());
                    } else {
                        tv_car_chepaihao.setText("" + gridTagsl.getCar_card_no());
                    }
                    //审核状态
                    if ("0".equals(gridTagsl.getDrive_licence_audit())) {//未上传
                        shenhezhuangtai.setText("未上传");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    } else if ("1".equals(gridTagsl.getDrive_licence_audit())) {//审核中
                        shenhezhuangtai.setText("审核中");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    } else if ("2".equals(gridTagsl.getDrive_licence_audit())) {//未通过
                        iv_shenhestatus.setBackgroundResource(R.mipmap.weitongguoshenhe);
                        iv_shenhestatus.setVisibility(View.VISIBLE);
                        udi_submit_chongxinshangc.setVisibility(View.VISIBLE);
                        wei_shangchaunliyou.setVisibility(View.VISIBLE);
                        tv_liuyou.setText(gridTagsl.getDrive_licence_msg() + "");
                    } else if ("3".equals(gridTagsl.getDrive_licence_audit())) {//已通过
                        shenhezhuangtai.setText("审核成功");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    }

                    //品牌
                    tv_car_pinpai.setText(gridTagsl.getCar_name());
                    //车型
                    tv_car_chexing.setText(gridTagsl.getCar_type() + "");
                    //动力类型
                    tv_car_donglieleixing.setText(gridTagsl.getPower_type());
                    //设备号
                    tv_shebeihao.setText(gridTagsl.getDrive_recorder());
                    //车架号
                    tv_carchejiahao.setText(gridTagsl.getFrame_no());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
