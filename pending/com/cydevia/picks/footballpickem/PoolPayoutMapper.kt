/*
 * Puts PoolPayout parsing behind Apollo's ResponseFieldMapper interface; map hands the reader to
 * PoolPayout.invoke and returns the result.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class PoolPayoutMapper : ResponseFieldMapper<FootballPickemPoolFinancesQuery.PoolPayout> {
  override fun map(responseReader: ResponseReader) =
      FootballPickemPoolFinancesQuery.PoolPayout.invoke(responseReader)
}
