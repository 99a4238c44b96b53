/*
 * Puts MembersFinance1 parsing behind Apollo's ResponseFieldMapper interface; map forwards the
 * reader to MembersFinance1.invoke and returns whatever that builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MembersFinance1Mapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.MembersFinance1> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.MembersFinance1.invoke(responseReader)
}
