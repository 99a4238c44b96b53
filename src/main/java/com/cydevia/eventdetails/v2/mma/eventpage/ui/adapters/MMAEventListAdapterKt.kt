/*
 * Supplies the DiffUtil callback MMAEventListAdapter uses for its rows, delegating identity and
 * content checks to each row's IDiffCompare methods.
 */
@file:JvmName("MMAEventListAdapterKt")

package com.cydevia.eventdetails.v2.mma.eventpage.ui.adapters

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

internal val diffItemCallback = object : DiffUtil.ItemCallback<IDiffCompare>() {
    override fun areItemsTheSame(oldItem: IDiffCompare, newItem: IDiffCompare): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: IDiffCompare, newItem: IDiffCompare): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    // Partial-update payloads are computed only when both rows are scoreboard events, such as two
    // fight cards; otherwise null makes RecyclerView rebind the row fully.
    override fun getChangePayload(oldItem: IDiffCompare, newItem: IDiffCompare): Any? {
        if (oldItem is BaseScoreboardEvent && newItem is BaseScoreboardEvent) {
            return oldItem.getChangePayload(newItem)
        }
        return null
    }
}
