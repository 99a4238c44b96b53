package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.PoolPeriod

/**
 * Reads PoolPeriod's fragment spreads from the current reader position through Fragments.invoke.
 */
class PoolPeriodFragmentsMapper : ResponseFieldMapper<PoolPeriod.Fragments> {
  override fun map(responseReader: ResponseReader): PoolPeriod.Fragments =
      PoolPeriod.Fragments.invoke(responseReader)
}
