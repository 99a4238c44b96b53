package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * ResponseFieldMapper form of the EntryPicksQuery.MemberByPool parse; it yields the same result as
 * DataMemberByPoolReader.
 */
class MemberByPoolMapper : ResponseFieldMapper<EntryPicksQuery.MemberByPool> {
  override fun map(responseReader: ResponseReader): EntryPicksQuery.MemberByPool = EntryPicksQuery.MemberByPool.invoke(responseReader)
}

/**
 * Adapts the companion parser to Apollo's ResponseFieldMapper; it holds no state, so instances are
 * interchangeable.
 */
public class PickemPoolSettingsQueryMemberByPoolMapper : ResponseFieldMapper<PickemPoolSettingsQuery.MemberByPool> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.MemberByPool =
      PickemPoolSettingsQuery.MemberByPool.invoke(responseReader)
}

/**
 * Reads PickemPoolUserSettingsQuery.MemberByPool like MemberByPoolReader, but through the ResponseFieldMapper interface
 * instead.
 */
class PickemPoolUserSettingsQueryMemberByPoolMapper : ResponseFieldMapper<Any> {
  override fun map(responseReader: ResponseReader) = PickemPoolUserSettingsQuery.MemberByPool.invoke(responseReader)
}
