/*
 * Lets the user pick one of their cars from a paged list fetched from the server and hands the
 * choice back to the caller. getUserCarInfo requests one page of ten by page number. A non-empty
 * first page replaces the list and builds the adapter through inint, and later pages are appended
 * as the list's load-more callback raises pageNo. A pull-down refresh resets pageNo to 1 after a
 * one-second delay. Tapping a row puts that car's fields into an Intent, sets result code 3 and
 * closes the screen.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.UserCarInfo;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.HomepageChooseCarAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.view.LoadMoreListView;
import com.obvetix.oldmuheda.view.PullDownElasticImp;
import com.obvetix.oldmuheda.view.PullDownScrollView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class UploadDriverImgBaseActivity extends BaseActivity implements PullDownScrollView.RefreshListener {

	String Url2 = Constant.carUrl5 + "/upLoadDriveLicence.html";

	/**
	 * Next page to request, starting at 1; it is raised before each load-more request and lowered
	 * again when that request fails, so a retry asks for the same page.
	 */
	private int pageNo = 1;
	private UserCarInfo User = new UserCarInfo();
	private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();
	@ViewInject(R.id.sv_huadong)
	private PullDownScrollView mPullDownScrollView;
	private int index = 0;
	private HomepageChooseCarAdapter adapter;
	String id;
	String postion;
	String carno;
	String carnosFrame;
	private int type = 0;
	private LoadMoreListView lv;

	/**
	 * Rows shown by the adapter; it is cleared or appended in place, followed by
	 * notifyDataSetChanged or a new adapter.
	 */
	private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_uploaddriver);
		x.view().inject(this);
		setCenterTitle("选择车辆");
		try {
			// Any of these extras may be absent; a missing carInfo leaves data null until a first
			// page arrives or a row is tapped.
			data = getIntent().getParcelableExtra("carInfo");
			type = getIntent().getIntExtra("type", 0);
			id = getIntent().getStringExtra("id");
			postion = getIntent().getStringExtra("postion");
			carno = getIntent().getStringExtra("carno");
			carnosFrame = getIntent().getStringExtra("carnosFrame");

		} catch (Exception e) {
			e.printStackTrace();
		}

		setLeftBlack();

		// listData is still empty on a fresh create, so the first page is requested at once.
		if (listData.size() == 0) {
			getUserCarInfo(pageNo);
		}

		inintdata();
	}

	private void inintdata() {
		mPullDownScrollView.setRefreshListener(this);
		mPullDownScrollView.setPullDownElastic(new PullDownElasticImp(this));
		// The listener reads lv only when a touch arrives, by which point the findViewById below
		// has assigned it.
		mPullDownScrollView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 触碰时让listview的父控件不拦截触摸事件
				lv.getParent().requestDisallowInterceptTouchEvent(false);
				return false;
			}
		});
		lv = (LoadMoreListView) findViewById(R.id.cars_listview);

	}

	private void inint() {
		// Runs on every successful non-empty first page, including after a refresh, so a new
		// adapter and fresh listeners replace the old ones each time.
		adapter = new HomepageChooseCarAdapter(this, listData, postion, carno, carnosFrame);
		lv.setAdapter(adapter);
		lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				pageNo++;
				getUserCarInfo(pageNo);
			}
		});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int postion, long arg3) {
				// The callback parameter postion shadows the field of the same name; index takes
				// the row number, so tapping the third row gives 2.
				index = postion;
				Intent mIntent = new Intent();
				mIntent.putExtra("id", listData.get(postion).getId());
				mIntent.putExtra("audit",listData.get(postion).getLicenceAudit());
				mIntent.putExtra("framee", listData.get(postion).getFrame_no());
				mIntent.putExtra("car_no", listData.get(postion).getCar_card_no());
				mIntent.putExtra("car_type", listData.get(postion).getCar_type());
				mIntent.putExtra("pinpa_name", listData.get(postion).getCar_name());
				mIntent.putExtra("order_id", listData.get(postion).getOrder_id());
				// Also stores the tapped entry in data and sends the whole entry under the key
				// postion.
				mIntent.putExtra("postion", data=listData.get(index));
				// 设置结果，并进行传送
				setResult(3, mIntent);
				finish();
			}
		});
		// Only a full first page of ten adds the footer and wires load-more again.
		if (listData.size() >= 10) {
			lv.setFootViewAdd();
			lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {
				@Override
				public void onLoadMore() {
					pageNo++;
					getUserCarInfo(pageNo);
				}
			});
		}
	}

	private void getUserCarInfo(final int pageNo) {
		Common.showLoaddingWithoutThread(this);
		// With pageNo 2 this asks for getCarOrderInfo.html with uuid, pageNo=2 and pageSize=10;
		// the size of 10 matches the >= 10 check in inint.
		String Url1 = new String(
				Constant.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid() + "&pageNo=" + pageNo
						+ "&pageSize=" + 10);
		RequestParams params = new RequestParams(Url1);
		HttpUtil.sendGet(this, params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Common.dismissLoadding();
				Common.toast(UploadDriverImgBaseActivity.this, "连接超时-行车数据");
				// The parameter pageNo is the page that failed, and the field is reached through
				// UploadDriverImgBaseActivity.this; if page 3 fails the field falls back to 2, so
				// the next load-more asks for page 3 again. A failed first page changes nothing.
				if (pageNo > 1) {
					UploadDriverImgBaseActivity.this.pageNo--;
					lv.onLoadMoreComplete();
				}
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String arg0) {
				final Gson gson = new Gson();
				User = new UserCarInfo();
				User = gson.fromJson(arg0.toString(), UserCarInfo.class);
				// Rows are used only when the code is "200" and the success flag is "true"; any
				// other code just closes the loading dialog.
				if ("200".equals(User.getCode())) {
					Common.dismissLoadding();
					if ("true".equals(User.getSuccess())) {
						if (User.data.size() > 0) {
							if (pageNo == 1) {
								listData.clear();
								// data follows the first car of a fresh first page until a row is
								// tapped.
								data = User.data.get(0);
								listData.addAll(User.data);
								inint();
							} else {
								listData.addAll(User.data);
								adapter.notifyDataSetChanged();
								lv.onLoadMoreComplete();
								lv.removeFooter();
								lv.onLoadMoreComplete();
							}
						} else {
							// An empty page 1 clears the list; a later empty page only stops the
							// load-more spinner. pageNo stays at the value it was already incremented to.
							if (pageNo == 1) {
								listData.clear();
								if (adapter != null) {
									adapter.notifyDataSetChanged();
								}
							}
							if (listData.size() > 0) {
								lv.onLoadMoreComplete();
							}
						}
					} else {
						// When success is not "true" the server's message is shown, and a failed
						// later page is rolled back as in onError.
						Common.toast(UploadDriverImgBaseActivity.this, User.getMessage());
						if (pageNo > 1) {
							UploadDriverImgBaseActivity.this.pageNo--;
							lv.onLoadMoreComplete();
						}
					}
					if (Common.isShow()) {
						Common.dismissLoadding();
					}
				} else {
					Common.dismissLoadding();
					if (Common.isShow())
						Common.dismissLoadding();
				}
			}
		});
	}

	@Override
	public void onRefresh(PullDownScrollView view) {
		// The reload starts one second after the pull, and finishRefresh runs as soon as
		// getUserCarInfo returns.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				pageNo = 1;
				getUserCarInfo(pageNo);
				mPullDownScrollView.finishRefresh("");
			};
		}, 1000);
	}

}
