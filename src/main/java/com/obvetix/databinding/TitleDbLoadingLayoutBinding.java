/*
 * Gives typed access to the views of the title_db_loading_layout layout. A static table gives each
 * view ID a slot number, and the constructor has mapBindings fill a 30-slot array by walking the
 * root view, then casts each slot into its field. The inflate overloads either pass the layout ID
 * to DataBindingUtil or inflate the layout themselves and call bind, which checks the root tag
 * before building the binding. The layout declares no variables or observable fields, so the dirty
 * flag only records that a rebind was asked for, and executeBindings has no view values to apply.
 */
package com.obvetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvetix.R;

public class TitleDbLoadingLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Stays null because this layout maps no included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array. Slots run from 1 to 29, and slot 0
        // is left for the root layout, which is not in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.back_color, 1);
        sViewsWithIds.put(R.id.iv_title_bar, 2);
        sViewsWithIds.put(R.id.back_lin, 3);
        sViewsWithIds.put(R.id.dingweichengs, 4);
        sViewsWithIds.put(R.id.dingwei_jiantou, 5);
        sViewsWithIds.put(R.id.back_image, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.iv_mhd_logo, 8);
        sViewsWithIds.put(R.id.right_text, 9);
        sViewsWithIds.put(R.id.right_jilu, 10);
        sViewsWithIds.put(R.id.right_tv, 11);
        sViewsWithIds.put(R.id.right_lin, 12);
        sViewsWithIds.put(R.id.right_img, 13);
        sViewsWithIds.put(R.id.serach_line, 14);
        sViewsWithIds.put(R.id.right_line, 15);
        sViewsWithIds.put(R.id.serach_imge, 16);
        sViewsWithIds.put(R.id.right_imge, 17);
        sViewsWithIds.put(R.id.right_lines, 18);
        sViewsWithIds.put(R.id.right_imges, 19);
        sViewsWithIds.put(R.id.serach_imges, 20);
        sViewsWithIds.put(R.id.message_clear, 21);
        sViewsWithIds.put(R.id.right_message, 22);
        sViewsWithIds.put(R.id.right_lins, 23);
        sViewsWithIds.put(R.id.edit_neir, 24);
        sViewsWithIds.put(R.id.meesgae_monthly, 25);
        sViewsWithIds.put(R.id.ll, 26);
        sViewsWithIds.put(R.id.iv, 27);
        sViewsWithIds.put(R.id.tv_response, 28);
        sViewsWithIds.put(R.id.tv_replace, 29);
    }
    // views
    @NonNull
    public final android.widget.RelativeLayout backColor;
    @NonNull
    public final android.widget.ImageView backImage;
    @NonNull
    public final android.widget.LinearLayout backLin;
    @NonNull
    public final android.widget.ImageView dingweiJiantou;
    @NonNull
    public final android.widget.TextView dingweichengs;
    @NonNull
    public final android.widget.TextView editNeir;
    @NonNull
    public final android.widget.ImageView iv;
    @NonNull
    public final android.widget.ImageView ivMhdLogo;
    @NonNull
    public final android.widget.ImageView ivTitleBar;
    @NonNull
    public final android.widget.LinearLayout ll;
    /**
     * Filled from slot 0 rather than from the ID table, and kept private because no view ID names
     * it.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout meesgaeMonthly;
    @NonNull
    public final android.widget.LinearLayout messageClear;
    @NonNull
    public final android.widget.ImageView rightImg;
    @NonNull
    public final android.widget.ImageView rightImge;
    @NonNull
    public final android.widget.ImageView rightImges;
    @NonNull
    public final android.widget.TextView rightJilu;
    @NonNull
    public final android.widget.LinearLayout rightLin;
    @NonNull
    public final android.widget.LinearLayout rightLine;
    @NonNull
    public final android.widget.LinearLayout rightLines;
    @NonNull
    public final android.widget.LinearLayout rightLins;
    @NonNull
    public final android.widget.ImageView rightMessage;
    @NonNull
    public final android.widget.TextView rightText;
    @NonNull
    public final android.widget.TextView rightTv;
    @NonNull
    public final android.widget.ImageView serachImge;
    @NonNull
    public final android.widget.ImageView serachImges;
    @NonNull
    public final android.widget.RelativeLayout serachLine;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView tvReplace;
    @NonNull
    public final android.widget.TextView tvResponse;
    // status bit map
    private long mDirtyFlags = -1;

    /**
     * The 0 passed to super is the number of observable fields this binding watches.
     */
    public TitleDbLoadingLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count 30 must be larger than the highest slot, 29. A new view with an ID needs a new
        // slot, and this count must grow with it, or its lookup falls outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds);
        this.backColor = (android.widget.RelativeLayout) bindings[1];
        this.backImage = (android.widget.ImageView) bindings[6];
        this.backLin = (android.widget.LinearLayout) bindings[3];
        this.dingweiJiantou = (android.widget.ImageView) bindings[5];
        this.dingweichengs = (android.widget.TextView) bindings[4];
        this.editNeir = (android.widget.TextView) bindings[24];
        this.iv = (android.widget.ImageView) bindings[27];
        this.ivMhdLogo = (android.widget.ImageView) bindings[8];
        this.ivTitleBar = (android.widget.ImageView) bindings[2];
        this.ll = (android.widget.LinearLayout) bindings[26];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag on the slot-0 layout once mapping has finished with it.
        this.mboundView0.setTag(null);
        this.meesgaeMonthly = (android.widget.LinearLayout) bindings[25];
        this.messageClear = (android.widget.LinearLayout) bindings[21];
        this.rightImg = (android.widget.ImageView) bindings[13];
        this.rightImge = (android.widget.ImageView) bindings[17];
        this.rightImges = (android.widget.ImageView) bindings[19];
        this.rightJilu = (android.widget.TextView) bindings[10];
        this.rightLin = (android.widget.LinearLayout) bindings[12];
        this.rightLine = (android.widget.LinearLayout) bindings[15];
        this.rightLines = (android.widget.LinearLayout) bindings[18];
        this.rightLins = (android.widget.LinearLayout) bindings[23];
        this.rightMessage = (android.widget.ImageView) bindings[22];
        this.rightText = (android.widget.TextView) bindings[9];
        this.rightTv = (android.widget.TextView) bindings[11];
        this.serachImge = (android.widget.ImageView) bindings[16];
        this.serachImges = (android.widget.ImageView) bindings[20];
        this.serachLine = (android.widget.RelativeLayout) bindings[14];
        this.titleText = (android.widget.TextView) bindings[7];
        this.tvReplace = (android.widget.TextView) bindings[29];
        this.tvResponse = (android.widget.TextView) bindings[28];
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first bind pass as the last step, once every
        // field is set.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, then calls requestRebind outside the lock so that
     * scheduling never holds this object's monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set. The flags start at -1, so this is true from
     * construction until executeBindings first clears them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no variables declared, this ignores both arguments and returns true for any ID.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * The empty switch means no observed field exists, so every change notification returns false
     * and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Takes and clears the dirty flags together under the lock, so a request made during the pass
     * sets the flags again and is not lost. With no variables, no view is updated after that.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * Uses the process-wide default binding component, which may be null.
     */
    @NonNull
    public static TitleDbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleDbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TitleDbLoadingLayoutBinding>inflate(inflater, R.layout.title_db_loading_layout, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the root's layout_ attributes are not
     * resolved against any container.
     */
    @NonNull
    public static TitleDbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TitleDbLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.title_db_loading_layout, null, false), bindingComponent);
    }

    @NonNull
    public static TitleDbLoadingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The root must carry the tag "layout/title_db_loading_layout_0". A view from another layout,
     * or one with no tag, fails the equals check and throws a RuntimeException that prints the tag
     * it found.
     */
    @NonNull
    public static TitleDbLoadingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/title_db_loading_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleDbLoadingLayoutBinding(bindingComponent, view);
    }
}
