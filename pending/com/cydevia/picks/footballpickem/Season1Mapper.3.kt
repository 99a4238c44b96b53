package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Season1

/**
 * Delegates to Season1.invoke; callers must cast the Any-typed result.
 */
class Season1Mapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = Season1.invoke(responseReader)
}
