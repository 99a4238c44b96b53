/*
 * Turns a game-state pitcher or batter into a display model. It pulls the name and image URL and
 * the first letter of the handedness, plus a short stats line read from that team's box score. The
 * stats helpers pick the away or home box score by comparing the player's teamId with the meta
 * model's team ids, then find the player by id. When the box score or the player is missing, the
 * stats line is empty. `buildEmpty` supplies the placeholder that `CurrentMatchupModel` uses for
 * an unknown side.
 */
package com.cydevia.eventdetails.v2.baseball.plays.ui.model

import com.cydevia.common.utils.StatsUtils
import com.cydevia.data.Configuration
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.HitterModel
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.model.PitcherModel
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStateBatter
import com.cydevia.eventdetails.v2.baseball.ui.model.GameStatePitcher
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.url.PlayerImageHelper
import com.cysario.sclib.R

/**
 * Data-class equality over all fields is what `CurrentMatchupModel.areContentsSame` relies on to
 * detect changes.
 */
data class CurrentMatchupPlayer(
    val playerId: String,
    val playerDisplayName: String,
    val playerFullName: String?,
    val playerImageUrl: String?,

    // first letter of the dominant hand, upper-cased
    val dominantHand: String?,
    val stats: String,
) {
    companion object {
        fun buildPitcher(
            gameMetaModel: GameTrackerMetaModel,
            pitcher: GameStatePitcher?,
            boxscorePayload: BoxScorePayload?
        ): CurrentMatchupPlayer? {
            // A null pitcher gives null. Handedness such as "left" becomes "L", and a null or
            // empty value stays null.
            return if (pitcher != null) {
                CurrentMatchupPlayer(
                    playerId = pitcher.playerId,
                    playerDisplayName = pitcher.playerDisplayName,
                    playerFullName = pitcher.playerFullName,
                    playerImageUrl = PlayerImageHelper.getPlayerImageUrl(
                        leagueId = gameMetaModel.leagueId,
                        playerId = pitcher.playerId
                    ),
                    dominantHand = pitcher.dominantHand.takeIf { !it.isNullOrEmpty() }
                        ?.get(0)
                        ?.toString()
                        ?.uppercase(),
                    stats = buildStatsStringForPitcher(
                        pitcher = pitcher,
                        gameMetaModel = gameMetaModel,
                        boxscorePayload = boxscorePayload
                    )
                )
            } else null
        }

        fun buildBatter(
            gameMetaModel: GameTrackerMetaModel,
            batter: GameStateBatter?,
            boxscorePayload: BoxScorePayload?
        ): CurrentMatchupPlayer? {
            return if (batter != null) {
                CurrentMatchupPlayer(
                    playerId = batter.playerId,
                    playerDisplayName = batter.playerDisplayName,
                    playerFullName = batter.playerFullName,
                    playerImageUrl = PlayerImageHelper.getPlayerImageUrl(
                        leagueId = gameMetaModel.leagueId,
                        playerId = batter.playerId
                    ),
                    dominantHand = batter.dominantHand.takeIf { !it.isNullOrEmpty() }
                        ?.get(0)
                        ?.toString()
                        ?.uppercase(),
                    stats = buildStatsStringForBatter(
                        batter = batter,
                        gameMetaModel = gameMetaModel,
                        boxscorePayload = boxscorePayload
                    )
                )
            } else null
        }

        /**
         * The placeholder has an empty id and empty stats, and its display name comes from the
         * `empty_data` string resource.
         */
        fun buildEmpty(): CurrentMatchupPlayer {
            return CurrentMatchupPlayer(
                playerId = "",
                playerDisplayName = SportCaster.getInstance().getString(R.string.empty_data),
                playerFullName = null,
                playerImageUrl = null,
                dominantHand = null,
                stats = ""
            )
        }

        /**
         * Returns "" when there is no box score, when the teamId matches neither team, or when the
         * pitcher id is not in that team's pitcher list.
         */
        private fun buildStatsStringForPitcher(
            pitcher: GameStatePitcher,
            gameMetaModel: GameTrackerMetaModel,
            boxscorePayload: BoxScorePayload?
        ): String {
            var pitcherModel: PitcherModel? = null
            // The team ids are converted with `toString` so they compare against the String
            // teamId; a null team id never matches a non-null teamId.
            if (boxscorePayload == null) {
                // no box score, nothing to do here.
            } else if (pitcher.teamId == gameMetaModel.awayTeam.id?.toString()) {
                // find the pitcher from away
                pitcherModel = boxscorePayload.awayTeamBoxScore.pitchers
                    .find { it.id == pitcher.playerId }
            } else if (pitcher.teamId == gameMetaModel.homeTeam.id?.toString()) {
                // find the pitcher from home
                pitcherModel = boxscorePayload.homeTeamBoxScore.pitchers
                    .find { it.id == pitcher.playerId }
            }

            return if (pitcherModel == null) "" else {
                // there is pitcherModel
                // build the stats string
                val inningsPitched = pitcherModel.stats.inningsPitched.toDoubleOrNull()
                // Values that fail to parse become null and are then treated as 0, so that stat is
                // left out instead of failing.
                val earnedRuns = pitcherModel.stats.earnedRuns.toIntOrNull()
                val strikeouts = pitcherModel.stats.strikeOuts.toIntOrNull()

                // Parts are added in the order IP, ER, K, P, each only when above zero. Example:
                // innings "6", ER "0", K "7" gives IP with "6.0" (the Double's `toString`), then
                // ", " and K with "7". ER is skipped.
                StringBuilder().also { builder ->
                    // needs to concatenate with comma - e.g. IP: 6, ER 2, K 7
                    if ((inningsPitched ?: 0.0) > 0.0) {
                        builder.append(
                            SportCaster.getInstance().getString(
                                R.string.baseball_current_pitching_stat_ip,
                                inningsPitched.toString()
                            )
                        )
                    }
                    if ((earnedRuns ?: 0) > 0) {
                        // The separator goes in only once something precedes it, so the line never
                        // starts with a comma.
                        if (builder.isNotEmpty()) builder.append(", ")
                        builder.append(
                            SportCaster.getInstance().getString(
                                R.string.baseball_current_pitching_stat_er,
                                earnedRuns.toString()
                            )
                        )
                    }
                    if ((strikeouts ?: 0) > 0) {
                        if (builder.isNotEmpty()) builder.append(", ")
                        builder.append(
                            SportCaster.getInstance().getString(
                                R.string.baseball_current_pitching_stat_k,
                                strikeouts.toString()
                            )
                        )
                    }
                    // The pitch count is added only on screens at least 360dp wide, presumably to
                    // keep the line short on narrower ones.
                    if (Configuration.getWidthDp() >= 360) {
                        val pitchers = pitcherModel.stats.pitchesThrown.toIntOrNull()
                        if ((pitchers ?: 0) > 0) {
                            if (builder.isNotEmpty()) builder.append(", ")
                            builder.append(
                                SportCaster.getInstance().getString(
                                    R.string.baseball_current_pitching_stat_p,
                                    pitchers.toString()
                                )
                            )
                        }
                    }
                }.toString()
            }
        }

        /**
         * The lookup mirrors the pitcher helper, but it uses the team's hitters list; any miss
         * returns "".
         */
        private fun buildStatsStringForBatter(
            batter: GameStateBatter,
            gameMetaModel: GameTrackerMetaModel,
            boxscorePayload: BoxScorePayload?
        ): String {
            var batterModel: HitterModel? = null
            if (boxscorePayload == null) {
                // no box score, nothing to do here.
            } else if (batter.teamId == gameMetaModel.awayTeam.id?.toString()) {
                // find the batter from away
                batterModel = boxscorePayload.awayTeamBoxScore.hitters
                    .find { it.id == batter.playerId }
            } else if (batter.teamId == gameMetaModel.homeTeam.id?.toString()) {
                // find the batter from home
                batterModel = boxscorePayload.homeTeamBoxScore.hitters
                    .find { it.id == batter.playerId }
            }

            return if (batterModel == null) "" else {
                // there is batterModel, build string stats
                val t = batter.battingAverage?.toDoubleOrNull()
                // The average comes from the game-state batter, not the box score; a missing or
                // unparsable value is shown as 0.0 formatted to three decimals.
                val battingAverage = if (t == null) {
                    StatsUtils.formatDecimalPlaces(0.0, 3)
                } else {
                    // If formatting the parsed value yields null, it falls back to the formatted
                    // 0.0 as well.
                    StatsUtils.formatDecimalPlaces(t, 3) ?: StatsUtils.formatDecimalPlaces(0.0, 3)
                }
                val hits = batterModel.stats.hits
                val atBats = batterModel.stats.atBats
                // Hits and at-bats are passed as the box score stores them, unparsed, after the
                // average, in that argument order.
                SportCaster.getInstance().getString(
                    R.string.baseball_current_batter_stats,
                    StatsUtils.trimLeadingZero(battingAverage),
                    hits,
                    atBats
                )

            }
        }
    }
}
