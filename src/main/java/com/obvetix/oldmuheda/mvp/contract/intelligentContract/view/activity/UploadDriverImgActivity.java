/*
 * Lets a signed-in user take or pick a photo of a vehicle driving licence, type a plate number,
 * upload both to the server, and see the licence's review state. onCreate reads the intent extras
 * and, when a user is present, calls getUserCarInfo1. That passes the first car through bindUIdata
 * to inintdata, which starts an UploacrImgThead1 with the weak-reference handler. A what-10126
 * message on that handler is parsed into gridTagsl, and inintLogon rebuilds the layout from its
 * audit code. Photos flow from dialogChoocePhoto to the camera or gallery and back into
 * onActivityResult, which sets file and isSelectedPic. Screens opened with request code 3 hand
 * back a car whose state is then reloaded.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.example.muheda.basekit.util.net.NetWorkUtils;
import com.google.gson.Gson;
import com.obvetix.R;
import com.obvetix.muhedakit.util.Constant;
import com.obvetix.oldmuheda.mvp.base.BaseActivity;
import com.obvetix.oldmuheda.mvp.contract.intelligentContract.model.UserCarInfo;
import com.obvetix.oldmuheda.mvp.contract.meContract.model.UploadImgEntity;
import com.obvetix.oldmuheda.mvp.contract.meContract.view.activity.LoginActivity;
import com.obvetix.oldmuheda.mvp.muhedakit.adapter.HomepageChooseCarAdapter;
import com.obvetix.oldmuheda.mvp.muhedakit.util.BitmapUtils;
import com.obvetix.oldmuheda.mvp.muhedakit.util.Common;
import com.obvetix.oldmuheda.mvp.muhedakit.util.HttpUtil;
import com.obvetix.oldmuheda.thread.UploacrImgThead1;
import com.obvetix.oldmuheda.view.LoadMoreListView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * A single onClick serves every clickable view wired in init and dispatches on the view id.
 */
public class UploadDriverImgActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.back_lin)
    private LinearLayout back_lin;
    @ViewInject(R.id.title_text)
    private TextView title_text;
    @ViewInject(R.id.udi_choose_car_tv)
    private TextView udi_choose_car_tv;  //上传行驶证
    @ViewInject(R.id.udi_upload_img)
    private ImageView udi_upload_img;    //拍摄按钮背景图片
    @ViewInject(R.id.udi_upload_card_tv)
    private TextView udi_upload_card_tv;  //拍摄按钮
    @ViewInject(R.id.udi_submit_drivelicence_bt)
    private Button udi_submit_drivelicence_bt;   //提交按钮
    @ViewInject(R.id.car_xianshi)
    private LinearLayout car_xianshi;         //上传图片
    @ViewInject(R.id.xianshi_cemcer)
    private ImageView xianshi_cemcer;           //上传提示图标
    @ViewInject(R.id.tv_stauts_shenhe)
    private TextView tv_stauts_shenhe;         //审核状态
    @ViewInject(R.id.tv_stautas)
    private TextView tv_stautas;           //拍摄说明
    @ViewInject(R.id.udi_lookstate_tv)
    private TextView udi_lookstate_tv;    //查看审核使状态
    @ViewInject(R.id.udi_car_number_et)
    private EditText udi_car_number_et;   //输入车牌号码
    @ViewInject(R.id.tv_pinpai_car)
    private TextView tv_pinpai_car;      //品牌
    @ViewInject(R.id.udi_car_number_name_tv)
    private TextView udi_car_number_name_tv;     //车牌号
    @ViewInject(R.id.shenhetongguo)
    private LinearLayout shenhetongguo;         //审核提交状态
    @ViewInject(R.id.tv_car_number)
    private TextView tv_car_number;      //车牌号
    @ViewInject(R.id.tv_car_chexing)
    private TextView tv_car_chexing;      //车型

    @ViewInject(R.id.xuanzhecheliang)
    private LinearLayout xuanzhecheliang;

    private LoadMoreListView lv;

    @ViewInject(R.id.udi_lookstate_tv_ly)
    private LinearLayout udi_lookstate_tv_ly;

    /**
     * Target of the multipart POST in postUserDriveLicence, built on the shared car base URL.
     */
    String Url2 = Constant.carUrl5 + "/upLoadDriveLicence.html";
    /**
     * Last camera photo after decoding and scaling for the preview; each successful TAKE_PHOTO
     * result replaces it.
     */
    private Bitmap image;  // 将图片保存到 bitmap
    /**
     * Image to be uploaded: the gallery path, or fileUri after a camera shot. Submit refuses while
     * it is null.
     */
    private File file;//图片路径
    private Dialog dlog_choosephoto;
    private int index = 0;
    private int type = 0;
    /**
     * Gates the loading dialog in inintdata. Nothing in this class changes it from 1, so every
     * state request shows the dialog.
     */
    private int code = 1;

    public final int PICK_PHOTO = 1; // 打开相册
    public final int TAKE_PHOTO = 2; // 打开相机
    /**
     * Set when a gallery or camera result arrives and cleared when a code 3 result returns. While
     * it is false, submit only shows a toast.
     */
    private Boolean isSelectedPic = false;  // 确保是否选中照片
    /**
     * Same location as fileUri: the camera writes through fileUri and the shot is read back
     * through this path string.
     */
    private String PATH = Environment.getExternalStorageDirectory().getPath() + "/photo.jpg";

    //----------调用相机------
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Uri imageUriNew;
    private static final String TAG = "UploadDriverImgActivity";
    /**
     * Request code for the camera permission prompt; it is the only code acted on in
     * onRequestPermissionsResult.
     */
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 0x35;

    /**
     * Current car record id. It starts as the intent extra and is replaced by the first car from
     * getUserCarInfo1 or by a code 3 result. inintdata hands it to UploacrImgThead1.
     */
    private String id;

    /**
     * Audit status handed back by a code 3 result. It is null until such a result arrives, which
     * lets inintLogon tell a direct load from a return to audit state 2.
     */
    private String status;

    private String mCodee;
    private String carnosFrame;
    private UploacrImgThead1 uploadimg;
    private String car_order_id;
    private String bankcode;
    /**
     * Latest parsed licence record. It stays null until the first reply whose code is not 201, so
     * the car chooser handler checks it for null before reading it.
     */
    private UploadImgEntity gridTagsl;
    private String car_type;
    private String car_name;
    private String carno;
    /**
     * Value received from a code 3 result and passed on unchanged to the car chooser screen.
     */
    private String postion;
    String carcardno;
    String ocarCarNo;

    /**
     * Holds the activity only weakly, so a message still queued after the activity is gone does
     * not keep it reachable. Once the activity has been collected, the message is dropped.
     */
    private static class UploadDriverHandler extends Handler {

        WeakReference<UploadDriverImgActivity> uploadDriverImgActivityWeakReference;
        public UploadDriverHandler(UploadDriverImgActivity uploadDriverImgActivity) {
            uploadDriverImgActivityWeakReference = new WeakReference<UploadDriverImgActivity>(uploadDriverImgActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            UploadDriverImgActivity uploadDriverImgActivity = uploadDriverImgActivityWeakReference.get();
            if(uploadDriverImgActivity!=null) {
                uploadDriverImgActivity.uploadDriverMessageDispose(msg);
            }
        }
    }

    /**
     * Built during construction, so the handler binds to the looper of the thread creating the
     * activity, the main thread on a normal launch. It is the handler given to each
     * UploacrImgThead1.
     */
    private UploadDriverHandler handles = new UploadDriverHandler(UploadDriverImgActivity.this);

    /**
     * Only what 10126 is handled. msg.obj is turned into text and parsed as a JSON object carrying
     * a code and a data member.
     */
    private void uploadDriverMessageDispose(Message msg) {
        switch (msg.what){
            case 10126:
                // The loading dialog is dismissed before parsing, so it closes even when the JSON
                // fails to parse.
                Common.dismissLoadding();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    mCodee = Common.getJsonValue(new JSONObject(msg.obj.toString()),"code");
                    // Code 201 means no record: the upload frame shows, the label reads no vehicle
                    // information, and the car chooser is re-enabled.
                    if("201".equals(mCodee)){
                        tv_stauts_shenhe.setText("未上传");
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                        udi_car_number_name_tv.setText("无车辆信息");
                        xuanzhecheliang.setEnabled(true);
                    }else{

                        // The data member is itself JSON text. It is reparsed, mapped onto
                        // UploadImgEntity by Gson, and stored in gridTagsl before inintLogon
                        // redraws the screen.
                        JSONObject resultData = new JSONObject(Common.getJsonValue(data,"data"));
                        Gson gosn = new Gson();
                        gridTagsl = gosn.fromJson(resultData.toString(),UploadImgEntity.class);
                        inintLogon();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

   /**
    * Picks the layout from drive_licence_audit: 0 not uploaded, 1 under review, 2 failed or
    * reopened for upload, 3 passed. Any other value leaves the views as they were.
    */
   private void inintLogon(){
       // Keeps the server's order id so a later upload is sent as orderNo against this record.
       car_order_id = gridTagsl.getOrder_id();
       if("0".equals(gridTagsl.getDrive_licence_audit())){ //未上传
           tv_stauts_shenhe.setText("未上传");
           car_xianshi.setVisibility(View.VISIBLE);
           shenhetongguo.setVisibility(View.GONE);
           udi_upload_img.setImageResource(R.mipmap.xuxiankuang);
           xianshi_cemcer.setImageResource(R.mipmap.xiangjia);
           tv_stautas.setText("点击上传行驶证主页保证图片清晰、完整");
           // Label for the not-uploaded state: carno when non-empty, else carnosFrame. An
           // empty-string server plate then forces the server frame_no. Example: carno empty and
           // carnosFrame F1 shows F1, unless the server plate is also the empty string, in which
           // case frame_no wins.
           if(TextUtils.isEmpty(carno)){
               udi_car_number_name_tv.setText(""+carnosFrame);
           }else{
               udi_car_number_name_tv.setText(""+carno);        //车牌号
           }
           if("".equals(gridTagsl.getCar_card_no())){
               udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());        //车牌号
           }
           xuanzhecheliang.setEnabled(true);
       }else if("1".equals(gridTagsl.getDrive_licence_audit())){
           // Under review, the upload frame is hidden and the summary lines show plate, brand and
           // type from the server record.
           car_xianshi.setVisibility(View.GONE);
           tv_stauts_shenhe.setText("审核中");
           shenhetongguo.setVisibility(View.VISIBLE);
           udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());        //车牌号
           if("".equals(gridTagsl.getCar_card_no())){
               udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());        //车牌号
           }
           tv_car_number.setText("车牌号："+gridTagsl.getCar_card_no());        //车牌号
           tv_pinpai_car.setText("品牌："+gridTagsl.getCar_name());        //品牌
           tv_car_chexing.setText("车型："+gridTagsl.getCar_type());    //车型
       }else if("2".equals(gridTagsl.getDrive_licence_audit())){
           // A null status means the state came from a direct load rather than a code 3 result, so
           // the label takes the server plate.
           if(status == null){
               udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());
           }
           // Status "1" from a returning screen reopens the upload frame and the car chooser so a
           // new photo can be sent. Any other status shows the failed summary.
           if("1".equals(status)){
               car_xianshi.setVisibility(View.VISIBLE);
               shenhetongguo.setVisibility(View.GONE);
               xuanzhecheliang.setEnabled(true);
           }else{
               tv_stauts_shenhe.setText("审核失败");
               car_xianshi.setVisibility(View.GONE);
               shenhetongguo.setVisibility(View.VISIBLE);
               tv_car_number.setText("车牌号："+gridTagsl.getCar_card_no());        //车牌号
               tv_pinpai_car.setText("品牌："+gridTagsl.getCar_name());        //品牌
               tv_car_chexing.setText("车型："+gridTagsl.getCar_type());    //车型
               // Only after a code 3 result does the label prefer the returned plate, or
               // carnosFrame when that plate is the empty string. An empty server plate again
               // falls back to the server frame number.
               if(status != null){
                   if("".equals(carno)){
                       udi_car_number_name_tv.setText(""+carnosFrame);
                   }else{
                       udi_car_number_name_tv.setText(""+carno);        //车牌号
                   }
                   if("".equals(gridTagsl.getCar_card_no())){
                       udi_car_number_name_tv.setText(""+gridTagsl.getFrame_no());        //车牌号
                   }
               }
           }
       }
       else if("3".equals(gridTagsl.getDrive_licence_audit())){
           // Passed review: the summary lines and the label all show the server plate, brand and
           // type.
           tv_stauts_shenhe.setText("审核成功");
           car_xianshi.setVisibility(View.GONE);
           shenhetongguo.setVisibility(View.VISIBLE);
           tv_car_number.setText("车牌号："+gridTagsl.getCar_card_no());        //车牌号
           udi_car_number_name_tv.setText(""+gridTagsl.getCar_card_no());        //车牌号
           tv_pinpai_car.setText("品牌："+gridTagsl.getCar_name());        //品牌
           tv_car_chexing.setText("车型："+gridTagsl.getCar_type());    //车型
       }
   }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driverimg);
        // Injection must follow setContentView so the ViewInject fields resolve against the
        // inflated layout. init and every later view access rely on them.
        x.view().inject(this);                   //注解初始化
        if(getIntent()!=null){
            // Extras are read inside a try, so a failure leaves type at 0 and the string fields
            // null.
            try{
                type = getIntent().getIntExtra("type",0);
                id = getIntent().getStringExtra("id");
                carno = getIntent().getStringExtra("carno");
                car_order_id = getIntent().getStringExtra("car_order_id");
                carnosFrame = getIntent().getStringExtra("carnosFrame");
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        init();
        // Without a signed-in user no request is made and the empty upload state shows. With a
        // user, page 1 of the car list drives the first load.
        if(Common.user == null){
            shenhetongguo.setVisibility(View.GONE);
            car_xianshi.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setText("无车辆信息");
        }else if(Common.user !=null){
            getUserCarInfo1(1);//获取头部信息
        }
    }

    /**
     * Starts one UploacrImgThead1 with the weak handler and the given id. With no network it only
     * shows a toast and the screen keeps its current state.
     */
    private void inintdata(String id){
        if(NetWorkUtils.isNetworkConnected(UploadDriverImgActivity.this)){
            uploadimg = new UploacrImgThead1(handles,id);
            if (code == 1) {
                // The loading dialog receives the thread object. uploadDriverMessageDispose
                // dismisses it when message 10126 arrives.
                Common.showLoadding(UploadDriverImgActivity.this,uploadimg);
            }
            uploadimg.start();
        }else{
            Common.toast(UploadDriverImgActivity.this, "未检测到可用网络");
        }
    }

    //初始化属性
    public void init() {
        // Registers this activity as listener on each clickable view. bindUIdata runs it again,
        // and reapplying the same listeners and flags changes nothing.
        title_text.setText("上传行驶证");     //标题栏标题
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);

        udi_choose_car_tv.setOnClickListener(this);
        // The choose-car label is registered but disabled, so it delivers no taps; car changes go
        // through xuanzhecheliang.
        udi_choose_car_tv.setEnabled(false);
        udi_upload_card_tv.setOnClickListener(this);
        udi_upload_img.setOnClickListener(this);
        udi_upload_img.setEnabled(true);
        udi_submit_drivelicence_bt.setOnClickListener(this);

        xuanzhecheliang.setOnClickListener(this);
        udi_submit_drivelicence_bt.setEnabled(true);
        shenhetongguo.setOnClickListener(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    //判断输入的车牌号码是否合理
    public boolean isCarNumber(String number){// 车牌号码第一位为汉字，第二位为大写字母，后面为数字和大写字母的组合
        /*   第一位：汉字    [\u4E00-\u9FA5]{1}
        *   第二位：大写字母 [A-Z]{1}
        *   后面为数字和大写字母（5-6位）
        * */
        String carnumRegex ="[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5,6}";
        // Null or empty input is rejected before matching. The pattern needs one CJK ideograph,
        // one uppercase Latin letter, then five or six uppercase letters, digits or underscores.
        // So 粤B12345 passes, while 粤b12345 and 粤B1234 fail.
        return TextUtils.isEmpty(number) ? false : number.matches(carnumRegex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The title-bar back arrow returns RESULT_OK, whereas the hardware back key in
            // onKeyDown returns 22.
            case R.id.back_lin:
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.shenhetongguo:
                // Opens the licence detail screen for the current id with request code 3, so its
                // return reloads state. Without a user it opens login with no result expected.
                if(Common.user == null){
                    startActivity(new Intent(this, LoginActivity.class));
                }else{
                    Intent intent1 = new Intent(this,XingShiZhengActivity.class);
                    intent1.putExtra("id",id);
                    startActivityForResult(intent1,3);
                }
                break;
            case R.id.udi_submit_drivelicence_bt:     //上传行驶证到服务器
                // With no network, a tap on submit does nothing at all, not even a toast.
                if(NetWorkUtils.isNetworkConnected(UploadDriverImgActivity.this)) {
                    if (Common.user == null) {
                        Intent intent = new Intent(UploadDriverImgActivity.this, LoginActivity.class);
                        intent.putExtra("carid", "10");
                        // Login uses request code 10; its result refetches the car list when a
                        // user is then present.
                        startActivityForResult(intent, 10);
                    } else {
                        // data is the first car from the list, or an empty entity before the list
                        // has loaded. Only a from4s value of exactly "0" blocks the upload.
                        if("0".equals(data.getFrom4s())){
                            Common.toast(UploadDriverImgActivity.this, "服务套餐设备不支持上传行驶证");
                        }else{
                            // Checks run in this order: picture chosen, car id known, plate format
                            // valid, file present. The first failure shows its toast and stops
                            // before postUserDriveLicence.
                            if (isSelectedPic) {
                                if (id == null) {
                                    Common.toast(UploadDriverImgActivity.this, "未检测到您的车辆信息");
                                    return;
                                }
                                if (!isCarNumber(udi_car_number_et.getText().toString())) {
                                    Common.toast(UploadDriverImgActivity.this, "请输入正确车牌号");
                                    return;
                                }
                                if (file == null) {
                                    Common.toast(UploadDriverImgActivity.this, "请先上传行驶证照片");
                                    return;
                                }
                                postUserDriveLicence();
                            } else {
                                Common.toast(UploadDriverImgActivity.this, "请先上传行驶证照片");
                            }
                        }
                    }
                }
                break;
            case R.id.udi_upload_card_tv:
                // Both the capture label and the preview image open the same photo source dialog,
                // or login first when no user is signed in.
                if(Common.user == null){
                    Intent intent = new Intent(UploadDriverImgActivity.this, LoginActivity.class);
                    intent.putExtra("carid","10");
                    startActivityForResult(intent,10);
                }else{
                    dialogChoocePhoto();
                }
                break;
            case R.id.udi_upload_img:
                if(Common.user == null){
                    Intent intent = new Intent(UploadDriverImgActivity.this, LoginActivity.class);
                    intent.putExtra("carid","10");
                    startActivityForResult(intent,10);
                }else{
                    dialogChoocePhoto();
                }
                break;
            case R.id.xuanzhecheliang:           //选择车量修改车牌号码
                // With no user or no car id the chooser disables itself. Later taps are then
                // ignored until inintLogon or a 201 reply enables it again.
                if(Common.user ==null){
                    xuanzhecheliang.setEnabled(false);
                }else{
                    if(id == null){
                        xuanzhecheliang.setEnabled(false);
                    }else{
                        Intent intent = new Intent(this, UploadDriverImgBaseActivity.class);
                        // The plate passed on is carno when non-empty, otherwise the last server
                        // plate, which is null before any record has loaded.
                        String carno_f = gridTagsl == null ? null : gridTagsl.getCar_card_no();
                        intent.putExtra("type",type);
                        intent.putExtra("id",id);
                        intent.putExtra("postion",postion);
                        if("".equals(carno)||carno == null){
                            intent.putExtra("carno",carno_f);
                        }else{
                            intent.putExtra("carno",carno);
                        }
                        intent.putExtra("carnosFrame",carnosFrame);
                        // Shares request code 3 with the detail screen, so both return through the
                        // same reload path in onActivityResult.
                        startActivityForResult(intent,3);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatch uses requestCode alone; resultCode is checked only for the camera.
        switch (requestCode) {
            case PICK_PHOTO:
                if (data != null) {
                    Uri uri = data.getData();
                    try {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // The gallery URI is queried for its file path column. managedQuery ties
                        // the cursor to this activity, and it is closed by hand only below API 14.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            actualimagecursor.moveToFirst();
                            int actual_image_column_index = actualimagecursor.getColumnIndex(proj[0]);
                            String picturePath = actualimagecursor.getString(actual_image_column_index);
                            if (picturePath != null) {
                                xianshi_cemcer.setVisibility(View.GONE);
                                tv_stautas.setVisibility(View.GONE);
                            }
                            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                                actualimagecursor.close();
                            }
                            // file is cleared before the picture flag is set. A null path makes
                            // new File throw, and the catch leaves file null, so submit stops at
                            // its file check even though a picture counts as selected.
                            if (file != null) file = null;
                            isSelectedPic = true;
                            file = new File(picturePath);
                            Bitmap bitmapWithGallery = BitmapUtils.getScaleBitmap(this, picturePath);
                            udi_upload_img.setImageBitmap(bitmapWithGallery);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case TAKE_PHOTO:
                // EXTRA_OUTPUT made the camera write the full image to fileUri, so the photo is
                // read back from PATH and scaled to the preview. A cancelled shot changes nothing.
                if (resultCode == RESULT_OK) {
                    isSelectedPic = true;
                    image = getBitmapFromUrl(PATH, udi_upload_img);
                    if (image != null) Log.d("--image-",""+image.getByteCount());
                    udi_upload_img.setImageBitmap(image);
                    // file is pointed at the camera output only after a successful shot, so a
                    // cancelled capture keeps the previous selection.
                    file = fileUri;
                    xianshi_cemcer.setVisibility(View.GONE);
                    tv_stautas.setVisibility(View.GONE);
                }
                break;
            case 3:
                try {
                    // A null result intent throws on this first read, and the catch leaves every
                    // field unchanged.
                    id = data.getStringExtra("id");
                    String audit = data.getStringExtra("audit");
                    carnosFrame = data.getStringExtra("framee");
                    carno = data.getStringExtra("car_no");
                    car_type = data.getStringExtra("car_type");
                    car_name = data.getStringExtra("pinpa_name");
                    status = data.getStringExtra("status_audit");
                    postion = data.getStringExtra("postion");
                    car_order_id = data.getStringExtra("order_id");

                    // An empty returned plate also clears the plate field and reloads the preview
                    // from the current file.
                    if("".equals(carno)){
                        udi_car_number_et.setText("");
                        Glide.clear(udi_upload_img);//清理缓存
                        Glide.with(getApplicationContext()).load(file).into(udi_upload_img);
                    }

                    // Any return here discards the typed plate and the picture flag, so a new
                    // photo must be chosen before submitting.
                    udi_car_number_et.getText().clear();
                    isSelectedPic = false;
                    if(file != null){
                        Glide.clear(udi_upload_img);//清理缓存
                        xianshi_cemcer.setVisibility(View.VISIBLE);
                        tv_stautas.setVisibility(View.VISIBLE);
                    }
                    // Audit "2" reopens the upload frame at once. inintdata then loads the record
                    // for the returned id and redraws the screen.
                    if("2".equals(audit)){
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                    }
                    inintdata(id);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 10:
                // Return from login: the car list is fetched only when Common.user is now set.
                if(Common.user !=null){
                    getUserCarInfo1(1);//获取头部信息
                }
                break;
        }
    }

    //回调根据路径删除图片
    @Override
    public boolean deleteFile(String filePath) {
        // Replaces Context.deleteFile, which deletes by name inside the app's private files
        // folder, with a delete by full path. A directory or a missing path returns false without
        // deleting anything.
        File file = new File(filePath);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back finishes with result code 22 and an empty intent. Other keys fall through
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(22, mIntent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Inserts the current upload file into the media store under fileName, then broadcasts a scan
     * request for its file URI. file must be non-null, or both steps throw.
     */
    private void scanPhotos() {                                                                          //将拍照的图片添加到系统数据库里
        // 第一个参数为ContentResolver，第二个参数为照片文件路径，第三个参数为图片名称，第四个参数为图片描述。
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));// 较新的 Android 版本禁止向APP以外的地方传递 file:// uri，
                                                              // 会抛出 android.os.FileUriExposedException，
                                                              // 如果需要传递，就需要声明FileProvider 。
        intent.setData(uri);
        sendBroadcast(intent);
    }

    private void dialogChoocePhoto() {
        // The dialog is built once and then reused; later calls only show it again.
        if (dlog_choosephoto == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.view_chooce_photo_dialog, null);
            Button take_bt = (Button) v.findViewById(R.id.chooce_photo_take);
            Button pick_bt = (Button) v.findViewById(R.id.chooce_photo_pick);
            Button cancel = (Button) v.findViewById(R.id.chooce_photo_cancel);
            // Cancel just hides the dialog. Take and pick dismiss it before leaving for the camera
            // or the gallery.
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.cancel();
                }
            });
            take_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dlog_choosephoto.dismiss();
                    initPermissionForCamera();  //初始化相机操作
                }

            });
            pick_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    // The gallery's answer comes back in onActivityResult under PICK_PHOTO.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_PHOTO);
                }

            });
            AlertDialog.Builder builder = new AlertDialog.Builder(UploadDriverImgActivity.this);
            dlog_choosephoto = builder.create();
            Window window = dlog_choosephoto.getWindow();
            // show comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace content set earlier. The gravity then pins the
            // sheet to the bottom of the screen.
            dlog_choosephoto.show();
            window.setContentView(v);
            dlog_choosephoto.setCanceledOnTouchOutside(false);  //点击Dialog外部区域不关闭Dialog
            window.setGravity(Gravity.BOTTOM);
        } else {
            dlog_choosephoto.show();
        }
    }

    /**
     * 1、先判断是否配置了权限 2、如果没有配置先询问用户配置 3、如果配置则打开相机
     */
    private void initPermissionForCamera() {
        //查询是否有相机权限
        int cameraPermission =
                ActivityCompat.checkSelfPermission(UploadDriverImgActivity.this, Manifest.permission.CAMERA);
        // The camera opens only if camera and storage-read permissions are both already granted.
        // Otherwise both requests below are issued.
        if (cameraPermission == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission
                        .READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            //有这个权限直接就执行打开相机操作
            go2takePhoto();
        } else {
            //没有权限就进行提示获取
            ActivityCompat.requestPermissions(UploadDriverImgActivity.this, new
                    String[]{Manifest
                    .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE}, CAMEAR_REQUEST_CODE_PERMISSION);

            // This second request also asks for write access, under code 0x01, a code
            // onRequestPermissionsResult does not handle.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                    .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
                    .permission.WRITE_EXTERNAL_STORAGE}, 0x01);
        }
    }

    /**
     * 打开相机
     */
    private void go2takePhoto() {
        // External storage must be mounted because the camera writes to a fixed file there.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //判断存储卡是否可用，存储照片文件
            imageUriNew = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= 24) {
                imageUriNew = FileProvider.getUriForFile(UploadDriverImgActivity.this, "com.muheda.fileprovider", fileUri);
            }
            Intent intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Grants the receiving camera app read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            //照相机有自己默认的存储路径，拍摄的照片将返回一个缩略图。如果想访问原始图片，
            //可以通过dat extra能够得到原始图片位置。即，如果指定了目标uri，data就没有数据，
            //如果没有指定uri，则data就返回有数据！

            intent.putExtra("camerasensortype", 2);
            intent.putExtra("autofocus", true);
            intent.putExtra("orientation", 0);
            intent.putExtra("fullScreen", false);
            // 表示不显示操作图标等UI
            intent.putExtra("showActionIcons", false);

            // With EXTRA_OUTPUT set, the full image goes to fileUri and the TAKE_PHOTO branch
            // reads it back from PATH.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            if (UploadDriverImgActivity.this != null)
                Common.toast(UploadDriverImgActivity.this, "没有SD卡");
        }
    }

    /**
     * 处理权限申请的回调
     * @param requestCode  请求码
     * @param permissions  权限字符数组
     * @param grantResults   申请结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty result array, as when the request is interrupted, is ignored.
        if (grantResults.length == 0) {
            return;
        }
        switch (requestCode) {
            case CAMEAR_REQUEST_CODE_PERMISSION:
                //拍照权限申请返回
                switch (grantResults[0]) {
                    case PackageManager.PERMISSION_GRANTED:
                        //表示有权限
                        go2takePhoto();
                        break;
                    case PackageManager.PERMISSION_DENIED:
                        //用户点击禁止
                        boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(UploadDriverImgActivity.this, Manifest.permission.CAMERA);
                        //如果返回true则表示是用户拒绝但允许再次提示询问
                        if (isSecondRequest) {
                            ActivityCompat.requestPermissions(UploadDriverImgActivity.this, new String[]{Manifest.permission.CAMERA}, CAMEAR_REQUEST_CODE_PERMISSION);
                        } else {
                            //提示权限被禁用，请在权限管理修改
                            Toast.makeText(UploadDriverImgActivity.this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * 上传行驶证到服务器
     */
    private void postUserDriveLicence() {
        // The button stays disabled and relabelled while the request runs; onSuccess and onError
        // both restore it.
        udi_submit_drivelicence_bt.setEnabled(false);
        udi_submit_drivelicence_bt.setText("上传中");
        // The plate sent is the trimmed field text. orderNo is the order id from the server
        // record, the intent or a code 3 result.
        ocarCarNo = udi_car_number_et.getText().toString().trim(); //车牌号码
        String uuid = Common.user.getUuid();
        RequestParams params = new RequestParams(Url2);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("orderNo",car_order_id);
        params.addBodyParameter("carCardNo", ocarCarNo);
        params.addBodyParameter("file", file);
        // The request is sent only when file is set, and onClick already stops on a null file
        // before calling this.
        if (file != null) {
            HttpUtil.send(UploadDriverImgActivity.this, params, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                    try {
                        JSONObject json = new JSONObject(result);
                        final String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");
                        String code = Common.getJsonValue(json, "code");
                        // Success needs both code 200 and success "true"; any other combination
                        // only shows the server message.
                        if ("200".equals(code)) {
                            if ("true".equals(success)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UploadDriverImgActivity.this);
                                builder.setMessage(message);
                                builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming the dialog reloads the licence state for the
                                        // current id, so the screen reflects the new audit code.
                                        inintdata(id);
                                    }
                                });
                                Dialog dialog = builder.create();
                                dialog.show();
                            } else {
                                Common.toast(UploadDriverImgActivity.this, message);
                            }
                        } else {
                            Common.toast(UploadDriverImgActivity.this, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Every error is reported as a connection timeout and the button is restored.
                    Common.toast(UploadDriverImgActivity.this, "连接超时");
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                }
                @Override
                public void onCancelled(CancelledException cex) {
                }
                @Override
                public void onFinished() {
                }
            });
        }
    }

    /**
     * mInfo holds the last car list reply, listData collects entries page by page, and data is the
     * first car of page 1.
     */
    private UserCarInfo mInfo = new UserCarInfo();
    private List<UserCarInfo.UserCarInfoEntity> listData = new ArrayList<>();
    private UserCarInfo.UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();

    /**
     * GET of the user's car orders, page pageNo of size 10; pageNo 1 appends &pageNo=1&pageSize=10
     * after the uuid. Common.user must be non-null, since its uuid builds the URL.
     */
    private void getUserCarInfo1(final int pageNo) {
        Common.showLoaddingWithoutThread(UploadDriverImgActivity.this);
        String Url1 = new String(Constant.carUrl5 + "/app/getCarOrderInfo.html?uuid=" + Common.user.getUuid());
        RequestParams mRequestParams = new RequestParams(Url1 +
                "&pageNo=" + pageNo + "&pageSize=" + 10);
        HttpUtil.sendGet(UploadDriverImgActivity.this, mRequestParams, new Callback.CommonCallback<String>()
        {
            @Override
            public void onSuccess(String result) {
                Common.dismissLoadding();
                Gson gson = new Gson();
                mInfo = gson.fromJson(result, UserCarInfo.class);
                if ("200".equals(mInfo.getCode())) {
                    if (mInfo.data.size() == 0){
                        // A code 200 reply with an empty list still loads the licence state, using
                        // the id from the intent.
                        inintdata(id);
                    }else{
                        if ("true".equals(mInfo.getSuccess())) {
                            if (mInfo.data.size() > 0) {
                                // Page 1 resets listData and binds the first car. Both callers
                                // here pass 1, so the later-page branch using adapter and lv is
                                // never reached from this class.
                                if (pageNo == 1) {
                                    listData.clear();
                                    data = mInfo.data.get(0);
                                    bindUIdata(data);
                                    listData.addAll(mInfo.data);
                                } else {
                                    listData.addAll(mInfo.data);
                                    adapter.notifyDataSetChanged();
                                    lv.onLoadMoreComplete();
                                }
                            } else if (listData.size() > 0) {
                                lv.onLoadMoreComplete();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The loading dialog is dismissed only if still showing, and lv is checked for
                // null first.
                if (Common.isShow()) {
                    Common.dismissLoadding();
                }
                if (lv != null) {
                    lv.onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(CancelledException cex)
            {
            }


            @Override
            public void onFinished()
            {
            }


        });
    }


    private HomepageChooseCarAdapter adapter;
   private void bindUIdata(UserCarInfo.UserCarInfoEntity date) {
       // A car with a non-null plate becomes the current car: listeners are reapplied, its id
       // replaces the intent id, and its licence state is loaded. A null plate leaves everything
       // as it was.
       if (date.getCar_card_no() != null) {
           init();
           id = date.getId();
           inintdata(id);
       }
   }


    private Bitmap getBitmapFromUrl(String url, ImageView imageView) {
        // Decodes a file at roughly the preview's size. The targets are two thirds of the view's
        // size, or 300 by 100 with no view; a 450 by 300 view gives 300 by 200.
        double width = 300;         //根据图片设置宽度
        double height = 100;  //根据图片设置高度度
        if (imageView != null) {
            width = imageView.getWidth() / 1.5;          //得到宽度
            height = imageView.getHeight() / 1.5;       //得到高度
            Log.d("--width--",""+width);
            Log.d("--height--",""+height);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;  //不加载图片到内存，仅获得图片宽高
        // The first pass reads only the image bounds. An undecodable file leaves them at -1, so
        // the loop below never runs and the second decode returns null.
        BitmapFactory.decodeFile(url, opts);
        int inSample = 1;
        double minSide = Math.min(width, height);
        // The sample size doubles while the short side divided by twice the current size still
        // reaches the target's short side. A 4000 by 3000 photo against 200 gives 8, because
        // 3000/16=187 falls short, and decodes to about 500 by 375. A zero-size view skips the
        // loop.
        while (minSide > 0 && Math.min(opts.outWidth, opts.outHeight) / (inSample * 2) >= minSide) {
            inSample *= 2;
        }
        opts.inSampleSize = inSample;
        opts.inJustDecodeBounds = false;    //图片加载到内存
        Bitmap bitmap = BitmapFactory.decodeFile(url, opts);
        if (bitmap == null) {
            return null;
        }
        int mWidth = bitmap.getWidth();     //原始的图片宽度
        int mHeight = bitmap.getHeight();   //原始图片的高
        Matrix matrix = new Matrix();
        float scaleWidht;
        float scaleHeight;
        // Portrait or square images map target width to width and target height to height, while
        // landscape images swap them. The 500 by 375 example scales by 200/500=0.4 and
        // 300/375=0.8, giving 200 by 300.
        if (mWidth <= mHeight) {
            scaleWidht = (float) (width / mWidth);
            scaleHeight = (float) (height / mHeight);
        } else {
            scaleWidht = (float) (height / mWidth);
            scaleHeight = (float) (width / mHeight);
        }
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, matrix, true);
        bitmap.recycle();
        return newBitmap;
    }


    //显示下载的网络图片
        public Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 1 carries the bitmap fetched by runnable and sets it as the preview's
                // background, behind any image set with setImageBitmap.
                if (msg != null) {
                    switch (msg.what) {
                        case 1:
                            Bitmap bitmap = (Bitmap) msg.obj;
                            Drawable drawable = new BitmapDrawable(bitmap);
                            udi_upload_img.setBackgroundDrawable(drawable);
                            break;
                    }
                }
            }
        };

        /**
         * Image URL read by runnable; it has to be assigned before the runnable runs.
         */
        private String path;                                     //图片地址
        /**
         * Title that scanPhotos gives the media store entry.
         */
        private String fileName = "";                           //文件名字
        /**
         * Does blocking network I/O, which Android refuses on the main thread, so it has to run on
         * a worker thread. It posts message 1 with the bitmap, or with null when the server does
         * not answer 200.
         */
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    Bitmap bm = getImageBitmap();
                    Message msg = new Message();
                    msg.obj = bm;
                    msg.what = 1;
                    handler.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            public Bitmap getImageBitmap() throws IOException {       //获取网络图片
                Bitmap bitmap = null;
                URL url = new URL(path);
                HttpURLConnection con = (HttpURLConnection) url.openConnection();
                // Only connecting is limited, to 4 seconds; no read timeout is set here.
                con.setConnectTimeout(4000);
                con.setRequestMethod("GET");
                if (con.getResponseCode() == 200) {
                    InputStream inputStream = con.getInputStream();
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
                return bitmap;
            }
        };
    }
