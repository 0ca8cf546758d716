/*
 * Lists the user's messages page by page with pull-to-refresh, and lets the user mark one or all
 * as read, or delete one. The screen is the view side of IMessageContract. It sends requests
 * through the presenter, which calls back resetView with a page of data, hideProgressDialog with a
 * result code, showDeleteResult after a delete, and toastMessage. pageNo is shared between the
 * refresh handlers and these callbacks: it goes up before a next-page request and back down when
 * that request fails. init builds the adapter before the presenter and its listeners, and each
 * onResume reloads page 1.
 */
package droid.com.moduleme.contract.me.view.activity;

import com.example.muheda.module_home.contract.home.view.activity.WebViewCommonActivity;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.util.ShowToast;
import com.example.libbase.widget.TopTitleComponent.TitleRightTextView;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.muheda.module_basekit.util.Common;
import com.orhanobut.logger.Logger;

import droid.com.moduleme.R;
import droid.com.moduleme.adapter.messageCenter.MyMessageAdapter;
import droid.com.moduleme.contract.me.iContract.IMessageContract;
import droid.com.moduleme.contract.me.model.MyMesssageDto;
import droid.com.moduleme.contract.me.presenter.MyMessageCenterPresenterImpl;
import droid.com.moduleme.databinding.ActivityMesageCenterBinding;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/me/messagecenter")
public class MesageCenterActivity extends BaseDBActivity<ActivityMesageCenterBinding> implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        IMessageContract.View {

    /**
     * Title-bar text; tapping it asks the presenter to mark all messages read.
     */
    TitleRightTextView titleRightTextView;
    private MyMessageAdapter myAssetAdapter;

    private IMessageContract.Presenter myAssetPresenter;

    /**
     * Backing list handed to the adapter; it is cleared when page 1 arrives and appended to for
     * later pages.
     */
    private List<MyMesssageDto> myAssetDtoList = new ArrayList<>();
    /**
     * The page last requested, starting at 1.
     */
    private int pageNo = 1;
    /**
     * The delete dialog last shown; showDeleteResult closes it.
     */
    private Dialog dialogs;
    private WindowManager.LayoutParams wl;
    private TextView tv_sice;
    private EditText input_ex;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mesage_center;
    }

    @Override
    protected void initView() {
        TIleRightText();
        setLeftBack();
        setTitle("消息中心");
    }

    private void TIleRightText() {

        titleRightTextView = new TitleRightTextView(this,12, R.color.rmt_album_line_pressed);

        // right and root come from the base class; the text view is added to the right side of the
        // title.
        right.addTitle(titleRightTextView);
        addRoot(root);
        titleRightTextView.setText("已读     ");
            }

    @Override
    protected void init() {
        //设置适配器
        MessageAdapter();

        RefreshLinstener();

        // Must run after MessageAdapter because it sets listeners on the adapter. onResume relies
        // on the presenter created here.
        MessagePresenterInterFace();


    }

    private void MessagePresenterInterFace() {
        myAssetPresenter = new MyMessageCenterPresenterImpl(this);

        myAssetAdapter.setmReadInterface(new MyMessageAdapter.ReadInterface() {
            @Override
            public void read(String rowkey, String title, String urls) {

                //已读方法
                myAssetPresenter.getReadNotice("/api/debei/message/readNotice.html", Common.user.getUuid(), rowkey);
                // After marking the message read, its link opens in WebViewCommonActivity only
                // when a URL is present.
                if (!TextUtils.isEmpty(urls)) {
                    Intent intent = new Intent(MesageCenterActivity.this, WebViewCommonActivity.class);
                    intent.putExtra("Title_Name", title);
                    intent.putExtra("Web_URL", urls);
                    startActivity(intent);
                }
            }
        });

        // A long press opens the delete dialog for that message's row key.
        myAssetAdapter.setmLongReadInterface(new MyMessageAdapter.ReadLongInterface() {
            @Override
            public void read(final String rowkeys) {
                showDialogs(rowkeys);

            }
        });
        titleRightTextView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //发起请求 设置为全部已读
                myAssetPresenter.getReadAll("/api/debei/message/readAll.html",Common.user.getUuid());
            }
        });
    }

    private void RefreshLinstener() {
        mBinding.ptrDataRefreshView.setOnFooterRefreshListener(this);
        mBinding.ptrDataRefreshView.setOnHeaderRefreshListener(this);
        // Starts without a footer; resetView adds it back once a full page arrives.
        mBinding.ptrDataRefreshView.removeFooter();
    }

    private void MessageAdapter() {
        myAssetAdapter = new MyMessageAdapter(myAssetDtoList, R.layout.activity_asset_item, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(MesageCenterActivity.this);
        mBinding.rvAsset.setLayoutManager(linearLayoutManager);
        //去掉滚动效果
        mBinding.rvAsset.setNestedScrollingEnabled(false);
        mBinding.rvAsset.setAdapter(myAssetAdapter);
    }

    /**
     * Builds a new delete dialog on each call, with the phone input hidden and tv_sice shown. The
     * confirm button asks the presenter to delete the message by its row key.
     */
    public void showDialogs(final String rowkeys) {
        View view = getLayoutInflater().inflate(R.layout.my_dialogs, null); //dialog对应自定义布局
        //设置布局
        tv_sice = (TextView) view.findViewById(R.id.tv_sice);
        tv_sice.setVisibility(View.VISIBLE);
        input_ex = (EditText) view.findViewById(R.id.input_ex);
        input_ex.setHint("请输入充值手机号");
        input_ex.setVisibility(View.GONE);
        final Button btn_inger = (Button) view.findViewById(R.id.btn_inger);
        // Runs once, right after inflation and before any typing, so it reflects only the text the
        // layout starts with.
        if (!TextUtils.isEmpty(input_ex.getText().toString().trim())) {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_geeen);
        } else {
            btn_inger.setBackgroundResource(R.drawable.btn_bg_grey);
        }
        //点击按钮删除消息
        btn_inger.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                myAssetPresenter.getDelReadNotice("/api/debei/message/delNotice.html",Common.user.getUuid(),rowkeys);
            }
        });
        // 每次显示弹框都创建新对象
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        // 设置重力，控制窗口位置
        wl.gravity = Gravity.CENTER;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the edited attributes (full width, content height, centered) to the dialog
        // window.
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }

    @
            Override
    protected void replaceLoad() {
        // After the base class's replaceShow, paging restarts and page 1 is requested.
        replaceShow();
        //刷新页数
        pageNo = 1;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
    }


    @
            Override
    public void onFooterRefresh(PullToRefreshView view) {
        // 上拉加载，不显示空背景页
        setIsShow(false);
        // Raised before the request; hideProgressDialog lowers it again on failure. For example, a
        // failed request for page 3 puts it back to 2.
        pageNo++;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
    }

    @
            Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // 下拉加载，不显示空背景页
        setIsShow(false);
        pageNo = 1;
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int code) {
        // dismiss(code) belongs to the base class and handles the loading state for the code.
        dismiss(code);
        // Code 1 leaves the header refresh running. Every other code stops it and the footer
        // refresh, and a later page is rolled back. Code 4 also shows a busy toast.
        if (code != 1) {
            mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
            mBinding.ptrDataRefreshView.onFooterRefreshComplete();
            if (pageNo > 1) {
                pageNo--;
            }
            if (code == 4) {
                ShowToast.showShort(this, "网络繁忙，请稍后重试");
            }
        }

    }

    @Override
    public void resetView(List<MyMesssageDto> dateList) {
        Logger.d(dateList.size());

        // Exactly 10 items means a full page, so the footer is put back to allow loading more.
        // Fewer, for example 7, means the last page and no footer. The footer is removed first so
        // it is never added twice.
        if (dateList.size() != 10) {
            mBinding.ptrDataRefreshView.removeFooter();
        } else {
            mBinding.ptrDataRefreshView.removeFooter();
            mBinding.ptrDataRefreshView.addFooterView();
        }
        mBinding.ptrDataRefreshView.onFooterRefreshComplete();
        mBinding.ptrDataRefreshView.onHeaderRefreshComplete();
        // Page 1 replaces the list; later pages are appended.
        if (pageNo == 1) {
            myAssetDtoList.clear();
        }
        myAssetDtoList.addAll(dateList);
        myAssetAdapter.addList(myAssetDtoList);
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(this, message);
    }

    @Override
    protected void onDestroy() {
        if (myAssetPresenter != null) {
            // Nulled after destory so no later request goes through a released presenter.
            myAssetPresenter.destory();
            myAssetPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void showDeleteResult(boolean result, String message) {
        // Either way page 1 is requested again, then the delete dialog is closed.
        pageNo = 1;
        if("true".equals(result)){
            myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
        }else{
            myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
        }
        // The dialog is closed after the reload request. It may already be gone if the user tapped
        // outside it.
        if(dialogs!=null && dialogs.isShowing()){
            dialogs.dismiss();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        //刷新页数
        pageNo = 1;
        // Each resume resets paging and reloads page 1, including on return from a message's web
        // page. Like the other requests, this reads Common.user, so a logged-in user is expected.
        myAssetPresenter.getMyMessageData("/api/debei/message/getList.html",Common.user.getUuid(),String.valueOf(pageNo));
    }


}
