/*
 * Exposes the EntryPicksQuery.CurrentPoolPeriod1 fragment parse through the ResponseFieldMapper
 * interface. map hands the reader to CurrentPoolPeriod1.Fragments.invoke and returns its result,
 * adding no reads of its own.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.CurrentPoolPeriod1

class CurrentPoolPeriod1FragmentsMapper : ResponseFieldMapper<CurrentPoolPeriod1.Fragments> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod1.Fragments =
      CurrentPoolPeriod1.Fragments.invoke(responseReader)
}
