/*
 * Turns the ranked entries of a weekly standings query response into flat display rows, one per
 * entry, in the order getRankedEntries returns them. Scores become strings here, and both the week
 * and season totals add the entry's trending score on top of its settled score.
 */
package com.cydevia.pickem.standings.common.ui.model

import com.cydevia.pickem.standings.pickem.ui.model.getRankedEntries
import com.cydevia.picks.FootballPickemWeeklyStandingsQuery

class PickemStandingsUserScoreInfo(val entryId: String, val playerName: String?, val rank: String?, val isMine: Boolean,
                                   val points: String?, val ytdPoints: String?) {

    companion object {
        fun buildUserList(response: FootballPickemWeeklyStandingsQuery.Data): List<PickemStandingsUserScoreInfo>? {
            return getEntries(response)
        }

        private fun getEntries(response: FootballPickemWeeklyStandingsQuery.Data): List<PickemStandingsUserScoreInfo>? {
            // A null result from getRankedEntries passes straight through, so callers get null
            // rather than an empty list.
            return response.getRankedEntries()?.map { rankedEntry ->
                PickemStandingsUserScoreInfo(rankedEntry.entry.id,
                                             rankedEntry.entry.name,
                                             rankedEntry.rank?.formattedValue,
                                             rankedEntry.entry.isMine,
                                             getPoints(rankedEntry),
                                             getYTDPoints(rankedEntry))
            }
        }

        private fun getPoints(rankedEntry: FootballPickemWeeklyStandingsQuery.RankedEntry): String {
            // Week points run toInt on each score before adding; for example, a period score of 12
            // and a trending score of 3 give "15".
            return (rankedEntry.periodScore.toInt() + rankedEntry.trendingScore.toInt()).toString()
        }

        private fun getYTDPoints(rankedEntry: FootballPickemWeeklyStandingsQuery.RankedEntry): String {
            // The season total adds the same trending score to the overall score, so both columns
            // move together while games are live.
            return (rankedEntry.score.toInt() + rankedEntry.trendingScore.toInt()).toString()
        }
    }
}
