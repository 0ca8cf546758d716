/*
 * Data-binding class for the actiivtyspecialactivity layout, with no bound variables. Its only
 * dynamic part is the included title layout. bind checks that the view's tag names this layout
 * before building an instance. The constructor fills a 9-slot array from sIncludes and
 * sViewsWithIds: slot 0 is the root, slot 1 the title include and slots 2 to 8 the id'd views. It
 * then stores these as fields and marks everything dirty. Change tracking uses mDirtyFlags, which
 * is set by invalidateAll or by an include change and cleared by executeBindings.
 */
package com.obvetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvetix.R;

public class ActiivtyspecialactivityBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout ivGoToMedalList;
    @NonNull
    public final Button llExchange;
    @NonNull
    public final Button llUse;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    public final TitleDbLayoutBinding titleInclude;
    @NonNull
    public final ImageView statusTp;
    @NonNull
    public final ImageView statusTps;
    @NonNull
    public final TextView tvGoldWithNumber;
    @NonNull
    public final TextView tvMedalWithNum;
    /**
     * Bit 1 is set when the title include reports a change, and bit 2 is set by invalidateAll.
     * Zero means nothing is pending.
     */
    private long mDirtyFlags;

    public ActiivtyspecialactivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed, the title include, which is reported under localFieldId 0.
        super(bindingComponent, root, 1);
        this.mDirtyFlags = -1;
        // Nine slots: the root, the include and the seven views listed in sViewsWithIds. The count
        // has to agree with IncludedLayouts(9) below.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivGoToMedalList = (RelativeLayout) bindings[5];
        this.llExchange = (Button) bindings[4];
        this.llUse = (Button) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked, so the root no longer carries it.
        this.mboundView0.setTag(null);
        this.statusTp = (ImageView) bindings[2];
        this.statusTps = (ImageView) bindings[6];
        this.titleInclude = (TitleDbLayoutBinding) bindings[1];
        // Registering the include lets executeBindingsOn and hasPendingBindings reach it through
        // this binding.
        setContainedBinding(this.titleInclude);
        this.tvGoldWithNumber = (TextView) bindings[3];
        this.tvMedalWithNum = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // The same full invalidation is passed on to the title include before a rebind is
        // requested.
        this.titleInclude.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are zero.
        return this.titleInclude.hasPendingBindings();
    }

    /**
     * There are no variables in this layout, so this returns true for any id without keeping the
     * value.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTitleInclude((TitleDbLayoutBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitleInclude(TitleDbLayoutBinding TitleInclude, int fieldId) {
        // Only a change to the whole include (fieldId 0) marks this binding dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared under the lock; the copy is not read afterwards, so only the
            // include's bindings run.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        executeBindingsOn(this.titleInclude);
    }

    static {
        sIncludes = new IncludedLayouts(9);
        // Declares that root slot 0 contains the title_db_layout include, whose binding is placed
        // in slot 1.
        sIncludes.setIncludes(0, new String[]{"title_db_layout"}, new int[]{1}, new int[]{R.layout.title_db_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_tp, 2);
        sViewsWithIds.put(R.id.tv_gold_with_number, 3);
        sViewsWithIds.put(R.id.ll_exchange, 4);
        sViewsWithIds.put(R.id.iv_go_to_medal_list, 5);
        sViewsWithIds.put(R.id.status_tps, 6);
        sViewsWithIds.put(R.id.tv_medal_with_num, 7);
        sViewsWithIds.put(R.id.ll_use, 8);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActiivtyspecialactivityBinding) DataBindingUtil.inflate(inflater, R.layout.actiivtyspecialactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.actiivtyspecialactivity, null, false), bindingComponent);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag names this layout is accepted; anything else throws a
        // RuntimeException that includes the actual tag.
        if ("layout/actiivtyspecialactivity_0".equals(view.getTag())) {
            return new ActiivtyspecialactivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
