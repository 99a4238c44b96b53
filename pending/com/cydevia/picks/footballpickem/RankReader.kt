/*
 * Wraps Rank.invoke as a function object that builds a Rank from a ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Rank

internal object RankReader : (ResponseReader) -> Rank {
    override fun invoke(responseReader: ResponseReader): Rank =
        Rank.invoke(responseReader)
}
