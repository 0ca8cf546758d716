/*
 * Binds the home_fragment layout to typed view fields. The constructor has the framework walk the
 * inflated tree once and fill a 50-slot array, using the static include table and id-to-slot
 * table. It then casts each slot into a public final field. The only observed field is the
 * included title binding. Changes to it and full invalidations set bits in one dirty-flag word
 * guarded by this object's lock. executeBindings clears that word and forwards the work to the
 * title. Instances come from the inflate and bind factories, which require the root view to carry
 * this layout's tag.
 */
package com.obvetix.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.example.muheda.basekit.ui.pullfreshview.PullToRefreshView;
import com.obvetix.R;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

public class HomeFragmentBinding extends ViewDataBinding {
    /**
     * Records that slot 0 holds an include named title whose binding lands in slot 1; it is filled
     * once in the static block.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each id-bearing view's resource id to its slot, 2 to 49, in the array mapBindings
     * returns. The constructor's casts read these same indices, so both must change together.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the title binding changed and bit 2 means everything must rebind. Starting at -1
     * sets every bit, and the constructor's invalidateAll narrows it to 2 before any binding runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Banner banner;
    @NonNull
    public final RelativeLayout changea;
    @NonNull
    public final RelativeLayout changed;
    @NonNull
    public final RelativeLayout changef;
    @NonNull
    public final RelativeLayout changeg;
    @NonNull
    public final RelativeLayout changeh;
    @NonNull
    public final RelativeLayout changej;
    @NonNull
    public final RelativeLayout changek;
    @NonNull
    public final RelativeLayout changel;
    @NonNull
    public final RelativeLayout changes;
    @NonNull
    public final RelativeLayout changet;
    @NonNull
    public final View line;
    @NonNull
    public final View lineEnsure;
    @NonNull
    public final View lineService;
    @NonNull
    public final LinearLayout llData;
    @NonNull
    public final LinearLayout llDataMoney;
    @NonNull
    public final LinearLayout llDataNumber;
    @NonNull
    public final LinearLayout llDataUpload;
    @NonNull
    public final LinearLayout llHomeTitle;
    @NonNull
    public final LinearLayout llMessage;
    @NonNull
    public final LinearLayout llUserNumber;
    /**
     * Root ConstraintLayout from slot 0, the same view passed to the constructor as root.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final MarqueeView mqvMessage;
    @NonNull
    public final PullToRefreshView ptrHome;
    @NonNull
    public final TextView rcchangej;
    @NonNull
    public final RecyclerView rlvLife;
    @NonNull
    public final RecyclerView rlvSafe;
    @NonNull
    public final SuperButton sbIntegration;
    @NonNull
    public final SuperButton sbIntegrationExchange;
    @NonNull
    public final SuperTextView stvData;
    @NonNull
    public final SuperTextView stvDataNum;
    @NonNull
    public final SuperTextView stvDataTitle;
    /**
     * Binding of the included title layout from slot 1, registered as a child in the constructor
     * so its rebinds run through this binding's executeBindings.
     */
    @Nullable
    public final TitleBinding title;
    @NonNull
    public final TextView tvDataMoney;
    @NonNull
    public final TextView tvDataUpload;
    @NonNull
    public final TextView tvDegree;
    @NonNull
    public final TextView tvRanking;
    @NonNull
    public final TextView tvRankingTitle;
    @NonNull
    public final TextView tvSafe;
    @NonNull
    public final TextView tvStation;
    @NonNull
    public final TextView tvUserNumber;
    @NonNull
    public final TextView tvchangea;
    @NonNull
    public final TextView tvchanged;
    @NonNull
    public final TextView tvchangef;
    @NonNull
    public final TextView tvchangeg;
    @NonNull
    public final TextView tvchangeh;
    @NonNull
    public final TextView tvchangek;
    @NonNull
    public final TextView tvchangel;
    @NonNull
    public final TextView tvchanges;
    @NonNull
    public final TextView tvchanget;

    public HomeFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed field slot, index 0, which onFieldChange maps to the title
        // binding.
        super(bindingComponent, root, 1);
        // Walks root once and returns 50 objects: slot 0 is the root, slot 1 is the title
        // include's binding, and slots 2 to 49 are the views listed in sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds);
        this.banner = (Banner) bindings[33];
        this.changea = (RelativeLayout) bindings[6];
        this.changed = (RelativeLayout) bindings[10];
        this.changef = (RelativeLayout) bindings[12];
        this.changeg = (RelativeLayout) bindings[14];
        this.changeh = (RelativeLayout) bindings[16];
        this.changej = (RelativeLayout) bindings[20];
        this.changek = (RelativeLayout) bindings[22];
        this.changel = (RelativeLayout) bindings[18];
        this.changes = (RelativeLayout) bindings[8];
        this.changet = (RelativeLayout) bindings[24];
        this.line = (View) bindings[34];
        this.lineEnsure = (View) bindings[47];
        this.lineService = (View) bindings[37];
        this.llData = (LinearLayout) bindings[28];
        this.llDataMoney = (LinearLayout) bindings[44];
        this.llDataNumber = (LinearLayout) bindings[46];
        this.llDataUpload = (LinearLayout) bindings[42];
        this.llHomeTitle = (LinearLayout) bindings[3];
        this.llMessage = (LinearLayout) bindings[31];
        this.llUserNumber = (LinearLayout) bindings[40];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag. As a result, calling bind again on this same view throws,
        // because its tag no longer matches.
        this.mboundView0.setTag(null);
        this.mqvMessage = (MarqueeView) bindings[32];
        this.ptrHome = (PullToRefreshView) bindings[2];
        this.rcchangej = (TextView) bindings[21];
        this.rlvLife = (RecyclerView) bindings[36];
        this.rlvSafe = (RecyclerView) bindings[49];
        this.sbIntegration = (SuperButton) bindings[29];
        this.sbIntegrationExchange = (SuperButton) bindings[30];
        this.stvData = (SuperTextView) bindings[26];
        this.stvDataNum = (SuperTextView) bindings[27];
        this.stvDataTitle = (SuperTextView) bindings[35];
        this.title = (TitleBinding) bindings[1];
        // Registers title as a child so later invalidations and executeBindings reach it.
        setContainedBinding(this.title);
        this.tvDataMoney = (TextView) bindings[45];
        this.tvDataUpload = (TextView) bindings[43];
        this.tvDegree = (TextView) bindings[4];
        this.tvRanking = (TextView) bindings[38];
        this.tvRankingTitle = (TextView) bindings[39];
        this.tvSafe = (TextView) bindings[48];
        this.tvStation = (TextView) bindings[5];
        this.tvUserNumber = (TextView) bindings[41];
        this.tvchangea = (TextView) bindings[7];
        this.tvchanged = (TextView) bindings[11];
        this.tvchangef = (TextView) bindings[13];
        this.tvchangeg = (TextView) bindings[15];
        this.tvchangeh = (TextView) bindings[17];
        this.tvchangek = (TextView) bindings[23];
        this.tvchangel = (TextView) bindings[19];
        this.tvchanges = (TextView) bindings[9];
        this.tvchanget = (TextView) bindings[25];
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind. It must come after the field
        // assignments, because invalidateAll dereferences title.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 2 is the full-rebind bit, and a pending bit 1 is dropped
            // because a full rebind covers it.
            this.mDirtyFlags = 2;
        }
        // Forwards the invalidation so the included title rebinds too.
        this.title.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the writers use. Any nonzero word, for example 1 after a
            // title change, means work is pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside this lock, after this binding's own flags, because the child keeps its
        // own flags and lock.
        if (this.title.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, the title binding; any other slot is reported as
            // no change.
            case 0:
                return onChangeTitle((TitleBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTitle(TitleBinding Title, int fieldId) {
        // Only field id 0 marks a change; other ids return false, so no rebind is requested for
        // them.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // ORs in bit 1 and keeps a pending full-rebind bit 2, so a word of 2 becomes 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock before binding means a change that arrives during
            // executeBindingsOn sets fresh bits and schedules another pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // None of this binding's own views carry expressions, so the only work is running the
        // title's pending bindings.
        executeBindingsOn(this.title);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, checks its tag and calls the constructor; with
        // attachToRoot true the new view is added to root.
        return (HomeFragmentBinding) DataBindingUtil.inflate(inflater, R.layout.home_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout params are applied, then passes through the
        // tag check in bind.
        return bind(inflater.inflate(R.layout.home_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag equals this layout's tag. A null tag, another layout's
        // tag, or a view already bound (its tag was cleared by the constructor) throws.
        if ("layout/home_fragment_0".equals(view.getTag())) {
            return new HomeFragmentBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Capacity 50 matches the binding count passed to mapBindings in the constructor.
        IncludedLayouts includedLayouts = new IncludedLayouts(50);
        sIncludes = includedLayouts;
        // The view in slot 0 contains the include named title, bound into slot 1 from
        // R.layout.title.
        includedLayouts.setIncludes(0, new String[]{"title"}, new int[]{1}, new int[]{R.layout.title});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot numbers start at 2 because 0 and 1 are taken by the root and the include.
        sparseIntArray.put(R.id.ptr_home, 2);
        sViewsWithIds.put(R.id.ll_home_title, 3);
        sViewsWithIds.put(R.id.tv_degree, 4);
        sViewsWithIds.put(R.id.tv_station, 5);
        sViewsWithIds.put(R.id.changea, 6);
        sViewsWithIds.put(R.id.tvchangea, 7);
        sViewsWithIds.put(R.id.changes, 8);
        sViewsWithIds.put(R.id.tvchanges, 9);
        sViewsWithIds.put(R.id.changed, 10);
        sViewsWithIds.put(R.id.tvchanged, 11);
        sViewsWithIds.put(R.id.changef, 12);
        sViewsWithIds.put(R.id.tvchangef, 13);
        sViewsWithIds.put(R.id.changeg, 14);
        sViewsWithIds.put(R.id.tvchangeg, 15);
        sViewsWithIds.put(R.id.changeh, 16);
        sViewsWithIds.put(R.id.tvchangeh, 17);
        sViewsWithIds.put(R.id.changel, 18);
        sViewsWithIds.put(R.id.tvchangel, 19);
        sViewsWithIds.put(R.id.changej, 20);
        sViewsWithIds.put(R.id.rcchangej, 21);
        sViewsWithIds.put(R.id.changek, 22);
        sViewsWithIds.put(R.id.tvchangek, 23);
        sViewsWithIds.put(R.id.changet, 24);
        sViewsWithIds.put(R.id.tvchanget, 25);
        sViewsWithIds.put(R.id.stv_data, 26);
        sViewsWithIds.put(R.id.stv_data_num, 27);
        sViewsWithIds.put(R.id.ll_data, 28);
        sViewsWithIds.put(R.id.sb_integration, 29);
        sViewsWithIds.put(R.id.sb_integration_exchange, 30);
        sViewsWithIds.put(R.id.ll_message, 31);
        sViewsWithIds.put(R.id.mqv_message, 32);
        sViewsWithIds.put(R.id.banner, 33);
        sViewsWithIds.put(R.id.line, 34);
        sViewsWithIds.put(R.id.stv_data_title, 35);
        sViewsWithIds.put(R.id.rlv_life, 36);
        sViewsWithIds.put(R.id.line_service, 37);
        sViewsWithIds.put(R.id.tv_ranking, 38);
        sViewsWithIds.put(R.id.tv_ranking_title, 39);
        sViewsWithIds.put(R.id.ll_user_number, 40);
        sViewsWithIds.put(R.id.tv_user_number, 41);
        sViewsWithIds.put(R.id.ll_data_upload, 42);
        sViewsWithIds.put(R.id.tv_data_upload, 43);
        sViewsWithIds.put(R.id.ll_data_money, 44);
        sViewsWithIds.put(R.id.tv_data_money, 45);
        sViewsWithIds.put(R.id.ll_data_number, 46);
        sViewsWithIds.put(R.id.line_ensure, 47);
        sViewsWithIds.put(R.id.tv_safe, 48);
        // Slot 49 is the last. Adding a view means raising 50 both here in IncludedLayouts and in
        // the mapBindings call.
        sViewsWithIds.put(R.id.rlv_safe, 49);
    }
}
