/*
 * Lets the user pick which services appear on a home menu, keeping between one and seven. The
 * intent supplies the current selection ("list"), a grouped catalogue ("serverPages") and an order
 * id. EditMenuAdapter shows the catalogue and MyEditMenuAdapter a four-column grid of the
 * selection, and both render this activity's list objects. Adding a catalogue item appends a
 * converted copy to lastMenu and sets the catalogue item's homepage_server to 1. Removing from the
 * grid sets that flag back to 0 on every catalogue entry with the same server code. Saving posts
 * the comma-joined codes in a background task, and a "200" reply returns both lists with result
 * code 10003.
 */
package com.example.module_old.contract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.libbase.oldmodule.DayEntity;
import com.example.module_old.R;
import com.example.module_old.adapter.EditMenuAdapter;
import com.example.module_old.adapter.MyEditMenuAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.HomeServerPage;
import com.example.module_old.contract.model.PostNetReponse;
import com.example.module_old.contract.model.ServerPackageEntity;
import com.example.muheda.module_basekit.old.HttpUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditMenuActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private TextView editMenu;
    /**
     * Never assigned in this class, so EditMenuAdapter always receives false.
     */
    private boolean editAble;
    private EditMenuAdapter mEditMenuAdapter;
    private TextView mEditOk;
    private LinearLayout mMyApplicationShow;
    private RecyclerView mMyApplicationRecyclerView;

    private MyEditMenuAdapter mMyEditMenuAdapter;
    private List<DayEntity.ContentBean.DateBean> temMenu = new ArrayList<>();
    /**
     * The working selection; MyEditMenuAdapter renders this same list object, so changes here
     * appear in the grid after a notify.
     */
    private List<HomeServerPage.DataBean> lastMenu = new ArrayList<>();
    /**
     * Catalogue groups, each holding a server_list; homepage_server 1 marks an entry that is
     * currently selected.
     */
    private List<ServerPackageEntity.DataBean> serverPagesList = new ArrayList<>();
    private String mOderId;
    private List<Integer> listId = new ArrayList<>();
    /**
     * Written in onPreExecute and read in doInBackground.
     */
    private String savePageServer = "";
    private ImageView mEditCancle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_menu);
        Intent intent = getIntent();
        if (lastMenu.size() > 0) {
            lastMenu.clear();
        }
        // Both extras are required: a missing one leaves its list null, and initData and the click
        // handlers dereference both lists.
        lastMenu = (List<HomeServerPage.DataBean>) intent.getSerializableExtra("list");
        // 获取传过来的数据
        serverPagesList = (List<ServerPackageEntity.DataBean>) intent.getSerializableExtra("serverPages");
        mOderId = intent.getStringExtra("orderid");
        initView();
        // initView must come first, because initData attaches adapters to the RecyclerViews it
        // looks up.
        initData();
    }

    private void initData() {
        mEditMenuAdapter = new EditMenuAdapter(serverPagesList, this, editAble);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mEditMenuAdapter);

        // 部分item的点击事件
        mEditMenuAdapter.setIItemFirstItemClick(new EditMenuAdapter.IItemFirstItemClick() {
            @Override
            public void setIItemFirstItemClick(int secondPosition, int firstPosition) {
                // Items are added one at a time, so stopping at exactly seven holds the cap: with
                // six selected an add makes seven, and the next click only shows the toast.
                if (lastMenu.size() != 7) {
                    ServerPackageEntity.DataBean.ServerListBean dateBean =
                            (ServerPackageEntity.DataBean.ServerListBean)
                                    serverPagesList.get(firstPosition).getServer_list().get(secondPosition);
                    // A new home-page bean goes into the selection; the catalogue bean stays in
                    // serverPagesList and only has its flag changed.
                    HomeServerPage.DataBean homeBean = changeType(dateBean);
                    dateBean.setHomepage_server(1);
                    lastMenu.add(homeBean);
                    // Both lists are refreshed: the catalogue redraws the changed flag and the
                    // grid shows the new item.
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mMyApplicationRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(EditMenuActivity.this, "最多可添加七个服务", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 装已点击的item
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mMyEditMenuAdapter = new MyEditMenuAdapter(this, lastMenu);
        mMyApplicationRecyclerView.setLayoutManager(gridLayoutManager);
        mMyApplicationRecyclerView.setAdapter(mMyEditMenuAdapter);

        mMyEditMenuAdapter.setSecondItemClick(new MyEditMenuAdapter.IMyApplicationItemClick() {
            @Override
            public void secondItemClick(int position) {
                // With one item left, removal is refused, so the saved list is never empty through
                // this path.
                if (lastMenu.size() != 1) {
                    // Runs before remove because it needs the bean at this position; afterwards
                    // the position holds the next item.
                    findSameItem(lastMenu.get(position));
                    lastMenu.remove(position);
                    mMyApplicationRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(EditMenuActivity.this, "至少保留一个服务", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies code, name, icon, URL and homepage_server into a new object, so later flag changes on
     * the catalogue bean do not reach the copy.
     */
    private HomeServerPage.DataBean changeType(ServerPackageEntity.DataBean.ServerListBean dateBean) {
        HomeServerPage.DataBean homeBean = new HomeServerPage.DataBean();
        homeBean.setHomepage_server(dateBean.getHomepage_server());
        homeBean.setServer_code(dateBean.getServer_code());
        homeBean.setServer_icon(dateBean.getServer_icon());
        homeBean.setServer_name(dateBean.getServer_name());
        homeBean.setServer_url(dateBean.getServer_url());
        return homeBean;
    }

    /**
     * 寻找数据源中相同的item,释放样式
     */
    private void findSameItem(HomeServerPage.DataBean dateBean) {
        // Matching is by server code across every group, not by object, so a code listed in groups
        // 0 and 2 is cleared in both.
        String key = dateBean.getServer_code();
        int size = serverPagesList.size();
        for (int i = 0; i < size; i++) {
            ServerPackageEntity.DataBean mContentBean = serverPagesList.get(i);
            int mSize = mContentBean.getServer_list().size();
            for (int j = 0; j < mSize; j++) {
                ServerPackageEntity.DataBean.ServerListBean mDataBean =
                        mContentBean.getServer_list().get(j);
                if (key.equals(mDataBean.getServer_code())) {
                    mDataBean.setHomepage_server(0);
                }
            }
        }
        // Only the catalogue is refreshed here; the grid is refreshed by the caller after it
        // removes the item.
        mRecyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initView() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_edit_menu);
        mEditOk = (TextView) findViewById(R.id.tv_edit_ok);
        mEditCancle = (ImageView) findViewById(R.id.tv_edit_cancle);
        mMyApplicationShow = (LinearLayout) findViewById(R.id.ll_my_application_show);
        mMyApplicationRecyclerView = (RecyclerView) findViewById(R.id.rl_my_application_menu);
        mEditOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePageServer();
            }
        });

        mEditCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditMenuActivity.this.finish();
            }
        });
    }

    // 点击保存按钮时触发此方法
    private void savePageServer() {
        // A new task is created per save because an AsyncTask instance can be executed only once.
        ServerPackageAsyncTask serverPackageAsyncTask = new ServerPackageAsyncTask();
        serverPackageAsyncTask.execute();
    }

    private class ServerPackageAsyncTask extends AsyncTask<String, Void, PostNetReponse> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // 每次保存都重新拼接
            savePageServer = "";
            // Runs on the UI thread before the background work starts. Codes "a", "b", "c" give
            // "a,b,c"; a single item gives "a"; an empty list leaves "".
            int size = lastMenu.size();
            for (int i = 0; i < size; i++) {
                if (size == 1) {
                    savePageServer = lastMenu.get(0).getServer_code();
                } else {
                    if (i == size - 1) {
                        savePageServer = savePageServer + lastMenu.get(i).getServer_code();
                    } else {
                        savePageServer = savePageServer + lastMenu.get(i).getServer_code() + ",";
                    }
                }
            }
        }

        @Override
        protected PostNetReponse doInBackground(String... strings) {
            String url = Constant.carUrl5 + "/app/saveMyService.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Needs Common.user to be set; the order id comes from the "orderid" extra and may be
            // null if it was not passed.
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("orderId", mOderId));
            params.add((new BasicNameValuePair("serverIdList", savePageServer)));
            try {
                // Index 0 holds the HTTP status and index 1 the body; only a "200" status is
                // parsed, and any other status or exception yields null.
                String[] respone = HttpUtils.doPost(url, params);
                if ("200".equals(respone[0])) {
                    return new Gson().fromJson(respone[1], PostNetReponse.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(PostNetReponse o) {
            super.onPostExecute(o);
            // Null means the request or parsing failed and gets a generic message; a reply whose
            // code is not "200" shows the server's message and keeps the screen open.
            if (o != null) {
                if ("200".equals(o.getCode())) {
                    Toast.makeText(EditMenuActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                    // 把选择结果传回上一页
                    Intent intent = new Intent();
                    // The casts require both lists to be ArrayList instances; the catalogue is
                    // returned too, so the caller gets the updated homepage_server flags.
                    intent.putExtra("result", (ArrayList<HomeServerPage.DataBean>) lastMenu);
                    intent.putExtra("result2", (ArrayList<ServerPackageEntity.DataBean>)serverPagesList);
                    // The calling screen must match result code 10003 to read "result" and
                    // "result2".
                    EditMenuActivity.this.setResult(10003, intent);
                    finish();
                } else {
                    Toast.makeText(EditMenuActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(EditMenuActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
}
