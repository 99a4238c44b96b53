/*
 * A singleton reader that turns one ResponseReader into a Pick by handing it straight to
 * Pick.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.Pick

internal object ActivePickReader : Function1<ResponseReader, Pick> {
  public override fun invoke(reader: ResponseReader): Pick = Pick.invoke(reader)
}
