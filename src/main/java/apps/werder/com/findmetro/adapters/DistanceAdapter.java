/*
 * Shows a list of targets as rows with rounded distance, walking time, station name and a line
 * sign, and opens a details screen for the tapped station. RecyclerView inflates each row through
 * onCreateViewHolder, ViewHolder looks up its views once, and onBindViewHolder fills them from the
 * item at the given position.
 */
package apps.werder.com.findmetro.adapters;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.activity.DetailsActivity;
import apps.werder.com.findmetro.models.Aim;
import apps.werder.com.findmetro.utils.DistanceUtils;

import java.util.List;

public final class DistanceAdapter extends RecyclerView.Adapter<DistanceAdapter.ViewHolder> {

    /**
     * The same list object the constructor received, not a copy, so its current size and order
     * decide the rows.
     */
    private List<Aim> aims;

    public DistanceAdapter(@NonNull List<Aim> stations) {
        this.aims = stations;
    }

    @Override
    public DistanceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_station, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DistanceAdapter.ViewHolder holder, int position) {
        final Aim aim = aims.get(position);
        // The distance text uses the rounded value, for example 1234.6 becomes 1235, while the
        // time on the next line is computed from the unrounded distance.
        holder.distance.setText(DistanceUtils.format(Math.round(aim.distance)));
        holder.time.setText(DistanceUtils.getTime(aim.distance));
        holder.name.setText(aim.metro.name);

        Drawable circle = ContextCompat.getDrawable(holder.container.getContext(), aim.metro.metroLine.getSignDrawable());

        // Padding in pixels between the line sign and the station name; the sign sits on the left
        // at its intrinsic size.
        holder.name.setCompoundDrawablePadding(24);
        holder.name.setCompoundDrawablesWithIntrinsicBounds(circle, null, null, null);

        // The lambda captures this row's aim, so a recycled holder bound to another position gets
        // a new listener for its new station.
        holder.container.setOnClickListener(view -> {
            Context context = view.getContext();
            context.startActivity(DetailsActivity.intent(context, aim.metro));
        });
    }

    @Override
    public int getItemCount() {
        return aims.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private View container;
        private TextView distance;
        private TextView time;
        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            distance = itemView.findViewById(R.id.distance);
            time = itemView.findViewById(R.id.time);
            name = itemView.findViewById(R.id.stationName);

            // Resolves the theme's selectableItemBackground to a resource id, 0 if unresolved, so
            // the row shows touch feedback; the TypedArray is recycled once read.
            int[] attrs = new int[]{R.attr.selectableItemBackground};
            TypedArray typedArray = itemView.getContext().obtainStyledAttributes(attrs);
            int backgroundResource = typedArray.getResourceId(0, 0);
            container.setBackgroundResource(backgroundResource);
            typedArray.recycle();
        }
    }
}
