/*
 * ResponseFieldMapper for EntryPicksQuery.CurrentPoolPeriod.Fragments. map passes the reader
 * straight to Fragments.invoke, which does all the fragment reading.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.EntryPicksQuery.CurrentPoolPeriod

class CurrentPoolPeriodFragmentsMapper : ResponseFieldMapper<CurrentPoolPeriod.Fragments> {
  override fun map(responseReader: ResponseReader): CurrentPoolPeriod.Fragments =
      CurrentPoolPeriod.Fragments.invoke(responseReader)
}
