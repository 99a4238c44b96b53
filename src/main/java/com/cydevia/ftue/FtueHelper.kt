/*
 * Runs the first-time user experience. It picks the navigation graph for the hosting activity and
 * ends the onboarding or team-selection flow by reconciling the chosen teams with the current
 * favorites. It also tracks checklist tasks in a persisted store and prefetches intro animations
 * into LiveData. The flow checks all come from getGraphId, and both finish paths go through
 * saveTeams. Shared state is the persistenceHelper store and three LiveData holders:
 * prefetchIntroAnimations fills them, and getIntroAnimationCompositionLiveData exposes them
 * read-only.
 */
package com.cydevia.ftue

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.cydevia.api.Api
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.ActionProvider
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.favorites.actions.providers.AddFavoritesActionProvider
import com.cydevia.favorites.actions.providers.RemoveFavoritesActionProvider
import com.cydevia.ftue.teams.ui.model.FtueTeam
import com.cydevia.kochava.KochavaManager
import com.cydevia.leaguesections.more.leaguepreferences.LeaguePreferencesActivity
import com.cydevia.login.ui.LoginActivity
import com.cydevia.mainscreen.MainActivity
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.settings.leagues.SettingsLeaguePreferencesActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cysario.sclib.R

/**
 * A Helper class to assist with Onboarding and First-Time User experience stuff.
 */
object FtueHelper {
    private const val TAG = "FtueHelper"

    /**
     * Keys for onboarding flags kept in Preferences simple prefs, while the task keys below live
     * in persistenceHelper's store.
     */
    private const val FTUE_COMPLETED = "ftue flow completed"
    private const val FTUE_FLOW_SEEN = "ftue flow seen"
    /**
     * Each task key holds the last computed result until it becomes true, after which the task
     * methods stop rewriting it.
     */
    private const val MORE_CHECKLIST_TEAMS_COMPLETED_TASK = "teams task"
    private const val MORE_CHECKLIST_TV_COMPLETED_TASK = "tv task"
    private const val MORE_CHECKLIST_ACCOUNT_COMPLETED_TASK = "save account task"

    const val MORE_CHECKLIST_VIEW_COUNT = "checklist view count"
    const val MORE_CHECKLIST_HIDDEN = "checklist hidden"
    const val MORE_CHECKLIST_IGNORE_VIEW_COUNT = "checklist ignore view count"
    const val MORE_CHECKLIST_MODEL = "more checklist"

    const val MORE_CHECKLIST_MAX_VIEWS = 4

    const val INTRO_ANIMATION_ONE_KEY = "INTRO_ANIMATION_ONE_KEY"
    const val INTRO_ANIMATION_TWO_KEY = "INTRO_ANIMATION_TWO_KEY"
    const val INTRO_ANIMATION_THREE_KEY = "INTRO_ANIMATION_THREE_KEY"


    private const val SPAN_COUNT_TABLET_PORTRAIT = 8
    private const val SPAN_COUNT_TABLET_LANDSCAPE = 10
    private const val SPAN_COUNT_PHONE_LARGE = 4
    private const val SPAN_COUNT_PHONE_SMALL = 3

    /**
     * Getters, so Api.host is read each time a URL is built, at prefetch time rather than at
     * object initialization.
     */
    private val ONBOARDING_INTRO_URL_ONE get() = "${Api.host}/resources/animations/android/ftue_welcome_bg_animation.json"
    private val ONBOARDING_INTRO_URL_TWO get() = "${Api.host}/resources/animations/android/ftue_welcome_screen_two_animation.json"
    private val ONBOARDING_INTRO_URL_THREE get() = "${Api.host}/resources/animations/android/ftue_welcome_screen_three_animation.json"

    private val persistenceHelper = PersistenceHelper(MORE_CHECKLIST_MODEL)

    private val introAnimationOneCompositionLiveData = MutableLiveData<LottieComposition>()
    private val introAnimationTwoCompositionLiveData = MutableLiveData<LottieComposition>()
    private val introAnimationThreeCompositionLiveData = MutableLiveData<LottieComposition>()

    /**
     * Lets callers look up a composition by public key while the mutable holders stay private.
     */
    private val introAnimationLiveDataHashMap = hashMapOf<String, LiveData<LottieComposition>>(
        INTRO_ANIMATION_ONE_KEY to introAnimationOneCompositionLiveData,
        INTRO_ANIMATION_TWO_KEY to introAnimationTwoCompositionLiveData,
        INTRO_ANIMATION_THREE_KEY to introAnimationThreeCompositionLiveData
    )

    /**
     * Returns null for any key other than the three INTRO_ANIMATION keys.
     */
    fun getIntroAnimationCompositionLiveData(key: String): LiveData<LottieComposition>? = introAnimationLiveDataHashMap.get(key)

    /**
     * Every branch assigns spanCount, so the initial 4 is never returned. For example, a tablet in
     * landscape gives 10, a tablet in portrait gives 8, a small phone gives 3 and any other phone
     * gives 4.
     */
    fun calculateSpanCount(): Int {
        val isTablet = Configuration.isTabletLayout()
        var spanCount = 4
        if (isTablet) {
            if (Configuration.isPortrait()) {
                spanCount = SPAN_COUNT_TABLET_PORTRAIT
            } else {
                spanCount = SPAN_COUNT_TABLET_LANDSCAPE
            }
        } else if (Configuration.isSmallScreenLayout()) {
            spanCount = SPAN_COUNT_PHONE_SMALL
        } else {
            spanCount = SPAN_COUNT_PHONE_LARGE
        }
        return spanCount
    }

    /**
     * Finish the FTUE flow and go to the normal application flow.
     */
    fun finishFtue(activity: Activity, selectedTeams: List<FtueTeam>?) {
        // The check only throws when diagnostics are enabled and is otherwise skipped. An Activity
        // that is not a FragmentActivity casts to null, which getGraphId maps to the FTUE graph,
        // so it passes.
        if (!isFtueFlow(activity as? FragmentActivity) && Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("This fun should only be used in the FTUE flow.")
        }

        // Teams are saved before the completion flags are set and before navigation starts.
        saveTeams(selectedTeams)

        Preferences.setFirstLaunchEver(false)
        // After this, userHasCompletedOnboardingFlow returns true.
        Preferences.setSimplePref(FTUE_COMPLETED, true)

        Diagnostics.d(TAG) { "[DeferredDeepLink] ftue_complete checking_handoff=true" }

        // If a deferred deep link was captured, route there instead of the home feed.
        val deferredUri = KochavaManager.peekDeferredDeepLink()
        // A captured deferred URI is handed to MainActivity in place of the plain home launch.
        if (deferredUri != null) {
            // Only the scheme, host and segment count are logged, not the full URI.
            Diagnostics.d(TAG) {
                "[DeferredDeepLink] ftue_route destination=deferred_deep_link " +
                    "scheme=${deferredUri.scheme} host=${deferredUri.host} " +
                    "pathSegmentCount=${deferredUri.pathSegments.size}"
            }
            MainActivity.launchActivity(activity, deferredUri)
        } else {
            Diagnostics.d(TAG) { "[DeferredDeepLink] ftue_route destination=home" }
            MainActivity.launchActivity(activity)
        }
        // Finishing after the launch removes the onboarding activity from the back stack.
        activity.finish()
    }

    /**
     * Finish non-FTUE Flow after saving the selected teams.
     */
    fun finishNonFtue(activity: Activity, selectedTeams: List<FtueTeam>?) {
        // Unlike finishFtue, this has no flow guard, sets no flags and starts no navigation.
        saveTeams(selectedTeams)

        activity.finish()
    }

    /**
     * Reconciles favorites with the selection. With favorites {A, B} and selection {B, C}, it
     * unfavorites A and favorites C. A null selection unfavorites every current favorite and adds
     * none.
     */
    private fun saveTeams(selectedTeams: List<FtueTeam>?) {
        // The map is null when selectedTeams is null, so the removeAll below keeps every current
        // favorite in the unfavorite list.
        val selectedTeamMap = selectedTeams?.map { it.cbsId to true }?.toMap()

        // Since the user may have done this flow before, we can not just count on unfavoritting all teams available.
        val teamsToUnfavorite = FavoritesManager.getFavoriteTeams().toMutableList()
        // Built from the favorites before any removal, so the filter below sees the original
        // favorites.
        val favoriteTeamsMap = teamsToUnfavorite.map { it.cbsId to true}.toMap()

        // Leaves only the current favorites that were not selected.
        teamsToUnfavorite.removeAll { selectedTeamMap?.get(it.cbsId) != null }

        if (!teamsToUnfavorite.isNullOrEmpty()) {
            // Teams are removed one call at a time, and the boolean is true only for the final
            // team in the list.
            teamsToUnfavorite.forEachIndexed { index, ftueTeam ->
                FavoritesManager.getInstance().removeTeamFavorite(
                    ftueTeam.cbsId,
                    RemoveFavoritesActionProvider(
                        ftueTeam.cbsId,
                        ftueTeam.fullName,
                        ftueTeam.league,
                        index == teamsToUnfavorite.size - 1
                    )
                )
            }

        }

        // Skips teams that are already favorites, so they are not added again.
        val teamsToFavorite = selectedTeams?.filter { favoriteTeamsMap[it.cbsId] == null }
        if (!teamsToFavorite.isNullOrEmpty() && teamsToFavorite.isNotEmpty()) {
            // LinkedHashMap keeps the selection order. A repeated cbsId keeps only the later
            // provider.
            val map = LinkedHashMap<String, ActionProvider>()

            teamsToFavorite.forEachIndexed { index, ftueTeam ->
                val actionProvider = AddFavoritesActionProvider(
                    ftueTeam.cbsId,
                    ftueTeam.fullName,
                    Constants.leagueDescFromId(ftueTeam.leagueInt),
                    index == teamsToFavorite.size - 1
                )
                map.put(ftueTeam.cbsId, actionProvider)
            }

            // All additions go in one batch call.
            FavoritesManager.addTeamFavorites(map)
        }
    }

    fun getGraphId(activity: FragmentActivity?): Int {
        // Matches on runtime type in this order, and null or any unlisted activity falls through
        // to the FTUE graph.
        return when (activity) {
            is FollowTeamsActivity -> R.id.follow_teams_graph_xml
            is LoginActivity -> R.id.login_graph_xml
            is SettingsLeaguePreferencesActivity -> R.id.settings_league_preferences_graph_xml
            is LeaguePreferencesActivity -> {
                R.id.league_preferences_graph_xml
            }
            else -> R.id.ftue_graph_xml
        }
    }
    /**
     * A Simple Utility function that helps determine if you are in or need to run the FTUE flow.
     */
    fun isFtueFlow(activity: FragmentActivity?): Boolean {
        // Because of the fallback in getGraphId, a null activity counts as the FTUE flow.
        return getGraphId(activity) == R.id.ftue_graph_xml
    }

    fun isFollowTeamsFlow(activity: FragmentActivity?): Boolean {
        return getGraphId(activity) == R.id.follow_teams_graph_xml
    }

    fun isLoginFlow(activity: FragmentActivity?): Boolean {
        return getGraphId(activity) == R.id.login_graph_xml
    }

    /**
     * Returns the stored value, not the freshly computed one. If teams were just chosen, the first
     * call returns false and stores true, and the next call returns true. Once true, it stays true
     * even if the teams are later removed.
     */
    fun userCompletedSelectingTeamsTask(): Boolean {
        val teamIds = FavoritesManager.getInstance().getTeamIds()
        val completed = persistenceHelper.readBoolean(MORE_CHECKLIST_TEAMS_COMPLETED_TASK, false)
        if (!completed) {
            persistenceHelper.writeBoolean(MORE_CHECKLIST_TEAMS_COMPLETED_TASK, !teamIds.isNullOrEmpty())
        }
        return completed
    }

    /**
     * Same latch pattern: signing in with either provider completes the task, one call later.
     */
    fun userCompletedTvProviderTask(): Boolean {
        val completed = persistenceHelper.readBoolean(MORE_CHECKLIST_TV_COMPLETED_TASK, false)
        if (!completed) {
            persistenceHelper.writeBoolean(MORE_CHECKLIST_TV_COMPLETED_TASK, AdobeAccessEnablerImpl.isSignedIn() || ParamountPlusManager.isSignedIn())
        }
        return completed
    }

    /**
     * Same latch pattern, using the fantasy login state.
     */
    fun userHasCompletedCbsLoginTask(): Boolean {
        val completed = persistenceHelper.readBoolean(MORE_CHECKLIST_ACCOUNT_COMPLETED_TASK, false)
        if (!completed) {
            persistenceHelper.writeBoolean(MORE_CHECKLIST_ACCOUNT_COMPLETED_TASK, FantasyHelper.isLoggedIn())
        }
        return completed
    }

    fun userHasCompletedFtueTasks(): Boolean {
        // Because && short-circuits, a false teams result skips the later checks, and their stored
        // values are not refreshed on that call.
        return if (VideoUtil.hasLiveVideoRights()) {
            userCompletedSelectingTeamsTask() && userCompletedTvProviderTask() && userHasCompletedCbsLoginTask()
        } else {
            userCompletedSelectingTeamsTask() && userHasCompletedCbsLoginTask()
        }
    }

    /**
     * In this object only finishFtue sets this flag, and it is independent of FTUE_FLOW_SEEN.
     */
    fun userHasCompletedOnboardingFlow(): Boolean {
        return Preferences.getSimplePref(FTUE_COMPLETED, false)
    }

    fun setFtueFlowSeenByUser() {
        // Records that onboarding was shown, whether or not it was completed.
        Preferences.setSimplePref(FTUE_FLOW_SEEN, true)
    }

    fun userHasEverSeenOnboardingFlow(): Boolean {
        return Preferences.getSimplePref(FTUE_FLOW_SEEN, false)
    }

    /**
     * Starts three independent asynchronous loads. A failure is ignored and leaves that LiveData
     * without a value. A success is delivered through postValue, so it can arrive from any thread
     * and still reach observers, including ones that start observing later.
     */
    fun prefetchIntroAnimations() {
        LottieCompositionFactory.fromUrl(SportCaster.getInstance(), ONBOARDING_INTRO_URL_ONE).addFailureListener {  }
            .addListener { introAnimationOneCompositionLiveData.postValue(it) }
        LottieCompositionFactory.fromUrl(SportCaster.getInstance(), ONBOARDING_INTRO_URL_TWO).addFailureListener {  }
            .addListener { introAnimationTwoCompositionLiveData.postValue(it) }
        LottieCompositionFactory.fromUrl(SportCaster.getInstance(), ONBOARDING_INTRO_URL_THREE).addFailureListener {  }
            .addListener { introAnimationThreeCompositionLiveData.postValue(it) }
    }
}
