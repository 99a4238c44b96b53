/*
 * Builds MaxGamesToPickFrom1 like MaxGamesToPickFrom1Mapper, but as a function object instead of a
 * ResponseFieldMapper.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MaxGamesToPickFrom1

internal object Season1MaxGamesToPickFromReader : (ResponseReader) -> MaxGamesToPickFrom1 {
  override fun invoke(reader: ResponseReader) = MaxGamesToPickFrom1.invoke(reader)
}
