/*
 * Binds a navigation screen layout to two variables, a Metro and a distance string, and pushes
 * them into its views. Setters store the value, set a dirty bit under the object lock and request
 * a rebind; executeBindings later takes and clears the bits and updates only the views whose
 * inputs changed. Bit 0x1 is the metro, 0x2 the distance and 0x4 a full invalidation, so the mask
 * 0x5 selects the name views and 0x6 the distance views. The static inflate and bind methods are
 * the entry points and require a root view tagged for fragment_navigation.
 */
package apps.werder.com.findmetro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import apps.werder.com.findmetro.BR;
import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DataBindingAdapters;
import apps.werder.com.findmetro.views.Compass;
import apps.werder.com.findmetro.views.CustomTextView;

public class FragmentNavigationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, compas to 4 and compas_disable_tv to 5, so
        // the constructor can cast those slots; slots 0 to 3 hold the other views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.compas, 4);
        sViewsWithIds.put(R.id.compas_disable_tv, 5);
    }
    // views
    @NonNull
    public final LinearLayout activityDetails;
    @NonNull
    public final Compass compas;
    @NonNull
    public final TextView compasDisableTv;
    @NonNull
    private final CustomTextView distanceText;
    @NonNull
    private final ProgressBar distanceProgress;
    @NonNull
    public final CustomTextView name;
    // variables
    private String mDistance;
    private Metro mMetro;

    // Non Binding Fields
    private long mDirtyFlags = -1L;

    public FragmentNavigationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots, 0 to 5, enough for the highest index put in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.activityDetails = (LinearLayout) bindings[0];
        this.activityDetails.setTag(null);
        this.compas = (Compass) bindings[4];
        this.compasDisableTv = (TextView) bindings[5];
        this.distanceText = (CustomTextView) bindings[2];
        this.distanceText.setTag(null);
        this.distanceProgress = (ProgressBar) bindings[3];
        this.distanceProgress.setTag(null);
        this.name = (CustomTextView) bindings[1];
        this.name.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before any setter runs;
        // with both variables null the name is empty, the distance text is GONE and the progress
        // bar VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone matches both the 0x5 and 0x6 checks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings has yet to consume a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.distance and BR.metro match the ids passed to notifyPropertyChanged. Any other
        // id returns false and leaves the binding unchanged.
        if (BR.distance == variableId) {
            setDistance((String) variable);
        }
        else if (BR.metro == variableId) {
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
            // Bit 0x1 makes the next executeBindings refresh the name text and its left drawable.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.metro);
        super.requestRebind();
    }
    @Nullable
    public Metro getMetro() {
        return mMetro;
    }
    public void setDistance(@Nullable String distance) {
        this.mDistance = distance;
        synchronized(this) {
            // Bit 0x2 makes the next executeBindings refresh the distance text and the visibility
            // of both the text and the progress bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.distance);
        super.requestRebind();
    }
    @Nullable
    public String getDistance() {
        return mDistance;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this reports no change and never marks the binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so a setter called during this pass sets
        // fresh bits and its change is applied by a later rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int metroMetroLineSignDrawable = 0;
        Metro metro = mMetro;
        apps.werder.com.findmetro.models.Metro.MetroLine metroMetroLine = null;
        java.lang.String metroName = null;
        int distanceTextVisibility = 0;
        int distanceProgressVisibility = 0;
        String distance = mDistance;

        // A null metro leaves the name null and the drawable id 0; a metro with a null metroLine
        // sets the name but keeps id 0.
        if ((dirtyFlags & 0x5L) != 0) {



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
        // A null distance shows the progress bar and hides the text; for "350 m" the text is
        // VISIBLE and the progress bar GONE, so exactly one of the two is shown.
        if ((dirtyFlags & 0x6L) != 0) {

                // read distance == null
                boolean distanceJavaLangObjectNull = (distance) == (null);
                // read distance != null
                boolean distanceJavaLangObjectNotNull = !distanceJavaLangObjectNull;


                if((dirtyFlags & 0x6L) != 0) {
                    if(distanceJavaLangObjectNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(distanceJavaLangObjectNotNull) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read distance != null ? View.VISIBLE : View.GONE
                    distanceTextVisibility = ((distanceJavaLangObjectNotNull) ? (View.VISIBLE) : (View.GONE));
                    // read distance == null ? View.VISIBLE : View.GONE
                    distanceProgressVisibility = ((distanceJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }
        // Runs for a distance change or full invalidation; the metro bit alone leaves these views
        // untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.distanceText, distance);
            this.distanceText.setVisibility(distanceTextVisibility);
            this.distanceProgress.setVisibility(distanceProgressVisibility);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, metroName);
            DataBindingAdapters.setDrawableLeft(this.name, metroMetroLineSignDrawable);
        }
    }
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent; the other overloads let the caller supply one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<FragmentNavigationBinding>inflate(inflater, apps.werder.com.findmetro.R.layout.fragment_navigation, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNavigationBinding inflate(@NonNull LayoutInflater inflater, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the root's tag through
        // bind.
        return bind(inflater.inflate(apps.werder.com.findmetro.R.layout.fragment_navigation, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentNavigationBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentNavigationBinding bind(@NonNull View view, @NonNull android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/fragment_navigation_0"; any other tag, or none,
        // throws a RuntimeException naming the tag found.
        if (!"layout/fragment_navigation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentNavigationBinding(bindingComponent, view);
    }
}
