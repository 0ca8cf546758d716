/*
 * Data-binding class for the general_dlg layout, with no variables, and the same eleven dialog
 * views as the general_dlg_base binding. The constructor resolves every view once through
 * mapBindings, clears the root's layout tag and attaches itself to the root. It then marks one
 * dirty bit that executeBindings later clears, because there are no binding expressions. The
 * inflate overloads either go through DataBindingUtil or inflate the view directly and then call
 * bind. bind accepts only a root tagged layout/general_dlg_0.
 */
package com.example.libbase.databinding;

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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.libbase.R;

public class GeneralDlgBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout bottom;
    @NonNull
    public final LinearLayout content;
    @NonNull
    public final LinearLayout contentView;
    @NonNull
    public final RelativeLayout decor;
    @NonNull
    public final Button dialogButtonCancel;
    @NonNull
    public final Button dialogButtonOk;
    @NonNull
    public final View lineBottom;
    @NonNull
    public final View lineTop;
    @NonNull
    public final View lineVertical;
    @NonNull
    public final TextView message;
    @NonNull
    public final TextView title;
    private long mDirtyFlags;

    public GeneralDlgBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Starts fully dirty; invalidateAll at the end of the constructor narrows this to bit 1.
        this.mDirtyFlags = -1L;
        // Slot 0 receives the tagged root, and slots 1 to 10 receive the views whose ids appear in
        // sViewsWithIds. Each cast below must match the view type in the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.bottom = (LinearLayout) bindings[7];
        this.content = (LinearLayout) bindings[2];
        this.contentView = (LinearLayout) bindings[3];
        this.decor = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once matched, and setRootTag records this binding on
        // the root instead.
        this.decor.setTag(null);
        this.dialogButtonCancel = (Button) bindings[8];
        this.dialogButtonOk = (Button) bindings[10];
        this.lineBottom = (View) bindings[6];
        this.lineTop = (View) bindings[4];
        this.lineVertical = (View) bindings[9];
        this.message = (TextView) bindings[5];
        this.title = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // A single bit marks the binding stale; requestRebind then schedules executeBindings.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work whenever any dirty bit is still set.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * No variables exist, so every id is reported as accepted and nothing is stored.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * Returning false means no field change ever schedules a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long j;
        synchronized (this) {
            // Taking and zeroing the flags inside the lock keeps this consistent with
            // invalidateAll; no views need updating afterward.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        // Each view id is assigned a slot index in mapBindings' array; for example, the cancel
        // button's id maps to slot 8, which becomes dialogButtonCancel.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.example.libbase.R.id.content, 2);
        sViewsWithIds.put(com.example.libbase.R.id.content_view, 3);
        sViewsWithIds.put(com.obvetix.R.id.line_top, 4);
        sViewsWithIds.put(com.obvetix.R.id.message, 5);
        sViewsWithIds.put(com.example.libbase.R.id.line_bottom, 6);
        sViewsWithIds.put(com.example.libbase.R.id.bottom, 7);
        sViewsWithIds.put(com.obvetix.R.id.dialog_button_cancel, 8);
        sViewsWithIds.put(com.example.libbase.R.id.line_vertical, 9);
        sViewsWithIds.put(com.obvetix.R.id.dialog_button_ok, 10);
    }

    @NonNull
    public static GeneralDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil checks the tag of the inflated general_dlg layout before creating this
        // class.
        return (GeneralDlgBinding) DataBindingUtil.inflate(inflater, com.example.libbase.R.layout.general_dlg, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GeneralDlgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralDlgBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attachment, then validates and binds the root.
        return bind(inflater.inflate(com.example.libbase.R.layout.general_dlg, null, false), bindingComponent);
    }

    @NonNull
    public static GeneralDlgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GeneralDlgBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including the null left on a root already bound by the constructor,
        // raises a RuntimeException naming that tag.
        if ("layout/general_dlg_0".equals(view.getTag())) {
            return new GeneralDlgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
