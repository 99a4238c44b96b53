/*
 * Builds survivor pool Season models from a ResponseReader: EntryPicksQuery.Season1 and
 * PickemPoolSettingsQuery.Season2. The numeric suffixes differ per query, so these types are not
 * interchangeable.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

internal val AsFootballSurvivorPoolSeasonReader: (ResponseReader) -> EntryPicksQuery.Season1 = {
  EntryPicksQuery.Season1.invoke(it)
}

/**
 * Lets PickemPoolSettingsQuery.Season2.invoke be passed wherever a reader function is expected.
 */
internal object PickemPoolSettingsQueryAsFootballSurvivorPoolSeasonReader : (ResponseReader) -> PickemPoolSettingsQuery.Season2 {
    override fun invoke(reader: ResponseReader): PickemPoolSettingsQuery.Season2 = PickemPoolSettingsQuery.Season2.invoke(reader)
}
