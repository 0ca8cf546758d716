/*
 * Lets the user choose which services appear on the home page. A vertical list shows the service
 * packages from the intent, and a four-column grid shows the chosen services held in lastMenu.
 * Tapping a package entry copies it into lastMenu and sets its homepage_server flag to 1, while
 * tapping a grid entry clears that flag by server code and removes the entry. The OK button starts
 * an AsyncTask that joins the chosen codes with commas and posts them with the user uuid and order
 * id; on a success code, both lists go back to the caller with result code 10003. Both adapters
 * read the same lists, so each change is followed by notifyDataSetChanged.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.homepageContract.model.PostNetReponse;
import com.obvetix.oldmuheda.mvp.contract.homepageContract.model.ServerPackageEntity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.HomeServerPage;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.DayEntity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.EditMenuAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.MyEditMenuAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditMenuActivity extends BaseActivity {
    private EditMenuAdapter mEditMenuAdapter;
    private RecyclerView mRecyclerView;
    private TextView editMenu;
    private List<DayEntity.ContentBean.DateBean> temMenu = new ArrayList<>();
    /**
     * Backs the grid of chosen services and is also the list that is saved and returned; it is
     * replaced by the intent's "list" extra in onCreate.
     */
    private List<HomeServerPage.DataBean> lastMenu = new ArrayList<>();
    /**
     * Packages, each holding a server_list whose homepage_server flag marks entries already on the
     * home page; the same instance is sent back to the caller.
     */
    private List<ServerPackageEntity.DataBean> serverPagesList = new ArrayList<>();
    private boolean editAble;
    private MyEditMenuAdapter mMyEditMenuAdapter;
    private RecyclerView mMyApplicationRecyclerView;
    private LinearLayout mMyApplicationShow;
    private String mOderId;
    private List<Integer> listId = new ArrayList<>();
    private TextView mEditOk;
    private ImageView mEditCancle;
    /**
     * Built on the main thread in onPreExecute and read in doInBackground, so it must be filled
     * before the background step runs.
     */
    private String savePageServer = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_menu);
        Intent intent = getIntent();

        if (lastMenu.size() > 0) {
            lastMenu.clear();
        }
        // Both lists arrive as serializable extras under "list" and "serverPages";
        // getSerializableExtra returns null for a missing key.
        lastMenu = (List<HomeServerPage.DataBean>) intent.getSerializableExtra("list");
        serverPagesList = (List<ServerPackageEntity.DataBean>) intent.getSerializableExtra("serverPages");
        mOderId = intent.getStringExtra("orderid");
        // initView must run first because initData attaches adapters to the RecyclerViews that
        // initView looks up.
        initView();
        initData();
    }

    private void initData() {
        // editAble is never assigned in this class, so the adapter always receives false.
        mEditMenuAdapter = new EditMenuAdapter(serverPagesList, this, editAble);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, OrientationHelper.VERTICAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(mEditMenuAdapter);
        mEditMenuAdapter.setIItemFirstItemClick(new EditMenuAdapter.IItemFirstItemClick() {
            @Override
            public void setIItemFirstItemClick(int secondPosition, int firstPosition) {
                // The test is for exactly seven, so a list that already holds six accepts one more
                // tap and then refuses the next with a toast.
                if (lastMenu.size() != 7) {
                    ServerPackageEntity.DataBean.ServerListBean dateBean = serverPagesList.get(firstPosition).getServer_list().get(secondPosition);
                    // The bean is copied before the flag is set on the next line, so the copy
                    // carries the entry's earlier homepage_server value.
                    HomeServerPage.DataBean homeBean = changeType(dateBean);
                    dateBean.setHomepage_server(1);
                    // This listener does not check whether the code is already in lastMenu, so
                    // tapping the same entry twice adds it twice.
                    lastMenu.add(homeBean);
                    // Both views refresh, because the package entry's flag changed and the grid
                    // gained an item.
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                    mMyApplicationRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    Toast.makeText(EditMenuActivity.this, "最多可添加七个服务", Toast.LENGTH_SHORT).show();
                }
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        mMyEditMenuAdapter = new MyEditMenuAdapter(this, lastMenu);
        mMyApplicationRecyclerView.setLayoutManager(gridLayoutManager);
        mMyApplicationRecyclerView.setAdapter(mMyEditMenuAdapter);
        mMyEditMenuAdapter.setSecondItemClick(new MyEditMenuAdapter.IMyApplicationItemClick() {
            @Override
            public void secondItemClick(int position) {
                // Removal is refused only when exactly one entry remains, so the grid cannot be
                // emptied by taps.
                if (lastMenu.size() != 1) {
                    // The flag is cleared before removal, because position indexes lastMenu and
                    // would point at a different entry once it is removed.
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
     * Copies the five shared fields from a package entry into the bean type used by the grid.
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
     * Clears the flag on every entry in every package whose server code matches, not just the
     * first match, then refreshes the package list; the grid is refreshed by the caller.
     */
    private void findSameItem(HomeServerPage.DataBean dateBean) {
        String key = dateBean.getServer_code();
        int size = serverPagesList.size();
        for (int i = 0; i < size; i++) {
            ServerPackageEntity.DataBean mContentBean = serverPagesList.get(i);
            int mSize = mContentBean.getServer_list().size();
            ServerPackageEntity.DataBean.ServerListBean mDataBean;
            for (int j = 0; j < mSize; j++) {
                mDataBean = mContentBean.getServer_list().get(j);
                if (key.equals(mDataBean.getServer_code())) {
                    mDataBean.setHomepage_server(0);
                }
            }
        }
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
                finish();
            }
        });
    }

    private void savePageServer() {
        ServerPackageAsyncTask serverPackageAsyncTask = new ServerPackageAsyncTask();
        serverPackageAsyncTask.execute();
    }

    private class ServerPackageAsyncTask extends AsyncTask<String, Void, PostNetReponse> {
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset so that a second tap on OK does not append to codes left over from an earlier
            // save.
            savePageServer = "";
            int size = lastMenu.size();
            for (int i = 0; i < size; i++) {
                // Joins the codes with commas and no trailing comma: A, B and C give "A,B,C", a
                // single entry gives "A", and an empty list leaves "".
                if (size == 1) {
                    savePageServer = lastMenu.get(0).getServer_code();
                } else {
                    if (i == size - 1) {
                        savePageServer += lastMenu.get(i).getServer_code();
                    } else {
                        savePageServer += lastMenu.get(i).getServer_code() + ",";
                    }
                }


            }
        }

        @Override
        protected PostNetReponse doInBackground(String... strings) {
            String url = Constant.carUrl5 + "/app/saveMyService.html";
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            params.add(new BasicNameValuePair("orderId", mOderId));
            params.add(new BasicNameValuePair("serverIdList", savePageServer));
            String[] respone = new String[0];
            try {
                // doPost's result is read as a status string at index 0 and a JSON body at index
                // 1.
                respone = HttpUtils.doPost(url, params);
                if ("200".equals(respone[0])) {
                    PostNetReponse postNetReponse = new Gson().fromJson(respone[1], PostNetReponse.class);
                    return postNetReponse;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(PostNetReponse o) {
            super.onPostExecute(o);
            if (o != null) {
                // This is the code inside the response body, separate from the HTTP status checked
                // in doInBackground; any other value shows the server's message and keeps the
                // screen open.
                if ("200".equals(o.getCode())) {
                    Toast.makeText(EditMenuActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // The casts require both lists to be ArrayList instances at run time, so that
                    // they can be sent back as Serializable extras.
                    intent.putExtra("result", (ArrayList<HomeServerPage.DataBean>) lastMenu);
                    intent.putExtra("result2", (ArrayList<ServerPackageEntity.DataBean>) serverPagesList);
                    // The caller identifies this result by code 10003 and reads the "result" and
                    // "result2" extras.
                    setResult(10003, intent);
                    finish();
                } else {
                    Toast.makeText(EditMenuActivity.this, o.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(EditMenuActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
            }
        }

    }
}
