/*
 * Maps the five child views of the conver_telephone_charge_activity layout, four text views and
 * one EditText, onto typed fields once, at construction. A single dirty flag records whether a
 * rebind is due. The static inflate overloads differ only in parent and component, and bind
 * accepts an inflated root only while it still carries this layout's tag. Since nothing is bound,
 * reading input or writing the text views is left to the caller through the public fields, and
 * executeBindings only clears the flag.
 */
package com.example.muheda.module_home.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.muheda.module_home.R;

/**
 * Binding for the layout conver_telephone_charge_activity: the root and the views telephoneCharge,
 * integral, input, tvMobileBelong, conversion. No variables are declared.
 */
public class ConverTelephoneChargeActivityBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this map to place each view found by id into its slot.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 5 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.telephone_charge, 1);
        sViewsWithIds.put(R.id.integral, 2);
        sViewsWithIds.put(R.id.input, 3);
        sViewsWithIds.put(R.id.tv_mobile_belong, 4);
        sViewsWithIds.put(R.id.conversion, 5);
    }

    @NonNull
    public final android.widget.TextView conversion;
    @NonNull
    public final android.widget.EditText input;
    @NonNull
    public final android.widget.TextView integral;
    @NonNull
    public final android.widget.TextView telephoneCharge;
    @NonNull
    public final android.widget.TextView tvMobileBelong;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * All bits set at construction start, so the binding is dirty until invalidateAll reduces the
     * flag to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ConverTelephoneChargeActivityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 6 is the root in slot 0 plus the five id views in slots 1 to 5; a slot of 6 or more
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Fields are filled by slot, not by declaration order: for example, conversion is declared
        // first but read from slot 5.
        this.telephoneCharge = (android.widget.TextView) bindings[1];
        this.integral = (android.widget.TextView) bindings[2];
        // Only slot 3 is cast to EditText; a view of another type there throws ClassCastException.
        this.input = (android.widget.EditText) bindings[3];
        this.tvMobileBelong = (android.widget.TextView) bindings[4];
        this.conversion = (android.widget.TextView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Once the root's tag is cleared, passing the same view to this class's bind again throws.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding begins dirty with a rebind requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; any nonzero value counts as pending.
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
        // Every id is accepted and the value discarded, with true as the answer.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so a change never leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets the flag under the lock shared with invalidateAll and hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component when none is given.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, the parent serves only to build the root's layout params.
        return DataBindingUtil.<ConverTelephoneChargeActivityBinding>inflate(inflater, com.obvetix.R.layout.conver_telephone_charge_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates parentless, so the tag check in bind still guards the result.
        return bind(inflater.inflate(com.obvetix.R.layout.conver_telephone_charge_activity, null, false), bindingComponent);
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConverTelephoneChargeActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's name gets through; any other view, or one already
        // bound, throws.
        if (!"layout/conver_telephone_charge_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConverTelephoneChargeActivityBinding(bindingComponent, view);
    }
}
