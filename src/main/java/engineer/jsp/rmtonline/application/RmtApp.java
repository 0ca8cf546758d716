/*
 * Holds process-wide state for the app and sets up its shared services once at startup: crash
 * handling, a bundled font, the map SDK, and Universal Image Loader with two display presets.
 * Screens reach it through the static getInstance and use it as a shared cache for device, media,
 * share and comment lists, paging positions, a head bitmap and network checks. A nested lifecycle
 * monitor counts started activities and broadcasts "rmt_online_go_background" when none remain
 * visible. Preference-backed getters and the media and share caches depend on instance, so they
 * only work after onCreate has run.
 */
package engineer.jsp.rmtonline.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import engineer.jsp.ap.ParamPreference;
import engineer.jsp.rmtonline.crash.CrashHandler;
import engineer.jsp.rmtonline.entity.CommentsEntity;
import engineer.jsp.rmtonline.entity.DeviceEntity;
import engineer.jsp.rmtonline.entity.MediaEntity;
import engineer.jsp.rmtonline.entity.ShareEntity;
import engineer.jsp.rmtonline.util.ResourceHelper;
import engineer.jsp.rmtonline.util.Util;

import java.util.ArrayList;
import java.util.Stack;

/**
 * One object exists per process; onCreate stores it in the static instance field, so getInstance
 * and every getter that reads instance return null or fail if used before that point.
 */
public class RmtApp extends Application
{

    private static final String TAG = "RmtApp";

    /**
     * Assigned in onCreate before any helper that passes it on, such as Util.getImageCacheDir and
     * ResourceHelper.getDrawableId; stays null until then.
     */
    private static RmtApp instance = null;

    /**
     * Gates the Log.e calls in ActivityLifecycleMonitor; while false, lifecycle events are counted
     * but not logged.
     */
    private boolean debugLogging = false;

    /**
     * Activities registered by callers through addActivity; the last element is treated as the
     * top, and removeAllActivity drains it from that end.
     */
    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * Loaded from assets in onCreate; Add2TypeFace and getTypeFace hand out this one shared
     * instance.
     */
    private Typeface typeFace = null;

    /**
     * Cached lists below stay null until a setter fills them, and null also means the cache was
     * cleared, so every caller of a getter must handle null.
     */
    private ArrayList<DeviceEntity> deviceEntities = null;

    private ArrayList<MediaEntity> photoEntities = null;

    private ArrayList<MediaEntity> videoEntities = null;

    private ArrayList<ShareEntity> jingxuanEntities = null;

    private ArrayList<ShareEntity> newEntities = null;

    /**
     * Comment lists for the current video and photo; isBeforeMsidVideo and isBeforeMsidPhoto drop
     * them when a different id is requested.
     */
    private ArrayList<CommentsEntity> videoCommentEntities = null;

    private ArrayList<CommentsEntity> photoCommentEntities = null;

    /**
     * Start at -1, so comparing any other id before a setter runs gives false and clears that
     * comment cache.
     */
    private int currentMsidVideo = -1;

    private int currentMsidPhoto = -1;

    /**
     * Shared head image that callers can set and read across screens; isHeadBitmapNotbeNull tests
     * whether one is held.
     */
    private Bitmap headBitmap = null;

    /**
     * Next page index for each paged list, starting at 0; this class only stores them, and callers
     * decide how they advance.
     */
    private int photoNextPager = 0;

    private int videoNextPager = 0;

    private int jingXuanNextPager = 0;

    private int newNextPager = 0;

    /**
     * Start true and are public static, so they are readable without the instance;
     * isBeforeImei(false) sets both to false, and nothing in this class sets them back to true.
     */
    public static boolean updatePhotoCache = true;

    public static boolean updateVideoCache = true;

    // ------------------universal-imageloder---------------------------------------
    private DisplayImageOptions thumbnailOptions;

    /**
     * Display presets handed out by getDisplayImageOptions: headOptions for tag 0,
     * thumbnailOptions for any other tag.
     */
    private DisplayImageOptions headOptions;

    /**
     * Builds and installs the global ImageLoader configuration with the same settings onCreate
     * uses; it reads the static instance for the cache directory, so instance must already be set.
     */
    private static void initImageLoader(Context context)
    {
        // Three download threads at priority NORM_PRIORITY - 2 = 3, a 2 MB (2,097,152-byte)
        // usage-frequency memory cache, MD5-named files on disk, LIFO order so the newest request
        // loads first, and 5 s connect and 30 s read timeouts.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(Util.getImageCacheDir(instance)))
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).build();
        // ImageLoader is a process singleton; display calls made before this init cannot use the
        // configuration.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Sets instance first, then installs the crash handler and loads the font, matching the start
     * of onCreate.
     */
    private void initCrashHandlerAndFont()
    {
        instance = this;
        // crash
        CrashHandler.getInstance().init(this);
        // font
        typeFace = Typeface.createFromAsset(getAssets(), "font/font_two.ttc");
    }

    /**
     * Initializes the map SDK, then configures ImageLoader and builds both display presets;
     * because it calls ResourceHelper and Util with instance, instance must be set before this
     * runs.
     */
    private void initSdkAndImageLoader()
    {
        // 百度地图初始化
        SDKInitializer.initialize(this);
        // image loader
        Context context = getApplicationContext();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(Util.getImageCacheDir(instance)))
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).build();
        ImageLoader.getInstance().init(config);
        // Uses the thumbnail_default drawable while loading, for an empty URI and on failure,
        // caches in memory and on disk, and waits 100 ms before each load.
        thumbnailOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
    }

    /**
     * Rebuilds only the two display presets and leaves the ImageLoader configuration unchanged.
     */
    private void initDisplayOptions()
    {
        thumbnailOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
    }

    /**
     * Startup order matters: instance must be set before ResourceHelper and Util receive it, and
     * ImageLoader must be initialized before any screen asks it to display an image.
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Registered before any other setup so the monitor counts the very first activity start;
        // if it were registered later, the count could miss a start and never return to zero.
        registerActivityLifecycleCallbacks(new ActivityLifecycleMonitor());
        // Set here rather than in a field initializer because the framework creates the object and
        // only then calls onCreate.
        instance = this;
        // crash
        CrashHandler.getInstance().init(this);
        // font
        typeFace = Typeface.createFromAsset(getAssets(), "font/font_two.ttc");
        // 百度地图初始化
        SDKInitializer.initialize(this);
        // image loader
        Context context = getApplicationContext();
        // Memory limit is 2 * 1024 * 1024 = 2,097,152 bytes and the disk size 50 * 1024 * 1024 =
        // 52,428,800 bytes; the downloader gets 5,000 ms to connect and 30,000 ms to read.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3).threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCache(new UnlimitedDiskCache(Util.getImageCacheDir(instance)))
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)).build();
        // Installs the configuration into the global ImageLoader; the display options built below
        // only take effect through this loader.
        ImageLoader.getInstance().init(config);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, so a 200x200 thumbnail
        // takes 80,000 bytes instead of 160,000, at the cost of losing alpha.
        thumbnailOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "thumbnail_default"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
        // Same settings as the thumbnail preset but with default_head_img as the placeholder for
        // loading, an empty URI and failures.
        headOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片在下载期间显示的图片
                .showImageForEmptyUri(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(ResourceHelper.getDrawableId(instance, "default_head_img"))
                // 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                // 设置下载的图片是否缓存在SD卡中
                .bitmapConfig(Bitmap.Config.RGB_565).delayBeforeLoading(100)
                // 下载前的延迟时间
                .build();
    }

    /**
     * Recreates the stack if it is null; adding the same activity twice stores it twice.
     */
    public void addActivity(Activity activity)
    {
        if (activityStack == null)
        {
            activityStack = new Stack<Activity>();
        }
        // Stack.add appends at the end, which makes this activity the new top for
        // currentTopActivity.
        activityStack.add(activity);
    }

    /**
     * Returns null rather than throwing when the stack is empty, which is what lets
     * removeAllActivity stop its loop.
     */
    public Activity currentTopActivity()
    {
        return !activityStack.empty() ? activityStack.lastElement() : null;
    }

    /**
     * Sends the same action string that ActivityLifecycleMonitor sends once the started count
     * reaches zero.
     */
    private void sendBackgroundBroadcast()
    {
        Intent intent = new Intent("rmt_online_go_background");
        sendBroadcast(intent);
    }

    /**
     * Counts registered entries, so an activity added twice counts twice.
     */
    public int getActivityCount()
    {
        return activityStack.size();
    }

    /**
     * Repeatedly finishes and removes the top activity until currentTopActivity returns null; each
     * pass shrinks the stack by one, so the loop ends, e.g. three entries take three passes.
     */
    public void removeAllActivity()
    {
        Activity activity;
        activity = currentTopActivity();
        while (activity != null)
        {
            removeActivity(activity);
            activity = currentTopActivity();
        }
    }

    /**
     * Ignores null; otherwise the activity is finished even when it was never added, in which case
     * the stack is left unchanged.
     */
    public void removeActivity(Activity a)
    {
        if (a != null)
        {
            a.finish();
            // Stack.remove(Object) drops the first equal entry from the bottom, so with duplicates
            // an earlier copy goes before the top one.
            activityStack.remove(a);
        }
    }

    /**
     * Returns null until onCreate has run in this process.
     */
    public static RmtApp getInstance()
    {
        return instance;
    }

    /**
     * Ignores a null view; if called before onCreate the font is still null, and the view gets a
     * null typeface.
     */
    public void Add2TypeFace(TextView tv)
    {
        if (tv != null)
        {
            tv.setTypeface(this.typeFace);
        }
    }

    // ------------------------get、set方法
    public ArrayList<DeviceEntity> getDeviceEntities()
    {
        return deviceEntities;
    }

    public void setDeviceEntities(ArrayList<DeviceEntity> deviceEntities)
    {
        this.deviceEntities = deviceEntities;
    }

    /**
     * Drops the device, photo and video caches so the next reads return null and callers reload;
     * paging indices are left as they are.
     */
    public void clearBeforeImeiCache()
    {
        if (deviceEntities != null)
        {
            deviceEntities = null;
        }
        if (photoEntities != null)
        {
            photoEntities = null;
        }
        if (videoEntities != null)
        {
            videoEntities = null;
        }
    }

    /**
     * Drops only the two share lists; the paging indices for them are not reset here.
     */
    public void clearBeforeUserIdCahce()
    {
        if (jingxuanEntities != null)
        {
            jingxuanEntities = null;
        }
        if (newEntities != null)
        {
            newEntities = null;
        }
    }

    public ArrayList<MediaEntity> getPhotoEntities()
    {
        return photoEntities;
    }

    public void setPhotoEntities(ArrayList<MediaEntity> photoEntities)
    {
        this.photoEntities = photoEntities;

    }

    public ArrayList<MediaEntity> getVideoEntities()
    {
        return videoEntities;
    }

    public void setVideoEntities(ArrayList<MediaEntity> videoEntities)
    {
        this.videoEntities = videoEntities;
    }

    public ArrayList<ShareEntity> getJingxuanEntities()
    {
        return jingxuanEntities;
    }

    public void setJingxuanEntities(ArrayList<ShareEntity> jingxuanEntities)
    {
        this.jingxuanEntities = jingxuanEntities;
    }

    public ArrayList<ShareEntity> getNewEntities()
    {
        return newEntities;
    }

    public void setNewEntities(ArrayList<ShareEntity> newEntities)
    {
        this.newEntities = newEntities;
    }

    public ArrayList<CommentsEntity> getVideoCommentEntity()
    {
        return videoCommentEntities;
    }

    public void setVideoCommentEntity(ArrayList<CommentsEntity> videoCommentEntities)
    {
        this.videoCommentEntities = videoCommentEntities;
    }

    public ArrayList<CommentsEntity> getPhotoCommentEntity()
    {
        return photoCommentEntities;
    }

    public void setPhotoCommentEntity(ArrayList<CommentsEntity> photoCommentEntities)
    {
        this.photoCommentEntities = photoCommentEntities;
    }

    /**
     * Same effect as the clearing that isBeforeMsidVideo performs on a mismatch.
     */
    private void clearVideoComments()
    {
        if (videoCommentEntities != null)
        {
            videoCommentEntities = null;
        }
    }

    private void clearPhotoComments()
    {
        if (photoCommentEntities != null)
        {
            photoCommentEntities = null;
        }
    }

    /**
     * Nulls both media lists but, unlike isBeforeImei(false), leaves updatePhotoCache and
     * updateVideoCache alone.
     */
    private void clearPhotoAndVideoEntities()
    {
        if (photoEntities != null)
        {
            photoEntities = null;
        }
        if (videoEntities != null)
        {
            videoEntities = null;
        }
    }

    /**
     * Compares against the stored id without storing the new one, so callers must follow a false
     * result with setCurrentMsidVideo; e.g. stored -1, asked 7, gives false and clears the
     * comments.
     */
    public boolean isBeforeMsidVideo(int currentMsidVideo)
    {
        boolean returnValue = currentMsidVideo == this.currentMsidVideo;
        if (!returnValue && videoCommentEntities != null)
        {
            videoCommentEntities = null;
        }
        return returnValue;
    }

    /**
     * Photo version of isBeforeMsidVideo: a mismatch clears photoCommentEntities, and the stored
     * id changes only through setCurrentMsidPhoto.
     */
    public boolean isBeforeMsidPhoto(int currentMsidPhoto)
    {
        boolean returnValue = currentMsidPhoto == this.currentMsidPhoto;
        if (!returnValue && photoCommentEntities != null)
        {
            photoCommentEntities = null;
        }
        return returnValue;
    }

    /**
     * Takes the outcome of the caller's own comparison; true does nothing, while false clears both
     * media caches and the two static update flags.
     */
    public void isBeforeImei(boolean returnValue)
    {
        if (!returnValue)
        {
            if (photoEntities != null)
            {
                photoEntities = null;
            }
            if (videoEntities != null)
            {
                videoEntities = null;
            }
            // Cleared together with the lists, so code that reads these flags sees false after the
            // bound device changes.
            updatePhotoCache = false;
            updateVideoCache = false;
        }
    }

    /**
     * Stores the id that later isBeforeMsidVideo calls are compared against.
     */
    public void setCurrentMsidVideo(int currentMsidVideo)
    {
        this.currentMsidVideo = currentMsidVideo;
    }

    public void setCurrentMsidPhoto(int currentMsidPhoto)
    {
        this.currentMsidPhoto = currentMsidPhoto;
    }

    /**
     * Paging getters and setters only store values; nothing here resets them when the caches are
     * cleared.
     */
    public int getPhotoNextPager()
    {
        return photoNextPager;
    }

    public void setPhotoNextPager(int photoNextPager)
    {
        this.photoNextPager = photoNextPager;
    }

    public int getVideoNextPager()
    {
        return videoNextPager;
    }

    public void setVideoNextPager(int videoNextPager)
    {
        this.videoNextPager = videoNextPager;
    }

    public int getJingXuanNextPager()
    {
        return jingXuanNextPager;
    }

    public void setJingXuanNextPager(int jingXuanNextPager)
    {
        this.jingXuanNextPager = jingXuanNextPager;
    }

    public int getNewNextPager()
    {
        return newNextPager;
    }

    public void setNewNextPager(int newNextPager)
    {
        this.newNextPager = newNextPager;
    }

    /**
     * First-time flags are stored through engineer.jsp.rmtonline.preference.ParamPreference rather
     * than in a field, and they need instance to be set.
     */
    public void isFirst2Bind(boolean returnValue)
    {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .setRmtOnlineFirst2Bind(returnValue);
    }

    public boolean isFirst2Bind()
    {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .getRmtOnlineFirst2Bind();
    }

    public void isFirst2OpenVideo(boolean returnValue)
    {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .setRmtOnlineFirst2OpenVideo(returnValue);
    }

    public boolean isFirst2OpenVideo()
    {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .getRmtOnlineFirst2OpenVideo();
    }

    public void isFirst2OpenPhoto(boolean returnValue)
    {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .setRmtOnlineFirst2OpenPhoto(returnValue);
    }

    public boolean isFirst2OpenPhoto()
    {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .getRmtOnlineFirst2OpenPhoto();
    }

    public void isFirst2Main(boolean returnValue)
    {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .setRmtOnlineFirst2Main(returnValue);
    }

    public boolean isFirst2Main()
    {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .getRmtOnlineFirst2Main();
    }

    /**
     * Same pattern as the other first-time flags: the boolean overload writes the flag and the
     * no-argument overload reads it back.
     */
    public void isFirstBootRmtApp(boolean returnValue)
    {
        engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .setRmtOnlineFirstBoot(returnValue);
    }

    public boolean isFirstBootRmtApp()
    {
        return engineer.jsp.rmtonline.preference.ParamPreference.getParamPreference(instance)
                .getRmtOnlineFirstBoot();
    }

    /**
     * Only 0 selects headOptions; any other value, e.g. 1 or -1, gives thumbnailOptions. Both are
     * null before onCreate.
     */
    public DisplayImageOptions getDisplayImageOptions(int tag)
    {
        return tag == 0 ? headOptions : thumbnailOptions;
    }

    public Typeface getTypeFace()
    {
        return typeFace;
    }

    public Bitmap getHeadBitmap()
    {
        return headBitmap;
    }

    public void setHeadBitmap(Bitmap headBitmap)
    {
        this.headBitmap = headBitmap;
    }

    /**
     * True once setHeadBitmap has stored a non-null bitmap.
     */
    public boolean isHeadBitmapNotbeNull()
    {
        return headBitmap != null;
    }

    /**
     * Token, IMEI and user id come from the imported engineer.jsp.ap.ParamPreference, not the
     * rmtonline one used by the first-time flags, and each reads instance first.
     */
    public String getAccessToken()
    {
        return ParamPreference.getParamPreference(instance.getApplicationContext())
                .getAccessToken();
    }

    /**
     * @return -1为无网络连接，0为其它连接，1为wifi，2为移动网
     */
    public int getNetWorkType()
    {
        // Returns -1 when the system service is missing, when there is no active network, or when
        // the network is not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) instance
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null)
        {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            // Both the state check and isConnected must pass; a network that is still connecting
            // falls through to -1.
            if (activeNetworkInfo != null && activeNetworkInfo.getState() == NetworkInfo.State.CONNECTED
                    && activeNetworkInfo.isConnected())
            {
                // Wi-Fi maps to 1, mobile to 2, and any other connected type, such as Ethernet, to
                // 0.
                return activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI ? 1
                        : activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE ? 2 : 0;
            }
        }
        return -1;
    }

    /**
     * Returns the IMEI of the currently bound device as stored in preferences, not one read from
     * the phone.
     */
    public String getImei()
    {
        return ParamPreference.getParamPreference(instance.getApplicationContext())
                .getCurrentBindImei();
    }

    public String getUserID()
    {
        return ParamPreference.getParamPreference(instance.getApplicationContext())
                .getUserId();
    }

    /**
     * Tracks whether any activity of the app is visible and broadcasts when the app moves to the
     * background.
     */
    final class ActivityLifecycleMonitor implements ActivityLifecycleCallbacks
    {

        private RmtApp outerApp;

        /**
         * Number of activities started but not yet stopped; when switching screens the new
         * activity starts before the old one stops, so the count stays above zero.
         */
        private int startedCount;

        ActivityLifecycleMonitor()
        {
            outerApp = RmtApp.this;
            startedCount = 0;
        }

        @Override
        public final void onActivityCreated(Activity activity, Bundle arg1)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityCreated() >>> " + activity);
            }
        }

        @Override
        public final void onActivityDestroyed(Activity activity)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityDestroyed >>> " + activity);
            }
        }

        @Override
        public final void onActivityPaused(Activity activity)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityPaused >>> " + activity);
            }
        }

        @Override
        public final void onActivityResumed(Activity activity)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityResumed >>> " + activity);
            }
        }

        @Override
        public final void onActivitySaveInstanceState(Activity arg0, Bundle arg1)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivitySaveInstanceState >>> " + arg0);
            }
        }

        @Override
        public final void onActivityStarted(Activity activity)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityStarted >>> " + activity);
            }
            // Incremented on every start, including when an activity returns from the background.
            startedCount++;
        }

        @Override
        public final void onActivityStopped(Activity activity)
        {
            if (debugLogging)
            {
                Log.e(TAG, "onActivityStopped >>> " + activity);
            }
            // Example: A starts (1), B starts (2), A stops (1), B stops (0), and only that last
            // stop sends the broadcast.
            startedCount--;
            // current state is in background
            if (startedCount == 0)
            {
                // notify EXTERNAL components to handle background state.
                outerApp.sendBroadcast(new Intent("rmt_online_go_background"));
            }
        }
    }

    /**
     * True on API level 23 (Android 6.0, VERSION_CODES.M) and above, where permissions are granted
     * at runtime.
     */
    public boolean isAppHighVersion()
    {
        int currentapiVersion = Build.VERSION.SDK_INT;// 获取当前sdk版本
        return currentapiVersion >= Build.VERSION_CODES.M;
    }
}
