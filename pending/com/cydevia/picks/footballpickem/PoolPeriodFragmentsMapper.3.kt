package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod

/**
 * Delegates to PoolPeriod.Fragments.invoke, so this mapper holds no parsing logic of its own.
 */
class PoolPeriodFragmentsMapper : ResponseFieldMapper<PoolPeriod.Fragments> {
    override fun map(responseReader: ResponseReader): PoolPeriod.Fragments =
        PoolPeriod.Fragments.invoke(responseReader)
}
