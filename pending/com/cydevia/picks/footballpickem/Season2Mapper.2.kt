package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Season2

/**
 * Delegates to Season2.invoke; callers must cast the Any-typed result.
 */
class Season2Mapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = Season2.invoke(responseReader)
}
