/*
 * Shows whether the account is linked to WeChat and lets the user link or unlink it through
 * RemoveBindingPresenterImpl. The starting state comes from the "status" intent extra. When
 * linked, a click on the bind row asks for confirmation and then unlinks; when not linked, it
 * sends an auth request to the WeChat app through the SDK. isWXLogins is public and static; if it
 * is true when the page resumes, onResume sends the profile held in Common.messageVersionDto to
 * the server and clears the flag. drawchange and lohinmessage then update the icon, the text and
 * status from the returned code.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.muheda.basekit.ui.dialog.Dialog_Message;
import com.obvetix.MuhedaApplication;
import com.obvetix.R;
import com.obvetix.base.BaseDBActivity;
import com.obvetix.databinding.AccountassociationactivityBinding;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IRemoveBindingContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.MessageDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.presenter.RemoveBindingPresenterImpl;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 *   账号关联
 */
public class AccountAssociationActivity extends BaseDBActivity<AccountassociationactivityBinding> implements IRemoveBindingContract.View, View.OnClickListener {
        /**
         * Unlink endpoint, called from the confirm button of the unlink dialog.
         */
        private static final String RAMVER = Constant.URL + "/user/binding/relieve.html";
        /**
         * Binding endpoint passed to getLoginwxDrawData from onResume.
         */
        private static final String INTEGRATION_EU = Constant.URL + "/app/api/account/bindingInfo.html";
    IRemoveBindingContract.Presenter presenter;
    /**
     * Current linked state. It starts from the intent extra, is changed by the two result
     * callbacks, and decides whether a click on the bind row unlinks or starts authorization.
     */
    boolean status;
    private IWXAPI api;
    private Dialog_Message dialogs;
    /**
     * Public and static, so it outlives this instance and any class can set it. onResume consumes
     * it, and both back routes clear it so a stale value cannot start a bind later.
     */
    public static boolean isWXLogins=false;
    public static  int orver_char = 0;

    /**
     * Used with setCanceledOnTouchOutside(false) on the unlink dialog. A back key event with
     * repeat count 0 is consumed; repeated events fall through to default handling.
     */
    public DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0) { //这里由于break会退出，所以我们自己要处理掉 不返回上一层
                return true;
            } else {
                return false;
            }
        }
    };
    @Override
    protected int getLayoutId() {
        return R.layout.accountassociationactivity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initView() {
        mBinding.titleInclude.backLin.setVisibility(View.VISIBLE);
        mBinding.titleInclude.titleText.setText("账号绑定");
        mBinding.titleInclude.backLin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // Cleared after finish so the flag does not carry over to the next visit to this
                // page.
                isWXLogins=false;
            }
        });
        // The api object is created and registered here, before any click can reach
        // isWXAppInstalled or sendReq.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        // If the extra is missing, the default is true, so the page shows linked and a click opens
        // the unlink dialog.
        status = getIntent().getBooleanExtra("status", true);
        if (status) {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
        } else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
        }
        presenter = new RemoveBindingPresenterImpl(this);
        mBinding.dataBing.setOnClickListener(this);
    }

    @Override
    protected void replaceLoad() {

    }

    @Override
    public void showProgressDialog() {
        Common.showLoaddingWithoutThread(this);
    }

    @Override
    public void hideProgressDialog(int type) {
        // The type code from the presenter is ignored; every code just dismisses the loading
        // indicator.
        Common.dismissLoadding();
    }

    public void error() {
        Common.toast(this, "连接超时");
    }

    @Override
    public void toastMessage(String message) {
        Common.toast(this,message);
    }

    @Override
    public void resetView(MessageDto messageDto) {

    }

    /*
    解绑回调
     */
    @Override
    public void drawchange(MessageDto messageDto) {
        // Only code "200" counts as unlinked; any other code sets the page back to linked.
        if (messageDto.getCode().equals("200")) {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status = false;
            // Clears the stored openid along with the visible state, so both agree that no account
            // is linked.
            SPUtil.setString("openid",null);
        } else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status = true;
        }
        if (dialogs!=null){
            dialogs.dismiss();
        }
    }

    /*
    登录回调
     */
    @Override
    public void lohinmessage(MessageDto messageDto) {
        // Code "200" links the account. Codes "414" and "413" only show the server message and
        // keep the current state. Any other code shows the account as unlinked.
        if (messageDto.getCode().equals("200")) {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status = true;
            Common.toast(this,"绑定成功");
        } else if(messageDto.getCode().equals("414")){
        Common.toast(this,messageDto.getMessage());
        }else if(messageDto.getCode().equals("413")){
            Common.toast(this,messageDto.getMessage());
        }else{
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status = false;
        }
        if (dialogs!=null){
            dialogs.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_bing:
                if (status) {
                    showDialog_shop();
                } else {
                    // Checking isWXAppInstalled first means sendReq is not called when the app is
                    // missing; the user gets a toast instead.
                    if (api != null && api.isWXAppInstalled()) {
                        getWx();
                        // Resets the field in MuhedaApplication, not the static field of the same
                        // name in this class.
                        MuhedaApplication.orver_char = 0;
                    } else {
                        //提示用户未安装微信
                        Toast.makeText(this,"用户未安装微信",Toast.LENGTH_SHORT).show();
                    }
                    Log.e("tav","");

                }
                break;
        }
    }

    /*
    调用微信登录
     */
    private void getWx() {
        final SendAuth.Req req = new SendAuth.Req();
        // The scope asks for access to the user's profile; state is a fixed value sent along with
        // the request.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    /**
     * 微信解绑弹框提示
     */
    private void showDialog_shop() {
            // A new dialog is created on each click and kept in the field, so the button listener
            // and both result callbacks can dismiss it.
            dialogs = new Dialog_Message(this, R.style.MyDialog, "您是否要解除关联", "确定","取消", "提示", MustToVersionUpdate_Listener);
            dialogs.setCanceledOnTouchOutside(false);
            dialogs.setOnKeyListener(keylistener);
        dialogs.show();
    }

    public Dialog_Message.LeaveVsDialogListener MustToVersionUpdate_Listener = new Dialog_Message.LeaveVsDialogListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_version_ok:
                    // Sends type "2", the same value onResume passes when binding. The dialog is
                    // dismissed right away; drawchange later dismisses it again through its null
                    // check.
                    presenter.removeUserBinding(RAMVER, Common.user.getUuid(), "2");
                    // Cleared so the next onResume does not send a bind request right after this
                    // unlink.
                    isWXLogins=false;
                    dialogs.dismiss();
                    break;
                case R.id.dialog_version_cancel:
                    dialogs.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        //执行请求操作
        if (isWXLogins) {
            presenter.getLoginwxDrawData(INTEGRATION_EU, Common.user.getUuid(), Common.messageVersionDto.getWechatPic(), Common.messageVersionDto.getWxuserName(),
                    Common.messageVersionDto.getWxsex(), "2", Common.messageVersionDto.getOpenid());
            Log.e("isWxl1",""+isWXLogins);
            isWXLogins=false;
        }
        Log.e("isWxl",""+isWXLogins);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clears the flag the same way the title back button does, so leaving by either route
        // discards a pending bind.
        isWXLogins=false;
    }
}
