/*
 * Binds a single Metro variable to a layout holding one name text view, showing the station name
 * with its line sign on the left. setMetro stores the value, sets a dirty bit under the object
 * lock and requests a rebind; executeBindings takes and clears the bits and refreshes the view.
 * Bit 0x1 is the metro and 0x2 a full invalidation, so the 0x3 mask matches either. Views are
 * found by position since no id map is given, and bind requires a root tagged for fragment_point.
 */
package apps.werder.com.findmetro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import apps.werder.com.findmetro.BR;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DataBindingAdapters;
import apps.werder.com.findmetro.views.CustomTextView;

public class FragmentPointBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; both views come from slots 0 and 1 of the bindings array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout pointLayout;
    @NonNull
    private final CustomTextView pointName;
    // variables
    private Metro mMetro;

    // Non Binding Fields
    private long mDirtyFlags = -1L;

    public FragmentPointBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 is the root LinearLayout and 1 the name text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.pointLayout = (LinearLayout) bindings[0];
        this.pointLayout.setTag(null);
        this.pointName = (CustomTextView) bindings[1];
        this.pointName.setTag(null);
        setRootTag(root);
        // Forces a first pass even with no metro set, which passes a null name and drawable id 0
        // to the name view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone satisfies the 0x3 checks, so assigning instead of ORing still
                // refreshes everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means a change or invalidation is waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.metro is accepted. BR.distance returns false here because this layout
        // has no distance.
        if (BR.metro == variableId) {
            setMetro((Metro) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMetro(@Nullable Metro Metro) {
        this.mMetro = Metro;
        synchronized(this) {
            // Bit 0x1 marks the metro as changed; the rebind request that follows schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.metro);
        super.requestRebind();
    }
    @Nullable
    public Metro getMetro() {
        return mMetro;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed per field, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears in one locked step so a setMetro arriving mid-pass sets a new bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int metroMetroLineSignDrawable = 0;
        Metro metro = mMetro;
        apps.werder.com.findmetro.models.Metro.MetroLine metroMetroLine = null;
        java.lang.String metroName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null metro gives a null name and id 0; a metro whose metroLine is null still
                // sets the name but keeps id 0.
                if (metro != null) {
                    // read metro.metroLine
                    metroMetroLine = metro.metroLine;
                    // read metro.name
                    metroName = metro.name;
                }
                if (metroMetroLine != null) {
                    // read metro.metroLine.signDrawable
                    metroMetroLineSignDrawable = metroMetroLine.getSignDrawable();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.pointName, metroName);
            DataBindingAdapters.setDrawableLeft(this.pointName, metroMetroLineSignDrawable);
        }
    }
    @NonNull
    public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentPointBinding>inflate(inflater, apps.werder.com.findmetro.R.layout.fragment_point, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(apps.werder.com.findmetro.R.layout.fragment_point, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentPointBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentPointBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/fragment_point_0" is accepted; any other tag, or none, throws
        // a RuntimeException showing the tag found.
        if (!"layout/fragment_point_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPointBinding(bindingComponent, view);
    }
}
