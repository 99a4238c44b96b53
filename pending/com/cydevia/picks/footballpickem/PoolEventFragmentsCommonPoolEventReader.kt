/*
 * Invoking this function object passes the reader to the CommonPoolEvent constructor, so the
 * fragment's own type parses its fields rather than code in this package.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.fragment.CommonPoolEvent

/**
 * Produces the shared CommonPoolEvent fragment from com.cydevia.picks.fragment.
 */
internal object PoolEventFragmentsCommonPoolEventReader : Function1<ResponseReader, CommonPoolEvent> {
  override fun invoke(reader: ResponseReader): CommonPoolEvent = CommonPoolEvent(reader)
}
