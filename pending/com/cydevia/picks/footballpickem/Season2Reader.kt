/*
 * Wraps Season2.invoke as a singleton function object that turns a response reader into a Season2.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PicksLobbyQuery.Season2

internal object Season2Reader : Function1<ResponseReader, Season2> {
  override fun invoke(reader: ResponseReader): Season2 = Season2.invoke(reader)
}
