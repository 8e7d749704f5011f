package com.ixmevex.animatedwidgets.activities.app.searchplaces.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.searchplaces.SearchPlacesView;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePrediction;
import com.ixmevex.animatedwidgets.model.entities.places.AutocompletePredictions;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * This class is the adapter that converts the {@link AutocompletePredictions}
 * instances into element that can be shown in a {@link RecyclerView}.
 */
public class AutocompletePlacesAdapter
        extends RecyclerView.Adapter<AutocompletePlacesAdapter.ViewHolder> {
    /**
     * The log tag
     */
    private static final String TAG = "AutocompletePlacesAdapter";
    /**
     * This class is the viewholder for this adapter.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The item Layout
         */
        private final RelativeLayout listItem;
        /**
         * The location name text view
         */
        private final TextView locationName;

        /**
         * The separator view
         */
        private final View separator;

        /**
         * The constructor of this class
         *
         * @param itemView The item view
         */
        ViewHolder(final View itemView) {
            // The layout must give location_layout as a RelativeLayout, or the cast fails here.
            // The views are looked up once so that binding does not search the tree again.
            super(itemView);
            this.listItem = (RelativeLayout) itemView.findViewById(R.id.location_layout);
            this.locationName = (TextView) itemView.findViewById(R.id.location_title);
            this.separator = itemView.findViewById(R.id.separator);
        }
    }

    /**
     * The autocompletePredictions
     */
    private AutocompletePredictions autocompletePredictions;

    /**
     * The searchPlacesView instance
     */
    private final SearchPlacesView searchPlacesView;

    /**
     * Creates a new ViewHolder.
     *
     * @param container The viewGroup container
     * @return the viewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup container, final int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The container is
        // still passed so the row gets its layout params.
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.list_item_search_places, container, false);
        return new ViewHolder(view);
    }

    /**
     * Set the data on the ViewHolder.
     *
     * @param viewHolder the viewHolder
     * @param position   the position
     */
    @Override
    public void onBindViewHolder(
            final ViewHolder viewHolder,
            final int position) {
        // position is always below getItemCount(), so it indexes the predictions currently held.
        // updateData may have replaced them.
        final AutocompletePrediction autocompletePrediction = autocompletePredictions.get(position);

        viewHolder.locationName.setText(autocompletePrediction.getFullText());

        // Holders are recycled, so the listener is replaced on every bind. It captures the
        // prediction bound now rather than the position.
        viewHolder.listItem.setOnClickListener(v -> searchPlacesView.onAutocompletePredictionSelected(autocompletePrediction));

        // Both branches set visibility because a recycled holder may still carry GONE from an
        // earlier last row.
        if (position == autocompletePredictions.size() - 1) {
            //hide the separator in the last item
            viewHolder.separator.setVisibility(View.GONE);
        } else {
            viewHolder.separator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Get the item count
     *
     * @return the item count
     */
    @Override
    public int getItemCount() {
        // This must read the same collection as onBindViewHolder, or binding could index past its
        // end.
        return autocompletePredictions.size();
    }

    /**
     * Update the data and notifies the data set has changed.
     *
     * @param autocompletePredictions the new AutocompletePredictions.
     */
    public void updateData(final AutocompletePredictions autocompletePredictions) {
        Log.v(TAG, "In updateData");
        // Null is rejected so that getItemCount and onBindViewHolder never dereference a null
        // collection.
        Validator.validateNotNull(autocompletePredictions, "autocompletePredictions");
        this.autocompletePredictions = autocompletePredictions;
        // The whole collection is replaced, so only a full refresh is reported and no item
        // animations run.
        this.notifyDataSetChanged();
    }

    /**
     * Get the item view type.
     *
     * @return the view type
     */
    @Override
    public int getItemViewType(final int position) {
        // There is a single row layout, and onCreateViewHolder ignores viewType.
        return 1;
    }

    /**
     * The AutocompletePlacesAdapter constructor.
     *
     * @param autocompletePredictions the autocompletePredictions
     * @param searchPlacesView        the search Locations view instance
     */
    public AutocompletePlacesAdapter(final AutocompletePredictions autocompletePredictions,
                                     final SearchPlacesView searchPlacesView) {
        Log.v(TAG, "New SearchPlacesAdapter");
        // The same non-null rule as updateData applies from the start.
        Validator.validateNotNull(autocompletePredictions, "autocompletePredictions");
        Validator.validateNotNull(searchPlacesView, "searchPlacesView");
        this.autocompletePredictions = autocompletePredictions;
        this.searchPlacesView = searchPlacesView;
    }
}
