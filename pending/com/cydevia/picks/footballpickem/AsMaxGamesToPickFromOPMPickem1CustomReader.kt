/*
 * Maps a response object to Custom1 by passing the reader unchanged to the companion invoke of
 * Custom1.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Custom1

internal object AsMaxGamesToPickFromOPMPickem1CustomReader : (ResponseReader) -> Custom1 {
    override fun invoke(reader: ResponseReader): Custom1 = Custom1.invoke(reader)
}
