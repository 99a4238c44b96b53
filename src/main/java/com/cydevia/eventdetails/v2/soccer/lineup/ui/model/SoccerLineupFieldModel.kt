/*
 * Holds both teams' formations, starters and logos for one lineup field item, and parses the
 * formation strings into per-line player counts. A list differ can treat any two such models as
 * the same item, then use areContentsSame to decide whether the shown data changed.
 */
package com.cydevia.eventdetails.v2.soccer.lineup.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.eventdetails.v2.soccer.lineup.ui.adapter.ISoccerLineupItem

class SoccerLineupFieldModel(
    val leagueInt:         Int,

    val homeTeamId:        String,
    val homeTeamFormation: String?,
    val homeTeamStarters:  List<SoccerLineupPlayer>?,
    val homeTeamLogoUrl:   String?,

    val awayTeamId:        String,
    val awayTeamFormation: String?,
    val awayTeamStarters:  List<SoccerLineupPlayer>?,
    val awayTeamLogoUrl:   String?
) : ISoccerLineupItem {

    override fun areItemsSame(other: IDiffCompare?):    Boolean { return other is SoccerLineupFieldModel }
    override fun areContentsSame(other: IDiffCompare?): Boolean {

        // The cast is unchecked, so other must be a non-null SoccerLineupFieldModel, the only case
        // where areItemsSame is true.
        val that = other as SoccerLineupFieldModel

        // leagueInt and team ids are left out; starter lists compare element by element through
        // SoccerLineupPlayer's data-class equals.
        return this.homeTeamFormation == that.homeTeamFormation &&
               this.awayTeamFormation == that.awayTeamFormation &&
               this.homeTeamStarters  == that.homeTeamStarters  &&
               this.awayTeamStarters  == that.awayTeamStarters  &&
               this.homeTeamLogoUrl   == that.homeTeamLogoUrl   &&
               this.awayTeamLogoUrl   == that.awayTeamLogoUrl
    }

    val homeSplitFormation: List<Int>? get() {

        val localFormation = homeTeamFormation

        return if (localFormation.isNullOrEmpty()) {
            null
        } else {
            // For example "4-4-2" becomes [4, 4, 2]; a part that is not an integer makes toInt
            // throw NumberFormatException.
            localFormation.split("-").map { it.toInt() }
        }
    }

    val awaySplitFormation: List<Int>? get() {

        val localFormation = awayTeamFormation

        return if (localFormation.isNullOrEmpty()) {
            null
        }
        else {
            localFormation.split("-").map { it.toInt() }
        }
    }
}
