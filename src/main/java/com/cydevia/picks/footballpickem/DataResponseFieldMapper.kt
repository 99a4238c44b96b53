/*
 * Lets Apollo map the operation's top-level Data by handing the reader to Data's own invoke.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.PickemPoolUserSettingsQuery.Data

/**
 * A [ResponseFieldMapper] implementation for GraphQL operation data.
 */
class DataResponseFieldMapper : ResponseFieldMapper<Any> {
  /**
   * The reader is only forwarded, so instances keep no state and can be reused across calls.
   */
  override fun map(responseReader: ResponseReader) = Data.invoke(responseReader)
}
