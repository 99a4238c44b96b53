package com.cydevia.eventdetails.v2.game

import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.data.Constants
import com.cydevia.utils.Preferences
import java.util.Date
import java.util.concurrent.TimeUnit

class FuboUtils {
    companion object {
        /**
         * Returns true while the stored view time is within the league's frequency window. When
         * the window has passed, the stored time is deleted, so later checks return false until a
         * new time is saved. A stored time of 0 or less counts as never viewed.
         */
        private fun isFuboBannerRecentlyViewedForLeaguePlaysTab (leagueDesc: String) : Boolean {
            val timeWhenFuboBannerWasViewed : Long = Preferences.getFuboPlacementBannerViewedTimeForLeaguePlaysTab(leagueDesc)
            if (timeWhenFuboBannerWasViewed > 0) {
                val timeElapsedMs : Long = System.currentTimeMillis() - timeWhenFuboBannerWasViewed
                // E.g. viewed 90,000 ms ago gives 90 s. With a frequency of 120 s the banner is
                // still suppressed.
                val timeElapsedSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeElapsedMs)

                val fuboPromoFrequencySeconds: Int = AppConfigManager.getFuboPromoFrequencyPlaysTab(Constants.leagueFromCode(leagueDesc))

                if (timeElapsedSeconds < fuboPromoFrequencySeconds) {
                    return true
                } else {
                    // Once fuboPromoFrequencySeconds elapsed, remove this leagueDesc from preferences
                    Preferences.deleteFuboPlacementBannerViewedTimeForLeague(leagueDesc)
                }
            }

            return false
        }

        private fun isFuboBannerRecentlyViewedForLeaguePreviewTab (leagueDesc: String) : Boolean {
            // With no configured frequency for the league, this always returns false, so this
            // check never suppresses the preview banner.
            val fuboPromoFrequencyPreviewTabNullable: Int? = AppConfigManager.getFuboPromoFrequencyPreviewTab(Constants.leagueFromCode(leagueDesc))
            if (fuboPromoFrequencyPreviewTabNullable != null) {
                val fuboPromoFrequencyPreviewTab: Int = fuboPromoFrequencyPreviewTabNullable
                val timeWhenFuboBannerWasViewed : Long = Preferences.getFuboPlacementBannerViewedTimeForLeaguePreviewTab(leagueDesc)
                if (timeWhenFuboBannerWasViewed > 0) {
                    val timeElapsedMs : Long = System.currentTimeMillis() - timeWhenFuboBannerWasViewed
                    val timeElapsedSeconds: Long = TimeUnit.MILLISECONDS.toSeconds(timeElapsedMs)

                    // The first check inside the window sets the flag and returns false, allowing
                    // one more showing. Later checks inside the window return true.
                    if (timeElapsedSeconds < fuboPromoFrequencyPreviewTab) {
                        // Once fuboPromoFrequencyPreviewTab is triggered, allow it to trigger one additional time before we stop showing it. Do that by setting flag
                        if (Preferences.getFuboPlacementBannerViewedTwiceForLeaguePreviewTab(leagueDesc)) {
                            return true
                        } else {
                            // Second viewing now allowed so set flag
                            Preferences.setFuboPlacementBannerViewedTwiceForLeaguePreviewTab(true, leagueDesc)
                            return false
                        }
                    } else {
                        // Once fuboPromoFrequencyPreviewTab elapsed, remove this leagueDesc from preferences
                        Preferences.deleteFuboPlacementBannerViewedTimeForPreviewLeague(leagueDesc)
                    }
                }
            }

            return false
        }

        // Save the time that we show the Fubo banner for a league on Plays tab
        fun setFuboBannerRecentlyViewedForLeaguePlaysTab (leagueDesc: String) {
            // Starts the Plays tab frequency window measured by
            // isFuboBannerRecentlyViewedForLeaguePlaysTab.
            val currentTimeInMs : Long = System.currentTimeMillis()
            Preferences.setFuboPlacementBannerViewedTimeForLeaguePlaysTab(currentTimeInMs, leagueDesc)
        }

        // Save the time that we show the Fubo banner for a league on Preview tab
        fun setFuboBannerRecentlyViewedForLeaguePreviewTab (leagueDesc: String) {
            // If fubo banner was already viewed for this league once on the Preview tab then we will allow 1 more viewing, but after that
            // we don't want to update the time since next time we will just return false (not show the banner)
            if (Preferences.getFuboPlacementBannerViewedTwiceForLeaguePreviewTab(leagueDesc)) {
                return
            }

            val currentTimeInMs : Long = System.currentTimeMillis()
            Preferences.setFuboPlacementBannerViewedTimeForLeaguePreviewTab(currentTimeInMs, leagueDesc)
        }

        fun addFuboConfigQueryParameters(baseUrl: String?): String? {
            // A null or empty url is returned unchanged, with no params added.
            if (baseUrl.isNullOrEmpty()) return baseUrl

            val fuboClickUrlParams : String = AppConfigManager.getFuboClickUrlParams()
            // Keeps any existing query, e.g. "a?x=1" gets "&" plus the params, and "a" gets "?".
            val separator = if (baseUrl.contains("?")) "&" else "?"
            return baseUrl + separator + fuboClickUrlParams
        }

        // Determine if the game is within the time that it is ok to show the Fubo banner
        private fun isEventWithinFuboBannerDisplayTime (eventStartDateTime: Date, leagueInt: Int) : Boolean {
            // With no configured lead time for the league, this returns false, so the preview
            // banner is never shown.
            val timeBeforeStartOfEventInSecsNullable: Int? = AppConfigManager.getFuboDisplayBeforeStart(leagueInt)
            if (timeBeforeStartOfEventInSecsNullable != null) {
                val timeBeforeStartOfEventInSecs: Int = timeBeforeStartOfEventInSecsNullable
                val currentTimeInMs : Long = System.currentTimeMillis()
                // This is negative once the event has started, so a started event always passes
                // the check.
                val millisecondsUntilEventStart : Long = eventStartDateTime.time - currentTimeInMs

                val millisecondsWhenFuboIsAppropriate : Long =
                        TimeUnit.SECONDS.toMillis(timeBeforeStartOfEventInSecs.toLong())

                // E.g. a lead time of 3600 s with the start 30 minutes away gives 1,800,000 <
                // 3,600,000, so this returns true.
                if (millisecondsUntilEventStart < millisecondsWhenFuboIsAppropriate) {
                    return true
                }
            }

            return false
        }

        fun shouldShowFuboBannerInGameTrackerPreview (
            isOnCBSNetwork: Boolean,
            leagueInt: Int,
            eventStartDateTime: Date
            ) : Boolean {
            // Short-circuits so the frequency check, which updates preferences, only runs when needed
            return !isOnCBSNetwork &&
                isEventWithinFuboBannerDisplayTime(eventStartDateTime, leagueInt) &&
                !isFuboBannerRecentlyViewedForLeaguePreviewTab(Constants.leagueDescFromId(leagueInt))
        }

        /**
         * Unlike the preview check, this uses event status rather than time to start. The banner
         * stays allowed until the event has finished.
         */
        fun shouldShowFuboBannerInGameTrackerPlays (
            isOnCBSNetwork: Boolean,
            leagueInt: Int,
            eventStartDateTime: Date,
            eventStatus: Int
            ) : Boolean {
            // Short-circuits so the frequency check, which updates preferences, only runs when needed
            return !isOnCBSNetwork &&
                !EventStatus.hasFinished(eventStatus) &&
                !isFuboBannerRecentlyViewedForLeaguePlaysTab(Constants.leagueDescFromId(leagueInt))
        }
    }
}
