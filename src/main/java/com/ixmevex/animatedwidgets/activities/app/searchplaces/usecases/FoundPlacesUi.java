package com.ixmevex.animatedwidgets.activities.app.searchplaces.usecases;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class represents a collection of
 * locations that the user has found.
 * <example>
 * this class is used when an user introduced new locations
 * and these locations will be shown. Then the user can delete previous found locations that are
 * shown here.
 * </example>
 */
public class FoundPlacesUi implements Iterable<PlaceUiEntity> {
    /**
     * The list of locationUi data.
     */
    private final ArrayList<PlaceUiEntity> placeUiEntities;

    /**
     * Package-private, so only code in this package builds one, and it starts empty.
     */
    FoundPlacesUi() {
        this.placeUiEntities = new ArrayList<>();
    }

    @Override
    public Iterator<PlaceUiEntity> iterator() {
        // This is the live list's iterator. Adding or removing during iteration throws
        // ConcurrentModificationException.
        return this.placeUiEntities.iterator();
    }

    /**
     * Add a {@link PlaceUiEntity} representing a found locatio.
     *
     * @param placeUiEntity the locationUI to add
     */
    public void add(final PlaceUiEntity placeUiEntity) {
        // No duplicate or null check is made. Insertion order is the display order.
        this.placeUiEntities.add(placeUiEntity);
    }

    /**
     * Get a placeUi.
     *
     * @param index the position of the entity
     * @return the location Ui entity
     */
    public PlaceUiEntity get(final int index) {
        return this.placeUiEntities.get(index);
    }

    /**
     * Get the size of the placeUiEntities
     *
     * @return the size
     */
    public int size() {
        return this.placeUiEntities.size();
    }

    /**
     * Removes a found entity
     *
     * @param index the position of the entity to remove
     */
    public void remove(final int index) {
        // Later entries shift down by one. An index outside 0..size()-1 throws
        // IndexOutOfBoundsException.
        this.placeUiEntities.remove(index);
    }
}
