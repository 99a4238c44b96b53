/*
 * Pairs a home and an away bench player into one lineup row, and either side may be empty. Diffing
 * first matches rows by the two players' ids. It then compares every displayed attribute of both
 * sides to decide whether the row needs rebinding.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem

class BenchRowModel(
    val homePlayer: SoccerBenchPlayer?,
    val awayPlayer: SoccerBenchPlayer?
) : ISoccerLineupItem {

    /**
     * A missing player, or one without info, yields a null id, and two nulls match. For example,
     * rows with ids (null, 7) and (null, 7) are the same item, but (3, 7) is not.
     */
    override fun areItemsSame(other: IDiffCompare): Boolean {
        if (other !is BenchRowModel) return false
        return homePlayer?.playerInfo?.id == other.homePlayer?.playerInfo?.id &&
            awayPlayer?.playerInfo?.id == other.awayPlayer?.playerInfo?.id
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // Precondition: other must be a BenchRowModel, since this unchecked cast throws otherwise.
        val model = other as BenchRowModel
        // Names are compared as plain text, so spans that differ only in styling count as equal.
        // An absent player's name becomes the string "null", which matches another absent player's
        // name.
        return homePlayer?.playerInfo == model.homePlayer?.playerInfo &&
            (homePlayer?.playerNameSpannable).toString() == (model.homePlayer?.playerNameSpannable).toString() &&
            homePlayer?.isSubbedIn == model.homePlayer?.isSubbedIn &&
            homePlayer?.isSubbedOff == model.homePlayer?.isSubbedOff &&
            homePlayer?.hasYellowCard == model.homePlayer?.hasYellowCard &&
            homePlayer?.hasRedCard == model.homePlayer?.hasRedCard &&
            homePlayer?.hasGoals == model.homePlayer?.hasGoals &&
            homePlayer?.goalCountText == model.homePlayer?.goalCountText &&
            homePlayer?.playerImageUrl == model.homePlayer?.playerImageUrl &&
            awayPlayer?.playerInfo == model.awayPlayer?.playerInfo &&
            (awayPlayer?.playerNameSpannable).toString() == (model.awayPlayer?.playerNameSpannable).toString() &&
            awayPlayer?.isSubbedIn == model.awayPlayer?.isSubbedIn &&
            awayPlayer?.isSubbedOff == model.awayPlayer?.isSubbedOff &&
            awayPlayer?.hasYellowCard == model.awayPlayer?.hasYellowCard &&
            awayPlayer?.hasRedCard == model.awayPlayer?.hasRedCard &&
            awayPlayer?.hasGoals == model.awayPlayer?.hasGoals &&
            awayPlayer?.goalCountText == model.awayPlayer?.goalCountText &&
            awayPlayer?.playerImageUrl == model.awayPlayer?.playerImageUrl
    }
}
