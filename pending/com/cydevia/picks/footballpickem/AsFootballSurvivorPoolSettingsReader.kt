package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemSurvivorActiveStandingsQuery.PoolSettings

/**
 * Stateless reader function for a single PoolSettings object; parsing lives in
 * PoolSettings.invoke.
 */
internal object AsFootballSurvivorPoolSettingsReader : Function1<ResponseReader, PoolSettings> {
  public override fun invoke(reader: ResponseReader): PoolSettings = PoolSettings.invoke(reader)
}
