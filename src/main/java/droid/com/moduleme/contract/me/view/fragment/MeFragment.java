/*
 * Backs the "me" tab, routed at /me/main, with a header showing the avatar, a shortened nickname
 * and a masked phone. It also shows a total value that can be hidden, and entries that open the
 * profile, rewards, invite, about and settings screens. Data is read from the shared Common.user
 * and BaseApplication.mTotalValue, so updateView, onResume and the IMeService callbacks loginIn,
 * loginOut and replace re-read them. MyMessagePresenterImpl fetches sign-in and unread data and
 * answers through resetView, which toggles the unread marker here and in the home module. The
 * presenter is created in init, so replace and replaceLoad depend on init having run.
 */
package droid.com.moduleme.contract.me.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.example.libbase.base.BaseDBFragment;
import com.example.libbase.util.BuryUtil;
import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.StringUtils;
import com.example.libbase.widget.TopTitleComponent.MeRightImage;
import com.example.libbase.widget.TopTitleComponent.SmallCommonImage;
import com.example.libbase.widget.TopTitleComponent.UnReadLinearLayout;
import com.example.libbase.widget.TopTitleComponent.UnReadNormalLinearLayout;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.RouteService.homeService.HomeRouteService;
import com.example.muheda.module_basekit.util.RouteService.meService.IMeService;
import com.orhanobut.logger.Logger;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.IMessageMeContract;
import droid.com.moduleme.contract.me.model.MeMessageDto;
import droid.com.moduleme.contract.me.presenter.MyMessagePresenterImpl;
import droid.com.moduleme.contract.me.view.activity.ActiivtySpecialActivity;
import droid.com.moduleme.contract.me.view.activity.GsJianjieActivity;
import droid.com.moduleme.contract.me.view.activity.InventActivity;
import droid.com.moduleme.contract.me.view.activity.LoginActivity;
import droid.com.moduleme.contract.me.view.activity.MesageCenterActivity;
import droid.com.moduleme.contract.me.view.activity.SettingActivity;
import droid.com.moduleme.contract.me.view.activity.UserInfoActivity;
import droid.com.moduleme.databinding.MeFragmentBinding;

import java.util.HashMap;

@Route(path = "/me/main")
public class MeFragment extends BaseDBFragment<MeFragmentBinding> implements View.OnClickListener,IMessageMeContract.View,IMeService {
    /**
     * Endpoint path handed to the presenter together with the user's uuid to get the sign-in
     * status and unread count.
     */
    private static final String ASSECT_ANDREDLNOTICE = "/api/debei/message/getIsSignAndUnReadCount.html";
    SmallCommonImage commonImage;
    private UnReadLinearLayout unReadLinearLayout;
    UnReadNormalLinearLayout unReadNormalLinearLayout;

    private IMessageMeContract.Presenter myAssetPresenters;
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
        myAssetPresenters =new MyMessagePresenterImpl(this);
        // No request is made while nobody is logged in, so the unread marker stays hidden.
        if(Common.user !=null){
            myAssetPresenters.getIsSignMyMessageData(ASSECT_ANDREDLNOTICE, Common.user.getUuid());
        }

    }

    @Override
    public void replaceLoad() {
        if(Common.user !=null){
            // Sends Common.uuid where init sends Common.user.getUuid(); both paths still require a
            // logged-in user.
            myAssetPresenters.getIsSignMyMessageData(ASSECT_ANDREDLNOTICE, Common.uuid);
        }

    }

    @Override
    public void loginIn() {
        Logger.d("----------MeFragment--");
        // Re-reads the app-wide total on login before refreshing the header.
        mBinding.tvTotalValue.setText(BaseApplication.getInstance().mTotalValue);
        updateView();
    }

    @Override
    public void loginOut() {
        // Restores the logged-out placeholders, the same defaults updateView uses for empty
        // fields.
        mBinding.tvTotalValue.setText("0");
        mBinding.stvBase.setLeftString("昵称");
        mBinding.stvBase.setLeftBottomString("电话");
        mBinding.stvBase.getLeftIconIV().setImageDrawable(getResources().getDrawable(R.mipmap.touxiang));
    }

    private void updateView(){
        // Does nothing when logged out, so the header keeps whatever loginOut or the layout set.
        if (Common.user != null ) {
            if (TextUtils.isEmpty(Common.user.getNickName())) {
                mBinding.stvBase.setLeftString("昵称");
            } else {
                // The nickname goes through StringUtils.limitString with a limit of 8 before
                // display.
                mBinding.stvBase.setLeftString(StringUtils.limitString(Common.user.getNickName(),8));
            }

            if (TextUtils.isEmpty(Common.user.getMobile())) {

                mBinding.stvBase.setLeftBottomString("电话");
            } else {
                // 隐藏手机号中间四位
                String mobile=Common.user.getMobile();
                // Keeps the first three characters and everything from index 7, e.g. 13812345678
                // becomes 138 ^-^ 5678; a number shorter than seven characters makes substring
                // throw.
                mBinding.stvBase.setLeftBottomString(mobile.substring(0,3)+" ^-^ "+mobile.substring(7,mobile.length()));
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
        // Every entry except About us needs a login; without Common.user it opens LoginActivity
        // with the same "code" extra and records no BuryUtil event.
        int i = v.getId();
        if (i == R.id.stv_base) {
            if (Common.user != null) {
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                BuryUtil.bury("core_personal");
            }else{
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }

        } else if (i == R.id.my_reward) {
            if (Common.user != null) {
                Intent intent = new Intent(getActivity(), ActiivtySpecialActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                BuryUtil.bury("core_reward");
            }else{
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }

        } else if (i == R.id.my_invite) {
            if (Common.user != null) {
                Intent intent = new Intent(getActivity(), InventActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                BuryUtil.bury("core_Invitation");
            } else{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("code", "3");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }

        } else if (i == R.id.my_about_us) {
             // About us is open to everyone and skips the login check.
             IntentToActivity.skipActivity(getActivity(), GsJianjieActivity.class);
            BuryUtil.bury("core_About_us");
        } else if (i == R.id.my_seeting) {
            if (Common.user != null) {
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
                BuryUtil.bury("core_Set_up");
            }else{
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.putExtra("code", "3");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(intent);
            }

        }
    }

    private void setTitle() {
        // Removes the base title bar's default left image and centre title, then fills the right
        // side with a message-centre icon and an unread marker that stays hidden until resetView
        // shows it.
        left.rmTitle(titleImage);
        center.rmTitle(centerTitleTextView);
        MeRightImage mMeView = new MeRightImage(getActivity());
        mMeView.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through checkLoginSkip, so a logged-out user is routed to login instead.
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

    private void registerListener(){
        mBinding.stvBase.setOnClickListener(this);
        mBinding.myReward.setOnClickListener(this);
        mBinding.mySeeting.setOnClickListener(this);
        mBinding.myAboutUs.setOnClickListener(this);
        mBinding.myInvite.setOnClickListener(this);
        mBinding.rbShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked hides the total behind password dots; unchecked shows it as plain text.
                if(isChecked){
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

        // Re-reads the app-wide total on every resume rather than keeping a copy.
        mBinding.tvTotalValue.setText(BaseApplication.getInstance().mTotalValue);
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int alpha) {

    }

    @Override
    public void resetView(MeMessageDto meMessageDto) {
        // The unread count is a string: any value but "0", null included, shows the marker, and
        // the home module is told to match.
        if (!"0".equals(meMessageDto.getUnReadCount())) {

            commonImage.getView().setVisibility(View.VISIBLE);
            HomeRouteService.commonImageViliable();

        } else {
            commonImage.getView().setVisibility(View.GONE);
            HomeRouteService.commonImageGone();

        }

    }

    @Override
    public void toastMessage(String msg) {

    }

    @Override
    public void replace() {
        // Delegates to replaceLoad, which uses the presenter built in init.
        replaceLoad();
    }

    @Override
    public void init(Context context) {

    }


    /**
     * Gate for screens that need a login: with no Common.user the user is sent to the routed login
     * screen, otherwise the target opens.
     */
    protected void checkLoginSkip(Class<? extends Activity> jump) {
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            IntentToActivity.skipActivity(getActivity(), jump);
        }
    }

    /**
     * Same gate, passing the extras from map; context must be an Activity because of the cast.
     */
    protected void skipValueCheckLogin(Context context, Class<? extends Activity> jump, HashMap<String, ?> map) {
        if (Common.user == null) {
            RouteUtils.skipLogin();
        } else {
            IntentToActivity.skipActivityAndValue((Activity) context, jump, map);
        }
    }
}
