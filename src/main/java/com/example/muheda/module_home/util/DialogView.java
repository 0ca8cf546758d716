/*
 * Shows a full-screen, untitled dialog with a transparent background, inflated from the register
 * layout. Both the "know" and "detail" buttons dismiss it and set the "isNewer" preference; the
 * detail button also opens VideoActivity with a title and URL. The asset image first gets its top
 * margin from setLocation. After layout, that margin is corrected by the status bar height when
 * the image lands too low. setLocation must run before the dialog is first shown, because onCreate
 * reads top only once.
 */
package com.example.muheda.module_home.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.example.libbase.util.IntentToActivity;
import com.example.libbase.util.SPUtil;
import com.example.muheda.module_home.R;
import com.example.muheda.module_home.contract.home.view.activity.VideoActivity;

import java.util.HashMap;

public class DialogView extends Dialog {
    private Context mContext;
    private View registerView;
    private ImageView iv_know, iv_detail, iv_asset;
    /**
     * Top margin in pixels for iv_asset; it stays 0 unless setLocation is given a positive value.
     */
    private int top;
    public DialogView(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);
        registerView = View.inflate(mContext, R.layout.layout_register_dialog, null);

        setContentView(registerView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        initView();
        initListener();
        // The cast requires iv_asset's parent in the layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_asset.getLayoutParams();
        layoutParams.setMargins(0, top, 20, 0);
        iv_asset.setLayoutParams(layoutParams);

        if (iv_asset != null){
            // Posting defers the check until after layout, so getLocationOnScreen returns the real
            // position.
            iv_asset.post(new Runnable() {
                @Override
                public void run() {
                    // Stays -1 if the platform dimen is not found, in which case the corrected
                    // margin becomes top + 1.
                    int statusBarHeight1 = -1;
                    //获取status_bar_height资源的ID
                    int resourceId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    if (resourceId > 0) {
                        //根据资源ID获取响应的尺寸值
                        statusBarHeight1 = mContext.getResources().getDimensionPixelSize(resourceId);
                    }

                    int[] arr = new int[2];
                    iv_asset.getLocationOnScreen(arr);
                    boolean need;
                    // For example, with top = 200 and the view drawn at screen y = 263 (status bar
                    // counted), 263 - 200 = 63 > 13, so with a 63 px status bar the margin drops
                    // to 137. Within 13 px, the margin is left alone.
                    if (arr[1]-top>13){
                        need=true;
                    }else {
                        need=false;
                    }
                    if (need){
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) iv_asset.getLayoutParams();
                        layoutParams.setMargins(0, top-statusBarHeight1, 20, 0);
                        iv_asset.setLayoutParams(layoutParams);
                    }
                }
            });
        }
    }

    private void initListener() {
        iv_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SPUtil.setBoolean("isNewer",true);
            }
        });
        iv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                skipToWebView("数据价值","http://h5.example/index.html", VideoActivity.class);
                SPUtil.setBoolean("isNewer",true);
            }
        });
    }

    private void initView() {
        iv_know = findViewById(R.id.iv_know);
        iv_detail = findViewById(R.id.iv_detail);
        iv_asset = findViewById(R.id.iv_asset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Packs the title and URL under the keys Title_Name and Web_URL. An empty URL returns without
     * navigating, and the dialog must have been built with an Activity context for the cast.
     */
    private void skipToWebView(String Title_Name, String Web_URL, Class<? extends Activity> cls){
        HashMap<String, String> offermap = new HashMap<>();
        offermap.put("Title_Name", Title_Name);
        offermap.put("Web_URL", Web_URL);
        if (TextUtils.isEmpty(Web_URL)) {
            return;
        }
        IntentToActivity.skipActivityAndValue((Activity) mContext, cls, offermap);
    }
    /**
     * Zero or negative values are ignored and keep the previous top.
     */
    public void setLocation(int top){
        if (top>0){
            this.top = top;
        }
    }
}
