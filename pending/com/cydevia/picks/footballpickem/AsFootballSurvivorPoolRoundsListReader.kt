/*
 * Reads one PoolRound list element by opening the item as a nested object and handing it to
 * AsFootballSurvivorPoolRoundReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolRound

internal object AsFootballSurvivorPoolRoundsListReader :
    Function1<ResponseReader.ListItemReader, PoolRound> {
  public override fun invoke(reader: ResponseReader.ListItemReader): PoolRound =
      reader.readObject(AsFootballSurvivorPoolRoundReader)
}
