package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.CurrentPoolPeriod

/**
 * Stateless mapper; field parsing lives in CurrentPoolPeriod.invoke, so schema changes belong
 * there.
 */
class CurrentPoolPeriodMapper : ResponseFieldMapper<CurrentPoolPeriod> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod = CurrentPoolPeriod.invoke(responseReader)
}
