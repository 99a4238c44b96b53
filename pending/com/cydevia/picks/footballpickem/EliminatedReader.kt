/*
 * Function object that delegates to Eliminated's reader factory; EliminatedListItemReader passes
 * it to readObject to build each list element.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorStandingsEliminatedQuery.Eliminated

internal object EliminatedReader : Function1<ResponseReader, Eliminated> {
  override fun invoke(reader: ResponseReader): Eliminated = Eliminated.invoke(reader)
}
