/*
 * Holds the app's league navigation model in LiveData and answers league lookups against it. At
 * startup a background coroutine loads the cached JSON, or the request manager's default JSON, and
 * posts it to the main thread. When the request manager emits a container that includes a league
 * with id "home", that container is persisted and published, and networkPayloadSet is set so the
 * startup cache load cannot overwrite it. A container without that league triggers
 * onRefreshFailed, which republishes the cache. Per-league user choices are booleans in the same
 * store, and their setters re-derive the two list LiveData from the current payload.
 */
package com.cydevia.common.navigation

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.common.navigation.model.League
import com.cydevia.common.navigation.model.NavigationPayload
import com.cydevia.common.navigation.model.placements.BasePlacement
import com.cydevia.common.navigation.model.placements.TeamsPlacement
import com.cydevia.common.navigation.model.placements.TweetsPlacement
import com.cydevia.common.navigation.server.NavigationRequestManager
import com.cydevia.common.navigation.server.model.NavModelContainer
import com.cydevia.common.utils.ApplicationCoroutineScopeManager
import com.cydevia.data.Constants
import com.cydevia.data.persistence.common.PersistenceHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.PrimpyConst
import com.cysario.sclib.R
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.launch

internal const val tag = "NavigationManager"

object NavigationManager {
    /**
     * One store holds both the cached container JSON, under NAVIGATION_MODEL_VERSION_KEY, and the
     * per-league booleans keyed by the prefixes below plus the league id.
     */
    internal val persistenceHelper = PersistenceHelper("navigation")
    internal val requestManager = NavigationRequestManager(this)

    //Can show 10 leagues by default
    const val NUMBER_OF_LEAGUES_TO_SHOW_BY_DEFAULT = 10

    /**
     * Key is this prefix followed by League.id; any missing key reads as true in the
     * isLeagueUserShown overloads.
     */
    private const val PREF_PREFIX_USER_SHOWN = "userShown-"
    private const val PREF_PREFIX_HOME_SCORES = "homeScores-"

    /**
     * Changing this key means readString finds nothing under the new key, so the next cache load
     * falls back to getDefaultNavigationJson.
     */
    private const val NAVIGATION_MODEL_VERSION_KEY = "v1"

    private val navigationMediator: MediatorLiveData<NavigationPayload> = MediatorLiveData<NavigationPayload>()
    private val homeScoresEnabledMutable = MutableLiveData<List<League>>()
    private val orderedEnabledMutable = MutableLiveData<List<League>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Written only in the addSource callback and read only in the runnable posted to mainHandler,
     * so both accesses happen on the main thread.
     */
    private var networkPayloadSet = false

    /** Function form of [navigationLiveData] (callers use both). */
    @JvmName("getNavigationLiveDataFn")
    fun getNavigationLiveData(): LiveData<NavigationPayload> = navigationLiveData

    val navigationLiveData: LiveData<NavigationPayload>
    val homeScoresEnabledLeaguesLiveData: LiveData<List<League>>
    val orderedEnabledLeaguesLiveData: LiveData<List<League>>

    init {
        navigationLiveData = navigationMediator
        homeScoresEnabledLeaguesLiveData = homeScoresEnabledMutable
        orderedEnabledLeaguesLiveData = orderedEnabledMutable

        // The cache load posts its result later, so a network result can arrive first;
        // networkPayloadSet decides which one wins.
        buildLivePayloadFromCache(true)

        // MediatorLiveData observes this source only while navigationMediator has active
        // observers, so network results are not applied before something observes it.
        navigationMediator.addSource(requestManager.navigationMapLiveData) { navContainer: NavModelContainer? ->
            if (navContainer?.leagueData?.firstOrNull { league -> league.id == "home" } != null) {
                // The write runs in the background, and the payload below is published without
                // waiting for it to finish.
                ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
                    val str = GsonProvider.gson.toJson(navContainer)
                    persistenceHelper.writeString(NAVIGATION_MODEL_VERSION_KEY, str)
                }
                val payload = NavigationPayload(navContainer)
                networkPayloadSet = true
                // setValue is legal here because MediatorLiveData delivers source changes on the
                // main thread.
                navigationMediator.setValue(payload)
                homeScoresEnabledMutable.value = payload.getUserEnabledLeaguesForHomeScores()
                orderedEnabledMutable.value = payload.getAllUserOrderedEnabledLeagues()
            } else {
                onRefreshFailed("home arena missing")
            }
        }
    }

    fun onRefreshFailed(errorMessage: String?) {
        Diagnostics.w(tag, "NavigationManager update error $errorMessage, attempting to fallback to " +
                "previous saved response")
        // Passing false means this cache payload is applied even if a network payload was already
        // published.
        buildLivePayloadFromCache(false)
    }

    fun refreshNavigation() {
        requestManager.requestNavigation()
    }

    fun getLeaguesWithTeams(): List<League> {
        // Leagues whose placements list is null count as having no TeamsPlacement.
        return navigationMediator.value?.arenas?.filter { league ->
            league.placements?.any { it is TeamsPlacement } ?: false
        } ?: emptyList()
    }

    fun getLeagueSupportingVideoLeagueId(videoLeagueId: String): League? {
        return navigationMediator.value?.arenas?.firstOrNull {it.supportsVideoLeagueId(videoLeagueId) }
    }

    fun getLeagueById(arenaId: String): League? {
        // Matching ignores case here, unlike getLeagueDisplayName and the NCAA lookups, which
        // compare ids exactly.
        return navigationMediator.value?.arenas?.firstOrNull { it.id.equals(arenaId, ignoreCase = true)}
    }

    fun getLeagueByCbsLeagueId(cbsLeagueId: Int): League? {
        return navigationMediator.value?.arenas?.firstOrNull {
            it.cbsLeagueId == cbsLeagueId
        }
    }

    fun getLeagueBySportCode(leagueId: Int): League? {
        // Returns early so that SPORT_UNKNOWN never matches a league whose sportCode carries that
        // value.
        if (leagueId == Constants.SPORT_UNKNOWN) {
            return null
        }
        return navigationMediator.value?.arenas?.firstOrNull { league ->
            league.sportCode == leagueId
        }
    }

    /** Same as getLeagueLogoBySportCode (callers use both names). */
    fun getLeagueLogoUrlBySportCode(leagueId: Int, onDark: Boolean): String? =
        getLeagueLogoBySportCode(leagueId, onDark)

    fun getLeagueLogoBySportCode(leagueId: Int, onDark: Boolean): String? {
        val league = getLeagueBySportCode(leagueId)

        return league?.run {
            if (onDark) logoOnDark else logoOnLight
        }
    }

    fun getLeagueAssociatedWithTopic(topic: String?): League? {
        if (topic == null) {
            return null
        }
        return getLeagues()?.firstOrNull { league ->
            league.isAssociatedWithHeadlineTopic(topic)
        }
    }

    fun getTwitterEventIdBySportCode(leagueInt: Int): String? {
        // Returns the list of the league's first TweetsPlacement, or null if the league is missing
        // or has none.
        return if (leagueInt == Constants.SPORT_UNKNOWN) null else (getLeagueBySportCode(leagueInt)?.placements?.firstOrNull{
            it is TweetsPlacement
        } as? TweetsPlacement)?.list
    }

    fun getLeagues(): List<League>? {
        return navigationMediator.value?.arenas
    }

    /**
     * Precedence: a userShown key wins, and the result is then nativeScores AND isLeagueUserShown;
     * otherwise a stored homeScores value; otherwise nativeScores. Example: with nativeScores
     * true, userShown stored false and homeScores stored true, the result is false.
     */
    fun isLeagueHomeScoresUserEnabled(league: League): Boolean {
        if (persistenceHelper.contains("$PREF_PREFIX_USER_SHOWN${league.id}")) {
            return if (league.nativeScores) {
                isLeagueUserShown(league)
            } else {
                false
            }
        }

        if (persistenceHelper.contains("$PREF_PREFIX_HOME_SCORES${league.id}")) {
            return persistenceHelper.readBoolean("$PREF_PREFIX_HOME_SCORES${league.id}", league.nativeScores)
        }
        return league.nativeScores
    }

    /**
     * Stores whether the league's scores show on the home scores screen, then refreshes the
     * home-scores list.
     */
    fun setLeagueHomeScoresUserEnabled(league: League, enabled: Boolean) {
        // The preference is written even when no payload exists, but the home-scores list is
        // re-derived only when one does.
        persistenceHelper.writeBoolean("$PREF_PREFIX_HOME_SCORES${league.id}", enabled)
        navigationMediator.value?.let {
            homeScoresEnabledMutable.value = it.getUserEnabledLeaguesForHomeScores()
        }
    }

    fun setLeagueUserShown(leagues: Map<String, Boolean>) {
        // Writes every entry first, then refreshes the ordered list once rather than after each
        // write.
        leagues.forEach {
            setLeagueUserShown(it.key, it.value)
        }
        notifyEnabledLeaguesUpdated()
    }

    private fun setLeagueUserShown(leagueId: String, shown: Boolean) {
        persistenceHelper.writeBoolean("$PREF_PREFIX_USER_SHOWN$leagueId", shown)
    }

    private fun notifyEnabledLeaguesUpdated() {
        navigationMediator.value?.let {
            orderedEnabledMutable.value = it.getAllUserOrderedEnabledLeagues()
        }
    }

    fun isLeagueUserShown(league: League): Boolean {
        return isLeagueUserShown(league.id)
    }

    fun isLeagueUserShown(leagueId: String): Boolean {
        return persistenceHelper.readBoolean("$PREF_PREFIX_USER_SHOWN$leagueId", true)
    }

    /**
     * If the current payload has no league with this cbsLeagueId, the id is derived through
     * Constants and PrimpyConst instead, so a stored choice can still be found before any payload
     * loads.
     */
    fun isLeagueUserShown(cbsLeagueId: Int): Boolean {
        var leagueId = getLeagues()?.firstOrNull { league ->
            league.cbsLeagueId == cbsLeagueId
        }?.id

        if (leagueId == null) {
            leagueId = PrimpyConst.getPrimpyLeagueFromInternalLeague(Constants.leagueFromCbsId(cbsLeagueId))
        }
        return persistenceHelper.readBoolean("$PREF_PREFIX_USER_SHOWN$leagueId", true)
    }

    /**
     * Does the file read, the JSON parse and the derivation of both lists inside the coroutine,
     * and moves only the LiveData assignments to the main looper. A JsonSyntaxException is logged
     * and leaves all values unchanged, and a null container posts nothing.
     */
    private fun buildLivePayloadFromCache(inInit: Boolean) {
        ApplicationCoroutineScopeManager.applicationCoroutineScope.launch {
            var json: String = persistenceHelper.readString(NAVIGATION_MODEL_VERSION_KEY, "").orEmpty()
            if (json.isEmpty()) {
                json = requestManager.getDefaultNavigationJson()
            }
            if (Diagnostics.getInstance().isEnabled) {
                Diagnostics.i(tag, json)
            }
            try {
                // A new Gson instance is used here, while the network path serializes with
                // GsonProvider.gson.
                val navContainer: NavModelContainer? = Gson().fromJson(json, NavModelContainer::class.java)
                if (navContainer != null) {
                    val payload = NavigationPayload(navContainer, inInit)
                    // The values are set on the main thread because this coroutine is not
                    // guaranteed to run there. The startup load yields to a network payload.
                    val homeScores = payload.getUserEnabledLeaguesForHomeScores()
                    val ordered = payload.getAllUserOrderedEnabledLeagues()
                    mainHandler.post {
                        // Skipped only for the startup load once a network payload is already set;
                        // loads started by onRefreshFailed always apply.
                        if (!(inInit && networkPayloadSet)) {
                            navigationMediator.value = payload
                            homeScoresEnabledMutable.value = homeScores
                            orderedEnabledMutable.value = ordered
                        }
                    }
                }
            } catch (e: JsonSyntaxException) {
                Diagnostics.w(tag, e)
            }
        }
    }

    fun getLeagueLogoByLeagueId(primpyLeagueId: String?, forceDark: Boolean = false): String? {
        // Returns null for a null or blank id before looking anything up; the id match ignores
        // case.
        if (primpyLeagueId.isNullOrBlank()) {
            return null
        }
        return navigationMediator.value?.arenas?.firstOrNull { league ->
            league.id.equals(primpyLeagueId, ignoreCase = true)
        }?.getLeagueLogo(forceDark)
    }

    /**
     * Matches on sportCode without the SPORT_UNKNOWN guard that getLeagueBySportCode applies.
     */
    fun getLeagueLogoByLeagueInt(leagueInt: Int, forceDark: Boolean = false): String? {
        return navigationMediator.value?.arenas?.firstOrNull { league->
            league.sportCode == leagueInt
        }?.getLeagueLogo(forceDark)
    }

    /**
     * The string resource is used both before any payload exists and when no league has the exact
     * id "ncaab".
     */
    fun getNcaaMensBasketballDisplayName(): String {
        return navigationMediator.value?.arenas?.firstOrNull {
            league -> league.id == "ncaab"
        }?.displayName ?: SportCaster.instance.getString(R.string.ncaa_mens_basketball_fallback)
    }

    fun getNcaaWomensBasketballDisplayName(): String {
        return navigationMediator.value?.arenas?.firstOrNull {
                league -> league.id == "ncaaw"
        }?.displayName ?: SportCaster.instance.getString(R.string.ncaa_womens_basketball_fallback)
    }

    fun getLeagueDisplayName(leagueId: String): String? {
        return navigationMediator.value?.arenas?.firstOrNull {
            league -> league.id == leagueId
        }?.displayName
    }

    fun isEmpty(): Boolean {
        // Returns false when no payload exists yet, so true means a payload was loaded with no
        // arenas.
        return navigationMediator.value?.arenas?.isEmpty() == true
    }

    /**
     * Returns null until a payload containing the "home" league is set, or when that league has no
     * placements.
     */
    val mainPlacements: List<BasePlacement>?
        get() = navigationMediator.value?.arenas?.firstOrNull {
            league -> league.id == "home"
        }?.placements
}

