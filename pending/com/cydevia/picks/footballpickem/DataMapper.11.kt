package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Data

class DataMapper : ResponseFieldMapper<Any> {
  /**
   * Declares Data as the return type, narrowing the mapper's Any result for callers.
   */
  override fun map(responseReader: ResponseReader): Data = Data.invoke(responseReader)
}
