package com.handmark.sportcaster.adapters;

/**
 * Lets a row react when a drag or swipe begins and ends.
 */
public interface ItemTouchHelperViewHolder {

    /**
     * Called when the item becomes selected.
     */
    void onItemSelected();


    /**
     * Called when the item's selected state should be cleared.
     */
    void onItemClear();
}
