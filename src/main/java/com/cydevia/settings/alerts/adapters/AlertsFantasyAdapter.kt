/*
 * Shows alert settings rows of two kinds, headers and switches, in a RecyclerView. setItems
 * replaces the whole list and redraws it. getItemViewType turns each model's class into a view
 * type key, onCreateViewHolder turns that key back into the matching holder, and onBindViewHolder
 * casts the item to the model that holder expects.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.settings.alerts.viewholders.AlertsHeaderViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder
import com.cysario.sclib.R

class AlertsFantasyAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter owns this list; setItems copies the given elements into it.
     */
    private val listItems = ArrayList<IAlertsFantasyItem>()

    interface IAlertsFantasyItem : IBaseAlertsItem

    fun setItems(items: List<IAlertsFantasyItem>) {
        listItems.clear()
        listItems.addAll(items)
        // No diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position yields null, which falls to the else branch and throws.
        return when (val item = getItem(position)) {
            is AlertsHeaderModel -> AlertsHeaderViewHolder.type
            is AlertsSwitchModel -> R.layout.alerts_switch_item
            else -> throw IllegalStateException("Invalid item at $position $item")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AlertsHeaderViewHolder.type -> AlertsHeaderViewHolder(viewGroup)
            R.layout.alerts_switch_item -> AlertsSwitchViewHolder(viewGroup)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // If the item's model does not match the holder, the cast throws ClassCastException.
        when (viewHolder) {
            is AlertsHeaderViewHolder -> viewHolder.bind((item as AlertsHeaderModel))
            is AlertsSwitchViewHolder -> viewHolder.bind((item as AlertsSwitchModel))
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    /**
     * Returns null instead of throwing for any position outside 0 until itemCount.
     */
    private fun getItem(position: Int): IAlertsFantasyItem? {
        return if (position in 0 until itemCount) {
            listItems[position]
        } else {
            null
        }
    }

}
