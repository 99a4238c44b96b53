package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod1

/**
 * Wraps PoolPeriod1.invoke as a ResponseFieldMapper and adds no reading or checks itself.
 */
class PoolPeriod1Mapper : ResponseFieldMapper<PoolPeriod1> {
    override fun map(responseReader: ResponseReader): PoolPeriod1 =
        PoolPeriod1.invoke(responseReader)
}
