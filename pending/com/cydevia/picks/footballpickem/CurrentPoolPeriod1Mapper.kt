package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.CurrentPoolPeriod1

/**
 * CurrentPoolPeriod1 is a distinct type, so this mapper cannot stand in for CurrentPoolPeriod's.
 */
class CurrentPoolPeriod1Mapper : ResponseFieldMapper<CurrentPoolPeriod1> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod1 = CurrentPoolPeriod1.invoke(responseReader)
}
