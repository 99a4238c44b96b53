package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolSettings

/**
 * Stateless object; the PoolSettings constructor does all reading from the reader.
 */
internal object AsFootballPickemManagerPoolPoolSettingsReader : Function1<ResponseReader,
    PoolSettings> {
  override fun invoke(reader: ResponseReader): PoolSettings = PoolSettings(reader)
}
