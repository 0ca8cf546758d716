/*
 * Shows a live preview streamed from a remote device and lets the user pause it, take pictures,
 * start recordings and open the device's media library, while an on-screen counter shows elapsed
 * time. Each onResume rebuilds the handler and view wiring, gets mRmtApImpl, registers this
 * activity as its listener and posts a message that starts verification. A successful verification
 * reply requests a live URL, the URL reply starts playback, and each preview frame is posted to
 * the main-looper handler and drawn on the SurfaceView. The listener callbacks share state with
 * the UI through boolean flags and send their view changes as handler messages. A background
 * thread ticks once per second into a second handler, which advances and formats the counter
 * unless pauseAble is set.
 */
package com.example.module_old.contract.view.activity;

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

import com.example.module_old.R;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;
import engineer.jsp.ap.RmtApFactory;
import engineer.jsp.ap.RmtApImpl;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.preference.ParamPreference;

/**
 * The listener callbacks further down change no views themselves; they set flags and post messages
 * so that visibility changes run inside RecvHandler on the main looper.
 */
public class DeviceIDASActivity extends Activity implements ControlFileListener,WiFiLiveRecvListener{
    private String TAG = DeviceIDASActivity.class.getSimpleName();

    /**
     * Replaced by a new RecvHandler on the main looper every time initView runs; the remote
     * callbacks and the click handlers send their UI work through it.
     */
    private RecvHandler mHandler ;
    private RmtApImpl mRmtApImpl;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceView mSurfaceView;
    private View rmt_click_surfaceview;
    private View rmt_surfaceView_thumb;
    private View mBottomView_por;
    private View mBottomView_lan;

    private ImageView rmt_wifi_live_por_full;
    private ImageView live_video_bar_take_picture;
    private ImageView live_video_bar_record;
    private ImageView file_directory;
    private ImageView rmt_connected_device_btn;
    private ImageView rmt_wifi_live_playbtn;
    private ImageView rmt_wifi_live_pic_btn;
    private ImageView rmt_wifi_live_video_btn;
    private LinearLayout rmt_wifi_live_file_btn;


    /**
     * These travel in arg1 of PLAYERBTN_SHOWORHIDE_CONTROL and SURFACEVIEW_SHOWORHIDE_CONTROL, so
     * they only need to differ from each other, not from the message codes.
     */
    private static final int HIDE = 1;
    private static final int SHOW = 2;

    private static final int HANDLER_BUFFER_START = 1; // 开始buffer
    private static final int HANDLER_BUFFER_END = 2; // 结束buffer
    /**
     * All message codes share one switch in RecvHandler and must stay distinct; the chain here
     * gives HANDLER_SHOW_MSG 4, HANDLER_SHOW_FRAME 5, HANDLER_DISCONNECTED_WEBSOCKET 6 and
     * HANDLER_CONNECTED_WEBSOCKET 7, which sit beside PAUSE_END 8 and SURFACE_THUMB_CONTROL 9.
     */
    private static final int HANDLER_SURFACE_SIZE = 3;
    private static final int HANDLER_SHOW_MSG = HANDLER_SURFACE_SIZE + 1;
    private static final int HANDLER_SHOW_FRAME = HANDLER_SHOW_MSG + 1;
    private static final int HANDLER_DISCONNECTED_WEBSOCKET = HANDLER_SHOW_FRAME + 1;
    private static final int HANDLER_CONNECTED_WEBSOCKET = HANDLER_DISCONNECTED_WEBSOCKET + 1;

    /**
     * Used as arg1 of SURFACE_THUMB_CONTROL: this value hides the thumbnail view, while
     * WEBSOCKET_ERROR_DISCONNECTED hides progress and shows the thumbnail again.
     */
    private static final int SWITCH_WEBSOCKET_CONNECTED = 1;

    private static final int WEBSOCKET_ERROR_DISCONNECTED = 2;

    /**
     * These codes resolve to 17, 18, 19, 20, 22, 23 and 24, so none of them collides with codes 1
     * to 9 above.
     */
    private static final int PLAYERBTN_SHOWORHIDE_CONTROL = 18;
    private static final int SURFACEVIEW_SHOWORHIDE_CONTROL = 17;
    private static final int BOOLEAN_CONTRIL = 22;
    private static final int UPDATE_CONNECTE_STATUS_TEXT = BOOLEAN_CONTRIL + 1;
    private static final int UPDATE_CONNECTE_STATUS_TEXTR= UPDATE_CONNECTE_STATUS_TEXT + 1;
    private static final int CAN_TAKE_PICTURE = 19;
    private static final int CAN_REC_VIDEO = CAN_TAKE_PICTURE + 1;
    private static final int PAUSE_END = 8;

    private static final int SURFACE_THUMB_CONTROL = 9;

    /**
     * While true, the per-second tick leaves count unchanged and the elapsed-time text freezes;
     * the pause tap and a pause reply set it, while the resume tap and the play button clear it.
     */
    private boolean pauseAble;

    /**
     * Verification attempt number. reset() and a connected reply set it back to 1, mRunnable
     * raises it before each retry, and onError stops retrying once it reaches
     * ReConnectionMaxCount.
     */
    private int ReConnection2Server = 1;
    private final int ReConnectionMaxCount = 4;

    private int NotificationCount = -1;
    /**
     * Set when a verification request is sent or a retry is scheduled, and cleared by reset().
     */
    private boolean isConnectingAp = false;

    private Thread mThread;
    private String mTime;
    /**
     * Throttle flags: a command clears its flag and a CAN_TAKE_PICTURE or CAN_REC_VIDEO message
     * sent 2 seconds later sets it back.
     */
    private boolean canTakePicture = true;
    private boolean canRecVideo = true;
    private Thread mThreads;
    private String wife_e;
    private TextView time_iv_luzhi;
    private ImageView start_time_iv;
    private LinearLayout jiaiyan;
    private TextView luzhi_text;
    private String drive_recorder;
    private ImageView back_image;
    private RelativeLayout title_xianshi;

    /**
     * Only the layout and the views found by initV are set up here; everything else is wired in
     * onResume through initView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.madevie_activity);
        initV();
    }

    /**
     * Finds the timer and title views that initView does not look up; it runs once, so these
     * references stay the same across resumes.
     */
    private  void initV(){
        start_time_iv = (ImageView) findViewById(R.id.start_time_iv);
        time_iv_luzhi = (TextView) findViewById(R.id.time_iv_luzhi);
        luzhi_text = (TextView) findViewById(R.id.luzhi_text);
        back_image = (ImageView) findViewById(R.id.back_image);
        jiaiyan = (LinearLayout) findViewById(R.id.jiaiyan);
        title_xianshi = (RelativeLayout) findViewById(R.id.title_xianshi);

    }
    private void initView(){
        // Read again on every resume; drive_recorder becomes the debug key of mRmtApImpl and is
        // forwarded to every activity this screen opens.
        wife_e = getIntent().getStringExtra("wife_e");
        drive_recorder = getIntent().getStringExtra("drive_recorder");
        mHandler = new RecvHandler(Looper.getMainLooper());
        mRootView = findViewById(R.id.parent);
        mSurfaceView = (SurfaceView) findViewById(R.id.mSurfaceView);
        // Sets the pixel format of the surface that the decoded frame bitmaps are drawn onto.
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBX_8888);
        // The callback stores the holder that onPreviewFrameShow and changeSurfaceSize depend on.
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


        // Every clickable view shares mOpLsn, which dispatches on the view id.
        rmt_wifi_live_por_full.setOnClickListener(mOpLsn);
        live_video_bar_take_picture.setOnClickListener(mOpLsn);
        live_video_bar_record.setOnClickListener(mOpLsn);
        file_directory.setOnClickListener(mOpLsn);
        rmt_click_surfaceview.setOnClickListener(mOpLsn);
        rmt_wifi_live_pic_btn.setOnClickListener(mOpLsn);
        rmt_wifi_live_video_btn.setOnClickListener(mOpLsn);
        rmt_wifi_live_file_btn.setOnClickListener(mOpLsn);
        rmt_connected_device_btn.setOnClickListener(mOpLsn);
        rmt_wifi_live_playbtn.setOnClickListener(mOpLsn);
        start_time_iv.setOnClickListener(mOpLsn);
        back_image.setOnClickListener(mOpLsn);
        jiaiyan.setOnClickListener(mOpLsn);


        // Obtained and bound to this activity's listeners on each resume; onDestroy unregisters
        // the control listener and releases it.
        mRmtApImpl = RmtApFactory.asInstance(this);
        //测试使用
        mRmtApImpl.setDebugKey(drive_recorder);
        mRmtApImpl.setWiFiLiveRecvListener(this);
        mRmtApImpl.registerControlFileListener(this);

        start_time_iv.setBackground(getResources().getDrawable(R.mipmap.start_luzhi));
        // initView runs on every resume, so a timer thread is started only when none is alive;
        // otherwise two threads would tick and count would rise twice per second.
        if (mThread == null || !mThread.isAlive()) {
            mThread = new Thread(new MyThread());
            mThread.start();
        }
        title_xianshi.setVisibility(View.VISIBLE);
        // Posted instead of called: onResume runs reset() after initView returns, so when this
        // message reaches startSearchDevice, isStarted is already false (unless reset was blocked
        // by its one-second guard) and a fresh verification starts.
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXTR);

    }

    private View.OnClickListener mOpLsn = new View.OnClickListener() {

        @SuppressLint("ShowToast")
        @Override
        public void onClick(View view) {
            // Several ids share an action: both picture buttons take a picture, both record
            // buttons record, and three buttons open the media library.
            int id = view.getId();
            if (id == R.id.rmt_wifi_live_por_full) {
                isFullScreen();
            } else if (id == R.id.live_video_bar_take_picture) {
                onTakePicture();
            } else if (id == R.id.live_video_bar_record) {
                onRecVideo();
            } else if (id == R.id.live_video_bar_file_directory) {
                openFile();
            } else if (id == R.id.rmt_click_surfaceview) {
                showOrHide();
            } else if (id == R.id.rmt_wifi_live_pic_btn) {
                onTakePicture();
            } else if (id == R.id.rmt_wifi_live_video_btn) {
                onRecVideo();
            } else if (id == R.id.rmt_wifi_live_file_btn) {
                openFile();
            } else if (id == R.id.rmt_connected_device_btn) {
                openFile();
            } else if (id == R.id.rmt_wifi_live_playbtn) {
                // Clears pauseAble so the timer runs again; only with a live preview does it hide
                // the play button, which in turn re-shows the surface, and ask the device to
                // resume frames.
                pauseAble = false;
                if (isPreviewSuccessed && null != mRmtApImpl) {
                    mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                    mRmtApImpl.dvFrameResume();
                }
            } else if (id == R.id.start_time_iv) {

                // strt_time starts false, so the first tap pauses: stop icon, pauseAble set, and
                // dvFramePause sent when the preview is connected; the next tap reverses all of it
                // and also hides the play button. The device's answer to a pause arrives in
                // onRmtPauseResult.
                if (strt_time) {
                    start_time_iv.setBackground(getResources().getDrawable(R.mipmap.start_luzhi));
                    pauseAble = false;
                    luzhi_text.setText("录制中...");
                    strt_time = false;
                    if (isPreviewSuccessed && null != mRmtApImpl) {
                        mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                        mRmtApImpl.dvFrameResume();
                    }

                } else {
                    start_time_iv.setBackground(getResources().getDrawable(R.mipmap.stop_luzhi));
                    strt_time = true;
                    pauseAble = true;
                    luzhi_text.setText("暂停中...");
                    if (isPreviewSuccessed && null != mRmtApImpl) {
                        mRmtApImpl.dvFramePause();
                    }

                }
            } else if (id == R.id.back_image) {
                finish();
            } else if (id == R.id.jiaiyan) {
                // The ADAS screen opens only after verification succeeded, with the device IP
                // passed as ServerIp in a bundle and drive_recorder as its own extra.
                if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
                    Intent intent = new Intent(DeviceIDASActivity.this, ADASfirstActivity.class);
                    intent.putExtra("drive_recorder", drive_recorder);
                    Bundle bundle = new Bundle();
                    bundle.putString("ServerIp", mRmtApImpl.getIpAddress());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
                }
            }
        }
    };

    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            if (isPreviewSuccessed) {
                if (!isPause) {
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
                    mHandler.removeCallbacks(updateProgress);
                } else {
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
     * strt_time is the pause/resume toggle of start_time_iv; count is the number of unpaused
     * seconds and only ever grows while the activity lives.
     */
    private boolean strt_time = false;
    private boolean pauseAbles = false;
    private int count = 0;
    /**
     * Loops until interrupted, sending one countTime tick per second to mHandlers. An interrupt
     * ends the loop; any other exception is only printed and the loop goes on.
     */
    public class MyThread implements Runnable {
        @Override
        public void run() {
            // The interrupted check covers an interrupt that lands outside sleep; one that lands
            // during sleep ends the loop through the InterruptedException branch.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(1000);
                    Message message = new Message();
                    message.what = countTime;
                    mHandlers.sendMessage(message);
                } catch (InterruptedException e) {
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    private static final int countTime = 69;//统计时间
    private static final int msg = 0x5045;

    /**
     * Created with the no-argument Handler constructor while the activity is constructed, so it is
     * bound to the main thread and the text update runs there, not on MyThread.
     */
    private Handler mHandlers = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case countTime:
                    // Worked example: count 3725 gives mSec 5, mMimu 2 and mHour 1, shown as
                    // 01：02：05; hours are not wrapped, so count 360000 shows 100：00：00.
                    if (!pauseAble){
                        count++;
                        mSec = (count) % 60;
                        mMimu = (count / 60) % 60;
                        mHour = (count / 3600);

                        if (mSec < 10) {
                            strSec = "0" + mSec;
                        } else {
                            strSec = "" + mSec;
                        }
                        if (mMimu < 10) {
                            strMin = "0" + mMimu;
                        } else {
                            strMin = "" + mMimu;
                        }
                        if (mHour < 10) {
                            strHour = "0" + mHour;
                        } else {
                            strHour = "" + mHour;
                        }
                        // The separators are full-width colons, not ASCII ones.
                        mTime = strHour + "：" + strMin + "：" + strSec;
                        time_iv_luzhi.setText(mTime);
                    }
                    break;
            }

        }
    };
    private int mSec;
    private int mMimu;
    private int mHour;
    private String strSec;
    private String strMin;
    private String strHour;

    /**
     * Any requested orientation other than landscape, including an unspecified one, switches to
     * landscape; only landscape switches back to portrait.
     */
    private void isFullScreen() {
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Requires a device IP and a successful verification. A tap inside the 2-second window after a
     * picture command only shows a toast; otherwise the command is sent and the window starts.
     */
    private void onTakePicture() {
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            if (!canTakePicture) {
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "休息一会吧").sendToTarget();
            } else {
                canTakePicture = false;
                mRmtApImpl.controlDvTakePic();
                mHandler.sendEmptyMessageDelayed(CAN_TAKE_PICTURE ,2000);
            }
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    /**
     * Same gate and 2-second throttle as onTakePicture, using canRecVideo and CAN_REC_VIDEO.
     */
    private void onRecVideo() {
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            if (!canRecVideo) {
                mHandler.obtainMessage(HANDLER_SHOW_MSG, "休息一会吧，").sendToTarget();
            }  else {
                canRecVideo = false;
                mRmtApImpl.controlDvRec();
                mHandler.sendEmptyMessageDelayed(CAN_REC_VIDEO, 2000);
            }
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    /**
     * Opens the media library only for a verified device, passing its IP as ServerIp in a bundle
     * and drive_recorder as a separate extra.
     */
    private void openFile() {
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            Intent intent = new Intent(this, MedialibraryActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("ServerIp", mRmtApImpl.getIpAddress());
            intent.putExtra("drive_recorder", drive_recorder);
            intent.putExtras(bundle);
            startActivity(intent);
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    private boolean isPause = false;
    /**
     * initView runs here, not in onCreate. The handler, listeners and mRmtApImpl are set up on
     * each resume, and the timer thread is started if none is running.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initView();
        // showProgress returns at once while the thumbnail is visible.
        showProgress();
        isPause = false;
        mSurfaceView.setKeepScreenOn(true);
        // When the preview is already connected, PAUSE_END ends the progress display one second
        // later.
        if(isPreviewSuccessed)
            mHandler.sendEmptyMessageDelayed(PAUSE_END, 1000);
        // Clears the connection flags, hides the play button and surface and shows the thumbnail;
        // the search message queued by initView then starts a new verification.
        reset();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting ends MyThread's loop, so no further ticks reach mHandlers after
        // destruction.
        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }
        if(null != mRmtApImpl) {
            mRmtApImpl.unregisterControlFileListener(this);
            mRmtApImpl.release();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // updateScreen runs before super, reading the orientation from the resources at that
        // moment.
        updateScreen();
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Works as a toggle: when a search already started it stops playback if a preview is running
     * and resets instead of searching again. A new search needs an active network and a known
     * device IP, otherwise a toast asks the user to check the network.
     */
    private void startSearchDevice() {
        if (isStarted) {
            if (isPreviewSuccessed) {
                mRmtApImpl.stopPlay();
            }
            reset();
        } else if (isNetWorkConnected(this) && mRmtApImpl.isIpNotEmpty()) {
            isStarted = true;
            // The surface is shown and the thumbnail hidden before verificationDv so that frames
            // have somewhere to appear once playback starts.
            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL ,SHOW, 0).sendToTarget();
            if(rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
                rmt_surfaceView_thumb.setVisibility(View.GONE);
            }
            showProgress();
            mRmtApImpl.verificationDv();
            isConnectingAp = true;
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "请检查手机是否与设备在同一网络").sendToTarget();

        }
    }

    /**
     * The portrait bar is toggled in either orientation, the landscape bar only in landscape.
     * Hiding sets GONE in onAnimationEnd so the leave animation stays visible; showing sets
     * VISIBLE right after starting the entry animation.
     */
    private void showOrHide() {
        int ORI = getResources().getConfiguration().orientation;
        if(mBottomView_por.getVisibility() == View.VISIBLE) {
            mBottomView_por.clearAnimation();
            Animation ani = AnimationUtils.loadAnimation(DeviceIDASActivity.this,R.anim.option_leave_from_top);
            // AnimationImp supplies empty callbacks, so only onAnimationEnd has to be overridden
            // here.
            ani.setAnimationListener(new AnimationImp(){
                @Override
                public void onAnimationEnd(Animation arg0) {
                    super.onAnimationEnd(arg0);
                    mBottomView_por.setVisibility(View.GONE);
                }
            });
            mBottomView_por.startAnimation(ani);

        } else {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.GONE);
            Animation ani = AnimationUtils.loadAnimation(DeviceIDASActivity.this,R.anim.option_entry_from_top);
            mBottomView_por.startAnimation(ani);
            mBottomView_por.setVisibility(View.VISIBLE);
        }

        if (ORI == Configuration.ORIENTATION_LANDSCAPE) {
            if(mBottomView_lan.getVisibility() == View.VISIBLE) {
                mBottomView_lan.clearAnimation();
                Animation ani = AnimationUtils.loadAnimation(DeviceIDASActivity.this,R.anim.option_leave_from_bottom);
                ani.setAnimationListener(new AnimationImp(){
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        super.onAnimationEnd(arg0);
                        mBottomView_lan.setVisibility(View.GONE);
                    }
                });
                mBottomView_lan.startAnimation(ani);

            } else {
                mBottomView_lan.clearAnimation();
                Animation ani = AnimationUtils.loadAnimation(DeviceIDASActivity.this,R.anim.option_entry_from_bottom);
                mBottomView_lan.startAnimation(ani);
                mBottomView_lan.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Empty AnimationListener base that lets the anonymous listeners in showOrHide override just
     * the callback they need.
     */
    private class AnimationImp implements Animation.AnimationListener{

        @Override
        public void onAnimationEnd(Animation arg0) {
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {
        }

        @Override
        public void onAnimationStart(Animation arg0) {
        }

    }
    /**
     * All toasts of this screen arrive here through HANDLER_SHOW_MSG messages.
     */
    private void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Decodes one compressed image per frame and draws it unscaled at the top-left corner. Bytes
     * that do not decode give a null bitmap, so nothing is drawn but the locked canvas is still
     * posted in finally.
     */
    private void onPreviewFrameShow(byte[] data) {
        Canvas mCanvas = null;
        try {
            Bitmap mBitmap;
            mCanvas = mSurfaceHolder.lockCanvas();
            // lockCanvas returns null when no surface is ready, so the frame is dropped before any
            // decoding work.
            if(null == mCanvas) return;
            mBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if(null != mBitmap && !mBitmap.isRecycled()) mCanvas.drawBitmap(mBitmap, 0, 0, new Paint());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // 当surfaceview关闭时，mCanvas可能为空
            if (mCanvas != null) {
                mSurfaceHolder.unlockCanvasAndPost(mCanvas);
            }
        }
    }

    private boolean isPreviewSuccessed = false;
    private boolean isConnecteDeviceSuccessed = false;
    boolean isRuningReset = false;
    /**
     * The isRuningReset guard ignores further reset calls until BOOLEAN_CONTRIL, sent one second
     * later, clears it; a disconnect and an error arriving together therefore reset only once.
     */
    private void reset() {
        if(!isRuningReset) {
            isRuningReset = true;
            isStarted = false;
            isPreviewSuccessed = false;
            isConnecteDeviceSuccessed = false;
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget(); // 隐藏播放按钮
            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget(); // 隐藏SurfaceView
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();// 显示缩略图
            // The retry counter and connecting flag go back to their start values, so the next
            // verification gets the full number of retries.
            ReConnection2Server = 1;
            isConnectingAp = false;
            mHandler.sendEmptyMessageDelayed(BOOLEAN_CONTRIL, 1000);
        }
    }
    private boolean isStarted = false;
    /**
     * True for any active connected network; the type of network is not checked.
     */
    private boolean isNetWorkConnected(Context mContext) {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * Removing a pending copy before sending keeps at most one HANDLER_BUFFER_START in the queue;
     * nothing is sent while the thumbnail is visible.
     */
    private void showProgress() {
        if(rmt_surfaceView_thumb.getVisibility() == View.VISIBLE)
            return;
        mHandler.removeMessages(HANDLER_BUFFER_START);
        mHandler.sendEmptyMessage(HANDLER_BUFFER_START);
    }
    /**
     * Same de-duplication as showProgress, for HANDLER_BUFFER_END.
     */
    private void hideProgress() {
        mHandler.removeMessages(HANDLER_BUFFER_END);
        mHandler.sendEmptyMessage(HANDLER_BUFFER_END);
    }
    /**
     * Landscape hides the portrait bar and the title and lets the root view fill its parent;
     * portrait hides the landscape bar, shows the title and fixes the root height to the x720
     * dimension.
     */
    private void updateScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.GONE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(layout);
            title_xianshi.setVisibility(View.GONE);
        } else {
            mBottomView_lan.clearAnimation();
            mBottomView_lan.setVisibility(View.GONE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    (int) getResources().getDimension(R.dimen.x720));
            mRootView.setLayoutParams(layout);
            title_xianshi.setVisibility(View.VISIBLE);
        }
        // Re-queues a resize with the stored video size so the surface follows the new
        // orientation.
        setSurfaceSize(mVideoWidth, mVideoHeight, mSarNum, mSarDen);
    }

    private View mRootView;
    private int mVideoHeight;
    private int mVideoWidth;
    private int mSarNum = 1;
    private int mSarDen = 1;
    /**
     * Fits the surface into the window for the current mode and orientation; its result feeds the
     * layout params, while the surface buffer keeps the video size.
     */
    private void changeSurfaceSize() {
        // get screen size
        int dw = getWindow().getDecorView().getWidth();
        int dh = getWindow().getDecorView().getHeight();
        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // getWindow().getDecorView() doesn't always take orientation into
        // account, we have to correct the values
        if (dw > dh && isPortrait || dw < dh && !isPortrait) {
            int d = dw;
            dw = dh;
            dh = d;
        }
        // Before the first layout the decor size is zero, and the resize is skipped until a later
        // HANDLER_SURFACE_SIZE message.
        if (dw * dh == 0) {
            return;
        }
        // compute the aspect ratio
        double ar, dar;
        // mSarNum over mSarDen scales the video width; with the default 1 and 1 the ratio is plain
        // width over height.
        double density = (double) mSarNum / mSarDen;
        if (density == 1.0) {
            ar = (double) mVideoWidth / (double) mVideoHeight;
        } else {
            ar = ((double) (mVideoWidth * density)) / (double) mVideoHeight;
        }
        dar = (double) dw / (double) dh;
        // Worked example for the default SURFACE_16_9 on a 1080 by 1920 portrait window: dar
        // 0.5625 is below 1.777, so dh becomes (int)(1080 / 1.777) = 607 and dw stays 1080.
        // SURFACE_FILL has no case and keeps the full window size.
        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = (int) (dw / ar);
                break;
            case SURFACE_FIT_VERTICAL:
                dw = (int) (dh * ar);
                break;
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                else
                    dw = (int) (dh * ar);
                break;
            // Only a window narrower than 4:3 is changed, by shrinking the height; a wider window
            // keeps its full size.
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (dar < ar)
                    dh = (int) (dw / ar);
                break;
            case SURFACE_ORIGINAL:
                dh = mVideoHeight;
                dw = mVideoWidth;
                break;
        }
        if (mSurfaceHolder != null) {
            // The buffer is fixed to the video size while the view gets dw by dh, so the drawn
            // frames are scaled to the view.
            mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        }
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        boolean isOrientationPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        // In portrait the height grows by the x100 dimension after the ratio fit, so the portrait
        // view is taller than the pure aspect-ratio result.
        if (isOrientationPortrait) {
            dh += (int) getResources().getDimension(R.dimen.x100);
        }
        lp.width = dw;
        lp.height = dh;
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }

    /**
     * Stores the size and sample ratio, then queues one resize; removing pending copies first
     * collapses bursts of calls into one layout pass.
     */
    private void setSurfaceSize(int width, int height, int sar_num, int sar_den) {
        mVideoHeight = height;
        mVideoWidth = width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        mHandler.removeMessages(HANDLER_SURFACE_SIZE);
        mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
    }

    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;
    /**
     * The current fit mode, read by changeSurfaceSize; it starts as SURFACE_16_9, in which the
     * video ratio is replaced by 16:9.
     */
    private int mCurrentSize = SURFACE_16_9;
    /**
     * Keeps mSurfaceHolder current; surfaceCreated also queues a resize, because changeSurfaceSize
     * needs the holder for setFixedSize.
     */
    private class TimestampSurfaceHolder implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            mHandler.removeMessages(HANDLER_SURFACE_SIZE);
            mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {

        }
    }

    /**
     * Runs on the main looper, so every case can change views directly no matter which thread sent
     * the message.
     */
    private class RecvHandler extends Handler{
        public RecvHandler(Looper loop){
            super(loop);
        }

        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case HANDLER_SHOW_MSG:
                    showMsg((String) msg.obj);
                    break;
                case HANDLER_BUFFER_START:
                    break;
                case HANDLER_BUFFER_END:
                    break;
                case HANDLER_SHOW_FRAME:
                    onPreviewFrameShow((byte[]) msg.obj);
                    break;
                // A disconnect and a playback error both end in reset(), which restores the
                // thumbnail and clears the connection flags.
                case HANDLER_DISCONNECTED_WEBSOCKET:
                    reset();
                    break;
                // On connection the surface is shown, the thumbnail hidden and progress ended one
                // second later through PAUSE_END.
                case HANDLER_CONNECTED_WEBSOCKET:
                    mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL ,SHOW, 0).sendToTarget();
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
                    // The visibility checks make repeated messages harmless; a thumbnail that is
                    // INVISIBLE instead of GONE is not shown again.
                    if(msg.arg1 == SWITCH_WEBSOCKET_CONNECTED) {
                        if(rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
                            rmt_surfaceView_thumb.setVisibility(View.GONE);
                        }
                    }else if(msg.arg1 == WEBSOCKET_ERROR_DISCONNECTED) {
                        hideProgress();
                        if(rmt_surfaceView_thumb.getVisibility() == View.GONE) {
                            rmt_surfaceView_thumb.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case SURFACEVIEW_SHOWORHIDE_CONTROL:
                    if(msg.arg1 == HIDE) {
                        if(mSurfaceView.getVisibility() == View.VISIBLE) {
                            mSurfaceView.setVisibility(View.GONE);
                        }
                    }else if(msg.arg1 == SHOW){
                        if(mSurfaceView.getVisibility() == View.GONE) {
                            mSurfaceView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Play button and surface are kept mutually exclusive: hiding the button shows the
                // surface, showing the button hides it. Each branch acts only from the opposite
                // visibility state.
                case PLAYERBTN_SHOWORHIDE_CONTROL:
                    if(msg.arg1 == HIDE) {
                        if(rmt_wifi_live_playbtn.getVisibility() == View.VISIBLE) {
                            rmt_wifi_live_playbtn.setVisibility(View.GONE);
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL ,SHOW, 0).sendToTarget();
                        }
                    }else if(msg.arg1 == SHOW){
                        if(rmt_wifi_live_playbtn.getVisibility() == View.GONE) {
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL ,HIDE, 0).sendToTarget();
                            rmt_wifi_live_playbtn.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                // Ends the one-second guard started in reset().
                case BOOLEAN_CONTRIL:
                    isRuningReset = false;
                    break;
                case UPDATE_CONNECTE_STATUS_TEXT:
                    break;
                // The search started through this message is queued by initView on every resume.
                case UPDATE_CONNECTE_STATUS_TEXTR:
                    startSearchDevice();
                    break;
                case CAN_TAKE_PICTURE:
                    canTakePicture = true;
                    break;
                case CAN_REC_VIDEO:
                    canRecVideo = true;
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onConnected() {
        // The flag is set on the caller's thread before posting, so clicks and pause replies see
        // the live preview at once.
        isPreviewSuccessed = true;
        mHandler.sendEmptyMessage(HANDLER_CONNECTED_WEBSOCKET);
    }

    @Override
    public void onDisConnected() {
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, 1, 0).sendToTarget();
        mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL ,HIDE, 0).sendToTarget();
    }

    @Override
    public void onError(Exception exception) {
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
    }

    @Override
    public void onPreviewFrame(byte []frame) {
        if(!isPause)
            mHandler.obtainMessage(HANDLER_SHOW_FRAME, frame).sendToTarget();
    }

    @Override
    public void onRecVideoResult(boolean result) {
        // result picks which of two toast texts is shown.
        mHandler.obtainMessage(HANDLER_SHOW_MSG, result?"录像成功":"录像指令发送失败").sendToTarget();
    }

    @Override
    public void onRecVideoStatus(boolean v) {
        // A true status only raises NotificationCount; a false one shows a failure toast.
        if(v) {
            NotificationCount ++;
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "录像失败").sendToTarget();
        }
    }

    @Override
    public void onRmtPauseResult(boolean result) {
        // Ignored without a live preview; otherwise the timer stops whatever the result, and the
        // play button appears only when the pause command was sent.
        if(isPreviewSuccessed) {
            pauseAble = true;
            mHandler.obtainMessage(HANDLER_SHOW_MSG, result?"暂停画面指令已发送":"暂停画面指令发送失败").sendToTarget();
            if(result) {
                mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL ,SHOW, 0).sendToTarget();
            }

        }

    }

    @Override
    public void onRmtResumeResult(boolean result) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, result?"继续画面传输指令已发送":"继续画面传输指令发送失败").sendToTarget();
    }

    /**
     * Only reports through a toast; the 2-second throttle is cleared separately by
     * CAN_TAKE_PICTURE.
     */
    @Override
    public void onTakePicruteResult(boolean result) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, result?"拍照成功":"拍照指令发送失败").sendToTarget();
    }

    @Override
    public void onTakePictureStatus(boolean status) {
        if(status) {
            NotificationCount ++;
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "拍照失败").sendToTarget();
        }

    }

    /**
     * Any error clears the verified flag; codes 2, 3 and 4 retry or give up, code 5 stops retries
     * and resets, and other codes only clear the flag.
     */
    @Override
    public void onError(Request.Status status, int error) {
        isConnecteDeviceSuccessed = false;
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
        if (error == 5) {
            //未绑定IMEI号
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未绑定IMEI号").sendToTarget();
            mHandler.removeCallbacks(mRunnable);
            reset();
        } else if (error == 4 || error == 2 || error == 3) {
            // 认证失败时重试，最多ReConnectionMaxCount次
            if (status == Request.Status.VERIFICATION) {
                // isConnecteDeviceSuccessed was cleared at the top of this method, so here the IP
                // check decides.
                if(!isConnecteDeviceSuccessed && mRmtApImpl.isIpNotEmpty()) {
                    mHandler.removeCallbacks(mRunnable);
                    // Worked example: the first failure at count 1 schedules mRunnable, which
                    // makes it 2; failures at 2 and 3 schedule again, and a failure at 4 resets
                    // and shows the same-WiFi toast, so verification is tried four times in all.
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
     * Retry step: it raises ReConnection2Server and sends verification again only while a device
     * IP is known; without an IP the retry chain ends with no toast.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(mRmtApImpl.isIpNotEmpty()) {
                ReConnection2Server ++;
                mRmtApImpl.verificationDv();
            }
        }
    };

    @Override
    public void onOk(Request.Status status, Response response) {
        if (response.isConnectedSuccessful()) {
            ReConnection2Server = 1;
            isConnecteDeviceSuccessed = true;
            mHandler.removeCallbacks(mRunnable);
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            if (response.getErrorCode() == 0) {
                onResponse(status, response);
            } else {
                if (ParamPreference.getParamPreference(this).getReturnMsgForWiFi().containsKey(response.getErrorCode())) {
                    // Code 1016 additionally shows the thumbnail and code 1015 additionally resets
                    // the connection before the toast.
                    if(response.getErrorCode() == 1016) {
                        mHandler.obtainMessage(SURFACE_THUMB_CONTROL ,WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
                    } else if(response.getErrorCode() == 1015) {
                        reset();
                    }
                    mHandler.obtainMessage(HANDLER_SHOW_MSG, ParamPreference.getParamPreference(this).getReturnMsgForWiFi().get(response.getErrorCode()) + " " + response.getErrorCode()).sendToTarget();
                }
            }
        }
    }

    // 认证成功后请求直播地址，取得地址后开始播放
    private void onResponse(Request.Status status, Response response) {
        // The fixed size from the verification reply is stored as the video size before the URL is
        // requested, so the next resize uses it; an empty URL in the CARLIVE reply starts no
        // playback.
        if (status == Request.Status.VERIFICATION) {
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
            mVideoWidth = response.getFixedSize()[0];
            mVideoHeight = response.getFixedSize()[1];
            getCarLiveUrl();
        } else if (status == Request.Status.CARLIVE) {
            String address = response.getUrl();
            showProgress();
            if (!TextUtils.isEmpty(address)) {
                mRmtApImpl.startPlay(address);
            }

        }

    }

    /**
     * Called after a verification reply, it requests the live URL only for a device with an IP and
     * a successful verification; the reply comes back through onOk with status CARLIVE.
     */
    private void getCarLiveUrl(){
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            mRmtApImpl.getCarLiveUrl();
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }

    @Override
    public void onAdasCalibrationStatus(boolean result){

    }

    private void adasCalibrationStatus(float xRatio,float yRatio){



    }
}
