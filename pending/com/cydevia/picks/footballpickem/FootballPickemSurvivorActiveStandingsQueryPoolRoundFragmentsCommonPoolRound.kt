/*
 * Exposes CommonPoolRound.invoke as a Function1 object, so it can be passed wherever a function
 * from ResponseReader to CommonPoolRound is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolRound

internal object FootballPickemSurvivorActiveStandingsQueryPoolRoundFragmentsCommonPoolRound :
      Function1<ResponseReader, CommonPoolRound> {
  override fun invoke(reader: ResponseReader): CommonPoolRound  {
      return CommonPoolRound.invoke(reader)
  }
}
