/*
 * Builds Season models from a ResponseReader for EntryPicksQuery and PickemPoolSettingsQuery, each
 * by delegating to the model's companion invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The lambda property and the object below share the same function shape.
 */
internal val AsFootballPickemManagerPoolSeasonReader: (ResponseReader) -> EntryPicksQuery.Season = {
  EntryPicksQuery.Season.invoke(it)
}

/**
 * Lets PickemPoolSettingsQuery.Season.invoke be passed wherever a reader function is expected.
 */
internal object PickemPoolSettingsQueryAsFootballPickemManagerPoolSeasonReader : (ResponseReader) -> PickemPoolSettingsQuery.Season {
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Season = PickemPoolSettingsQuery.Season.invoke(reader)
}
