/*
 * Runs app-start bookkeeping for one Context: it counts launches, rotates a stored ad session
 * value, runs one-off upgrade migrations and may offer an in-app review. doUpgradeWork compares
 * the previously stored version code with several thresholds and runs each migration whose
 * threshold is higher. It then stores the current version, so those migrations are skipped on
 * later runs. doLaunchWork either clears the first-launch-of-release flag or may request the
 * review flow. That flow resets the launch count that doLaunchTracking increments. Apart from
 * isUpgrade, all state lives in Preferences and the managers this class calls.
 */
package com.cydevia.navigator

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.cydevia.adobepass.logout.AdobePassLogoutManager
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.airship.AirshipAttributeRepository
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.alerts.repository.UaTagHelper
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.data.persistence.watchlist.repository.WatchListManager
import com.cydevia.debug.Diagnostics
import com.cydevia.inappupdate.InAppUpdateManager
import com.cydevia.leaguesections.scores.ui.viewholders.ViewHolderHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.google.android.play.core.review.ReviewManagerFactory
import java.util.Random

/**
 * Each threshold gates one block in doUpgradeWork, which runs only when the stored last version
 * code is strictly lower. For example, an upgrade from 100002300 runs the Adobe Pass and tennis
 * blocks but skips the newsletter, lineup, cache and kitchen-sink blocks.
 */
private const val ADOBE_PASS_FORCE_LOGOUT_VERSION_CODE = 100002460
private const val AM_NEWSLETTER_VERSION_CODE = 100002255
private const val SOCCER_LINEUP_VERSION_CODE = 100002280
private const val TWITTER_REWORK_VERSION_CODE = 100002275
private const val TENNIS_VERSION_CODE = 100002385
private const val KITCHEN_SINK_MIGRATION_VERSION_CODE = 100002195
/**
 * Upper bound of the rotating ad session value: setupAdSessionTargeting keeps the stored value
 * within 1..12.
 */
private const val AD_SESSION_MAX_VALUES = 12
internal const val TAG = "LaunchHelper"

class LaunchHelper(private val context: Context) {

    /**
     * Read once in the constructor, so later preference changes are not reflected here.
     */
    var isUpgrade = false
        private set

    init {
        isUpgrade = Preferences.isUpgrade()
    }

    /**
     * The launch count incremented here is the one showRateIt resets after a review flow
     * completes.
     */
    fun doLaunchTracking() {
        Preferences.incrementLaunchCount(context)
        Preferences.clearSessionRateLimitNag()
        setupAdSessionTargeting()
    }

    /**
     * Function to be used for code specific work on app upgrade.
     */
    fun doUpgradeWork() {
        // Must be read before setLastVersionCode at the end overwrites it, because every threshold
        // check below compares against this old value.
        val lastVersionCode = Preferences.getLastVersionCode()
        Diagnostics.w(TAG) { "User upgrading from $lastVersionCode to ${Configuration.getVersionCode()}" }

        // Force a fresh Adobe Pass login on upgrade to Adobe Pass V2.
        if (lastVersionCode < ADOBE_PASS_FORCE_LOGOUT_VERSION_CODE) {
            if (AdobeAccessEnablerImpl.isSignedIn()) {
                Diagnostics.i(TAG) { "Forcing MVPD logout after upgrade to Adobe Pass V2" }
                AdobePassLogoutManager.signOutLocally()
            }
        }
        if (lastVersionCode < KITCHEN_SINK_MIGRATION_VERSION_CODE) {
            ViewHolderHelper.disableFavoritesExpandedSelectedDefault()
        }
        if (lastVersionCode < AM_NEWSLETTER_VERSION_CODE) {
            if (AlertsManager.isTopStoriesEnabled()) {
                AlertsManager.setNewsLetterEnabled(true)
            }
        }
        if (lastVersionCode < SOCCER_LINEUP_VERSION_CODE) {
            upgradeTeamAddSoccerLineupNotifications()
            upgradeGameAddSoccerLineupNotifications()
        }
        WatchListManager.upgradeIfNeeded()
        AlertsManager.upgradeIfNeeded()

        // Unlike the gated blocks, this check runs on every upgrade. The flag is marked only when
        // setAttribute reports success, so a failed write is tried again on a later upgrade. For
        // example, three favorite teams produce the value "3".
        val initialTeamAttributeHasBeenSet = AirshipAttributeRepository.hasInitialTeamAttributeBeenSet()
        if (!initialTeamAttributeHasBeenSet) {
            val attributeSet = AirshipAttributeRepository.setAttribute("myTeamNum",
                FavoritesManager.favoriteTeams.size.toString())
            if (attributeSet) {
                AirshipAttributeRepository.setInitialTeamAttributeSet()
            }
        }

        // Drop the cache database
        if (lastVersionCode < TWITTER_REWORK_VERSION_CODE) {
            SportCaster.getInstance().deleteDatabase("cache.db")
        }

        if (lastVersionCode < TENNIS_VERSION_CODE) {
            val tennisM = Constants.leagueDescFromId(12)
            val tennisW = Constants.leagueDescFromId(13)
            val tennisA = Constants.leagueDescFromId(14)

            // If tennisM is not yet marked shown, tennisW and tennisA are explicitly recorded as
            // not shown. If tennisM is already shown, nothing changes.
            if (!NavigationManager.isLeagueUserShown(tennisM)) {
                val shownState = mapOf(
                        tennisW to false,
                        tennisA to false
                )
                NavigationManager.setLeagueUserShown(shownState)
            }
        }

        Diagnostics.v(TAG) { "doUpgradeWork completed" }

        // Stored after all migrations, so an exception thrown by an earlier step leaves the old
        // version code in place.
        Preferences.setLastVersionCode()

        InAppUpdateManager.prepareForNewVersion()
    }

    fun doLaunchWork() {
        onHandleLaunchDialogs()
    }

    /**
     * True while the stored "checklist view count" is at most 4. A missing value reads as 1, which
     * also gives true.
     */
    val moreFtueChecklistViewCountFlag: Boolean
        get() {
            val viewCount = PersistenceHelper("more checklist").readInt("checklist view count",
                1)
            return viewCount <= 4
        }

    private fun setupAdSessionTargeting() {
        // A missing or non-numeric stored value falls back to 0.
        var sessionIdValue = Preferences.getSimplePref("SESSION_ID", "0").toIntOrNull() ?: 0
        // Zero means no usable value yet, so a random start is picked: nextInt(12) yields 0..11,
        // and adding 1 gives 1..12.
        if (sessionIdValue == 0) {
            sessionIdValue = Random().nextInt(AD_SESSION_MAX_VALUES) + 1
        }
        // Advances by one and wraps back to 1: a value of 11 is stored as 12, and 12 becomes 13,
        // which is replaced by 1.
        val newSessionIdValue = sessionIdValue + 1
        val modValue = if (newSessionIdValue > AD_SESSION_MAX_VALUES) 1 else newSessionIdValue
        Preferences.setSimplePref("SESSION_ID", modValue.toString())
    }

    /**
     * Enable SOCCER_LINEUP notifications for any soccer team that already has SOCCER_GAMESTARTS enabled;
     */
    private fun upgradeTeamAddSoccerLineupNotifications() {
        // pull favorite teams
        val teams = FavoritesManager.favoriteTeams.filter { Constants.isSoccerLeague(it.leagueInt) }

        // for each soccer team
        teams.forEach {
            // if SOCCER_GAMESTARTS is set
            val gamestartTag = UaTagHelper.buildParticipantUaTag("gamestart", it.cbsId, it.leagueInt)
            if (AlertsManager.isTagSet(gamestartTag)) {
                Diagnostics.i(TAG) { "upgrade soccer team ${Constants.leagueDescFromId(it.leagueInt)}/${it.cbsId} adding lineups" }
                // enable soccer lineups
                val lineupTag = UaTagHelper.buildParticipantUaTag("lineups", it.cbsId, it.leagueInt)
                AlertsManager.addUaTags(setOf(lineupTag))
            } else {
                Diagnostics.i(TAG) { "upgrade soccer team ${Constants.leagueDescFromId(it.leagueInt)}/${it.cbsId} skipping lineups" }
            }
        }
    }

    /**
     * Enable SOCCER_LINEUP notifications for any soccer game that already has SOCCER_GAMESTARTS enabled;
     */
    private fun upgradeGameAddSoccerLineupNotifications() {
        // pull watchlist games
        val games = WatchListManager.getAllWatchListItems().filter { Constants.isSoccerLeague(it.leagueInt) }

        // for each soccer game
        games.forEach {
            // if SOCCER_GAMESTARTS is set
            val gamestartTag = UaTagHelper.buildEventUaTag("gamestart", it.eventCbsId, it.leagueInt)
            if (AlertsManager.isTagSet(gamestartTag)) {
                Diagnostics.i(TAG) { "upgrade soccer game ${Constants.leagueDescFromId(it.leagueInt)}/${it.eventCbsId} adding lineups" }
                // enable soccer lineups
                val lineupTag = UaTagHelper.buildEventUaTag("lineups", it.eventCbsId, it.leagueInt)
                AlertsManager.addUaTags(setOf(lineupTag))
            } else {
                Diagnostics.i(TAG) { "upgrade soccer game ${Constants.leagueDescFromId(it.leagueInt)}/${it.eventCbsId} skipping lineups" }
            }
        }
    }

    private fun onHandleLaunchDialogs() {
        // On the first launch of a release this only clears the flag, so the review is never
        // requested on that launch.
        if (Preferences.getFirstLaunchRelease(context)) {
            Preferences.setFirstLaunchRelease(context, false)
        } else if (Preferences.showRateIt(context)) {
            showRateIt()
        }
    }

    /**
     * Launch Google In-App Review flow
     *
     * In APP Review flow API allows users to give feedback without leaving the app.
     * Based on different factors google can show different results, so it is not
     * guaranteed to launch the in-app-review dialogue.
     */

    private fun showRateIt() {
        // Without Play services, no review request is made at all.
        if (!Configuration.isGooglePlayServiceAvailable()) return
        val manager = ReviewManagerFactory.create(SportCaster.getInstance())
        val request = manager.requestReviewFlow()
        // A failed request is ignored. Launching the flow also requires an AppCompatActivity
        // context and a non-null reviewInfo.
        request.addOnCompleteListener { reviewingInfoTask ->
            if (reviewingInfoTask.isSuccessful) {
                val reviewInfo = reviewingInfoTask.result
                if(context is AppCompatActivity) {
                    reviewInfo?.let { info ->
                        val flow = manager.launchReviewFlow(context, info)
                        
                        // The launch count is reset whenever the review flow completes, whether or
                        // not a dialog actually appeared.
                        flow.addOnCompleteListener {
                            Preferences.resetLaunchCount(SportCaster.getInstance())
                        }
                    }
                }
            } 
        }
    }
}
