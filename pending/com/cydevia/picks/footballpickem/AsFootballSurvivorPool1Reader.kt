/*
 * Exposes PicksLobbyQuery.AsFootballSurvivorPool1 parsing as a stateless function object by
 * passing the reader straight to that type's invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object AsFootballSurvivorPool1Reader : Function1<ResponseReader, PicksLobbyQuery.AsFootballSurvivorPool1> {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.AsFootballSurvivorPool1 = PicksLobbyQuery.AsFootballSurvivorPool1.invoke(reader)
}
