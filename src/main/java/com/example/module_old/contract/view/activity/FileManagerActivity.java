/*
 * Shows a two-page screen for the files of a remote recording device and of local download
 * folders. The activity wires title views to a pager, and both pages are AllFiles fragments built
 * with the same server address and kind code taken from the starting intent. Each page lists local
 * files from a folder chosen by the kind code in a photo grid. Once the video tab is opened, it
 * also lists device files fetched through RmtApImpl in a swipe-menu list. Device replies arrive as
 * ControlFileListener callbacks, which change the shared file list and post messages to a Handler
 * that redraws the list, shows toasts and toggles visibility. The fragment needs a non-null kind
 * code, since most of its steps call equals on it.
 */
package com.example.module_old.contract.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.module_old.R;
import com.example.module_old.base.BaseActivity;
import com.example.module_old.contract.model.FileBeanEntityDto;
import com.example.muheda.module_basekit.BaseApplication;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import engineer.jsp.ap.Request;
import engineer.jsp.ap.Response;
import engineer.jsp.ap.RmtApFactory;
import engineer.jsp.ap.RmtApImpl;
import engineer.jsp.live.listener.ControlFileListener;
import engineer.jsp.log.ToastUtil;
import engineer.jsp.rmtonline.adapter.FragmentAdapter;
import engineer.jsp.rmtonline.preference.ParamPreference;
import engineer.jsp.rmtonline.view.IPagerView;
import engineer.jsp.rmtonline.view.RmtTextView;
import engineer.jsp.rmtonline.view.SwipeMenu;
import engineer.jsp.rmtonline.view.SwipeMenuCreator;
import engineer.jsp.rmtonline.view.SwipeMenuItem;
import engineer.jsp.rmtonline.view.SwipeMenuListView;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件管理
 */
public class FileManagerActivity extends BaseActivity {
    /**
     * Bundle keys under which onCreate passes the server address and the kind code to each
     * AllFiles page; AllFiles.onCreate reads them back.
     */
    public static final String KEY_IS_IP = "key_is_ip";
    public static final String KEY_IS_ORG="key_org";
    String drive_recorder;
    private String TAG = FileManagerActivity.class.getSimpleName();
    private boolean DEBUG = true;
    private String[] PageTitles = null;
    private IPagerView view_pager;
    private String ServerIp = null;
    private String orger=null;
    /**
     * Filled by getMessageParentView with every ImageView found under the two title containers
     * listed in titles.
     */
    private List<ImageView> notify_messages_imgs = new ArrayList<>();
    /**
     * Ids of the two title containers that are searched for notify images.
     */
    private int[] titles = {//
            R.id.rmt_downloading_files_btn,//
            R.id.rmt_downloaddone_files_btn};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rmt_download_file);
        Intent intent = getIntent();
        // Both extras may be absent. Here a missing ServerIp only changes the log line, while the
        // fragments skip the remote request when it is empty.
        ServerIp = intent.getStringExtra("ServerIp");
        orger=intent.getStringExtra("orger");
        if (DEBUG) {
            if (TextUtils.isEmpty(ServerIp)) {
                Log.v(TAG, "the ServerIp is null");
            } else {
                Log.v(TAG, "the ServerIp is >>> " + ServerIp);
            }
        }
        // Two titles, so the pager adapter below reports exactly two pages.
        PageTitles = new String[]{//
                getResources().getString(R.string.rmt_downloading_files_text), //
                getResources().getString(R.string.rmt_downloaddone_files_text), //
        };
        getMessageParentView();
        // ParamPreference supplies the container view ids and the title string ids for the file
        // screen. The local titles array on the next line shadows the field of the same name.
        int[] ids = ParamPreference.getIds(ParamPreference.IdType.FILE, ParamPreference.ResIdType.ID, this);
        int[] titles = ParamPreference.getIds(ParamPreference.IdType.FILE, ParamPreference.ResIdType.STRING, this);
        // LoadTitleView returns the title views under "titles" and the other RmtTextViews under
        // "list", the two keys that setData reads next.
        Map<String, List<RmtTextView>> map = LoadTitleView(ids, titles, listener);
        view_pager = (IPagerView) findViewById(R.id.view_pager);
        view_pager.isAlbum();
        view_pager.setData(map.get("list"), map.get("titles"));
        view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
        // getCount follows PageTitles, so positions 0 and 1 are the only pages built.
        view_pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public CharSequence getPageTitle(int position) {
                return PageTitles[position];
            }

            @Override
            public int getCount() {
                return PageTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                Fragment fragment = null;
                // Both pages are the same AllFiles class with identical arguments. A fresh Bundle
                // is made per page so each fragment owns its own arguments.
                if (position == 0) {
                    Bundle args = new Bundle();
                    args.putString(KEY_IS_IP, ServerIp);
                    args.putString(KEY_IS_ORG,orger);
                    fragment = Fragment.instantiate(FileManagerActivity.this,AllFiles.class.getName(), args);
                } else if (position == 1) {
                    Bundle args = new Bundle();
                    args.putString(KEY_IS_IP, ServerIp);
                    args.putString(KEY_IS_ORG,orger);
                    fragment = Fragment.instantiate(FileManagerActivity.this, AllFiles.class.getName(), args);
                }
                return fragment;
            }
        });
        // Starts on the first page.
        view_pager.setCurrentItem(0);
    }

    /**
     * TODO 获得提示view的父节点
     */
    private void getMessageParentView() {
        // The recursion below reaches every ImageView nested through LinearLayout and
        // RelativeLayout containers.
        for (int i = 0; i < titles.length; i++) {
            loadNotifyMessageView(findViewById(titles[i]));
        }
    }

    /**
     * TODO 迭代获得提示view
     */
    private void loadNotifyMessageView(View view) {
        // Only LinearLayout, RelativeLayout and ImageView are handled, so an ImageView inside any
        // other container type is not collected.
        if (view instanceof LinearLayout) {
            LinearLayout one = (LinearLayout) view;
            for (int i = 0; i < one.getChildCount(); i++) {
                View oneView = one.getChildAt(i);
                loadNotifyMessageView(oneView);
            }
        } else if (view instanceof RelativeLayout) {
            RelativeLayout two = (RelativeLayout) view;
            for (int j = 0; j < two.getChildCount(); j++) {
                View twoView = two.getChildAt(j);
                loadNotifyMessageView(twoView);
            }
        } else if (view instanceof ImageView) {
            notify_messages_imgs.add((ImageView) view);
        }
    }

    /**
     * TODO 点击事件监听器
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Maps each title id to a page index. LoadTitleView attaches this same listener to
            // every container it finds.
            int idd = v.getId();
            if (idd == R.id.rmt_all_files_btn) {
                view_pager.setCurrentItem(0);
            } else if (idd == R.id.rmt_downloading_files_btn) {
                view_pager.setCurrentItem(1);
            } else if (idd == R.id.rmt_downloaddone_files_btn) {
                view_pager.setCurrentItem(2);
            }
        }
    };
    /**
     * Index into the title string array, shared across the recursive ForViewInstanceof calls.
     * LoadTitleView resets it so that each build starts at the first title.
     */
    private int count = 0;

    /**
     * @param titles 全部文件，正在下载，下载完成 用户装载标题
     */
    Map<String, List<RmtTextView>> LoadTitleView(int[] res, int[] titles, View.OnClickListener l) {
        // Reset first because ForViewInstanceof advances count as it names each title view.
        count = 0;
        Map<String, List<RmtTextView>> map = new HashMap<>();
        List<RmtTextView> list = new ArrayList<>();
        List<RmtTextView> title = new ArrayList<>();
        View.OnClickListener listener = l;
        for (int i = 0; i < res.length; i++) {
            // Every id from ParamPreference must exist in this layout, since the findViewById
            // result is used without a null check.
            View v = findViewById(res[i]);
            v.setOnClickListener(listener);
            // Only LinearLayout containers are searched. For any other view the listener is still
            // set, but no titles are collected from it.
            if (v instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) v;
                ForViewInstanceof(linearLayout, titles, list, title);
            }
        }
        map.put("titles", title);
        map.put("list", list);
        return map;
    }

    /**
     * 获得标题图片名字视图
     */
    @SuppressWarnings("deprecation")
    void ForViewInstanceof(View view, int[] titles, List<RmtTextView> list, List<RmtTextView> title) {
        if (view instanceof RmtTextView) {
            // View.NO_ID is -1, so an RmtTextView that has an id counts as a title and gets the
            // next string, while one without an id goes to list. count stops at titles.length - 1:
            // with 2 strings and 3 title views, the third view repeats the second string. Title
            // order therefore follows traversal order.
            if (view.getId() > -1) {
                ((RmtTextView) view).setText(titles[count]);
                title.add((RmtTextView) view);
                if (count < titles.length - 1)
                    count++;
            } else {
                // LoadTitleView always passes a list, and the recursion passes the same one, so
                // from there the transparent-background branch is not taken.
                if (list != null) {
                    View rmtTextView = (RmtTextView) view;
                    list.add((RmtTextView) rmtTextView);
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.rmt_transparent));
                }
            }
        } else {
            // A LinearLayout is searched along one fixed shape: a LinearLayout child, then a
            // RelativeLayout grandchild, then each of that grandchild's children recursively. An
            // RmtTextView placed directly under the outer LinearLayout is not visited.
            if (view instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout) view;
                int count = linearLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View child = linearLayout.getChildAt(i);
                    if (child instanceof LinearLayout) {
                        LinearLayout mLinearLayout = (LinearLayout) child;
                        int index = mLinearLayout.getChildCount();
                        for (int j = 0; j < index; j++) {
                            View childs = mLinearLayout.getChildAt(j);
                            if (childs instanceof RelativeLayout) {
                                RelativeLayout relativeLayout = (RelativeLayout) childs;
                                int mCount = relativeLayout.getChildCount();
                                for (int k = 0; k < mCount; k++) {
                                    View mChild = relativeLayout.getChildAt(k);
                                    ForViewInstanceof(mChild, titles, list, title);
                                }
                            }
                        }
                    }
                }
            }
            // A RelativeLayout, by contrast, has all of its direct children visited recursively.
            if (view instanceof RelativeLayout) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                int mCount = relativeLayout.getChildCount();
                for (int k = 0; k < mCount; k++) {
                    View mChild = relativeLayout.getChildAt(k);
                    ForViewInstanceof(mChild, titles, list, title);
                }
            }
        }
    }



    /**
     * One file page. onCreate registers with RmtApImpl and starts the remote request, and
     * onCreateView builds the photo grid and the tab controls. The ControlFileListener callbacks
     * update filelist, with all view work sent through mHandler.
     */
    public static class AllFiles extends Fragment implements ControlFileListener,FragmentAdapter.FileItemClick {
        private void ShowMessage(String str){
            ToastUtil.show(getActivity(),str);
        }

        /**
         * A public no-argument constructor is needed because Fragment.instantiate and the system
         * recreate fragments by reflection; the data arrives through the arguments instead.
         */
        public AllFiles() {
        }

        /**
         * Static, so the select toggle state is shared by every AllFiles instance, including both
         * pager pages, and keeps its value after a fragment is destroyed.
         */
        private static boolean isShow=false;
        private TextView rmt_picture_file_tiele;
        private RmtApImpl mRmtApImpl;
        private static final int RMT_UPDATE_FILELIST = 4;

        @SuppressLint("UseSparseArrays")
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            try {
                // When the kind code is null and the address is not empty, equals throws here. The
                // exception is caught below, which leaves the remote request unsent.
                DeviceIp = getArguments().getString(KEY_IS_IP);
                DeviceORG=getArguments().getString(KEY_IS_ORG);
                mRmtApImpl = RmtApFactory.asInstance(getActivity());
                mRmtApImpl.setIpAddress(DeviceIp);
                // Registering here and unregistering in onDestroy bounds the span in which onOk
                // and onError reach this page.
                mRmtApImpl.registerControlFileListener(this);
                // With an address, the list is hidden until the reply arrives. Kind "1" asks for
                // recordings and "2" for pictures; other codes send no request.
                if (!TextUtils.isEmpty(DeviceIp)) {
                    //隐藏列表
                    mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_INVISIBLE_LISTVIEW, 0).sendToTarget();
                    //请求设备文件列表
                    if(DeviceORG.equals("1")){
                        mRmtApImpl.getDvRecFs();
                    }else if(DeviceORG.equals("2")){
                        mRmtApImpl.getDvPicFs();
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            // Drops RmtApImpl's downloading callback each time the page leaves the foreground.
            mRmtApImpl.removeDownLoadingCallBack();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            mRmtApImpl.unregisterControlFileListener(this);
        }

        /**
         * Removes only the first entry whose abpath equals the deleted path, then redraws. An
         * empty path, an empty list or no match changes nothing. It runs on the Handler from
         * RMT_UPDATE_FILELIST.
         */
        private void updateFileList(String deleteSuccessPath) {
            if (!TextUtils.isEmpty(deleteSuccessPath)) {
                if (filelist != null && filelist.size() != 0) {
                    for (int i = 0; i < filelist.size(); i++) {
                        if (deleteSuccessPath.equals(filelist.get(i).abpath)) {
                            filelist.remove(i);
                            mHandler.sendEmptyMessage(RMT_SHOW_FILELIST);
                            return;
                        }
                    }
                }
            }
        }

        private View view;
        /**
         * Local file entries behind the photo grid. ImageAdapter holds this same list, so it is
         * cleared and refilled in place, never replaced.
         */
        private ArrayList<FileBeanEntityDto> mFileBeans = new ArrayList<>();
        /**
         * Static because the static ImageAdapter reads it. initFileListView sets it before the
         * grid gets its adapter.
         */
        private static DisplayImageOptions options;      //展示的图片
        private ImageAdapter  imageAdapter;                                //图片展示的适配器
        private TextView seelct_tu;
        private ImageView ohone_s;
        private ImageView jiluyi;
        private FragmentAdapter adapter;
       private SwipeMenuListView listview;
        private LinearLayout local_phone;                                      //选择的照片的父级和
        private LinearLayout idad_phone;                                       //选择照片父级id
       private ImageView delect_local;                                              //删除照片
        private ImageView delect_phone;                                          //全选照片的删除
        private LinearLayout rmt_picture_files_btn;
        private LinearLayout rmt_video_files_btn;
        private TextView rmt_video_file_tiele;
        /**
         * filePath is the main local folder for the kind code. filePaths is the picture folder,
         * used only for kind "3".
         */
        private String filePath;
        private String filePaths;
        GridView gridView;
        private LinearLayout biaot_tien;
        private ImageView rmt_live_file_back;

        /**
         * Equal to View.VISIBLE (0) and View.GONE (8), and passed straight to setVisibility.
         */
        private static final int SHOW = 0;         //选择相关的常量值
        private static final int HIDE = 8;

        private boolean isSel;                       //控制图片选择的变量
        private View rmt_video_loading_parent;
        private final String TAG = "FAllFiles";
        private boolean DEBUG = true;
        private String DeviceIp = null;
        private String DeviceORG=null;
        private String rootPath = null;
        /**
         * Device entries shown in the swipe list. The callbacks and updateFileList change it; the
         * Handler and the click handlers read it.
         */
        private List<Response.ProtocolFile> filelist = new ArrayList<>();
        private Response mResponse = null;
        /**
         * Set true by a connected onOk and false at each onError.
         */
        private boolean isConnectedDeviceSuccessed = false;
        /**
         * Retry counter for list errors. It starts at 1, is raised by mRunnable, and is reset by
         * onOk and when ReConnectionMaxCount is reached.
         */
        private int ReConnection2Server = 1;
        private final int ReConnectionMaxCount = 4;
        /**
         * The Handler is bound to the Looper of the thread that constructs the fragment, so these
         * cases run there one at a time. The callbacks post here instead of touching views
         * directly.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(android.os.Message msg) {
                // RMT_CONTROL_LISTVIEW and RMT_INVISIBLE_LISTVIEW are both 8 but do not collide,
                // because the first is matched against what and the second against arg1.
                // RMT_VISIBLE_LISTVIEW is 0.
                switch (msg.what) {
                    case RMT_CONTROL_LISTVIEW:
                        if (msg.arg1 == RMT_INVISIBLE_LISTVIEW) {
                            // Visibility only moves between VISIBLE and GONE, so a list left
                            // INVISIBLE is not changed by either branch.
                            if (listview != null && listview.getVisibility() == View.VISIBLE) {
                                listview.setVisibility(View.GONE);
                            }
                        } else if (msg.arg1 == RMT_VISIBLE_LISTVIEW) {
                            if (listview != null && listview.getVisibility() == View.GONE) {
                                listview.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case RMT_UPDATE_FILELIST:
                        updateFileList((String) msg.obj);
                        break;
                    case RMT_SHOW_MSG:
                        ShowMessage((String) msg.obj);
                        break;
                    case RMT_SHOW_FILELIST:
                        // listview and adapter exist only after looding runs from Vedio, so this
                        // message does nothing before the video tab is first opened.
                        if (listview != null && adapter != null && filelist != null) {
                            adapter.updata(filelist);
                            // An empty list shows rmt_video_loading_parent in place of entries.
                            if (filelist.size() <= 0) {
                                rmt_video_loading_parent.setVisibility(View.VISIBLE);
                            } else {
                                rmt_video_loading_parent.setVisibility(View.GONE);
                            }
                            // Sent as a new message, so the list becomes visible after this case
                            // returns.
                            mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_VISIBLE_LISTVIEW, 0).sendToTarget();
                        }
                        break;
                    default:
                        break;
                }
            }
        };

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            /**下载页面的总控点**/


            view = inflater.inflate(R.layout.rmt_all_files, container, false);
            // Each view looked up here must exist in rmt_all_files, since the results are used
            // without null checks. The one listener handles all five clickable views.
            rmt_picture_files_btn = (LinearLayout) view.findViewById(R.id.rmt_picture_files_btn);
            biaot_tien=(LinearLayout) view.findViewById(R.id.biaot_tien);
               rmt_picture_files_btn.setOnClickListener(this.listener);
           rmt_video_files_btn = (LinearLayout) view.findViewById(R.id.rmt_video_files_btn);
           rmt_video_files_btn.setOnClickListener(this.listener);
            rmt_picture_file_tiele= (TextView) view.findViewById(R.id.rmt_picture_file_tiele);
          idad_phone= (LinearLayout) view.findViewById(R.id.idad_phone);
           local_phone= (LinearLayout) view.findViewById(R.id.local_phone);
            rmt_picture_file_tiele= (TextView) view.findViewById(R.id.rmt_picture_file_tiele);
            seelct_tu= (TextView) view.findViewById(R.id.seelct_tu);
            seelct_tu.setOnClickListener(this.listener);
            rmt_video_file_tiele= (TextView) view.findViewById(R.id.rmt_video_file_tiele);
            ohone_s= (ImageView) view.findViewById(R.id.ohone_s);
            jiluyi= (ImageView) view.findViewById(R.id.jiluyi);
            delect_local= (ImageView) view.findViewById(R.id.delect_local);
            rmt_live_file_back= (ImageView) view.findViewById(R.id.rmt_live_file_back);
            delect_phone= (ImageView) view.findViewById(R.id.delect_phone);
            rmt_live_file_back.setOnClickListener(this.listener);
            delect_local.setOnClickListener(this.listener);
            delect_phone.setOnClickListener(this.listener);
            rmt_video_loading_parent = view.findViewById(R.id.rmt_video_loading_parent);
            // setViews reads DeviceORG, which onCreate has already set, and it needs the view
            // fields found above.
            setViews();

            // Both selection bars start hidden; isAuto shows local_phone later.
            local_phone.setVisibility(View.GONE);
            idad_phone.setVisibility(View.GONE);
            // Does nothing unless an earlier Vedio call already made listview and adapter; see the
            // RMT_SHOW_FILELIST case.
            mHandler.sendEmptyMessage(RMT_SHOW_FILELIST);
            return view;
        }

        private void setViews()
        {
            initData();
                 // Kind "3" hides the biaot_tien bar. "1", "2" and any other value keep it
                 // visible.
                 if(DeviceORG.equals("1")||DeviceORG.equals("2"))
            {
                biaot_tien.setVisibility(View.VISIBLE);
            }
            else if(DeviceORG.equals("3"))
                 {
                     biaot_tien.setVisibility(View.GONE);
            }
            else
            {
                biaot_tien.setVisibility(View.VISIBLE);
            }
         // Rebuilds the grid adapter over mFileBeans after initData has refilled it.
         initFileListView();
        }
        /**
         * 初始化文件路径,加载全部文件的列表
         */
        private void initData()
        {
               // Kind "1" reads the video folder and "2" the picture folder. Kind "3" first loads
               // the picture folder into mFileBeans and then the video folder through LoadAll, so
               // the grid holds pictures followed by videos.
               if(DeviceORG.equals("1"))
               {
//                    视频
                   filePath = ParamPreference.RMT_DEFAULT_DOWNLOAD_VIDEO_URL;
               }
               else if(DeviceORG.equals("2"))
               {
//                    照片
                   filePath = ParamPreference.RMT_DEFAULT_DOWNLOAD_PICTURE_URL;
               }
              else if(DeviceORG.equals("3"))
               {
//                    视频和照片
                   filePath = ParamPreference.RMT_DEFAULT_DOWNLOAD_VIDEO_URL;
                    filePaths=ParamPreference.RMT_DEFAULT_DOWNLOAD_PICTURE_URL;
                    File fiels=new File(filePaths);
                   LoadFiles(fiels);
               }
            LoadAll();

        }

        /**
         * 加载全部文件
         */
        private void LoadAll() {
            // Uses filePath as initData set it for the kind code.
            File file = new File(filePath);                         //根据父级名加载文件名
            LoadFiles(file);
        }

        /**
         * TODO 通过父级文件名加载文件并将文件生成列表集合
         *
         * @param file 父级文件夹
         */
        private void LoadFiles(File file) {
            // Creates a missing folder so the listing below has a directory to read. If it still
            // does not exist, listFiles returns null and the method returns.
            if (!file.exists()) {
                file.mkdirs();
            }
            // Kind "3" keeps earlier entries so that the second folder is appended. Other kinds
            // start over, so each LoadFiles call replaces the grid content.
            if(DeviceORG.equals("3")){

            }else{
                this.mFileBeans.clear();
            }
            // Names starting with "." are filtered out. listFiles returns null when the path is
            // not a readable directory, which ends the load with the list as it stands.
            File[] fs = file.listFiles(new CustomFileFilter());
            if (fs == null) {
                return;
            }
            // Sorted with directories first, then by name ignoring case. Directories are then
            // skipped, so only files reach the grid.
            fs = new FileSort().sortFile(fs);
            for (File f : fs) {
                if (f.isDirectory()) {
                } else {
                    loaclRes(f);
                }
            }

        }

        /**
         * TODO 加载本地资源列表
         */
        private void loaclRes(File f) {
            // Adds one entry holding only the path, for kinds 1, 2 and 3. For any other kind
            // nothing is added and the grid stays empty.
            if(DeviceORG.equals("1")||DeviceORG.equals("2")||DeviceORG.equals("3")){
                FileBeanEntityDto mFileBean = new FileBeanEntityDto();
                mFileBean.setPath(f.getPath());
                this.mFileBeans.add(mFileBean);
            }
        }



        /**
         * 切换选择模式，显示或隐藏删除栏
         */
        private void isAuto(boolean sel) {
            // sel true enters select mode: in the photo tab (isSelect 1) the local delete bar
            // appears, the label becomes the confirm text, and isSingele lets taps mark photos.
            // sel false restores the label, clears isSingele and hides both bars.
            isSel = sel;
            if (this.isSel) {                                                                    //自动
                if (isSelect == 1) {
                    this.local_phone.setVisibility(SHOW);                         //照片时打开
                    this.idad_phone.setVisibility(HIDE);
                } else {
                    this.local_phone.setVisibility(HIDE);                         //视频时关闭
                    this.idad_phone.setVisibility(HIDE);
                }
                seelct_tu.setText("确认");
                this.isSingele = true;
            } else {
                seelct_tu.setText("选择");
                this.isSingele = false;
                this.local_phone.setVisibility(HIDE);
                this.idad_phone.setVisibility(HIDE);
            }
            // After this flip, isSel holds the opposite of sel; nothing else in this class reads
            // isSel.
            this.isSel = !this.isSel;
        }

        /**
         * TODO 初始化全部文件的列表视图
         */
        private int mMaxCount = 0;
        /**
         * When true, a grid tap toggles that photo's checkout flag. Only isAuto sets it.
         */
        private boolean isSingele = false;
        private void initFileListView() {
            try {
                // Shows the loading image while a picture loads and for an empty uri, and caches
                // bitmaps in memory and on disk.
                options = new DisplayImageOptions.Builder() //
                        .showStubImage(R.mipmap.loading).showImageForEmptyUri(R.mipmap.loading) //
                        .cacheInMemory().cacheOnDisc().build();

                // The adapter keeps a reference to mFileBeans, so changes to that list appear
                // after notifyDataSetChanged.
                imageAdapter = new ImageAdapter(getActivity(), mFileBeans, mMaxCount, isSingele);
                gridView = (GridView) view.findViewById(R.id.gridview);
                gridView.setAdapter(imageAdapter);
                imageAdapter.setIPhotoWholeClick(new ImageAdapter.IPhotoWholeClick() {
                    @Override
                    public void siglePhotoClick(int position) {
                        // Outside select mode a tap does nothing. Inside it, the tap flips the
                        // entry's checkout flag, which getView turns into the tint overlays.
                        if (FileManagerActivity.AllFiles.this.isSingele) {
                            FileManagerActivity.AllFiles.this.mFileBeans.get(position).setCheckout(!FileManagerActivity.AllFiles.this.mFileBeans.get(position).isCheckout());
                            FileManagerActivity.AllFiles.this.imageAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Builds a new adapter and swipe menu each time the video tab is opened. It binds filelist
         * itself, so later changes reach the rows through updata.
         */
        private void  looding()
        {
            listview = (SwipeMenuListView) view.findViewById(R.id.listView);
            adapter = new FragmentAdapter(filelist,getActivity());
            adapter.setOnFileItemClick(this);
            listview.setAdapter(adapter);
            SwipeMenuCreator creator = new SwipeMenuCreator() {
                @Override
                public void create(SwipeMenu menu) {                              //侧拉菜单
                    // Menu item 0 is download and item 1 is delete; onMenuItemClick below depends
                    // on this order through index.
                    SwipeMenuItem  downloadItem = new SwipeMenuItem(getActivity());
                    downloadItem.setBackground(getActivity().getResources().getDrawable(R.drawable.file_pressed_drawable));
                    downloadItem.setWidth((int) getActivity().getResources().getDimension(R.dimen.x224));
                    downloadItem.setTitle(getActivity().getResources().getString(R.string.rmt_download_menu));
                    downloadItem.setTitleColor(getActivity().getResources().getColor(R.color.rmt_white));
                    downloadItem.setTitleSize((int) getActivity().getResources().getDimension(R.dimen.x15));
                    menu.addMenuItem(downloadItem);

                    SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                    deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                    deleteItem.setWidth((int) getActivity().getResources().getDimension(R.dimen.x224));
                    deleteItem.setTitle(getActivity().getResources().getString(R.string.rmt_deleted_menu));
                    deleteItem.setTitleColor(getActivity().getResources().getColor(R.color.rmt_white));
                    deleteItem.setTitleSize((int) getActivity().getResources().getDimension(R.dimen.x15));
                    menu.addMenuItem(deleteItem);
                }
            };
            listview.setMenuCreator(creator);
            listview.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    // position indexes filelist, which must still match the rows the adapter shows
                    // when the menu is used.
                    String path = AllFiles.this.filelist.get(position).abpath;
                    switch (index) {
                        case 0:
                            // Results come back through onOk. DOWNLOAD shows the file name; DELETE
                            // posts RMT_UPDATE_FILELIST with the deleted path so updateFileList
                            // can drop that row.
                            mRmtApImpl.downloadDvFs(filelist.get(position));
                            break;
                        case 1:
                            mRmtApImpl.deleteDvFs(path);
                            break;
                    }
                    return false;
                }
            });

        }

        /**
         * TODO 更新列表
         */
        private void refresht() {
            imageAdapter.notifyDataSetChanged();
        }

        /**
         * TODO 删除所有选中好的照片
         *
         */
        private void delect_picture()
        {
            FileBeanEntityDto fileBean = null;
            boolean deleted = false;
            try {
                // Every checked entry is deleted from disk, and a media scan broadcast for the
                // file is sent each time so the gallery drops it.
                for (int i = 0; i < mFileBeans.size(); i++) {
                    fileBean = mFileBeans.get(i);

                    if (fileBean.isCheckout()) {
                        File files = new File(fileBean.getPath().trim());  //去掉前后的空格
                         files.delete();
                        // deleted only records that a checked entry was found, which picks the
                        // toast below; the result of File.delete is not used.
                        deleted = true;
                        //通知刷新所有的照片图片
                        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(files);
                        scanIntent.setData(uri);
                        getActivity().sendBroadcast(scanIntent);
                        // For kind "3", the picture folder is scanned as well on each deletion.
                        if(DeviceORG.equals("3")){
                            Intent scanIntent1 = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            Uri uri1 = Uri.fromFile(new File(filePaths));
                            scanIntent1.setData(uri1);
                            getActivity().sendBroadcast(scanIntent1);
                        }
                        imageAdapter.notifyDataSetChanged();
                    }
                }
                // With no checked entry, the toast asks the user to choose pictures; otherwise it
                // reports success.
                if (!deleted) {
                    Toast.makeText(getActivity(), "请选择删除的图片", Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                }
                // Loading for kind "3" appends rather than clears, so the list is emptied here
                // before setViews reloads both folders. For other kinds, LoadFiles clears it.
                if(DeviceORG.equals("3")){
                    mFileBeans.clear();
                }

                // Reloads entries from the files still on disk and builds a new ImageAdapter over
                // them.
                setViews();

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * The tab in view: 1 for the local photo grid, 2 for the device list. isAuto shows the
         * delete bar only for 1.
         */
        private int isSelect=1;
        private View.OnClickListener listener = new View.OnClickListener()                                        //切换、选择、返回和删除的点击
        {
            public void onClick(View view) {
                         int idd = view.getId();
                    if (idd == R.id.rmt_picture_files_btn) {
                        seelct_tu.setVisibility(View.VISIBLE);
                        // phone() hides listview, which exists only after Vedio has run. So a
                        // photo tab click reloads the grid only once the video tab has been
                        // opened.
                        if(listview!=null)
                        {
                         phone();
                        }
                    } else if (idd == R.id.rmt_video_files_btn) {
                        seelct_tu.setVisibility(View.GONE);                                           //隐藏一个选择图片文件的的
                        Vedio();
                    } else if (idd == R.id.rmt_live_file_back) {
                        getActivity().finish();
                    } else if (idd == R.id.seelct_tu) {
                        try {
                            // Flips the static isShow. Because it is shared, a toggle on one page
                            // carries over to the other page's next tap.
                            isShow = !isShow ? true : false;
                             AllFiles.this.isAuto(isShow);
                        } catch (Exception e) {                      //在控制切换的时候 打开和关闭列表问题
                            e.printStackTrace();
                        }
                    } else if (idd == R.id.delect_local) {
                        AllFiles.this.delect_picture();
                    }
            }
        };

        /**
         * 切换为视频照片
         */
        public void Vedio()
        {
                // Set to 2 before looding, so select mode turned on later hides the delete bar.
                isSelect=2;

                looding();

                gridView.setVisibility(View.GONE);
                listview.setVisibility(View.VISIBLE);
                rmt_picture_file_tiele.setTextColor(getResources().getColor(R.color.font_hui));
                rmt_video_file_tiele.setTextColor(getResources().getColor(R.color.white));
                ohone_s.setBackground(getResources().getDrawable(R.color.black));
                jiluyi.setBackground(getResources().getDrawable(R.color.white));
            // The list is hidden and the remote list for the kind is requested each time the tab
            // opens. For kinds other than "1" and "2", only the views switch.
            if(DeviceORG.equals("1")){
                mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_INVISIBLE_LISTVIEW, 0).sendToTarget();
                mRmtApImpl.getDvRecFs();
            }else if(DeviceORG.equals("2")){
                mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_INVISIBLE_LISTVIEW, 0).sendToTarget();
                mRmtApImpl.getDvPicFs();
            }
        }

        /**
         * 切换手机照片
         */
        public void phone() {
            // Cleared before initData because kind "3" loading appends; the grid is then redrawn
            // from the refilled list.
            mFileBeans.clear();
            initData();
            listview.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            refresht();
            isSelect=1;
            rmt_picture_file_tiele.setTextColor(getResources().getColor(R.color.white));
            rmt_video_file_tiele.setTextColor(getResources().getColor(R.color.font_hui));
            ohone_s.setBackground(getResources().getDrawable(R.color.white));
            jiluyi.setBackground(getResources().getDrawable(R.color.black));
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * The what values the Handler switches on, together with RMT_UPDATE_FILELIST = 4.
         */
        private static final int RMT_SHOW_FILELIST = 2;
        private static final int RMT_CONTROL_LISTVIEW = 8;
        private static final int RMT_INVISIBLE_LISTVIEW = 8;
        private static final int RMT_VISIBLE_LISTVIEW = 0;
        private static final int RMT_SHOW_MSG = 3;
        @Override
        public void onError(Request.Status status, int errorCode) {
            // An error empties the device list and redraws it, so the loading view shows.
            clearArray();
            mHandler.sendEmptyMessage(RMT_SHOW_FILELIST);
            if (DEBUG)
                Log.d(TAG, "onError() errorCode:" + errorCode);
            // Code 5 shows the not-bound message and cancels any pending retry without counting
            // it.
            if (errorCode == 5) {                                           //未绑定imei号
                mHandler.obtainMessage(RMT_SHOW_MSG, "未绑定IMEI号").sendToTarget();
                mHandler.removeCallbacks(mRunnable);
            } else {

                // Cleared just before the check below, so that check depends only on DeviceIp
                // being non-empty.
                isConnectedDeviceSuccessed = false;
                // Codes 2, 3 and 4 on a file list request count toward retries: each error cancels
                // mRunnable and posts it again after 5000 ms while the counter is below 4. Trace:
                // at counter 1, 2 and 3 the runnable is posted. Once three runs have raised the
                // counter to 4, the next such error resets it to 1, shows the WiFi message and
                // makes the list visible again.
                if (errorCode == 4 || errorCode == 2 || errorCode == 3) {
                    if ((status == Request.Status.ROOTFILELIST || status == Request.Status.FILELIST)) {
                        if (!isConnectedDeviceSuccessed && !TextUtils.isEmpty(DeviceIp)) {
                            mHandler.removeCallbacks(mRunnable);
                            if (ReConnection2Server < ReConnectionMaxCount) {
                                mHandler.postDelayed(mRunnable, 5000);
                            } else {
                                ReConnection2Server = 1;
                                mHandler.obtainMessage(RMT_SHOW_MSG, "连接已断开，请确认手机是否与设备在同一WiFi网络").sendToTarget();
                                mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_VISIBLE_LISTVIEW, 0).sendToTarget();
                            }
                        }
                    }
                }
            }
        }


        private Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                // Only raises the retry counter; it sends no request itself.
                if (!TextUtils.isEmpty(DeviceIp)) {
                    ReConnection2Server++;
                }
            }
        };

        @Override
        public void onOk(Request.Status status, Response response) {
            if (DEBUG)
                Log.e(TAG, "onOk() status >>> " + status + " response >>> " + response.getErrorMsg());
            // Any reply resets the retry count, whether or not it is connected.
            ReConnection2Server = 1;
            if (response.isConnectedSuccessful()) {
                isConnectedDeviceSuccessed = true;
                mHandler.removeCallbacks(mRunnable);
                if (DEBUG)
                    Log.e(TAG, "onOk() response.getErrorCode():" + response.getErrorCode());
                // Code 0 is success and is routed by status. Other codes are shown only when
                // ParamPreference has a message for them; the rest are dropped.
                if (response.getErrorCode() == 0) {
                    onResponse(status, response);
                } else {
                    if (ParamPreference.getParamPreference(getActivity()).getReturnMsgForWiFi().containsKey(response.getErrorCode())) {
                        // Code 1021 also empties and redraws the list before its message is shown.
                        if (response.getErrorCode() == 1021 && filelist != null) {
                            if (filelist.size() > 0) {
                                filelist.clear();
                            }
                            mHandler.sendEmptyMessage(RMT_SHOW_FILELIST);
                        }
                        // The toast text is the stored message, the code, a line break, then the
                        // response's own error message.
                        mHandler.obtainMessage(RMT_SHOW_MSG, ParamPreference.getParamPreference(getActivity()).getReturnMsgForWiFi().get(response.getErrorCode()) + " " +
                                response.getErrorCode() + "\n" + response.getErrorMsg()).sendToTarget();
                    }
                }
            }
        }

        private void onResponse(Request.Status status, Response response) {
             // File list, picture and video replies all replace filelist through onLoadResponse.
             if (status == Request.Status.ROOTFILELIST || status == Request.Status.FILELIST) {
                onLoadResponse(response);
            } else if (status == Request.Status.DELETE) {
                mHandler.obtainMessage(RMT_UPDATE_FILELIST, response.getUrl()).sendToTarget();
            } else if (status == Request.Status.GET_PICTURE) {
                onLoadResponse(response);
            } else if (status == Request.Status.GET_VIDEO) {
                onLoadResponse(response);
            } else if (status == Request.Status.DOWNLOAD) {
                 String path = response.getUrl();
                // Takes the text after the last "/": "/a/b/c.mp4" gives "c.mp4". A url without "/"
                // gives lastIndexOf -1, so the start index is 0 and the whole url is used.
                String fileName = path.substring(path.lastIndexOf("/") + 1, path.length());
                mHandler.obtainMessage(RMT_SHOW_MSG, fileName + "\n下载完成").sendToTarget();
            }
        }

        private void onLoadResponse(Response response) {
            mResponse = response;
            clearArray();
            // rootPath comes from the first list reply and is not replaced by later ones.
            if (TextUtils.isEmpty(rootPath)) {
                rootPath = mResponse.getFilePath();
            }
            // filelist was cleared just above, so it holds only the latest reply's entries.
            filelist.addAll(response.getFileList());

            mHandler.sendEmptyMessage(RMT_SHOW_FILELIST);
        }

        private void clearArray() {
            if (filelist.size() > 0) {
                filelist.clear();
            }
        }

        @Override
        public void onItemClick(int position) {
            // A directory is opened by requesting its listing, which comes back through onOk and
            // replaces filelist. A file is passed to openDvFs.
            String abpath = filelist.get(position).abpath;
            if (mRmtApImpl != null) {
                if (filelist.get(position).isdirs) {
                    //隐藏列表
                    mHandler.obtainMessage(RMT_CONTROL_LISTVIEW, RMT_INVISIBLE_LISTVIEW, 0).sendToTarget();
                    mRmtApImpl.getDvFs(abpath);
                } else {
//                    文件点击播放
                      mRmtApImpl.openDvFs(abpath);
                }
            }
        }   
        /**
         * 图片改变适配器
         */
        public  static  class  ImageAdapter extends BaseAdapter {

                /**
                 * Callback for a tap on a grid cell, given the cell's position in mList.
                 */
                public interface IPhotoWholeClick {
                    void siglePhotoClick(int position);
                }

                Context mContext;
                LayoutInflater mInflater;
                ArrayList<FileBeanEntityDto> mList;

                SparseBooleanArray mSparseBooleanArray;

                protected ImageLoader imageLoader = ImageLoader.getInstance();
                private IPhotoWholeClick mPhotoWholeClick;

                /**
                 * mMaxCount and isSingle are accepted but not stored; selection comes from each
                 * entry's checkout flag.
                 */
                public ImageAdapter(Context context, ArrayList<FileBeanEntityDto> imageList, int mMaxCount,
                                    boolean isSingle) {
                    mContext = context;
                    mInflater = LayoutInflater.from(mContext);
                    mSparseBooleanArray = new SparseBooleanArray();
                    mList = imageList;
                }
                public int getCount() {
                    return mList.size();
                }

                @Override
                public Object getItem(int position) {
                    // Returns the position itself rather than the entry.
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                public View getView(final int position, View convertView, ViewGroup parent) {

                    // Rows are recycled, so every state below is set afresh for each position.
                    if (convertView == null) {
                        convertView = mInflater.inflate(
                                R.layout.row_multiphoto_item, null);
                    }

                    final ImageView imageView = (ImageView) convertView
                            .findViewById(R.id.imageView1);
                    final View tintImageView = (View) convertView
                            .findViewById(R.id.item_image_tint);
                    ImageView item_image_tints = (ImageView) convertView.findViewById(R.id.item_image_tints);
                    RelativeLayout photoScrope = (RelativeLayout) convertView
                            .findViewById(R.id.rl_photo_scrop);

                    imageLoader.displayImage("file://" + mList.get(position).getPath(),
                            imageView, options, new SimpleImageLoadingListener() {


                                // Fades the picture in once it has loaded.
                                public void onLoadingComplete(Bitmap loadedImage) {
                                    Animation anim = AnimationUtils.loadAnimation(
                                            BaseApplication.getInstance().getContext(), R.anim.fading_in);
                                    imageView.setAnimation(anim);
                                    anim.start();
                                }


                            });
                    // Reset to hidden first so a recycled row does not keep the overlay of its
                    // previous entry; both overlays show only for a checked entry.
                    tintImageView.setVisibility(View.INVISIBLE);
                    item_image_tints.setVisibility(View.INVISIBLE);
                    if (mList.get(position).isCheckout()) {
                        tintImageView.setVisibility(View.VISIBLE);
                        item_image_tints.setVisibility(View.VISIBLE);
                    }
                    photoScrope.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // mPhotoWholeClick must be set through setIPhotoWholeClick before a
                            // tap; initFileListView sets it right after building the adapter.
                            mPhotoWholeClick.siglePhotoClick(position);
                        }
                    });

                    return convertView;
                }

                public void setIPhotoWholeClick(IPhotoWholeClick mPhotoWholeClick) {
                    this.mPhotoWholeClick = mPhotoWholeClick;
                }
            }

        class FileSort
        {
            public FileSort()
            {
                super();
            }

            public File[] sortFile(File[] files)
            {
                // Arrays.asList is backed by files, so sorting also reorders the passed array;
                // toArray returns a copy in the sorted order.
                List<File> listfile = Arrays.asList(files);

                Collections.sort(listfile, new CustomComparator());

                File[] array = (File[]) listfile.toArray(new File[listfile.size()]);
                return array;
            }
        }

        class CustomComparator implements Comparator<File> {


            /**
             * Directories sort before files, and each group sorts by name ignoring case: "b.jpg",
             * directory "A", "a.mp4" becomes "A", "a.mp4", "b.jpg".
             */
            public int compare(File pFile1, File pFile2) {
                if ((pFile1.isDirectory()) && (pFile2.isDirectory())) {
                    return pFile1.getName().compareToIgnoreCase(pFile2.getName());
                }
                if ((pFile1.isDirectory()) && (pFile2.isFile())) {
                    return -1;
                }

                if ((pFile1.isFile()) && (pFile2.isDirectory())) {
                    return 1;
                }

                return pFile1.getName().compareToIgnoreCase(pFile2.getName());
            }
        }

        class CustomFileFilter implements FileFilter {
            public boolean accept(File dirName) {

                // Rejects every name that starts with "."; the rule applies to files and
                // directories alike.
                return !dirName.getName().startsWith(".");

            }
        }

    }

}
