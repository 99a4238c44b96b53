/*
 * Adapts Custom2's invoke to Apollo's ResponseFieldMapper interface for mapping one response
 * field.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Custom2

class Custom2Mapper : ResponseFieldMapper<Any> {
  /**
   * Returns whatever Custom2's invoke builds, which the Any type argument accepts unchanged.
   */
  override fun map(responseReader: ResponseReader) = Custom2.invoke(responseReader)
}
