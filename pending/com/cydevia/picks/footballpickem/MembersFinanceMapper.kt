/*
 * Puts MembersFinance parsing behind Apollo's ResponseFieldMapper interface; map forwards the
 * reader to MembersFinance.invoke and returns whatever that builds.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class MembersFinanceMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.MembersFinance> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.MembersFinance.invoke(responseReader)
}
