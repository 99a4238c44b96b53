/*
 * Exposes MemberByPool parsing as a shared, stateless function object over a ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MemberByPool

internal object MemberByPoolReader : (ResponseReader) -> MemberByPool {
  override fun invoke(reader: ResponseReader) = MemberByPool.invoke(reader)
}
