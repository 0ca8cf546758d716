/*
 * Shows a list of service packages loaded over HTTP and, when the launching intent carries an
 * order id, a row of icons for that order's home-page services above it. onCreate copies the
 * intent extras into fields, builds the adapter, picks the per-order or full-catalogue URL and
 * starts ServerPackageAsyncTask. When that load succeeds with an order id, its onPostExecute
 * starts ServerHomePackageAsyncTask, whose result fills homePageList and lays out the icons once
 * the row has been measured. Item taps go through mUrlJump, which uses the server URL and the
 * intent extras to choose a native screen or a web view. homePageList and serverPagesList are
 * shared by the adapter, the edit screen opened for request 1000 and the result sent back by the
 * back button.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.module_old.R;
import com.example.module_old.adapter.EditMenuAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.HomeServerPage;
import com.example.module_old.contract.model.ServerPackageEntity;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class CarWithNetActivity extends BaseActivity {
    private ImageView mImageView;
    /**
     * Width in pixels of one icon slot, one seventh of the icon row's measured width; it stays 0
     * until getLinearlayoutWidth has run.
     */
    private int perWidth;
    private LinearLayout llOfenUseApplications;
    private int mMllinearWitdh;
    private String mOderId, mHardware, mDriveRecorder;
    private RecyclerView mRecyclerView;
    private ServerPackageEntity mServerPackageEntity;
    private HomeServerPage mHomeServerPage;
    /**
     * Backing list of mEditMenuAdapter; it is only appended to or cleared and refilled in place,
     * so the adapter keeps seeing the same list object.
     */
    private List<ServerPackageEntity.DataBean> serverPagesList = new ArrayList<>();
    private EditMenuAdapter mEditMenuAdapter;
    private TextView editMenu;
    private boolean editAble = true;

    /**
     * Icons for the top row; onActivityResult replaces this reference with the list returned by
     * the edit screen.
     */
    List<HomeServerPage.DataBean> homePageList = new ArrayList<>();
    private RelativeLayout serverPackageAble;
    private LinearLayout llBack;
    private String mCheckIn;
    private String relatedId;
    private String relateorder;
    private String pointMaintainvaluesta;
    private String lat;
    private String lngd;
    private String Shop_pay_order;
    private String Old_order;
    private String From4s;
    private String carno;
    private String carnosFrame;
    /**
     * True only when a non-empty order id was passed; it decides whether the home-page request
     * follows the package list load.
     */
    private boolean showHomePage;
    private String url;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_with_net);
        x.view().inject(this);
        setFinish();
        initView();
        Intent intent = getIntent();
        mOderId = intent.getStringExtra("orderid");
        mHardware = intent.getStringExtra("Hardware");
        mDriveRecorder = intent.getStringExtra("DriveRecorder");
        relatedId = intent.getStringExtra("relatedId");
        relateorder = intent.getStringExtra("relateorder");
        pointMaintainvaluesta = intent.getStringExtra("pointMaintainvaluesta");
        Shop_pay_order = intent.getStringExtra("Shop_pay_order");
        Old_order = intent.getStringExtra("Old_order");
        From4s = intent.getStringExtra("From4s");
        carno = intent.getStringExtra("carno");
        carnosFrame = intent.getStringExtra("carnosFrame");
        mCheckIn = intent.getStringExtra("foundation_anarchy");
        lat = intent.getStringExtra("lat");
        lngd = intent.getStringExtra("lng");
        // initData needs mRecyclerView from initView and has to run before loadData, because the
        // list task's onPostExecute notifies the adapter through mRecyclerView.getAdapter().
        initData();
        //判断进入全部应用还是应用中心；
        if (!"".equals(mOderId) && mOderId != null) {
            // A non-null, non-empty order id selects the per-order URL with the user's uuid, shows
            // the icon section and turns on the follow-up home-page request; null or "" falls to
            // the full catalogue with the section left as the layout sets it.
            setCenterTitle("我的应用");
            showHomePage = true;
            serverPackageAble.setVisibility(View.VISIBLE);
            url = Constant.carUrl5 + "/app/getOrderServerPackages.html?uuid=" + Common.user.getUuid() + "&orderId="
                    + mOderId;
        } else {
            setCenterTitle("全部应用");
            showHomePage = false;
            url = Constant.carUrl5 + "/app/allServerPackage.html";
        }
        loadData(url);

    }

    /**
     * The back button returns homePageList under result code 10009, so icon changes made here
     * reach the calling screen.
     */
    private void setFinish() {
        llBack = (LinearLayout) findViewById(R.id.back_lin);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("homePageList", (ArrayList) homePageList);
                setResult(10009, intent);
                finish();
            }
        });
    }

    private void loadData(String url) {
        //全部列表；
        ServerPackageAsyncTask serverPackageAsyncTask = new ServerPackageAsyncTask();
        serverPackageAsyncTask.execute(url);
    }

    private void getHomePageServerFromNet() {
        //请求应用；
        ServerHomePackageAsyncTask serverHomePackageAsyncTask = new ServerHomePackageAsyncTask();
        serverHomePackageAsyncTask.execute();
    }

    private void initView() {
        llOfenUseApplications = (LinearLayout) findViewById(R.id.ll_use_application);
        serverPackageAble = (RelativeLayout) findViewById(R.id.rl_server_package_able);
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_edit_menu_total);
        editMenu = (TextView) findViewById(R.id.tv_edit_applicationa_total);
        editMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both lists and the order id go to EditMenuActivity under request code 1000;
                // onActivityResult acts only when that screen answers with 10003.
                startActivityForResult(new Intent(CarWithNetActivity.this, EditMenuActivity.class)
                        .putExtra("list", (ArrayList) homePageList).putExtra("serverPages",
                                (ArrayList) serverPagesList).putExtra("orderid", mOderId), 1000);
            }
        });
    }

    private void initData() {
        mEditMenuAdapter = new EditMenuAdapter(serverPagesList, this, editAble);
        // Taps on adapter items arrive here and are routed by mUrlJump.
        mEditMenuAdapter.setIItemJumpToH5(new EditMenuAdapter.IItemJumpToH5() {

            @Override
            public void setIItemJumpToH5(String serverURL, String serverCode, String serverName) {
                mUrlJump(serverURL, serverCode, serverName);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mEditMenuAdapter);
    }


    /**
     * The checks run in a fixed order: mCheckIn "0" shows a toast and opens DriveGuildActivity
     * with the service name even without a network, then a missing network stops everything, and
     * only then does serverURL pick the target.
     */
    private void mUrlJump(String serverURL, String serverCode, String serverName) {
        if ("0".equals(mCheckIn)) {
            Toast.makeText(CarWithNetActivity.this, "订单审核中服务暂不可用", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(CarWithNetActivity.this, DriveGuildActivity.class).putExtra("title", serverName));
            return;
        }
        if (!NetWorkUtils.isNetworkConnected(this)) {
            Common.toast(this, "未检测到可用网络");
            return;
        }
        if (serverURL.equals("upload_native_monthly_reward")) {
            try {
                // If pointMaintainvaluesta or Shop_pay_order is null, equals throws and the catch
                // below opens the same AllDate_Reward_Activity screen as the else branch.
                if (pointMaintainvaluesta.equals("1") && Shop_pay_order.equals("0")) {
                    Intent intent2 = new Intent(CarWithNetActivity.this, DailyRewardAcitivity.class);
                    intent2.putExtra("relatedId", relatedId);
                    startActivity(intent2);
                } else {
                    Intent intent1 = new Intent(CarWithNetActivity.this, AllDate_Reward_Activity.class);
                    intent1.putExtra("relatedId", relatedId);
                    intent1.putExtra("oldOrder", relateorder);
                    startActivity(intent1);
                }
            } catch (Exception e) {
                e.printStackTrace();


                Intent intent1 = new Intent(CarWithNetActivity.this, AllDate_Reward_Activity.class);
                intent1.putExtra("relatedId", relatedId);
                intent1.putExtra("oldOrder", relateorder);
                startActivity(intent1);
            }
        } else if (serverURL.equals("upload_native_drivingLicense")) {
            try {
                // Only From4s "0" blocks the upload with a toast; any other value, null included,
                // opens the upload screen.
                if ("0".equals(From4s)) {
                    Common.toast(CarWithNetActivity.this, "服务套餐设备不支持上传行驶证");
                } else {
                    //就是上传行驶证
                    Intent intent2 = new Intent(CarWithNetActivity.this, UploadDriverImgActivity.class);
                    //orderId：我的车顶部返回的orderId;
                    intent2.putExtra("id", mOderId);
                    //上传行驶证请求type=1；
                    intent2.putExtra("type", 1);
                    //查询行驶证接口有关联id；
                    intent2.putExtra("car_order_id", relatedId);
                    //行驶证号码返回，
                    intent2.putExtra("carno", carno);
                    //车架号_返回；
                    intent2.putExtra("carnosFrame", carnosFrame);
                    // onActivityResult here reacts only to request code 1000, so this activity
                    // does not act on the upload screen's result.
                    startActivityForResult(intent2, 0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (serverURL.indexOf("queryOrderList.html") != -1) {
            // Example: a serverURL containing "queryOrderList.html" with mHardware "6" opens
            // AliRechargeActivity with mDriveRecorder as deviceid; with mHardware "3" the tap does
            // nothing.
            if ("4".equals(mHardware) || "6".equals(mHardware) || "7".equals(mHardware) || "8".equals(mHardware)) {
                Intent intent1 = new Intent(CarWithNetActivity.this, AliRechargeActivity.class);
                intent1.putExtra("deviceid", mDriveRecorder);
                startActivity(intent1);
            }
        } else {
            // Every other serverURL opens the web view, which gets the URL, the service code, the
            // device extras and the coordinates taken from the intent.
            Intent intent1 = new Intent(CarWithNetActivity.this, WebViewDevviceActivity.class);
            intent1.putExtra("Hardware", mHardware);
            intent1.putExtra("DriveRecorder", mDriveRecorder);
            intent1.putExtra("relatedId", relatedId);
            intent1.putExtra("relateorder", relateorder);
            intent1.putExtra("url_server", serverURL);
            intent1.putExtra("lat", lat);
            intent1.putExtra("server_code", serverCode);
            intent1.putExtra("lng", lngd);
            startActivity(intent1);
        }

    }

    /**
     * Posting the Runnable defers the read until after layout, so getMeasuredWidth returns the
     * real width instead of 0. Example: a 1050 px row gives perWidth 150, so six icons take 900 px
     * and the "more" icon takes 100 px (150 * 2 / 3).
     */
    private void getLinearlayoutWidth() {
        llOfenUseApplications.post(new Runnable() {
            @Override
            public void run() {
                mMllinearWitdh = llOfenUseApplications.getMeasuredWidth();
                perWidth = mMllinearWitdh / 7;
                initTitleMenu();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //最多显示六个应用图标，第七个位置显示“更多”图标；
    private void initTitleMenu() {
        // Old icons are removed first because this runs both after the first load and after each
        // edit, and would otherwise append duplicates.
        llOfenUseApplications.removeAllViews();
        int size = homePageList.size();
        for (int i = 0; i < size; i++) {
            mImageView = new ImageView(this);
            // Indices 0 to 5 get a Glide-loaded icon with a placeholder; index 6 gets the fixed
            // "more" image and the loop breaks, so a list of exactly six shows no "more" icon and
            // entries past the seventh are never drawn.
            if (i != 6) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(perWidth, ViewGroup.LayoutParams
                        .MATCH_PARENT);
                mImageView.setLayoutParams(params);
                Glide.with(this).load(homePageList.get(i).getServer_icon()).placeholder(R.mipmap.icon_tem).into(mImageView);

                llOfenUseApplications.addView(mImageView);
                mImageView = null;
            } else {
                mImageView.setLayoutParams(new LinearLayout.LayoutParams(perWidth * 2 / 3, ViewGroup.LayoutParams
                        .MATCH_PARENT));
                mImageView.setImageResource(R.mipmap.icon_application_more);
                llOfenUseApplications.addView(mImageView);
                mImageView = null;
                break;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {
            if (resultCode == 10003) {
                // result2 holds the edited package list and result the edited home list;
                // serverPagesList is refilled in place to keep the adapter's reference, and the
                // icons are redrawn with the perWidth already measured.
                List list = (List) data.getSerializableExtra("result2");

                homePageList.clear();
                homePageList = (List) data.getSerializableExtra("result");
                serverPagesList.clear();
                serverPagesList.addAll(list);
                mEditMenuAdapter.notifyDataSetChanged();
                initTitleMenu();
            }
        }

    }

    /**
     * The GET is sent with empty params; the shown code reads element 0 of the returned array as
     * the status and element 1 as the JSON body. A non-"200" status or an exception yields null,
     * which onPostExecute reports with a network toast, while a parsed entity whose own code is
     * not "200" is dropped without a message.
     */
    private class ServerPackageAsyncTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... strings) {
            Map<Object, Object> params = new HashMap<>();

            try {
                String[] respone = HttpUtils.doGet(strings[0], params);
                if ("200".equals(respone[0])) {
                    mServerPackageEntity = new Gson().fromJson(respone[1], ServerPackageEntity.class);
                    return mServerPackageEntity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            ServerPackageEntity runListDataEntities = (ServerPackageEntity) o;
            if (runListDataEntities == null) {
                Toast.makeText(CarWithNetActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            } else if ("200".equals(runListDataEntities.getCode())) {
                // Entries are appended, not replaced; the list is empty here because this task
                // runs once from onCreate.
                serverPagesList.addAll(runListDataEntities.getData());
                mRecyclerView.getAdapter().notifyDataSetChanged();
                if (showHomePage) {
                    // The home-page request is chained here, so it starts only after the package
                    // list has loaded successfully.
                    getHomePageServerFromNet();
                }
            }

        }
    }

    private class ServerHomePackageAsyncTask extends AsyncTask<String, Void, Object> {
        @Override
        protected Object doInBackground(String... strings) {
            // The URL is built from mOderId and the user's uuid instead of the task's arguments,
            // which are ignored.
            String url = Constant.carUrl5 + "/app/homepage/MyService.html?uuid=" + Common.user.getUuid() + "&orderId="
                    + mOderId;
            Map<Object, Object> params = new HashMap<>();

            try {
                String[] respone = HttpUtils.doGet(url, params);
                if ("200".equals(respone[0])) {
                    mHomeServerPage = new Gson().fromJson(respone[1], HomeServerPage.class);
                    return mHomeServerPage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            HomeServerPage runListDataEntities = (HomeServerPage) o;
            if (runListDataEntities == null) {
                Toast.makeText(CarWithNetActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            } else if ("200".equals(runListDataEntities.getCode())) {
                homePageList.addAll(runListDataEntities.getData());
                // The icons are laid out only after the row is measured, since perWidth depends on
                // its width.
                getLinearlayoutWidth();
            }
        }
    }
}
