package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.PoolPeriod1

/**
 * Mapper for PoolPeriod1; it delegates fully to PoolPeriod1.invoke and keeps no state.
 */
class PoolPeriod1Mapper : ResponseFieldMapper<PoolPeriod1> {
  override fun map(responseReader: ResponseReader): PoolPeriod1 = PoolPeriod1.invoke(responseReader)
}
