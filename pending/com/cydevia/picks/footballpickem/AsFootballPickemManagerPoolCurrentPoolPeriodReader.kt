/*
 * Turns a ResponseReader positioned on a current pool period object into the generated model for
 * EntryPicksQuery and for FootballPickemWeeklyStandingsQuery. Both delegate every field read to
 * the model type and keep no state.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The lambda only forwards to the companion invoke, so field order comes from that factory.
 */
internal val AsFootballPickemManagerPoolCurrentPoolPeriodReader:
    (ResponseReader) -> EntryPicksQuery.CurrentPoolPeriod = {
  EntryPicksQuery.CurrentPoolPeriod.invoke(it)
}

/**
 * Stateless object, so every nested FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod read can share this one instance.
 */
internal object FootballPickemWeeklyStandingsQueryAsFootballPickemManagerPoolCurrentPoolPeriodReader : Function1<ResponseReader,
    FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod> {
  override fun invoke(reader: ResponseReader): FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod = FootballPickemWeeklyStandingsQuery.CurrentPoolPeriod(reader)
}
