/*
 * A stateless function object that forwards a ResponseReader to PicksLobbyQuery.Season7.invoke and
 * returns the parsed value unchanged.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Pool1SeasonReader : Function1<ResponseReader, PicksLobbyQuery.Season7> {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Season7 = PicksLobbyQuery.Season7.invoke(reader)
}
