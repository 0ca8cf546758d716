/*
 * Binds the activity_integral layout, which has no includes and no bound variables: sViewsWithIds
 * assigns 33 view ids to slots 1 to 33 and the root takes slot 0, so mapBindings fills a 34-slot
 * array that the constructor casts into public view fields. Nothing is observed, so the only state
 * is mDirtyFlags, set by invalidateAll and cleared by executeBindings, which updates no view.
 * Callers reach the constructor through the static inflate and bind overloads, each of which
 * passes through the check of the root's layout tag.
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

public class ActivityIntegralBinding extends ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The layout has no include tags, so mapBindings gets a null include table.
        sIncludes = null;
        // mapBindings finds each id in the view tree and stores that view at the given slot; for
        // example entrust_linear goes to slot 1, which the constructor reads as entrustLinear, so
        // a slot number changed here must change in the matching cast below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.entrust_linear, 1);
        sViewsWithIds.put(R.id.entrust_name, 2);
        sViewsWithIds.put(R.id.entrust_phone, 3);
        sViewsWithIds.put(R.id.score_load_more_progressBar, 4);
        sViewsWithIds.put(R.id.jt, 5);
        sViewsWithIds.put(R.id.tv_laiyuan, 6);
        sViewsWithIds.put(R.id.tv_name_laiyuan, 7);
        sViewsWithIds.put(R.id.tx, 8);
        sViewsWithIds.put(R.id.item_name, 9);
        sViewsWithIds.put(R.id.item_account, 10);
        // This entry and a few others take their id from a different R class than the surrounding
        // ones; the lookup only finds a view if that constant equals the id used in the inflated
        // layout.
        sViewsWithIds.put(com.obvetix.R.id.right_lin, 11);
        sViewsWithIds.put(R.id.item_imageview, 12);
        sViewsWithIds.put(R.id.tv_genghuan, 13);
        sViewsWithIds.put(R.id.tv_genghuans, 14);
        sViewsWithIds.put(R.id.iv_fanhu, 15);
        sViewsWithIds.put(R.id.tv_genghuansd, 16);
        sViewsWithIds.put(R.id.tv_laiyuans, 17);
        sViewsWithIds.put(R.id.tv_name_laiyuans, 18);
        sViewsWithIds.put(R.id.txx, 19);
        sViewsWithIds.put(R.id.item_namee, 20);
        sViewsWithIds.put(R.id.item_accountv, 21);
        sViewsWithIds.put(R.id.right_line, 22);
        sViewsWithIds.put(R.id.item_imageviewd, 23);
        sViewsWithIds.put(R.id.tv_genghuang, 24);
        sViewsWithIds.put(R.id.iv_fanhus, 25);
        sViewsWithIds.put(com.obvetix.R.id.account_listview, 26);
        sViewsWithIds.put(R.id.roll_out, 27);
        sViewsWithIds.put(R.id.textView4, 28);
        sViewsWithIds.put(R.id.edit_code, 29);
        sViewsWithIds.put(com.obvetix.R.id.entrust_code, 30);
        sViewsWithIds.put(com.obvetix.R.id.entrust_approve, 31);
        sViewsWithIds.put(R.id.to_app, 32);
        // Slot 33 is the highest, so the array size passed to mapBindings must stay at 34.
        sViewsWithIds.put(com.obvetix.R.id.tv_onclie, 33);
    }

    @NonNull
    public final android.widget.ListView accountListview;

    @NonNull
    public final android.widget.LinearLayout activityIntegral;

    @NonNull
    public final android.widget.EditText editCode;

    @NonNull
    public final android.widget.TextView entrustApprove;

    @NonNull
    public final android.widget.TextView entrustCode;

    @NonNull
    public final android.widget.RelativeLayout entrustLinear;

    @NonNull
    public final android.widget.TextView entrustName;

    @NonNull
    public final android.widget.TextView entrustPhone;

    @NonNull
    public final android.widget.TextView itemAccount;

    @NonNull
    public final android.widget.TextView itemAccountv;

    @NonNull
    public final android.widget.ImageView itemImageview;

    @NonNull
    public final android.widget.ImageView itemImageviewd;

    @NonNull
    public final android.widget.TextView itemName;

    @NonNull
    public final android.widget.TextView itemNamee;

    @NonNull
    public final android.widget.ImageView ivFanhu;

    @NonNull
    public final android.widget.ImageView ivFanhus;

    @NonNull
    public final android.widget.ImageView jt;

    @NonNull
    public final android.widget.LinearLayout rightLin;

    @NonNull
    public final android.widget.LinearLayout rightLine;

    @NonNull
    public final android.widget.TextView rollOut;

    @NonNull
    public final android.widget.ProgressBar scoreLoadMoreProgressBar;

    @NonNull
    public final android.widget.TextView textView4;

    @NonNull
    public final android.widget.TextView toApp;

    @NonNull
    public final android.widget.LinearLayout tvGenghuan;

    @NonNull
    public final android.widget.TextView tvGenghuang;

    @NonNull
    public final android.widget.TextView tvGenghuans;

    @NonNull
    public final android.widget.LinearLayout tvGenghuansd;

    @NonNull
    public final android.widget.TextView tvLaiyuan;

    @NonNull
    public final android.widget.TextView tvLaiyuans;

    @NonNull
    public final android.widget.TextView tvNameLaiyuan;

    @NonNull
    public final android.widget.TextView tvNameLaiyuans;

    @NonNull
    public final android.widget.TextView tvOnclie;

    @NonNull
    public final android.widget.ImageView tx;

    @NonNull
    public final android.widget.ImageView txx;

    private long mDirtyFlags = -1L;

    public ActivityIntegralBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {

        // Zero observed local fields, which matches the onFieldChange below that never reports a
        // change.
        super(bindingComponent, root, 0);

        // 34 slots cover the root at 0 plus the ids at 1 to 33; a slot index at or above the size
        // would fall outside the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds);

        // Slots are read by number, not in table order: accountListview comes from slot 26 because
        // account_listview was mapped to 26 above.
        this.accountListview = ((android.widget.ListView) bindings[26]);

        this.activityIntegral = ((android.widget.LinearLayout) bindings[0]);

        // Removes the layout marker tag from the root, so bind() on this same root a second time
        // throws instead of creating a second binding.
        this.activityIntegral.setTag(null);

        this.editCode = ((android.widget.EditText) bindings[29]);

        this.entrustApprove = ((android.widget.TextView) bindings[31]);

        this.entrustCode = ((android.widget.TextView) bindings[30]);

        this.entrustLinear = ((android.widget.RelativeLayout) bindings[1]);

        this.entrustName = ((android.widget.TextView) bindings[2]);

        this.entrustPhone = ((android.widget.TextView) bindings[3]);

        this.itemAccount = ((android.widget.TextView) bindings[10]);

        this.itemAccountv = ((android.widget.TextView) bindings[21]);

        this.itemImageview = ((android.widget.ImageView) bindings[12]);

        this.itemImageviewd = ((android.widget.ImageView) bindings[23]);

        this.itemName = ((android.widget.TextView) bindings[9]);

        this.itemNamee = ((android.widget.TextView) bindings[20]);

        this.ivFanhu = ((android.widget.ImageView) bindings[15]);

        this.ivFanhus = ((android.widget.ImageView) bindings[25]);

        this.jt = ((android.widget.ImageView) bindings[5]);

        this.rightLin = ((android.widget.LinearLayout) bindings[11]);

        this.rightLine = ((android.widget.LinearLayout) bindings[22]);

        this.rollOut = ((android.widget.TextView) bindings[27]);

        this.scoreLoadMoreProgressBar = ((android.widget.ProgressBar) bindings[4]);

        this.textView4 = ((android.widget.TextView) bindings[28]);

        this.toApp = ((android.widget.TextView) bindings[32]);

        // tvGenghuan and tvGenghuansd are cast to LinearLayout, so the layout must declare those
        // ids on LinearLayouts or this cast throws ClassCastException during construction.
        this.tvGenghuan = ((android.widget.LinearLayout) bindings[13]);

        this.tvGenghuang = ((android.widget.TextView) bindings[24]);

        this.tvGenghuans = ((android.widget.TextView) bindings[14]);

        this.tvGenghuansd = ((android.widget.LinearLayout) bindings[16]);

        this.tvLaiyuan = ((android.widget.TextView) bindings[6]);

        this.tvLaiyuans = ((android.widget.TextView) bindings[17]);

        this.tvNameLaiyuan = ((android.widget.TextView) bindings[7]);

        this.tvNameLaiyuans = ((android.widget.TextView) bindings[18]);

        this.tvOnclie = ((android.widget.TextView) bindings[33]);

        this.tx = ((android.widget.ImageView) bindings[8]);

        this.txx = ((android.widget.ImageView) bindings[19]);

        setRootTag(root);

        // Leaves the binding marked dirty, so a first executeBindings pass is scheduled right
        // after construction.
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With no variables or includes, one bit is enough: 1 means a pass is pending, 0 means
            // idle.
            mDirtyFlags = 1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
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
        // No local field is observed, so no change notification ever sets a flag here.
        return false;

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags under the lock; since the pass updates no view, its only
            // visible effect is that hasPendingBindings turns false.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished

    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passes the parent and attach flag on to DataBindingUtil, so the root can take layout
        // parameters from root or be added to it.
        return android.databinding.DataBindingUtil.<ActivityIntegralBinding>inflate(inflater, com.obvetix.R.layout.activity_integral, root, attachToRoot, bindingComponent);

    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then relies on bind for the tag check.
        return bind(inflater.inflate(com.obvetix.R.layout.activity_integral, null, false), bindingComponent);

    }

    @NonNull
    public static ActivityIntegralBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @NonNull
    public static ActivityIntegralBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only a root tagged with this layout's version-0 marker; a view from another
        // layout, or one already bound, throws here.
        if (!"layout/activity_integral_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityIntegralBinding(bindingComponent, view);

    }

}
