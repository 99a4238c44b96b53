/*
 * Shows league news alert rows in a RecyclerView. setItems replaces the whole backing list, and
 * each row's view type comes from the class of its model. onCreateViewHolder builds the holder for
 * that type, and onBindViewHolder casts the row back to the matching model. Through
 * IAlertsDividedAdapter, callers can also ask whether a position shows a divider, and the answer
 * comes from that row's own hasDivider.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.settings.alerts.viewholders.AlertsHeaderViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsNavigationViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder
import com.cysario.sclib.R

class AlertsLeagueNewsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAlertsDividedAdapter
{
    interface IAlertsLeagueNewsItem : IBaseAlertsItem

    private val listItems: ArrayList<IAlertsLeagueNewsItem> = arrayListOf()

    fun setItems(items: List<IAlertsLeagueNewsItem>) {
        listItems.clear()
        listItems.addAll(items)
        // Every visible row is rebound, because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // A position out of range yields null, which falls to the else branch and throws.
        val item = getItem(position)
        return when (item) {
            is AlertsHeaderModel -> AlertsHeaderViewHolder.type
            is AlertsSwitchModel -> R.layout.alerts_switch_item
            is AlertsNavigationModel -> AlertsNavigationViewHolder.type
            else -> throw IllegalStateException("Invalid item at $position $item")
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType == AlertsHeaderViewHolder.type -> return AlertsHeaderViewHolder(viewGroup)
            // The switch type is the layout resource id, so it must not equal either holder's type
            // constant or the wrong holder would be created.
            viewType == R.layout.alerts_switch_item -> return AlertsSwitchViewHolder(viewGroup)
            viewType == AlertsNavigationViewHolder.type -> return AlertsNavigationViewHolder(viewGroup)
            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // A holder of any other class is left unbound, and a row whose model does not match its
        // holder fails with a ClassCastException.
        when(viewHolder) {
            is AlertsHeaderViewHolder -> viewHolder.bind(item as AlertsHeaderModel)
            is AlertsSwitchViewHolder -> viewHolder.bind(item as AlertsSwitchModel)
            is AlertsNavigationViewHolder -> viewHolder.bind(item as AlertsNavigationModel)
        }
    }

    override fun getItemCount(): Int = listItems.size

    private fun getItem(position: Int): IAlertsLeagueNewsItem? {
        return if (position in 0 until itemCount) {
            listItems[position]
        } else {
            null
        }
    }

    // This returns false for out-of-range positions instead of throwing, so any index can be
    // queried safely.
    override fun shouldShowDividerAtPosition(position: Int) = listItems.size > position && position >= 0 && listItems[position].hasDivider()
}
