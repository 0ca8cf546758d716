/*
 * Binds the title_db_layout view tree to 25 typed, final view fields so callers reach each view
 * without a lookup. The static block assigns every mapped view id a slot in the array that
 * mapBindings fills. The constructor casts each slot into its field, with slot 0 holding the top
 * RelativeLayout. The static inflate and bind overloads supply a default component when none is
 * given, and bind refuses views whose tag is not this layout's marker. No variables or observable
 * fields are bound, so mDirtyFlags only records whether a rebind is pending.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class TitleDbLayoutBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout maps no included sub-layouts, so mapBindings gets nothing to resolve
     * for includes.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view resource id to its index in the bindings array; indices run 1 to 24 with no gaps
     * or repeats, and 0 is left for the top view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(droid.com.moduleme.R.id.iv_title_bar, 1);
        // Ids here come from two different R classes, and each must still name a view inside
        // title_db_layout for its slot to be filled.
        sViewsWithIds.put(com.obvetix.R.id.back_lin, 2);
        sViewsWithIds.put(droid.com.moduleme.R.id.dingweichengs, 3);
        sViewsWithIds.put(droid.com.moduleme.R.id.dingwei_jiantou, 4);
        sViewsWithIds.put(com.obvetix.R.id.back_image, 5);
        sViewsWithIds.put(com.obvetix.R.id.title_text, 6);
        sViewsWithIds.put(droid.com.moduleme.R.id.iv_mhd_logo, 7);
        sViewsWithIds.put(com.obvetix.R.id.right_text, 8);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_jilu, 9);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_tv, 10);
        sViewsWithIds.put(com.obvetix.R.id.right_lin, 11);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_img, 12);
        sViewsWithIds.put(droid.com.moduleme.R.id.serach_line, 13);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_line, 14);
        sViewsWithIds.put(droid.com.moduleme.R.id.serach_imge, 15);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_imge, 16);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_lines, 17);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_imges, 18);
        sViewsWithIds.put(droid.com.moduleme.R.id.serach_imges, 19);
        sViewsWithIds.put(droid.com.moduleme.R.id.message_clear, 20);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_message, 21);
        sViewsWithIds.put(droid.com.moduleme.R.id.right_lins, 22);
        sViewsWithIds.put(droid.com.moduleme.R.id.edit_neir, 23);
        sViewsWithIds.put(droid.com.moduleme.R.id.meesgae_monthly, 24);
    }
    /**
     * Starting at -1L sets every bit, so a new binding already counts as pending; invalidateAll
     * narrows this to 0x1L and executeBindings clears it, always under the lock on this.
     */
    private long mDirtyFlags = -1L;
    // views
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout backColor;
    @android.support.annotation.NonNull
    public final android.widget.ImageView backImage;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout backLin;
    @android.support.annotation.NonNull
    public final android.widget.ImageView dingweiJiantou;
    @android.support.annotation.NonNull
    public final android.widget.TextView dingweichengs;
    @android.support.annotation.NonNull
    public final android.widget.TextView editNeir;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivMhdLogo;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivTitleBar;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout meesgaeMonthly;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout messageClear;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rightImg;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rightImge;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rightImges;
    @android.support.annotation.NonNull
    public final android.widget.TextView rightJilu;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rightLin;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rightLine;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rightLines;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout rightLins;
    @android.support.annotation.NonNull
    public final android.widget.ImageView rightMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView rightText;
    @android.support.annotation.NonNull
    public final android.widget.TextView rightTv;
    @android.support.annotation.NonNull
    public final android.widget.ImageView serachImge;
    @android.support.annotation.NonNull
    public final android.widget.ImageView serachImges;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout serachLine;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleText;

    /**
     * The 0 passed to super means no observable local fields, which is why onFieldChange has
     * nothing to handle.
     */
    public TitleDbLayoutBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 25 is the 24 mapped ids plus slot 0; adding a view means raising this count
        // and giving it the next free index.
        final Object[] bindings = mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds);
        this.backColor = (android.widget.RelativeLayout) bindings[0];
        // Clears the slot-0 view's tag, which may be the layout marker checked in bind.
        this.backColor.setTag(null);
        this.backImage = (android.widget.ImageView) bindings[5];
        this.backLin = (android.widget.LinearLayout) bindings[2];
        this.dingweiJiantou = (android.widget.ImageView) bindings[4];
        this.dingweichengs = (android.widget.TextView) bindings[3];
        this.editNeir = (android.widget.TextView) bindings[23];
        this.ivMhdLogo = (android.widget.ImageView) bindings[7];
        this.ivTitleBar = (android.widget.ImageView) bindings[1];
        this.meesgaeMonthly = (android.widget.LinearLayout) bindings[24];
        this.messageClear = (android.widget.LinearLayout) bindings[20];
        this.rightImg = (android.widget.ImageView) bindings[12];
        this.rightImge = (android.widget.ImageView) bindings[16];
        this.rightImges = (android.widget.ImageView) bindings[18];
        this.rightJilu = (android.widget.TextView) bindings[9];
        this.rightLin = (android.widget.LinearLayout) bindings[11];
        this.rightLine = (android.widget.LinearLayout) bindings[14];
        this.rightLines = (android.widget.LinearLayout) bindings[17];
        this.rightLins = (android.widget.LinearLayout) bindings[22];
        this.rightMessage = (android.widget.ImageView) bindings[21];
        this.rightText = (android.widget.TextView) bindings[8];
        this.rightTv = (android.widget.TextView) bindings[10];
        this.serachImge = (android.widget.ImageView) bindings[15];
        this.serachImges = (android.widget.ImageView) bindings[19];
        this.serachLine = (android.widget.RelativeLayout) bindings[13];
        this.titleText = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Runs last so every field is set before the pending flag is raised and a rebind is
        // requested.
        invalidateAll();
    }

    /**
     * The flag is written inside the lock, but requestRebind is called after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from construction or invalidateAll until executeBindings resets the flags to 0.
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
     * Accepts any variable id and returns true without storing the value, since the layout
     * declares nothing to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so every change notice is declined.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock; no view values are written, so its visible
     * effect is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TitleDbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets DataBindingUtil inflate title_db_layout under the given parent; attachToRoot decides
     * whether the result is added to that parent.
     */
    @NonNull
    public static TitleDbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<TitleDbLayoutBinding>inflate(inflater, droid.com.moduleme.R.layout.title_db_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TitleDbLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then goes through bind, so the tag check applies to
     * the new view.
     */
    @NonNull
    public static TitleDbLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(droid.com.moduleme.R.layout.title_db_layout, null, false), bindingComponent);
    }
    @NonNull
    public static TitleDbLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The tag must equal the layout marker exactly; a missing tag or another layout's marker such
     * as "layout/title_dingdan_0" throws a RuntimeException that shows the tag found.
     */
    @NonNull
    public static TitleDbLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/title_db_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TitleDbLayoutBinding(bindingComponent, view);
    }
}
