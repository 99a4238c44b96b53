/*
 * ResponseFieldMapper for the Overall object of FootballPickemOverallStandingsQuery; all parsing
 * happens in Overall.invoke, and the mapper keeps no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class OverallMapper : ResponseFieldMapper<FootballPickemOverallStandingsQuery.Overall> {
    override fun map(responseReader: ResponseReader): FootballPickemOverallStandingsQuery.Overall {
        return FootballPickemOverallStandingsQuery.Overall.invoke(responseReader)
    }
}
