/*
 * Adapts three Weekly types to Apollo's ResponseFieldMapper, and each mapper passes the reader
 * straight to the type it builds; only the FootballPickemPoolFinancesQuery mapper widens its
 * result to Any.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class WeeklyMapper : ResponseFieldMapper<Any> {
    override fun map(responseReader: ResponseReader): Any {

        return FootballPickemPoolFinancesQuery.Weekly(responseReader)

    }
}

/**
 * The return type is inferred from the expression body as the non-null Weekly.
 */
class FootballPickemWeeklyStandingsQueryWeeklyMapper : ResponseFieldMapper<FootballPickemWeeklyStandingsQuery.Weekly> {
    override fun map(responseReader: ResponseReader) =
        FootballPickemWeeklyStandingsQuery.Weekly(responseReader)
}

/**
 * Declares a nullable Weekly, so callers must null-check the value returned by Weekly.invoke.
 */
class PickemPoolSettingsQueryWeeklyMapper : ResponseFieldMapper<PickemPoolSettingsQuery.Weekly?>
{
    override fun map(responseReader: ResponseReader): PickemPoolSettingsQuery.Weekly?
    {
        return PickemPoolSettingsQuery.Weekly.invoke(responseReader)
    }
}
