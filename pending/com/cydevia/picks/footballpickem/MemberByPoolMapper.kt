package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.MemberByPool

/**
 * ResponseFieldMapper form of the MemberByPool parse; it yields the same result as
 * DataMemberByPoolReader.
 */
class MemberByPoolMapper : ResponseFieldMapper<MemberByPool> {
  override fun map(responseReader: ResponseReader): MemberByPool = MemberByPool.invoke(responseReader)
}
