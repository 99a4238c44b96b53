/*
 * Makes the challenge-pool variant readable wherever a (ResponseReader) -> value function is
 * expected, leaving all work to AsFootballPickemChallengePool2.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Pool2AsFootballPickemChallengeReader : Function1<ResponseReader,
    PicksLobbyQuery.AsFootballPickemChallengePool2> {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemChallengePool2 =
      PicksLobbyQuery.AsFootballPickemChallengePool2.invoke(reader)
}
