package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.CommonPool

/**
 * Function-object counterpart of CommonPoolMapper; both delegate to CommonPool.invoke.
 */
internal object DataCommonPoolReader : Function1<ResponseReader, CommonPool> {
  public override fun invoke(reader: ResponseReader): CommonPool = CommonPool.invoke(reader)
}
