package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts the companion parser to Apollo's ResponseFieldMapper; it holds no state, so instances are
 * interchangeable.
 */
public class MemberByPoolMapper : ResponseFieldMapper<PickemPoolSettingsQuery.MemberByPool> {
  public override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.MemberByPool =
      PickemPoolSettingsQuery.MemberByPool.invoke(responseReader)
}
