/*
 * Recycler adapter over a shared list of stations. Each bound row shows the station's name, passes
 * its line's sign drawable to setDrawableLeft, and opens DetailsActivity for that station when
 * tapped. Rows are inflated from item_station, and their distance and time views are hidden once
 * per holder.
 */
package apps.werder.com.findmetro.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apps.werder.com.findmetro.R;
import apps.werder.com.findmetro.activity.DetailsActivity;
import apps.werder.com.findmetro.models.Metro;
import apps.werder.com.findmetro.utils.DataBindingAdapters;

import java.util.List;

/**
 * A row per station: its name with the sign of its line. A tap opens the station's details.
 */
public final class StationAdapter extends RecyclerView.Adapter<StationAdapter.ViewHolder> {

    private List<Metro> stations;

    public StationAdapter(@NonNull List<Metro> stations) {
        // Kept by reference: the screen refills this list and notifies the adapter.
        this.stations = stations;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Metro metro = stations.get(position);
        holder.name.setText(metro.name);
        // The padding is in pixels, not dp, so the gap between the sign and the name varies with
        // screen density.
        holder.name.setCompoundDrawablePadding(24);
        DataBindingAdapters.setDrawableLeft(holder.name, metro.metroLine.getSignDrawable());
        // Set again on every bind because holders are reused. The lambda captures the station at
        // this position, so a recycled row never opens the previous one.
        holder.itemView.setOnClickListener(view -> {
            Context context = view.getContext();
            context.startActivity(DetailsActivity.intent(context, metro));
        });
    }

    @Override
    public int getItemCount() {
        return stations.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder; binding only changes this view's text, drawable and click
            // target.
            name = itemView.findViewById(R.id.stationName);
            // Rows of all stations show no distance or time.
            itemView.findViewById(R.id.distance).setVisibility(View.GONE);
            itemView.findViewById(R.id.time).setVisibility(View.GONE);
        }
    }
}
