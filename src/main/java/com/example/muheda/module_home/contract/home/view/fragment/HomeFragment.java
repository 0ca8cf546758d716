/*
 * Runs the app's home screen: a title bar that fades in on scroll, an image banner, a scrolling
 * notice strip, three statistic tabs over an animated digit row, two item grids, sign-in controls
 * and nine collectable reward bubbles. Setup first wires the title bar, listeners and views, then
 * builds the adapters and a presenter whose home-data reply arrives in resetView and is spread
 * over every section by updateView. Tapping a bubble asks the presenter to credit points, and
 * integrationReset hides that bubble and shows a new group after nine. Pull-to-refresh and the
 * replace service entry both repeat the same home-data request.
 */
package com.example.muheda.module_home.contract.home.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.libbase.base.BaseDBFragment;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.SPUtil;
import com.example.libbase.util.ShowToast;
import com.example.libbase.util.StringUtils;
import com.example.libbase.util.SuperEquals;
import com.example.libbase.util.ViewStateUtil;
import com.example.libbase.widget.TopTitleComponent.CommonImage;
import com.example.libbase.widget.TopTitleComponent.LeftLinearLayout;
import com.example.libbase.widget.TopTitleComponent.RightLinearLayout;
import com.example.libbase.widget.TopTitleComponent.SmallCommonImage;
import com.example.libbase.widget.TopTitleComponent.TitleLeftTextView;
import com.example.libbase.widget.TopTitleComponent.UnReadLinearLayout;
import com.example.libbase.widget.ObservableScrollView;
import com.example.libbase.widget.pullfreshview.PullToRefreshView;
import com.example.libbase.widget.ScrollViewListener;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.example.muheda.module_basekit.util.RouteService.homeService.IHomeService;
import com.example.muheda.module_basekit.util.RouteService.meService.MeRouteService;
import com.example.muheda.module_basekit.util.RouteService.taskService.TaskRouteService;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.adapter.HomeLifeAdapter;
import com.example.muheda.module_home.adapter.HomeSafeAdapter;
import com.example.muheda.module_home.contract.home.iContract.IHomeContract;
import com.example.muheda.module_home.contract.home.model.HomePageDto;
import com.example.muheda.module_home.contract.home.model.WeatherDto;
import com.example.muheda.module_home.contract.home.presenter.HomePresenterImpl;
import com.example.muheda.module_home.contract.home.view.activity.DataAssetActivity;
import com.example.muheda.module_home.contract.home.view.activity.HomeMainActivity;
import com.example.muheda.module_home.contract.home.view.activity.IntegraExchangeActivity;
import com.example.muheda.module_home.contract.home.view.activity.VideoActivity;
import com.example.muheda.module_home.contract.home.view.activity.WebBallActivity;
import com.example.muheda.module_home.contract.home.view.activity.WebViewCommonActivity;
import com.example.muheda.module_home.databinding.HomeFragmentBinding;
import com.example.muheda.module_home.util.DialogView;
import com.example.muheda.module_home.util.GlideImageLoader;
import com.example.muheda.module_home.util.HomeRefactor.HomePop;
import com.example.muheda.module_home.util.HomeRefactor.HomeUtil;
import com.example.muheda.module_home.util.RandomValue;
import com.example.muheda.module_home.util.SectionListValue;
import com.orhanobut.logger.Logger;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The route annotation registers this fragment under a path. The view contract receives presenter
 * callbacks, and the service interface exposes replace for reloads started from outside.
 */
@Route(path = "/home/fragment")
public class HomeFragment extends BaseDBFragment<HomeFragmentBinding> implements IHomeContract.View, View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, IHomeService {
    /**
     * P层接口对象
     */
    private IHomeContract.Presenter mHomePresenter;
    /**
     * 底部导航栏控件显示集合
     */
    private List<LinearLayout> mLinearList = new ArrayList<>();
    /**
     * 底部导航栏动画转变数字
     */
    private String mData = "9682562";
    /**
     * 适配器对象
     */
    private HomeSafeAdapter mHomeSafeAdapter;
    /**
     * Feeds the two-column life grid from mDataList. The safe adapter above feeds the three-column
     * grid from mDocList.
     */
    private HomeLifeAdapter mHomeLifeAdapter;
    /**
     * 首页实体类对象
     */
    private HomePageDto mHomePageDto;
    /**
     * 安全集合
     */
    private List<HomePageDto.DocListBean> mDocList = new ArrayList<>();
    /**
     * 生活集合
     */
    private List<HomePageDto.DataLivesBean> mDataList = new ArrayList<>();
    /**
     * bannavar图片集合
     */
    private List<String> mImageList = new ArrayList<>();
    /**
     * 滚动消息集合
     */
    private List<String> mMessageList = new ArrayList<>();
    /**
     * 得贝集合
     */
    private List<RelativeLayout> mRelativeList = new ArrayList<>();
    /**
     * 得呗弹出对象
     */
    private HomePop mHomePop;
    /**
     * title可控制控件对象
     */
    SmallCommonImage commonImage;
    /**
     * Holds the sign-in text placed in the right-hand title group by setTitle.
     */
    private TitleLeftTextView titleLeftTextView;
    /**
     * Holds commonImage, the title-bar unread marker that is shown and hidden together with
     * ivState.
     */
    private UnReadLinearLayout unReadLinearLayout;
    /**
     * Wraps the small left image, but setTitle nests it inside the right-hand group rather than
     * the left slot.
     */
    private LeftLinearLayout leftLinearLayout;

    /**
     * 初始化布局
     */
    @Override
    protected int getLayoutId() {
        // Layout whose generated data-binding class is HomeFragmentBinding, the type of mBinding.
        return R.layout.home_fragment;
    }

    @Override
    protected void initView() {
        // Creates commonImage, which updateViewDispose and the two unread toggles later
        // dereference.
        setTitle();//设置标题栏
        registerListener();
        viewDispose();
        // Fills mRelativeList with the nine bubble views, and their indices are the positions
        // popDispose hides.
        addPopList();
    }

    @Override
    protected void init() {
        initMain();
        addLinearList();//添加底部导航栏到集合
        initSafeAdapter();//初始化安全适配器
        initLifeAdapter();//初始化生活适配器
        // Built after both adapters, because the home data it requests is later pushed into those
        // adapters by updateView.
        initPresenter();//初始化P层接口
        initHomePop();//初始化得贝弹出层对象
        // Hands the background container to the web view, then loads the page with the current
        // token appended as the t query parameter.
        mBinding.cwvExponse.setView(mBinding.llExponseBackground);
        mBinding.cwvExponse.loadUrl(Constant.URL + Constant.HOME_WEB_URL + "?t=" + Constant.getToken());
        // First-run guide: shown only while the isNewer preference reads false, which is also the
        // result when the key is absent.
        if (!SPUtil.getBoolean("isNewer", false)) {
            if (mBinding.llDetil != null) {
                // Posting defers the measurement until after layout. Before layout,
                // getLocationOnScreen would report ivImg at position 0.
                mBinding.llDetil.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] arr1 = new int[2];
                        mBinding.ivImg.getLocationOnScreen(arr1);
                        DialogView dialogView = new DialogView(getActivity());
                        // Index 1 is the image's top y on screen, and the dialog gets 8 less than
                        // that, e.g. a top of 640 gives 632.
                        dialogView.setLocation(arr1[1] - 8);
                        dialogView.show();
                    }
                });
            }
        }
    }

    private void initMain() {
    }

    /**
     * 初始化得贝弹出对象的注册
     */
    private void initHomePop() {
        mHomePop = new HomePop();
    }

    /**
     * 初始化P层接口
     */
    private void initPresenter() {
        // The presenter gets this fragment as its view, so every result comes back through the
        // IHomeContract.View methods below.
        mHomePresenter = new HomePresenterImpl(this);
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);//获取首页加载数据
    }

    /**
     * 替换加载数据
     */
    @Override
    public void replaceLoad() {
        Logger.d("调用ARoute方法成功");
        replaceShow();
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);//获取首页加载数据
        ((HomeMainActivity) getActivity()).baiduLocation();
        // Reloads the page so the token is read again, since it may differ from the one used in
        // init.
        mBinding.cwvExponse.loadUrl(Constant.URL + Constant.HOME_WEB_URL + "?t=" + Constant.getToken());
    }


    /**
     * 底部加载视图刷新
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {

    }

    /**
     * 头部加载视图刷新
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        setIsShow(false);
        // Clears the collected count, so the bubble round restarts from zero when updateView shows
        // the fresh consumption list.
        mHomePop.clearCount();//重置计数器
        mHomePresenter.getHomeData(Constant.HOME_PAGE_URL, Common.uuid);//获取首页加载数据
    }

    /**
     * 加载进度条弹出
     */
    @Override
    public void showProgressDialog() {
        show();//显示加载动画
    }

    /**
     * 加载进度条隐藏
     */
    @Override
    public void hideProgressDialog(int type) {
        dismiss(type);//隐藏加载动画
        // type chooses how loading ends: 1 only dismisses the spinner, any other value also stops
        // the pull-refresh animation, and 4 additionally shows a network-busy toast.
        if (type != 1) {
            mBinding.ptrHome.onHeaderRefreshComplete();//刷新隐藏
            if (type == 4) {
                ShowToast.showShort(getActivity(), "网络繁忙，请稍后重试");
            }
        }
    }


    /**
     * 重置整个View界面
     */
    @Override
    public void resetView(HomePageDto homePageDto) {
        // Stops the pull-refresh indicator here as well, so a successful load ends the refresh
        // just as hideProgressDialog does.
        mBinding.ptrHome.onHeaderRefreshComplete();//刷新隐藏
        Logger.d(homePageDto);
        updateView(homePageDto);
    }

    /**
     * 网络信息提示信息
     */
    @Override
    public void toastMessage(String message) {
        ShowToast.showShort(getActivity(), message);
    }


    /**
     * 重置签到数据
     */
    @Override
    public void signReset() {
        // Marking the cached DTO as signed makes later taps on either sign-in control show the
        // already-signed toast instead of requesting again.
        if (mHomePageDto != null) {
            mHomePageDto.setIsSignIn("1");
        }
        ShowToast.showShort(getActivity(), "坚持签到，获得更多乐\u2ec9哦~");
        mBinding.tvSign.setText("已签到");
        ViewStateUtil.viewGone(mBinding.ivMessageState);
        // The task screen is refreshed only while the global taskFlag is set.
        if (BaseApplication.getInstance().taskFlag) {
            TaskRouteService.replace();//替换任务界面
        }
    }

    /**
     * 重置积分信息
     */
    @Override
    public void integrationReset(int count, String value) {
        // value is the new total shown in the header and stored globally, and count is the bubble
        // index passed on to popDispose.
        mBinding.stvDataNum.setCenterString(value);
        popDispose(count);
        BaseApplication.getInstance().mTotalValue = value;
        MeRouteService.loginIn();
    }

    /**
     * 请求天气数据返回
     */
    @Override
    public void resetWeather(List<WeatherDto> list) {
        // Only the first entry is used. An empty list throws IndexOutOfBoundsException here.
        WeatherDto mWeatherDto = list.get(0);
        mBinding.tvDegree.setText(mWeatherDto.getTemperature());
        mBinding.tvStation.setText(mWeatherDto.getProvince());
    }


    /**
     * 领取积分后pop数据的处理
     */
    private void popDispose(int count) {
        // count must be a valid index into mRelativeList (0 to 8). For example, count 2 hides the
        // third view added in addPopList.
        mRelativeList.get(count).setVisibility(View.GONE);//领取成功数据隐藏
        mHomePop.addCount();//领取积分后计数器++
        // Nine matches the nine bubble views. After the ninth collection, a new group is built
        // from the consumption list and the counter restarts, so the next round needs nine more.
        if (mHomePop.getCount() == 9) {//计数器到9时显示新一组pop数据
            mHomePop.showPop(mRelativeList, SectionListValue.fillDemo(mHomePageDto.getConsumptionList(), 9, mHomePageDto.getConsumptionList().size()));
            mHomePop.clearCount();
        }
    }

    /**
     * 初始化View界面
     */
    public void updateView(HomePageDto homePageDto) {
        // Cached for the click handlers, banner taps, signReset and popDispose, which all read it
        // later.
        mHomePageDto = homePageDto;//获取实体类的数据
        // Publishes the subsidy total globally before the profile side is refreshed, which happens
        // only when meFlag is set.
        BaseApplication.getInstance().mTotalValue = homePageDto.getTotalSubsidyNum();
        if (BaseApplication.getInstance().meFlag) {
            MeRouteService.loginIn();
        }
        // Animates the digit row with the total user count, the same figure the user-number tab
        // shows when tapped.
        HomeUtil.trendsView(mBinding.llDataNumber, StringUtils.stringToArray(String.valueOf
                (mHomePageDto.getVirtualData().getTotalUserNum())));
        update(homePageDto);
        mHomeSafeAdapter.addList(homePageDto.getDocList());
        mHomeLifeAdapter.addList(homePageDto.getDataLives());
        //得贝显示
        mHomePop.showPop(mRelativeList, mHomePageDto.getConsumptionList());
        // Set on each update. A tapped bubble logs an analytics event and asks the presenter to
        // credit that bubble's integration value for its position.
        mHomePop.setPopInterface(new HomePop.PopInterface() {
            @Override
            public void popDispose(int integration, int position) {
                Logger.d(integration);
                lebeiAchieve();
                mHomePresenter.getIntegration(Constant.HOME_GET_INTEGRATION, Common.uuid, integration, position);
            }
        });
    }

    /**
     * 乐贝集齐数量
     */
    public void lebeiAchieve() {
        // Analytics event recorded for each bubble collected.
        BuryUtil.bury("home_lebei_number_achieve");
    }

    /**
     * 更新数据
     */
    private void update(HomePageDto homePageDto) {
        updateBanner(homePageDto);//更新Banner数据
        // Notice lines come from RandomValue, not from the DTO.
        updateNotice();
        updateViewDispose(homePageDto);
    }

    private void updateViewDispose(HomePageDto homePageDto) {
        // The string "1" means signed in. Any other value shows the sign button and the red state
        // marker.
        if (SuperEquals.equal("1", homePageDto.getIsSignIn())) {
            mBinding.tvSign.setText("已签到");
            ViewStateUtil.viewGone(mBinding.ivMessageState);
        } else {
            mBinding.tvSign.setText("签到");
            ViewStateUtil.viewVisible(mBinding.ivMessageState);
        }
        // The unread markers are hidden only when the message count string equals "0".
        if (SuperEquals.equal("0", homePageDto.getMsgCount())) {
            ViewStateUtil.viewGone(mBinding.ivState, commonImage.getView());
        } else {
            ViewStateUtil.viewVisible(mBinding.ivState, commonImage.getView());
        }
        mBinding.stvDataNum.setCenterString(String.valueOf((homePageDto.getTotalSubsidyNum())));
        // The three labels use the pre-formatted Sort fields, while tapping a tab animates the raw
        // totals instead.
        mBinding.tvUserNumber.setText(String.valueOf((homePageDto.getVirtualData().getTotalUserNumSort())));
        mBinding.tvDataUpload.setText(String.valueOf((homePageDto.getVirtualData().getTotalUploadNumSort())));
        mBinding.tvDataMoney.setText(String.valueOf((homePageDto.getVirtualData().getTotalAmountSort())));
    }

    /**
     * title消息图片显示
     */
    @Override
    public void commonImageViliable() {
        // Both markers are toggled together so the page and the title bar stay in step.
        ViewStateUtil.viewVisible(mBinding.ivState, commonImage.getView());
    }

    /**
     * title消息图片隐藏
     */
    @Override
    public void commonImageGone() {
        ViewStateUtil.viewGone(mBinding.ivState, commonImage.getView());
    }


    /**
     * 更新滚动信息
     */
    private void updateNotice() {
        // Cleared first so repeated refreshes replace the notices instead of piling them up.
        mMessageList.clear();//清除集合数据
        mMessageList.addAll(RandomValue.getList());//添加集合数据随机
        mBinding.mqvMessage.startWithList(mMessageList);//开启移动通知
    }

    /**
     * 更新Banner
     */
    private void updateBanner(HomePageDto homePageDto) {
        // Cleared first so a refresh does not append covers to the previous banner.
        mImageList.clear();
        for (HomePageDto.SolidDataBean mSoild : homePageDto.getSolidData()) {//图片轮播
            mImageList.add(mSoild.getCover());
        }

        // With no covers, both the banner and its divider line are hidden, but the banner is still
        // started with the empty list.
        if (mImageList.size() == 0) {
            ViewStateUtil.viewGone(mBinding.line, mBinding.banner);
        } else {
            ViewStateUtil.viewVisible(mBinding.line, mBinding.banner);
        }
        mBinding.banner.setImages(mImageList);//Banner图片集合
        mBinding.banner.start();//Banner开始
    }

    /**
     * 定位得到天气信息
     */
    @Override
    public void weatherLocation(String city) {
        // A null city falls back to a fixed default name, and a non-null name goes through
        // limitStringNull before the weather request.
        city = city == null ? "沈阳" : StringUtils.limitStringNull(city, city.length() - 1);
        Logger.d(city);
        mHomePresenter.getWeatherData(Constant.WEATHER_URL, Constant.WEATHER_URL_TODAY, "YOUR_WEATHER_APP_KEY", city);
    }


    @Override
    public void onClick(View v) {
        // The stat tabs need the DTO for their numbers, so their taps are ignored before the first
        // load. Other buttons continue even without data.
        if (mHomePageDto == null && (v.getId() == R.id.ll_user_number || v.getId() == R.id.ll_data_upload || v.getId() == R.id.ll_data_money)) {
            return;
        }
        // Each tab stores its raw total in mData, then stateAdapter animates those digits and
        // highlights that tab.
        if (v.getId() == R.id.ll_user_number) {
            mData = String.valueOf(mHomePageDto.getVirtualData().getTotalUserNum());//设置传递参数
            stateAdapter(mBinding.llUserNumber);
        } else if (v.getId() == R.id.ll_data_upload) {
            mData = String.valueOf(mHomePageDto.getVirtualData().getTotalUploadNum());//设置传递参数
            stateAdapter(mBinding.llDataUpload);
        } else if (v.getId() == R.id.ll_data_money) {
            mData = String.valueOf(mHomePageDto.getVirtualData().getTotalAmount());//设置传递参数
            stateAdapter(mBinding.llDataMoney);
        } else if (v.getId() == R.id.stv_data) {//数据资产
            HomeAssetsl();
        } else if (v.getId() == R.id.sb_integration) {  //国家补贴
            homeGain();
            // Sends a broadcast with action "skip" and extra 1 for whichever receiver is
            // registered for that action.
            Intent skipIntent = new Intent("skip");
            skipIntent.putExtra("skip", 1);
            getActivity().sendBroadcast(skipIntent);
        } else if (v.getId() == R.id.sb_integration_exchange) {//积分换话费
            homeChange();
            checkLoginSkip(IntegraExchangeActivity.class);
        } else if (v.getId() == R.id.ll_detil) {  //了解数据价值
            homeExplain();
            // Uses the same Title_Name and Web_URL keys that skipToWebView puts in its extras.
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("Title_Name", "数据价值");
            hashMap.put("Web_URL", "http://page.example/index.html");
            IntentToActivity.skipActivityAndValue(getActivity(), VideoActivity.class, hashMap);
        } else if (v.getId() == R.id.tv_sign) {
            homeSign();
            // Requires login. With no cached DTO the tap does nothing, and only state "0" sends a
            // request. This logic is repeated in the title bar's left click handler.
            if (Common.user != null) {
                if (mHomePageDto != null) {
                    if (SuperEquals.equal("0", mHomePageDto.getIsSignIn())) {
                        mHomePresenter.getSignData(Constant.HOME_SIGN, Common.uuid);
                    } else {
                        ShowToast.showShort(getActivity(), "您今天已经签到过了");
                    }
                }
            } else {
                RouteUtils.skipLogin();
            }
        } else if (v.getId() == R.id.iv_message) {
            if (Common.user == null) {
                RouteUtils.skipLogin();
            } else {
                RouteUtils.skipMessageCenter();
            }
        } else if (v.getId() == R.id.iv_detil) {
            HomeExponseDlg homeExponseDlg = new HomeExponseDlg();
            homeExponseDlg.showDialog(getActivity());
        }
    }

    /**
     * 数据资产埋点
     */
    private void HomeAssetsl() {
        // The event is logged before the login check, so it is counted even when the login screen
        // opens instead.
        BuryUtil.bury("home_Assetsl");
        checkLoginSkip(DataAssetActivity.class);
    }

    /**
     * 底部导航栏界面改变
     */
    public void stateAdapter(LinearLayout linearLayout) {
        // Relies on mData having just been set by onClick for the tapped tab.
        HomeUtil.trendsView(mBinding.llDataNumber, StringUtils.stringToArray(mData));//字符动画添加
        // Highlights the chosen tab among the three held in mLinearList.
        HomeUtil.changeViewState(linearLayout, mLinearList);
    }

    /**
     * 设置标题及样式
     */

    private void setTitle() {
        // left, right, root, ll_title, titleImage and centerTitleTextView are inherited from the
        // base fragment and filled in before this runs.
        SmallCommonImage leftCommon = new SmallCommonImage(getActivity(), R.mipmap.push_mesys);

        CommonImage homeCommon = new CommonImage(getActivity(), R.mipmap.message);
        titleLeftTextView = new TitleLeftTextView(getActivity(), 12, R.color.tv_data_color);
        RightLinearLayout rightLinearLayout = new RightLinearLayout(getActivity(), 0, 5);
        leftLinearLayout = new LeftLinearLayout(getActivity(), 0, 5);
        //添加进线性布局
        leftLinearLayout.addTitle(leftCommon);
        rightLinearLayout.addTitle(titleLeftTextView);
        // The sign-in text comes first in the right-hand container, then the nested left image
        // group.
        rightLinearLayout.addTitle(leftLinearLayout);
        left.rmTitle(titleImage);
        unReadLinearLayout = new UnReadLinearLayout(getActivity(), 0, 1);
        commonImage = new SmallCommonImage(getActivity(), R.mipmap.push_mesys);
        unReadLinearLayout.addTitle(commonImage);
        // The message icon is followed by the unread wrapper, whose commonImage is the view the
        // unread toggles show and hide.
        right.addTitle(homeCommon);
        right.addTitle(unReadLinearLayout);
        addRoot(root);
        setTitle("得呗");
        centerTitleTextView.setTextColor(getResources().getColor(R.color.gran_blae));
        titleLeftTextView.setText("签到");
        ll_title.setBackgroundColor(Color.TRANSPARENT);
        // Same sign-in flow as the tv_sign branch in onClick. A change to either must be made in
        // both.
        left.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeSign();
                if (Common.user != null) {
                    if (mHomePageDto != null) {
                        if (SuperEquals.equal("0", mHomePageDto.getIsSignIn())) {
                            mHomePresenter.getSignData(Constant.HOME_SIGN, Common.uuid);
                        } else {
                            ShowToast.showShort(getActivity(), "您今天已经签到过了");
                        }
                    }
                } else {
                    RouteUtils.skipLogin();
                }
            }
        });
        // Logs a form event, then opens the message center when logged in, or the login screen
        // otherwise.
        homeCommon.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeForm();
                if (Common.user == null) {
                    RouteUtils.skipLogin();
                } else {
                    RouteUtils.skipMessageCenter();
                }
            }
        });
        // A transparent background plus alpha 0 makes the bar start invisible, and the scroll
        // listener reveals it.
        setTitleAlpha(0.0f);
        setStatusTop();

    }

    /**
     * 签到埋点
     */
    public void homeSign() {
        // Each of these helpers sends one fixed analytics event name through BuryUtil.
        BuryUtil.bury("home_is_sign");
    }

    /**
     * 了解埋点
     */
    public void homeExplain() {
        BuryUtil.bury("home_is_explain");
    }

    /**
     * 消息提醒
     */
    public void homeNotice() {
        BuryUtil.bury("home_is_Notice");
    }

    /**
     * 表单埋点
     */
    public void homeForm() {
        BuryUtil.bury("home_is_form");
    }

    /**
     * 补贴领取
     */
    public void homeGain() {
        BuryUtil.bury("home_gain");
    }

    /**
     * 兑换
     */
    public void homeChange() {
        BuryUtil.bury("home_change");
    }


    /**
     * 监听事件注册
     */
    private void registerListener() {
        // All of these taps go to onClick, which dispatches on the view id.
        mBinding.llUserNumber.setOnClickListener(this);//用户量点击
        mBinding.llDataUpload.setOnClickListener(this);//上传量点击
        mBinding.llDataMoney.setOnClickListener(this);//打款点击
        mBinding.stvData.setOnClickListener(this);//数据资产点击
        mBinding.sbIntegration.setOnClickListener(this);//积分领取点击
        mBinding.ptrHome.setOnFooterRefreshListener(this); //底部刷新
        mBinding.ptrHome.setOnHeaderRefreshListener(this); //头部刷新
        mBinding.llDetil.setOnClickListener(this);//了解数据价值的点击
        mBinding.sbIntegrationExchange.setOnClickListener(this);//积分换话费
        mBinding.tvSign.setOnClickListener(this);//签到
        mBinding.ivMessage.setOnClickListener(this);
        mBinding.ivDetil.setOnClickListener(this);
        //实现轮播图监听
        mBinding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position indexes getSolidData, the list mImageList was built from in order, so
                // banner positions match one to one. Link type 2 requires login, and any other
                // type opens a plain web page.
                if (mHomePageDto.getSolidData().get(position).getLinkType() == 2) {//世界杯逻辑判断
                    worldCup(position);
                } else {
                    skipToWebView(mHomePageDto.getSolidData().get(position).getDescribe(), mHomePageDto.getSolidData().get(position).getLink(), WebViewCommonActivity.class);
                }
            }
        });
        mBinding.osvHome.setScrollViewListener(new ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                float asd = getContext().getResources().getDisplayMetrics().heightPixels;
                // 滚动超过屏幕高度的四分之一后标题栏逐渐显示
                float alpha = y / (asd / 4) - 1;
                // Alpha grows linearly with scroll. On a 2000-pixel screen a quarter is 500, so
                // y=500 gives 0, y=750 gives 0.5 and y=1000 gives 1. Below 500 the value is
                // negative and above 1000 it exceeds 1.
                setTitleAlpha(alpha);

            }
        });
    }

    /**
     * Opens cls with title and URL extras only when the URL is non-empty. An empty or null link
     * does nothing.
     */
    private void skipToWebView(String Title_Name, String Web_URL, Class<? extends Activity> cls) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("Title_Name", Title_Name);
        hashMap.put("Web_URL", Web_URL);
        if (!TextUtils.isEmpty(Web_URL)) {
            IntentToActivity.skipActivityAndValue(getActivity(), cls, hashMap);
        }
    }

    /**
     * view 操作处理
     */
    private void viewDispose() {
        ViewStateUtil.viewGone(mBinding.title.ivTitleBar);//标题栏的隐藏
        mBinding.stvData.setLeftTextIsBold(true);
        mBinding.stvDataTitle.setLeftTextIsBold(true);
        // With the footer removed, only pulling from the header triggers a refresh.
        mBinding.ptrHome.removeFooter();//滚动到脚部刷新取消
        mBinding.banner.setImageLoader(new GlideImageLoader());
        // Fixed size and disabled nested scrolling let both grids scroll with the outer
        // ObservableScrollView, whose scroll position drives the title fade.
        mBinding.rlvLife.setHasFixedSize(true);
        mBinding.rlvLife.setNestedScrollingEnabled(false);
        mBinding.rlvSafe.setHasFixedSize(true);
        mBinding.rlvSafe.setNestedScrollingEnabled(false);
    }

    /**
     * 批量添加得贝数据
     */
    private void addPopList() {
        // This order sets the bubble indices 0 to 8 that popDispose uses.
        HomeUtil.addList(mRelativeList, mBinding.changea, mBinding.changes, mBinding.changed, mBinding.changef, mBinding.changeg, mBinding.changeh, mBinding.changel, mBinding.changej, mBinding.changek);
    }

    /**
     * 开始轮播
     */
    @Override
    public void onStart() {
        super.onStart();
        // Autoplay follows visibility: it starts in onStart and stops in onStop.
        mBinding.banner.startAutoPlay();
    }

    /**
     * 停止轮播
     */
    @Override
    public void onStop() {
        super.onStop();
        mBinding.banner.stopAutoPlay();
    }

    /**
     * 批量添加底部导航控件
     */
    private void addLinearList() {
        // The three stat tabs among which changeViewState moves the highlight.
        HomeUtil.addList(mLinearList, mBinding.llUserNumber, mBinding.llDataUpload, mBinding.llDataMoney);
    }

    /**
     * 加载生活适配器设置
     */
    private void initLifeAdapter() {
        mHomeLifeAdapter = new HomeLifeAdapter(mDataList, R.layout.home_life_item);
        // Two columns for life items, while the safe grid uses three.
        GridLayoutManager mLifeMananger = new GridLayoutManager(getActivity(), 2);
        mBinding.rlvLife.setLayoutManager(mLifeMananger);
        mBinding.rlvLife.setAdapter(mHomeLifeAdapter);
    }

    /**
     * 安全适配器初始化
     */
    private void initSafeAdapter() {
        mHomeSafeAdapter = new HomeSafeAdapter(mDocList, R.layout.home_safe_item);
        GridLayoutManager mSafeMananger = new GridLayoutManager(getActivity(), 3);
        mBinding.rlvSafe.setLayoutManager(mSafeMananger);
        mBinding.rlvSafe.setAdapter(mHomeSafeAdapter);
    }

    /**
     * 界面销毁后P层也销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initPresenter ran, and the field is nulled after
        // release.
        if (mHomePresenter != null) {
            mHomePresenter.destory();
            mHomePresenter = null;
        }
    }

    /**
     * Banner target that needs login and opens WebBallActivity with the item's title and link.
     */
    public void worldCup(int position) {
        if (null != Common.user) {
            skipToWebView(mHomePageDto.getSolidData().get(position).getDescribe(), mHomePageDto.getSolidData().get(position).getLink(), WebBallActivity.class);
        } else {
            RouteUtils.skipLogin();
        }
    }

    /**
     * 替换界面
     */
    @Override
    public void replace() {
        Logger.d("在Fragmnet中调用成功");

        // The service entry point simply runs the full reload of replaceLoad.
        replaceLoad();
    }


    /**
     * 注册服务
     */
    @Override
    public void init(Context context) {

    }


    /**
     * Opens cls directly when a user is cached in Common.user, otherwise routes to login.
     */
    protected void checkLoginSkip(Class<? extends Activity> cls) {
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            IntentToActivity.skipActivity(getActivity(), cls);
        }
    }


    /**
     * 跳转Activity带值
     */
    protected void skipValueCheckLogin(Context context, Class<? extends Activity> cls, HashMap<String, ? extends Object> hashMap) {
        // context must be an Activity, since it is cast to one for the launch.
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            IntentToActivity.skipActivityAndValue((Activity) context, cls, hashMap);
        }
    }

}
