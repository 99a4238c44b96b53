/*
 * Supplies PickInfo as a ResponseFieldMapper; map forwards the reader to the PickInfo constructor,
 * the same step PickPickInfoReader performs as a function.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PickInfo

class PickInfoFieldMapper : ResponseFieldMapper<PickInfo> {
    override fun map(responseReader: ResponseReader): PickInfo = PickInfo(responseReader)
}
