/*
 * Shows expert notification rows with a single view type, using ListAdapter to diff each submitted
 * list in the background. Every created holder gets the same toggle listener, so a switch change
 * in any row reaches the listener passed to the adapter's constructor.
 */
package com.cydevia.settings.alerts.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.alerts.model.AlertsSportsLineExpertModel
import com.cydevia.settings.alerts.viewholders.AlertSportsLineExpertViewHolder

class AlertsSportsLineExpertsAdapter(
    private val notificationListener: SportsLineExpertNotificationToggleListener
) : ListAdapter<ISportsLineExpertNotification, RecyclerView.ViewHolder>(sportsLineExpertsDiffItemCallback) {

    /**
     * ListAdapter diffs the new list against the current one using sportsLineExpertsDiffItemCallback.
     */
    fun setItems(notificationItems: List<ISportsLineExpertNotification>) {
        submitList(notificationItems)
    }

    override fun getItemViewType(position: Int) = AlertSportsLineExpertViewHolder.type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = AlertSportsLineExpertViewHolder(parent, notificationListener)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A row that is not an AlertsSportsLineExpertModel is skipped, and its holder keeps
        // whatever it showed before.
        val item = getItem(position) as? AlertsSportsLineExpertModel ?: return

        (holder as AlertSportsLineExpertViewHolder).bind(item)
    }
}
