/*
 * Exposes PicksLobbyQuery.AsFootballPickemChallengePool parsing as a plain function object by
 * passing the reader straight to its invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballPickemChallengePoolReader : (ResponseReader) -> PicksLobbyQuery.AsFootballPickemChallengePool {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballPickemChallengePool =
      PicksLobbyQuery.AsFootballPickemChallengePool.invoke(reader)
}
