/*
 * Displays the favorite player alert rows through a ListAdapter, which diffs each submitted list
 * against the current one. Each item decides for itself whether it is the same row and whether its
 * content changed. Four model classes map to four view type keys, and onCreateViewHolder builds
 * the matching holder from each key. The remove-favorites holder gets the constructor's listener
 * when it is created and is not bound afterwards.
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
 * Delegates both checks to the items, so each model type defines its own identity and content
 * equality.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<IAlertsFavoritePlayerItem>() {
    override fun areItemsTheSame(oldItem: IAlertsFavoritePlayerItem, newItem: IAlertsFavoritePlayerItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IAlertsFavoritePlayerItem, newItem: IAlertsFavoritePlayerItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}

/**
 * Adapter for the favorite player alerts screen
 */
class AlertsFavoritePlayerListAdapter constructor(private val onRemoveFavoriteListener: IOnRemoveFavoriteListener)
    : ListAdapter<IAlertsFavoritePlayerItem, RecyclerView.ViewHolder>(diffItemCallback) {

    /**
     * ListAdapter ignores a list instance that is already current, so a refresh needs a newly
     * built data list.
     */
    fun setDataList(dataList: AlertsFavoritePlayerDataList) {
        submitList(dataList.items)
    }

    /**
     * Switch rows use the holder's constant and the other rows use layout ids as keys, so every
     * key must be distinct. An unknown model throws.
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
     * Only the remove-favorites holder needs the listener, since its row is the one that triggers
     * removal.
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
        // AlertsRemoveFavoritesViewHolder matches no branch here, so it keeps the state it was
        // given at creation.
        getItem(position)?.let {
            when (holder) {
                is AlertsSwitchViewHolder -> holder.bind((it as AlertsSwitchModel))
                is AlertsDescriptionViewHolder -> holder.bind((it as AlertsDescriptionModel))
                is AlertsHeaderViewHolder -> holder.bind((it as AlertsHeaderModel))
            }
        }
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    /**
     * getItem on a ListAdapter throws for a bad index, so the bounds check turns that case into
     * null.
     */
    fun getAlertItem(position: Int): IAlertsFavoritePlayerItem? {
        return if (position in 0 until currentList.size) {
            getItem(position)
        } else {
            null
        }
    }

}
