package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Stateless reader function for a single FootballPickemSurvivorActiveStandingsQuery.PoolSettings object; parsing lives in
 * FootballPickemSurvivorActiveStandingsQuery.PoolSettings.invoke.
 */
internal object AsFootballSurvivorPoolSettingsReader : Function1<ResponseReader, FootballPickemSurvivorActiveStandingsQuery.PoolSettings> {
  public override fun invoke(reader: ResponseReader): FootballPickemSurvivorActiveStandingsQuery.PoolSettings = FootballPickemSurvivorActiveStandingsQuery.PoolSettings.invoke(reader)
}

/**
 * Lets PickemPoolSettingsQuery.PoolSettings1.invoke be passed wherever a reader function is expected.
 */
internal object PickemPoolSettingsQueryAsFootballSurvivorPoolSettingsReader : (ResponseReader) -> PickemPoolSettingsQuery.PoolSettings1 {
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.PoolSettings1 = PickemPoolSettingsQuery.PoolSettings1.invoke(reader)
}
