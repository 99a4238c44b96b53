/*
 * Implements ResponseFieldMapper for Season5 by delegating the whole read to
 * PicksLobbyQuery.Season5.invoke, with no state held between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season5Mapper : ResponseFieldMapper<PicksLobbyQuery.Season5> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season5 = PicksLobbyQuery.Season5.invoke(responseReader)
}
