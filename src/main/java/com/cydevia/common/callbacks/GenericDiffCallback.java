/*
 * Adapts two lists of IDiffCompare items for DiffUtil. Sizes come from the lists, and a null list
 * counts as empty. Identity and content checks are delegated to the old item's areItemsSame and
 * areContentsSame, each called with the new item at the given position.
 */
package com.cydevia.common.callbacks;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public class GenericDiffCallback<T extends IDiffCompare> extends DiffUtil.Callback {

    private List<T> oldItemsList;
    private List<T> newItemsList;

    public GenericDiffCallback(List<T> oldVideos, List<T> newVideos) {
        this.oldItemsList = oldVideos;
        this.newItemsList = newVideos;

    }
    @Override
    public int getOldListSize() {
        // Because a null list reports size 0, DiffUtil never asks for a position in it.
        return oldItemsList != null ? oldItemsList.size() : 0;
    }

    @Override
    public int getNewListSize() {
        return newItemsList != null ? newItemsList.size() : 0;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemsList.get(oldItemPosition).areItemsSame(newItemsList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return oldItemsList.get(oldItemPosition).areContentsSame(newItemsList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }
}
