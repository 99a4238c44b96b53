package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MaxGamesToPickFrom2

/**
 * Despite the Season2 prefix, this reads MaxGamesToPickFrom2, as MaxGamesToPickFrom2Mapper does.
 */
internal object Season2MaxGamesToPickFromReader : (ResponseReader) -> MaxGamesToPickFrom2 {
  override fun invoke(reader: ResponseReader) = MaxGamesToPickFrom2.invoke(reader)
}
