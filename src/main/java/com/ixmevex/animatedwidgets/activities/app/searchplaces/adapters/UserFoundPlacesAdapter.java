package com.ixmevex.animatedwidgets.activities.app.searchplaces.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixmevex.animatedwidgets.activities.app.searchplaces.SearchPlacesView;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.FoundPlacesUi;
import com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases.PlaceUiEntity;
import com.ixmevex.animatedwidgets.util.ui.SwipeDismissTouchListener;
import com.ixmevex.animatedwidgets.util.validation.Assertion;
import com.ixmevex.animatedwidgets.util.validation.Validator;
import com.ixmevex.weatherapp.R;

/**
 * This class is the adapter that converts the foundLocationsUiData instance to
 * element that can be shown in a {@link RecyclerView}
 * and manipulate the data of this RecyclerView.
 */
public class UserFoundPlacesAdapter extends
        RecyclerView.Adapter<UserFoundPlacesAdapter.ViewHolder> {
    /**
     * The log tag
     */
    private static final String TAG = "SearchLocationsAdapter";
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
         * The location description text view
         */
        private final TextView locationDescription;
        /**
         * The location icon
         */
        private final ImageView icon;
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
            super(itemView);
            // The layout must give location_layout as a RelativeLayout and location_icon as an
            // ImageView, or these casts fail.
            this.listItem = (RelativeLayout) itemView.findViewById(R.id.location_layout);
            this.locationName = (TextView) itemView.findViewById(R.id.location_title);
            this.locationDescription = (TextView) itemView.findViewById(R.id.location_description);
            this.icon = (ImageView) itemView.findViewById(R.id.location_icon);
            this.separator = itemView.findViewById(R.id.separator);
        }
    }

    /**
     * The foundLocationsUiData
     */
    private final FoundPlacesUi foundPlacesUi;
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
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.list_item_search_location, container, false);
        return new ViewHolder(view);
    }

    /**
     * The auto-detect row shows the GPS icon and every other row shows the pin. Both branches set
     * an image so a recycled holder never keeps the previous icon.
     */
    private void setIcon(final ImageView icon, final PlaceUiEntity placeUiEntity) {
        if (placeUiEntity.isAutomaticallyDetectCurrentLocation()) {
            icon.setImageResource(R.drawable.ic_gps_fixed_white_36dp);
        }
        else {
            icon.setImageResource(R.drawable.ic_location_on_white_36dp);
        }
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
        final PlaceUiEntity placeUiEntity = foundPlacesUi.get(position);

        viewHolder.locationName.setText(placeUiEntity.getName());
        viewHolder.locationDescription.setText(placeUiEntity.getCountryFullName());
        setIcon(viewHolder.icon, placeUiEntity);
        viewHolder.listItem.setVisibility(View.VISIBLE);

        // The checked row is tinted yellow. The filter is cleared otherwise, because a recycled
        // holder may still carry an earlier tint.
        if (placeUiEntity.isChecked()) {
            final int color =
                    viewHolder.listItem.getContext().getResources().getColor(R.color.yellow500);
            viewHolder.icon.setColorFilter(color);
        } else {
            viewHolder.icon.clearColorFilter();
        }

        // The listener captures the entity bound now, not the position, so it stays correct while
        // rows shift.
        viewHolder.listItem.setOnClickListener(v -> searchPlacesView.onFoundPlaceSelected(placeUiEntity));

        // Every bind installs a new swipe listener that replaces the one left by an earlier bind
        // of this holder. No token is passed.
        viewHolder.listItem.setOnTouchListener(
                new SwipeDismissTouchListener(
                        viewHolder.listItem,
                        null,
                        new SwipeDismissTouchListener.DismissCallbacks() {

                            /**
                             * Called to determine whether the view can be dismissed.
                             *
                             * @param token The optional token passed to this object's constructor.
                             * @return true if the view can be dismissed.
                             */
                            @Override
                            public boolean canDismiss(final Object token) {
                                // The auto-detect row can never be swiped away. Only stored
                                // locations are deletable, so row 0 in the list built by
                                // GetUserFoundPlacesUseCase is never removed by a swipe.
                                return !placeUiEntity.isAutomaticallyDetectCurrentLocation();
                            }

                            /**
                             * Called to perform the actual dismissal for the given view.
                             *
                             * @param view  the dismissed view
                             * @param token The optional token passed to this object's constructor.
                             */
                            @Override
                            public void onDismiss(final View view, final Object token) {
                                // Only the view is hidden here, and INVISIBLE keeps its space.
                                // Removing the entity from the data is left to searchPlacesView.
                                view.setVisibility(View.INVISIBLE);
                                searchPlacesView.onFoundPlaceDeleted(placeUiEntity);
                            }
                        }));


        // Both branches set visibility because a recycled holder may still carry GONE from an
        // earlier last row.
        if (position == foundPlacesUi.size() - 1) {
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
        return foundPlacesUi.size();
    }

    /**
     * Find the item position.
     *
     * @param placeUiEntity The locationEntity to find the position.
     * @return The position. -1 if not found.
     */
    private int findItemPosition(final PlaceUiEntity placeUiEntity) {
        // Rows are matched with isSameLocation, which compares name and country
        // case-insensitively, not by identity. The first match wins.
        Assertion.assertNotNull(placeUiEntity);
        Log.d(TAG, "findItemPosition: ");
        for (int i = 0; i < foundPlacesUi.size(); i++) {
            if (foundPlacesUi.get(i).isSameLocation(placeUiEntity)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Remove a found locatio.
     *
     * @param placeUiEntity the location to delete.
     */
    public void removeLocation(final PlaceUiEntity placeUiEntity) {
        Log.d(TAG, "removeLocation: ");
        Validator.validateNotNull(placeUiEntity);

        final int removeItemAt = findItemPosition(placeUiEntity);
        // An entity that is not in the list leaves the data and the view unchanged.
        if (removeItemAt == -1) {
            return;
        }

        // The data is removed before notifying, so the item count already reflects the removal
        // when RecyclerView asks for it.
        foundPlacesUi.remove(removeItemAt);
        this.notifyItemRemoved(removeItemAt);

        // The row above the removed one may now be the last row. It is rebound so its separator
        // gets hidden.
        final int previousPosition = removeItemAt - 1;
        if (previousPosition >= 0){
            this.notifyItemChanged(previousPosition);
            // If the removed row was checked, the check moves to row 0, the auto-detect row. This
            // only runs when a row above exists, and that always holds for swiped rows.
            if (placeUiEntity.isChecked()){
                foundPlacesUi.get(0).setIsChecked(true);
                this.notifyItemChanged(0);
            }
        }
    }

    /**
     * Get the item view type.
     *
     * @return the view type
     */
    @Override
    public int getItemViewType(final int position) {
        // Every row uses the same layout, and onCreateViewHolder ignores viewType.
        return 1;
    }

    /**
     * The SearchLocationsAdapter constructor.
     *
     * @param foundPlacesUi    the data to show
     * @param searchPlacesView the search Locations view instance
     */
    public UserFoundPlacesAdapter(final FoundPlacesUi foundPlacesUi,
                                  final SearchPlacesView searchPlacesView) {
        Log.v(TAG, "New SearchLocationsAdapter");
        Assertion.assertNotNull(foundPlacesUi);
        Assertion.assertNotNull(searchPlacesView);
        this.foundPlacesUi = foundPlacesUi;
        this.searchPlacesView = searchPlacesView;
    }
}
