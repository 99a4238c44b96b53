/*
 * Builds and holds one top performer row for the match stats list. build turns a team's metadata
 * and a SoccerPlayerModel into a TopPerformerPlayerInfo, a team color and display strings, and the
 * instance then serves list diffing and a combined player info line. Rows count as the same item
 * when player id and section match, and their contents are compared over logo, color, full name,
 * player info and stat text.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.model

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Immutable
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter.IMatchStatListItem
import com.cydevia.eventdetails.v2.soccer.topperformer.SoccerTopPerformerBuilder
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PlayerUtils
import com.cydevia.utils.TeamHelper
import com.cysario.sclib.R

/**
 * This is to hold the data for a single top performer.
 */
@Immutable
class MatchStatsSingleTopPerformerModel(
        val playerInfo: TopPerformerPlayerInfo,
        val sectionNameResId: Int,
        val teamLogoUrl: String?,
        val teamColor: Int,
        val topPerformerStat: String,
        val playerFullName: String
) : IMatchStatListItem {

    /**
     * The section id is part of identity, so the same player listed under two sections yields two
     * distinct items.
     */
    override fun areItemsSame(other: IDiffCompare?): Boolean {
        return if (other is MatchStatsSingleTopPerformerModel) {
            playerInfo.playerId == other.playerInfo.playerId &&
                    sectionNameResId == other.sectionNameResId
        } else {
            false
        }
    }

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        return if (other is MatchStatsSingleTopPerformerModel) {
            // sectionNameResId is left out here, as areItemsSame already requires it to match.
            teamLogoUrl == other.teamLogoUrl
                    && teamColor == other.teamColor
                    && playerFullName == other.playerFullName
                    && playerInfo == other.playerInfo
                    && topPerformerStat == other.topPerformerStat
        } else {
            false
        }
    }

    /**
     * Joins number, position and team name, skipping null or empty parts and inserting the
     * separator string only between non-empty parts; for example number "10", no position and team
     * "X" gives "10", separator, "X". It is rebuilt, and the separator resource read again, on
     * every access.
     */
    val playerInfoString: String get() {
        var playerInfoString = ""

        if (!playerInfo.playerNumber.isNullOrEmpty()) {
            playerInfoString += playerInfo.playerNumber
        }

        if (!playerInfo.playerPosition.isNullOrEmpty()) {
            if (playerInfoString.isNotEmpty()) {
                playerInfoString += SportCaster.getInstance().getString(R.string.match_stats_top_performer_info_separator)
            }

            playerInfoString += playerInfo.playerPosition
        }

        if (!playerInfo.teamName.isNullOrEmpty()) {
            if (playerInfoString.isNotEmpty()) {
                playerInfoString += SportCaster.getInstance().getString(R.string.match_stats_top_performer_info_separator)
            }

            playerInfoString += playerInfo.teamName
        }

        return playerInfoString
    }

    companion object {
        @VisibleForTesting
        private const val emptyData = ""

        /**
         * playerInfo carries both a display name from SoccerTopPerformerBuilder and a full name
         * from PlayerUtils, while the row's playerFullName comes from player.fullName and falls
         * back to emptyData when that is null.
         */
        fun build(teamMeta: BaseGameMetaModel.TeamMeta, player: SoccerPlayerModel, statDisplayValue: String, sectionNameResId: Int, isHomeTeam: Boolean): MatchStatsSingleTopPerformerModel {
            val playerInfo = TopPerformerPlayerInfo(
                    teamMeta.leagueInt,
                    player.id,
                    SoccerTopPerformerBuilder.buildPlayerDisplayName(player.firstName, player.lastName),
                    PlayerUtils.buildFullName(player.firstName, player.lastName),
                    player.jerseyNumber,
                    player.position,
                    teamMeta.id,
                    SoccerTopPerformerBuilder.buildTeamName(teamMeta))

            val teamColor = TeamHelper.getColorOrDefault(isHomeTeam, true, teamMeta.color)

            return MatchStatsSingleTopPerformerModel(
                    playerInfo,
                    sectionNameResId,
                    teamMeta.teamLogoUrl,
                    teamColor,
                    statDisplayValue,
                    player.fullName ?: emptyData)
        }
    }
}
