/*
 * Builds the display model for one side of a pick'em event from a CommonPoolEvent. build picks the
 * home or away team and returns null when that team is absent. It formats the name by league, the
 * record through string resources, the spread with an explicit plus sign, and the pick percent as
 * a whole number with a percent sign. The two private helpers serve only build.
 */
package com.cydevia.pickem.makepicks.ui.model

import com.cydevia.data.Constants
import com.cydevia.pickem.makepicks.viewmodel.getPickPercent
import com.cydevia.picks.fragment.CommonPoolEvent
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.TeamLogoHelper
import com.cydevia.utils.Utils
import com.cysario.sclib.R
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * rank and spread can be null, but build always sets record and pickPercent to non-null strings.
 */
data class MakePickTeamInfo(
    val cbsId: Int,
    val pickableId: String,
    val name: String,
    val backgroundName: String,
    val shortName: String,
    val mediumName: String,
    val abbrev: String,
    val logoUrl: String,
    val color: Int,
    val rank: String?,
    val record: String?,
    val spread: String?,
    val pickPercent: String?
) {
    companion object {
        /**
         * isHome chooses which team is read, and isSpreadPool is passed straight through to
         * getPickPercent.
         */
        fun build(
            event: CommonPoolEvent,
            isHome: Boolean,
            isSpreadPool: Boolean
        ): MakePickTeamInfo? {
            // The league code is taken from the sport type's string form and is used only to
            // choose the team name.
            val leagueInt = Constants.leagueFromCode(event.sportType.toString())
            return if (isHome) {
                // A missing home team makes the whole result null, so callers must handle that
                // case.
                val homeTeam = event.homeTeam ?: return null
                // Positive spreads gain a "+", so 3.5 becomes "+3.5" while -3.5 stays "-3.5" and a
                // null spread stays null. The pick percent goes through its string form into a
                // BigDecimal and rounds half up to zero places, so 62.5 becomes "63%" and 37.4
                // becomes "37%".
                MakePickTeamInfo(
                    cbsId = homeTeam.cbsTeamId,
                    pickableId = event.homeTeamId,
                    name = buildTeamName(leagueInt, homeTeam.nickName, homeTeam.mediumName),
                    backgroundName = homeTeam.location,
                    shortName = homeTeam.shortName,
                    mediumName = homeTeam.mediumName,
                    abbrev = homeTeam.abbrev,
                    logoUrl = TeamLogoHelper.getTeamLogoUrlSync(
                        event.sportType.toString(),
                        homeTeam.abbrev
                    ),
                    color = Utils.getColorFromHexString(
                        homeTeam.colorPrimaryHex,
                        ArrowheadThemeUtils.getAccentColor(SportCaster.getInstance())
                    ),
                    rank = event.extra.homeTeamRank?.toString(),
                    record = buildRecord(homeTeam.wins, homeTeam.ties, homeTeam.losses),
                    spread = if ((event.homeTeamSpread
                            ?: 0.0) > 0.0
                    ) "+${event.homeTeamSpread}" else event.homeTeamSpread?.toString(),
                    pickPercent = event.getPickPercent(
                        isSpreadPool = isSpreadPool,
                        isHome = true
                    ).toString().toBigDecimal()
                        .setScale(0, RoundingMode.HALF_UP).toString() + "%"
                )
            } else {
                // A missing away team also makes the result null, even when the home team is
                // present.
                val awayTeam = event.awayTeam ?: return null
                MakePickTeamInfo(
                    cbsId = awayTeam.cbsTeamId,
                    pickableId = event.awayTeamId,
                    name = buildTeamName(leagueInt, awayTeam.nickName, awayTeam.mediumName),
                    backgroundName = awayTeam.location,
                    shortName = awayTeam.shortName,
                    mediumName = awayTeam.mediumName,
                    abbrev = awayTeam.abbrev,
                    logoUrl = TeamLogoHelper.getTeamLogoUrlSync(
                        event.sportType.toString(),
                        awayTeam.abbrev
                    ),
                    color = Utils.getColorFromHexString(
                        awayTeam.colorPrimaryHex,
                        ArrowheadThemeUtils.getAccentColor(SportCaster.getInstance())
                    ),
                    rank = event.extra.awayTeamRank?.toString(),
                    record = buildRecord(awayTeam.wins, awayTeam.ties, awayTeam.losses),
                    // The away spread is the home spread negated
                    spread = event.homeTeamSpread?.times(-1)?.let {
                        // Here "it" is the negated home spread, so a home spread of -7.0 shows as
                        // "+7.0" for the away side.
                        if (it.toDouble() > 0.0) "+$it" else it.toString()
                    },
                    pickPercent = event.getPickPercent(
                        isSpreadPool = isSpreadPool,
                        isHome = false
                    ).toString().toBigDecimal()
                        .setScale(0, RoundingMode.HALF_UP).toString() + "%"
                )
            }
        }

        // League 0 shows the nickname; all other leagues show the medium name
        private fun buildTeamName(leagueInt: Int, nickName: String?, mediumName: String?): String {
            // A null name gives an empty string rather than null.
            return if (leagueInt == 0) {
                nickName ?: ""
            } else {
                mediumName ?: ""
            }
        }

        /**
         * Ties appear only when they are non-null and non-zero, so 10-5 with ties 0 uses the
         * two-value format. Null wins or losses are passed into the format unchanged.
         */
        private fun buildRecord(wins: Int?, ties: Int?, losses: Int?): String {
            return if (ties != null && ties != 0) {
                // Resources are resolved through the SportCaster instance, so this needs that
                // instance to be available when build runs.
                SportCaster.getInstance().getString(
                    R.string.scores_win_loss_tie_record,
                    wins,
                    losses,
                    ties
                )
            } else {
                SportCaster.getInstance().getString(
                    R.string.scores_win_loss_record,
                    wins,
                    losses
                )
            }
        }
    }
}
