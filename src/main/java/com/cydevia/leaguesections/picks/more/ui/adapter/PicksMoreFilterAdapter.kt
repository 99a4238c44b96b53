package com.cydevia.leaguesections.picks.more.ui.adapter

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.picks.more.ui.PicksMoreFilterClickedListener
import com.cydevia.leaguesections.picks.more.ui.model.ClearFilter
import com.cydevia.leaguesections.picks.more.ui.model.PicksMoreFilterModel
import com.cydevia.leaguesections.picks.more.ui.viewholder.ClearFilterViewHolder
import com.cydevia.leaguesections.picks.more.ui.viewholder.PicksFilterViewHolder
import com.cysario.sclib.R

/**
 * Adapter for the league filter row. Items must be PicksMoreFilterModel or ClearFilter; any other
 * type throws in getItemViewType.
 */
class PicksMoreFilterAdapter(private val picksMoreFilterClickedListener: PicksMoreFilterClickedListener) : ListAdapter<PicksMoreFilterAdapter.IFilterItem, RecyclerView.ViewHolder>(diffItemCallback) {
    interface IFilterItem: IDiffCompare

    /**
     * Layout resource ids double as view types, so onCreateViewHolder must switch on exactly these
     * same ids.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is PicksMoreFilterModel -> R.layout.picks_more_filter_option_item
            is ClearFilter -> R.layout.news_clear_filters_item
            else -> throw IllegalStateException("Not supported viewType")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.picks_more_filter_option_item -> PicksFilterViewHolder(parent, picksMoreFilterClickedListener)
            R.layout.news_clear_filters_item -> ClearFilterViewHolder(parent, picksMoreFilterClickedListener)
            else -> throw IllegalStateException("Not supported ViewHolder")
        }
    }

    /**
     * Only filter options are bound to their item. ClearFilter holders get nothing from the item
     * here, so adding fields to ClearFilter would need a branch.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is PicksFilterViewHolder -> holder.bind(item as PicksMoreFilterModel)
        }
    }

    /**
     * ListAdapter ignores a list that is the same instance as the current one.
     * PicksMoreFilterList.build always makes a new list, so every call diffs.
     */
    fun setDataList(dataList: PicksMoreFilterList) {
        submitList(dataList.items)
    }
}

/**
 * Identity and content checks are delegated to each item's IDiffCompare methods. areContentsSame
 * is reached only after areItemsSame returns true.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<PicksMoreFilterAdapter.IFilterItem>() {
    /**
     * Called to check whether two objects represent the same item.
     * <p>
     * For example, if your items have unique ids, this method should check their id equality.
     * <p>
     * Note: `null` items in the list are assumed to be the same as another `null`
     * item and are assumed to not be the same as a non-`null` item. This callback will
     * not be invoked for either of those cases.
     *
     * @param oldItem     The item in the old list.
     * @param newItem     The item in the new list.
     * @return True if the two items represent the same object or false if they are different.
     *
     * @see .areContentsTheSame
     */
    override fun areItemsTheSame(oldItem: PicksMoreFilterAdapter.IFilterItem, newItem: PicksMoreFilterAdapter.IFilterItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    /**
     * Called to check whether two items have the same data.
     * <p>
     * This information is used to detect if the contents of an item have changed.
     * <p>
     * This method to check equality instead of [Object.equals][Object.equals] so that you can change its behavior depending on your UI.
     * For example, if you are using DiffUtil with a [ ][androidx.recyclerview.widget.RecyclerView.Adapter], you should
     * return whether the items' visual representations are the same.
     * <p>
     * This method is called only if [.areItemsTheSame] returns
     * `true` for these items.
     * Note: Two `null` items are assumed to represent the same contents. This callback
     * will not be invoked for this case.
     *
     * @param oldItem     The item in the old list.
     * @param newItem     The item in the new list.
     * @return True if the contents of the items are the same or false if they are different.
     *
     * @see .areItemsTheSame
     */
    override fun areContentsTheSame(oldItem: PicksMoreFilterAdapter.IFilterItem, newItem: PicksMoreFilterAdapter.IFilterItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

}
