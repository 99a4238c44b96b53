package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.CommonPool

/**
 * Stateless singleton usable wherever a (ResponseReader) -> CommonPool function is expected.
 */
internal object CommonPoolReader : (ResponseReader) -> CommonPool {
  override fun invoke(reader: ResponseReader) = CommonPool.invoke(reader)
}
