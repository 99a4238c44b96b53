/*
 * Shows a filtered list of team rows, all bound by LeaguesTeamHolder. Assigning dataList either
 * redraws everything or dispatches a diff between the old and new items. At bind time, each row's
 * selected state is read from the SelectedTeamsViewModel, and every row reports clicks to the
 * single add-teams listener.
 */
package com.cydevia.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.onboarding.ui.model.AddTeamsClickListener
import com.cydevia.onboarding.ui.model.FilteredAddTeamsDataList
import com.cydevia.onboarding.ui.model.LeaguesTeamItem
import com.cydevia.onboarding.ui.viewholder.LeaguesTeamHolder
import com.cydevia.onboarding.viewmodel.SelectedTeamsViewModel

class FilteredAddTeamsRecyclerAdapter(
    private val selectedTeamsViewModel: SelectedTeamsViewModel?,
    private val addTeamsClickListener: AddTeamsClickListener
) : RecyclerView.Adapter<LeaguesTeamHolder>() {

    var dataList: FilteredAddTeamsDataList? = null
        set(newAddTeamsDataList) {
            val oldAddTeamsDataList = field
            // When either the old or new list is null there is nothing to diff, for example on the
            // first assignment, so the whole list is redrawn.
            if (oldAddTeamsDataList == null || newAddTeamsDataList == null) {
                field = newAddTeamsDataList
                notifyDataSetChanged()
            } else {
                // The field is set before the diff is dispatched, so rebinds read the new items.
                field = newAddTeamsDataList
                val diffCallback = GenericDiffCallback(oldAddTeamsDataList.dataItems, field?.dataItems)
                val diffResult = DiffUtil.calculateDiff(diffCallback, false)
                diffResult.dispatchUpdatesTo(this)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LeaguesTeamHolder {
        return LeaguesTeamHolder(parent)
    }

    override fun getItemCount(): Int {
        // A null list, or null items, shows zero rows.
        return dataList?.dataItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every row has the same viewType, because this adapter only holds team items.
        return LeaguesTeamHolder.viewType
    }

    //Bind the Item with the View - called when view is recycled or scrolled
    override fun onBindViewHolder(holder: LeaguesTeamHolder, position: Int) {
        // The position may no longer be within the data items
        val item = getItem(position)

        // A null item from an out-of-range position skips binding, and the holder keeps its
        // previous contents.
        if (item != null) {
            // The selected state comes from the view model's current value, keyed by cbsId. It
            // defaults to false when the view model or its value is null.
            val isTeamSelected = selectedTeamsViewModel?.getLiveDataList()?.value?.containsKey(item.team.cbsId) ?: false
            holder.onBind(
                    item,
                    isTeamSelected,
                    addTeamsClickListener
            )
        }
    }

    private fun getItem(position: Int): LeaguesTeamItem? {
        val dataItems = dataList?.dataItems
        // The bounds check turns stale positions into null instead of an index exception.
        return if (dataItems != null && dataItems.size > position && position >= 0) {
            dataItems[position]
        } else {
            null
        }
    }
}
