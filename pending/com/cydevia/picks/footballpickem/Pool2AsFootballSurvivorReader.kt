/*
 * Makes the survivor-pool variant readable wherever a (ResponseReader) -> value function is
 * expected, leaving all work to AsFootballSurvivorPool2.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Pool2AsFootballSurvivorReader : Function1<ResponseReader, PicksLobbyQuery.AsFootballSurvivorPool2>
    {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool2 =
      PicksLobbyQuery.AsFootballSurvivorPool2.invoke(reader)
}
