/*
 * Gives typed access to the eight views with ids in the activity_bindphone layout: four EditTexts,
 * two Buttons, a ProgressBar and the backLin container. Callers obtain an instance from inflate or
 * bind, and both routes run the constructor, which maps views into slots, stores the binding on
 * the root and schedules a rebind. Because no layout variables or observable fields exist,
 * setVariable and onFieldChange do nothing, and executeBindings only resets the dirty flag that
 * invalidateAll set. Reading or writing the widgets themselves is left to the caller.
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
 * Binding for the layout activity_bindphone: the root and the views backLin, bindPhoneEt,
 * bindYzmEt, bindGetCodeBt, bindPwdEt, bindRepwdEt, bindProgressBar, bindPhoneBtn. No variables
 * are declared.
 */
public class ActivityBindphoneBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; a view id absent from
     * this map gets no slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 8 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_lin, 1);
        sViewsWithIds.put(R.id.bind_phone_et, 2);
        sViewsWithIds.put(R.id.bind_yzm_et, 3);
        sViewsWithIds.put(R.id.bind_getCode_bt, 4);
        sViewsWithIds.put(R.id.bind_pwd_et, 5);
        sViewsWithIds.put(R.id.bind_repwd_et, 6);
        sViewsWithIds.put(R.id.bind_progressBar, 7);
        sViewsWithIds.put(R.id.bind_phone_btn, 8);
    }

    @NonNull
    public final android.widget.LinearLayout backLin;
    @NonNull
    public final android.widget.Button bindGetCodeBt;
    @NonNull
    public final android.widget.Button bindPhoneBtn;
    @NonNull
    public final android.widget.EditText bindPhoneEt;
    @NonNull
    public final android.widget.ProgressBar bindProgressBar;
    @NonNull
    public final android.widget.EditText bindPwdEt;
    @NonNull
    public final android.widget.EditText bindRepwdEt;
    @NonNull
    public final android.widget.EditText bindYzmEt;
    /**
     * The layout root, held privately; callers reach it through the root view that ViewDataBinding
     * keeps.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Set to -1 so that a pending-binding query before construction finishes already sees work to
     * do.
     */
    private long mDirtyFlags = -1L;

    public ActivityBindphoneBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Count 9 covers slot 0 for the root plus slots 1 to 8; for example, bind_progressBar maps
        // to slot 7 and is cast to ProgressBar.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.backLin = (android.widget.LinearLayout) bindings[1];
        this.bindPhoneEt = (android.widget.EditText) bindings[2];
        this.bindYzmEt = (android.widget.EditText) bindings[3];
        this.bindGetCodeBt = (android.widget.Button) bindings[4];
        this.bindPwdEt = (android.widget.EditText) bindings[5];
        this.bindRepwdEt = (android.widget.EditText) bindings[6];
        this.bindProgressBar = (android.widget.ProgressBar) bindings[7];
        this.bindPhoneBtn = (android.widget.Button) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root now that its views have been mapped.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so requestRebind does not run while this monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and true again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and ignores the value, because the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change can mark the binding dirty, so false is returned for
        // every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset to 0 is the only effect; none of the eight views is written here.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityBindphoneBinding>inflate(inflater, com.obvetix.R.layout.activity_bindphone, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, then inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindphoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Passes null as the parent and false for attach, so the returned root is detached and its
        // layout params come from no parent.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_bindphone, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityBindphoneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindphoneBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout has a different tag, so this fails fast with a
        // RuntimeException instead of a ClassCastException later in the constructor.
        if (!"layout/activity_bindphone_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindphoneBinding(bindingComponent, view);
    }
}
