/*
 * Binds the activity_em_jifen_mesge view tree to eleven typed fields: three CheckBoxes, a
 * PullDownScrollView holding the content, a LoadMoreListView, several LinearLayout containers and
 * TextViews. Construction always runs through bind or DataBindingUtil.inflate, which run the
 * constructor. The constructor resolves views through sViewsWithIds into a twelve-slot array and
 * casts each slot to its field type. A dirty flag makes one rebind pass pending, and
 * executeBindings consumes it without touching any view, since no variables are declared.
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
 * Binding for the layout activity_em_jifen_mesge: the root and the views backLin, svHuadong,
 * tvTotalscore, btDetialAll, btDetailJia, btDetailJian, listviewDetail, noData, lvWujifenqingk,
 * wujifenJilv, btZhidianPhoent. No variables are declared.
 */
public class ActivityEmJifenMesgeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 11 in this order.
        sViewsWithIds = new SparseIntArray();
        // The eleven ids take slots 1 to 11. Each number is reused as an index in the constructor,
        // so this list and the casts there must change together.
        sViewsWithIds.put(R.id.back_lin, 1);
        sViewsWithIds.put(R.id.sv_huadong, 2);
        sViewsWithIds.put(R.id.tv_totalscore, 3);
        sViewsWithIds.put(R.id.bt_detial_all, 4);
        sViewsWithIds.put(R.id.bt_detail_jia, 5);
        sViewsWithIds.put(R.id.bt_detail_jian, 6);
        sViewsWithIds.put(R.id.listview_detail, 7);
        sViewsWithIds.put(R.id.no_data, 8);
        sViewsWithIds.put(R.id.lv_wujifenqingk, 9);
        sViewsWithIds.put(R.id.wujifen_jilv, 10);
        sViewsWithIds.put(R.id.bt_zhidian_phoent, 11);
    }

    @NonNull
    public final android.widget.LinearLayout backLin;
    @NonNull
    public final android.widget.CheckBox btDetailJia;
    @NonNull
    public final android.widget.CheckBox btDetailJian;
    @NonNull
    public final android.widget.CheckBox btDetialAll;
    @NonNull
    public final android.widget.TextView btZhidianPhoent;
    /**
     * Typed as the LoadMoreListView class from com.example.module_old, so the layout must declare
     * that exact class or a subclass, or the constructor's cast fails.
     */
    @NonNull
    public final com.example.module_old.contract.view.LoadMoreListView listviewDetail;
    @NonNull
    public final android.widget.LinearLayout lvWujifenqingk;
    @NonNull
    public final android.widget.LinearLayout noData;
    /**
     * The PullDownScrollView from com.example.module_old, cast from slot 2; the same type rule as
     * listviewDetail applies.
     */
    @NonNull
    public final com.example.module_old.contract.view.PullDownScrollView svHuadong;
    @NonNull
    public final android.widget.TextView tvTotalscore;
    @NonNull
    public final android.widget.LinearLayout wujifenJilv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * The initial -1 sets every bit, so the binding counts as pending before invalidateAll reduces
     * the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmJifenMesgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Size 12 is one root slot plus eleven ids. For example, R.id.wujifen_jilv is put at slot
        // 10, so bindings[10] becomes wujifenJilv.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.backLin = (android.widget.LinearLayout) bindings[1];
        this.svHuadong = (com.example.module_old.contract.view.PullDownScrollView) bindings[2];
        this.tvTotalscore = (android.widget.TextView) bindings[3];
        // The three CheckBoxes come from slots 4, 5 and 6, in the order of their puts, not in
        // field order.
        this.btDetialAll = (android.widget.CheckBox) bindings[4];
        this.btDetailJia = (android.widget.CheckBox) bindings[5];
        this.btDetailJian = (android.widget.CheckBox) bindings[6];
        this.listviewDetail = (com.example.module_old.contract.view.LoadMoreListView) bindings[7];
        this.noData = (android.widget.LinearLayout) bindings[8];
        this.lvWujifenqingk = (android.widget.LinearLayout) bindings[9];
        this.wujifenJilv = (android.widget.LinearLayout) bindings[10];
        this.btZhidianPhoent = (android.widget.TextView) bindings[11];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is dropped after mapping.
        this.mboundView0.setTag(null);
        // Ties this binding to the root view so the library can return it later for that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Synchronized with hasPendingBindings and executeBindings, which read and clear the
            // same field.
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
        // Returns true for any id, though no variable exists to receive the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can ever request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags ends the pending state; no widget value is set.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityEmJifenMesgeBinding>inflate(inflater, com.obvetix.R.layout.activity_em_jifen_mesge, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with no parent, then hands the root to bind, which checks its tag.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_em_jifen_mesge, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEmJifenMesgeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws a RuntimeException, with the tag in the message, unless the root is tagged
        // layout/activity_em_jifen_mesge_0; a null tag also fails.
        if (!"layout/activity_em_jifen_mesge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmJifenMesgeBinding(bindingComponent, view);
    }
}
