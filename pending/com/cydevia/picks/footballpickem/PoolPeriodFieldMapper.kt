/*
 * Builds a PoolPeriod from a ResponseReader as a ResponseFieldMapper, making the same constructor
 * call as AsFootballPickemManagerPoolPoolPeriodObjectReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolPeriod

class PoolPeriodFieldMapper : ResponseFieldMapper<PoolPeriod> {
    override fun map(responseReader: ResponseReader): PoolPeriod = PoolPeriod(responseReader)
}
