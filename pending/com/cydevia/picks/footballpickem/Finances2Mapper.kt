/*
 * Exposes Finances2 parsing through Apollo's ResponseFieldMapper interface; map passes the reader
 * straight to Finances2.invoke and returns its result unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Finances2Mapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.Finances2> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.Finances2.invoke(responseReader)
}
