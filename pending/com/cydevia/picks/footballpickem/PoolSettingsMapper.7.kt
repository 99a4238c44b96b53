package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.PoolSettings

/**
 * Delegates to PoolSettings.invoke; the Any type parameter leaves callers to cast the result.
 */
class PoolSettingsMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = PoolSettings.invoke(responseReader)
}
