/*
 * Base activity that inflates the subclass layout, binds it into mBinding, installs it as content
 * and then calls onCreatInit. It also drives a status overlay found by id ll, whose child 0 shows
 * a loading image, child 1 a hint text and child 2 a retry text. show, replaceShow and dismiss
 * switch these children, and all three do nothing while setIsShow(false) is in effect.
 */
package com.obvetix.oldmuheda.mvp.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.obvetix.R;

public abstract class BaseDBActivity<VB extends ViewDataBinding> extends BaseActivity {

    protected VB mBinding;
    private boolean isShow = true;
    private ReplaceInterface replaceInterface;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is made from the inflated root before it is set as content, so mBinding is
        // non-null by the time onCreatInit runs.
        View rootView = getLayoutInflater().inflate(getLayoutId(), null, false);
        mBinding = DataBindingUtil.bind(rootView);
        super.setContentView(rootView);
        onCreatInit();
    }

    protected void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    protected void show() {
        if (isShow) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
            linearLayout.setVisibility(View.VISIBLE);
            // Child 0 must be an ImageView or the cast throws ClassCastException; SOURCE caching
            // keeps the original image data on disk.
            Glide.with(this).load(R.drawable.loading).diskCacheStrategy(DiskCacheStrategy.SOURCE).into((ImageView) linearLayout.getChildAt(0));
        }
    }

    protected void replaceShow(){
        if (isShow){
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
            // Only the children change here; if dismiss(1) hid the overlay itself, it stays
            // hidden.
            linearLayout.getChildAt(0).setVisibility(View.VISIBLE);
            linearLayout.getChildAt(1).setVisibility(View.GONE);
            linearLayout.getChildAt(2).setVisibility(View.GONE);
        }
    }

    // type 1: hide the overlay, 2: show the empty-data hint, 4: show the no-network hint with a retry button
    protected void dismiss(int type) {
        if (isShow) {
            LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
            // Any type other than 1, 2 or 4, such as 3, matches no case and leaves the overlay
            // unchanged.
            switch (type) {
                case 1:
                    linearLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    linearLayout.getChildAt(0).setVisibility(View.GONE);
                    linearLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    linearLayout.getChildAt(2).setVisibility(View.GONE);
                    ((TextView) linearLayout.getChildAt(1)).setText("暂无数据");
                    break;
                case 4:
                    linearLayout.getChildAt(0).setVisibility(View.GONE);
                    linearLayout.getChildAt(1).setVisibility(View.VISIBLE);
                    linearLayout.getChildAt(2).setVisibility(View.VISIBLE);
                    ((TextView) linearLayout.getChildAt(1)).setText("未发现可用网络");
                    ((TextView) linearLayout.getChildAt(2)).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // setReplaceInterface must be called before the retry text is tapped,
                            // or this call throws NullPointerException; each dismiss(4) replaces
                            // the previous click listener.
                            replaceInterface.replace();
                        }
                    });
                    break;
            }

        }
    }



    /**
     * Must name a data-binding layout, since DataBindingUtil.bind rejects plain layouts, and must
     * contain id ll if the overlay methods are used.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onCreatInit();

    protected void setReplaceInterface(ReplaceInterface replaceInterface) {
        this.replaceInterface = replaceInterface;
    }

    public interface ReplaceInterface{
        void replace();
    }
}
