package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Adapts MyMembership.invoke to ResponseFieldMapper and keeps no state between calls.
 */
class MyMembershipMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.MyMembership> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.MyMembership.invoke(responseReader)
}
