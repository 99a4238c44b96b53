/*
 * Turns raw game plays into HockeyPlay items and groups them by period, all in one pass. Walking
 * the list in order, build tracks the latest regular score and running shootout goal counts.
 * Shootout goals are restamped with those counts, and period-end plays get the latest score. The
 * result holds the full ordered list plus per-period maps of scoring and penalty plays, and
 * getLastPlays reads that list newest first.
 */
package com.cydevia.eventdetails.v2.hockey.plays.viewmodel

import com.cydevia.eventdetails.v2.game.model.Play
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.plays.ui.model.HockeyPlay
import com.cydevia.eventdetails.v2.hockey.util.PeriodUtils

import java.util.ArrayList
import java.util.HashMap

class HockeyPlaysPayload(
    val plays: List<HockeyPlay>,
    val scoringPlaysByPeriodMap: HashMap<Int, MutableList<HockeyPlay>>,
    val penaltyPlaysByPeriodMap: HashMap<Int, MutableList<HockeyPlay>>
) {
    companion object {
        fun build(
            plays: List<Play>,
            gameMetaModel: GameTrackerMetaModel
        ): HockeyPlaysPayload {

            val hockeyPlays = ArrayList<HockeyPlay>()

            // Scoring plays by period
            val scoringPlaysByPeriodMap = HashMap<Int, MutableList<HockeyPlay>>()

            // Penalty plays by period
            val penaltyPlaysByPeriodMap = HashMap<Int, MutableList<HockeyPlay>>()

            val regulationPeriods = gameMetaModel.regulationPeriods
            val isPostSeason = gameMetaModel.isPostSeason

            // This state carries across iterations, so plays must arrive in game order. Both
            // scores stay null until the first scoring play.
            var awayScore: String? = null
            var homeScore: String? = null
            var awayShootoutGoals = 0
            var homeShootoutGoals = 0

            plays.forEach { play ->
                val hockeyPlay = play?.let {
                    var hockeyPlay = HockeyPlay.build(play)

                    if (hockeyPlay.isScoring) {
                        // Recorded before any shootout replacement, so a later period-end play
                        // receives this play's raw scores, not the shootout counts.
                        awayScore = hockeyPlay.awayScore
                        homeScore = hockeyPlay.homeScore

                        // During the shootout the scores are replaced by the shootout goal counts
                        if (PeriodUtils.isShootout(hockeyPlay.period?.toIntOrNull(), regulationPeriods, isPostSeason)) {
                            // Any goal whose related team id is not the away team's counts for
                            // home, and that includes a missing or non-numeric id. Example: goals
                            // by away, away, home give "1"-"0", "2"-"0", "2"-"1".
                            if (gameMetaModel.awayTeam.id == hockeyPlay.relatedTeamId?.toIntOrNull()) {
                                awayShootoutGoals++
                            } else {
                                homeShootoutGoals++
                            }
                            hockeyPlay = HockeyPlay.changeScores(
                                hockeyPlay,
                                awayShootoutGoals.toString(),
                                homeShootoutGoals.toString()
                            )
                        }
                    } else {
                        if (hockeyPlay.isEndPeriod) {
                            hockeyPlay = HockeyPlay.changeScores(
                                hockeyPlay,
                                awayScore,
                                homeScore
                            )
                        }
                    }
                    hockeyPlay
                }

                if (hockeyPlay !== null) {
                    hockeyPlays.add(hockeyPlay)

                    // Plays with a missing or non-numeric period go only into the flat list. Every
                    // numbered period gets a scoring-map entry, so a period with no goals maps to
                    // an empty list.
                    hockeyPlay.period?.toIntOrNull()?.let { period ->
                        if (!scoringPlaysByPeriodMap.containsKey(period)) {
                            scoringPlaysByPeriodMap[period] = ArrayList()
                        }
                        if (hockeyPlay.isScoring) {
                            scoringPlaysByPeriodMap[period]?.add(hockeyPlay)
                        }

                        // Do not add the shootout period to penalty plays list
                        if (!PeriodUtils.isShootout(period, regulationPeriods, isPostSeason)) {
                            if (!penaltyPlaysByPeriodMap.containsKey(period)) {
                                penaltyPlaysByPeriodMap[period] = ArrayList()
                            }
                            if (hockeyPlay.isPenalty) {
                                penaltyPlaysByPeriodMap[period]?.add(hockeyPlay)
                            }
                        }
                    }
                }
            }

            return HockeyPlaysPayload(
                plays = hockeyPlays,
                scoringPlaysByPeriodMap = scoringPlaysByPeriodMap,
                penaltyPlaysByPeriodMap = penaltyPlaysByPeriodMap
            )
        }
    }

    /**
     * Example: with 10 plays and playsCount 3, this takes indices 7 to 9 and returns them as 9, 8,
     * 7. A count above the size returns every play reversed. A negative count pushes the start
     * past plays.size, which subList rejects.
     */
    fun getLastPlays(playsCount: Int): List<HockeyPlay> =
        plays.subList(Math.max(plays.size - playsCount, 0), plays.size).reversed()
}
