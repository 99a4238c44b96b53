package com.cydevia.leaguesections.news.tentpole.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

/**
 * Identity, content equality and payloads are all decided by the scoreboard models. A non-null
 * change payload reaches the three-argument onBindViewHolder. A null one causes a full rebind.
 */
internal val diffItemCallback = object : DiffUtil.ItemCallback<BaseScoreboardTeamGame>() {
    override fun areItemsTheSame(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun getChangePayload(
        oldItem: BaseScoreboardTeamGame,
        newItem: BaseScoreboardTeamGame,
    ): Any? {
        return oldItem.getChangePayload(newItem)
    }
}
