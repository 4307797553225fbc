/*
 * Data-binding class for activity_station_list. The constructor maps the root LinearLayout and the
 * three views with ids out of the inflated tree into fields, then marks everything dirty and
 * requests a rebind. The layout has no variables or observed fields, so executeBindings only
 * clears the flags. bind checks the root's layout tag before wrapping a view.
 */
package apps.werder.com.findmetro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import apps.werder.com.findmetro.R;

/**
 * Binds activity_station_list, which has no variables. Dirty bit 0x1 rebinds everything.
 */
public class ActivityStationListBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views fill slots 1 to 3 of the four-slot bindings array.
        sViewsWithIds.put(R.id.editText, 1);
        sViewsWithIds.put(R.id.list, 2);
        sViewsWithIds.put(R.id.emptyContainer, 3);
    }
    // views
    @NonNull
    public final EditText editText;
    @NonNull
    public final TextView emptyContainer;
    @NonNull
    public final RecyclerView list;
    @NonNull
    private final LinearLayout mboundView0;
    // variables

    // Non Binding Fields
    private long mDirtyFlags = -1L;

    public ActivityStationListBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 tells the base class there are no observable fields to watch, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.editText = (EditText) bindings[1];
        this.emptyContainer = (TextView) bindings[3];
        this.list = (RecyclerView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checks, so calling bind on this root again would throw;
        // setRootTag then attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are guarded by this object's lock, because a rebind can be requested while
        // another thread reads or clears them.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static ActivityStationListBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view that was not inflated from activity_station_list.
        if (!"layout/activity_station_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStationListBinding(bindingComponent, view);
    }
}
