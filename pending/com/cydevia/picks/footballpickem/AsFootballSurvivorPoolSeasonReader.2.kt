package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Season2

/**
 * Lets Season2.invoke be passed wherever a reader function is expected.
 */
internal object AsFootballSurvivorPoolSeasonReader : (ResponseReader) -> Season2 {
    override fun invoke(reader: ResponseReader): Season2 = Season2.invoke(reader)
}
