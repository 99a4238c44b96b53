package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod

/**
 * Function-object form of CommonStandingsPoolPeriod.invoke, usable wherever a reader lambda is
 * expected.
 */
internal object CommonStandingsPoolPeriodReader : (ResponseReader) -> CommonStandingsPoolPeriod {
    override fun invoke(responseReader: ResponseReader): CommonStandingsPoolPeriod =
        CommonStandingsPoolPeriod.invoke(responseReader)
}
