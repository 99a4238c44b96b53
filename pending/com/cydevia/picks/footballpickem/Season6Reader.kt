/*
 * Wraps Season6.invoke as a singleton function object that turns a response reader into a Season6.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Season6

internal object Season6Reader : Function1<ResponseReader, Season6> {
  override fun invoke(reader: ResponseReader): Season6 = Season6.invoke(reader)
}
