/*
 * Wraps Rank parsing for the overall and weekly standings queries as ResponseFieldMapper
 * instances, so code that expects a mapper can parse a rank object. Each map forwards the reader
 * to the matching Rank.invoke, which does the field reading.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RankMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Rank> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Rank {
        // No state is kept, so one instance can parse any number of rank objects.
        return FootballPickemOverallStandingsQuery.Rank.invoke(responseReader)
    }
}

/**
 * Mapper form of FootballPickemWeeklyStandingsQuery.Rank parsing; RankReader delegates to the same FootballPickemWeeklyStandingsQuery.Rank.invoke.
 */
class FootballPickemWeeklyStandingsQueryRankMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Rank> {
    override fun map(responseReader: ResponseReader): FootballPickemWeeklyStandingsQuery.Rank =
        FootballPickemWeeklyStandingsQuery.Rank.invoke(responseReader)
}
