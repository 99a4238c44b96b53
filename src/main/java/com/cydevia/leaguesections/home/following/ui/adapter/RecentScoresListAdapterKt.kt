package com.cydevia.leaguesections.home.following.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

/**
 * The diff item callback - used by ListAdapter to determine if items are the same, if content is the same,
 * and retrieves changes between different lists.
 */
internal val diffItemCallback =
    object : DiffUtil.ItemCallback<BaseScoreboardTeamGame>() {
        // Decides identity, which lets DiffUtil detect moves versus replacements.
        override fun areItemsTheSame(oldItem: BaseScoreboardTeamGame, newItem: BaseScoreboardTeamGame) =
            oldItem.areItemsSame(newItem)

        override fun areContentsTheSame(oldItem: BaseScoreboardTeamGame, newItem: BaseScoreboardTeamGame) =
            oldItem.areContentsSame(newItem)

        // A non-null result reaches onBind as a payload for a partial update. Null causes a full
        // rebind.
        override fun getChangePayload(oldItem: BaseScoreboardTeamGame, newItem: BaseScoreboardTeamGame): Any? =
            oldItem.getChangePayload(newItem)
    }
