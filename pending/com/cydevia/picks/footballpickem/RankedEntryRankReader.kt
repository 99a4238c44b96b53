/*
 * Function-object form of the overall standings Rank parser. It forwards the reader to
 * Rank.invoke, the same call that RankMapper makes.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object RankedEntryRankReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.Rank> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.Rank = FootballPickemOverallStandingsQuery.Rank.invoke(reader)
}
