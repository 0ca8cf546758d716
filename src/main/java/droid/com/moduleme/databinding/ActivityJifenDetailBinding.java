/*
 * Binds the activity_jifen_detail layout by locating the LinearLayout root at slot 0 and four
 * id-carrying views at slots 1 to 4 via mapBindings, then casting them into fields. There are no
 * includes, bound variables or observed fields, so mDirtyFlags is the only state: invalidateAll
 * sets it to 1 and executeBindings resets it to 0 without touching any view. The static inflate
 * and bind overloads all end in the constructor once the root's layout tag passes the check.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.com.moduleme.R;

public class ActivityJifenDetailBinding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // No include tags exist in this layout, so the include table is null.
        sIncludes = null;
        // Each entry maps a view id to the array slot the constructor reads; tv_keyong at slot 1
        // becomes tvKeyong, and myscore_list at slot 4 becomes myscoreList.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_keyong, 1);
        sViewsWithIds.put(R.id.tv_dongjie, 2);
        // Taken from a different R class than its neighbours; the value must match the id in the
        // inflated layout or slot 3 stays unfilled.
        sViewsWithIds.put(com.obvetix.R.id.btn_weituo_integral, 3);
        sViewsWithIds.put(R.id.myscore_list, 4);
    }

    @NonNull
    public final android.widget.Button btnWeituoIntegral;

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    @NonNull
    public final android.widget.ListView myscoreList;

    @NonNull
    public final android.widget.TextView tvDongjie;

    @NonNull
    public final android.widget.TextView tvKeyong;

    private long mDirtyFlags = -1L;

    public ActivityJifenDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // No local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);

        // Five slots: the root at 0 plus ids at 1 to 4; the highest slot must stay below this
        // size.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);

        // Slot 3 is cast to Button, so the layout must declare btn_weituo_integral on a Button or
        // a subclass, otherwise construction throws ClassCastException.
        this.btnWeituoIntegral = ((android.widget.Button) bindings[3]);

        this.mboundView0 = ((android.widget.LinearLayout) bindings[0]);

        // Clears the marker tag that bind() required, so binding the same root a second time
        // throws.
        this.mboundView0.setTag(null);

        this.myscoreList = ((android.widget.ListView) bindings[4]);

        this.tvDongjie = ((android.widget.TextView) bindings[2]);

        this.tvKeyong = ((android.widget.TextView) bindings[1]);

        setRootTag(root);

        // Leaves a pass pending so executeBindings runs once after construction.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks pending work, since nothing else needs tracking.
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {

        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no notification ever marks this binding dirty.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing under the lock is the pass's only effect: hasPendingBindings
            // then reports false until the next invalidateAll.
            mDirtyFlags = 0;
        }
        // batch finished

    }

    @NonNull
    public static ActivityJifenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityJifenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates with the given parent and attach flag and returns the binding
        // it creates for this layout.
        return android.databinding.DataBindingUtil.<ActivityJifenDetailBinding>inflate(inflater, com.obvetix.R.layout.activity_jifen_detail, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActivityJifenDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityJifenDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then passes the view to bind so the tag check applies.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_jifen_detail, null, false), bindingComponent);

    }

    @NonNull
    public static ActivityJifenDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityJifenDetailBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's version-0 marker tag; any other tag, or none, throws
        // with the tag it found in the message.
        if (!"layout/activity_jifen_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJifenDetailBinding(bindingComponent, view);

    }

}
