/*
 * Lets a logged-in user photograph or pick a vehicle-licence image, enter a plate number and
 * upload both with the car's order number. On start, getUserCarInfo1 loads the user's car orders,
 * and bindUIdata takes the first car's id and calls inintdata. inintdata starts UploacrImgThead1,
 * whose reply comes back through UploadDriverHandler to uploadDriverMessageDispose; that method
 * fills gridTagsl, and inintLogon then sets the views from the audit state. Choosing another car
 * returns through onActivityResult request 3, which replaces the shared car fields and asks for
 * the status again. Submitting relies on the same shared fields (id_2, file, isSelectedPic,
 * car_order_id), so the click handler checks them in order before postUserDriveLicence posts.
 */
package com.example.module_old.contract.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.example.libbase.oldmodule.UploadImgEntity;
import com.example.libbase.oldmodule.UserCarInfo;
import com.example.libbase.oldmodule.UserCarInfo.UserCarInfoEntity;
import com.example.libbase.thirdparty.net.NetWorkUtils;
import com.example.libbase.util.oldutil.BitmapUtils;
import com.example.module_old.R;
import com.example.module_old.adapter.HomepageChooseCarAdapter;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.view.LoadMoreListView;
import com.example.module_old.thread.UploacrImgThead1;
import com.example.muheda.module_basekit.RouteUtils;
import com.example.muheda.module_basekit.old.HttpUtil;
import com.example.muheda.module_basekit.util.Common;
import com.example.muheda.module_basekit.util.Constant;
import com.google.gson.Gson;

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

/**
 * Single activity that holds all state. Callbacks from xUtils requests, the handler and activity
 * results all write the same fields, so their last writer decides what is shown and what is
 * submitted.
 */
public class UploadDriverImgActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UploadDriverImgActivity";
    //上传驾驶证
    String Url2 = Constant.carUrl5 + "/upLoadDriveLicence.html";
    private int index = 0;
    /**
     * Read from the "type" extra with 0 as default and only passed on, unchanged, to
     * UploadDriverImgBaseActivity.
     */
    private int type = 0;
    /**
     * Only assigned here, so inintdata shows its loading dialog on every status request.
     */
    private int code = 1;
    //--权限申请--/
    private static final int CAMEAR_REQUEST_CODE_PERMISSION = 53;
    private TextView udi_choose_car_tv;   //点击选择车辆
    private TextView udi_car_number_name_tv;   //车辆名称
    private TextView udi_upload_card_tv;  //上传车牌照点击
    private Button udi_submit_drivelicence_bt;  //提交驾驶证信息
    private EditText udi_car_number_et;  //车牌号输入新车
    private ImageView udi_upload_img;  //上传驾照图片展示
    private LoadMoreListView lv;
    private HomepageChooseCarAdapter adapter;
    private TextView title_text;
    /**
     * Request codes for onActivityResult; request code 3 (car choice) and 10 (reload car list) are
     * handled there as well.
     */
    public final int PICK_PHOTO = 1;
    public final int TAKE_PHOTO = 2;
    private Bitmap image;
    private Uri imageUriNew;
    private UploacrImgThead1 uploadimg;
    private UploadImgEntity gridTagsl;
    /**
     * Set to true once a gallery or camera image is shown, and reset to false after a car change,
     * so a new photo is needed for each car before submit passes.
     */
    private Boolean isSelectedPic = false;
    private LinearLayout car_xianshi;//出现车牌号
    private TextView tv_car_number;//车牌号
    private TextView tv_pinpai_car;//品牌
    private TextView tv_car_chexing;//车型
    private ImageView xianshi_cemcer;//行驶证
    private TextView tv_stautas;//行驶证状态
    private LinearLayout back_lin;//返回
    private TextView udi_lookstate_tv;//查看状态
    private TextView tv_stauts_shenhe;//审核状态
    private LinearLayout shenhetongguo;//审核通过
    private LinearLayout xuanzhecheliang;//选择车辆查看状态
    /**
     * PATH and fileUri name the same file: the camera writes to fileUri through EXTRA_OUTPUT, and
     * the TAKE_PHOTO result decodes from PATH, so both must keep the same path.
     */
    private String PATH = Environment.getExternalStorageDirectory().getPath() + "/photo.jpg";// 通过Environment拿到根目录
    private File fileUri = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    private Dialog dlog_choosephoto;
    /**
     * The image that gets uploaded: either the path resolved from a gallery pick or fileUri after
     * the camera returns.
     */
    private File file;
    private String path;
    private LinearLayout udi_lookstate_tv_ly;// 审核不通过点击跳转
    /**
     * Comes from the "status_audit" result extra. inintLogon's failed-audit branch only tells null
     * (no car change yet), "1" and any other value apart.
     */
    private String status;
    /**
     * Received from the car-choice result and sent back to it unchanged on the next car choice.
     */
    private String postion;
    /**
     * Created when the field is initialised, so it exists before inintdata hands it to any worker
     * thread.
     */
    private UploadDriverHandler handles = new UploadDriverHandler(this);

    /**
     * Static, with a weak reference, so a queued reply does not keep a finished activity alive.
     * Once the activity is collected, messages are dropped.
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
            if (uploadDriverImgActivity != null)
                uploadDriverImgActivity.uploadDriverMessageDispose(msg);
        }
    }


    /**
     * Handles only message 10126, whose obj is the status JSON text. The loading dialog is
     * dismissed first, so it closes even when parsing fails. Code "201" shows the empty "not
     * uploaded" form and stops. Any other code parses the "data" object into gridTagsl and redraws
     * through inintLogon. A JSONException is logged and leaves the views as they were.
     */
    private void uploadDriverMessageDispose(Message msg) {
        switch (msg.what) {
            case 10126:
                Common.dismissLoadding();
                try {
                    JSONObject data = new JSONObject(msg.obj.toString());
                    // The raw text is parsed a second time to read "code"; the result is kept in
                    // mCodee.
                    mCodee = Common.getJsonValue(new JSONObject(msg.obj.toString()), "code");
                    if ("201".equals(mCodee)) {
                        tv_stauts_shenhe.setText("未上传");
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                        udi_car_number_name_tv.setText("无车辆信息");
                        xuanzhecheliang.setEnabled(true);
                        break;
                    }
                    // getJsonValue returns the nested object as a string, which is parsed again
                    // before Gson maps it to UploadImgEntity.
                    JSONObject data1 = new JSONObject(Common.getJsonValue(data, "data"));
                    Gson gosn = new Gson();
                    gridTagsl = gosn.fromJson(data1.toString(), UploadImgEntity.class);
                    inintLogon();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }

    private String mCodee;
    /**
     * Sent as "orderNo" on upload. It starts from the intent, and is then replaced by each status
     * response and by each car-choice result.
     */
    private String car_order_id;

    // 初始化页面
    private void inintLogon() {

        // Redraws the screen from gridTagsl, which must already be set. The order id from the
        // server overwrites any value from the intent.
        car_order_id = gridTagsl.getOrder_id();

        // Branches on the audit state: "0" not uploaded, "1" under review, "2" failed, "3" passed.
        // Any other value leaves every view unchanged.
        if ("0".equals(gridTagsl.getDrive_licence_audit())) {
            //未上传
            tv_stauts_shenhe.setText("未上传");
            car_xianshi.setVisibility(View.VISIBLE);
            shenhetongguo.setVisibility(View.GONE);
            udi_upload_img.setImageResource(R.mipmap.xuxiankuang);
            xianshi_cemcer.setImageResource(R.mipmap.xiangjia);
            tv_stautas.setText("点击上传行驶证主页保证图片清晰、完整");
            // The name shown is carno, the server's card number when carno is missing, or
            // carnosFrame when carno is empty. The server's frame number then wins whenever the
            // server's card number is empty.
            if (carno == null) {
                udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            } else if ("".equals(carno)) {
                udi_car_number_name_tv.setText("" + carnosFrame);
            } else {
                udi_car_number_name_tv.setText("" + carno);
            }
            if ("".equals(gridTagsl.getCar_card_no())) {
                udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());
            }
            // Allows the car-choice row to be tapped again in case onClick disabled it.
            xuanzhecheliang.setEnabled(true);

        } else if ("1".equals(gridTagsl.getDrive_licence_audit())) {
            //审核中
            car_xianshi.setVisibility(View.GONE);
            // Under review: the upload form is hidden and the summary panel is shown; tapping the
            // panel opens XingShiZhengActivity.
            tv_stauts_shenhe.setText("审核中");
            shenhetongguo.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            if ("".equals(gridTagsl.getCar_card_no())) {
                udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());
            }
            // The summary fields always use the server's values, never the locally chosen carno.
            tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
            tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
            tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());

        } else if ("2".equals(gridTagsl.getDrive_licence_audit())) {
            //审核未通过
            if (status == null) {
                // status is null when no car has been chosen on this screen yet; the server plate
                // is shown then, even when it is empty.
                udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            }
            // A car change that returned status "1" shows the upload form again so the licence can
            // be resubmitted.
            if ("1".equals(status)) {

                car_xianshi.setVisibility(View.VISIBLE);
                shenhetongguo.setVisibility(View.GONE);
                xuanzhecheliang.setEnabled(true);
            } else {
                // Any other status shows the failure summary. The name is only rewritten once a
                // car change has set status.
                tv_stauts_shenhe.setText("审核失败");
                car_xianshi.setVisibility(View.GONE);
                shenhetongguo.setVisibility(View.VISIBLE);
                tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
                tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
                tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());
                // Example: status "0", carno "" and carnosFrame "F1" show "F1"; if the server's
                // card number is also "", its frame number replaces it.
                if (status != null) {

                    if ("".equals(carno)) {
                        udi_car_number_name_tv.setText("" + carnosFrame);

                    } else {

                        udi_car_number_name_tv.setText("" + carno);
                    }
                    if ("".equals(gridTagsl.getCar_card_no())) {
                        udi_car_number_name_tv.setText("" + gridTagsl.getFrame_no());
                    }
                }
            }
        } else if ("3".equals(gridTagsl.getDrive_licence_audit())) {
            //审核通过
            tv_stauts_shenhe.setText("审核成功");
            // Passed: the name and the summary both take the server plate. The local carno is
            // ignored, so no upload form is offered.
            car_xianshi.setVisibility(View.GONE);
            shenhetongguo.setVisibility(View.VISIBLE);
            tv_car_number.setText("车牌号：" + gridTagsl.getCar_card_no());
            udi_car_number_name_tv.setText("" + gridTagsl.getCar_card_no());
            tv_pinpai_car.setText("品牌：" + gridTagsl.getCar_name());
            tv_car_chexing.setText("车型：" + gridTagsl.getCar_type());
        }

    }

    /**
     * Car id. It is required for the status request and for opening the car choice, and a null
     * value blocks submit with a toast.
     */
    private String id_2;
    private String car_name;
    /**
     * Frame number, used as the displayed name when carno is an empty string.
     */
    private String carnosFrame;
    private String car_type;
    /**
     * Plate number from the intent or the car-choice result. null means none was passed; "" means
     * the chosen car has no plate, which switches display to the frame number.
     */
    private String carno;
    String carcardno;
    private String bankcode;

    /**
     * initView must run before init and before any request, because both read the view fields.
     * Extras are read before the first status request, so id_2 and carno are set for it.
     * Logged-out users see the empty state; logged-in users trigger the page-1 car list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_driverimg);
        initView();
        if (getIntent() != null) {
            // Reading extras is wrapped so that a bad extra only logs and leaves the defaults in
            // place.
            try {
                type = getIntent().getIntExtra("type", 0);
                id_2 = getIntent().getStringExtra("id");
                carno = getIntent().getStringExtra("carno");
                car_order_id = getIntent().getStringExtra("car_order_id");
                carnosFrame = getIntent().getStringExtra("carnosFrame");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        init();
        // 获取数据
        if (Common.user == null) {
            shenhetongguo.setVisibility(View.GONE);
            car_xianshi.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setVisibility(View.VISIBLE);
            udi_car_number_name_tv.setText("无车辆信息");

        } else if (Common.user != null) {
            getUserCarInfo1(1);
        }
    }

    // 初始化控件
    private void initView() {
        // Every view field used elsewhere is bound here; a layout without one of these ids leaves
        // that field null.
        xianshi_cemcer = (ImageView) findViewById(R.id.xianshi_cemcer);
        tv_stautas = (TextView) findViewById(R.id.tv_stautas);
        back_lin = (LinearLayout) findViewById(R.id.back_lin);
        title_text = (TextView) findViewById(R.id.title_text);
        udi_choose_car_tv = (TextView) findViewById(R.id.udi_choose_car_tv);
        udi_car_number_name_tv = (TextView) findViewById(R.id.udi_car_number_name_tv);
        udi_upload_card_tv = (TextView) findViewById(R.id.udi_upload_card_tv);
        udi_submit_drivelicence_bt = (Button) findViewById(R.id.udi_submit_drivelicence_bt);
        udi_car_number_et = (EditText) findViewById(R.id.udi_car_number_et);
        udi_upload_img = (ImageView) findViewById(R.id.udi_upload_img);
        car_xianshi = (LinearLayout) findViewById(R.id.car_xianshi);
        tv_car_number = (TextView) findViewById(R.id.tv_car_number);
        tv_stauts_shenhe = (TextView) findViewById(R.id.tv_stauts_shenhe);
        tv_pinpai_car = (TextView) findViewById(R.id.tv_pinpai_car);
        tv_car_chexing = (TextView) findViewById(R.id.tv_car_chexing);
        udi_lookstate_tv = (TextView) findViewById(R.id.udi_lookstate_tv);
        udi_lookstate_tv_ly = (LinearLayout) findViewById(R.id.udi_lookstate_tv_ly);
        xuanzhecheliang = (LinearLayout) findViewById(R.id.xuanzhecheliang);
        shenhetongguo = (LinearLayout) findViewById(R.id.shenhetongguo);
    }


    //请求数据
    private void inintdata(String id) {
        // Without a network it only shows a toast. Otherwise a new UploacrImgThead1 gets the weak
        // handler and the car id, the loading dialog receives the thread, and the reply is
        // delivered to uploadDriverMessageDispose.
        if (NetWorkUtils.isNetworkConnected(this)) {
            uploadimg = new UploacrImgThead1(handles, id);
            if (code == 1) {
                Common.showLoadding(this, uploadimg);
            }
            uploadimg.start();
        } else {
            Common.toast(this, "未检测到可用网络");
        }
    }

    // 初始化
    public void init() {
        // Runs from onCreate and again from bindUIdata. Repeating it just resets the same
        // listeners, re-enables submit and keeps the car text view disabled.
        title_text.setText("上传行驶证");
        back_lin.setVisibility(View.VISIBLE);
        back_lin.setOnClickListener(this);
        udi_choose_car_tv.setOnClickListener(this);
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

    // 判断是否车牌号
    public boolean isCarNumber(String number) {
        // Full-string match: one character in U+4E00–U+9FA5, one uppercase letter, then 5 or 6
        // uppercase letters, digits or underscores. Example: "京A12345" (1+1+5) passes, while
        // "京a12345" fails on the lowercase letter. Null or empty input returns false before the
        // regex runs.
        String carnumRegex = "[\u4E00-\u9FA5]{1}[A-Z]{1}[A-Z_0-9]{5,6}";
        if (TextUtils.isEmpty(number)) return false;
        else return number.matches(carnumRegex);
    }

    /**
     * Dispatches by view id. Submit runs its checks in a fixed order, and each failure shows one
     * toast and stops.
     */
    @Override
    public void onClick(View v) {
        int idd = v.getId();
        if (idd == R.id.udi_submit_drivelicence_bt) {// 提交按钮
            // When offline, tapping submit does nothing, with no toast.
            if (NetWorkUtils.isNetworkConnected(this)) {
                if (Common.user == null) {
                    //点击上传，未登陆跳转到登陆界面
                    RouteUtils.skipLogin();
                } else {
                    // data is the first car from the page-1 list; a from4s value of "0" refuses
                    // upload for that service package.
                    if ("0".equals(data.getFrom4s())) {
                        Common.toast(this,"服务套餐设备不支持上传行驶证");
                    }else{
                        // Order of checks: a photo is chosen, a car id exists, the plate matches
                        // isCarNumber, and the file is set.
                        if (isSelectedPic) {
                            if (id_2 == null) {
                                Common.toast(this,"未检测到您的车辆信息");
                            } else {
                                if (!isCarNumber(udi_car_number_et.getText().toString())) {
                                    Common.toast(this,"请输入正确车牌号");
                                } else if (file == null) {
                                    Common.toast(this,"请先上传行驶证照片");
                                } else {
                                    postUserDriveLicence();
                                }
                            }
                        } else {
                            Common.toast(this,"请先上传行驶证照片");
                        }
                    }

                }
            }
        } else if (idd == R.id.udi_upload_card_tv || idd == R.id.udi_upload_img) {//车牌照上传照片
            if (Common.user == null) {
                RouteUtils.skipLogin();
            } else {
                dialogChoocePhoto();
            }
        } else if (idd == R.id.udi_choose_car_tv) {// 选择车辆
        } else if (idd == R.id.back_lin) {
            // The title-bar back returns RESULT_OK, while the hardware back key returns 22 (see
            // onKeyDown).
            setResult(Activity.RESULT_OK);
            finish();
        } else if (idd == R.id.xuanzhecheliang) {
            // Without a user or a car id the row disables itself, so further taps are ignored
            // until inintLogon enables it again.
            if (Common.user == null) {
                xuanzhecheliang.setEnabled(false);
            } else if (id_2 == null) {
                xuanzhecheliang.setEnabled(false);
            } else {
                Intent intent = new Intent(UploadDriverImgActivity.this, UploadDriverImgBaseActivity.class);
                // gridTagsl stays null until the status request from inintdata has succeeded.
                String carno_f = gridTagsl != null ? gridTagsl.getCar_card_no() : null;
                intent.putExtra("type", type);
                intent.putExtra("id", id_2);
                intent.putExtra("postion", postion);


                if (!"".equals(carno) && carno != null) {
                    intent.putExtra("carno", carno);
                } else {
                    intent.putExtra("carno", carno_f);
                }
                intent.putExtra("carnosFrame", carnosFrame);
                // Request code 3; the chosen car comes back in onActivityResult.
                startActivityForResult(intent, 3);
            }
        } else if (idd == R.id.shenhetongguo) {
            if (Common.user == null) {
                RouteUtils.skipLogin();
            } else {
                Intent intent = new Intent(UploadDriverImgActivity.this, XingShiZhengActivity.class);
                intent.putExtra("id", id_2);
                startActivityForResult(intent, 3);
            }

        }
    }

    // 访问相册，相机结果处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picks by request code. Gallery and camera results fill file and the preview, 3 applies a
        // car change, and 10 reloads the car list.
        switch (requestCode) {
            // 从相册中选择
            case PICK_PHOTO:
                if (data != null) {
                    try {
                        Uri uri = data.getData();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        // Resolves the picked content URI to a filesystem path through the
                        // MediaStore DATA column of the first row.
                        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
                        if (actualimagecursor != null) {
                            actualimagecursor.moveToFirst();
                            int actual_image_column_index = actualimagecursor
                                    .getColumnIndex(proj[0]);
                            String img_path = actualimagecursor
                                    .getString(actual_image_column_index);
                            if (img_path != null) {
                                xianshi_cemcer.setVisibility(View.GONE);
                                tv_stautas.setVisibility(View.GONE);
                            }
                            // The cursor is closed by hand only below API level 14; on newer
                            // levels it is left to the activity's managed-cursor handling.
                            if (Integer.parseInt(Build.VERSION.SDK) < 14) {
                                actualimagecursor.close();
                            }
                            if (file != null) {
                                file = null;
                            }
                            isSelectedPic = true;
                            // A null path makes the File constructor throw a NullPointerException,
                            // which the catch below logs.
                            file = new File(img_path);
                            Bitmap bitmapWithGallery = BitmapUtils
                                    .getScaleBitmap(this, img_path);
                            udi_upload_img.setImageBitmap(bitmapWithGallery);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // 拍照返回
            case TAKE_PHOTO:
                // Only RESULT_OK is handled, so a cancelled camera keeps the previous image and
                // flags.
                if (resultCode == Activity.RESULT_OK) {
                    // Decodes the photo the camera wrote to PATH, scaled to the preview; null
                    // means nothing could be decoded.
                    image = getBitmapFromUrl(PATH, udi_upload_img);
                    if (image == null) {
                        break;
                    }
                    isSelectedPic = true;
                    Log.d("--image-", "" + image.getByteCount());
                    udi_upload_img.setImageBitmap(image);
                    // Uses fileUri, the same file as PATH, for upload.
                    file = fileUri;

                    xianshi_cemcer.setVisibility(View.GONE);
                    tv_stautas.setVisibility(View.GONE);
                }
                break;
            // Result of either child started with code 3. If no Intent came back, the first
            // getStringExtra throws and the catch leaves every field as it was.
            case 3:
                try {

                    id_2 = data.getStringExtra("id");
                    String audit = data.getStringExtra("audit");
                    carnosFrame = data.getStringExtra("framee");
                    carno = data.getStringExtra("car_no");
                    car_type = data.getStringExtra("car_type");
                    car_name = data.getStringExtra("pinpa_name");
                    status = data.getStringExtra("status_audit");
                    postion = data.getStringExtra("postion");
                    car_order_id = data.getStringExtra("order_id");


                    // A car without a plate clears the plate text and reloads the current file
                    // into the preview.
                    if ("".equals(carno)) {
                        udi_car_number_et.setText("");
                        Glide.clear(udi_upload_img);
                        Glide.with(getApplicationContext()).load(file).into(udi_upload_img);
                    }
                    // The plate input is cleared and isSelectedPic is reset for every car change,
                    // so submit asks for a new photo.
                    udi_car_number_et.getText().clear();

                    isSelectedPic= false;

                    // If a file was chosen, the preview is cleared again (this undoes the load
                    // above) and the upload hint views come back.
                    if (file != null) {
                        Glide.clear(udi_upload_img);

                        xianshi_cemcer.setVisibility(View.VISIBLE);
                        tv_stautas.setVisibility(View.VISIBLE);
                    }

                    // Audit "2" from the child shows the upload form right away, before the status
                    // reply arrives.
                    if ("2".equals(audit)) {
                        car_xianshi.setVisibility(View.VISIBLE);
                        shenhetongguo.setVisibility(View.GONE);
                    }
                    // Requests the status for the new car; the reply redraws through inintLogon.
                    inintdata(id_2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 10:
                // Request 10 reloads page 1 of the car list, but only for a logged-in user.
                if (Common.user != null) {
                    getUserCarInfo1(1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Treats the argument as a full path rather than a name in private storage. It returns false
     * unless the path is an existing regular file.
     */
    @Override
    public boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }

        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with result 22 and an empty Intent; returning false stops further handling
        // of the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent mIntent = new Intent();
            setResult(22, mIntent);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Title passed to MediaStore by scanPhotos; it stays "" here.
     */
    private String fileName = "";

    // 保存相册
    @SuppressWarnings("unused")
    private void scanPhotos() {
        // Copies file into the MediaStore gallery, then broadcasts a media scan for the same path.
        // file must be non-null, otherwise getAbsolutePath throws.
        try {
            MediaStore.Images.Media.insertImage(getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(file.getAbsolutePath()));
        intent.setData(uri);
        sendBroadcast(intent);
    }

    // 图片处理
    private void dialogChoocePhoto() {
        // The dialog is built once and reused on later taps, keeping the same listeners.
        if (dlog_choosephoto == null) {
            View v = LayoutInflater.from(UploadDriverImgActivity.this).inflate(
                    R.layout.view_chooce_photo_dialog, null);
            Button take_bt = (Button) v.findViewById(R.id.chooce_photo_take);
            Button pick_bt = (Button) v.findViewById(R.id.chooce_photo_pick);
            Button cancel = (Button) v.findViewById(R.id.chooce_photo_cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.cancel();
                }
            });
            // The dialog is dismissed before the permission check, so a system permission prompt
            // is not stacked under it.
            take_bt.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    // 拍照
                    initPermissionForCamera();
                }
            });
            pick_bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dlog_choosephoto.dismiss();
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, PICK_PHOTO);
                }
            });
            AlertDialog.Builder builder = new AlertDialog.Builder(UploadDriverImgActivity.this);
            dlog_choosephoto = builder.create();
            Window window = dlog_choosephoto.getWindow();
            // The window content is replaced after show(), because the AlertDialog installs its
            // own layout on show and would otherwise cover v.
            dlog_choosephoto.show();
            window.setContentView(v);
            dlog_choosephoto.setCanceledOnTouchOutside(false);
            window.setGravity(Gravity.BOTTOM);
        } else {
            dlog_choosephoto.show();
        }
    }

    /**
     * 动态申请拍照权限
     */
    private void initPermissionForCamera() {
        // Opens the camera only when both CAMERA and READ_EXTERNAL_STORAGE are granted. Otherwise
        // it sends two requests: code 53, which onRequestPermissionsResult handles, and code 1
        // with write access added, which nothing here reacts to.
        String[] permission = {
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        int flag = ActivityCompat.checkSelfPermission(UploadDriverImgActivity.this, permission[0]);
        if (flag == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(UploadDriverImgActivity.this, permission[1]) == PackageManager.PERMISSION_GRANTED) {
            go2takePhoto();
        } else {
            // 没有授权，申请授权
            ActivityCompat.requestPermissions(UploadDriverImgActivity.this, permission, CAMEAR_REQUEST_CODE_PERMISSION);
            String permission1[] = {
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
            ActivityCompat.requestPermissions(UploadDriverImgActivity.this, permission1, 1);
        }
    }

    /**
     * 拍照
     */
    private void go2takePhoto() {
        // Needs mounted external storage, otherwise a toast. From API 24 (N) the output file is
        // shared as a FileProvider content URI with read permission granted, and the photo comes
        // back as TAKE_PHOTO.
        Intent intent;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            imageUriNew = Uri.fromFile(fileUri);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //对目标应用临时授权该Uri所代表的文件
                imageUriNew = FileProvider.getUriForFile(UploadDriverImgActivity.this, "com.muheda.fileprovider", fileUri);
            }
            // 启动相机程序
            intent = new Intent();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //特殊类型的Inetent方法（Activity跳转，目标App要读取该Intent的内容时）
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
            // Extra hints passed to the camera app alongside EXTRA_OUTPUT; the capture depends
            // only on EXTRA_OUTPUT.
            intent.putExtra("camerasensortype", 2);
            intent.putExtra("autofocus", true); // 自动对焦
            intent.putExtra("orientation", 0);
            intent.putExtra("fullScreen", false);
            intent.putExtra("showActionIcons", false);
            // 指定Uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriNew);
            startActivityForResult(intent, TAKE_PHOTO);
        } else {
            if (this != null) {
                Common.toast(this,"没有SD卡");
            }
        }
    }

    //权限回调处理

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The switch is on the first result, CAMERA; the camera opens only if storage read is
        // also granted. Denial asks again while the system still allows it; after "don't ask
        // again" it only shows a toast.
        if (grantResults.length != 0 && CAMEAR_REQUEST_CODE_PERMISSION == requestCode) {
            switch (grantResults[0]) {//根据返回的权限值
                case PackageManager.PERMISSION_GRANTED:
                    if (ContextCompat.checkSelfPermission(UploadDriverImgActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        go2takePhoto();
                    }
                    break;
                case PackageManager.PERMISSION_DENIED:
                    boolean isSecondRequest = ActivityCompat.shouldShowRequestPermissionRationale(UploadDriverImgActivity.this, Manifest.permission.CAMERA); // 是否显示true-弹出授权窗口 false-不再询问提示
                    if (isSecondRequest) {
                        ActivityCompat.requestPermissions(UploadDriverImgActivity.this, new String[]{Manifest.permission.CAMERA}, CAMEAR_REQUEST_CODE_PERMISSION);
                    } else {
                        Toast.makeText(UploadDriverImgActivity.this, "拍照权限被禁用，请在权限管理修改", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    // 上传行驶证
    private void postUserDriveLicence() {
        // The button is disabled and relabelled until a callback restores it, which blocks double
        // submits. The body carries uuid, orderNo, the trimmed plate and the image file as
        // multipart.
        udi_submit_drivelicence_bt.setEnabled(false);
        udi_submit_drivelicence_bt.setText("上传中");
        ocarCarNo = udi_car_number_et.getText().toString().trim();
        String uuid = Common.user.getUuid();
        RequestParams params = new RequestParams(Url2);
        params.addBodyParameter("uuid", uuid);
        params.addBodyParameter("orderNo", car_order_id);
        params.addBodyParameter("carCardNo", ocarCarNo);
        params.addBodyParameter("file", file);
        // onClick only calls this with file set. If file were null, nothing would be sent and the
        // button would stay disabled.
        if (file != null) {
            HttpUtil.send(UploadDriverImgActivity.this, params, new Callback.CommonCallback<String>() {

                @Override
                public void onSuccess(String result) {
                    // The button is re-enabled before parsing, so a malformed reply still leaves
                    // it usable.
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                    try {
                        JSONObject json = new JSONObject(result);
                        String success = Common.getJsonValue(json, "success");
                        String message = Common.getJsonValue(json, "message");
                        String code = Common.getJsonValue(json, "code");

                        // Success needs code "200" and success "true". The dialog's button then
                        // refreshes the status through inintdata; every other reply only shows the
                        // server message.
                        if ("200".equals(code)) {
                            if ("true".equals(success)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(
                                        UploadDriverImgActivity.this);
                                builder.setMessage(message)
                                        .setNegativeButton("确定",
                                                new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface arg0, int arg1) {

                                                        inintdata(id_2);
                                                    }
                                                });
                                Dialog dialog = builder.create();
                                dialog.show();
                            } else {
                                Common.toast(UploadDriverImgActivity.this,message);
                            }
                        } else {
                            Common.toast(UploadDriverImgActivity.this,message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // Every transport error shows the same timeout toast and restores the button.
                    Common.toast(UploadDriverImgActivity.this,"连接超时");
                    udi_submit_drivelicence_bt.setEnabled(true);
                    udi_submit_drivelicence_bt.setText("上传行驶证");
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    /**
     * mInfo holds the last parsed car-list reply, and listData accumulates entries across pages.
     */
    private UserCarInfo mInfo = new UserCarInfo();
    private List<UserCarInfoEntity> listData = new ArrayList<UserCarInfo.UserCarInfoEntity>();
    String ocarCarNo;

    // 查询车信息(是否有审核通过，审核失败或者审核中待处理的车)
    // pageNo-当前页数， pageSize-每页显示行数
    private void getUserCarInfo1(final int pageNo) {
        // GETs the car orders with uuid, pageNo and a fixed pageSize of 10, e.g. pageNo 1 gives
        // "...getCarOrderInfo.html?uuid=U&pageNo=1&pageSize=10". The loading dialog is dismissed
        // as soon as a reply arrives. Codes other than "200" change nothing.
        Common.showLoaddingWithoutThread(this);
        String Url1 = new String(Constant.carUrl5 + "/app/getCarOrderInfo.html" + "?uuid=" + Common.user.getUuid());
        RequestParams mRequestParams = new RequestParams(Url1 + "&pageNo=" + pageNo + "&pageSize=" + 10);
        HttpUtil.sendGet(this, mRequestParams, new Callback.CommonCallback<String>() {
            // 请求结果
            @Override
            public void onSuccess(String result) {
                Common.dismissLoadding();

                mInfo = new Gson().fromJson(result, UserCarInfo.class);
                if ("200".equals(mInfo.getCode())) {
                    if (mInfo.data.size() != 0) {
                        if ("true".equals(mInfo.getSuccess())) {
                            if (mInfo.data.size() > 0) {
                                // Page 1 clears the list, keeps the first car in data and binds
                                // it. Later pages append and notify the list view.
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
                    } else {
                        //请求数据
                        inintdata(id_2);
                    }
                }
            }

            // 网络请求错误
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the dialog is closed only if it is still showing, and any list view
                // stops its load-more indicator.
                if (Common.isShow()) {
                    Common.dismissLoadding();
                }
                if (lv != null) {
                    lv.onLoadMoreComplete();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            // 请求结束
            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Starts as an empty entity so that submit can read getFrom4s before any list reply; page 1
     * replaces it with the first car.
     */
    private UserCarInfoEntity data = new UserCarInfo.UserCarInfoEntity();

    // 绑定车UI数据
    private void bindUIdata(UserCarInfoEntity date) {
        // Only a car with a non-null plate is bound: it resets the listeners, takes that car's id
        // and requests its status. Otherwise the screen is left as it is.
        if (date.getCar_card_no() != null) {
            init();
            id_2 = date.getId();
            inintdata(id_2);
        }
    }

    // 根据url获取照片
    @SuppressWarnings("deprecation")
    private Bitmap getBitmapFromUrl(String url, ImageView imageView) {
        double width = 300;
        double height = 100;
        if (imageView != null) {
            width = imageView.getWidth() / 1.5;
            height = imageView.getHeight() / 1.5;
            Log.d("--width--", "" + width);
            Log.d("--height--", "" + height);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(url);
        options.inJustDecodeBounds = false;
        // A file that cannot be decoded returns null, which the TAKE_PHOTO branch treats as
        // nothing taken.
        if (bitmap == null) {
            return null;
        }
        int mWidth = bitmap.getWidth();
        int mHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidght;
        float scaleHeight;
        if (mWidth <= mHeight) {
            scaleWidght = (float) (width / mWidth);
            scaleHeight = (float) (height / mHeight);
        } else {
            scaleWidght = (float) (height / mWidth);
            scaleHeight = (float) (width / mHeight);
        }
        matrix.postScale(scaleWidght, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHeight, matrix,
                true);
        bitmap.recycle();
        return newBitmap;
    }

    //根据url得到图片
    Runnable runnable = new Runnable() {
        // Downloads the image at path with a GET and a 4-second connect timeout, and posts it to
        // handler as message 1. A non-200 reply posts a null bitmap, and an IOException posts
        // nothing.
        @Override
        public void run() {
            Bitmap bitmap;
            try {
                bitmap = getImageBitmap();
                Message msg = new Message();
                msg.obj = bitmap;
                msg.what = 1;
                handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public Bitmap getImageBitmap() throws IOException {
            URL url = new URL(path);//获取连接
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setConnectTimeout(4000);//设置超时时间
            con.setRequestMethod("GET");
            Bitmap bitmap = null;
            if (con.getResponseCode() == 200) {
                InputStream inputStream = con.getInputStream();//获取输入流
                bitmap = BitmapFactory.decodeStream(inputStream);//根据输入流来获取Bitmap
            }
            return bitmap;
        }
    };
    // 获取图片，放到imageView里面
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 1:
                        Bitmap bitmap = (Bitmap) msg.obj;
                        Drawable d = new BitmapDrawable(bitmap);
                        udi_upload_img.setBackgroundDrawable(d);//设置成背景
                        break;
                }
            }
        }
    };

}
