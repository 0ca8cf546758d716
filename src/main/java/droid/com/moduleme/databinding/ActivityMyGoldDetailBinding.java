/*
 * Gives typed access to the views of a single gold item: its number, name, time obtained, a mark
 * image, an exchangeability label and an exchange-time row with its text. The layout has no
 * included layouts and no observed fields. Its dirty mask only moves between 1, set by
 * invalidateAll, and 0, cleared by executeBindings. Construction goes through inflate or bind,
 * which checks the root tag first.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import droid.com.moduleme.R;

public class ActivityMyGoldDetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so only the id table below guides mapBindings.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven views in slots 1 to 7, with the root in slot 0. That gives the 8 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.tv_gold_item_num, 1);
        sViewsWithIds.put(R.id.tv_gold_item_name, 2);
        sViewsWithIds.put(R.id.tv_gold_item_get_time, 3);
        sViewsWithIds.put(R.id.iv_mark, 4);
        sViewsWithIds.put(com.obvetix.R.id.tv_gold_item_echange_able, 5);
        sViewsWithIds.put(R.id.rl_gold_exchange_time, 6);
        sViewsWithIds.put(R.id.tv_gold_item_exchange_time, 7);
    }

    @NonNull
    public final ImageView ivMark;
    @NonNull
    public final RelativeLayout rlGoldExchangeTime;
    @NonNull
    public final TextView tvGoldItemEchangeAble;
    @NonNull
    public final TextView tvGoldItemExchangeTime;
    @NonNull
    public final TextView tvGoldItemGetTime;
    @NonNull
    public final TextView tvGoldItemName;
    @NonNull
    public final TextView tvGoldItemNum;
    @NonNull
    private final LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ActivityMyGoldDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observed fields, which is why onFieldChange has nothing to dispatch.
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivMark = (ImageView) bindings[4];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag after the views are located.
        this.rootLayout.setTag((Object) null);
        this.rlGoldExchangeTime = (RelativeLayout) bindings[6];
        this.tvGoldItemEchangeAble = (TextView) bindings[5];
        this.tvGoldItemExchangeTime = (TextView) bindings[7];
        this.tvGoldItemGetTime = (TextView) bindings[3];
        this.tvGoldItemName = (TextView) bindings[2];
        this.tvGoldItemNum = (TextView) bindings[1];
        this.setRootTag(root);
        // Sets the mask from -1 to 1 and requests the first pass.
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMyGoldDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityMyGoldDetailBinding) DataBindingUtil.<ActivityMyGoldDetailBinding>inflate(inflater, com.obvetix.R.layout.activity_my_gold_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityMyGoldDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated without a parent, so the caller must attach it.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_my_gold_detail, (ViewGroup) null, false), bindingComponent);
    }

    @NonNull
    public static ActivityMyGoldDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMyGoldDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root whose tag is anything other than this layout's tag, or null, throws a
        // RuntimeException.
        if (!"layout/activity_my_gold_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityMyGoldDetailBinding(bindingComponent, view);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // With no child bindings, a single bit is enough to mark the whole layout as needing a
            // pass.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first pass clears the mask.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never causes a rebind.
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // The pass only resets the mask, because no view values are bound from variables.
            this.mDirtyFlags = 0L;
        }
    }
}
