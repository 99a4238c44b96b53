/*
 * Tells ListAdapter how to diff tournament list items: identity and content checks go to each
 * item's own IDiffCompare methods, and partial-update payloads come from scoreboard events.
 */
package com.cydevia.eventdetails.v2.tennis.ui.adapter

import androidx.recyclerview.widget.DiffUtil
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent

val diffItemCallback = object : DiffUtil.ItemCallback<ITennisTournamentMatchesItem>() {
    override fun areItemsTheSame(oldItem: ITennisTournamentMatchesItem, newItem: ITennisTournamentMatchesItem): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(oldItem: ITennisTournamentMatchesItem, newItem: ITennisTournamentMatchesItem): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun getChangePayload(oldItem: ITennisTournamentMatchesItem, newItem: ITennisTournamentMatchesItem): Any? {
        // A payload is built only when both items share a concrete class that is a
        // BaseScoreboardEvent, so the cast of newItem cannot fail; otherwise the default returns
        // null.
        if (oldItem::class.java == newItem::class.java && oldItem is BaseScoreboardEvent) {
            return oldItem.getChangePayload(newItem as BaseScoreboardEvent)
        }
        return super.getChangePayload(oldItem, newItem)
    }
}
