/*
 * Wraps Weights.invoke as a function object that builds a Weights value from a ResponseReader.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.Weights

internal object WeightsReader : (ResponseReader) -> Weights {
    override fun invoke(responseReader: ResponseReader): Weights =
        Weights.invoke(responseReader)
}
