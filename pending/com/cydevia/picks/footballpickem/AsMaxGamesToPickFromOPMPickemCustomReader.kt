/*
 * Maps a response object to Custom by passing the reader unchanged to the companion invoke of
 * Custom.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolSettingsQuery.Custom

internal object AsMaxGamesToPickFromOPMPickemCustomReader : (ResponseReader) -> Custom {
    override fun invoke(reader: ResponseReader): Custom = Custom.invoke(reader)
}
