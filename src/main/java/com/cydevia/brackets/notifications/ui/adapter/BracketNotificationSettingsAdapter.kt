/*
 * Shows notification setting rows in a RecyclerView and maps each item kind (switch, info message,
 * empty state) to its own view holder. Callers replace dataList as a whole, and its setter either
 * dispatches a DiffUtil diff built from the items' IDiffCompare methods or refreshes the whole
 * list. getItemViewType, onCreateViewHolder and onBindViewHolder must keep the same item-to-holder
 * mapping, because binding casts each item to the model its holder expects. Switch holders get the
 * constructor's listener, so their toggles are reported through it.
 */
package com.cydevia.brackets.notifications.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.notifications.ui.model.BracketNotificationSettingsEmptyStateModel
import com.cydevia.brackets.notifications.ui.model.PicksNotificationSettingsInfoModel
import com.cydevia.brackets.notifications.ui.viewholder.BracketNotificationSettingsEmptyStateViewHolder
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.notifications.model.OnPoolNotificationChangedListener
import com.cydevia.common.notifications.model.PicksNotificationSettingsSwitchModel
import com.cydevia.common.notifications.viewholder.PicksNotificationSettingsInfoViewHolder
import com.cydevia.common.notifications.viewholder.PicksNotificationSettingsSwitchViewHolder

class BracketNotificationSettingsAdapter(private val onPoolNotificationChangedListener: OnPoolNotificationChangedListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface IBracketNotificationSettingsItem : IDiffCompare

    var dataList: BracketNotificationSettingsDataList? = null
        set(newValue) {
            // The old list is read before the field is overwritten because the diff needs both
            // lists.
            val prevDataList = field

            // A diff runs only when both old and new lists exist; going from null to a list, or
            // from a list to null, triggers a full refresh instead.
            if (prevDataList != null && newValue != null) {
                // The field is assigned before dispatchUpdatesTo, so any getItemCount or getItem
                // calls made during those notifications already see the new list.
                field = newValue
                DiffUtil.calculateDiff(GenericDiffCallback(prevDataList.items, newValue.items))
                    .dispatchUpdatesTo(this)
            } else {
                field = newValue
                notifyDataSetChanged()
            }
        }

    /**
     * Classify the type of the item at [position]
     */
    override fun getItemViewType(position: Int): Int {
        // getItem returns null for a missing list or an out-of-range position, and null falls
        // through to the exception branch.
        return when (val item = getItem(position)) {
            is PicksNotificationSettingsSwitchModel -> {
                PicksNotificationSettingsSwitchViewHolder.type
            }
            is PicksNotificationSettingsInfoModel -> {
                PicksNotificationSettingsInfoViewHolder.type
            }
            is BracketNotificationSettingsEmptyStateModel -> {
                BracketNotificationSettingsEmptyStateViewHolder.type
            }
            else -> {
                throw IllegalStateException("Invalid item at $position: $item")
            }
        }
    }

    /**
     * Dynamically choose which view holder layout to inflate based off of its viewType
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == PicksNotificationSettingsSwitchViewHolder.type) {
            PicksNotificationSettingsSwitchViewHolder(parent, onPoolNotificationChangedListener)
        } else if (viewType == PicksNotificationSettingsInfoViewHolder.type) {
            PicksNotificationSettingsInfoViewHolder(parent)
        } else if (viewType == BracketNotificationSettingsEmptyStateViewHolder.type) {
            BracketNotificationSettingsEmptyStateViewHolder(parent)
        } else {
            throw IllegalStateException("BracketNotificationSettingsAdapter - Invalid View Holder Type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts below depend on each holder having been created from this same item's view
        // type.
        val item = getItem(position)

        // The empty-state holder has no branch because its layout shows no item data.
        when (holder) {
            is PicksNotificationSettingsSwitchViewHolder ->
                holder.onBind(item as PicksNotificationSettingsSwitchModel)
            is PicksNotificationSettingsInfoViewHolder ->
                holder.onBind(item as PicksNotificationSettingsInfoModel)
        }
    }

    override fun getItemCount(): Int {
        // Returns zero when there is no list, so the view shows no rows.
        return dataList?.items?.size ?: 0
    }

    fun getItem(position: Int): IBracketNotificationSettingsItem? {
        val currDataList = dataList

        // With 3 items, positions 0 to 2 return items, while 3 or -1 return null instead of
        // throwing.
        return if (currDataList != null && position in 0 until itemCount) {
            currDataList.items[position]
        } else {
            null
        }
    }
}
