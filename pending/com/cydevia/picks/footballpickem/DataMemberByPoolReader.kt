/*
 * Singleton function object that reads EntryPicksQuery.MemberByPool by passing the reader to
 * MemberByPool.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.MemberByPool

internal object DataMemberByPoolReader : (ResponseReader) -> MemberByPool {
  override fun invoke(reader: ResponseReader): MemberByPool = MemberByPool.invoke(reader)
}
