/*
 * Maps a response object to Cbs1 by passing the reader to the companion invoke of Cbs1.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Cbs1

internal object AsMaxGamesToPickFromOPMPickem1CbsReader : (ResponseReader) -> Cbs1 {
    override fun invoke(reader: ResponseReader): Cbs1 = Cbs1.invoke(reader)
}
