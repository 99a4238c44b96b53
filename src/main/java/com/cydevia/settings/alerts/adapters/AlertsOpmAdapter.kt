/*
 * Renders the Pick'em alert list: a header model and switch models, each shown by its own view
 * holder. setItems replaces the whole list and refreshes every row. getItemViewType turns each
 * model's class into a view type: the header holder's type constant, or the switch layout id.
 * onCreateViewHolder maps that value back to a holder, and onBindViewHolder casts the model to
 * match. A model of any other class throws.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.settings.alerts.viewholders.AlertsHeaderViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder
import com.cysario.sclib.R

/**
 * Adapter for AlertsOpmFragment
 */
class AlertsOpmAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val listItems = mutableListOf<IAlertsOpmItem>()

    fun setItems(items: List<IAlertsOpmItem>) {
        listItems.clear()
        listItems.addAll(items)
        // Triggers a full rebind, with no per-item change events.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position gives null, which falls to the else branch and throws.
        val item = getItem(position)
        return when (item) {
            is AlertsHeaderModel -> AlertsHeaderViewHolder.type
            is AlertsSwitchModel -> R.layout.alerts_switch_item
            else -> throw IllegalStateException("Invalid item at $position $item")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // These values must match the ones getItemViewType returns, or this throws
        // IllegalArgumentException.
        return when (viewType) {
            AlertsHeaderViewHolder.type -> AlertsHeaderViewHolder(viewGroup)
            R.layout.alerts_switch_item -> AlertsSwitchViewHolder(viewGroup)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Other holder types are left unbound. The casts rely on the type pairing set up in
        // getItemViewType and onCreateViewHolder.
        when (viewHolder) {
            is AlertsHeaderViewHolder -> viewHolder.bind(item as AlertsHeaderModel)
            is AlertsSwitchViewHolder -> viewHolder.bind(item as AlertsSwitchModel)
        }
    }

    override fun getItemCount(): Int = listItems.size

    /**
     * Returns null outside the range 0 to itemCount minus one instead of throwing an index error.
     */
    private fun getItem(position: Int): IAlertsOpmItem? =
        if (position < 0 || position >= itemCount) null else listItems[position]

    /**
     * Limits which models setItems accepts to this adapter's own item type.
     */
    interface IAlertsOpmItem : IBaseAlertsItem
}
