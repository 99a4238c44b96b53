/*
 * Shows the top-level alerts screen. It mixes header, favorite league participant, navigation and
 * switch rows in one RecyclerView. setItems replaces the whole list and redraws every row. The
 * model class picks the view type, that type picks the holder, and binding casts the row back to
 * its model. Divider queries are answered from each row's hasDivider.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsFavoriteLeagueParticipantModel
import com.cydevia.settings.alerts.model.AlertsHeaderModel
import com.cydevia.settings.alerts.model.AlertsNavigationModel
import com.cydevia.settings.alerts.model.AlertsSwitchModel
import com.cydevia.settings.alerts.viewholders.AlertsFavoriteLeagueParticipantViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsHeaderViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsNavigationViewHolder
import com.cydevia.settings.alerts.viewholders.AlertsSwitchViewHolder
import com.cysario.sclib.R

class AlertsTopLevelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(), IAlertsDividedAdapter
{
    interface IAlertsTopLevelItem : IBaseAlertsItem

    private val listItems: ArrayList<IAlertsTopLevelItem> = arrayListOf()

    fun setItems(items: List<IAlertsTopLevelItem>) {
        listItems.clear()
        listItems.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // getItemViewType returns -1 for an unknown model, which ends here in an
        // IllegalStateException.
        return when (viewType) {
            AlertsHeaderViewHolder.type -> AlertsHeaderViewHolder(viewGroup)
            AlertsFavoriteLeagueParticipantViewHolder.type -> AlertsFavoriteLeagueParticipantViewHolder(viewGroup)
            AlertsNavigationViewHolder.type -> AlertsNavigationViewHolder(viewGroup)
            // The switch type is the layout resource id, so it must not equal any holder's type
            // constant.
            R.layout.alerts_switch_item -> AlertsSwitchViewHolder(viewGroup)
            else -> throw IllegalStateException("Unknown ViewHolder type: $viewType")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Rows are indexed directly with no bounds check, so a position past the list throws.
        when (viewHolder) {
            is AlertsHeaderViewHolder -> viewHolder.bind(listItems[position] as AlertsHeaderModel)
            is AlertsFavoriteLeagueParticipantViewHolder -> viewHolder.bind(listItems[position] as AlertsFavoriteLeagueParticipantModel)
            is AlertsNavigationViewHolder -> viewHolder.bind(listItems[position] as AlertsNavigationModel)
            is AlertsSwitchViewHolder -> viewHolder.bind(listItems[position] as AlertsSwitchModel)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (listItems[position]) {
            is AlertsHeaderModel -> AlertsHeaderViewHolder.type
            is AlertsFavoriteLeagueParticipantModel -> AlertsFavoriteLeagueParticipantViewHolder.type
            is AlertsNavigationModel -> AlertsNavigationViewHolder.type
            is AlertsSwitchModel -> R.layout.alerts_switch_item
            else -> -1
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    // Out-of-range positions answer false rather than throwing.
    override fun shouldShowDividerAtPosition(position: Int) = listItems.size > position && position >= 0 && listItems[position].hasDivider()
}
