package com.obvetix.contract.me.view.fragment;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.muheda.basekit.util.StringUtils;
import com.obvetix.MainActivity;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.base.BaseDBFragment;
import com.obvetix.contract.me.iContract.IMessageMeContract;
import com.obvetix.contract.me.presenter.MyMessagePresenterImpl;
import com.obvetix.contract.me.view.activity.GsJianjieActivity;
import com.obvetix.contract.me.view.activity.MesageCenterActivity;
import com.obvetix.contract.task.model.MeMessageDto;
import com.obvetix.databinding.MeFragmentBinding;
import com.obvetix.muhedakit.util.IntentToActivity;
import com.obvetix.muhedakit.widght.TopTitleComponent.MeRightImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.SmallCommonImage;
import com.obvetix.muhedakit.widght.TopTitleComponent.UnReadLinearLayout;
import com.obvetix.muhedakit.widght.TopTitleComponent.UnReadNormalLinearLayout;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.ActiivtySpecialActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.InventActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.SettingActivity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.UserInfoActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.orhanobut.logger.Logger;

public class MeFragment extends BaseDBFragment<MeFragmentBinding> implements View.OnClickListener, IMessageMeContract.View {

    private IMessageMeContract.Presenter myAssetPresenters;
    //是否签到或者阅读未阅读消息查询接口
    private static final String ASSECT_ANDREDLNOTICE = "/api/debei/message/getIsSignAndUnReadCount.html";
    SmallCommonImage commonImage;
    private UnReadLinearLayout unReadLinearLayout;
    UnReadNormalLinearLayout unReadNormalLinearLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.me_fragment;
    }

    @Override
    protected void initView() {
        setTitle();
        registerListener();

    }

    @Override
    protected void init() {
        updateView();
        myAssetPresenters=new MyMessagePresenterImpl(this);
        if (Common.user != null) {
            myAssetPresenters.getIsSignMyMessageData(ASSECT_ANDREDLNOTICE, Common.user.getUuid());
        }
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    @Override
    public void replaceLoad() {
        if (Common.user != null) {
            myAssetPresenters.getIsSignMyMessageData(ASSECT_ANDREDLNOTICE, Common.uuid);
        }
    }
    public void loginIn(){
        mBinding.tvTotalValue.setText(MuhedaApplication.getInstance().mTotalValue);
        updateView();
    }

    public void loginOut(){
        mBinding.tvTotalValue.setText("0");
        mBinding.stvBase.setLeftString("昵称");
        mBinding.stvBase.setLeftBottomString("电话");
        mBinding.stvBase.getLeftIconIV().setImageDrawable(getResources().getDrawable(R.mipmap.touxiang));
    }

    @Override
    public void toastMessage(String message) {

    }
    private void updateView() {
        if (Common.user!=null){
            if (TextUtils.isEmpty(Common.user.getNickName())) {
                mBinding.stvBase.setLeftString("昵称");
            } else {
                mBinding.stvBase.setLeftString(StringUtils.limitString(Common.user.getNickName(), 8));
            }

            // 手机号中间几位以 " ^-^ " 遮盖
            if (TextUtils.isEmpty(Common.user.getMobile())) {
                mBinding.stvBase.setLeftBottomString("电话");
            } else {
                String isMobilephonr = Common.user.getMobile();
                mBinding.stvBase.setLeftBottomString(isMobilephonr.substring(0, 3) + " ^-^ " + isMobilephonr.substring(7, isMobilephonr.length()));
            }
            if (TextUtils.isEmpty(Common.user.getUserPic())) {
                mBinding.stvBase.getLeftIconIV().setImageDrawable(getResources().getDrawable(R.mipmap.touxiang));
            } else {
                Glide.with(getActivity()).load(Common.user.getUserPic()).into(mBinding.stvBase.getLeftIconIV());
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.stv_base:
                checkLoginSkip(UserInfoActivity.class);
                break;
            case R.id.my_invite:    //邀请
                checkLoginSkip(InventActivity.class);

                break;
            case R.id.my_reward:    //活动奖励
                checkLoginSkip(ActiivtySpecialActivity.class);

                break;
            case R.id.my_seeting:   //设置
                checkLoginSkip(SettingActivity.class);

                break;
            case R.id.my_about_us:   //关于我们
                IntentToActivity.skipActivity(getActivity(), GsJianjieActivity.class);
                break;
        }
    }

    private void setTitle() {

        left.rmTitle(titleImage);
        center.rmTitle(centerTitleTextView);

        MeRightImage mMeView = new MeRightImage(getActivity());
        mMeView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkLoginSkip(MesageCenterActivity.class);

            }
        });
        unReadLinearLayout = new UnReadLinearLayout(getActivity(), 0, 1);
        unReadNormalLinearLayout = new UnReadNormalLinearLayout(getActivity(), 0, 5);

        commonImage = new SmallCommonImage(getActivity(), R.mipmap.push_mesys);

        unReadNormalLinearLayout.addTitle(mMeView);
        unReadNormalLinearLayout.addTitle(commonImage);
        commonImage.getView().setVisibility(View.GONE);

        right.addTitle(unReadNormalLinearLayout);
        commonImage.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        addRoot(root);
    }
    private void registerListener() {

        mBinding.stvBase.setOnClickListener(this);
        mBinding.myReward.setOnClickListener(this);
        mBinding.mySeeting.setOnClickListener(this);
        mBinding.myAboutUs.setOnClickListener(this);
        mBinding.myInvite.setOnClickListener(this);
        //显示隐藏
        mBinding.rbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Logger.d("check");
                    mBinding.tvTotalValue.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }else{
                    Logger.d("flase_check");
                    mBinding.tvTotalValue.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        mBinding.tvTotalValue.setText(MuhedaApplication.getInstance().mTotalValue);

    }

    @Override
    public void resetView(MeMessageDto meMessageDto) {
        if(!"0".equals(meMessageDto.getUnReadCount())){
            commonImage.getView().setVisibility(View.VISIBLE);
            ((MainActivity)getActivity()).homeMessageViliable();
        }else{
            commonImage.getView().setVisibility(View.GONE);
            ((MainActivity)getActivity()).homeMessageGone();
        }
    }
}
