/*
 * Maps a response object to Cbs by passing the reader to the companion invoke of Cbs.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Cbs

internal object AsMaxGamesToPickFromOPMPickemCbsReader : (ResponseReader) -> Cbs {
    override fun invoke(reader: ResponseReader): Cbs = Cbs.invoke(reader)
}
