/*
 * Drives a live-view screen for a Wi-Fi camera device through an RmtApImpl client: it verifies the
 * device, asks for a live stream address, starts playback, and draws each received frame onto a
 * SurfaceView. It also offers photo, record, frame pause/resume, file browsing and calibration
 * actions. Start-up runs as a chain: onResume queues startSearchDevice, which calls
 * verificationDv; the reply in onOk or onError either requests the live URL or schedules retries,
 * and the CARLIVE reply calls startPlay, after which onConnected and onPreviewFrame arrive. Device
 * callbacks only set flags and post messages to RecvHandler, which applies every visibility change
 * on the main looper. A separate one-second thread feeds an elapsed-time label that stops while
 * paused.
 */
package com.obvetix.oldmuheda.mvp.contract.intelligentContract.view.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;
import engineer.jsp.ap.RmtApFactory;
import engineer.jsp.ap.RmtApImpl;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.preference.ParamPreference;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//智能安全设备
public class DeviceIDASActivity extends Activity implements ControlFileListener, WiFiLiveRecvListener {

    private String TAG = DeviceIDASActivity.class.getSimpleName();


    /**
     * Frame size from the verification reply; changeSurfaceSize derives the aspect ratio from it
     * and also passes it to setFixedSize as the surface buffer resolution.
     */
    private int mVideoWidth;
    private int mVideoHeight;

    /**
     * showOrHide toggles the portrait bar in either orientation but the landscape bar only in
     * landscape; updateScreen hides whichever bar does not match the new orientation.
     */
    private View mBottomView_lan;
    private View mBottomView_por;
    private View rmt_click_surfaceview;
    private ImageView rmt_wifi_live_por_full;
    private ImageView live_video_bar_take_picture;
    private ImageView live_video_bar_record;
    private ImageView file_directory;
    private ImageView rmt_wifi_live_playbtn;
    private ImageView rmt_wifi_live_pic_btn;
    private ImageView rmt_wifi_live_video_btn;
    private LinearLayout rmt_wifi_live_file_btn;
    private ImageView rmt_connected_device_btn;
    @ViewInject(R.id.start_time_iv)
    private ImageView  start_time_iv;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;

    /**
     * Rebuilt in initView on every resume and bound to the main looper; device callbacks route all
     * UI work through it.
     */
    private RecvHandler mHandler;

    /**
     * Obtained from RmtApFactory in initView on every resume and released in onDestroy; every
     * device command goes through it.
     */
    private RmtApImpl mRmtApImpl;
    /**
     * onPreviewFrame drops frames while this is true; onResume clears it.
     */
    private boolean isPause=false;
    /**
     * Set by onConnected and cleared by onDisConnected, onError and reset; the pause, resume and
     * stopPlay paths require it.
     */
    private boolean isPreviewSuccessed = false;
    private View ViewRoot;

    /**
     * what codes handled by RecvHandler; SHOW/HIDE and the connected/disconnected values travel in
     * arg1, not in what.
     */
    private static final int SURFACEVIEW_SHOWORHIDE_CONTROL = 17;
    private static final int PLAYERBTN_SHOWORHIDE_CONTROL = 18;
    private static final int HANDLER_BUFFER_START = 1;
    private static final int HANDLER_BUFFER_END = 2;
    private static final int HANDLER_SURFACE_SIZE = 3;
    private static final int HANDLER_SHOW_MSG = 4;
    private static final int HANDLER_SHOW_FRAME = 5;
    private static final int HANDLER_DISCONNECTED_WEBSOCKET = 6;
    private static final int HANDLER_CONNECTED_WEBSOCKET = 7;
    private static final int PAUSE_END = 8;

    /**
     * arg1 values for SURFACE_THUMB_CONTROL: connected hides the thumbnail overlay, while
     * disconnected calls hideProgress and shows it.
     */
    private static final int SWITCH_WEBSOCKET_CONNECTED = 1;
    private static final int WEBSOCKET_ERROR_DISCONNECTED = 2;
    /**
     * Layout modes for changeSurfaceSize; only the mode held in mCurrentSize is applied.
     */
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    private static final int SURFACE_THUMB_CONTROL = 9;

    /**
     * Nothing here reassigns this, so changeSurfaceSize fits a 16:9 box into the available area.
     */
    private int mCurrentSize = SURFACE_16_9;
    /**
     * Sample aspect ratio numerator and denominator; with both at 1 the video aspect is plain
     * width over height.
     */
    private int mSarDen = 1;
    private int mSarNum = 1;

    /**
     * Set by onOk on a connected reply and cleared by onError and reset; photo, record, file, live
     * URL and calibration actions need it together with a non-empty device IP.
     */
    private boolean isConnecteDeviceSuccessed = false;
    /**
     * arg1 values for the surface and play-button visibility messages.
     */
    private static final int HIDE = 1;
    private static final int SHOW = 2;
    /**
     * Counts verification attempts: it starts at 1, mRunnable adds one per retry, and onError
     * stops retrying once it reaches ReConnectionMaxCount. onOk and reset put it back to 1.
     */
    private int ReConnection2Server = 1;
    private final int ReConnectionMaxCount = 4;

    /**
     * Incremented on each successful photo or recording status callback; starts at -1.
     */
    private int NotificationCount = -1;
    private View rmt_surfaceView_thumb;
    @ViewInject(R.id.time_iv_luzhi)
    private TextView time_iv_luzhi;
    @ViewInject(R.id.jiaiyan)
    private LinearLayout jiaiyan;
    private String drive_recorder;
    private String wife_e;

    /**
     * True while a verification is sent or a retry is scheduled; updateProgress skips posting the
     * disconnected thumbnail while it is set, and reset clears it.
     */
    private boolean isConnectingAp = false;

    /**
     * Posted 2000 ms after a photo or record command to re-enable that action; until then
     * canTakePicture or canRecVideo stays false.
     */
    private static final int CAN_TAKE_PICTURE = 19;
    private static final int CAN_REC_VIDEO = 20;
    private boolean canTakePicture = true;
    private boolean canRecVideo = true;
    @ViewInject(R.id.luzhi_text)
    private TextView luzhi_text;
    @ViewInject(R.id.title_xianshi)
    private RelativeLayout title_xianshi;
    /**
     * UPDATE_CONNECTE_STATUS_TEXTR makes RecvHandler call startSearchDevice;
     * UPDATE_CONNECTE_STATUS_TEXT is posted whenever the connection flag changes.
     */
    private static final int UPDATE_CONNECTE_STATUS_TEXT = 23;
    private static final int UPDATE_CONNECTE_STATUS_TEXTR = 24;
    private static final int msg=0x5005;
    /**
     * what code of the per-second tick that MyThread sends to mHandlers.
     */
    private static final int countTime=0x45;
    @ViewInject(R.id.back_image)
    private ImageView back_image;//返回
    /**
     * While true the elapsed-time counter does not advance. The pause button and a successful
     * pause result set it; the resume and play buttons clear it.
     */
    private boolean pauseAble;


    /**
     * Only inflates the layout and injects annotated views; the rest of setup is in initView,
     * called from onResume, so it runs again every time the screen returns to the foreground.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madevie_activity);

        x.view().inject(this);

    }

    /**
     * Reads the extras, rebuilds the handler and view references, wires every control to the
     * shared listener, gets a device client, registers for its live and control callbacks, and
     * restarts the timer thread. It ends by queuing UPDATE_CONNECTE_STATUS_TEXTR instead of
     * calling startSearchDevice directly, so the search runs only after onResume, including its
     * reset, has returned.
     */
    private void initView() {
        Intent intent=getIntent();
        wife_e=intent.getStringExtra("wife_e");
        drive_recorder=intent.getStringExtra("drive_recorder");
        mHandler = new RecvHandler(getMainLooper());
        ViewRoot = findViewById(R.id.parent);
        mSurfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBX_8888);
        mSurfaceView.getHolder().addCallback(new TimestampSurfaceHolder());
        rmt_click_surfaceview = findViewById(R.id.rmt_click_surfaceview);
        rmt_surfaceView_thumb = findViewById(R.id.rmt_surfaceView_thumb);
        mBottomView_por = findViewById(R.id.rmt_wifi_live_bar_por);
        mBottomView_lan = findViewById(R.id.rmt_wifi_live_bar_lan);
        rmt_wifi_live_por_full = (ImageView) findViewById(R.id.rmt_wifi_live_por_full);
        live_video_bar_take_picture = (ImageView) findViewById(R.id.live_video_bar_take_picture);
        live_video_bar_record = (ImageView) findViewById(R.id.live_video_bar_record);
        file_directory = (ImageView) findViewById(R.id.live_video_bar_file_directory);
        rmt_wifi_live_playbtn = (ImageView) findViewById(R.id.rmt_wifi_live_playbtn);
        rmt_wifi_live_pic_btn = (ImageView) findViewById(R.id.rmt_wifi_live_pic_btn);
        rmt_wifi_live_video_btn = (ImageView) findViewById(R.id.rmt_wifi_live_video_btn);
        rmt_wifi_live_file_btn = (LinearLayout) findViewById(R.id.rmt_wifi_live_file_btn);
        rmt_connected_device_btn = (ImageView) findViewById(R.id.rmt_connected_device_btn);
        rmt_wifi_live_por_full.setOnClickListener(listener);
        live_video_bar_take_picture.setOnClickListener(listener);
        live_video_bar_record.setOnClickListener(listener);
        file_directory.setOnClickListener(listener);
        rmt_click_surfaceview.setOnClickListener(listener);
        rmt_wifi_live_pic_btn.setOnClickListener(listener);
        rmt_wifi_live_video_btn.setOnClickListener(listener);
        rmt_wifi_live_file_btn.setOnClickListener(listener);
        rmt_connected_device_btn.setOnClickListener(listener);
        rmt_wifi_live_playbtn.setOnClickListener(listener);
        start_time_iv.setOnClickListener(listener);
        back_image.setOnClickListener(listener);
        jiaiyan.setOnClickListener(listener);

        mRmtApImpl = RmtApFactory.asInstance(this);
        // The drive_recorder extra is handed to the client here and forwarded unchanged to
        // MedialibraryActivity and ADASfirstActivity.
        mRmtApImpl.setDebugKey(drive_recorder);
        mRmtApImpl.setWiFiLiveRecvListener(this);
        mRmtApImpl.registerControlFileListener(this);

        start_time_iv.setBackground(getResources().getDrawable(R.mipmap.start_luzhi));

        // Interrupting the previous thread makes its next sleep throw, which ends its loop, so
        // repeated resumes leave a single ticking thread.
        if (mThread != null) {
            mThread.interrupt();
        }
        mThread=new Thread(new MyThread());
        mThread.start();
        title_xianshi.setVisibility(View.VISIBLE);
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXTR);

    }

    Thread mThread;



    /**
     * Sends one countTime message per second until interrupted. InterruptedException ends the
     * loop; any other exception is printed and the loop continues.
     */
    public class MyThread implements Runnable{
        @Override
        public void run() {
            while (true){
                try{
                    Thread.sleep(1000);
                    Message message=new Message();
                    message.what=countTime;
                    mHandlers.sendMessage(message);
                }catch (InterruptedException e)
                {
                    return;
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    private int count=0;
    /**
     * Created with no looper argument while the activity is constructed, so it binds to the main
     * thread's looper; each tick advances the counter unless pauseAble is set.
     */
    private Handler mHandlers = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case countTime:
                    if(!pauseAble){

                        // count holds whole seconds. For example, 3725 gives 3725%60 = 5 s,
                        // (3725/60)%60 = 2 min and 3725/3600 = 1 h, shown as 01：02：05. Hours are
                        // not wrapped, so from 100 hours the field has three digits.
                        count+=1;
                        mSec=count%60;
                        mMimu=(count/60)%60;
                        mHour=(count/3600);
                        if(mSec<10){//秒
                            strSec="0"+mSec;
                        }else{
                            strSec=mSec+"";
                        }
                        if(mMimu<10){//分
                            strMin="0"+mMimu;
                        }else{
                            strMin=mMimu+"";
                        }
                        if(mHour<10){//时
                            strHour="0"+mHour;
                        }else {
                            strHour=mHour+"";

                        }
                        //  不足两位的时、分、秒均用0补齐
                        mTime=strHour+"："+strMin+"："+strSec;//组合时间str
                        time_iv_luzhi.setText(mTime);
                    }

                    break;

            }

        }
    };
    private int mHour;
    private int mMimu;
    private int mSec;
    private String strSec;
    private String strMin;
    private String strHour;
    private String mTime;
    /**
     * Records the pause button's own state: true after a pause tap, false after a resume tap. It
     * picks the branch of the next tap; pauseAble is separate because other paths also set it.
     */
    private boolean  strt_time=false;//是否暂停计时

    /**
     * One listener serves all controls; several ids map to the same action so the portrait and
     * landscape bars behave alike.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @SuppressLint("ShowToast")
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.rmt_click_surfaceview:
                    //点击画面
                    showOrHide();

                    break;

                case R.id.rmt_wifi_live_por_full:
                    //全屏
                    isFullScreen();

                    break;

                case R.id.rmt_wifi_live_pic_btn:
                case R.id.live_video_bar_take_picture:
                    //拍照
                    onTakePicture();

                    break;

                case R.id.rmt_wifi_live_video_btn:
                case R.id.live_video_bar_record:
                    //录像
                    onRecVideo();

                    break;
                case R.id.rmt_wifi_live_file_btn:
                case R.id.rmt_connected_device_btn:
                case R.id.live_video_bar_file_directory:
                    //文件管理
                    openFile();

                    break;
                // Clearing pauseAble restarts the timer even without a preview; hiding the play
                // button, which also shows the surface, and the resume command need an active
                // preview and client.
                case R.id.rmt_wifi_live_playbtn:
                    //播放

                    pauseAble=false;
                    if (isPreviewSuccessed && mRmtApImpl != null) {
                        mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                        mRmtApImpl.dvFrameResume();


                    }
                    break;
                // Alternates pause and resume. Pause swaps in the stop icon, stops the timer and
                // sends dvFramePause; resume swaps the icon back, restarts the timer, hides the
                // play button and sends dvFrameResume. The icon, label and timer change even
                // without a preview; only the device commands need one.
                case R.id.start_time_iv:
                    //暂停或继续录制
                    if(strt_time){

                        start_time_iv.setBackground(getResources().getDrawable(R.mipmap.start_luzhi));
                        pauseAble=false;
                        luzhi_text.setText("录制中...");
                        strt_time=false;
                        if (isPreviewSuccessed  && mRmtApImpl != null) {
                            mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                            mRmtApImpl.dvFrameResume();
                        }
                    }else{

                        start_time_iv.setBackground(getResources().getDrawable(R.mipmap.stop_luzhi));
                        strt_time=true;
                        pauseAble=true;
                        luzhi_text.setText("暂停中...");
                        if (isPreviewSuccessed  && mRmtApImpl != null) {
                            mRmtApImpl.dvFramePause();
                        }
                    }

                    break;
                case R.id.back_image:
                    finish();
                    break;
                // Opens ADASfirstActivity with the device IP under ServerIp, only after
                // verification succeeded and the client has an IP; otherwise it shows the
                // not-connected message.
                case R.id.jiaiyan:
                    //标定
                    if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
                        Intent intent=new Intent(DeviceIDASActivity.this, ADASfirstActivity.class);
                        intent.putExtra("drive_recorder",drive_recorder);
                        Bundle bundle = new Bundle();
                        bundle.putString("ServerIp", mRmtApImpl.getIpAddress());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
                    }
                    break;
                default:
                    break;
            }
        }
    };


    //切换横竖屏
    private void isFullScreen() {
        // Flips between an explicit landscape request and portrait; any other requested
        // orientation, including the unspecified default, switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    //拍照
    private void onTakePicture() {
        // After the capture command is sent, canTakePicture stays false until CAN_TAKE_PICTURE
        // arrives 2000 ms later, so a second tap inside that window only shows a message.
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            if (!canTakePicture) {
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "休息一会吧").sendToTarget();
            } else {
                canTakePicture = false;
                mRmtApImpl.controlDvTakePic();
                mHandler.sendEmptyMessageDelayed(CAN_TAKE_PICTURE, 2000);
            }

        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }
    //录像
    private void onRecVideo() {
        // Same two-second lockout as onTakePicture, using canRecVideo and CAN_REC_VIDEO.
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            if (!canRecVideo) {
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "休息一会吧，").sendToTarget();
            } else {
                canRecVideo = false;
                mRmtApImpl.controlDvRec();
                mHandler.sendEmptyMessageDelayed(CAN_REC_VIDEO, 2000);
            }

        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    private void openFile() {
        // Passes the device IP under ServerIp and the drive_recorder extra to
        // MedialibraryActivity; blocked with a message until verification succeeds.
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            Intent intent = new Intent(DeviceIDASActivity.this, MedialibraryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp", mRmtApImpl.getIpAddress());
            intent.putExtra("drive_recorder",drive_recorder);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    @Override
    protected void onResume() {
        // initView runs first and queues the search message. reset then runs synchronously on this
        // same main thread, before that message is handled, so startSearchDevice later sees
        // isStarted false and starts a fresh verification.
        super.onResume();
        initView();
        showProgress();
        isPause = false;
        mSurfaceView.setKeepScreenOn(true);
        // This check reads isPreviewSuccessed before reset clears it, so it reflects the state
        // left from before this resume.
        if (isPreviewSuccessed) {
            mHandler.sendEmptyMessageDelayed(PAUSE_END, 1000);
        }
        reset();

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Stops the timer thread, drops any pending tick, then detaches from and releases the device
     * client.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mThread != null) {
            mThread.interrupt();
        }
        mHandlers.removeMessages(countTime);
        if (mRmtApImpl != null) {
            mRmtApImpl.unregisterControlFileListener(this);
            mRmtApImpl.release();
        }
    }

    /**
     * Works as a toggle. If a search already began, it stops any running preview and resets.
     * Otherwise, with a connected network and a known device IP, it marks the search started,
     * shows the surface, hides the thumbnail and sends verificationDv, whose reply arrives in onOk
     * or onError. Without a network or IP it only shows a message.
     */
    private void startSearchDevice() {

        if (isStarted) {
            //如果开始， 那么停止播放， 重置界面。
            if (isPreviewSuccessed) {
                mRmtApImpl.stopPlay();
            }
            reset();
        } else {
            //如果没有开始, 先判断网络是否可用。


            if(isNetWorkConnected(this) && mRmtApImpl.isIpNotEmpty() ){
                isStarted = true;
                // 开始发送
                mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL,SHOW,0).sendToTarget();


                if (rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
                    rmt_surfaceView_thumb.setVisibility(View.GONE);
                }
                showProgress();
                // First step of the start-up chain: a successful VERIFICATION reply leads
                // onResponse to request the live URL, and the CARLIVE reply starts playback.
                mRmtApImpl.verificationDv();
                isConnectingAp = true;
            }else {
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "请检查手机是否与设备在同一网络").sendToTarget();
            }
        }
    }

    /**
     * Set on entry to reset and cleared only by message 22, posted 1000 ms later, so further reset
     * calls within that second return without doing anything.
     */
    private boolean isRuningReset = false;
    private boolean isStarted = false;
    /**
     * Returns all connection flags to the disconnected state and the retry counter to 1. Every
     * visible change is posted rather than applied, so it takes effect only after messages already
     * queued on mHandler.
     */
    private void reset() {
        if (!isRuningReset) {
            isRuningReset = true;
            isStarted = false;
            isPreviewSuccessed = false;
            isConnecteDeviceSuccessed = false;
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
            ReConnection2Server = 1;
            isConnectingAp = false;
            // 22 has no named constant; RecvHandler's case 22 clears isRuningReset.
            mHandler.sendEmptyMessageDelayed(22, 1000);
        }
    }

    /**
     * True only when an active network exists and reports connected; it says nothing about
     * reaching the device, so startSearchDevice also requires an IP.
     */
    private boolean isNetWorkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * Hiding plays a leave animation and sets GONE only when it ends, so the bar stays VISIBLE
     * meanwhile and a tap during the animation restarts the hide. Showing clears any running
     * animation, starts the entry animation and sets VISIBLE at once.
     */
    private void showOrHide() {
        int nOrientation = getResources().getConfiguration().orientation;

        if (mBottomView_por.getVisibility() == View.VISIBLE) {
            mBottomView_por.clearAnimation();
            Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);

            hiddenAction.setAnimationListener(new AnimationImp() {

                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mBottomView_por.setVisibility(View.GONE);
                }
            });
            mBottomView_por.startAnimation(hiddenAction);
        } else {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.GONE);
            Animation showAction = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            mBottomView_por.startAnimation(showAction);
            mBottomView_por.setVisibility(View.VISIBLE);
        }
        if (nOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mBottomView_lan.getVisibility() == View.VISIBLE) {
                mBottomView_lan.clearAnimation();
                Animation hiddenAction = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
                hiddenAction.setAnimationListener(new AnimationImp() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        mBottomView_lan.setVisibility(View.GONE);
                    }
                });
                mBottomView_lan.startAnimation(hiddenAction);
            } else {
                mBottomView_lan.clearAnimation();
                Animation showAction = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
                mBottomView_lan.startAnimation(showAction);
                mBottomView_lan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Relays the new orientation to updateScreen, which also re-posts a surface resize.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        updateScreen();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Keeps mSurfaceHolder current for frame drawing and setFixedSize; creation removes any
     * pending resize before posting one, so only one waits in the queue.
     */
    private class TimestampSurfaceHolder implements SurfaceHolder.Callback {
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
        }
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            mHandler.removeMessages(HANDLER_SURFACE_SIZE);
            mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
        }
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    private void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Decodes each frame's bytes with BitmapFactory and draws the bitmap unscaled at the top-left
     * of the locked canvas. A null canvas drops the frame; undecodable data gives a null bitmap,
     * so nothing is drawn before posting. The finally block posts only a canvas that was locked,
     * and any exception, including one from a holder not yet set, is printed and the frame
     * skipped.
     */
    private void onPreviewFrameShow(byte[] data) {
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            if (canvas == null) {
                return;
            } else {
                Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length);
                if (bmp != null && !bmp.isRecycled())
                    canvas.drawBitmap(bmp, 0f, 0f, new Paint());
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Bound to the main looper, so views are changed on the UI thread whichever thread called the
     * posting callback. The SHOW/HIDE cases act only when the visibility actually changes.
     */
    private class RecvHandler extends Handler {
        public RecvHandler(Looper loop) {
            super(loop);
        }
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case HANDLER_SHOW_MSG:
                    showMsg((String) msg.obj);
                    break;
                case HANDLER_SHOW_FRAME:
                    byte[] data = (byte[]) msg.obj;
                    onPreviewFrameShow(data);
                    break;
                // Both onDisConnected and onError(Exception) post this message, so both end in
                // reset.
                case HANDLER_DISCONNECTED_WEBSOCKET:
                    reset();
                    break;
                // Shows the surface, hides the thumbnail and, 1000 ms later, sends PAUSE_END,
                // which calls hideProgress.
                case HANDLER_CONNECTED_WEBSOCKET:
                    mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
                    mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
                    mHandler.sendEmptyMessageDelayed(PAUSE_END, 1000);
                    break;
                case HANDLER_SURFACE_SIZE:
                    changeSurfaceSize();
                    break;
                case PAUSE_END:
                    hideProgress();
                    break;
                case SURFACE_THUMB_CONTROL:
                    if (msg.arg1 == SWITCH_WEBSOCKET_CONNECTED) {
                        if (rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
                            rmt_surfaceView_thumb.setVisibility(View.GONE);
                        }
                    } else if (msg.arg1 == WEBSOCKET_ERROR_DISCONNECTED) {//if Connected closed set thumb show.
                        hideProgress();
                        if (rmt_surfaceView_thumb.getVisibility() == View.GONE) {
                            rmt_surfaceView_thumb.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case SURFACEVIEW_SHOWORHIDE_CONTROL:
                    if (msg.arg1 == HIDE) {
                        if (mSurfaceView.getVisibility() == View.VISIBLE) {
                            mSurfaceView.setVisibility(View.GONE);
                        }
                    } else if (msg.arg1 == SHOW) {
                        if (mSurfaceView.getVisibility() == View.GONE) {
                            mSurfaceView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Keeps the play button and the surface exclusive: hiding the button posts SHOW
                // for the surface and showing it posts HIDE, each only when the button's
                // visibility changes.
                case PLAYERBTN_SHOWORHIDE_CONTROL:
                    if (msg.arg1 == HIDE) {
                        if (rmt_wifi_live_playbtn.getVisibility() == View.VISIBLE) {
                            rmt_wifi_live_playbtn.setVisibility(View.GONE);
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
                        }
                    } else if (msg.arg1 == SHOW) {
                        if (rmt_wifi_live_playbtn.getVisibility() == View.GONE) {
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                            rmt_wifi_live_playbtn.setVisibility(View.VISIBLE);
                        }
                    }

                    break;
                case CAN_TAKE_PICTURE:
                    canTakePicture = true;
                    break;
                case CAN_REC_VIDEO:
                    canRecVideo = true;
                    break;
                case 22:
                    isRuningReset = false;
                    break;
                // Queued from initView; starts the device search or stops a running one.
                case UPDATE_CONNECTE_STATUS_TEXTR:
                    startSearchDevice();
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * With a preview and no pause it posts the connected thumbnail state and stops; while paused
     * it checks again every 1000 ms. Without a preview it posts the disconnected state unless a
     * connection attempt is underway. removeCallbacks only clears other pending copies of this
     * runnable, since the running copy has already left the queue.
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (isPreviewSuccessed) {
                if(!isPause){
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
                    mHandler.removeCallbacks(updateProgress);
                }else{
                    mHandler.postDelayed(this, 1000);
                }


            } else {
                if (!isConnectingAp) {
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
                }
                mHandler.removeCallbacks(updateProgress);
            }
        }
    };

    /**
     * Posts HANDLER_BUFFER_START only while the thumbnail is not visible, removing any pending
     * copy first so at most one waits in the queue.
     */
    private void showProgress() {
        if (rmt_surfaceView_thumb.getVisibility() != View.VISIBLE) {
            mHandler.removeMessages(HANDLER_BUFFER_START);
            mHandler.sendEmptyMessage(HANDLER_BUFFER_START);
        }
    }

    /**
     * Coalesces HANDLER_BUFFER_END the same way, but posts whatever the thumbnail state.
     */
    private void hideProgress() {
        mHandler.removeMessages(HANDLER_BUFFER_END);
        mHandler.sendEmptyMessage(HANDLER_BUFFER_END);
    }

    /**
     * Landscape stretches the root to its parent and hides the title bar and portrait bar;
     * portrait fixes the root height to the x720 dimension, shows the title and hides the
     * landscape bar. Both branches then re-apply the stored video size, which posts a resize for
     * the new bounds.
     */
    private void updateScreen() {
        int nOrientation = getResources().getConfiguration().orientation;
        if (nOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.GONE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            ViewRoot.setLayoutParams(params);

            title_xianshi.setVisibility(View.GONE);



        } else {
            mBottomView_lan.clearAnimation();
            mBottomView_lan.setVisibility(View.GONE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams params;
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,(int) getResources().getDimension(R.dimen.x720));
            ViewRoot.setLayoutParams(params);

            title_xianshi.setVisibility(View.VISIBLE);

        }
        setSurfaceSize(mVideoWidth, mVideoHeight, mSarNum, mSarDen);
    }
    /**
     * Sizes the SurfaceView from the decor view. If width and height disagree with the configured
     * orientation, as they can just after a rotation, they are swapped first; a zero dimension
     * means the window has no size yet, so it returns.
     */
    private void changeSurfaceSize() {
        int screenWidth = getWindow().getDecorView().getWidth();
        int screenHeight = getWindow().getDecorView().getHeight();
        boolean isPor = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        if (screenWidth > screenHeight && isPor || screenWidth < screenHeight && !isPor) {
            int t = screenWidth;
            screenWidth = screenHeight;
            screenHeight = t;
        }

        if (screenWidth * screenHeight == 0) {
            return;
        }
        double ar, dar;
        // ar is the video's displayed aspect, frame width over height scaled by the sample aspect
        // ratio; dar is the aspect of the available area.
        double density = (double) mSarNum / mSarDen;
        if (density == 1.0) {
            ar = (double) mVideoWidth / (double) mVideoHeight;
        } else {
            ar = (double) (mVideoWidth * density) / mVideoHeight;
        }

        dar = (double) screenWidth / screenHeight;

        // In the default 16:9 mode on a 1080x1920 portrait window, dar 0.5625 is below 16/9, so
        // the height becomes (int)(1080 / 1.777…) = 607 and the width stays 1080; portrait then
        // adds the x100 dimension to that height.
        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (dar < ar)
                    screenHeight = (int) (screenWidth / ar);
                else
                    screenWidth = (int) (screenHeight * ar);
                break;
            case SURFACE_FIT_HORIZONTAL:
                screenHeight = (int) (screenWidth / ar);
                break;
            case SURFACE_FIT_VERTICAL:
                screenWidth = (int) (screenHeight * ar);
                break;
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (dar < ar)
                    screenHeight = (int) (screenWidth / ar);
                else
                    screenWidth = (int) (screenHeight * ar);
                break;
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (dar < ar)
                    screenHeight = (int) (screenWidth / ar);
                break;
            case SURFACE_ORIGINAL:
                screenHeight = mVideoHeight;
                screenWidth = mVideoWidth;
                break;
            default:
                break;
        }

        // setFixedSize sets the surface buffer to the frame resolution, independent of the layout
        // size computed here, and the system scales that buffer to the view's bounds.
        if (mSurfaceHolder != null) {
            // 设置Surface分辨率
            mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        }
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        boolean isPortrait = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
        if (isPortrait) {
            screenHeight += (int) getResources().getDimension(R.dimen.x100);
        }
        lp.width = screenWidth;
        lp.height = screenHeight;
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }

    /**
     * No-op listener base, so the hide animations in showOrHide override only onAnimationEnd.
     */
    private class AnimationImp implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Stores the video size and sample aspect ratio, then coalesces a HANDLER_SURFACE_SIZE message
     * so changeSurfaceSize runs once on the main looper with the new values.
     */
    private void setSurfaceSize(int width, int height, int sar_num, int sar_den) {
        mVideoHeight = height;
        mVideoWidth = width;
        mSarNum = sar_num;
        mSarDen = sar_den;

        mHandler.removeMessages(HANDLER_SURFACE_SIZE);
        mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
    }


    /**
     * The flag is set at once, before the posted UI work runs, so the pause and resume controls
     * accept commands immediately.
     */
    @Override
    public void onConnected() {
        isPreviewSuccessed = true;

        mHandler.sendEmptyMessage(HANDLER_CONNECTED_WEBSOCKET);
    }

    /**
     * Clears the preview flag, posts a reset, and hides the play button, which also shows the
     * surface again.
     */
    @Override
    public void onDisConnected() {
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
        mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
    }

    /**
     * Handled like a disconnect: the flag is cleared and the posted message leads to reset.
     */
    @Override
    public void onError(Exception e) {
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
    }

    /**
     * Each frame becomes its own message carrying the callback's array, so decoding and drawing
     * happen later on the main looper.
     */
    @Override
    public void onPreviewFrame(byte[] data) {
        if(isPause == false){
            mHandler.obtainMessage(HANDLER_SHOW_FRAME, data).sendToTarget();
        }

    }

    /**
     * The result callbacks only report through a message; the status callbacks below count
     * successes in NotificationCount.
     */
    @Override
    public void onRecVideoResult(boolean success) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, success ? "录像成功" : "录像指令发送失败").sendToTarget();
    }

    @Override
    public void onRecVideoStatus(boolean success) {
        if (success) {
            NotificationCount++;
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "录像失败").sendToTarget();
        }
    }

    /**
     * Ignored unless a preview is running. Then it stops the timer, reports the result, and on
     * success shows the play button, which hides the surface.
     */
    @Override
    public void onRmtPauseResult(boolean success) {
        if(isPreviewSuccessed){
            pauseAble=true;
            mHandler.obtainMessage(HANDLER_SHOW_MSG, success ? "暂停画面指令已发送" : "暂停画面指令发送失败").sendToTarget();
            if (success) {
                mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
            }
        }
    }

    @Override
    public void onRmtResumeResult(boolean success) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, success ? "继续画面传输指令已发送" : "继续画面传输指令发送失败").sendToTarget();
    }

    @Override
    public void onTakePicruteResult(boolean success) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, success ? "拍照成功" : "拍照指令发送失败").sendToTarget();
    }

    @Override
    public void onTakePictureStatus(boolean success) {
        if (success) {
            NotificationCount++;
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "拍照失败").sendToTarget();
        }
    }

    /**
     * One retry: raises the attempt counter and re-sends verification, provided the client still
     * has an IP. onError schedules it 1000 ms after a failed attempt.
     */
    private Runnable mRunnable = new Runnable() {

        @Override
        public void run() {
            if (mRmtApImpl.isIpNotEmpty()) {

                ReConnection2Server = ReConnection2Server + 1;
                mRmtApImpl.verificationDv();
            }
        }
    };

    /**
     * Any control error marks the device as not connected. Code 5 cancels retries and resets.
     * Codes 2, 3 and 4 during VERIFICATION retry while the counter is below ReConnectionMaxCount:
     * the first attempt runs at 1, retries raise it to 2, 3 and 4, and a failure seen at 4 resets
     * and shows the message, so four attempts in all. The same codes on any other request reset at
     * once; other codes only clear the flag.
     */
    @Override
    public void onError(Request.Status status, int errorCode) {
        isConnecteDeviceSuccessed = false;
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
        if (errorCode == 5) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未绑定IMEI号").sendToTarget();
            mHandler.removeCallbacks(mRunnable);
            reset();
        } else if (errorCode == 4 || errorCode == 2 || errorCode == 3) {

            if (status == Request.Status.VERIFICATION) {
                if (isConnecteDeviceSuccessed == false && mRmtApImpl.isIpNotEmpty()) {
                    // Removing before posting keeps at most one retry pending.
                    mHandler.removeCallbacks(mRunnable);
                    if (ReConnection2Server < ReConnectionMaxCount) {
                        mHandler.postDelayed(mRunnable, 1000);
                        isConnectingAp = true;
                    } else {
                        reset();
                        mHandler.obtainMessage(HANDLER_SHOW_MSG, "连接设备失败，请确认手机是否与设备在同一WiFi网络").sendToTarget();
                        mHandler.removeCallbacks(mRunnable);
                    }
                }

            } else {
                reset();
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "连接设备失败，请确认手机是否与设备在同一WiFi网络").sendToTarget();
            }
        }
    }

    /**
     * Handles only replies flagged as connected: it resets the retry counter, marks the device
     * connected and cancels pending retries. Error code zero goes on to onResponse. Another code
     * is reported only when the stored message table has an entry for it; 1016 also shows the
     * thumbnail and 1015 also resets. Codes missing from the table are ignored.
     */
    @Override
    public void onOk(Request.Status status, Response response) {
        if (response.isConnectedSuccessful()) {

            ReConnection2Server = 1;
            isConnecteDeviceSuccessed = true;
            mHandler.removeCallbacks(mRunnable);
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            if (response.getErrorCode() == 0000) {
                onResponse(status, response);
            } else {
                if (ParamPreference.getParamPreference(this).getReturnMsgForWiFi().containsKey(response.getErrorCode())) {
                    if (response.getErrorCode() == 1016) {
                        mHandler.obtainMessage(SURFACE_THUMB_CONTROL, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
                    } else if (response.getErrorCode() == 1015) {
                        reset();
                    }
                    mHandler.obtainMessage(HANDLER_SHOW_MSG, ParamPreference.getParamPreference(this).getReturnMsgForWiFi().get(response.getErrorCode()) + " " + response.getErrorCode()).sendToTarget();

                }
            }

        }
    }

    /**
     * Later steps of the start-up chain. The VERIFICATION reply supplies the frame size as a
     * two-element array and triggers the live URL request. The CARLIVE reply's URL starts
     * playback, which then reports through onConnected and onPreviewFrame; an empty URL starts
     * nothing.
     */
    private void onResponse(Request.Status status, Response response) {
        if (status == Request.Status.VERIFICATION) {
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
            mVideoWidth = response.getFixedSize()[0];
            mVideoHeight = response.getFixedSize()[1];
            getCarLiveUrl();
        } else if (status == Request.Status.CARLIVE) {
            String address = response.getUrl();
            showProgress();
            if (!TextUtils.isEmpty(address))
                mRmtApImpl.startPlay(address);
        }
    }
    /**
     * Re-checks the connection before asking for the stream address; when reached from onResponse,
     * onOk has just set the flag.
     */
    private void getCarLiveUrl()
    {
        if(mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed)
        {
            mRmtApImpl.getCarLiveUrl();
        }else
        {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    @Override
    public void onAdasCalibrationStatus(boolean success) {

    }

    private void adasCalibrationStatus(float pitch,float yaw){

    }
}
