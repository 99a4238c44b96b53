/*
 * Carries a team's ranking, seeds, region and aggregate outcome, all nullable.
 */
package com.cydevia.eventdetails.v2.game.model

class TeamRankingMetaData(val ranking: Int?,
                            val conferenceSeed: Int?,
                            val playoffSeed: Int?,
                            val playoffRanking: Int?,
                            val rankingSeed: Int?,
                            val regionNumber: Int?,
                            val regionName: String?,
                            val aggregateOutcomeScore: String?,
                            val aggregateOutcome: String?,
                            val seriesRecord: String?) {
    /**
     * These are values that aggregateOutcome can be compared against. The field itself is a free
     * String, so it can hold other text.
     */
    companion object {
        const val AGGREGATE_OUTCOME_WIN = "Win"
        const val AGGREGATE_OUTCOME_LOSS = "Loss"
    }
}
