/*
 * Implements Apollo's ResponseFieldMapper for Pool2 by handing the reader to
 * PicksLobbyQuery.Pool2.invoke, and it keeps no state of its own.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class Pool2Mapper : ResponseFieldMapper<PicksLobbyQuery.Pool2> {
  override fun map(responseReader: ResponseReader): PicksLobbyQuery.Pool2 = PicksLobbyQuery.Pool2.invoke(responseReader)
}
