/*
 * Turns a ResponseReader into the PoolSettings model of EntryPicksQuery,
 * FootballPickemOverallStandingsQuery and FootballPickemWeeklyStandingsQuery. The first two go
 * through the companion invoke, the third through its constructor; none holds state and all
 * results are non-null.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballPickemManagerPoolPoolSettingsReader:
    (ResponseReader) -> EntryPicksQuery.PoolSettings = {
  EntryPicksQuery.PoolSettings.invoke(it)
}

/**
 * A singleton object, so one instance serves every read; it adds nothing beyond the delegation.
 */
internal object FootballPickemOverallStandingsQueryAsFootballPickemManagerPoolPoolSettingsReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.PoolSettings> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.PoolSettings {
        return FootballPickemOverallStandingsQuery.PoolSettings.invoke(reader)
    }
}

/**
 * Stateless object; the FootballPickemWeeklyStandingsQuery.PoolSettings constructor does all reading from the reader.
 */
internal object FootballPickemWeeklyStandingsQueryAsFootballPickemManagerPoolPoolSettingsReader : Function1<ResponseReader,
    FootballPickemWeeklyStandingsQuery.PoolSettings> {
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.PoolSettings = FootballPickemWeeklyStandingsQuery.PoolSettings(reader)
}
