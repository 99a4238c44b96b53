package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MemberByPool

/**
 * Reads MemberByPool like MemberByPoolReader, but through the ResponseFieldMapper interface
 * instead.
 */
class MemberByPoolMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = MemberByPool.invoke(responseReader)
}
