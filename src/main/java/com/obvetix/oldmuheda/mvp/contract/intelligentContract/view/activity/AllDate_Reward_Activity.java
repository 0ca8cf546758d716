/*
 * Shows the reward and unfreeze summary for one order, chosen by the "relatedId" and "oldOrder"
 * intent extras. onCreate injects the views and sets placeholder labels. When a user is present
 * and either extra is set, initData starts a DailyRewardsThread. That thread reports back through
 * DateHandler into dateMessageDispose, which fills the summary and list or switches to the
 * empty-state panel. The main button leads through SIM and CALL_PHONE checks to a confirmation
 * dialog whose listener places the call, and the top-right image opens the rules page in a web
 * activity.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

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
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.ScoreSendLogsBean;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.AllDate_RewardEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.JIfenDineAdpter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.thread.DailyRewardsThread;
import com.obvetix.oldmuheda.view.LoadMoreListView;
import com.obvetix.oldmuheda.view.PhoneUtils;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AllDate_Reward_Activity extends BaseActivity implements View.OnClickListener {
	/**
	 * The same request code is passed to requestPermissions and matched in
	 * onRequestPermissionsResult, so the two must stay equal.
	 */
	private static final int REQUEST_READ_PHONE_STATE_ALLDATE = 57;
	@ViewInject(R.id.listview)
	private LoadMoreListView listview;
	private DisplayMetrics displaysMetrics;
	@ViewInject(R.id.bt_tianjiashebei)
	private Button bt_tianjiashebei;
	@ViewInject(R.id.back_lin)
	private LinearLayout back_lin;
	@ViewInject(R.id.back_image)
	private ImageView back_image;
	@ViewInject(R.id.gaibian_zhi)
	private TextView gaibian_zhi;
	@ViewInject(R.id.tv_zongdainliang)
	private TextView tv_zongdainliang;
	@ViewInject(R.id.tv_xianyifafangw)
	private TextView tv_xianyifafangw;

	@ViewInject(R.id.tv_totaldianliang)
	private TextView tv_totaldianliang;
	@ViewInject(R.id.tv_jijiangfafang)
	private TextView tv_jijiangfafang;
	@ViewInject(R.id.tv_jianglidate)
	private TextView tv_jianglidate;
	@ViewInject(R.id.tv_qishitime)
	private TextView tv_qishitimes;
	@ViewInject(R.id.tv_jieshutime)
	private TextView tv_jieshutime;
	@ViewInject(R.id.tv_jifendianl)
	private TextView tv_jifendianl;
	@ViewInject(R.id.tianjias)
	private TextView tianjias;
	@ViewInject(R.id.tv_yijiedong)
	private TextView tv_yijiedong;
	@ViewInject(R.id.tv_number_shu)
	private TextView tv_number_shu;
	@ViewInject(R.id.shebeixinx)
	private LinearLayout shebeixinx;
	@ViewInject(R.id.xianshifafang)
	private LinearLayout xianshifafang;
	/**
	 * Only read in initData, and nothing here changes it, so it stays 1 and the loading dialog
	 * shows on every request.
	 */
	private int pageNo = 1;
	private int pageSize = 6;
	@ViewInject(R.id.jianglidianliang)
	private TextView jianglidianliang;
	@ViewInject(R.id.right_img)
	private ImageView right_img;
	private double fDensity;
	private double width;
	/**
	 * Holds the entity from the latest 10120 message; each new response overwrites it.
	 */
	AllDate_RewardEntity jifen;
	DailyRewardsThread Thread;
	private JIfenDineAdpter mJIfenDineAdpter;
	private String relatedId;
	private String oldOrder;
	private MyDialog dialog;
	/**
	 * Created during field initialisation on the main thread, so its messages are handled on the
	 * UI thread, and it holds the activity only weakly.
	 */
	private DateHandler handler = new DateHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_all_date__reward_);
		//注册View
		x.view().inject(this);
		// Either extra may be null when the caller did not supply it.
		relatedId = getIntent().getStringExtra("relatedId");
		oldOrder = getIntent().getStringExtra("oldOrder");
		back_lin.setVisibility(View.VISIBLE);
		back_lin.setOnClickListener(this);
		bt_tianjiashebei.setOnClickListener(this);
		bt_tianjiashebei.setText("立即领取");
		back_image.setOnClickListener(this);
		right_img.setImageResource(R.mipmap.message_car);
		right_img.setVisibility(View.VISIBLE);
		right_img.setOnClickListener(this);
		inint();
		// Without a logged-in user no request is made, and the screen keeps the empty-state panel
		// with a zero counter.
		if (Common.user == null) {
			tv_number_shu.setText("0/12");
			tv_zongdainliang.setText("总点量");
			tv_xianyifafangw.setText("已发点量");
			xianshifafang.setVisibility(View.GONE);
			shebeixinx.setVisibility(View.VISIBLE);
			tianjias.setText("暂无奖励");
		} else {
			// Either extra being non-null is enough to request data. An oldOrder of "0" or "1"
			// picks the point or score labels now, and any other value keeps the layout's texts
			// until the response arrives.
			if (relatedId != null || oldOrder != null) {
				if ("0".equals(oldOrder)) {
					tv_zongdainliang.setText("总点量");
					tv_xianyifafangw.setText("已发点量");
					tv_yijiedong.setText("未得到奖励");
					tv_number_shu.setText("0/12");
				} else if ("1".equals(oldOrder)) {
					tv_zongdainliang.setText("总积分");
					tv_xianyifafangw.setText("已发积分");
				}
				initData();
			} else {
				tv_zongdainliang.setText("总点量");
				xianshifafang.setVisibility(View.GONE);
				tv_xianyifafangw.setText("已发点量");
				tv_number_shu.setText("0/12");
				tv_yijiedong.setText("未得到奖励");
				shebeixinx.setVisibility(View.VISIBLE);
				tianjias.setText("暂无奖励");

			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {

			case REQUEST_READ_PHONE_STATE_ALLDATE:
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {//grantResults[0]是第一个授权
					makeCall();
				}
				return;
		}
	}

	/**
	 * If CALL_PHONE is missing, the dialog waits for onRequestPermissionsResult; if it is already
	 * granted, the dialog opens at once.
	 */
	private void initPerssion() {
		int permissionCheck = ContextCompat.checkSelfPermission(this,
				Manifest.permission.CALL_PHONE);
		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_READ_PHONE_STATE_ALLDATE);
		} else {
			makeCall();
		}
	}

	/**
	 * Only shows the confirmation dialog; the call itself is placed by versionListener when the OK
	 * button is pressed.
	 */
	private void makeCall() {
		dialog = new MyDialog(this, R.style.MyDialog, "提示", "4000-000-000", "拨打", "取消", versionListener);
		dialog.show();
	}

	private void inint() {
		displaysMetrics = getResources().getDisplayMetrics();
		width = displaysMetrics.widthPixels;
		// Example: with widthPixels 1080 and density 3, dip2px(51) is 153, so (1080 - 60 - 153) /
		// 100 = 8.67.
		fDensity = (double) (width - 20 * 3 - dip2px(this, 51)) / 100;
	}

	public static int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds positive values to the nearest integer, e.g. 140
		// px at density 3 gives 46.67 + 0.5, which becomes 47.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Same rounding, e.g. 51 dp at density 2.75 gives 140.25 + 0.5, which becomes 140.
		return (int) (dpValue * scale + 0.5f);
	}

	@Override
	public void onClick(View v) {
		// Both back views simply finish the activity.
		switch (v.getId()) {
			case R.id.back_image:
				finish();
				break;
			case R.id.back_lin:
				finish();
				break;
			case R.id.bt_tianjiashebei:


				// A SIM check runs before any permission prompt; without a ready SIM only a toast
				// is shown.
				if (PhoneUtils.isSimCardReady()) {
					// On API 23 and above, the CALL_PHONE check runs first. Below that, the
					// dialog opens straight away.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
						initPerssion();
					}else{
						makeCall();
					}
				} else {
					Toast.makeText(this, "未检测到Sim卡", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.right_img:
				// The web activity gets code 3, title "4" and the rules page URL built from
				// Constant.URL under the "type" key.
				if (NetWorkUtils.isNetworkConnected(AllDate_Reward_Activity.this)) {
					Intent web = new Intent(AllDate_Reward_Activity.this, Market_WebView_Activity.class);
					web.putExtra("code", 3);
					web.putExtra("title", "4");
					web.putExtra("type", Constant.URL + "/app/api/score/integralRule.html");
					startActivity(web);
				} else {
					Common.toast(this, "未检测到可用网络");
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Each call creates and starts a new thread. Without a network, only a toast is shown and the
	 * views keep the labels set in onCreate.
	 */
	public void initData() {
		if (NetWorkUtils.isNetworkConnected(this)) {
			{
				Thread = new DailyRewardsThread(handler, relatedId, oldOrder);
				if (pageNo == 1)
					Common.showLoadding(AllDate_Reward_Activity.this, Thread);
				Thread.start();
			}
		} else {
			Common.toast(AllDate_Reward_Activity.this, "未检测到可用网络");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	/**
	 * A static class with a WeakReference, so a message arriving after the activity has been
	 * collected is dropped instead of touching stale views.
	 */
	private static class DateHandler extends Handler {
		WeakReference<AllDate_Reward_Activity> allDate_reward_activityWeakReference;
		public DateHandler(AllDate_Reward_Activity allDate_reward_activity) {
			allDate_reward_activityWeakReference = new WeakReference<AllDate_Reward_Activity>(allDate_reward_activity);
		}
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			final AllDate_Reward_Activity allDate_reward_activity = allDate_reward_activityWeakReference.get();
			if(allDate_reward_activity != null){
				allDate_reward_activity.dateMessageDispose(msg);
			}
		}
	}

	/**
	 * Message code 10120 carries a JSON response in msg.obj; codes 10119, 10121 and 1013421 carry
	 * no data and only switch to the empty-state panel.
	 */
	private void dateMessageDispose(Message msg) {
		switch (msg.what) {
			case 10120:/*奖励*/
				Common.dismissLoadding();
				try {
					final String respone1 = msg.obj.toString();
					// The response is read twice: fastjson maps it to the summary entity, and
					// org.json extracts the scoreSendLogs array for the list.
					org.json.JSONObject json = new org.json.JSONObject(respone1);
					jifen = JSON.parseObject(json.toString(), AllDate_RewardEntity.class);
					JSONArray scoreSendLogs = json.optJSONArray("scoreSendLogs");
					List<ScoreSendLogsBean> scoreSendLogsBean = (List<ScoreSendLogsBean>) JSON.parseArray(scoreSendLogs.toString(), ScoreSendLogsBean.class);
					// The list panel is shown first and hidden again below if the log list turns
					// out empty.
					xianshifafang.setVisibility(View.VISIBLE);
					shebeixinx.setVisibility(View.GONE);
					// The adapter receives the same handler, so anything it posts goes through
					// dateMessageDispose as well.
					mJIfenDineAdpter = new JIfenDineAdpter(this, scoreSendLogsBean, handler);
					listview.setAdapter(mJIfenDineAdpter);
					// Even with no logs, the counter still comes from the entity, e.g.
					// unfreezeCount 3 and totalUnfreezeCount 12 give "3/12".
					if (scoreSendLogsBean.size() == 0) {
						if ("1".equals(oldOrder)) {
							tv_zongdainliang.setText("总积分");
							tv_xianyifafangw.setText("已发积分");
							gaibian_zhi.setText("解冻积分");
						} else {
							tv_zongdainliang.setText("总点量");
							tv_xianyifafangw.setText("已发点量");
							gaibian_zhi.setText("解冻点量");
						}
						tv_number_shu.setText(jifen.getUnfreezeCount() + "/" + jifen.getTotalUnfreezeCount());
						tv_yijiedong.setText("未得到奖励");
						xianshifafang.setVisibility(View.GONE);
						shebeixinx.setVisibility(View.VISIBLE);
						tianjias.setText("暂无奖励");
					} else {
						if ("1".equals(oldOrder)) {
							tv_zongdainliang.setText("总积分");
							tv_xianyifafangw.setText("已发积分");
							gaibian_zhi.setText("解冻积分");
						} else {
							tv_zongdainliang.setText("总点量");
							tv_xianyifafangw.setText("已发点量");
							gaibian_zhi.setText("解冻点量");
						}
						// With logs present, the status line reports the unfrozen count in months,
						// using the same value as the counter's numerator.
						tv_yijiedong.setText("已经解冻" + jifen.getUnfreezeCount() + "个月");
						tv_number_shu.setText(jifen.getUnfreezeCount() + "/" + jifen.getTotalUnfreezeCount());
					}
					// The dates and amounts are filled in both branches from the same entity.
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

			case 10119:
				Common.dismissLoadding();
				xianshifafang.setVisibility(View.GONE);
				shebeixinx.setVisibility(View.VISIBLE);
				tianjias.setText("暂无奖励");
				// This case uses the score labels, while 10121 and 1013421 use the point labels;
				// all three reset the counter to "0/0".
				tv_number_shu.setText("0/0");
				tv_zongdainliang.setText("总积分");
				tv_xianyifafangw.setText("已发积分");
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

			case 1013421:
				Common.dismissLoadding();
				xianshifafang.setVisibility(View.GONE);
				shebeixinx.setVisibility(View.VISIBLE);
				tv_number_shu.setText("0/0");
				tv_zongdainliang.setText("总点量");
				tv_xianyifafangw.setText("已发点量");
				tianjias.setText("暂无奖励");
				break;
		}
	}

	/**
	 * OK dismisses the dialog and starts ACTION_CALL with a tel: URI, which needs CALL_PHONE. That
	 * is checked at runtime on API 23 and above. Cancel only dismisses the dialog.
	 */
	MyDialog.LeaveMyDialogListener versionListener = new MyDialog.LeaveMyDialogListener() {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
				case R.id.dialog_button_ok:
					dialog.dismiss();
					String number = "4000-000-000";
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
					startActivity(intent);
					break;
				case R.id.dialog_button_cancel:
					dialog.dismiss();
					break;
				default:
					break;
			}
		}

	};

}
