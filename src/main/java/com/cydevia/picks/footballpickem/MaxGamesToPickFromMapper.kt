/*
 * Adapts MaxGamesToPickFrom's invoke to Apollo's ResponseFieldMapper interface for mapping one
 * response field.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.MaxGamesToPickFrom

class MaxGamesToPickFromMapper : ResponseFieldMapper<Any> {
  /**
   * The reader is only forwarded, so the mapper keeps no state between calls.
   */
  override fun map(responseReader: ResponseReader) = MaxGamesToPickFrom.invoke(responseReader)
}
