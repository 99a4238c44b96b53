package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MaxGamesToPickFrom

/**
 * Despite the Season prefix, this reads MaxGamesToPickFrom, as MaxGamesToPickFromMapper does.
 */
internal object SeasonMaxGamesToPickFromReader : (ResponseReader) -> MaxGamesToPickFrom {
  override fun invoke(reader: ResponseReader) = MaxGamesToPickFrom.invoke(reader)
}
