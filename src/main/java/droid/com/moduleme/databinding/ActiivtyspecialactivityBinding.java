/*
 * Gives typed access to the views of the special-activity layout and manages the included title as
 * a child binding. The static block maps each view id to a slot. The constructor fills nine slots
 * through mapBindings and casts them into fields: the root is slot 0, the title binding is slot 1,
 * and the buttons, images and text views take slots 2 to 8. A title change or invalidateAll sets
 * dirty bits, and executeBindings clears them before running the title's pending bindings. bind
 * accepts only a root view whose tag names this layout, and every inflate path ends up with a view
 * that passes that check.
 */
package droid.com.moduleme.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.databinding.TitleBinding;

import droid.com.moduleme.R;

public class ActiivtyspecialactivityBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final RelativeLayout ivGoToMedalList;
    @NonNull
    public final Button llExchange;
    @NonNull
    public final Button llUse;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final ImageView statusTp;
    @NonNull
    public final ImageView statusTps;
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvGoldWithNumber;
    @NonNull
    public final TextView tvMedalWithNum;
    /**
     * All bits are set at first, so a binding pass is pending from creation. Bit 0 is set by a
     * title change and bit 1 by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActiivtyspecialactivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One local field is observed: the title child, under local id 0, which onFieldChange
        // dispatches on.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ivGoToMedalList = (RelativeLayout)bindings[5];
        this.llExchange = (Button)bindings[4];
        this.llUse = (Button)bindings[8];
        this.mboundView0 = (ConstraintLayout)bindings[0];
        // Removes the layout tag that identified the root, before the binding itself is attached
        // to the root through setRootTag.
        this.mboundView0.setTag((Object)null);
        this.statusTp = (ImageView)bindings[2];
        this.statusTps = (ImageView)bindings[6];
        this.title = (TitleBinding)bindings[1];
        // Links the title binding to this parent, so the title's changes reach onFieldChange here.
        this.setContainedBinding(this.title);
        this.tvGoldWithNumber = (TextView)bindings[3];
        this.tvMedalWithNum = (TextView)bindings[7];
        this.setRootTag(root);
        // Schedules the initial pass through requestRebind.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        // Also refreshes the child, because executeBindings only runs the title's bindings and has
        // none of its own.
        this.title.invalidateAll();
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        // If this object has nothing pending, the title child may still have pending work, so its
        // result is returned.
        return this.title.hasPendingBindings();
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding declares no variables, so any id yields true and the value is discarded.
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeTitle((TitleBinding)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding titleBinding, int fieldId) {
        // Only field id 0, which means any field of the child, sets bit 0. Any other id is left
        // unhandled.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and zeroing the flags in one locked step means a change that arrives during
            // the pass is kept for the next pass.
            this.mDirtyFlags = 0L;
        }

        executeBindingsOn(this.title);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding created for it, which is
        // then cast to this type.
        return (ActiivtyspecialactivityBinding)DataBindingUtil.inflate(inflater, com.obvetix.R.layout.actiivtyspecialactivity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The view is inflated with no parent and not attached, then checked and wrapped by bind.
        return bind(inflater.inflate(com.obvetix.R.layout.actiivtyspecialactivity, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ActiivtyspecialactivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActiivtyspecialactivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Compares the root tag with this layout's marker. For example, a root inflated from the
        // agreement layout carries a different tag and causes this RuntimeException.
        if (!"layout/actiivtyspecialactivity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ActiivtyspecialactivityBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Slot 0 contains one include named title. Its binding is stored at slot 1 and built from
        // the title layout.
        sIncludes.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must match the casts in the constructor; for example, slot 4 is read
        // as a Button.
        sViewsWithIds.put(R.id.status_tp, 2);
        sViewsWithIds.put(com.obvetix.R.id.tv_gold_with_number, 3);
        sViewsWithIds.put(com.obvetix.R.id.ll_exchange, 4);
        sViewsWithIds.put(R.id.iv_go_to_medal_list, 5);
        sViewsWithIds.put(R.id.status_tps, 6);
        sViewsWithIds.put(com.obvetix.R.id.tv_medal_with_num, 7);
        sViewsWithIds.put(com.obvetix.R.id.ll_use, 8);
    }
}
