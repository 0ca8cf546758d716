/*
 * Shows the signed-in user's profile, held in Common.user, and lets the user edit nickname, sex,
 * birthday, phone, email, password and avatar, or log out. Worker threads (GetUserInfoThread,
 * UpdateUserInfoThread, LogoutThread) post their results to the weakly held UserInfoHandler, and
 * userinfoMessageDispose then updates the views and Common.user according to msg.what. Each
 * onResume reloads the profile and asks the presenter for the binding state, which comes back
 * through drawchange. Avatar changes go through the TakePhoto picker: takeSuccess previews the
 * compressed image, uploadMethod posts it, and the profile is then reloaded. When the screen is
 * opened with the isTask extra, finish is routed through refreshTask, which checks that the
 * mobile, sex and birthday fields are filled and posts a TaskBackInfo event with the outcome.
 */
package com.obvetix.oldmuheda.mvp.contract.meContract.view.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.obvetix.R;
import com.obvetix.contract.task.model.TaskBackInfo;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.muhedakit.util.ImagePicker.ImagePickerUtils;
import com.obvetix.oldmuheda.mvp.contract.meContract.iContract.IQueryIsBindingContract;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.QueryIsBindingDto;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UserInfoEntity;
import com.obvetix.oldmuheda.mvp.contract.meContract.presenter.QueryIsBindingPresenterImpl;
import com.obvetix.oldmuheda.mvp.muhedakit.util.AnimateFirstDisplayListener;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.DateUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.util.FileUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.util.IntentToActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.util.PhotoUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.util.PrefsConfig;
import com.obvetix.oldmuheda.mvp.muhedakit.util.SPUtil;
import com.obvetix.oldmuheda.mvp.muhedakit.widget.dialog.MyDialog;
import com.obvetix.oldmuheda.thread.GetUserInfoThread;
import com.obvetix.oldmuheda.thread.LogoutThread;
import com.obvetix.oldmuheda.thread.UpdateUserInfoThread;
import com.obvetix.oldmuheda.view.ProcessImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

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
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 个人信息界面
 */
public class UserInfoActivity extends FragmentActivity implements IQueryIsBindingContract.View , TakePhoto.TakeResultListener,InvokeListener{
  /**
   * Endpoint for the account-binding query, which onResume sends through the presenter together
   * with the user's uuid.
   */
  private static final String RELATION_SHIP = Constant.URL+"/user/binding/relationship.html";
  public static final int PICK_PHOTO = 1;
  /**
   * Created lazily by getTakePhoto. onCreate is the first caller, so the instance exists before
   * any state is restored or any result is forwarded to it.
   */
  private TakePhoto takePhoto;
  /**
   * Upload target for the avatar. uploadMethod posts the user's uuid and the image file to it as
   * body parameters.
   */
  private String url = Constant.URL+"/userAccount/upLoadHeadPic.html";
  public  final  int TAKE_PHOTO = 56;
  private  String captionName, gRoupName, imageURL;
  /**
   * Kept only while a TakePhoto call is waiting on a runtime permission, so that
   * onRequestPermissionsResult can hand it back to PermissionManager and the call can resume.
   */
  private InvokeParam invokeParam;
  private static final int CODE_RESULT_REQUEST = 162;
  private Bitmap mBmpUpload;
  private String picUrl, tempName = null;
  private File file;
  /**
   * True means male (sent as "0") and false means female (sent as "1"). The sex dialog sets it
   * before submitData, and the success branch reads it again to update the local copy.
   */
  boolean isNan = true;
  /**
   * dialog is the logout confirmation and dialogs is the bottom sex picker. The sex-update success
   * branch dismisses dialogs, so it relies on showDialog having created it.
   */
  private Dialog dialog, dialogs;
  private MyDialog HintDialog;
  private RelativeLayout tv_sex_nan, tv_sex_max;
  private WindowManager.LayoutParams wl;
  private SharedPreferences sharedPreferences;
  private ImageView nan_img, nv_img;
  @ViewInject(R.id.login_wex)
  private ImageView login_wex;
  private Uri cropImageUri;
  // 用来标识请求照相功能的activity
  private static final int CAMERA_REQUEST_CODE = 1;
  // 用来标识请求gallery的activity
  private static final int IMAGE_REQUEST_CODE = 0;
  // 用来标识结果返回的activity
  private static final int RESULT_REQUEST_CODE = 2;
  // 相机拍照请求权限的requestCode
  private static final int CAMEAR_REQUEST_CODE_PERMISSION = 55;
  /**
   * Request code matched in onRequestPermissionsResult, so that granting storage access opens the
   * gallery straight away.
   */
  private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
  @ViewInject(R.id.update_tel)
  private RelativeLayout update_tel;
  @ViewInject(R.id.rl_zxing_image)
  private RelativeLayout zXing;
  @ViewInject(R.id.rl_zxing_images)
  private View rl_zxing_images;
  /**
   * Fixed camera output file in the external storage root. go2takePhoto passes it as EXTRA_OUTPUT,
   * and the TAKE_PHOTO result crops from the same location.
   */
  private File fileUri = new File(Environment.getExternalStorageDirectory()
      .getPath() + "/userphoto.jpg");
  /**
   * Shared crop destination for both the gallery result and the camera result.
   */
  private File fileCropUri = new File(Environment.getExternalStorageDirectory()
      .getPath() + "/crop_photo.jpg");
  private Uri imageUriNew;
  /**
   * Single handler given to every worker thread and to the date picker, so all of their results
   * pass through userinfoMessageDispose on the main thread.
   */
  private UserInfoHandler handler = new UserInfoHandler(this);
  /**
   * Holds the activity through a WeakReference. A message that arrives after the activity has been
   * collected is dropped instead of keeping the activity alive.
   */
  private static class UserInfoHandler extends Handler {
    WeakReference<UserInfoActivity> userInfoActivityWeakReference;
    public UserInfoHandler(UserInfoActivity userInfoActivity) {
      userInfoActivityWeakReference = new WeakReference<UserInfoActivity>(userInfoActivity);
    }
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);
      UserInfoActivity userInfoActivity = userInfoActivityWeakReference.get();
      if (userInfoActivity != null) {
        userInfoActivity.userinfoMessageDispose(msg);
      }
    }
  }
  /**
   * Default binding state until drawchange replaces it. The login_rt click reads isWechatBinding
   * from whichever instance is current.
   */
  QueryIsBindingDto queryIsBindingDto =new QueryIsBindingDto();
  /**
   * Binds TakePhotoImpl through TakePhotoInvocationHandler with this activity as the
   * InvokeListener. Each picker call therefore passes through invoke below for a permission check.
   */
  public TakePhoto getTakePhoto(){
    if (takePhoto==null){
      takePhoto= (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this,this));
    }
    return takePhoto;
  }

  /**
   * Uses only the first image's compressed path. The image is shown at once with Glide, and then
   * the same file is uploaded.
   */
  @Override public void takeSuccess(TResult result) {
    Glide.with(this).load(new File(result.getImages().get(0).getCompressPath())).into(head_portrait);
    File file_image = new File(result.getImages().get(0).getCompressPath());
    uploadMethod(file_image);
  }

  @Override public void takeFail(TResult result, String msg) {

  }

  @Override public void takeCancel() {

  }
  /**
   * When the check answers WAIT, the pending call is stored so it can be replayed after the user
   * responds to the permission prompt. Any other result is returned unchanged.
   */
  @Override public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    if (PermissionManager.TPermissionType.WAIT.equals(type)) {
      this.invokeParam = invokeParam;
    }
    return type;
  }
  /**
   * Runs on the main thread through UserInfoHandler. What msg.obj holds depends on the code: a
   * UserInfoEntity for the profile load, a server text for the toast cases, and a number for the
   * upload progress case.
   */
  private void userinfoMessageDispose(Message msg) {
    switch (msg.what) {
      case 10069:
        Common.dismissLoadding();
        Common.user = (UserInfoEntity) msg.obj;
        // Only a group manager (flag 1) sees the QR rows. Their group name, user name and group
        // URL are cached for setPutExtraValue; for any other user those fields stay as they were.
        if (Common.user.getIsGroupManager()==1){
          zXing.setVisibility(View.VISIBLE);
          rl_zxing_images.setVisibility(View.VISIBLE);
          gRoupName=Common.user.getGroupName();
          captionName=Common.user.getUserName();
          imageURL=Common.user.getGroupURL();
        }else {
          zXing.setVisibility(View.GONE);
          rl_zxing_images.setVisibility(View.GONE);
        }
        if (Common.isEmpty(Common.user.getNickName())){
          nick_name.setText("请填写昵称");
        }else {
          nick_name.setText(Common.user.getNickName());
        }
        if (!Common.isEmpty(Common.user.getUserName())){
          user_name.setText(Common.user.getMobile());
        }
        if (Common.isEmpty(Common.user.getSex())){
          sex.setText("请填写性别");
        }else {
          // Only "1" is shown as 女. Every other non-empty value, including "2", is shown as 男.
          if (Common.user.getSex().equals("1")) {
            sex.setText("女");
          }
          else {
            sex.setText("男");
          }
        }
        if (Common.isEmpty(Common.user.getBirthday())){
          birthday.setText("请填写生日");
        }else {
          // The birthday arrives as epoch milliseconds in a string and is formatted in the
          // device's default zone. For example, "86400000" shows as 1970-01-02 under UTC. A
          // non-numeric value makes parseLong throw.
          Date day=new Date(Long.parseLong(Common.user.getBirthday()));
          SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
          birthday.setText(sdf.format(day));
        }
        if (!Common.isEmpty(Common.user.getUserPic())){
          ImageLoader.getInstance().displayImage(Common.user.getUserPic(), head_portrait, Common.options,
              new AnimateFirstDisplayListener(head_portrait, null));
        }
        break;
      case 10052:
        toastStateMessage(msg);
        break;
      case 10096:
        toastStateMessage(msg);
        break;
      case 10067:
      // Both codes end the session. Auto-login is turned off, LoginActivity is opened with the
      // "welcome" action, this screen finishes, and only then is Common.user cleared.
      case 10068:
        Common.dismissLoadding();
        // 关闭自动登录
        setSPmuhedaValue(false);
        Intent intents = new Intent(UserInfoActivity.this, LoginActivity.class);
        intents.setAction("welcome");
        startActivity(intents);
        finish();
        Common.user = null;
        break;
      case 10070:
        Common.dismissLoadding();
        Common.toast(UserInfoActivity.this, msg.obj.toString());
        break;
      // Sex update succeeded. The local sex is taken from isNan rather than from the response, so
      // it matches the choice that was submitted; the label is then refreshed and the picker
      // dismissed.
      case 10051:
        Common.dismissLoadding();
        if (isNan) {
          Common.user.setSex("0");
        } else {
          Common.user.setSex("1");
        }
        if (Common.isEmpty(Common.user.getSex())){
          sex.setText("请填写性别");
        }else {
          if (Common.user.getSex().equals("1")) {
            sex.setText("女");
          } else {
            sex.setText("男");
          }
        }
        Common.toast(UserInfoActivity.this, msg.obj.toString());
        dialogs.dismiss();
        break;
      case 100514://修改个人信息失败错误码
        toastStateMessage(msg);
        break;
      // Upload progress. The text in msg.obj is parsed as an int and passed to the
      // ProcessImageView, so a non-numeric value would throw.
      case 1114:
        Common.dismissLoadding();
        head_portrait.setProgress(Integer.parseInt(msg.obj.toString()));
        break;
      // Upload finished. The progress overlay is ended, and the profile is reloaded when a network
      // is available so the new picture URL reaches Common.user.
      case 10095:
        Common.dismissLoadding();
        head_portrait.setFinish();
        if (NetWorkUtils.isNetworkConnected(this)) {
          Thread thread = new GetUserInfoThread(handler);
          thread.start();
        }
        Common.toast(UserInfoActivity.this,"头像上传成功");
        break;
      default:
        break;
    }
  }
  /**
   * Shared by the codes whose only effect is to hide the loading indicator and show the server's
   * text.
   */
  private void toastStateMessage(Message msg) {
    Common.dismissLoadding();
    Common.toast(UserInfoActivity.this, msg.obj.toString());
  }
  /**
   * 关闭自动登录
   * @param val 未使用
   */
  private void setSPmuhedaValue(Boolean val) {
    // The auto-login flag itself is written through SPUtil; setSPmuhedaValue always writes false,
    // whatever argument it is given.
    sharedPreferences = getSharedPreferences("muheda", Context.MODE_PRIVATE);
    SPUtil.setBoolean("isAutoLogin",false);
  }
  @Override protected void onCreate(Bundle savedInstanceState) {
    // TakePhoto gets the saved state before super.onCreate, so a pick or crop in progress can be
    // restored after recreation.
    getTakePhoto().onCreate(savedInstanceState);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_user_info);
    // Fills the @ViewInject fields. It has to run after setContentView and before initView, which
    // dereferences them.
    x.view().inject(this);
    // isTask is a Boolean that finish unboxes, so it must be assigned here before any finish call
    // can happen.
    isTask = getIntent().getBooleanExtra("isTask", false);

    initView();
    // The presenter is first used in onResume, which always runs after onCreate, so creating it
    // last is enough.
    presenter=new QueryIsBindingPresenterImpl(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    // Forwards the save to TakePhoto so its pending state survives process death.
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState);
  }

  @Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
    // Persistable variant of the save; it forwards to TakePhoto in the same way.
    getTakePhoto().onSaveInstanceState(outState);
    super.onSaveInstanceState(outState, outPersistentState);
  }

  private void initView() {
    // All clickable rows share the one onclick listener, which dispatches on the view id.
    binding_email_rel.setOnClickListener(onclick);
    setting_rel.setOnClickListener(onclick);
    birthday_rel.setOnClickListener(onclick);
    zXing.setOnClickListener(onclick);
    update_tel.setOnClickListener(onclick);

    back_lin.setVisibility(View.VISIBLE);
    title_text.setText("个人信息");
    back_lin.setOnClickListener(onclick);
    nickname_rel.setOnClickListener(onclick);
    sex_rel.setOnClickListener(onclick);
    head_portrait.setOnClickListener(onclick);
    loginout_rel.setOnClickListener(onclick);
    user_name.setOnClickListener(onclick);
    login_rt.setOnClickListener(onclick);
  }
  private Dialog outLoginDialog() {
    // A new dialog is built on every call. Confirming starts LogoutThread, whose result comes back
    // through one of the session-ending message codes.
    dialog = new MyDialog(this, R.style.MyDialog, "退出", "确定退出登录吗?", "确定",
        "取消", new MyDialog.LeaveMyDialogListener() {
      @Override
      public void onClick(View view) {
        switch (view.getId()) {
          case R.id.dialog_button_cancel:
            dialog.dismiss();
            break;
          case R.id.dialog_button_ok:
            dialog.dismiss();
            Thread thread = new LogoutThread(handler);
            // The loading indicator is given the thread before it starts, so the two are tied
            // together.
            Common.showLoadding(UserInfoActivity.this, thread);
            thread.start();
            break;
        }
      }
    });
    return dialog;
  }

  /**
   * intent再此页面传递参数
   * @return hashmap
   */
  private HashMap<String,Object> setPutExtraValue() {
    // Values handed to other screens. groupName and groupURL stay null unless a group-manager
    // profile has been loaded.
    HashMap<String,Object> map=new HashMap<>();
    map.put("sex",Common.user.getSex());
    map.put("groupName",gRoupName);
    map.put("groupURL",imageURL);
    map.put("userUrl",Common.user.getUserPic());
    map.put("userNameWithGroup",Common.user.getNickName());
    return map;
  }

  /**
   * 显示对话框
   */
  private void showDialog() {
    // Inflates the sex picker content and presents it as a bottom dialog.
    allocationDialog(getDialogShowView());
  }
  /**
   * Each row sets isNan, marks its own icon and submits right away, with no separate confirm step.
   * The initial marks follow the stored sex: "0" marks male, "1" marks female, "2" marks neither,
   * and null or any other value leaves the layout defaults.
   */
  @NonNull private View getDialogShowView() {
    View views = getLayoutInflater().inflate(R.layout.max_sec, null);
    tv_sex_nan = (RelativeLayout) views.findViewById(R.id.tv_sex_nan);
    tv_sex_max = (RelativeLayout) views.findViewById(R.id.tv_sex_max);
    nan_img = (ImageView) views.findViewById(R.id.nan_img);
    nv_img = (ImageView) views.findViewById(R.id.nv_img);
    tv_sex_nan.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        isNan = true;
        setSexChoiseImage(R.mipmap.yixuan, R.mipmap.weixuan);
        submitData();
      }
    });
    tv_sex_max.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        isNan = false;
        setSexChoiseImage(R.mipmap.weixuan, R.mipmap.yixuan);
        submitData();
      }
    });
    if (Common.user.getSex() != null) {
      if (Common.user.getSex().equals("0")) {
        setSexChoiseImage(R.mipmap.yixuan, R.mipmap.tuoyuan_ban);
      } else if (Common.user.getSex().equals("1")) {
        setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.yixuan);
      } else if (Common.user.getSex().equals("2")) {
        setSexChoiseImage(R.mipmap.tuoyuan_ban, R.mipmap.tuoyuan_ban);
      }
    }
    return views;
  }
  /**
   * Shows a full-width, wrap-height dialog anchored to the bottom with a custom animation and
   * closable by an outside touch. It is kept in dialogs so the success branch can dismiss it.
   */
  private void allocationDialog(View views) {
    dialogs = new Dialog(this, R.style.transparentFrameWindowStyle);
    dialogs.setContentView(views, new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        LinearLayout.LayoutParams.WRAP_CONTENT));
    Window window = dialogs.getWindow();
    window.setWindowAnimations(R.style.main_menu_animstyle);
    wl = window.getAttributes();
    wl.x = 0;
    wl.gravity = Gravity.BOTTOM;
    wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
    wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    dialogs.onWindowAttributesChanged(wl);
    dialogs.setCanceledOnTouchOutside(true);
    dialogs.show();
  }
  /**
   * The first argument is the male icon and the second is the female icon.
   */
  public void setSexChoiseImage(int manState, int womenState) {
    nan_img.setBackgroundResource(manState);
    nv_img.setBackgroundResource(womenState);
  }
  /**
   * Sends the uuid and sex "0" or "1" on UpdateUserInfoThread; the reply is handled in
   * userinfoMessageDispose. When offline, only a toast is shown and nothing is sent.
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
      Common.showLoadding(UserInfoActivity.this, thread);
      thread.start();
    } else {
      Common.toast(UserInfoActivity.this, "未检测到可用网络");
    }
  }
  /**
   * Reloads on every resume so that edits made in the sub-screens show up on return. Email and
   * phone are first filled from the cached Common.user, before the thread's reply arrives.
   */
  @Override protected void onResume() {
    super.onResume();
    if (NetWorkUtils.isNetworkConnected(this)) {
      Thread thread = new GetUserInfoThread(handler);
      thread.start();
    }
      email_no.setText(Common.isEmpty(Common.user.getEmail()) ? "请填写邮箱" : Common.user.getEmail());

      if (!Common.user.getMobile().equals("")) {
        tel_no.setText(Common.user.getMobile());
      }
    // Runs on every resume, whether or not a network is available.
    presenter.queryUserIsBinding( RELATION_SHIP,Common.user.getUuid());

  }
  private void dialogChoocePhoto() {
    // The picker drives TakePhoto, so its results arrive in takeSuccess, takeFail or takeCancel
    // rather than in onActivityResult.
    ImagePickerUtils.showHeadImagePicker(this,getTakePhoto());
  }
  /**
   * Opens the gallery when read access is already granted. Otherwise it requests the permission,
   * and the grant is handled in the STORAGE_PERMISSIONS_REQUEST_CODE case.
   */
  private void autoObtainStoragePermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this, new String[]{ Manifest.permission.READ_EXTERNAL_STORAGE },
          STORAGE_PERMISSIONS_REQUEST_CODE);
    } else {
      PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
    }
  }
  /**
   * The camera starts directly only when both the camera and read-storage permissions are granted.
   * Otherwise it waits for a grant in onRequestPermissionsResult.
   */
  private void initPermissionForCamera() {
    int flag = ActivityCompat.checkSelfPermission(this,
        Manifest.permission.CAMERA);
    if (flag != PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED) {
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.CAMERA,
              Manifest.permission.READ_EXTERNAL_STORAGE},
          CAMEAR_REQUEST_CODE_PERMISSION);
      ActivityCompat.requestPermissions(this,
          new String[]{Manifest.permission.CAMERA,
              Manifest.permission.READ_EXTERNAL_STORAGE,
              Manifest.permission.WRITE_EXTERNAL_STORAGE},
          CAMERA_REQUEST_CODE);
    } else {
      go2takePhoto();
    }
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // PermissionManager goes first, so a TakePhoto call saved in invokeParam can resume whatever
    // the request code was.
    PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    // A cancelled request has empty result arrays. Returning here keeps the grantResults[0] reads
    // below within bounds.
    if (grantResults.length == 0) {
      // If the request is cancelled, the result arrays are empty.
      return;
    }
    switch (requestCode) {
      case STORAGE_PERMISSIONS_REQUEST_CODE: {
        if (grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          PhotoUtils.openPic(this, IMAGE_REQUEST_CODE);
        }
        break;
      }
      case CAMEAR_REQUEST_CODE_PERMISSION: {
        // Only index 0 is checked, and in each request sent with this code that index is CAMERA.
        // If denied, the request is repeated while the system still allows a rationale; otherwise
        // the user is told to change it in settings.
        switch (grantResults[0]) {
          case PackageManager.PERMISSION_DENIED:
            boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA);
            if (isSecondRequest){
              ActivityCompat.requestPermissions(this,
                  new String[]{Manifest.permission.CAMERA},
                  CAMEAR_REQUEST_CODE_PERMISSION);
            }else{
              Toast.makeText(this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
            }
            break;
          case PackageManager.PERMISSION_GRANTED:
            go2takePhoto();
            break;
          default:
            break;
        }
        break;
      }
      default:
        break;
    }
  }
  private void go2takePhoto() {
    String state = Environment.getExternalStorageState();
    if (state.equals(Environment.MEDIA_MOUNTED)) {
      imageUriNew = Uri.fromFile(fileUri);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //通过FileProvider创建一个content类型的Uri
        imageUriNew = FileProvider.getUriForFile(this, "com.debei.fileprovider", fileUri);
      }
      Intent cameraIntent = new Intent();
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        //添加权限
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
      }
      cameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
      cameraIntent.putExtra("camerasensortype", 2);
      cameraIntent.putExtra("autofocus", true); // 自动对焦
      cameraIntent.putExtra("orientation", 0);
      cameraIntent.putExtra("fullScreen", false);
      cameraIntent.putExtra("showActionIcons", false);
      // The camera writes the full image to fileUri through imageUriNew, which the TAKE_PHOTO
      // branch then crops.
      cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
      startActivityForResult(cameraIntent, TAKE_PHOTO);
    } else {
      if (this != null) {
        Common.toast(this, "没有SD卡");
      }
    }
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // TakePhoto sees every result first, including cancelled ones, before the cancel check
    // returns.
    getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode==RESULT_CANCELED){
      return;
    }
    switch (requestCode) {
      // 图库数据
      case IMAGE_REQUEST_CODE:
        try {
          if (hasSdcard()) {
            cropImageUri = Uri.fromFile(fileCropUri);
            // The gallery Uri is turned into a file path. On N and later it is wrapped again by
            // FileProvider so the cropper can read it.
            String imagePath = PhotoUtils.getPathNew(this, data.getData());
            Uri uri = Uri.parse(imagePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
              //通过FileProvider创建一个content类型的Uri
              uri = FileProvider.getUriForFile(this, "com.debei.fileprovider", new File(uri.getPath()));
            }
            // Crops into fileCropUri, and the result is delivered with RESULT_REQUEST_CODE.
            PhotoUtils.cropImageUri(this, uri, cropImageUri, 1, 1, 100, 100, RESULT_REQUEST_CODE);
          } else {
            Toast.makeText(this, "设备没有SD卡", Toast.LENGTH_SHORT).show();
          }
        } catch (Exception e) {
          // Any failure, for example a null data intent, is only logged, and the crop step is
          // skipped.
          e.printStackTrace();
        }
        break;
      case TAKE_PHOTO:
        try {
          cropImageUri = Uri.fromFile(fileCropUri);
          // Crops the photo just taken from imageUriNew, which go2takePhoto set before the camera
          // was launched.
          PhotoUtils.cropImageUri(this, imageUriNew, cropImageUri, 1, 1, 100, 100,
              RESULT_REQUEST_CODE);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;

      default:
        break;
    }
  }
  /**
   * The same mounted-storage check as in go2takePhoto, used on the gallery path.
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
   * 保存bmp图片到本地文件
   *
   * @param bmp 要保存到本地的bmp对象
   */
  private void saveBitmapToFile(String fileName, Bitmap bmp) {
    // The target file and the temp picture named by tempName are both deleted before the new
    // bitmap is written.
    FileUtils.deleteFile(fileName);
    FileUtils.deleteFile(FileUtils.getPicPath(tempName));
    FileUtils.saveBitmapToFile(fileName, bmp);
  }
  public void uploadMethod(File fileImage) {
    // Multipart request with the uuid and the file. HttpUtil.send delivers the callbacks below.
    RequestParams params2 = new RequestParams(url);
    params2.addBodyParameter("uuid",Common.user.getUuid());
    params2.addBodyParameter("file",fileImage);

    HttpUtil.send(this,params2, new Callback.CommonCallback<String>() {
      @Override public void onSuccess(String s) {
        boolean uploaded = false;
        // A response that does not parse to an object counts as a failed upload, but the profile
        // is still reloaded.
        JSONObject json = JSON.parseObject(s);
        if(json!=null) {
          String message=json.getString("message");
          int code=json.getInteger("code");
          // Only code 200 stores the returned picture URL and saves preferences. The reload below
          // runs for any successful response, whatever its code.
          if (code==200){
            uploaded = true;
            picUrl = json.getString("data");
            // The returned URL is stored in Common.u_avatar1_tmp and then persisted by
            // PrefsConfig.saveToPref.
            Common.u_avatar1_tmp = picUrl;
          //Saves the user data that needs to be kept
            PrefsConfig.saveToPref(UserInfoActivity.this);
          }
        }
        Toast.makeText(getApplicationContext(), uploaded ? "上传成功" : "上传失败", Toast.LENGTH_SHORT).show();
        // The loading indicator is tied to the reload thread; the profile reply then hides it and
        // redraws the avatar from the server URL.
        Thread thread = new GetUserInfoThread(UserInfoActivity.this.handler);
        Common.showLoadding(UserInfoActivity.this, thread);
        thread.start();
      }

      // Glide has already replaced the avatar with the local preview, so on error the previous
      // server picture is shown again when one exists.
      @Override public void onError(Throwable throwable, boolean b) {

        Log.e("userinfo","网络异常"+throwable.getMessage());
        Toast.makeText(getApplicationContext(), "上传失败", Toast.LENGTH_SHORT).show();
        if (!Common.isEmpty(Common.user.getUserPic())){
          ImageLoader.getInstance().displayImage(Common.user.getUserPic(), head_portrait, Common.options,
              new AnimateFirstDisplayListener(head_portrait, null));
        }
      }

      @Override public void onCancelled(Callback.CancelledException e) {

      }

      @Override public void onFinished() {

      }
    });
  }
  @ViewInject(R.id.nickname_rel)
  private RelativeLayout nickname_rel;
  @ViewInject(R.id.nick_name)
  private TextView nick_name;
  @ViewInject(R.id.back_lin)
  private LinearLayout back_lin;
  @ViewInject(R.id.title_text)
  private TextView title_text;
  @ViewInject(R.id.sex_rel)
  private RelativeLayout sex_rel;
  @ViewInject(R.id.sex)
  private TextView sex;
  @ViewInject(R.id.birthday_rel)
  private RelativeLayout birthday_rel;
  @ViewInject(R.id.birthday)
  private TextView birthday;
  @ViewInject(R.id.setting_rel)
  private RelativeLayout setting_rel;
  @ViewInject(R.id.user_name)
  private TextView user_name;
  @ViewInject(R.id.binding_email_rel)
  private RelativeLayout binding_email_rel;
  @ViewInject(R.id.email_no)
  private TextView email_no;
  @ViewInject(R.id.tel_no)
  private TextView tel_no;
  @ViewInject(R.id.head_portrait)
  private ProcessImageView head_portrait;
  @ViewInject(R.id.loginout_rel)
  private Button loginout_rel;
  @ViewInject(R.id.login_rt)
  private RelativeLayout login_rt;
  /**
   * Set in onCreate from the "isTask" extra, and it decides how finish behaves.
   */
  private Boolean isTask;
  /**
   * Checks mobile, then sex, then birthday, and reports the first empty one. For example, with a
   * mobile set and sex empty the text is "任务失败！性别未填写". When all three are filled, a success event
   * is posted and the screen closes.
   */
  private void refreshTask() {
    if (isTask) {
      String error = "";
      if (TextUtils.isEmpty(Common.user.getMobile())) {
        error = "手机号";
      } else if (TextUtils.isEmpty(Common.user.getSex())) {
        error = "性别";
      } else if (TextUtils.isEmpty(Common.user.getBirthday())) {
        error = "生日";
      } else {
        TaskBackInfo back = new TaskBackInfo(1, true, null);
        EventBus.getDefault().post(back);
        // Calls super.finish directly so the overridden finish is not entered again, which would
        // loop back into this check.
        super.finish();
        return;
      }

      HintDialog = new MyDialog(UserInfoActivity.this, R.style.MyDialog, "提示", "任务失败！" + error + "未填写", "是", "否",
          new MyDialog.LeaveMyDialogListener() {
        // "否" (cancel) closes the screen and posts a failure event. "是" (ok) only closes the hint,
        // so the user stays on this screen to fill the field.
        @Override public void onClick(View view) {
          switch (view.getId()) {
            case R.id.dialog_button_cancel:
              HintDialog.dismiss();
              UserInfoActivity.super.finish();
              TaskBackInfo back = new TaskBackInfo(1, false, null);
              EventBus.getDefault().post(back);
              break;
            case R.id.dialog_button_ok:
              HintDialog.dismiss();
              break;
          }
        }
      });
      HintDialog.show();
    } else {
      super.finish();
    }
  }
  /**
   * The back row calls this, and so does the default system back handling. In task mode, closing
   * therefore always goes through the completeness check.
   */
  @Override public void finish() {
    if (!isTask) {
      super.finish();
    } else {
      refreshTask();
    }
  }
  /**
   * Assigned in onCreate and used in onResume for the binding query.
   */
  IQueryIsBindingContract.Presenter presenter;

  @Override public void showProgressDialog() {

  }

  @Override public void hideProgressDialog(int what) {

  }

  @Override public void toastMessage(String message) {

  }

  @Override public void resetView(QueryIsBindingDto accountFundDto) {

  }

  /**
   * Stores the latest binding state for the login_rt click and picks the login_wex icon from
   * isWechatBinding.
   */
  @Override public void drawchange(QueryIsBindingDto propertyDrawlDto) {
    this.queryIsBindingDto=propertyDrawlDto;
    if (propertyDrawlDto.isWechatBinding()){
      login_wex.setBackgroundResource(R.mipmap.login_xt);
    }else {
      login_wex.setBackgroundResource(R.mipmap.login_vh);

    }

  }
  /**
   * Every row registered in initView goes through this one switch, keyed on the view id.
   */
  private View.OnClickListener onclick = new View.OnClickListener() {
    @Override public void onClick(View v) {

      switch (v.getId()) {
        case R.id.nickname_rel:// 昵称
          IntentToActivity.skipActivity(UserInfoActivity.this, UpdateNickNameActivity.class);
          break;
        case R.id.sex_rel:// 性别
          showDialog();
          break;
        case R.id.user_name:// 账号，不可修改
          Common.toast(UserInfoActivity.this,"不可修改");
          break;
        case R.id.birthday_rel:// 生日
          // The picker is given the birthday view and this screen's handler.
          DateUtils.showDatePickerDialog(UserInfoActivity.this, getSupportFragmentManager(), R.id.birthday,
              birthday,handler);
          break;
        case R.id.update_tel://修改手机号码
          IntentToActivity.skipActivity(UserInfoActivity.this,UpdateTelActivity01.class);
          break;
        case R.id.binding_email_rel://绑定邮箱
          // An empty email opens BindingEmailActivity02; otherwise BindingEmailActivity00 is
          // opened.
          if (Common.isEmpty(Common.user.getEmail())) {
            IntentToActivity.skipActivity(UserInfoActivity.this,BindingEmailActivity02.class);
          } else {
            IntentToActivity.skipActivity(UserInfoActivity.this,BindingEmailActivity00.class);
          }
          break;
        case R.id.setting_rel://修改密码
          IntentToActivity.skipActivity(UserInfoActivity.this, UpdatePwdActivity.class);
          break;
        case R.id.head_portrait://头像
          dialogChoocePhoto();
          break;
        case R.id.loginout_rel://退出登录
          outLoginDialog().show();
          break;
        case R.id.back_lin:// 返回按钮
          finish();
          break;
        case R.id.login_rt:
          Intent intent_re=new Intent(UserInfoActivity.this,AccountAssociationActivity.class);
          // Passes the last known binding state, which is false until drawchange has run.
          intent_re.putExtra("status",queryIsBindingDto.isWechatBinding());
          startActivity(intent_re);
          break;
      }

    }
  };
}
