package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Rank

/**
 * Mapper form of Rank parsing; RankReader delegates to the same Rank.invoke.
 */
class RankMapper : ResponseFieldMapper<Rank> {
    override fun map(responseReader: ResponseReader): Rank =
        Rank.invoke(responseReader)
}
