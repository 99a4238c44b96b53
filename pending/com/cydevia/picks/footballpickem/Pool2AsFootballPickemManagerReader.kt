/*
 * Makes the manager-pool variant readable wherever a (ResponseReader) -> value function is
 * expected, leaving all work to AsFootballPickemManagerPool2.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Pool2AsFootballPickemManagerReader : Function1<ResponseReader,
    PicksLobbyQuery.AsFootballPickemManagerPool2> {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemManagerPool2 =
      PicksLobbyQuery.AsFootballPickemManagerPool2.invoke(reader)
}
