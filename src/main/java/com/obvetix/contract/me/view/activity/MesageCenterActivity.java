/*
 * Shows the user's message list with paging. init builds the adapter over a shared list, wires the
 * pull-to-refresh listeners, creates the presenter and sets the click handlers. onResume, header
 * refresh and replaceLoad load page 1, and footer refresh loads the next page. resetView merges
 * each result into the list. A tap marks a message read and opens it in a web view, a long press
 * opens a delete dialog, and the title text marks all messages read. hideProgressDialog rolls the
 * page number back when a request does not end normally.
 */
package com.obvetix.contract.me.view.activity;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.example.muheda.basekit.util.ShowToast;
import com.obvetix.R;
import com.obvetix.adapter.messageCenter.MyMessageAdapter;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.contract.me.iContract.IMessageContract;
import com.obvetix.contract.me.model.MyMesssageDto;
import com.obvetix.contract.me.presenter.MyMessageCenterPresenterImpl;
import com.obvetix.databinding.ActivityMesageCenterBinding;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleRightTextView;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.WebViewCommonActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class MesageCenterActivity extends BaseDBActivity<ActivityMesageCenterBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IMessageContract.View {

    TitleRightTextView titleRightTextView;
    private MyMessageAdapter myAssetAdapter;
    /**
     * The adapter is built over this list. resetView clears it or appends to it and then passes it
     * to the adapter again.
     */
    private List<MyMesssageDto> myAssetDtoList = new ArrayList<>();
    /**
     * The 1-based number of the last page requested. It is raised before a footer request and
     * lowered again if that request fails.
     */
    private int pageNo = 1;
    private IMessageContract.Presenter myAssetPresenter;
    /**
     * Holds the most recent delete dialog so that showDeleteResult can dismiss it.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    private EditText input_ex;
    private TextView tv_sice;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mesage_center;
    }

    @Override
    protected void initView() {
        //右上角已读，加载title
        TIleRightText();
        //左上角添加标题
        setLeftBack();
        setTitle("消息中心");
    }

    private void TIleRightText() {
        titleRightTextView = new TitleRightTextView(this, 12, R.color.rmt_album_line_pressed);
        right.addTitle(titleRightTextView);
        addRoot(root);
        titleRightTextView.setText("已读     ");
    }

    @Override
    protected void init() {
        // The order matters because MessageAdapter creates myAssetAdapter before
        // MessagePresenterInterFace sets its callbacks. That step also uses titleRightTextView,
        // which initView has already built.
        MessageAdapter();
        RefreshLinstener();
        MessagePresenterInterFace();
    }

    private void MessagePresenterInterFace() {
        //实例化Presenter
        myAssetPresenter = new MyMessageCenterPresenterImpl(this);
        //设置点击事件
        myAssetAdapter.setmReadInterface(new MyMessageAdapter.ReadInterface() {
            @Override
            public void read(String rowkey,String title,String url) {
                // The read request is sent and the web page is opened at once, without waiting for
                // the request's result.
                myAssetPresenter.getReadNotice("/api/debei/message/readNotice.html", Common.user.getUuid(),rowkey);
                Intent intent = new Intent(MesageCenterActivity.this, WebViewCommonActivity.class);
                intent.putExtra("Title_Name", title);
                intent.putExtra("Web_URL", url);
                startActivity(intent);

            }
        });
        //长点击事件
        myAssetAdapter.setmLongReadInterface(new MyMessageAdapter.ReadLongInterface() {
            @Override
            public void read(String rowkeys) {
                showDialogs(rowkeys);
            }
        });

        //全部已读
        titleRightTextView.getView().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                myAssetPresenter.getReadAll("/api/debei/message/readAll.html", Common.user.getUuid());
            }
        });

    }

    private void RefreshLinstener() {
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // The footer starts hidden. resetView adds it back only when a full page arrives.
        mBinding.ptrDataRefreshView.removeFooter();
    }

    private void MessageAdapter() {
        //为recycleView添加适配器
        myAssetAdapter = new MyMessageAdapter(myAssetDtoList, R.layout.activity_asset_item, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mBinding.rvAsset.setLayoutManager(linearLayoutManager);
        mBinding.rvAsset.setNestedScrollingEnabled(false);
        mBinding.rvAsset.setAdapter(myAssetAdapter);

    }

    /***
     * 删除dialog
     */
    public void showDialogs(final String rowkeys) {
        // A new dialog is inflated on each long press. It shows the text view and hides the input
        // field, so the only action is the delete button.
        View views = getLayoutInflater().inflate(R.layout.my_dialogs, null);

        //显示内容
        tv_sice = (TextView) views.findViewById(R.id.tv_sice);
        tv_sice.setVisibility(View.VISIBLE);

        //输入框
        input_ex = (EditText) views.findViewById(R.id.input_ex);
        input_ex.setHint("请输入充值手机号");
        input_ex.setVisibility(View.GONE);

        //操作按钮
        Button btn_inger = (Button) views.findViewById(R.id.btn_inger);
        if (!TextUtils.isEmpty(input_ex.getText().toString().trim())) {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_geeen);
        } else {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
        }

        //删除消息
        btn_inger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete result comes back through showDeleteResult, which reloads the list
                // and closes this dialog.
                myAssetPresenter.getDelReadNotice("/api/debei/message/delNotice.html", Common.user.getUuid(), rowkeys);
            }
        });


        // The dialog window is set to full width, wrap-content height and centred, and a touch
        // outside it cancels it.
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        // // 以下这两句是为了保证按钮可以水平满屏
        wl.gravity = Gravity.CENTER;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ActionBar.LayoutParams.WRAP_CONTENT;
        // // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    @Override
    protected void replaceLoad() {
        replaceShow();
        pageNo = 1;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        setIsShow(false);
        // The page number is raised before the request so that the next page is asked for. For
        // example, after pages 1 and 2 the request asks for "3"; if it fails, hideProgressDialog
        // takes pageNo back to 2.
        pageNo++;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(false);
        // A header pull always starts again from page 1, so resetView will replace the list
        // instead of appending to it.
        pageNo = 1;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));

    }

    @Override
    public void showProgressDialog() {
        show();

    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
        // Type 1 is treated as a normal end. Any other type stops both refresh animations and
        // undoes a footer increment, but pageNo never drops below 1. Type 4 also shows a
        // network-busy toast.
        if (type != 1) {
            //非正常请求，隐藏刷新空间
            mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
            mBinding.ptrDataRefreshView.onFooterRefreshComplete();
            if (pageNo > 1) {
                pageNo--;
            }
            if (type == 4) {
                ShowToast.showShort(this, "网络繁忙，请稍后重试");
            }
        }

    }

    @Override
    public void resetView(List<MyMesssageDto> myMesssageDtos) {
        Logger.d(myMesssageDtos.size());
        //处理加载更多显示逻辑
        if (myMesssageDtos.size() == 10) {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        } else {
            //隐藏加载更多
            mBinding.ptrDataRefreshView.removeFooter();
        }

        //操作完成隐藏动画
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list and later pages append to it. For example, a second page of 10
        // rows after a first page of 10 leaves 20 entries.
        if (pageNo == 1) {
            myAssetDtoList.clear();
        }
        myAssetDtoList.addAll(myMesssageDtos);
        myAssetAdapter.addList(myAssetDtoList);
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);

    }

    @Override
    protected void onDestroy() {
        // The presenter is released and set to null before the superclass teardown runs.
        if (myAssetPresenter != null) {
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDeleteResult(boolean isSuccess, String msg) {

        // Either result reloads the current page, and then the delete dialog is closed if it is
        // still showing.
        if ("true".equals(isSuccess)) {
            myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));
        } else {
            myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));
        }

        if (dialogs != null && dialogs.isShowing()) {
            dialogs.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after init on the first show and again on each return, such as coming back
        // from the web view. Each time it reloads page 1, so read states are refreshed.
        pageNo = 1;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html", Common.user.getUuid(), String.valueOf(pageNo));
    }

}
