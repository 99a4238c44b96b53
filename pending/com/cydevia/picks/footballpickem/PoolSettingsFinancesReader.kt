package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

// Reads the nested "finances" object of the pool settings.
internal object PoolSettingsFinancesReader : (ResponseReader) -> FootballPickemPoolFinancesQuery.Finances2 {
    /**
     * Lets this object stand in wherever a (ResponseReader) -> Finances2 function is expected; the
     * Finances2 constructor does the reading.
     */
    override fun invoke(reader: ResponseReader): FootballPickemPoolFinancesQuery.Finances2 {
        return FootballPickemPoolFinancesQuery.Finances2(reader)
    }
}
