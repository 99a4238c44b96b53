package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader function for the CommonPool object, delegating to CommonPool.invoke.
 */
internal object DataCommonPoolReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.CommonPool> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.CommonPool {
        return FootballPickemOverallStandingsQuery.CommonPool.invoke(reader)
    }
}
