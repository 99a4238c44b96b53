/*
 * Maps a ResponseReader to PoolEvent's Fragments holder by calling its reader-taking constructor,
 * which decides how the fragment fields are read.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.PoolEvent.Fragments

class PoolEventFragmentsFieldMapper : ResponseFieldMapper<Fragments> {
    override fun map(responseReader: ResponseReader): Fragments = Fragments(responseReader)
}
