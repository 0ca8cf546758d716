/*
 * Shows and toggles the WeChat binding of the current account. The starting state comes from the
 * "status" intent extra and is kept in the status field. Tapping the row either opens a
 * confirmation dialog whose OK button calls removeUserBinding, or, when unbound and WeChat is
 * installed, sends a SendAuth request through the WeChat SDK. When the static isWXLogins flag is
 * true on resume, the bind request is sent with the profile fields stored in
 * Common.messageVersionDto. The presenter's results arrive in drawchange and lohinmessage, which
 * update the icon, label and status.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.widget.dialog.Dialog_Message;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.IRemoveBindingContract;
import droid.com.moduleme.contract.me.model.MessageDtoEntity;
import droid.com.moduleme.contract.me.presenter.RemoveBindingPresenterImpl;
import droid.com.moduleme.databinding.AccountassociationactivityBinding;
import droid.com.moduleme.muhedakit.util.SPUtil;

/**
 *账号绑定 页面
 */
public class AccountAssociationActivity extends BaseDBActivity<AccountassociationactivityBinding> implements IRemoveBindingContract.View,View.OnClickListener{
    /**
     * Unbind endpoint, built from the shared base URL.
     */
    private  static  final String RAMVER = Constant.URL+"/user/binding/relieve.html";
    /**
     * Bind endpoint used when the screen resumes with isWXLogins set.
     */
    private static final String INTEGRATION_EU = Constant.URL+"/app/api/account/bindingInfo.html";
    private IWXAPI api;
    /**
     * True means the account is shown as bound; onClick chooses between unbinding and starting
     * authorization from it.
     */
    boolean status;
    private Dialog_Message dialogs;
    private IRemoveBindingContract.Presenter presenter;
    /**
     * Static, so it can be set without a reference to this screen; onResume consumes it once and
     * clears it.
     */
    public static boolean isWXLogins=false;//微信登录
    public static  int orver_char=0;

    @Override
    protected int getLayoutId() {
        return R.layout.accountassociationactivity;
    }

    @Override
    protected void initView() {
        setLeftBack();
        setTitle("账号绑定");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");
        // A missing extra defaults to true, so the screen then starts in the bound state.
        status=getIntent().getBooleanExtra("status", true);
        if (status){
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
        } else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");

        }
        // Created after the click listener's dependencies exist; onClick, onResume and the dialog
        // listener all use it.
        presenter=new RemoveBindingPresenterImpl(this);
        mBinding.dataBing.setOnClickListener(this);

    }

    @Override
    protected void init() {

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
        // The type argument is ignored; every call just dismisses the shared loading indicator.
        Common.dismissLoadding();
    }

    public void error() {
        Common.toast(this,"连接超时");
    }

    @Override
    public void toastMessage(String message) {
        Common.toast(this,message);
    }

    @Override
    public void resetView(MessageDtoEntity listDto) {

    }

    @Override
    public void drawchange(MessageDtoEntity list) {
        // "200" means the unbind succeeded: the screen shows unbound and the stored openid is
        // cleared; any other code shows bound again.
        if(list.getCode().equals("200")){
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status=false;
            SPUtil.setString("openid",null);
        }else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status=true;
        }
        if (dialogs!=null ){
            dialogs.dismiss();
        }
    }

    @Override
    public void lohinmessage(final MessageDtoEntity list) {
        // "200" marks the account bound; "414" and "413" only show the server message and leave
        // the state unchanged; any other code shows unbound.
        if (list.getCode().equals("200")){
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_wx);
            mBinding.wxStatus.setText("已关联");
            status=true;
            Common.toast(this,"绑定成功");
        }else if(list.getCode().equals("414")){
            Common.toast(this,list.getMessage());
        }else if(list.getCode().equals("413")){
            Common.toast(this,list.getMessage());
        }else {
            mBinding.wxSelect.setBackgroundResource(R.mipmap.login_vh);
            mBinding.wxStatus.setText("未关联");
            status=false;
        }
        if (dialogs!=null ){
            dialogs.dismiss();
        }
    }
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.data_bing) {
                // A bound account asks for confirmation first; an unbound one needs WeChat
                // installed before authorization can start.
                if (status){
                    showDialog_shop();
                }else if(api!=null&&api.isWXAppInstalled()){
                    getWx();
                    BaseApplication.orver_char=0;
                }else {
                    Toast.makeText(this, "用户未安装微信", 0).show();
                }
        }
    }
    private void getWx(){
        SendAuth.Req req = new SendAuth.Req();
        // The snsapi_userinfo scope asks WeChat for authorization that includes the user's profile
        // information.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    private void  showDialog_shop(){
        dialogs=new Dialog_Message(this,R.style.MyDialog,"您是否要解除关联","确定","取消","提示",MustToVersionUpdate_Listener);
        // Touches outside the dialog and the Back key (via keylistener) are both blocked, so only
        // its buttons close it.
        dialogs.setCanceledOnTouchOutside(false);
        dialogs.setOnKeyListener(keylistener);
        dialogs.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared after sending so that a later resume does not send the bind request
        // again.
        if (isWXLogins){
            presenter.getLoginwxDrawData(INTEGRATION_EU,Common.user.getUuid(), Common.messageVersionDto.getWechatPic(),Common.messageVersionDto.getWxuserName(), Common.messageVersionDto.getWxsex(), "2", Common.messageVersionDto.getOpenid());
            Log.e("isWxl1",""+isWXLogins);
            isWXLogins=false;
        }
        Log.e("isWxl",""+isWXLogins);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Clearing the flag on exit keeps a pending bind from firing when the screen is opened
        // again.
        isWXLogins=false;
    }
    public  DialogInterface.OnKeyListener keylistener=new DialogInterface.OnKeyListener(){
        public boolean onKey(DialogInterface arg0,int keyCode,KeyEvent event){
            // Returning true for a non-repeated Back event consumes it, so the dialog stays open.
            if(keyCode==event.KEYCODE_BACK&&event.getRepeatCount()==0)
            {
                return true;
            }
            else
                return false;
        }
    };

    public Dialog_Message.LeaveVsDialogListener MustToVersionUpdate_Listener=new Dialog_Message.LeaveVsDialogListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == R.id.dialog_version_ok) {
                    // The unbind uses the same type "2" as the bind request; its result is handled
                    // in drawchange.
                    presenter.removeUserBinding(RAMVER, Common.user.getUuid(), "2");
                    isWXLogins=false;
                    dialogs.dismiss();
            } else if (id == R.id.dialog_version_cancel) {

                    dialogs.dismiss();
            }

        }
    };
}
