/*
 * Exposes CommonSurvivorEntry.invoke as a Function1 object, so it can be passed wherever a
 * function from ResponseReader to CommonSurvivorEntry is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonSurvivorEntry

internal object FootballPickemSurvivorActiveStandingsQueryEntryFragmentsCommonSurvivorEntry :
      Function1<ResponseReader, CommonSurvivorEntry> {
  override fun invoke(reader: ResponseReader): CommonSurvivorEntry  {
      return CommonSurvivorEntry.invoke(reader)
  }
}
