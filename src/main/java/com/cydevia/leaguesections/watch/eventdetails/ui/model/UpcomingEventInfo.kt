/*
 * Derives everything one upcoming-event row displays from EventData, all in the init block: the
 * formatted start time, whether the reminder button and its hint appear, the league code and
 * preview label, and any sign-in prompt. Sign-in state and the current time are read only at
 * construction, so the row reflects changes only when it is rebuilt. areContentsSame compares a
 * subset of these derived values for list diffing.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui.model

import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Constants
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.eventdetails.ui.adapter.IUpcomingEventListData
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import java.util.concurrent.TimeUnit

/**
 * Represents data being used in the upcoming events list.
 */
class UpcomingEventInfo(
    val eventInterface: EventData,
    val isNotificationScheduled: Boolean,
    val isUserUnder18: Boolean
) : IUpcomingEventListData {
    val date: String?
    val showRemindMe: Boolean
    val leagueInt: Int
    val eventId: String?
    val eventPreviewText: String
    val showEventPreview: Boolean
    /**
     * Set only by the Paramount+-only branch when that user is not signed in; otherwise it stays
     * null.
     */
    private var signInSuffixText: String? = null
    val signInText: String?
    val reminderHintText: String?

    val signInSuffix: String?
        get() = signInSuffixText

    init {
        // Null when there is no start time; seconds become epoch millis because buildDateString
        // takes milliseconds.
        date = eventInterface.startTimeInSeconds?.let {
            val millis = TimeUnit.SECONDS.toMillis(it)
            UpcomingEventHelper.buildDateString(millis)
        }

        // The debug setting forces the reminder on for everyone; otherwise it needs a user who is
        // not under 18 and a future start time, and a missing start time counts as false.
        showRemindMe = DebugSettingsRepository.areAllLiveVideosUpcoming() ||
                (!isUserUnder18 &&
                        (eventInterface.startTimeInSeconds
                            ?.let { TimeUnit.SECONDS.toMillis(it) > System.currentTimeMillis() } ?: false))

        // Falls back to SPORT_UNKNOWN when the event has no league or the lookup yields null.
        leagueInt = eventInterface.league
            ?.let { NavigationManager.getLeagueSupportingVideoLeagueId(it)?.sportCode }
            ?: Constants.SPORT_UNKNOWN
        eventId = eventInterface.gameId
        // Two specific league codes get their own labels, and every other code gets the generic
        // matchup label.
        eventPreviewText = when (leagueInt) {
            29 -> SportCaster.getInstance().getString(R.string.event_preview_and_odds)
            2093367 -> SportCaster.getInstance().getString(R.string.fight_preview_and_odds)
            else -> SportCaster.getInstance().getString(R.string.game_matchup_and_odds)
        }
        showEventPreview = Constants.isNativelySupportedLeague(leagueInt) && !eventId.isNullOrEmpty()

        // A prompt exists only for restricted videos. When both providers are supported, it
        // disappears once the user is signed in to either one, while each single-provider branch
        // checks only its own provider.
        signInText = if (eventInterface.isVideo && eventInterface.getVideo()?.isRestricted == true) {
            eventInterface.getVideo()?.let {
                val isAdobeAuthProviderSupported = it.isAuthProviderSupported("adobe")
                val isParamountPlusAuthProviderSupported = it.isAuthProviderSupported("paramountplus")

                when {
                    isAdobeAuthProviderSupported && isParamountPlusAuthProviderSupported -> {
                        if (!AdobeAccessEnablerImpl.isSignedIn() && !ParamountPlusManager.isSignedIn()) {
                            SportCaster.getInstance().getString(R.string.sign_in_to_watch)
                        } else {
                            null
                        }
                    }
                    isAdobeAuthProviderSupported -> {
                        if (!AdobeAccessEnablerImpl.isSignedIn()) {
                            SportCaster.getInstance().getString(R.string.sign_in_with_tv_provider)
                        } else {
                            null
                        }
                    }
                    isParamountPlusAuthProviderSupported -> {
                        if (!ParamountPlusManager.isSignedIn()) {
                            // Set as a side effect so that signInSuffix carries the plus-sign text
                            // alongside this prompt.
                            signInSuffixText = SportCaster.getInstance().getString(R.string.paramount_plus_plus_sign)
                            SportCaster.getInstance().getString(R.string.sign_in_with_paramount_plus)
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
        } else {
            null
        }
        // The branches are checked in order, so codes 0 and 1 get the football hint even if a
        // later predicate would also match.
        reminderHintText = if (showRemindMe) {
            when {
                leagueInt == 0 || leagueInt == 1 -> SportCaster.getInstance().getString(R.string.watch20_reminder_hint_football)
                Constants.isNativelySupportedBasketball(leagueInt) -> SportCaster.getInstance().getString(R.string.watch20_reminder_hint_basketball)
                Constants.isSoccerLeague(leagueInt) -> SportCaster.getInstance().getString(R.string.watch20_reminder_hint_soccer)
                else -> SportCaster.getInstance().getString(R.string.watch20_reminder_hint_common)
            }
        } else {
            null
        }
    }

    override fun areItemsSame(other: IDiffCompare): Boolean {
        return other is UpcomingEventInfo
    }

    override fun areContentsSame(other: IDiffCompare): Boolean {
        // The cast throws for any other type, so call this only after areItemsSame matched.
        other as UpcomingEventInfo

        // eventPreviewText, showEventPreview, signInSuffix and leagueInt are not compared, so a
        // change to only those does not mark the row as changed.
        return eventInterface.id == other.eventInterface.id &&
                date == other.date &&
                signInText == other.signInText &&
                isNotificationScheduled == other.isNotificationScheduled &&
                showRemindMe == other.showRemindMe &&
                reminderHintText == other.reminderHintText
    }
}
