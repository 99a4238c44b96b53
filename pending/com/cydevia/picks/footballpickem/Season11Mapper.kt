/*
 * Implements ResponseFieldMapper for Season11, and because Pool2SeasonReader makes the same call,
 * both paths yield identical Season11 values.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season11Mapper : ResponseFieldMapper<PicksLobbyQuery.Season11> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season11 = PicksLobbyQuery.Season11.invoke(responseReader)
}
