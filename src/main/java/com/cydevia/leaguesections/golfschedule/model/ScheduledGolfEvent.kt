/*
 * Describes a golf event through nullable dates, TV rounds, status flags and display strings,
 * where null means there is nothing to show. The first-not-started flag is the only member with a
 * setter, so implementations store it for callers to set.
 */
package com.cydevia.leaguesections.golfschedule.model

import com.cydevia.common.golf.tv.GolfTvRound
import java.util.Date

/**
 * Interface for a scheduled golf event
 */
interface ScheduledGolfEvent {
  // Date/Time
  fun getEventStartDate(): Date?
  fun getEventEndDate(): Date?

  // Tv
  fun getTvStationsByRound(): List<GolfTvRound>?

  // Flags
  fun isActive(): Boolean
  fun isFinal(): Boolean
  fun isPostponed(): Boolean
  fun isCancelled(): Boolean
  fun isLive(): Boolean
  fun isSupportedInd(): Boolean
  fun isGolfCup(): Boolean
  fun getEventExternalUrl(): String?

  fun isFirstEventNotStarted(): Boolean
  fun setFirstEventNotStarted(isFirstEventNotStarted: Boolean)

  // Field data
  fun getEventName(): String?
  fun getEventLocation(): String?
  fun getEventCourse(): String?
  fun getEventWinner(): String?
  fun getEventPriorWinner(): String?
  fun getEventPurse(): String?

  // id
  fun getEventCbsId(): String
}
