/*
 * Implements ResponseFieldMapper for Season4 by delegating the whole read to
 * PicksLobbyQuery.Season4.invoke, with no state held between calls.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Season4Mapper : ResponseFieldMapper<PicksLobbyQuery.Season4> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Season4 = PicksLobbyQuery.Season4.invoke(responseReader)
}
