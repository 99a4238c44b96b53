package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Season

/**
 * Delegates to Season.invoke; callers must cast the Any-typed result.
 */
class SeasonMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = Season.invoke(responseReader)
}
