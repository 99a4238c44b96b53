package com.cydevia.leaguesections.home.foryou.ui.adapter

import androidx.recyclerview.widget.DiffUtil

import com.cydevia.saag.ui.model.SaagScoreModelBase

/**
 * Identity and content checks come from the score models; only the change payload is worked out
 * here.
 */
private val diffItemCallback = object : DiffUtil.ItemCallback<SaagScoreModelBase>() {
    override fun areItemsTheSame(
        oldItem: SaagScoreModelBase,
        newItem: SaagScoreModelBase
    ): Boolean {
        return oldItem.areItemsSame(newItem)
    }

    override fun areContentsTheSame(
        oldItem: SaagScoreModelBase,
        newItem: SaagScoreModelBase
    ): Boolean {
        return oldItem.areContentsSame(newItem)
    }

    override fun getChangePayload(oldItem: SaagScoreModelBase, newItem: SaagScoreModelBase): Any? {
        // The payload comes from the scoreboard games, so a changed cell can be rebound in part
        // instead of in full.
        return oldItem.scoreboardGame.getChangePayload(newItem.scoreboardGame)
    }
}
