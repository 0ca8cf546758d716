/*
 * Shows the details of one vehicle licence record, chosen by the "id" intent extra. onCreate binds
 * the views and then calls inintdata, which starts a JIPinDetailThead that reports through
 * LicenseHandle. The thread's reply reaches licenseMessageDispose on the main thread. A 10124
 * reply is parsed with Gson into gridTagsl, which fills the text views and picks how the audit
 * status is shown. A 10102 reply only closes the loading dialog and shows a toast. The resubmit
 * button returns fields of gridTagsl to the caller with result code 3, so it reads data that only
 * a 10124 reply sets.
 */
package com.example.module_old.contract.view.activity;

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

import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.XingDeatiEntity;
import com.example.module_old.thread.JIPinDetailThead;
import com.example.muheda.module_basekit.util.Common;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class XingShiZhengActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xing_shi_zheng);
        // initView must run before inint and before any reply arrives, because both use the view
        // fields it binds.
        initView();
        setCenterTitle("行驶证详情");
        setLeftBlack();
        String id = getIntent().getStringExtra("id");
        // id_2 is stored before inintdata runs, because the thread is built with it.
        this.id_2 = id;
        inintdata();
        inint();
    }
    /**
     * Container for the rejection reason; made visible only when the audit value is "2".
     */
    private LinearLayout wei_shangchaunliyou;
    /**
     * Status text; set and shown for the audit values "0", "1" and "3".
     */
    private TextView shenhezhuangtai;
    private TextView tv_car_pinpai;
    private TextView tv_car_chexing;
    private TextView tv_car_donglieleixing;
    private TextView tv_car_chepaihao;
    private TextView tv_carchejiahao;
    private TextView tv_shebeihao;
    /**
     * Shows the rejected-audit image; made visible only for the audit value "2".
     */
    private ImageView iv_shenhestatus;
    /**
     * The casts assume each layout id refers to a widget of the cast type; a mismatch throws
     * ClassCastException here.
     */
    private void initView() {
        wei_shangchaunliyou= (LinearLayout) findViewById(R.id.wei_shangchaunliyou);
        tv_liuyou= (TextView) findViewById(R.id.tv_liuyou);
        udi_submit_chongxinshangc= (Button) findViewById(R.id.udi_submit_chongxinshangc);
        shenhezhuangtai= (TextView) findViewById(R.id.shenhezhuangtai);
        tv_car_pinpai= (TextView) findViewById(R.id.tv_car_pinpai);
        tv_car_chexing= (TextView) findViewById(R.id.tv_car_chexing);
        tv_car_donglieleixing= (TextView) findViewById(R.id.tv_car_donglieleixing);
        tv_car_chepaihao= (TextView) findViewById(R.id.tv_car_chepaihao);
        tv_carchejiahao= (TextView) findViewById(R.id.tv_carchejiahao);
        tv_shebeihao= (TextView) findViewById(R.id.tv_shebeihao);
        iv_shenhestatus= (ImageView) findViewById(R.id.iv_shenhestatus);
    }
    /**
     * Resubmit button; made visible only in the "2" case, and its click reads gridTagsl.
     */
    private Button udi_submit_chongxinshangc;
    private TextView tv_liuyou;

    private void inint() {
        udi_submit_chongxinshangc.setOnClickListener(this);
        udi_submit_chongxinshangc.setEnabled(true);
    }
    private String id_2;
    /**
     * With a network it builds and starts the detail thread. Without one it only shows a toast, so
     * no request is made and the views stay as the layout left them.
     */
    private void inintdata() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            uploadimg = new JIPinDetailThead(handles, id_2);
            // code is 1 from its initializer, so the loading dialog is tied to the thread and
            // shown before start; both the 10124 and the 10102 replies dismiss it.
            if (code == 1) {
                Common.showLoadding(XingShiZhengActivity.this, uploadimg);
            }
            uploadimg.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }
    JIPinDetailThead uploadimg;

    /**
     * The what values match those JIPinDetailThead.run sends; any other value is ignored.
     */
    private void licenseMessageDispose(Message msg) {

        switch (msg.what) {
            case 10124:
                Common.dismissLoadding();
                try {
                    // msg.obj is the raw response body; its "data" member is read as a string and
                    // parsed again before Gson maps it onto XingDeatiEntity.
                    JSONObject JOT2 = new JSONObject(msg.obj.toString());
                    JSONObject JOT = new JSONObject(Common.getJsonValue(JOT2, "data"));
                    Gson gosn = new Gson();
                    gridTagsl = gosn.fromJson(JOT.toString(), XingDeatiEntity.class);
                    // The plate text falls back to the frame number when the plate is null or
                    // empty. For example, plate "" and frame "ABC" show "ABC".
                    if (TextUtils.isEmpty(gridTagsl.getCar_card_no())) {
                        // Appending "" turns a null value into the text "null" instead of passing
                        // null.
                        tv_car_chepaihao.setText(gridTagsl.getFrame_no() +"");
                    } else {
                        tv_car_chepaihao.setText(gridTagsl.getCar_card_no() +"");
                    }
                    // For audit values "0", "1" and "3" a status text is set. For "2" the
                    // rejection image, reason and resubmit button are shown. Any other value
                    // leaves these views unchanged.
                    if ("0".equals(gridTagsl.getDrive_licence_audit())) {
                        shenhezhuangtai.setText("未上传");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    } else if ("1".equals(gridTagsl.getDrive_licence_audit())) {
                        shenhezhuangtai.setText("审核中");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    } else if ("2".equals(gridTagsl.getDrive_licence_audit())) {
                        iv_shenhestatus.setBackgroundResource(R.mipmap.weitongguoshenhe);
                        iv_shenhestatus.setVisibility(View.VISIBLE);
                        udi_submit_chongxinshangc.setVisibility(View.VISIBLE);
                        wei_shangchaunliyou.setVisibility(View.VISIBLE);
                        tv_liuyou.setText(gridTagsl.getDrive_licence_msg() + "");
                    } else if ("3".equals(gridTagsl.getDrive_licence_audit())) {
                        shenhezhuangtai.setText("审核成功");
                        shenhezhuangtai.setVisibility(View.VISIBLE);
                    }
                    // These fields are set whatever the audit value is.
                    tv_car_pinpai.setText(gridTagsl.getCar_name());
                    tv_car_chexing.setText(gridTagsl.getCar_type() + "");
                    tv_car_donglieleixing.setText(gridTagsl.getPower_type());
                    tv_shebeihao.setText(gridTagsl.getDrive_recorder());
                    tv_carchejiahao.setText(gridTagsl.getFrame_no());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 10102:
                Common.dismissLoadding();
                Common.toast(this, "网络异常，请稍后再试");
                break;
            default:
                break;
        }
    }


    /**
     * Created with the activity; the handler keeps only a weak reference, so a reply that arrives
     * after the activity is collected is dropped.
     */
    private LicenseHandle handles = new LicenseHandle(this);
    /**
     * Null until a 10124 reply is parsed.
     */
    private XingDeatiEntity gridTagsl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int idd = v.getId();
        if (idd == R.id.udi_submit_chongxinshangc) {
            // The caller receives result code 3 with the record's id, its audit value, its order
            // id and a status_audit of "1".
            String id1 = gridTagsl.getId() + "";
            String status = "1";
            Intent mIntent = new Intent();
            mIntent.putExtra("id", id1);
            mIntent.putExtra("audit", gridTagsl.getDrive_licence_audit());
            mIntent.putExtra("order_id", gridTagsl.getOrder_id());
            mIntent.putExtra("status_audit",status);
            setResult(3, mIntent);
            finish();
        }
    }

    int code = 1;

    /**
     * Static, so the handler has no implicit reference to the activity; it reaches the activity
     * only through the weak reference.
     */
    private static class LicenseHandle extends Handler {
        WeakReference<XingShiZhengActivity> xingShiZhengActivityWeakReference;

        public LicenseHandle(XingShiZhengActivity xingShiZhengActivity) {
            this.xingShiZhengActivityWeakReference = new WeakReference<>(xingShiZhengActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            XingShiZhengActivity xingShiZhengActivity = xingShiZhengActivityWeakReference.get();
            // If the activity has been collected, the message is discarded.
            if (xingShiZhengActivity == null) return;
            xingShiZhengActivity.licenseMessageDispose(msg);
        }
    }

}
