/*
 * Maps a response object to PoolSettings by passing the reader unchanged to the companion invoke
 * of PoolSettings, adding no logic itself.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.PoolSettings

internal object AsFootballPickemManagerPoolSettingsReader : (ResponseReader) -> PoolSettings {
    override fun invoke(reader: ResponseReader): PoolSettings = PoolSettings.invoke(reader)
}
