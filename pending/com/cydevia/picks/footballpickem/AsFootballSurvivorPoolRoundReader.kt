/*
 * A singleton function that turns a ResponseReader into a PoolRound and delegates every field read
 * to PoolRound.invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolRound

internal object AsFootballSurvivorPoolRoundReader : Function1<ResponseReader, PoolRound> {
  public override fun invoke(reader: ResponseReader): PoolRound = PoolRound.invoke(reader)
}
