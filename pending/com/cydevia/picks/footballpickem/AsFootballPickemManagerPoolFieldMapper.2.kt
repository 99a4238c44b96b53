package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.AsFootballPickemManagerPool

/**
 * Adds no reading of its own: the AsFootballPickemManagerPool constructor consumes the reader
 * directly.
 */
class AsFootballPickemManagerPoolFieldMapper : ResponseFieldMapper<AsFootballPickemManagerPool> {
    override fun map(responseReader: ResponseReader): AsFootballPickemManagerPool = AsFootballPickemManagerPool(responseReader)
}
