package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Season

/**
 * Lets Season.invoke be passed wherever a reader function is expected.
 */
internal object AsFootballPickemManagerPoolSeasonReader : (ResponseReader) -> Season {
    override fun invoke(reader: ResponseReader): Season = Season.invoke(reader)
}
