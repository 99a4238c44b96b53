package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.CommonPool

/**
 * Same construction as CommonPoolFieldMapper, exposed as a function object.
 */
internal object DataCommonPoolReader : Function1<ResponseReader, CommonPool> {
  override fun invoke(reader: ResponseReader): CommonPool = CommonPool(reader)
}
