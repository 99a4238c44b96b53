/*
 * Lets DiffUtil compare expert rows by asking each row through its own IDiffCompare methods, so
 * every row type defines its own identity and equality.
 */
package com.cydevia.settings.alerts.adapters

import androidx.recyclerview.widget.DiffUtil

internal val sportsLineExpertsDiffItemCallback = object : DiffUtil.ItemCallback<ISportsLineExpertNotification>() {
    override fun areItemsTheSame(oldItem: ISportsLineExpertNotification, newItem: ISportsLineExpertNotification): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    // DiffUtil calls this only for pairs that areItemsTheSame already matched, to decide whether
    // the row must be rebound.
    override fun areContentsTheSame(oldItem: ISportsLineExpertNotification, newItem: ISportsLineExpertNotification): Boolean {
        return oldItem.areContentsSame(newItem)
    }
}
