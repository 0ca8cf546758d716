/*
 * Drives the home tab: it asks a presenter for the home page data and weather, then fills a
 * banner, a scrolling notice bar, two grid lists, a digit strip, ranking texts and nine tappable
 * reward bubbles. Data flows from the presenter back into the view callbacks, mainly resetView,
 * signReset, integrationReset and resetWeather. The last HomePageDto is kept in mHomePageDto and
 * read later by click handlers, so most handlers do nothing useful until the first load returns.
 * The sign-in state, the reward total and a tap counter in HomePop are shared between the title
 * bar, MainActivity and the bubble views.
 */
package com.obvetix.contract.home.view.fragment;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.example.muheda.basekit.util.ShowToast;
import com.example.muheda.basekit.util.StringUtils;
import com.obvetix.MainActivity;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.adapter.home.HomeLifeAdapter;
import com.obvetix.adapter.home.HomeSafeAdapter;
import com.obvetix.base.BaseDBFragment;
import com.obvetix.contract.home.iContract.IHomeContract;
import com.obvetix.contract.home.model.HomePageDto;
import com.obvetix.contract.home.model.WeatherDto;
import com.obvetix.contract.home.presenter.HomePresenterImpl;
import com.obvetix.contract.home.view.activity.DataAssetActivity;
import com.obvetix.contract.home.view.activity.IntegraExchangeActivity;
import com.obvetix.contract.me.view.activity.MesageCenterActivity;
import com.obvetix.databinding.HomeFragmentBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.GlideImageLoader;
import com.obvetix.muhedakit.util.HomeRefactor.HomePop;
import com.obvetix.muhedakit.util.HomeRefactor.HomeUtil;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.util.SuperEquals;
import com.obvetix.muhedakit.util.WelcomeStateDesign.SectionListValue;
import com.obvetix.muhedakit.widght.TopTitleComponent.CommonImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.LeftLinearLayout;
import com.obvetix.muhedakit.widght.TopTitleComponent.RightLinearLayout;
import com.obvetix.muhedakit.widght.TopTitleComponent.SmallCommonImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.TitleLeftTextView;
import com.obvetix.muhedakit.widght.TopTitleComponent.UnReadLinearLayout;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity.WebViewCommonActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.LoginActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeFragment extends BaseDBFragment<HomeFragmentBinding>
        implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IHomeContract.View {
    /**
     * The three metric tabs (user count, upload count, asset amount), passed to
     * HomeUtil.changeViewState so the tapped one is marked among them.
     */
    private List<LinearLayout> mLinearList = new ArrayList<>();

    private LeftLinearLayout leftLinearLayout;
    private TitleLeftTextView titleLeftTextView;
    private UnReadLinearLayout unReadLinearLayout;
    /**
     * The small dot shown beside the message icon; its visibility follows the message count and
     * can also be set from outside through commonImageViliable and commonImageGone.
     */
    SmallCommonImage commonImage;

    /**
     * Text drawn digit by digit in the llDataNumber strip when a metric tab is tapped; it is
     * overwritten from the loaded data before each use.
     */
    private String mData = "9682562";

    /**
     * Backing lists handed to the two adapters at construction; new rows arrive through the
     * adapters' addList.
     */
    private List<HomePageDto.DocListBean> mDocList = new ArrayList<>();
    private List<HomePageDto.DataLivesBean> mDataList = new ArrayList<>();
    private List<String> mImageList = new ArrayList<>();
    private List<String> mMessageList = new ArrayList<>();
    /**
     * The nine bubble views filled by addPopList, indexed by the count that integrationReset
     * receives.
     */
    private List<RelativeLayout> mRelativeList = new ArrayList<>();

    private IHomeContract.Presenter mHomePresenter;

    private HomeSafeAdapter mHomeSafeAdapter;
    private HomeLifeAdapter mHomeLifeAdapter;

    private HomePageDto mHomePageDto;

    private MainActivity mMainActivity;

    private HomePop mHomePop;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        setTitle();
        registerListener();
        viewDispose();
        addPopList();
    }

    @Override
    protected void init() {
        initMain();
        addLinearList();
        initSafeAdapter();
        initLifeAdapter();
        initPresenter();
        initHomePop();
    }

    private void initMain() {
        mMainActivity = (MainActivity) getActivity();

    }

    private void initHomePop() {
        mHomePop = new HomePop();
    }

    private void initPresenter() {
        mHomePresenter = new HomePresenterImpl(this);
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);
        // The home and weather requests are started together here; each answer arrives
        // independently through resetView and resetWeather.
        mHomePresenter.getWeatherData(Constant.WEATHER_URL, Constant.WEATHER_URL_TODAY, "YOUR_WEATHER_APP_KEY", "沈阳");
    }

    @Override
    public void replaceLoad() {
        replaceShow();
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // A pull-to-refresh reload resets the bubble tap counter, so a fresh set of bubbles starts
        // counting from zero.
        setIsShow(false);
        mHomePop.clearCount();
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);
    }

    @Override
    public void showProgressDialog() {
        show();
    }

    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);
        // Every type except 1 also ends the pull-to-refresh animation, and type 4 additionally
        // tells the user the network is busy.
        if (type != 1)
            mBinding.ptrHome.onHeaderRefreshComplete();
        //展示网络繁忙接口
        if (type == 4)
            ShowToast.showShort(getActivity(), "网络繁忙，请稍后重试");
    }

    @Override
    public void resetView(HomePageDto homePageDto) {
        mBinding.ptrHome.onHeaderRefreshComplete();
        Logger.d(homePageDto);
        updateView(homePageDto);
    }

    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(getActivity(), message);
    }

    @Override
    public void signReset() {
        // Marking the cached page as signed means a second tap on the title shows the
        // already-signed toast instead of sending another sign request.
        if (mHomePageDto != null)
            mHomePageDto.setIsSignIn("1");
        ShowToast.showShort(getActivity(), "签到成功");
        titleLeftTextView.setText("已签到");
        leftLinearLayout.getView().setVisibility(View.GONE);
        mMainActivity.flushSignTask();

    }

    @Override
    public void integrationReset(int count, String value) {
        // Shows the new total, hides the collected bubble, and stores the total globally before
        // MainActivity refreshes the profile tab from it.
        mBinding.stvDataNum.setCenterString(value);
        popDispose(count);
        MuhedaApplication.getInstance().mTotalValue = value;
        mMainActivity.meLoginIn();
    }

    @Override
    public void resetWeather(List<WeatherDto> list) {
        // Only the first weather entry is used, for temperature and the province label.
        WeatherDto mWeatherDto = list.get(0);
        mBinding.tvDegree.setText(mWeatherDto.getTemperature());
        mBinding.tvStation.setText(mWeatherDto.getProvince());
    }

    /**
     * Hides the bubble at index count and bumps the shared counter; when the counter reaches 9,
     * the number of bubble views, the bubbles are refilled from the consumption list via
     * SectionListValue.fillDemo and the counter starts again, e.g. taps 1 to 8 only hide views,
     * tap 9 repopulates all nine.
     */
    private void popDispose(int count) {
        mRelativeList.get(count).setVisibility(View.GONE);
        mHomePop.addCount();
        if (mHomePop.getCount() == 9) {
            mHomePop.showPop(mRelativeList, SectionListValue.fillDemo(mHomePageDto.getConsumptionList(), 9, mHomePageDto.getConsumptionList().size()));
            mHomePop.clearCount();
        }
    }

    /**
     * Caches the page data first because the click handlers and popDispose read mHomePageDto
     * later. The callback set at the end forwards a tapped bubble's id and index to the
     * presenter's integration request.
     */
    public void updateView(HomePageDto homePageDto) {
        mHomePageDto = homePageDto;
        //更新总积分
        MuhedaApplication.getInstance().mTotalValue = homePageDto.getTotalSubsidyNum();
        mMainActivity.meLoginIn();
        HomeUtil.trendsView(mBinding.llDataNumber, StringUtils.stringToArray(String.valueOf(mHomePageDto.getVirtualData().getTotalUserNum())));
        update(homePageDto);

        mHomeSafeAdapter.addList(homePageDto.getDocList());
        mHomeLifeAdapter.addList(homePageDto.getDataLives());
        mHomePop.showPop(mRelativeList, mHomePageDto.getConsumptionList());
        mHomePop.setPopInterface(new HomePop.PopInterface() {
            @Override
            public void popDispose(int id, int count) {
                Logger.d(id);
                mHomePresenter.getIntegration(Constant.HOME_GET_INTEGRATION, Common.uuid, id, count);
            }
        });
    }

    private void update(HomePageDto homePageDto) {
        updateBanner(homePageDto);
        updateNotice(homePageDto);
        updateViewDispose(homePageDto);
    }

    private void updateViewDispose(HomePageDto homePageDto) {
        //签到
        if (SuperEquals.equal("1", homePageDto.getIsSignIn())) {
            titleLeftTextView.setText("已签到");
            leftLinearLayout.getView().setVisibility(View.GONE);
        } else {
            titleLeftTextView.setText("签到");
            leftLinearLayout.getView().setVisibility(View.VISIBLE);
        }
        //圆点
        if (SuperEquals.equal("0", homePageDto.getMsgCount())) {
            commonImage.getView().setVisibility(View.GONE);
        } else {
            commonImage.getView().setVisibility(View.VISIBLE);
        }

        //中间数值
        mBinding.stvDataNum.setCenterString(String.valueOf(homePageDto.getTotalSubsidyNum()));
        //用户综合排名
        mBinding.tvUserNumber.setText(String.valueOf(homePageDto.getVirtualData().getTotalUserNumSort()));
        //数据上传排名
        mBinding.tvDataUpload.setText(String.valueOf(homePageDto.getVirtualData().getTotalUploadNumSort()));
        //数据资产排名
        mBinding.tvDataMoney.setText(String.valueOf(homePageDto.getVirtualData().getTotalAmountSort()));
    }

    public void commonImageViliable() {
        commonImage.getView().setVisibility(View.VISIBLE);
    }

    public void commonImageGone() {
        commonImage.getView().setVisibility(View.GONE);
    }

    private void updateNotice(HomePageDto homePageDto) {
        mMessageList.clear();
        for (HomePageDto.NoticeDataBean mNotice : homePageDto.getNoticeData())
            mMessageList.add(StringUtils.limitString(mNotice.getMessageDescription(), 30));
        mBinding.mqvMessage.startWithList(mMessageList);
    }

    private void updateBanner(HomePageDto homePageDto) {
        mImageList.clear();
        for (HomePageDto.SolidDataBean mSoild : homePageDto.getSolidData())
            mImageList.add(mSoild.getCover());
        // With no banner images both the banner and its divider line are hidden, though the empty
        // list is still set and started.
        if (mImageList.size() == 0) {
            mBinding.line.setVisibility(View.GONE);
            mBinding.banner.setVisibility(View.GONE);
        } else {
            mBinding.line.setVisibility(View.VISIBLE);
            mBinding.banner.setVisibility(View.VISIBLE);
        }
        mBinding.banner.setImages(mImageList);
        mBinding.banner.start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_data_money:
                // The metric tabs do nothing until page data has loaded, since their values come
                // from mHomePageDto.
                if (mHomePageDto == null)
                    break;
                mData = String.valueOf(mHomePageDto.getVirtualData().getTotalAmount());
                stateAdapter(mBinding.llDataMoney);
                break;
            case R.id.ll_data_upload:
                if (mHomePageDto == null)
                    break;
                mData = String.valueOf(mHomePageDto.getVirtualData().getTotalUploadNum());
                stateAdapter(mBinding.llDataUpload);
                break;
            case R.id.ll_user_number:
                if (mHomePageDto == null)
                    break;
                mData = String.valueOf(mHomePageDto.getVirtualData().getTotalUserNum());
                stateAdapter(mBinding.llUserNumber);
                break;
            case R.id.sb_integration_exchange:
                checkLoginSkip(IntegraExchangeActivity.class);
                break;
            case R.id.stv_data:
                checkLoginSkip(DataAssetActivity.class);
                break;
            case R.id.sb_integration:
                mMainActivity.mainSkip(1);
                break;
            default:
                break;
        }
    }

    public void stateAdapter(LinearLayout llLayout) {
        // Redraws the digit strip from the chosen metric in mData, then updates the tab states so
        // only llLayout appears selected.
        HomeUtil.trendsView(mBinding.llDataNumber, StringUtils.stringToArray(mData));
        HomeUtil.changeViewState(llLayout, mLinearList);
    }

    private void setTitle() {
        SmallCommonImage leftCommon = new SmallCommonImage(getActivity(), R.mipmap.push_mesys);
        CommonImage homeCommon = new CommonImage(getActivity(), R.mipmap.message_white);
        titleLeftTextView = new TitleLeftTextView(getActivity(), 12, R.color.tv_data_color);
        RightLinearLayout rightLinearLayout = new RightLinearLayout(getActivity(), 0, 5);
        leftLinearLayout = new LeftLinearLayout(getActivity(), 0, 5);

        leftLinearLayout.addTitle(leftCommon);

        rightLinearLayout.addTitle(titleLeftTextView);
        rightLinearLayout.addTitle(leftLinearLayout);


        // left, root, center, right, titleImage and ll_title are not declared in this class, so
        // they come from BaseDBFragment. The sign group replaces the left title image and the
        // centre title is removed.
        left.rmTitle(titleImage);
        left.addTitle(rightLinearLayout);

        root.rmTitle(center);

        unReadLinearLayout = new UnReadLinearLayout(getActivity(), 0, 1);
        commonImage = new SmallCommonImage(getActivity(), R.mipmap.push_mesys);
        unReadLinearLayout.addTitle(commonImage);
        right.addTitle(homeCommon);
        right.addTitle(unReadLinearLayout);

        addRoot(root);

        titleLeftTextView.setText("签到");
        // Colour 0 is fully transparent ARGB, letting the page background show through the title
        // bar.
        ll_title.setBackgroundColor(0);

        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-in user with loaded data either signs in when the flag is "0" or is
                // told they already signed; a logged-in user without data gets no response. A user
                // who is not logged in is sent to LoginActivity with code "3".
                if (Common.user != null) {
                    if (mHomePageDto != null) {
                        if (SuperEquals.equal("0", mHomePageDto.getIsSignIn()))
                            mHomePresenter.getSignData(Constant.HOME_SIGN, Common.uuid);
                        else {
                            ShowToast.showShort(getActivity(), "您今天已经签到过了");
                        }
                    }
                } else {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("code", "3");
                    getActivity().startActivity(intent);
                }
            }
        });
        homeCommon.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginSkip(MesageCenterActivity.class);
            }
        });
        setStatusTop();
    }

    private void registerListener() {
        mBinding.llUserNumber.setOnClickListener(this);
        mBinding.llDataUpload.setOnClickListener(this);
        mBinding.llDataMoney.setOnClickListener(this);
        mBinding.stvData.setOnClickListener(this);
        mBinding.sbIntegration.setOnClickListener(this);
        mBinding.ptrHome.setOnFooterRefreshListener(this);
        mBinding.ptrHome.setOnHeaderRefreshListener(this);
        mBinding.sbIntegrationExchange.setOnClickListener(this);
        mBinding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banner positions map directly onto the solid data list, so the tapped image
                // opens its own description and link.
                skipToWebView(mHomePageDto.getSolidData().get(position).getDescribe(), mHomePageDto.getSolidData().get(position).getLink());
            }
        });
        mBinding.mqvMessage.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {
                skipToWebView("得呗公告", mHomePageDto.getNoticeData().get(position).getLinkUrl());
            }
        });
    }

    /**
     * WebViewCommonActivity receives the page title and address under the keys Title_Name and
     * Web_URL.
     */
    private void skipToWebView(String Title_Name, String Web_URL) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Title_Name", Title_Name);
        hashMap.put("Web_URL", Web_URL);
        IntentToActivity.skipActivityAndValue(getActivity(), WebViewCommonActivity.class, hashMap);
    }

    private void viewDispose() {
        mBinding.title.ivTitleBar.setVisibility(View.GONE);
        mBinding.stvData.setLeftTextIsBold(true);
        mBinding.stvDataTitle.setLeftTextIsBold(true);
        // The footer is removed, which matches onFooterRefresh being empty: only pull-down refresh
        // is offered.
        mBinding.ptrHome.removeFooter();
        mBinding.banner.setImageLoader(new GlideImageLoader());
        mBinding.rlvLife.setHasFixedSize(true);
        // Both grids turn off nested scrolling so the surrounding pull-to-refresh container
        // scrolls as one page.
        mBinding.rlvLife.setNestedScrollingEnabled(false);
        mBinding.rlvSafe.setHasFixedSize(true);
        mBinding.rlvSafe.setNestedScrollingEnabled(false);

    }

    private void addPopList() {
        // The order here fixes each bubble's index, which is the count later passed to popDispose
        // and integrationReset.
        HomeUtil.addList(mRelativeList, mBinding.changea,
                mBinding.changes,
                mBinding.changed,
                mBinding.changef,
                mBinding.changeg,
                mBinding.changeh,
                mBinding.changel,
                mBinding.changej,
                mBinding.changek);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Banner autoplay follows onStart and onStop, so it runs only while the fragment is
        // started.
        mBinding.banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBinding.banner.stopAutoPlay();
    }

    private void addLinearList() {
        HomeUtil.addList(mLinearList, mBinding.llUserNumber, mBinding.llDataUpload, mBinding.llDataMoney);
    }


    private void initLifeAdapter() {
        mHomeLifeAdapter = new HomeLifeAdapter(mDataList, R.layout.home_life_item);
        // Life items show two per row; the safety grid below uses three per row.
        GridLayoutManager mLifeMananger = new GridLayoutManager(getActivity(), 2);
        mBinding.rlvLife.setLayoutManager(mLifeMananger);
        mBinding.rlvLife.setAdapter(mHomeLifeAdapter);
    }

    private void initSafeAdapter() {
        mHomeSafeAdapter = new HomeSafeAdapter(mDocList, R.layout.home_safe_item);
        GridLayoutManager mSafeMananger = new GridLayoutManager(getActivity(), 3);
        mBinding.rlvSafe.setLayoutManager(mSafeMananger);
        mBinding.rlvSafe.setAdapter(mHomeSafeAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter through its destory method and drops the reference when the
        // fragment is destroyed.
        if (mHomePresenter != null) {
            mHomePresenter.destory();
            mHomePresenter = null;
        }
    }
}
