/*
 * Binds an inflated activity_my_medal_detail tree to six typed view fields plus its private root
 * LinearLayout. The static inflate and bind overloads all reach the constructor. The constructor
 * uses mapBindings and a six-entry id-to-slot table to find each view, then casts it into its
 * field. With nothing to bind, the dirty flag moves only from set (invalidateAll) to clear
 * (executeBindings).
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.com.moduleme.R;

/**
 * Binding for the layout activity_my_medal_detail: the root and the views tvMedalItemName,
 * tvMedalItemNum, tvMedalItemGetTime, rlHaveTime, tvMedalItemExchangeTime, tvMedalItemEchangeAble.
 * No variables are declared.
 */
public class ActivityMyMedalDetailBinding extends ViewDataBinding {

    /**
     * No included binding layouts, so mapBindings has no nested layouts to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id's slot number is the index the constructor reads from the bindings array, so the two
     * lists must match entry for entry.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 6 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_medal_item_name, 1);
        sViewsWithIds.put(R.id.tv_medal_item_num, 2);
        sViewsWithIds.put(R.id.tv_medal_item_get_time, 3);
        sViewsWithIds.put(R.id.rl_have_time, 4);
        sViewsWithIds.put(R.id.tv_medal_item_exchange_time, 5);
        sViewsWithIds.put(R.id.tv_medal_item_echange_able, 6);
    }

    @NonNull
    public final android.widget.RelativeLayout rlHaveTime;
    @NonNull
    public final android.widget.TextView tvMedalItemEchangeAble;
    @NonNull
    public final android.widget.TextView tvMedalItemExchangeTime;
    @NonNull
    public final android.widget.TextView tvMedalItemGetTime;
    @NonNull
    public final android.widget.TextView tvMedalItemName;
    @NonNull
    public final android.widget.TextView tvMedalItemNum;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * -1 sets all bits, so a fresh binding reports pending work; the constructor's invalidateAll
     * then leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityMyMedalDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 7 = the root in slot 0 plus the six id slots.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.tvMedalItemName = (android.widget.TextView) bindings[1];
        this.tvMedalItemNum = (android.widget.TextView) bindings[2];
        this.tvMedalItemGetTime = (android.widget.TextView) bindings[3];
        // rl_have_time must be a RelativeLayout in the layout, or this cast throws
        // ClassCastException.
        this.rlHaveTime = (android.widget.RelativeLayout) bindings[4];
        this.tvMedalItemExchangeTime = (android.widget.TextView) bindings[5];
        this.tvMedalItemEchangeAble = (android.widget.TextView) bindings[6];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root once mapBindings has used it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and calls requestRebind; the scheduled executeBindings only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is read and written under this object's lock here, in hasPendingBindings and in
        // executeBindings, so all three see one value.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id without storing it, since no variables exist; callers always get
        // true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registered zero observable fields with the base
        // class.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot true the tree is added to root; DataBindingUtil then builds the
        // binding for the inflated root.
        return DataBindingUtil.<ActivityMyMedalDetailBinding>inflate(inflater, com.obvetix.R.layout.activity_my_medal_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Parentless inflation followed by the tag check in bind; the result is not attached to
        // any ViewGroup.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_my_medal_detail, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyMedalDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyMedalDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag, before the constructor casts
        // anything.
        if (!"layout/activity_my_medal_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMyMedalDetailBinding(bindingComponent, view);
    }
}
