/*
 * Exposes typed fields for the eight id views of task_fragment, all resolved once in the
 * constructor. Fields are declared alphabetically but filled in the slot order of sViewsWithIds,
 * so adding an id needs a slot, a field, a matching cast and a larger count in mapBindings.
 * Detached inflation goes through bind, which checks the root's layout tag; inflation into a
 * parent uses DataBindingUtil.inflate. With no variables, rebinding only toggles a dirty flag.
 */
package com.example.libtask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.libtask.R;

/**
 * Binding for the layout task_fragment: the root and the views ptrHome, topNewTask,
 * topNewTaskAward, newTask, lineEnsure, viewSpace, dailyServiceList, routineTaskList. No variables
 * are declared.
 */
public class TaskFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; the views with ids take slots 1 to 8 in this order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ptr_home, 1);
        sViewsWithIds.put(R.id.top_new_task, 2);
        sViewsWithIds.put(R.id.top_new_task_award, 3);
        sViewsWithIds.put(R.id.new_task, 4);
        sViewsWithIds.put(R.id.line_ensure, 5);
        sViewsWithIds.put(R.id.view_space, 6);
        sViewsWithIds.put(R.id.daily_service_list, 7);
        sViewsWithIds.put(R.id.routine_task_list, 8);
    }

    @NonNull
    public final android.support.v7.widget.RecyclerView dailyServiceList;
    @NonNull
    public final android.widget.LinearLayout lineEnsure;
    @NonNull
    public final android.support.v7.widget.RecyclerView newTask;
    @NonNull
    public final com.example.libbase.widget.pullfreshview.PullToRefreshView ptrHome;
    @NonNull
    public final android.support.v7.widget.RecyclerView routineTaskList;
    @NonNull
    public final android.widget.TextView topNewTask;
    @NonNull
    public final android.widget.TextView topNewTaskAward;
    @NonNull
    public final android.view.View viewSpace;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * Starts fully dirty, so hasPendingBindings is true before the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public TaskFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0 and the ids at 1 to 8. The count must rise if an id is added
        // past slot 8, or that view would not get a slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.ptrHome = (com.example.libbase.widget.pullfreshview.PullToRefreshView) bindings[1];
        this.topNewTask = (android.widget.TextView) bindings[2];
        this.topNewTaskAward = (android.widget.TextView) bindings[3];
        this.newTask = (android.support.v7.widget.RecyclerView) bindings[4];
        this.lineEnsure = (android.widget.LinearLayout) bindings[5];
        // viewSpace is typed as plain View, so only View methods are available on it without a
        // further cast.
        this.viewSpace = (android.view.View) bindings[6];
        this.dailyServiceList = (android.support.v7.widget.RecyclerView) bindings[7];
        this.routineTaskList = (android.support.v7.widget.RecyclerView) bindings[8];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping has used it; setRootTag then links this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 stands for the whole binding; requestRebind schedules executeBindings to clear
            // it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings runs.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is accepted and discarded, since the layout declares none.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field observers are registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the dirty flag and leaves every view as inflated.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflation into a parent goes through DataBindingUtil rather than this class's bind
        // method.
        return DataBindingUtil.<TaskFragmentBinding>inflate(inflater, com.obvetix.R.layout.task_fragment, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated without a parent and not attached, then passed to bind for the
        // tag check.
        return bind(inflater.inflate(com.obvetix.R.layout.task_fragment, null, false), bindingComponent);
    }

    @NonNull
    public static TaskFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskFragmentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view tagged as the root of task_fragment is accepted; any other tag, or none,
        // throws a RuntimeException that includes the tag.
        if (!"layout/task_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TaskFragmentBinding(bindingComponent, view);
    }
}
