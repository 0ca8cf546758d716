/*
 * Runs an ADAS calibration screen: it connects to a recorder device through RmtApImpl, shows the
 * device's live preview on a SurfaceView, and lets the user move a marker whose position is sent
 * back as a calibration point. Startup goes through a handler message that calls
 * startSearchDevice. A successful verification in onOk reads the video size and asks for the live
 * URL, and the CARLIVE reply starts playback, after which onConnected and onPreviewFrame deliver
 * the stream. Listener callbacks post messages to mHandler, which runs on the main looper and
 * makes the view changes. The marker moves by dragging, by the left and right buttons or by the
 * SeekBar; each path turns its edges into screen fractions rounded to four decimals before calling
 * adasCalibration.
 */
package com.example.module_old.contract.view.activity;

import android.app.Activity;
import android.content.Context;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.example.libbase.util.oldutil.DisplayUtil;
import com.example.module_old.R;
import com.example.muheda.module_basekit.BaseApplication;
import com.example.muheda.module_basekit.widght.MoveWidgetView;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;
import engineer.jsp.ap.RmtApFactory;
import engineer.jsp.ap.RmtApImpl;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.live.listener.WiFiLiveRecvListener;
import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.preference.ParamPreference;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Implements the click listener for its own buttons plus the device library's two listener
 * interfaces; inintView registers this activity with RmtApImpl, so the callbacks further down
 * arrive from that object.
 */
public class ADASCorrectActivity extends Activity implements View.OnClickListener, ControlFileListener, WiFiLiveRecvListener {


    /**
     * 全屏
     */
    private View ViewRoot;
    private static final String TAG = "ADASCorrectActivity";
    private View mBottomView_por;
    private View mBottomView_lan;
    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    /**
     * Read by onPreviewFrame and updateProgress; while true, incoming frames are dropped.
     */
    private boolean isPause = false;
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Sample aspect ratio as numerator and denominator; 1/1 means changeSurfaceSize uses the plain
     * video width/height ratio.
     */
    private int mSarNum = 1;
    private int mSarDen = 1;
    /**
     * Created on the main looper in inintView; device callbacks post to it so that view changes
     * run on the main thread.
     */
    private RecvHandler mHandler;
    private View rmt_surfaceView_thumb;
    private View rmt_click_surfaceview;
    private RmtApImpl mRmtApImpl;
    /**
     * 重连次数
     */
    private int ReConnection2Server = 1;
    /**
     * ReConnection2Server starts at 1 and a retry is scheduled while it is below this limit, at
     * counts 1, 2 and 3. That allows three re-verifications after the first failure, and the next
     * failure calls reset.
     */
    private final int ReConnectionMaxCount = 4;
    private ImageView rmt_wifi_live_por_full;
    private boolean isStarted;
    private ImageView rmt_wifi_live_playbtn;
    private ImageView live_video_bar_take_picture;
    /**
     * 播放状态
     */
    private boolean isPreviewSuccessed = false;
    /**
     * 服务器连接是否成功
     */
    private boolean isConnecteDeviceSuccessed = false;
    /**
     * Message codes handled by RecvHandler; the visibility messages carry SHOW or HIDE in arg1.
     */
    private static final int HANDLER_SURFACE_SIZE = 3;
    private static final int HANDLER_SHOW_MSG = 4;
    private static final int HANDLER_SHOW_FRAME = 5;
    private static final int HANDLER_DISCONNECTED_WEBSOCKET = 6;
    private static final int HANDLER_CONNECTED_WEBSOCKET = 7;
    private static final int PAUSE_END = 8;
    /**
     * arg1 values sent with HANDLER_DISCONNECTED_WEBSOCKET; RecvHandler calls reset without
     * reading them.
     */
    private static final int SWITCH_WEBSOCKET_CONNECTED = 1;
    private static final int WEBSOCKET_ERROR_DISCONNECTED = 2;
    private static final int UPDATE_CONNECTE_STATUS_TEXT = 23;
    private static final int SURFACEVIEW_SHOWORHIDE_CONTROL = 17;
    private static final int PLAYERBTN_SHOWORHIDE_CONTROL = 18;
    private static final int SHOW = 2;
    private static final int HIDE = 1;
    private static final int SURFACE_THUMB_CONTROL = 9;
    private static final int CAN_TAKE_PICTURE = 19;
    private static final int CAN_REC_VIDEO = 20;
    private static final int CONNECTEC_DEVICE_BTN_ENABLED = 21;
    /**
     * (23 << 4) + 7 is 375, so this code stays distinct from UPDATE_CONNECTE_STATUS_TEXT (23).
     * RecvHandler maps it to startSearchDevice, and inintView sends it once to begin connecting.
     */
    private static final int UPDATE_CONNECTE_STATUS_TEXTR = (23 << 4) + 7;
    private static final int BOOLEAN_CONTRIL = 22;
    private ImageView start_turn_left;
    private ImageView luzhi_turn_right;
    private RelativeLayout rmt_title_view;
    private RelativeLayout mMwvParentView;
    private LinearLayout mWholeView;
    private MoveWidgetView mMoveWidgetView;
    /**
     * Filled in by runnables posted in inintView, which run after the first layout pass, so they
     * read 0 until then; IMoveSpec.way and setCheckout divide by the whole-view sizes.
     */
    private int mWholeWidth;
    private int mWholeHeight;
    /**
     * Width of rmt_click_surfaceview, measured after layout. The arrow buttons and the SeekBar
     * treat it as the span the marker may move within.
     */
    private int mBadgeWidth;
    private int imageTop;
    private int imageLeft;
    private int mMesParentWidth;
    private int mMesParentHeight;
    private int height2;
    private int width2;


    /**
     * 后退
     */
    private ImageView adads_back;
    private View view_jishu;
    /**
     * 这里是  drive_recorders  键
     */
    private String drive_recorder;
    /**
     * Marker width recorded by the last IMoveSpec.way call and reused by the arrow buttons; it
     * stays 0 until way has run once.
     */
    private int viewWith;
    /**
     * 移动halfWidth 一半
     */
    private int halfWidth;
    /**
     * Holds the full display heightPixels. Like halfWidth (half of widthPixels), it is read once
     * in inintView and not refreshed after rotation.
     */
    private int halfScreen;
    private SeekBar seekbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asadcorrectactivity);
        // All setup, including the first connection request, happens in inintView.
        inintView();
    }

    private void startSearchDevice() {
        // Stops only when there is no active network and the library also has no device IP; with
        // an IP already known, it proceeds even without a network.
        if (!isNetWorkConnected(this) && !mRmtApImpl.isIpNotEmpty()) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "请检查手机是否与设备在同一网络").sendToTarget();
            return;
        }
        isStarted = true;


        // Hides the thumbnail overlay, seekbar_r and the guideline before verificationDv, whose
        // outcome arrives later in onOk or onError.
        if (rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
            rmt_surfaceView_thumb.setVisibility(View.GONE);
            seekbar_r.setVisibility(View.GONE);
            view_jishu.setVisibility(View.GONE);
        }
        /**
         * 验证设备
         */
        mRmtApImpl.verificationDv();
        // Marks a connection attempt in progress; updateProgress reads this flag before it shows
        // the thumbnail again.
        isConnectingAp = true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Playback is stopped only after onConnected has set isPreviewSuccessed; reset and the
        // disconnect callbacks clear it.
        if (isPreviewSuccessed) {
            mRmtApImpl.stopPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPreviewSuccessed) {
            mRmtApImpl.stopPlay();
        }
    }

    private boolean isNetWorkConnected(Context cxt) {
        // Returns false when getActiveNetworkInfo gives null (no active network) or the network is
        // not connected.
        ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();

    }

    /**
     * 初始化控件与点击时间监听
     */
    private void inintView() {
        adads_back = findViewById(R.id.adads_back);
        rmt_title_view = findViewById(R.id.rmt_title_view);
        rmt_wifi_live_por_full = findViewById(R.id.rmt_wifi_live_por_full);
        start_turn_left = findViewById(R.id.start_turn_left);
        luzhi_turn_right = findViewById(R.id.luzhi_turn_right);
        seekbar = findViewById(R.id.seekbar);
        seekbar_r = findViewById(R.id.seekbar_r);
        view_jishu = findViewById(R.id.view_jishu);
        mMoveWidgetView = findViewById(R.id.mwv);
        mMwvParentView = findViewById(R.id.rl_mwv_parent);
        mWholeView = findViewById(R.id.ll_whole_view);
        // This extra is passed to setDebugKey below; it is null when the caller supplied no
        // "drive_recorders" value.
        drive_recorder = getIntent().getStringExtra("drive_recorders");
        // Posted so the size is read after layout; an immediate getWidth here would return 0.
        mWholeView.post(new Runnable() {
            @Override
            public void run() {
                mWholeWidth = mWholeView.getWidth();
                mWholeHeight = mWholeView.getHeight();
            }
        });
        final ViewGroup group = (ViewGroup) mMwvParentView.getParent();
        group.post(new Runnable() {
            @Override
            public void run() {
                mMesParentWidth = group.getWidth();
                mMesParentHeight = group.getHeight();
            }
        });
        // MoveWidgetView reports the marker's edges and its parent's size through way. way moves
        // the guideline, mirrors the position on the SeekBar and stores the normalised centre in
        // formatWidth and formatHeight. wayUp then sends the stored point.
        mMoveWidgetView.setIMoveSpec(new MoveWidgetView.IMoveSpec() {
            @Override
            public void way(int l, int t, int r, int b, int mParentWidth, int mParentHeight, int width2) {

                int orientation = getResources().getConfiguration().orientation;
                // In landscape the horizontal extent is halfScreen (the heightPixels read at init)
                // and the vertical extent is halfWidth * 2 (the widthPixels read at init), the
                // init-time axes swapped.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //横屏
                    view_jishu.setTop(t + halfWidth * 2 * 7 / 24);
                    // The guideline is half of dip2px(1) tall using integer division; if dip2px
                    // returns 3, the line is 1 px high, placed 7/24 of the vertical extent below
                    // the marker's top.
                    view_jishu.setBottom(t + halfWidth * 2 * 7 / 24 + DisplayUtil.dip2px(ADASCorrectActivity.this, 1f) / 2);
                    viewWith = width2;
                    // Maps the left edge onto 0–100 of the marker's travel: l 300, parent 1080,
                    // marker 120 gives 30000 / 960 = 31. setProgress also fires
                    // MyDistanceListener.onProgressChanged.
                    seekbar.setProgress((l * 100) / (mParentWidth - width2));
                    // Marker centre plus 5/18 of the horizontal extent, as a fraction of that
                    // extent; the vertical value below uses the same half width plus 7/24 of the
                    // vertical extent.
                    float v = (float) (width2 / 2 + l + halfScreen * 5 / 18) / (halfScreen);
                    float v1 = (float) (width2 / 2 + t + halfWidth * 2 * 7 / 24) / (halfWidth * 2f);
                    formatWidth = floatFormat(v);
                    formatHeight = floatFormat(v1);
                } else {
                    //竖屏
                    view_jishu.setTop(t + mWholeHeight * 7 / 24);
                    view_jishu.setBottom(t + mWholeHeight * 7 / 24 + DisplayUtil.dip2px(ADASCorrectActivity.this, 1f) / 2);
                    viewWith = width2;
                    seekbar.setProgress((l * 100) / (mParentWidth - width2));
                    // Example: mWholeWidth 1080, width2 120, l 300 gives (60 + 300 + 300) / 1080 =
                    // 0.6111. mWholeHeight 1920 and t 100 give (60 + 100 + 560) / 1920 = 0.375.
                    float v = (float) (width2 / 2 + l + mWholeWidth * 5 / 18) / (mWholeWidth);
                    float v1 = (float) (width2 / 2 + t + mWholeHeight * 7 / 24) / (mWholeHeight);
                    formatWidth = floatFormat(v);
                    formatHeight = floatFormat(v1);
                }
            }

            @Override
            public void wayUp() {
                // Sends the point stored by the last way call; both values are 0 if way has not
                // run yet.
                adasCalibrationStatus(formatWidth, formatHeight);

            }
        });
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        // Read once here and used only by the landscape branch of IMoveSpec.way.
        halfWidth = (mDisplayMetrics.widthPixels) / 2;
        halfScreen = mDisplayMetrics.heightPixels;

        mHandler = new RecvHandler(Looper.getMainLooper());
        mSurfaceView = findViewById(R.id.mSurfaceView);
        mSurfaceView.getHolder().setFormat(PixelFormat.RGBX_8888);
        // The callback stores the holder and triggers the first surface resize once the surface
        // exists.
        mSurfaceView.getHolder().addCallback(new TimestampSurfaceHolder());
        rmt_click_surfaceview = findViewById(R.id.rmt_click_surfaceview);
        rmt_surfaceView_thumb = findViewById(R.id.rmt_surfaceView_thumb);
        mBottomView_por = findViewById(R.id.rmt_wifi_live_bar_por);
        mBottomView_lan = findViewById(R.id.rmt_wifi_live_bar_lan);
        rmt_wifi_live_playbtn = findViewById(R.id.rmt_wifi_live_playbtn);
        // Also posted, because the click overlay has no width before layout.
        rmt_click_surfaceview.post(new Runnable() {
            @Override
            public void run() {
                mBadgeWidth = rmt_click_surfaceview.getWidth();
                Log.e(TAG, "run: " + mBadgeWidth);
            }
        });
        ViewRoot = findViewById(R.id.parent);
        /**
         * 后退
         */
        adads_back.setOnClickListener(this);


        seekbar.setOnSeekBarChangeListener(MyDistanceListener);

        luzhi_turn_right.setOnClickListener(this);
        start_turn_left.setOnClickListener(this);
        rmt_click_surfaceview.setOnClickListener(this);
        rmt_wifi_live_por_full.setOnClickListener(this);
        // The listeners are registered before the first request, and that request is only sent
        // when mHandler processes the message queued below, after inintView returns.
        mRmtApImpl = RmtApFactory.asInstance(this);
        mRmtApImpl.setDebugKey(drive_recorder);
        mRmtApImpl.setWiFiLiveRecvListener(this);
        mRmtApImpl.registerControlFileListener(this);
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXTR);

    }

    private float floatFormat(float v) {
        // Locale.US symbols fix the decimal separator to '.', which Float.valueOf needs; a comma
        // from another locale would make it throw NumberFormatException. Example: 0.123456 formats
        // to "0.1235" and returns 0.1235f.
        DecimalFormat fnum = new DecimalFormat("##0.0000", DecimalFormatSymbols.getInstance(Locale.US));
        String format = fnum.format(v);
        return Float.valueOf(format);
    }

    /**
     * Unlike IMoveSpec.way, always uses the portrait formulas built on mWholeWidth and
     * mWholeHeight, whatever the orientation; its parameter r receives the marker's top edge. It
     * recomputes formatWidth and formatHeight and sends them at once.
     */
    private void setCheckout(int l, int r, int width2) {
        view_jishu.setTop(mWholeHeight * 7 / 24 + r);
        view_jishu.setBottom(mWholeHeight * 7 / 24 + r + DisplayUtil.dip2px(this, 1f) / 2);
        float v = (float) (width2 / 2 + l + mWholeWidth * 5 / 18) / (mWholeWidth);
        float v1 = (float) (width2 / 2 + r + mWholeHeight * 7 / 24) / (mWholeHeight);
        formatWidth = floatFormat(v);
        formatHeight = floatFormat(v1);
        adasCalibrationStatus(formatWidth, formatHeight);
    }

    /**
     * Last normalised marker centre; IMoveSpec.way and setCheckout write these values, and wayUp
     * sends them.
     */
    private float formatWidth = 0;
    private float formatHeight = 0;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.adads_back) {
            finish();
        } else if (id == R.id.start_turn_left) {

            // Moves the SeekBar five points, and setProgress runs MyDistanceListener, which shifts
            // the marker first; the lines below read the edges after that shift. The button step
            // is (mBadgeWidth - WIDTH_IMAGGE) / 20, e.g. (1080 - 120) / 20 = 48 px, with left
            // clamped at 0 and right at WIDTH_IMAGGE.
            seekbar.setProgress(seekbar.getProgress() - 5);
            mMoveWidgetView.setLeft(mMoveWidgetView.getLeft() - (mBadgeWidth - WIDTH_IMAGGE) / 20 < 0 ? 0 : mMoveWidgetView.getLeft() - (mBadgeWidth - WIDTH_IMAGGE) / 20);
            mMoveWidgetView.setRight(mMoveWidgetView.getRight() - (mBadgeWidth - WIDTH_IMAGGE) / 20 < WIDTH_IMAGGE ? WIDTH_IMAGGE : mMoveWidgetView.getRight() - (mBadgeWidth - WIDTH_IMAGGE) / 20);
            // Passes the marker's left and top edges; setCheckout adds half the width itself.
            setCheckout(mMoveWidgetView.getLeft(), mMoveWidgetView.getTop(), viewWith);
        } else if (id == R.id.luzhi_turn_right) {

            // Mirror of the left button: left is capped at mBadgeWidth - WIDTH_IMAGGE and right at
            // mBadgeWidth, so the marker stays inside the overlay.
            seekbar.setProgress(seekbar.getProgress() + 5);
            mMoveWidgetView.setLeft(mMoveWidgetView.getLeft() + (mBadgeWidth - WIDTH_IMAGGE) / 20 > mBadgeWidth - WIDTH_IMAGGE ? mBadgeWidth - WIDTH_IMAGGE : mMoveWidgetView.getLeft() + (mBadgeWidth - WIDTH_IMAGGE) / 20);
            mMoveWidgetView.setRight(mMoveWidgetView.getRight() + (mBadgeWidth - WIDTH_IMAGGE) / 20 > mBadgeWidth ? mBadgeWidth : mMoveWidgetView.getRight() + (mBadgeWidth - WIDTH_IMAGGE) / 20);
            setCheckout(mMoveWidgetView.getLeft(), mMoveWidgetView.getTop(), viewWith);
        } else if (id == R.id.rmt_wifi_live_por_full) {
            /**
             * 左右全屏键
             */
            isFullScreen();
        } else if (id == R.id.rl_mwv_parent) {
            adasCalibrationStatus(mVideoWidth, mVideoHeight);
            showOrHide();
        }
    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 控制按键排布作动画方式
     */
    private void showOrHide() {
        // The portrait bar is always animated; the landscape bar only when the current orientation
        // is landscape. Each bar gets a leave animation if visible and an entry animation
        // otherwise.
        int orientation = getResources().getConfiguration().orientation;
        Animation animation;
        if (mBottomView_por.getVisibility() == View.VISIBLE) {
            mBottomView_por.clearAnimation();
            animation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_top);
            animation.setAnimationListener(new AnimationImp() {
                @Override
                public void onAnimationEnd(Animation animation) {
                    super.onAnimationEnd(animation);
                    mBottomView_por.setVisibility(View.VISIBLE);
                }
            });
            mBottomView_por.startAnimation(animation);
        } else {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.VISIBLE);
            animation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_top);
            mBottomView_por.startAnimation(animation);
            mBottomView_por.setVisibility(View.VISIBLE);
        }
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (mBottomView_lan.getVisibility() == View.VISIBLE) {
                mBottomView_lan.clearAnimation();
                animation = AnimationUtils.loadAnimation(this, R.anim.option_leave_from_bottom);
                animation.setAnimationListener(new AnimationImp() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        super.onAnimationEnd(animation);
                        mBottomView_lan.setVisibility(View.VISIBLE);
                    }
                });
                mBottomView_lan.startAnimation(animation);
            } else {
                mBottomView_lan.clearAnimation();
                animation = AnimationUtils.loadAnimation(this, R.anim.option_entry_from_bottom);
                mBottomView_lan.startAnimation(animation);
                mBottomView_lan.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Empty listener so that the anonymous subclasses in showOrHide override only onAnimationEnd.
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
     * Draws one frame at the canvas origin without scaling. changeSurfaceSize fixes the surface
     * buffer to the video size, so a frame of that size fills the buffer.
     */
    private void onPreviewFrameShow(byte[] mData) {
        Canvas canvas = null;
        try {
            canvas = mSurfaceHolder.lockCanvas();
            // lockCanvas returns null when the surface is not available, for example before
            // surfaceCreated or after destruction, and the frame is skipped.
            if (canvas == null) return;
            // BitmapFactory returns null for bytes it cannot decode, in which case nothing is
            // drawn; the finally block still unlocks and posts any canvas that was locked, even if
            // decoding throws.
            Bitmap bmp = BitmapFactory.decodeByteArray(mData, 0, mData.length);
            if (bmp != null && !bmp.isRecycled())
                canvas.drawBitmap(bmp, 0.0f, 0.0f, new Paint());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) mSurfaceHolder.unlockCanvasAndPost(canvas);
        }
    }


    /**
     * Set while reset is locked out; BOOLEAN_CONTRIL clears it 1.5 s after reset runs.
     */
    boolean isRuningReset = false;

    /**
     * Returns the screen to its disconnected state: flags cleared, play button and SurfaceView
     * hidden, thumbnail shown, retry count back to 1. While isRuningReset is set, further calls do
     * nothing, so several failure paths that arrive within 1.5 s run it once.
     */
    private void reset() {
        if (!isRuningReset) {
            isRuningReset = true;
            isConnectingAp = true;
            isStarted = false;
            isPreviewSuccessed = false;
            isConnecteDeviceSuccessed = false;
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SHOW, 0).sendToTarget();
            ReConnection2Server = 1;

            mHandler.sendEmptyMessageDelayed(BOOLEAN_CONTRIL, 1500);
            Message msg = mHandler.obtainMessage();
            msg.what = CONNECTEC_DEVICE_BTN_ENABLED;
            msg.arg1 = 0;
            mHandler.sendMessageDelayed(msg, 1000);
        }
    }

    /**
     * Scaling modes for changeSurfaceSize; mCurrentSize chooses one.
     */
    private static final int SURFACE_BEST_FIT = 0;
    private static final int SURFACE_FIT_HORIZONTAL = 1;
    private static final int SURFACE_FIT_VERTICAL = 2;
    private static final int SURFACE_FILL = 3;
    private static final int SURFACE_16_9 = 4;
    private static final int SURFACE_4_3 = 5;
    private static final int SURFACE_ORIGINAL = 6;


    /**
     * Keeps mSurfaceHolder current for onPreviewFrameShow and changeSurfaceSize; mSurfaceHolder
     * stays null until surfaceCreated runs.
     */
    private class TimestampSurfaceHolder implements SurfaceHolder.Callback {
        public void surfaceCreated(SurfaceHolder holder) {
            mSurfaceHolder = holder;
            // Removing before sending leaves at most one pending resize in the queue.
            mHandler.removeMessages(HANDLER_SURFACE_SIZE);
            mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
        }

        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            mSurfaceHolder = holder;
        }

        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    /**
     * Every view change in this activity runs through here on the main looper, whichever thread
     * posted the message.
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
                    onPreviewFrameShow((byte[]) msg.obj);
                    break;
                case HANDLER_SURFACE_SIZE:
                    changeSurfaceSize();
                    break;
                case HANDLER_DISCONNECTED_WEBSOCKET:
                    reset();
                    break;
                case HANDLER_CONNECTED_WEBSOCKET:
                    // Queued as separate messages, so they run after anything already waiting in
                    // the queue.
                    mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
                    mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, HIDE, 0).sendToTarget();
                    break;
                case UPDATE_CONNECTE_STATUS_TEXTR:
                    startSearchDevice();
                    break;
                case PLAYERBTN_SHOWORHIDE_CONTROL:
                    // Each branch acts only when the view is in the opposite state, so repeated
                    // messages change nothing. Hiding the play button also shows the SurfaceView,
                    // and showing it hides the SurfaceView.
                    if (msg.arg1 == HIDE) {
                        if (rmt_wifi_live_playbtn.getVisibility() == View.VISIBLE) {
                            rmt_wifi_live_playbtn.setVisibility(View.GONE);
                            rmt_click_surfaceview.setVisibility(View.GONE);
                            view_jishu.setVisibility(View.GONE);
                            /*隐藏播放控制*/
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
                        }
                    } else if (msg.arg1 == SHOW) {
                        if (rmt_wifi_live_playbtn.getVisibility() == View.GONE) {
                            mHandler.obtainMessage(SURFACEVIEW_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
                            /*显示播放控制器*/
                            rmt_wifi_live_playbtn.setVisibility(View.VISIBLE);
                            view_jishu.setVisibility(View.VISIBLE);
                            rmt_click_surfaceview.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case SURFACE_THUMB_CONTROL:
                    // Both branches keep seekbar_r gone and the guideline visible; only the
                    // thumbnail itself toggles.
                    if (msg.arg1 == HIDE) {
                        if (rmt_surfaceView_thumb.getVisibility() == View.VISIBLE) {
                            rmt_surfaceView_thumb.setVisibility(View.GONE);
                            seekbar_r.setVisibility(View.GONE);
                            view_jishu.setVisibility(View.VISIBLE);
                        }
                    } else if (msg.arg1 == SHOW) {
                        if (rmt_surfaceView_thumb.getVisibility() == View.GONE) {
                            rmt_surfaceView_thumb.setVisibility(View.VISIBLE);
                            seekbar_r.setVisibility(View.GONE);
                            view_jishu.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case SURFACEVIEW_SHOWORHIDE_CONTROL:
                    if (msg.arg1 == HIDE) {
                        //播放SurfaceView控制
                        if (mSurfaceView.getVisibility() == View.VISIBLE) {
                            mSurfaceView.setVisibility(View.GONE);
                        }
                    } else if (msg.arg1 == SHOW) {
                        if (mSurfaceView.getVisibility() == View.GONE) {
                            //播放SurfaceView控制
                            mSurfaceView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                case BOOLEAN_CONTRIL:
                    /*是否可以重连接*/
                    isRuningReset = false;
                    break;
                default:
                    break;
            }
        }
    }

    private void isFullScreen() {
        // Any requested orientation other than landscape, including the default unspecified one,
        // switches to landscape.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    /**
     * Landscape lets the root fill the screen and hides the title bar; portrait caps the root at
     * the x720 dimension and shows the title bar again. Both branches end by requeuing a surface
     * resize.
     */
    private void updateScreen() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mBottomView_por.clearAnimation();
            mBottomView_por.setVisibility(View.VISIBLE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewRoot.setLayoutParams(layoutParams);
            rmt_title_view.setVisibility(View.GONE);
        } else {
            mBottomView_lan.clearAnimation();
            mBottomView_lan.setVisibility(View.GONE);
            rmt_wifi_live_por_full.setImageResource(R.drawable.rmt_full_screens);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.x720));
            ViewRoot.setLayoutParams(layoutParams);
            rmt_title_view.setVisibility(View.VISIBLE);
        }
        // Re-sends the current sizes unchanged only so that setSurfaceSize queues
        // HANDLER_SURFACE_SIZE for the new layout.
        setSurfaceSize(mVideoWidth, mVideoHeight, mSarNum, mSarDen);
    }


    /**
     * Stays at SURFACE_16_9 in this code, so the 16:9 case below decides the display size.
     */
    private int mCurrentSize = SURFACE_16_9;


    /**
     * Fits the SurfaceView into the decor view using the mode in mCurrentSize. Before the decor
     * view is laid out, it sees a zero size and returns without changes.
     */
    private void changeSurfaceSize() {
        // get screen size
        int dw = getWindow().getDecorView().getWidth();
        int dh = getWindow().getDecorView().getHeight();

        boolean isPortrait =
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // calculate aspect ratio
        if ((dw > dh && isPortrait) || (dw < dh && !isPortrait)) {
            int swap = dw;
            dw = dh;
            dh = swap;
        }
        if (dw * dh == 0) return;
        double dar = (double) dw / (double) dh;

        // calculate aspect ratio
        double ar;

        // A non-square sample ratio stretches the video width, e.g. 720 wide with 4/3 becomes 960
        // for the ratio.
        double density = (double) mSarNum / (double) mSarDen;
        if (density == 1.0) {
            ar = (double) mVideoWidth / (double) mVideoHeight;
        } else {
            ar = (double) (mVideoWidth * density) / (double) mVideoHeight;
        }

        // calculate display window size

        switch (mCurrentSize) {
            case SURFACE_BEST_FIT:
                if (dar < ar) dh = (int) (dw / ar);
                else dw = (int) (dh * ar);
                break;
            case SURFACE_FIT_HORIZONTAL:
                dh = (int) (dw / ar);
                break;
            case SURFACE_FIT_VERTICAL:
                dw = (int) (dh * ar);
                break;
            case SURFACE_FILL:
                break;
            // Example: decor 1080x1920 in portrait gives dar 0.5625, below 16/9, so dh = (int)
            // (1080 / 1.7778) = 607 while dw stays 1080.
            case SURFACE_16_9:
                ar = 16.0 / 9.0;
                if (dar < ar) dh = (int) (dw / ar);
                else dw = (int) (dh * ar);
                break;
            case SURFACE_4_3:
                ar = 4.0 / 3.0;
                if (dar < ar) dh = (int) (dw / ar);
                break;
            case SURFACE_ORIGINAL:
                dh = mVideoHeight;
                dw = mVideoWidth;
                break;
        }

        // force surface buffer size
        if (mSurfaceHolder != null) {
            // The buffer keeps the video's pixel size while the layout params below set the
            // on-screen size, so the drawn frame is scaled by the surface.
            mSurfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
        }

        // set display size
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        boolean is = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;

        // In portrait the height grows by the x100 dimension, so 607 becomes 607 plus that value
        // in pixels.
        if (is) {
            dh = dh + (int) getResources().getDimension(R.dimen.x100);
        }
        lp.width = dw;
        lp.height = dh;
        mSurfaceView.setLayoutParams(lp);
        mSurfaceView.invalidate();
    }

    /**
     * Stores the video geometry and queues a resize, dropping any pending one so that only the
     * latest sizes are applied.
     */
    private void setSurfaceSize(int width, int height, int sar_num, int sar_den) {
        mVideoHeight = height;
        mVideoWidth = width;
        mSarNum = sar_num;
        mSarDen = sar_den;
        mHandler.removeMessages(HANDLER_SURFACE_SIZE);
        mHandler.sendEmptyMessage(HANDLER_SURFACE_SIZE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Runs updateScreen before the superclass call on each configuration change delivered to
        // this activity.
        updateScreen();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onConnected() {
        // Enables stopPlay in onPause and onDestroy and lets onRmtPauseResult react; the view
        // changes follow on the main thread.
        isPreviewSuccessed = true;
        mHandler.sendEmptyMessage(HANDLER_CONNECTED_WEBSOCKET);
    }

    @Override
    public void onDisConnected() {
        // A disconnect both resets the screen and hides the play button; reset's guard keeps a
        // matching onError from running it twice within 1.5 s.
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, SWITCH_WEBSOCKET_CONNECTED, 0).sendToTarget();
        mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, HIDE, 0).sendToTarget();
    }

    @Override
    public void onError(Exception ex) {
        isPreviewSuccessed = false;
        mHandler.obtainMessage(HANDLER_DISCONNECTED_WEBSOCKET, WEBSOCKET_ERROR_DISCONNECTED, 0).sendToTarget();
    }

    @Override
    public void onPreviewFrame(byte[] mData) {
        // Frames reach onPreviewFrameShow through HANDLER_SHOW_FRAME, one message per frame.
        if (!isPause) {
            mHandler.obtainMessage(HANDLER_SHOW_FRAME, mData).sendToTarget();
        }
    }

    @Override
    public void onRecVideoResult(boolean isSuccessed) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, isSuccessed ? "录像指令已发送" : "录像指令发送失败").sendToTarget();
    }

    @Override
    public void onRecVideoStatus(boolean isSuccessed) {
        if (!isSuccessed) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "录像失败").sendToTarget();
        }
    }

    @Override
    public void onRmtPauseResult(boolean isSuccessed) {
        // The result is ignored unless a preview is running; a successful pause shows the play
        // button and hides the SurfaceView.
        if (isPreviewSuccessed) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, isSuccessed ? "暂停画面指令已发送" : "暂停画面指令发送失败").sendToTarget();
            if (isSuccessed) {
                mHandler.obtainMessage(PLAYERBTN_SHOWORHIDE_CONTROL, SHOW, 0).sendToTarget();
            }
        }
    }


    @Override
    public void onRmtResumeResult(boolean isSuccessed) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, isSuccessed ? "继续画面传输指令已发送" : "继续画面传输指令发送失败").sendToTarget();
    }

    @Override
    public void onTakePicruteResult(boolean isSuccessed) {
        mHandler.obtainMessage(HANDLER_SHOW_MSG, isSuccessed ? "拍照指令已发送" : "拍照指令发送失败").sendToTarget();
    }

    @Override
    public void onTakePictureStatus(boolean isSuccessed) {
        if (!isSuccessed) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "拍照失败").sendToTarget();
        }
    }

    @Override
    public void onError(Request.Status status, int errorCode) {
        isConnecteDeviceSuccessed = false;
        mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
        if (errorCode == 5) {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未绑定IMEI号").sendToTarget();
            // Cancels any pending retry so that reset is not followed by another verification.
            mHandler.removeCallbacks(mRunnable);
            reset();
        } else if (errorCode == 4 || errorCode == 2 || errorCode == 3) {
            if (status == Request.Status.VERIFICATION) {
                if (!isConnecteDeviceSuccessed && mRmtApImpl.isIpNotEmpty()) {
                    mHandler.removeCallbacks(mRunnable);
                    if (ReConnection2Server < ReConnectionMaxCount) {
                        // Retries after 5 s; removeCallbacks above keeps only one retry pending.
                        mHandler.postDelayed(mRunnable, 5000);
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

    @Override
    public void onOk(Request.Status status, Response response) {
        // Responses without a successful connection are ignored.
        if (response.isConnectedSuccessful()) {
            ReConnection2Server = 1;
            // Must be set before onResponse, because getCarLiveUrl refuses to ask for the URL
            // until isConnecteDeviceSuccessed is true.
            isConnecteDeviceSuccessed = true;
            mHandler.removeCallbacks(mRunnable);
            mHandler.sendEmptyMessage(UPDATE_CONNECTE_STATUS_TEXT);
            if (response.getErrorCode() == 0) {
                onResponse(status, response);
                Message msg = mHandler.obtainMessage();
                msg.what = CONNECTEC_DEVICE_BTN_ENABLED;
                msg.arg1 = 0;
                mHandler.sendMessageDelayed(msg, 1000);
            } else if (ParamPreference.getParamPreference(this).getReturnMsgForWiFi().containsKey(response.getErrorCode())) {
                if (response.getErrorCode() == 1016) {
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SHOW, 0).sendToTarget();
                } else if (response.getErrorCode() == 1015) {
                    reset();
                }
                // Shows the stored text with the numeric code appended, e.g. "<text> 1016".
                mHandler.obtainMessage(HANDLER_SHOW_MSG, ParamPreference.getParamPreference(this).getReturnMsgForWiFi().get(response.getErrorCode()) + " " + response.getErrorCode()).sendToTarget();
            }
        }
    }

    private void onResponse(Request.Status status, Response response) {
        // VERIFICATION replies carry the video size and lead to the URL request; CARLIVE replies
        // carry the stream address, and an empty address does not start playback.
        if (status == Request.Status.VERIFICATION) {
            mHandler.obtainMessage(SURFACE_THUMB_CONTROL, HIDE, 0).sendToTarget();
            // getFixedSize is read as width at index 0 and height at index 1; changeSurfaceSize
            // uses them for the buffer size.
            mVideoWidth = response.getFixedSize()[0];
            mVideoHeight = response.getFixedSize()[1];
            getCarLiveUrl();
        } else if (status == Request.Status.CARLIVE) {
            String address = response.getUrl();

            if (!TextUtils.isEmpty(address)) {
                mRmtApImpl.startPlay(address);
            }
        }
    }

    private void getCarLiveUrl() {
        // Needs both a device IP and a verified connection; otherwise the user only sees a
        // message.
        if (mRmtApImpl.isIpNotEmpty() && isConnecteDeviceSuccessed) {
            mRmtApImpl.getCarLiveUrl();
        } else {
            mHandler.obtainMessage(HANDLER_SHOW_MSG, "未连接设备").sendToTarget();
        }
    }


    private void showMsg(String msg) {
        ToastUtil.show(this, msg);
    }

    /**
     * Field initializers run while the activity is constructed, before it has a base context, so
     * the pixel size comes from the application context. The button and SeekBar clamps treat it as
     * the marker's width.
     */
    private final int WIDTH_IMAGGE = DisplayUtil.dip2px(BaseApplication.getInstance().getContext(), 40);
    private boolean isConnectingAp = false;//是否正在连接

    /**
     * 重新验证设备
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // The count goes up before each re-verification; without a device IP the counter is
            // left unchanged and no request is sent.
            if (mRmtApImpl
                    .isIpNotEmpty()) {
                ReConnection2Server++;
                mRmtApImpl.verificationDv();
            }
        }
    };
    //拖动滑动条
    private int progressWithSeekbar = 50;
    private boolean scrollWithSeekBarAndImage = false;
    private ImageView seekbar_r;

    /**
     * Moves the marker by the change in progress, measured against progressWithSeekbar, which
     * starts at 50 and then holds the last progress value.
     */
    private SeekBar.OnSeekBarChangeListener MyDistanceListener = new SeekBar.OnSeekBarChangeListener() {
        /**
         * 状态发生改变时得回调
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            int progress1 = progress - progressWithSeekbar;

            progressWithSeekbar = progress;
            Log.e(TAG, "onProgressChanged: left " + mMoveWidgetView.getLeft() + "   " + mMoveWidgetView.getRight() + "mBadgeWidth  " + mBadgeWidth);
            // Example: progress 50 to 55 with mBadgeWidth 1080 shifts both edges by 1080 * 5 / 100
            // = 54 px.
            int left = mMoveWidgetView.getLeft() + mBadgeWidth * progress1 / 100;
            int right = mMoveWidgetView.getRight() + mBadgeWidth * progress1 / 100;
            // Past either side, the marker is pinned to that edge with a width of WIDTH_IMAGGE; if
            // both checks match, the right-edge one wins.
            if (left <= 0) {
                left = 0;
                right = WIDTH_IMAGGE;
            }
            if (right >= mBadgeWidth) {
                right = mBadgeWidth;
                left = mBadgeWidth - WIDTH_IMAGGE;
            }

            mMoveWidgetView.setLeft(left);
            mMoveWidgetView.setRight(right);


        }

        /**
         * 当拖动时，调用的方法
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        /**
         * 当结束拖动时，调用的方法
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Sends the marker position with a fixed 40 dp width once dragging ends. No calibration
            // is sent while the thumb is still moving.
            setCheckout(mMoveWidgetView.getLeft(), mMoveWidgetView.getTop(), DisplayUtil.dip2px(ADASCorrectActivity.this, 40f));

        }
    };
    /**
     * 更新加载图标的
     */
    private Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            // While a preview runs and is paused, it reposts itself every second; otherwise it
            // settles the thumbnail and stops. Without a preview, the thumbnail is shown only when
            // no connection attempt is running.
            if (isPreviewSuccessed) {
                if (!isPause) {
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, HIDE, 0).sendToTarget();
                    mHandler.removeCallbacks(updateProgress);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            } else {
                if (!isConnectingAp) {
                    mHandler.obtainMessage(SURFACE_THUMB_CONTROL, SHOW, 0).sendToTarget();
                }
                mHandler.removeCallbacks(updateProgress);
            }
        }
    };

    private void adasCalibrationStatus(float vWidth, float vHeight) {
        // mRmtApImpl is assigned near the end of inintView, so a marker callback before that point
        // sends nothing.
        if (mRmtApImpl != null) {
            mRmtApImpl.adasCalibration(vWidth, vHeight);
        }
    }

    @Override
    public void onAdasCalibrationStatus(boolean isSucceeded) {
        // Reports the device's answer to each adasCalibration request as a toast on the main
        // thread.
        mHandler.obtainMessage(HANDLER_SHOW_MSG, isSucceeded ? "adas校准成功" : "adas校准失败").sendToTarget();
    }
}
