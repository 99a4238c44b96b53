/*
 * Builds the defensive-alignment row of the baseball plays list from the live game-state model,
 * and compares rows for list diffing. The companion's build formats a section title from the
 * fielding team's nickname and takes the team logo URL. It wraps the designated hitter's name in a
 * localized format and copies the eight fielder names through unchanged. Every instance counts as
 * the same item; content equality covers every display field except leagueDesc.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.eventdetails.v2.baseball.plays.ui.adapters.BaseballPlaysAdapter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameTrackerBaseballGameStateModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

/**
 * Unlike the other names, designatedHitterName is non-null because build substitutes an empty
 * string. The fielder names stay null when the model has none.
 */
class LiveDefenseUiModel(
        val sectionLabel: String?,
        val teamLogoUrl: String?,
        val leagueDesc: String?,
        val designatedHitterName: String,
        val rightFielderName: String?,
        val centerFielderName: String?,
        val leftFielderName: String?,
        val shortStopName: String?,
        val thirdBasemanName: String?,
        val secondBasemanName: String?,
        val firstBasemanName: String?,
        val catcherName: String?
) : BaseballPlaysAdapter.IBaseballPlayItem {
    companion object {
        fun build(leagueDesc: String?, defenseTeam: BaseGameMetaModel.TeamMeta?, baseballGameStateModel: GameTrackerBaseballGameStateModel): LiveDefenseUiModel {
            // defenseTeam may be null; the nickname argument is then null, and teamUrl is null
            // too.
            val defenseTemsStringName = SportCaster.getInstance().getString(R.string.x_defense, defenseTeam?.baseballPreferredNickName)
            val teamUrl = defenseTeam?.teamLogoUrl
            // Gives an empty string when the model has no DH name or the formatted string comes
            // back null. Otherwise it gives dh_x formatted with the name.
            val defenseDesignatedHitterName = baseballGameStateModel.defenseDesignatedHitterName?.let {
                SportCaster.getInstance().getString(R.string.dh_x, it) ?: ""
            } ?: ""
            val defenseRightFielderName = baseballGameStateModel.defenseRightFielderName
            val defenseCenterFielderName = baseballGameStateModel.defenseCenterFielderName
            val defenseLeftFielderName = baseballGameStateModel.defenseLeftFielderName
            val defenseShortStopName = baseballGameStateModel.defenseShortStopName
            val defenseThirdBasemanName = baseballGameStateModel.defenseThirdBasemanName
            val defenseSecondBasemanName = baseballGameStateModel.defenseSecondBasemanName
            val defenseFirstBasemanName = baseballGameStateModel.defenseFirstBasemanName
            val defenseCatcherName = baseballGameStateModel.defenseCatcherName
            return LiveDefenseUiModel(
                    defenseTemsStringName,
                    teamUrl,
                    leagueDesc,
                    defenseDesignatedHitterName,
                    defenseRightFielderName,
                    defenseCenterFielderName,
                    defenseLeftFielderName,
                    defenseShortStopName,
                    defenseThirdBasemanName,
                    defenseSecondBasemanName,
                    defenseFirstBasemanName,
                    defenseCatcherName
            )
        }
    }

    // region Diff callback
    override fun areItemsSame(otherItem: IDiffCompare?): Boolean {
        // This is a type check only, so a change of fielders is reported as changed content of the
        // same row.
        return otherItem is LiveDefenseUiModel
    }

    override fun areContentsSame(otherItem: IDiffCompare?): Boolean {
        // The cast throws for null or for any other item type.
        val other = otherItem as LiveDefenseUiModel

        return sectionLabel == other.sectionLabel &&
                teamLogoUrl == other.teamLogoUrl &&
                designatedHitterName == other.designatedHitterName &&
                rightFielderName == other.rightFielderName &&
                centerFielderName == other.centerFielderName &&
                leftFielderName == other.leftFielderName &&
                shortStopName == other.shortStopName &&
                thirdBasemanName == other.thirdBasemanName &&
                secondBasemanName == other.secondBasemanName &&
                firstBasemanName == other.firstBasemanName &&
                catcherName == other.catcherName
    }
    // endregion
}
