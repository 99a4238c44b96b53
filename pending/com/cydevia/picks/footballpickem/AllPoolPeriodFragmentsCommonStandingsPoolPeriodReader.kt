/*
 * Wraps CommonStandingsPoolPeriod.invoke as a stateless Function1 object, so this fragment can be
 * read wherever a reader function object is expected.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonStandingsPoolPeriod

internal object AllPoolPeriodFragmentsCommonStandingsPoolPeriodReader : Function1<ResponseReader, CommonStandingsPoolPeriod> {
    override fun invoke(reader: ResponseReader): CommonStandingsPoolPeriod {
        return CommonStandingsPoolPeriod.invoke(reader)
    }
}
