/*
 * Tent-pole item that holds a list of team game scores, is identified by the tent pole id, and is
 * redrawn when any game changes.
 */
package com.cydevia.leaguesections.news.tentpole.ui.model

import androidx.annotation.NonNull
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.news.tentpole.ui.adapter.ITentPoleItem
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame

public class TentPoleScoresList(private val tentPoleId: String, @NonNull public final val scores: List<BaseScoreboardTeamGame>) : ITentPoleItem {

    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is TentPoleScoresList) {
            this.tentPoleId == other.tentPoleId
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        val scoreList = other as TentPoleScoresList

        // Lists of different length differ at once, for example 3 games against 4.
        if (scores.size != scoreList.scores.size) {
            return false
        }

        for (i in scores.indices) {
            val score = scores[i]
            val newScore = scoreList.scores[i]
            // Games are paired by position, so the same games in a new order count as changed.
            if (!score.areItemsSame(newScore) || !score.areContentsSame(newScore)) {
                return false
            }
        }

        return true
    }
}
