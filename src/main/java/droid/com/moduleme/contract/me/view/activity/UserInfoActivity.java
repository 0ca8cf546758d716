/*
 * Shows the signed-in user's profile from the shared Common.user and lets the user change it:
 * nickname, phone, password and email in other screens, and sex, birthday and avatar here. Worker
 * threads post Messages to UserInfoHandler, which forwards them on the main thread to
 * userinfoMessageDispose; that method updates Common.user and the bound views by message code.
 * onResume refetches the user each time the screen shows and asks the presenter for the WeChat
 * binding, which comes back through drawchange. Avatars go through TakePhoto to takeSuccess, are
 * uploaded with xUtils, and are followed by a refetch. When started with isTask, finish is
 * intercepted to check required fields and report the result over EventBus.
 */
package droid.com.moduleme.contract.me.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PersistableBundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.libbase.base.BaseDBActivity;
import com.example.libbase.model.TaskBackInfo;
import com.example.libbase.thirdparty.ImagePicker.ImagePickerUtils;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.Dialog.MyDialog;
import com.example.libbase.util.oldutil.AnimateFirstDisplayListener;
import com.example.libbase.util.oldutil.FileUtils;
import com.example.libbase.util.oldutil.PhotoUtils;
import com.example.muheda.module_basekit.old.DateUtils;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.old.UserInfoEntity;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.nostra13.universalimageloader.core.ImageLoader;

import droid.com.moduleme.R;
import droid.com.moduleme.contract.me.iContract.IQueryIsBindingContract;
import droid.com.moduleme.contract.me.model.QueryIsBindingDto;
import droid.com.moduleme.contract.me.presenter.QueryIsBindingPresenterImpl;
import droid.com.moduleme.databinding.ActivityUserInfoBinding;
import com.example.libbase.util.IntentToActivity;
import droid.com.moduleme.muhedakit.util.PrefsConfig;
import droid.com.moduleme.muhedakit.util.SPUtil;
import droid.com.moduleme.oldmuheda.thread.GetUserInfoThread;
import droid.com.moduleme.oldmuheda.thread.LogoutThread;
import droid.com.moduleme.oldmuheda.thread.UpdateUserInfoThread;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;

/**
 * Registered with ARouter under /me/UserAct; the activity is the view for the binding presenter,
 * TakePhoto's result listener and its permission InvokeListener.
 */
@Route(path = "/me/UserAct")
public class UserInfoActivity extends BaseDBActivity<ActivityUserInfoBinding> implements IQueryIsBindingContract.View, TakePhoto.TakeResultListener, InvokeListener {

    /**
     * Views of the sex picker, assigned each time getDialogShowView inflates it; setSexChoiseImage
     * needs nan_img and nv_img to be set, so it only works once the picker has been built.
     */
    private RelativeLayout tv_sex_nan;
    private RelativeLayout tv_sex_max;
    private ImageView nan_img;
    private ImageView nv_img;
    /**
     * Avatar address returned by the upload endpoint; it is also copied to Common.u_avatar1_tmp
     * and saved through PrefsConfig.
     */
    private String picUrl;
    //-----------------------为了适配7.0-------------------------------
    private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;//sd卡读写权限
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 55;//照相权限
    /**
     * These request codes are shared by onActivityResult and onRequestPermissionsResult; codes
     * must differ per flow, because the switch statements tell the flows apart only by the code.
     */
    private static final int CAMERA_REQUEST_CODE = 1;
    /**
     * Request code handed to the crop step, for both gallery and camera images.
     */
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Gallery pick: opened by the storage permission case and matched in onActivityResult.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CODE_RESULT_REQUEST = 162;
    /**
     * Window attributes of the sex dialog, edited in allocationDialog to anchor it at the bottom.
     */
    private WindowManager.LayoutParams wl;
    private Dialog dlog_choosephoto;
    //-----------------------------------------------
    private SharedPreferences shared;
    /**
     * Set only for group managers, from the user name in the 10069 message.
     */
    private String captionName;
    /**
     * Created in init; onResume calls it, so init has to run before the first onResume.
     */
    IQueryIsBindingContract.Presenter presenter;
    public static final int PICK_PHOTO = 1;
    private Bitmap mBmpUpload;
    /**
     * Avatar upload endpoint, posted as multipart by uploadMethod.
     */
    private String url = Constant.URL + "/userAccount/upLoadHeadPic.html";
    /**
     * Endpoint passed to the presenter, along with the uuid, for the binding query.
     */
    private static final String RELATION_SHIP=Constant.URL+"/user/binding/relationship.html";
    /**
     * Request code of the camera intent in go2takePhoto; onActivityResult crops the photo when
     * this code returns.
     */
    public final int TAKE_PHOTO = 56;
    /**
     * Kept as a field because the camera returns later: onActivityResult reads it to crop the
     * captured photo.
     */
    private Uri imageUriNew;
    private Uri cropImageUri;
    /**
     * Passed to FileUtils.getPicPath in saveBitmapToFile so that temp file is deleted before a new
     * bitmap is written.
     */
    private String tempName = null;
    /**
     * Group name and group URL, cached from 10069 only when the user is a group manager; otherwise
     * they stay null in setPutExtraValue.
     */
    private String gRoupName;
    private String imageURL;
    /**
     * Logout dialog, kept in a field so its own listener can dismiss it.
     */
    private Dialog dialog;
    /**
     * true means the male row, sent as sex "0"; false means female, "1". It is set on a tap, read
     * by submitData, and read again when 10051 arrives to update Common.user.
     */
    boolean isNan = true;
    /**
     * Sex picker dialog; the 10051 case dismisses it after the server accepts the change.
     */
    private Dialog dialogs;
    /**
     * Fixed paths at the external storage root: the camera writes userphoto.jpg and the crop
     * writes crop_photo.jpg, each overwritten on every use.
     */
    private File fileUri = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/userphoto.jpg");
    private File fileCropUri = new File(android.os.Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");
    private File file;
    /**
     * Saved by invoke when the permission check answers WAIT, so PermissionManager can resume that
     * TakePhoto call once the user responds.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // TakePhoto gets the same saved bundle as the activity, so a capture that was pending when
        // the process died can be restored.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores TakePhoto's pending capture and crop state beside the activity's own state.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // The persistable overload forwards only outState to TakePhoto, the same as the plain
        // overload.
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * 获取TakePhoto实例
     *
     * @return
     */
    public TakePhoto getTakePhoto() {
        // Lazily built once. The TakePhotoInvocationHandler proxy routes annotated calls through
        // invoke() for permission checks before TakePhotoImpl runs them, and TakePhotoImpl reports
        // to this activity as TakeResultListener.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        /*绑定 电子邮箱*/
        mBinding.bindingEmailRel.setOnClickListener(onclick);
        //修改密码
        mBinding.settingRel.setOnClickListener(onclick);
        //出生日期
        mBinding.birthdayRel.setOnClickListener(onclick);
        //群二维码
        mBinding.rlZxingImage.setOnClickListener(onclick);
        //修改手机号码
        mBinding.updateTel.setOnClickListener(onclick);
        //修改昵称
        mBinding.nicknameRel.setOnClickListener(onclick);
        //修改性别
        mBinding.sexRel.setOnClickListener(onclick);
        //修改头像
        mBinding.headPortrait.setOnClickListener(onclick);
        //退出登录
        mBinding.loginoutRel.setOnClickListener(onclick);
        //用户名
        mBinding.userName.setOnClickListener(onclick);
        //微信绑定
        mBinding.loginRt.setOnClickListener(onclick);
    }


    @Override
    protected void init() {
        setTitle("个人信息");
        setLeftBack();
        // Missing extra means false; finish() branches on this flag for the rest of the activity's
        // life.
        isTask = getIntent().getBooleanExtra("isTask", false);
        presenter = new QueryIsBindingPresenterImpl(this);
    }

    @Override
    protected void replaceLoad() {
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgressDialog(int type) {

    }

    /**
     * Static, holding only a WeakReference, so Messages still queued from worker threads do not
     * keep a closed activity alive; a message that arrives after the activity is collected is
     * dropped.
     */
    private static class UserInfoHandler extends Handler {
        WeakReference<UserInfoActivity> userInfoActivityWeakReference;

        public UserInfoHandler(UserInfoActivity userInfoActivity) {
            userInfoActivityWeakReference = new WeakReference<>(userInfoActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UserInfoActivity userInfoActivity = userInfoActivityWeakReference.get();
            if (userInfoActivity != null) {
                userInfoActivity.userinfoMessageDispose(msg);
            }
        }
    }

    /**
     * Built during field initialisation on the main thread, so the no-argument Handler binds to
     * the main Looper and userinfoMessageDispose can touch views.
     */
    private UserInfoHandler handler = new UserInfoHandler(this);

    /**
     * Builds a new MyDialog on each call. Cancel only dismisses it. OK dismisses it and starts
     * LogoutThread, with the handler as its reply target.
     */
    private Dialog outLoginDialog() {
        dialog = new MyDialog(this, R.style.MyDialog, "退出", "确定退出登录吗?",
                "确定", "取消", new MyDialog.LeaveMyDialogListener() {

            @Override
            public void onClick(View view) {
                int id = view.getId();
                if (id == R.id.dialog_button_cancel) {
                    dialog.dismiss();
                } else if (id == R.id.dialog_button_ok) {
                    dialog.dismiss();
                    Thread thread = new LogoutThread(handler);
                    // The loading indicator is shown before the thread starts; the handler cases
                    // dismiss it with Common.dismissLoadding.
                    Common.showLoadding(UserInfoActivity.this, thread);
                    thread.start();
                }
            }
        });
        return dialog;
    }


    // 处理各工作线程发回的消息
    private void userinfoMessageDispose(Message msg) {
        switch (msg.what) {
            // 10069 carries a UserInfoEntity in obj. It replaces Common.user entirely, and every
            // label is then redrawn from it.
            case 10069:
                Common.dismissLoadding();
                Common.user = (UserInfoEntity) msg.obj;
                // Group QR rows appear only when getIsGroupManager() is 1; any other value hides
                // them and leaves the cached group fields as they were.
                if (Common.user.getIsGroupManager() == 1) {
                    mBinding.rlZxingImage.setVisibility(View.VISIBLE);
                    mBinding.rlZxingImages.setVisibility(View.VISIBLE);
                    gRoupName = Common.user.getGroupName();
                    captionName = Common.user.getUserName();
                    imageURL = Common.user.getGroupURL();
                } else {
                    mBinding.rlZxingImage.setVisibility(View.GONE);
                    mBinding.rlZxingImages.setVisibility(View.GONE);
                }
                if (Common.isEmpty(Common.user.getNickName())) {
                    mBinding.nickName.setText("请填写昵称");
                } else {
                    mBinding.nickName.setText(Common.user.getNickName());
                }

                // The row shows the mobile number, but only when the user name is non-empty.
                if (!Common.isEmpty(Common.user.getUserName())) {
                    mBinding.userName.setText(Common.user.getMobile());
                }

                // Sex encoding: empty shows a prompt, "1" shows 女 (female), and any other
                // non-empty value shows 男 (male).
                if (Common.isEmpty(Common.user.getSex())) {
                    mBinding.sex.setText("请填写性别");
                } else if ("1".equals(Common.user.getSex())) {
                    mBinding.sex.setText("女");
                } else {
                    mBinding.sex.setText("男");
                }
                //判断出生日期
                if (Common.isEmpty(Common.user.getBirthday())) {
                    mBinding.birthday.setText("请填写生日");
                } else {
                    // Birthday is a millisecond epoch count in a decimal string, and
                    // Long.parseLong throws on anything else. It is formatted in the device's
                    // default time zone, so "86400000" shows 1970-01-02 in UTC.
                    Date day = new Date(Long.parseLong(Common.user.getBirthday()));
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    mBinding.birthday.setText(sdf.format(day));
                }
                if (!Common.isEmpty(Common.user.getUserPic())) {
                    // Universal Image Loader with the shared Common.options; an empty picture URL
                    // leaves the current avatar in place.
                    ImageLoader.getInstance().displayImage(Common.user.getUserPic(), mBinding.headPortrait, Common.options, new AnimateFirstDisplayListener(mBinding.headPortrait, null));
                }
                break;

            // Both codes end the session: auto-login is turned off, LoginActivity is opened with
            // action "welcome", and this screen is closed. Common.user is cleared only after
            // finish(), because in task mode the overridden finish runs refreshTask, which reads
            // Common.user.
            case 10067:
            case 10068:
                Common.dismissLoadding();
                // Writes isAutoLogin=false through SPUtil.
                setSPmuhedaValue(false);
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setAction("welcome");
                startActivity(intent);
                finish();
                Common.user = null;
                // the tabs show the account until they hear of the logout, as after the settings' logout
                sendBroadcast(new Intent("login_out"));
                break;
            // 10070, 100514, 10052 and 10096 only dismiss the loading indicator and toast the text
            // in obj.
            case 10070:
                toastStateMessage(msg);
                break;

            case 100514:
                toastStateMessage(msg);
                break;

            // Avatar upload done: the progress ring is completed, and when online a fresh
            // GetUserInfoThread is started, whose 10069 reply redraws the profile.
            case 10095:
                Common.dismissLoadding();
                mBinding.headPortrait.setFinish();
                if (NetWorkUtils.isNetworkConnected(this)) {
                    Thread thread = new GetUserInfoThread(handler);
                    thread.start();
                }

                Common.toast(this, "头像上传成功");
                break;

            // obj holds the progress as text; for example "40" sets the ring to 40. Loading is
            // dismissed so the ring is visible.
            case 1114:
                Common.dismissLoadding();
                mBinding.headPortrait.setProgress(Integer.parseInt(msg.obj
                        .toString()));
                break;

            // Server accepted the sex change. Common.user is updated locally from isNan without a
            // refetch, then the label is redrawn. dialogs is non-null here, because submitData is
            // only reached from the picker rows.
            case 10051:
                Common.dismissLoadding();
                if (isNan) {
                    Common.user.setSex("0");
                } else {
                    Common.user.setSex("1");
                }
                if (Common.isEmpty(Common.user.getSex())) {
                    mBinding.sex.setText("请填写性别");
                } else if ("1".equals(Common.user.getSex())) {
                    mBinding.sex.setText("女");
                } else {
                    mBinding.sex.setText("男");
                }
                Common.toast(this, msg.obj.toString());
                dialogs.dismiss();
                break;

            case 10052:
                toastStateMessage(msg);
                break;
            case 10096:
                toastStateMessage(msg);
                break;
        }
    }

    /**
     * obj must be non-null, since its toString() becomes the toast text.
     */
    private void toastStateMessage(Message msg) {
        Common.dismissLoadding();
        Common.toast(this, msg.obj.toString());
    }

    /**
     * Also opens the preferences file into the shared field.
     */
    private void setSPmuhedaValue(Boolean value) {
        shared = this.getSharedPreferences("muheda", MODE_PRIVATE);
        SPUtil.setBoolean("isAutoLogin",false);
    }

    /**
     * Packs the sex, picture and nickname from Common.user with the cached group name and URL; the
     * group entries are null unless a 10069 message marked the user as group manager.
     */
    private HashMap<String, Object> setPutExtraValue() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sex", Common.user.getSex());//性别
        hashMap.put("groupName", gRoupName);
        hashMap.put("groupURL", imageURL);
        hashMap.put("userUrl", Common.user.getUserPic());
        hashMap.put("userNameWithGroup", Common.user.getNickName());
        return hashMap;
    }

    private void showDialog() {
        allocationDialog(getDialogShowView());
    }

    @NonNull
    private View getDialogShowView() {
        View views = getLayoutInflater().inflate(R.layout.max_sec, null);
        tv_sex_nan = (RelativeLayout) views.findViewById(R.id.tv_sex_nan);
        tv_sex_max = (RelativeLayout) views.findViewById(R.id.tv_sex_max);
        nan_img = (ImageView) views.findViewById(R.id.nan_img);
        nv_img = (ImageView) views.findViewById(R.id.nv_img);
        tv_sex_nan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNan = true;
                setSexChoiseImage(R.mipmap.yixuan, R.mipmap.weixuan);
                submitData();
            }
        });
        tv_sex_max.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isNan = false;
                setSexChoiseImage(R.mipmap.weixuan, R.mipmap.yixuan);
                submitData();
            }
        });
        // 列表选择项
        if (Common.user.getSex() != null) {
            if ("0".equals(Common.user.getSex())) {
                setSexChoiseImage(R.mipmap.yixuan, R.mipmap.tuoyuan_ban);
            } else if ("1".equals(Common.user.getSex())) {
                setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.yixuan);
            } else if ("2".equals(Common.user.getSex())) {
                setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.tuoyuan_ban);
            }

        }
        return views;
    }

    /**
     * A new Dialog is made on each open, full width, wrapping its height and pinned to the bottom.
     * onWindowAttributesChanged applies the edited attributes to the window; touching outside
     * cancels it.
     */
    private void allocationDialog(View views) {
        dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
        dialogs.setContentView(views, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialogs.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        wl = window.getAttributes();
        wl.x = 0;
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        dialogs.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialogs.setCanceledOnTouchOutside(true);
        dialogs.show();
    }


    /**
     * First argument is the male row's icon, second the female row's.
     */
    public void setSexChoiseImage(int manState, int womenState) {
        nan_img.setBackgroundResource(manState);
        nv_img.setBackgroundResource(womenState);

    }

    /**
     * Sends the uuid and "0" (male) or "1" (female) on UpdateUserInfoThread; the reply comes back
     * to the handler, where 10051 applies it. Offline, only a toast is shown and the picker stays
     * open.
     */
    public void submitData() {
        if (NetWorkUtils.isNetworkConnected(this)) {
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("uuid", Common.user.getUuid()));
            if (isNan) {
                params.add(new BasicNameValuePair("sex", "0"));
            } else {
                params.add(new BasicNameValuePair("sex", "1"));
            }
            Thread thread = new UpdateUserInfoThread(handler, params);
            Common.showLoadding(this, thread);
            thread.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }



    /**
     * One dispatcher for all rows; a view id not listed does nothing.
     */
    private View.OnClickListener onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.back_lin) {
                finish();
            } else if (id == R.id.user_name) {
                Common.toast(UserInfoActivity.this, "不可修改");
            } else if (id == R.id.nickname_rel) {
                IntentToActivity.skipActivity(UserInfoActivity.this, UpdateNickNameActivity.class);
            } else if (id == R.id.sex_rel) {
                showDialog();
            } else if (id == R.id.birthday_rel) {
                // DateUtils gets the handler and the birthday TextView, so the picker can show the
                // chosen date and report back.
                DateUtils.showDatePickerDialog(UserInfoActivity.this, getSupportFragmentManager(), R.id.birthday, mBinding.birthday, handler);
            } else if (id == R.id.head_portrait) {
                dialogChoocePhoto(); //换头像
            } else if (id == R.id.update_tel) {
                IntentToActivity.skipActivity(UserInfoActivity.this, UpdateTelActivity01.class);
            } else if (id == R.id.setting_rel) {
                IntentToActivity.skipActivity(UserInfoActivity.this, UpdatePwdActivity.class);
            } else if (id == R.id.binding_email_rel) {//电子邮箱
                // With an email already stored the email row opens BindingEmailActivity00,
                // otherwise BindingEmailActivity02.
                if (!Common.isEmpty(Common.user.getEmail())) {
                    IntentToActivity.skipActivity(UserInfoActivity.this, BindingEmailActivity00.class);
                } else {
                    IntentToActivity.skipActivity(UserInfoActivity.this, BindingEmailActivity02.class);
                }
            } else if (id == R.id.loginout_rel) {
                outLoginDialog().show();
            } else if (id == R.id.rl_zxing_image) {
                // 群二维码暂无操作
            } else if (id == R.id.login_rt) {//微信登录
                Intent intent_re = new Intent(UserInfoActivity.this, AccountAssociationActivity.class);
                // Reads the DTO last stored by drawchange, or the empty default if the presenter
                // has not answered yet.
                intent_re.putExtra("status",queryIsBindingDto.isWechatBinding());
                startActivity(intent_re);
            }
        }
    };
    /**
     * Starts as an empty DTO, so the WeChat row can be tapped before the presenter's first reply.
     */
    QueryIsBindingDto queryIsBindingDto = new QueryIsBindingDto();
    /**
     * Runs each time the screen returns, so edits made in the nickname, phone or email screens
     * show up. Email and phone are filled at once from the cached Common.user, which must be
     * non-null, while the refetch and the binding query run in the background.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetWorkUtils.isNetworkConnected(this)) {
            Thread thread = new GetUserInfoThread(handler);
            thread.start();
        }
        mBinding.emailNo.setText(Common.isEmpty(Common.user.getEmail()) ? "请填写邮箱" : Common.user.getEmail());
        if (!"".equals(Common.user.getMobile())) {
            mBinding.telNo.setText(Common.user.getMobile());
        }

        presenter.queryUserIsBinding(RELATION_SHIP,Common.user.getUuid());
    }

//微信账号关联信息

    @Override
    public void resetView(QueryIsBindingDto queryIsBindingDto) {

    }

    /**
     * Stores the DTO for the WeChat row's click and switches the icon to match the binding state.
     */
    @Override
    public void drawchange(QueryIsBindingDto propertyDrawlDto) {
        this.queryIsBindingDto = propertyDrawlDto;
        if(propertyDrawlDto.isWechatBinding()){
            mBinding.loginWex.setBackgroundResource(R.mipmap.login_xt);
        }else {
            mBinding.loginWex.setBackgroundResource(R.mipmap.login_vh);
        }
    }

    @Override
    public void toastMessage(String message) {

    }

    /**
     * The picker drives TakePhoto; a finished pick or capture arrives in takeSuccess.
     */
    private void dialogChoocePhoto() {
        ImagePickerUtils.showHeadImagePicker(this, getTakePhoto());
    }


    /**
     * TakePhoto's PermissionManager sees the result first and resumes the call saved in
     * invokeParam. After that the activity's own codes are handled. An empty grantResults, which
     * is what a cancelled request returns, stops there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //以下代码为处理Android6.0 准备写法
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);

        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            // Storage granted opens the gallery under IMAGE_REQUEST_CODE; a denial does nothing.
            case STORAGE_PERMISSIONS_REQUEST_CODE:
                //相册申请成功，跳到相册界面
                //判断用户是否同意获取权限
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户同意授权
                    //打开相册
                    PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
                }
                break;
            case CAMEAR_REQUEST_CODE_PERMISSION:
                switch (grantResults[0]) {
                    //点击允许，CAMERA权限申请成功
                    case PackageManager.PERMISSION_GRANTED:
                        // On a denial the camera permission is asked again for as long as the
                        // rationale flag is true, so the user sees the request until granting it
                        // or choosing not to be asked again.
                        this.go2takePhoto();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA);
                        //false，选择了“不在询问”才显示Toast提示用户
                        if (isSecondRequest) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMEAR_REQUEST_CODE_PERMISSION);
                        } else {
                            //点击拒绝提示开启拍照权限
                            Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void go2takePhoto() {
        String state = android.os.Environment.getExternalStorageState();
        if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
            //判断是否大于7.0
            imageUriNew = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //适配 android 7.0
                imageUriNew = FileProvider.getUriForFile(UserInfoActivity.this, "com.debei.fileprovider", fileUri);
            }
            Intent intent = new Intent();
            //适配 android 7.0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra("camerasensortype", 2);
            intent.putExtra("autofocus", true);
            intent.putExtra("orientation", 0);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            if (UserInfoActivity.this != null)
                Common.toast(this, "没有SD卡");
        }
    }

    //图片回调处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // TakePhoto gets the result first, because its own capture and crop flows return through
        // this callback too.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop returns here without any change.
        if (resultCode == Activity.RESULT_CANCELED)
            return;
        switch (requestCode) {
            case IMAGE_REQUEST_CODE:
                try {
                    if (hasSdcard()) {
                        //创建一个新的文件夹用以存放裁切后的图片
                        cropImageUri = Uri.fromFile(fileCropUri);
                        // The gallery result is turned into a file path, then into a content URI
                        // on 7.0+, before cropping into crop_photo.jpg. Any exception, such as a
                        // null data Intent, is caught and printed, leaving the avatar unchanged.
                        Uri newUri = Uri.parse(PhotoUtils.getPathNew(this, data.getData()));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            newUri = FileProvider.getUriForFile(this, "com.debei.fileprovider", new File(newUri.getPath()));
                        }
                        PhotoUtils.cropImageUri(this, newUri, cropImageUri, 1, 1, 100, 100, RESULT_REQUEST_CODE);
                    } else {
                        Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TAKE_PHOTO:
                try {
                    //裁剪图片
                    //创建一个新的文件夹用以存放裁切后的图片
                    cropImageUri = Uri.fromFile(fileCropUri);
                    // Crops the photo the camera wrote to imageUriNew into crop_photo.jpg.
                    PhotoUtils.cropImageUri(this, imageUriNew, cropImageUri, 1, 1, 100, 100, RESULT_REQUEST_CODE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * true only for MEDIA_MOUNTED; a read-only mount or a missing card gives false.
     */
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes the target file and the temp file before writing, so a failed write does not leave
     * an old picture there.
     */
    private void saveBitmapToFile(String path, Bitmap bmp) {
        FileUtils.deleteFile(path);
        FileUtils.deleteFile(FileUtils.getPicPath(tempName));
        FileUtils.saveBitmapToFile(path, bmp);
    }

    /**
     * 上传头像
     */
    public void uploadMethod(File file_image) {
        RequestParams params2 = new RequestParams(url);

        params2.addBodyParameter("uuid", Common.user.getUuid());
        params2.addBodyParameter("file", file_image);
        // xUtils 3.8 sends a File as a part only in a multipart body (else its path as form text)
        params2.setMultipart(true);
        HttpUtil.send(UserInfoActivity.this, params2, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                boolean uploaded = false;
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject != null) {
                    String message = jsonObject.getString("message");//后台返回提示
                    Integer code = jsonObject.getInteger("code");//状态码
                    if (code == 200) {//上传成功
                        picUrl = jsonObject.getString("data");//头像地址
                        Common.u_avatar1_tmp = picUrl;
                        PrefsConfig.saveToPref(UserInfoActivity.this);
                        uploaded = true;
                    }
                }
                // Uses the application context, so the toast does not depend on this activity
                // still being shown.
                Toast.makeText(getApplicationContext(), uploaded ? "上传成功" : "头像上传失败", Toast.LENGTH_SHORT).show();

                // The loading indicator shown here is dismissed by the 10069 case.
                Thread thread = new GetUserInfoThread(handler);
                Common.showLoadding(UserInfoActivity.this, thread);
                thread.start();

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("userinfo", "网络异常" + ex.getMessage());
                Toast.makeText(getApplicationContext(), "头像上传失败", Toast.LENGTH_SHORT).show();
                new GetUserInfoThread(handler).start();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        Glide.with(this).load(new File(result.getImages().get(0).getCompressPath())).
                into(mBinding.headPortrait);
        File file_image = new File(result.getImages().get(0).getCompressPath());
        uploadMethod(file_image);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    private MyDialog HintDialog;

    /**
     * Boxed flag set in init; finish() unboxes it.
     */
    private Boolean isTask;

    /**
     * 刷新任务
     */
    private void refreshTask() {
        if (isTask) {
            String message = "";
            if (TextUtils.isEmpty(Common.user.getMobile())) {
                message = "手机号";
            } else if (TextUtils.isEmpty(Common.user.getSex())) {
                message = "性别";
            } else if (TextUtils.isEmpty(Common.user.getBirthday())) {
                message = "生日";
            } else {
                TaskBackInfo info = new TaskBackInfo(1, true, null);
                EventBus.getDefault().post(info);
                // super.finish() skips the overridden finish; calling finish() here would re-enter
                // refreshTask and loop.
                super.finish();
                return;
            }
            HintDialog = new MyDialog(UserInfoActivity.this, R.style.MyDialog, "提示", "任务失败！" + message + "未填写", "是", "否", new MyDialog.LeaveMyDialogListener() {
                @Override
                public void onClick(View view) {
                    int id = view.getId();
                    // Cancel gives up: the screen closes and a failure TaskBackInfo is posted. OK
                    // only dismisses the hint, so the user stays to fill in the field.
                    if (id == R.id.dialog_button_cancel) {
                        HintDialog.dismiss();
                        UserInfoActivity.super.finish();
                        TaskBackInfo info = new TaskBackInfo(1, false, null);
                        EventBus.getDefault().post(info);
                    } else if (id == R.id.dialog_button_ok) {
                        HintDialog.dismiss();
                    }
                }
            });
            HintDialog.show();
        } else {
            super.finish();
        }
    }

    @Override
    public void finish() {
        if (!isTask) {
            super.finish();
        } else {
            refreshTask();
        }
    }

}
