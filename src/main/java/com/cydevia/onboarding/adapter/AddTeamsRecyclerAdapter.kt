/*
 * Shows the onboarding "add teams" list, with league headers, league team rows, a nearby-teams
 * header, a nearby-teams promo row and a loading row, all taken from an AddTeamsDataList.
 * Assigning addTeamsDataList refreshes the list: a full refresh when either the old or new list is
 * null, otherwise a diff that animates the change. getItemViewType maps each item's class to a
 * holder viewType. onCreateViewHolder then builds that holder with the click listener it needs,
 * and onBindViewHolder binds only when holder and item types agree. The same item list is exposed
 * to the sticky-header library through getAdapterData.
 */
package com.cydevia.onboarding.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import com.cydevia.common.callbacks.GenericDiffCallback
import com.cydevia.onboarding.ui.model.AddTeamsClickListener
import com.cydevia.onboarding.ui.model.AddTeamsDataList
import com.cydevia.onboarding.ui.model.AddTeamsLoadingItem
import com.cydevia.onboarding.ui.model.IFavoriteTeamsItem
import com.cydevia.onboarding.ui.model.LeaguesHeaderItem
import com.cydevia.onboarding.ui.model.LeaguesTeamItem
import com.cydevia.onboarding.ui.model.NearbyTeamsClickListener
import com.cydevia.onboarding.ui.model.NearbyTeamsHeaderItem
import com.cydevia.onboarding.ui.model.NearbyTeamsPromoItem
import com.cydevia.onboarding.ui.viewholder.AddTeamsLoadingHolder
import com.cydevia.onboarding.ui.viewholder.LeaguesHeaderHolder
import com.cydevia.onboarding.ui.viewholder.LeaguesTeamHolder
import com.cydevia.onboarding.ui.viewholder.NearbyTeamsHeaderHolder
import com.cydevia.onboarding.ui.viewholder.NearbyTeamsPromoHolder
import com.cydevia.onboarding.viewmodel.SelectedTeamsViewModel

class AddTeamsRecyclerAdapter(
    private val selectedTeamsViewModel: SelectedTeamsViewModel?,
    private val addTeamsClickListener: AddTeamsClickListener,
    private val nearbyTeamsClickListener: NearbyTeamsClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    /**
     * Replacing this value is the only way the adapter's contents change, and every change is
     * reported to RecyclerView in the setter.
     */
    var addTeamsDataList: AddTeamsDataList? = null
        set(newAddTeamsDataList) {
            val oldAddTeamsDataList = field
            // With no previous list (for example on the first assignment) or when clearing to
            // null, there is nothing to diff against, so everything is redrawn.
            if (oldAddTeamsDataList == null || newAddTeamsDataList == null) {
                field = newAddTeamsDataList
                notifyDataSetChanged()
            } else {
                // The field is updated before dispatching, so rebinds triggered by
                // dispatchUpdatesTo read items from the new list.
                field = newAddTeamsDataList
                val diffCallback = GenericDiffCallback(oldAddTeamsDataList.dataItems, field?.dataItems)
                // Move detection is off, so a reordered item is reported as a removal plus an
                // insertion rather than a move.
                val diffResult = DiffUtil.calculateDiff(diffCallback, false)
                diffResult.dispatchUpdatesTo(this)
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            LeaguesHeaderHolder.viewType -> LeaguesHeaderHolder(parent, addTeamsClickListener)
            LeaguesTeamHolder.viewType -> LeaguesTeamHolder(parent)
            NearbyTeamsHeaderHolder.viewType -> NearbyTeamsHeaderHolder(parent, nearbyTeamsClickListener)
            NearbyTeamsPromoHolder.viewType -> NearbyTeamsPromoHolder(parent, nearbyTeamsClickListener)
            AddTeamsLoadingHolder.viewType -> AddTeamsLoadingHolder(parent)
            else -> {
                // This is reached when getItemViewType returned -1 for an item of an unmapped
                // class or an out-of-range position, and it crashes the adapter.
                throw IllegalStateException("AddTeamsRecyclerAdapter - Invalid View Holder Type")
            }
        }
    }

    override fun getItemCount(): Int {
        // A null data list or null item list shows zero rows.
        return addTeamsDataList?.dataItems?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // A null item from an out-of-range position falls through to -1.
        val item = getItem(position)
        return when (item) {
            is LeaguesTeamItem -> LeaguesTeamHolder.viewType
            is LeaguesHeaderItem -> LeaguesHeaderHolder.viewType
            is NearbyTeamsHeaderItem -> NearbyTeamsHeaderHolder.viewType
            is AddTeamsLoadingItem -> AddTeamsLoadingHolder.viewType
            is NearbyTeamsPromoItem -> NearbyTeamsPromoHolder.viewType
            else -> {
                -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // With no payloads this does a full bind. A non-empty payload list only refreshes the
        // arrow state of header rows, and every other holder is left as it was.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            // The item at a position may be a different type than the holder expects
            val item = getItem(position)

            if (holder is NearbyTeamsHeaderHolder && item is NearbyTeamsHeaderItem) {
                holder.onBindArrowState(item)
            } else if (holder is LeaguesHeaderHolder && item is LeaguesHeaderItem) {
                holder.onBindArrowState(item)
            }
        }
    }

    //Bind the Item with the View - called when view is recycled or scrolled
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item at a position may be a different type than the holder expects
        val item = getItem(position)

        if (holder is LeaguesHeaderHolder && item is LeaguesHeaderItem) {
            holder.onBind(item)
        } else if (holder is LeaguesTeamHolder && item is LeaguesTeamItem) {
            // Selection is read from the view model at bind time by the team's cbsId key. A
            // missing view model, or live data with no value yet, counts as not selected.
            val isTeamSelected = selectedTeamsViewModel?.getLiveDataList()?.value?.containsKey(item.team.cbsId) ?: false
            holder.onBind(
                    item,
                    isTeamSelected,
                    if (item.isNearbyTeam) nearbyTeamsClickListener else addTeamsClickListener
            )
        } else if (holder is NearbyTeamsHeaderHolder && item is NearbyTeamsHeaderItem) {
            // Promo and loading holders get no bind call, so they show whatever their constructors
            // set up.
            holder.onBind(item)
        }
    }

    private fun getItem(position: Int): IFavoriteTeamsItem? {
        val dataItems = addTeamsDataList?.dataItems
        // Stale or negative positions yield null instead of throwing, and the callers above treat
        // null as "bind nothing".
        return if (dataItems != null && dataItems.size > position && position >= 0) {
            dataItems[position]
        } else {
            null
        }
    }

    /**
     * Returns the exact list the adapter displays, or null when there is no data.
     */
    override fun getAdapterData(): List<*>? {
        return addTeamsDataList?.dataItems
    }
}
