/*
 * Wraps Season10.invoke as a singleton function object that turns a response reader into a
 * Season10.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Season10

internal object Season10Reader : Function1<ResponseReader, Season10> {
  override fun invoke(reader: ResponseReader): Season10 = Season10.invoke(reader)
}
