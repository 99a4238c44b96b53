/*
 * Holds one team row for the standings list: an identity made of cbsId, cbsAbbr and league, plus
 * display state set after construction. A data class's equals and copy use only the constructor
 * properties. So areItemsSame matches rows by that identity, while areContentsSame compares the
 * body properties. For the same reason, deepCopy has to carry the body properties over by hand.
 */
package com.cydevia.leaguesections.standings.ui.model

import android.content.Context
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.leaguesections.standings.ui.adapters.StandingsRecyclerAdapter
import com.cydevia.utils.ArrowheadThemeUtils

data class StandingsTeamModel(val cbsId: String, val cbsAbbr: String?, val league: String) : StandingsRecyclerAdapter.IStandingsMarkerItem, IPreseasonAware {
    var teamRank: Int? = null
    var name: String = ""
    var playoffIndicator: String? = null
    var projected = false
    var colorResId: Int? = null
    var colorKey = 0
    var clinchStatus: ClinchStatus? = null
    var preSeason = false

    companion object {
        fun deepCopy(teamModel: StandingsTeamModel, projected: Boolean): StandingsTeamModel {
            // copy() resets every body property to its default, so each one is reassigned from the
            // source, except projected, which comes from the argument.
            return teamModel.copy().apply {
                teamRank = teamModel.teamRank
                name = teamModel.name
                clinchStatus = teamModel.clinchStatus
                playoffIndicator = teamModel.playoffIndicator
                this.projected = projected
                colorResId = teamModel.colorResId
                colorKey = teamModel.colorKey
                clinchStatus = teamModel.clinchStatus
                preSeason = teamModel.preSeason
            }
        }
    }

    /**
     * A resource id wins over colorKey and is resolved against the theme; colorKey is returned as
     * is, so it is 0 when neither was set.
     */
    fun getStandingsColor(context: Context): Int = if (colorResId != null) ArrowheadThemeUtils.getColor(context, colorResId!!) else colorKey

    override fun areItemsSame(other: IDiffCompare): Boolean = other == this

    /**
     * Compares only the mutable display fields, since identity is already covered by areItemsSame.
     */
    override fun areContentsSame(other: IDiffCompare): Boolean {
        return if (other is StandingsTeamModel) {
            name == other.name && teamRank == other.teamRank && playoffIndicator == other.playoffIndicator &&
                projected == other.projected && colorKey == other.colorKey && colorResId == other.colorResId &&
                clinchStatus == other.clinchStatus && preSeason == other.preSeason
        } else false
    }

    override val isPreSeason: Boolean get() = preSeason
}
