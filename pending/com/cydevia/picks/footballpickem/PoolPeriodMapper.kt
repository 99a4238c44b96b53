package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.PoolPeriod

/**
 * Mapper for PoolPeriod; PoolPeriod1 is a distinct type, so the two mappers are not
 * interchangeable.
 */
class PoolPeriodMapper : ResponseFieldMapper<PoolPeriod> {
  override fun map(responseReader: ResponseReader): PoolPeriod = PoolPeriod.invoke(responseReader)
}
