/*
 * Exposes CommonSurvivorPick.invoke as a Function1 object, so it can be passed wherever a function
 * from ResponseReader to CommonSurvivorPick is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonSurvivorPick

internal object FootballPickemSurvivorActiveStandingsQueryPickFragmentsCommonSurvivorPick :
      Function1<ResponseReader, CommonSurvivorPick> {
  override fun invoke(reader: ResponseReader): CommonSurvivorPick  {
      return CommonSurvivorPick.invoke(reader)
  }
}
