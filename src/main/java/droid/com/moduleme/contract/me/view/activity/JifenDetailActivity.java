/*
 * Shows the user's points detail: a list of records plus totals of usable and frozen points. When
 * a network is present, initData starts EntrustThread2 and shows a loading indicator. The thread
 * reports back through DriverDetilHandler, which passes each message to driverDetilMessageDispose
 * on the main thread. Message 10071 carries the record list, which fills the list and both totals;
 * 10072 and 10112 carry text that is shown as a toast. The button clicks open further screens,
 * sending the user to login first when nobody is logged in.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.muheda.module_basekit.util.Common;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.model.Integral2;
import droid.com.moduleme.databinding.ActivityJifenDetailBinding;
import droid.com.moduleme.oldmuheda.mvp.muhedakit.adapter.IntegralAdapter;
import droid.com.moduleme.oldmuheda.thread.EntrustThread2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JifenDetailActivity extends BaseDBActivity<ActivityJifenDetailBinding> implements View.OnClickListener {


    /**
     * After the loop these hold only the last record's values; the totals are kept in local
     * variables.
     */
    private int able;//可用积分
    private int ables; //冻结积分
    private List<Integral2> integral2;
    private DriverDetilHandler handler = new DriverDetilHandler(this);

    //消息处理机制
    private static class DriverDetilHandler extends Handler {
        /**
         * Held weakly, so a message that arrives after the activity is gone does not keep it in
         * memory.
         */
        WeakReference<JifenDetailActivity> jifenDetailActivityWeakReference;

        public DriverDetilHandler(JifenDetailActivity jifenDetailActivity) {
            this.jifenDetailActivityWeakReference = new WeakReference<JifenDetailActivity>(jifenDetailActivity);

        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JifenDetailActivity mPtr = jifenDetailActivityWeakReference.get();
            // Null once the activity has been collected; the message is then dropped.
            if (mPtr != null) {
                mPtr.driverDetilMessageDispose(msg);
            }
        }
    }

    //消息处理方法
    private void driverDetilMessageDispose(Message msg) {
        switch (msg.what) {
            case 10071: {
                Common.dismissLoadding();
                // The cast expects the thread to post an ArrayList of Integral2 as obj for this
                // code.
                integral2 = (ArrayList<Integral2>) msg.obj;
                mBinding.myscoreList.setAdapter(new IntegralAdapter(JifenDetailActivity.this, integral2));
                int sum = 0;
                int sums = 0;
                // Parses each record's usable and freeze strings and adds them up. For example,
                // usable "30" and "20" with freeze "5" and "0" give 50 and 5. An empty list leaves
                // both totals at 0. Text that is not an integer throws NumberFormatException.
                for (int i = 0; i < integral2.size(); i++) {
                    String userabe = integral2.get(i).getUsable();
                    able = Integer.parseInt(userabe);
                    sum += able;

                    String userafree = integral2.get(i).getFreeze();
                    ables = Integer.parseInt(userafree);
                    sums += ables;

                }
                mBinding.tvKeyong.setText(sum + "");
                mBinding.tvDongjie.setText(sums + "");
            }
            break;
            case 10072: {
                Common.dismissLoadding();
                Common.toast(JifenDetailActivity.this, msg.obj.toString());
            }
            break;
            case 10112:
                Common.dismissLoadding();
                Common.toast(JifenDetailActivity.this, msg.obj.toString());
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jifen_detail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void init() {
        setLeftBack();
        setTitle("积分详情");
        mBinding.btnWeituoIntegral.setOnClickListener(this);
        // Both totals read 0 until the data arrives.
        mBinding.tvKeyong.setText("0");
        mBinding.tvDongjie.setText("0");
        initData();
    }

    @Override
    protected void replaceLoad() {

    }


    public void initData() {
        if (NetWorkUtils.isNetworkConnected(JifenDetailActivity.this)) {
            // The thread gets the handler so its results come back as messages on the main thread.
            Thread thread = new EntrustThread2(handler);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            // Without a network no request is made and the totals stay at 0.
            Common.toast(JifenDetailActivity.this, "未检测到可用网络");
        }

    }

    //    点击事件
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_lin) {
            finish();
        } else if (id == R.id.btn_weituo_integral) {
            // The points screen needs a logged-in user; without one the login screen opens.
            if (Common.user == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(JifenDetailActivity.this, IntegralActivity.class);
                startActivityForResult(intent, 0);
            }

        } else if (id == R.id.right_lin) {
            // The record screen has the same login requirement.
            if (Common.user == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                Intent intent = new Intent(JifenDetailActivity.this, ScoreProduceRecordActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    }
}
