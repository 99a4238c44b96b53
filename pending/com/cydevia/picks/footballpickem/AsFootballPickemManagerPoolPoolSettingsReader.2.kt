package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Reader function for the nested PoolSettings object; delegates entirely to PoolSettings.invoke.
 */
internal object AsFootballPickemManagerPoolPoolSettingsReader : Function1<ResponseReader, FootballPickemOverallStandingsQuery.PoolSettings> {
    override fun invoke(reader: ResponseReader): FootballPickemOverallStandingsQuery.PoolSettings {
        return FootballPickemOverallStandingsQuery.PoolSettings.invoke(reader)
    }
}
