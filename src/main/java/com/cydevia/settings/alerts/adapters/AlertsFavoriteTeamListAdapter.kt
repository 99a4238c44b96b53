/*
 * Displays the favorite team alert rows with the same ListAdapter pattern as the player screen.
 * Each submitted list is diffed against the current one, and every item reports its own identity
 * and content equality. The four model classes map to view type keys, which onCreateViewHolder
 * resolves to holders. The remove-favorites holder is wired to the constructor listener when it is
 * created and is not passed a model when bound.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.v2.model.AlertsDescriptionModel
import com.cydevia.settings.alerts.v2.model.AlertsHeaderModel
import com.cydevia.settings.alerts.v2.model.AlertsRemoveFavoritesModel
import com.cydevia.settings.alerts.v2.model.AlertsSwitchModel
import com.cydevia.settings.alerts.v2.model.IOnRemoveFavoriteListener
import com.cydevia.settings.alerts.v2.viewholder.AlertsDescriptionViewHolder
import com.cydevia.settings.alerts.v2.viewholder.AlertsHeaderViewHolder
import com.cydevia.settings.alerts.v2.viewholder.AlertsRemoveFavoritesViewHolder
import com.cydevia.settings.alerts.v2.viewholder.AlertsSwitchViewHolder
import com.cysario.sclib.R

/**
 * Each check asks the old item to compare itself with the new one, so equality rules live in the
 * model classes.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IAlertsFavoriteTeamItem>() {
    override fun areItemsTheSame(oldItem: IAlertsFavoriteTeamItem, newItem: IAlertsFavoriteTeamItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IAlertsFavoriteTeamItem, newItem: IAlertsFavoriteTeamItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 *  Adapter to support the favorite team alerts screens
 */
class AlertsFavoriteTeamListAdapter constructor(private val onRemoveFavoriteListener: IOnRemoveFavoriteListener)
    : ListAdapter<IAlertsFavoriteTeamItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * Only the data list's items are submitted. Resubmitting the same list instance is a no-op for
     * ListAdapter.
     */
    fun setDataList(dataList: AlertsFavoriteTeamsDataList) {
        submitList(dataList.items)
    }

    /**
     * Each key must be unique across the four cases for onCreateViewHolder to choose the right
     * holder. An unlisted model type throws IllegalStateException.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is AlertsSwitchModel -> AlertsSwitchViewHolder.type
            is AlertsRemoveFavoritesModel -> R.layout.alerts_remove_favorite2
            is AlertsDescriptionModel -> R.layout.alerts_description
            is AlertsHeaderModel -> R.layout.alerts_header2
            else -> throw IllegalStateException("Invalid item at $position")
        }
    }

    /**
     * A key with no branch here throws rather than returning a holder that could not be bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AlertsSwitchViewHolder.type -> AlertsSwitchViewHolder(parent)
            R.layout.alerts_remove_favorite2 -> AlertsRemoveFavoritesViewHolder(parent, onRemoveFavoriteListener)
            R.layout.alerts_description -> AlertsDescriptionViewHolder(parent)
            R.layout.alerts_header2 -> AlertsHeaderViewHolder(parent)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The when has no branch for the remove-favorites holder, so that row is never rebound
        // with a model.
        getItem(position)?.let {
            when (holder) {
                is AlertsSwitchViewHolder -> holder.bind((it as AlertsSwitchModel))
                is AlertsDescriptionViewHolder -> holder.bind((it as AlertsDescriptionModel))
                is AlertsHeaderViewHolder -> holder.bind((it as AlertsHeaderModel))
            }
        }
    }

    /**
     * This mirrors the size of the last list applied by the differ.
     */
    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * Returns null for any position outside the current list instead of letting getItem throw.
     */
    fun getAlertItem(position: Int): IAlertsFavoriteTeamItem? {
        return if (position in 0 until currentList.size) {
            getItem(position)
        } else {
            null
        }
    }

}
