/*
 * Reads one PoolPeriod list element by opening it as a nested object and parsing it with
 * AsFootballSurvivorPoolPeriodReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolPeriod

internal object AsFootballSurvivorPoolPeriodsListReader :
    Function1<ResponseReader.ListItemReader, PoolPeriod> {
  public override fun invoke(reader: ResponseReader.ListItemReader): PoolPeriod =
      reader.readObject(AsFootballSurvivorPoolPeriodReader)
}
