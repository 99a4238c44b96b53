package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.footballpickem.FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod

/**
 * Stateless object, so every nested CurrentPoolPeriod read can share this one instance.
 */
internal object AsFootballPickemManagerPoolCurrentPoolPeriodReader : Function1<ResponseReader,
    CurrentPoolPeriod> {
  override fun invoke(reader: ResponseReader): CurrentPoolPeriod = CurrentPoolPeriod(reader)
}
