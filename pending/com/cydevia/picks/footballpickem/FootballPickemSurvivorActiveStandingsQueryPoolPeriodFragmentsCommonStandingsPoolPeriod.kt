/*
 * Exposes CommonStandingsPoolPeriod.invoke as a Function1 object, so it can be passed wherever a
 * function from ResponseReader to CommonStandingsPoolPeriod is expected by the caller.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod

internal object FootballPickemSurvivorActiveStandingsQueryPoolPeriodFragmentsCommonStandingsPoolPeriod :
      Function1<ResponseReader, CommonStandingsPoolPeriod> {
  override fun invoke(reader: ResponseReader): CommonStandingsPoolPeriod  {
      return CommonStandingsPoolPeriod.invoke(reader)
  }
}
