/*
 * A stateless function object that forwards a ResponseReader to PicksLobbyQuery.Season11.invoke,
 * the same call Season11Mapper makes.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal object Pool2SeasonReader : Function1<ResponseReader, PicksLobbyQuery.Season11> {
  override fun invoke(reader: ResponseReader): PicksLobbyQuery.Season11 = PicksLobbyQuery.Season11.invoke(reader)
}
