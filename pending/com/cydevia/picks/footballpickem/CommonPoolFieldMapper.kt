/*
 * Exposes the CommonPool constructor as an Apollo ResponseFieldMapper, so map turns a
 * ResponseReader into a CommonPool by passing the reader straight through.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.CommonPool

class CommonPoolFieldMapper : ResponseFieldMapper<CommonPool> {
    override fun map(responseReader: ResponseReader): CommonPool = CommonPool(responseReader)
}
