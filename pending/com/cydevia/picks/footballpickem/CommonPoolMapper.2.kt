package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.CommonPool

/**
 * Lets Apollo map a CommonPool through ResponseFieldMapper; fields are read in CommonPool.invoke.
 */
public class CommonPoolMapper : ResponseFieldMapper<CommonPool> {
  public override fun map(responseReader: ResponseReader): CommonPool =
      CommonPool.invoke(responseReader)
}
