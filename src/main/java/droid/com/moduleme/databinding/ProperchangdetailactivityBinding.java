/*
 * Binds the properchangdetailactivity layout to typed fields: a constraint-layout root, an
 * included title binding, a PullToRefreshView holding a ListView, and a linear layout with a text
 * view. A static inflate or bind call checks the root tag, then constructs the binding.
 * mapBindings fills six slots from the static tables, and each slot is cast into its field. No
 * variables are declared. Dirty tracking lives in mDirtyFlags, and every rebind, pending check and
 * invalidation also covers the included title binding.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import droid.com.moduleme.R;

public class ProperchangdetailactivityBinding extends ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 is the root, 1 is the include tagged "title" under the root from this
        // module's R.layout.title, and 2 to 5 are the id-matched views below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"title"},
            new int[] {1},
            new int[] {R.layout.title});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ptr_view_gold_reward, 2);
        sViewsWithIds.put(R.id.rv_reward_gold_reward, 3);
        sViewsWithIds.put(R.id.ll_hava_no_data_reward, 4);
        sViewsWithIds.put(R.id.tv_hava_nodata_reward, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout llHavaNoDataReward;
    @android.support.annotation.NonNull
    public final com.example.libbase.widget.pullfreshview.PullToRefreshView ptrViewGoldReward;
    @android.support.annotation.NonNull
    public final android.widget.ListView rvRewardGoldReward;
    @android.support.annotation.Nullable
    public final com.example.libbase.databinding.TitleBinding title;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvHavaNodataReward;
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    private long mDirtyFlags = -1;

    public ProperchangdetailactivityBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // One observed local field, number 0, which is the title binding dispatched in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // The array size 6 covers slots 0 to 5; every cast below depends on the layout placing the
        // matching view type in that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.llHavaNoDataReward = (android.widget.LinearLayout) bindings[4];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // With the plain tag cleared, calling bind again on this root throws, because the tag no
        // longer equals "layout/properchangdetailactivity_0".
        this.rootLayout.setTag(null);
        this.ptrViewGoldReward = (com.example.libbase.widget.pullfreshview.PullToRefreshView) bindings[2];
        this.rvRewardGoldReward = (android.widget.ListView) bindings[3];
        this.title = (com.example.libbase.databinding.TitleBinding) bindings[1];
        setContainedBinding(this.title);
        this.tvHavaNodataReward = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Begins with work pending so the first rebind pass executes the bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with bit 1 (0x2), invalidates the title child and schedules a
                // rebind; a layout without the include would fail here on the null title.
                mDirtyFlags = 0x2L;
        }
        title.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((com.example.libbase.databinding.TitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(com.example.libbase.databinding.TitleBinding Title, int fieldId) {
        // Field id 0 from title sets bit 0. Starting from 0x2 this gives 0x3, and the method
        // returns true; any other field id leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(title);
    }

    @NonNull
    public static ProperchangdetailactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProperchangdetailactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Through DataBindingUtil, root and attachToRoot take effect; the layout id is from
        // com.obvetix.R.
        return (ProperchangdetailactivityBinding) DataBindingUtil.inflate(inflater,
                com.obvetix.R.layout.properchangdetailactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ProperchangdetailactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProperchangdetailactivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attach, then validates through bind.
        return bind(inflater.inflate(com.obvetix.R.layout.properchangdetailactivity, null, false),
                bindingComponent);
    }

    @NonNull
    public static ProperchangdetailactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProperchangdetailactivityBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose plain tag is "layout/properchangdetailactivity_0"; otherwise
        // it throws, and the message shows the tag found.
        if (!"layout/properchangdetailactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProperchangdetailactivityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    flag mapping end*/
}
