/*
 * Holds the server-supplied app configuration in one process-wide object and answers every
 * feature's configuration query by forwarding it to a per-area delegate built from that
 * configuration. On first access the object restores the last stored JSON from preferences on a
 * background coroutine. fetchAppConfig then asks the server, and a successful response replaces
 * appConfig, rebuilds every delegate, is written back to preferences and completes configReady.
 * The two writers of appConfig take the same lock, so a restore that finishes late cannot
 * overwrite a config the server has already delivered. Each rebuild posts a timestamp to
 * configUpdatedLiveData so observers know to re-read values, and until the first restore or
 * response lands, queries are answered by delegates built without a config.
 */
package com.cydevia.common.appconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.common.appconfig.builders.abTests.AbTestDelegate
import com.cydevia.common.appconfig.builders.abTests.IAbTestDelegate
import com.cydevia.common.appconfig.builders.ads.AdsConfigDelegate
import com.cydevia.common.appconfig.builders.ads.IAdConfigDelegate
import com.cydevia.common.appconfig.builders.brackets.BracketsConfigDelegate
import com.cydevia.common.appconfig.builders.brackets.IBracketsDelegate
import com.cydevia.common.appconfig.builders.draft.DraftConfigDelegate
import com.cydevia.common.appconfig.builders.draft.IDraftConfigDelegate
import com.cydevia.common.appconfig.builders.ecs.EcsConfigDelegate
import com.cydevia.common.appconfig.builders.ecs.IEcsConfigDelegate
import com.cydevia.common.appconfig.builders.games.GamesConfigDelegate
import com.cydevia.common.appconfig.builders.games.IGamesConfigDelegate
import com.cydevia.common.appconfig.builders.gametracker.GameTrackerConfigDelegate
import com.cydevia.common.appconfig.builders.gametracker.IGameTrackerDelegate
import com.cydevia.common.appconfig.builders.golf.GolfConfigDelegate
import com.cydevia.common.appconfig.builders.golf.IGolfConfigDelegate
import com.cydevia.common.appconfig.builders.home.HomeConfigDelegate
import com.cydevia.common.appconfig.builders.home.IHomeConfigDelegate
import com.cydevia.common.appconfig.builders.leagues.ILeaguesDelegate
import com.cydevia.common.appconfig.builders.leagues.LeaguesConfigDelegate
import com.cydevia.common.appconfig.builders.misc.IMiscConfigDelegate
import com.cydevia.common.appconfig.builders.misc.MiscConfigDelegate
import com.cydevia.common.appconfig.builders.news.INewsConfigDelegate
import com.cydevia.common.appconfig.builders.news.NewsConfigDelegate
import com.cydevia.common.appconfig.builders.opm.IOpmDelegate
import com.cydevia.common.appconfig.builders.opm.OpmConfigDelegate
import com.cydevia.common.appconfig.builders.opm.OpmGlobalMessage
import com.cydevia.common.appconfig.builders.picks.IPicksConfigDelegate
import com.cydevia.common.appconfig.builders.picks.PicksConfigDelegate
import com.cydevia.common.appconfig.builders.picksgames.IPicksGamesConfigDelegate
import com.cydevia.common.appconfig.builders.picksgames.PicksGamesConfigDelegate
import com.cydevia.common.appconfig.builders.podcast.IPodcastDelegate
import com.cydevia.common.appconfig.builders.podcast.PodcastConfigDelegate
import com.cydevia.common.appconfig.builders.promo.IPromoDelegate
import com.cydevia.common.appconfig.builders.promo.PromoConfigDelegate
import com.cydevia.common.appconfig.builders.react.IReactConfigDelegate
import com.cydevia.common.appconfig.builders.react.ReactConfigDelegate
import com.cydevia.common.appconfig.builders.scoreboard.FeaturedGamesModel
import com.cydevia.common.appconfig.builders.scoreboard.IScoreboardDelegate
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardConfigDelegate
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardDailyOverride
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardRollover
import com.cydevia.common.appconfig.builders.scoreboard.ScoreboardWeeklyOverride
import com.cydevia.common.appconfig.builders.soccer.ISoccerConfigDelegate
import com.cydevia.common.appconfig.builders.soccer.SoccerConfigDelegate
import com.cydevia.common.appconfig.builders.standings.IStandingsConfigDelegate
import com.cydevia.common.appconfig.builders.standings.StandingsConfigDelegate
import com.cydevia.common.appconfig.builders.teams.ITeamsDelegate
import com.cydevia.common.appconfig.builders.teams.TeamsConfigDelegate
import com.cydevia.common.appconfig.builders.upgrades.IUpgradeDelegate
import com.cydevia.common.appconfig.builders.upgrades.UpgradeConfigDelegate
import com.cydevia.common.appconfig.builders.video.ID3Events
import com.cydevia.common.appconfig.builders.video.IVideoConfigDelegate
import com.cydevia.common.appconfig.builders.video.RundownNotificationConfig
import com.cydevia.common.appconfig.builders.video.ScoreBoardPromoRow
import com.cydevia.common.appconfig.builders.video.VideoConfigDelegate
import com.cydevia.common.appconfig.server.model.AppConfig
import com.cydevia.common.appconfig.server.model.configurations.Game
import com.cydevia.common.appconfig.server.model.configurations.abtests.AbTest
import com.cydevia.common.appconfig.server.model.configurations.abtests.Variant
import com.cydevia.common.appconfig.server.model.configurations.draft.DraftPromo
import com.cydevia.common.appconfig.server.model.configurations.draft.EntryComponent
import com.cydevia.common.appconfig.server.model.configurations.gametracker.SportsLineSubscription
import com.cydevia.common.appconfig.server.model.configurations.news.NewsDynamicTopic
import com.cydevia.common.appconfig.server.model.configurations.opm.PicksPlayForPrizesPromo
import com.cydevia.common.appconfig.server.model.configurations.picksgames.PicksGamesPromo
import com.cydevia.common.appconfig.server.model.configurations.promos.Northstar
import com.cydevia.common.appconfig.server.model.configurations.promos.WatchPromo
import com.cydevia.common.appconfig.server.model.configurations.react.ReactConfig
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.OddsPromotedBook
import com.cydevia.common.appconfig.server.model.configurations.scoreboard.PromoUnit
import com.cydevia.common.appconfig.server.model.configurations.standings.StandingsLeagueColorLegend
import com.cydevia.common.appconfig.server.model.configurations.tentpole.TentPole
import com.cydevia.common.video.VideoUtil
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.gson.GsonProvider
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.pickem.makepicks.ui.model.PicksGlobalMessageType
import com.cydevia.picks.type.GamePoolTypeEnumType
import com.cydevia.retrofit.poseidon.PoseidonServiceProvider
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.Preferences
import com.cydevia.utils.PrimpyConst
import com.google.gson.reflect.TypeToken
import com.cysario.sclib.R

import kotlin.Pair

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Each interface below is implemented by forwarding to the delegate field for the same area. The
 * field is read at call time, so any query made after initDelegates sees the new config without
 * callers holding a delegate reference. A few getters do extra work before or after forwarding:
 * some map league codes to primpy leagues, some let debug settings override or block a value, and
 * some strip null entries from nullable lists.
 */
object AppConfigManager :
    IScoreboardDelegate,
    IGameTrackerDelegate,
    IPromoDelegate,
    IGolfConfigDelegate,
    IVideoConfigDelegate,
    IAdConfigDelegate,
    IDraftConfigDelegate,
    IBracketsDelegate,
    IHomeConfigDelegate,
    INewsConfigDelegate,
    ITeamsDelegate,
    IMiscConfigDelegate,
    IPodcastDelegate,
    IGamesConfigDelegate,
    IStandingsConfigDelegate,
    IOpmDelegate,
    ISoccerConfigDelegate,
    ILeaguesDelegate,
    IPicksConfigDelegate,
    IPicksGamesConfigDelegate,
    IUpgradeDelegate,
    IEcsConfigDelegate,
    IAbTestDelegate,
    IReactConfigDelegate {
    /**
     * Key under which the last successful server response is stored as Gson JSON.
     * loadConfigFromMemory reads it at startup and the response listener writes it, so changing
     * the key means a previously stored config is no longer found.
     */
    private const val APP_CONFIG_PREF_KEY = "APP_CONFIG_PREF_KEY"
    /**
     * The config the delegates were last built from, or null before any restore or response. In
     * this object it is written only inside synchronized(AppConfigManager) blocks. The restore
     * step compares its identity to tell whether a server response arrived while the stored JSON
     * was being parsed.
     */
    internal var appConfig: AppConfig? = null

    /**
     * True from the moment fetchConfigFromServer starts a request until onResponse or onFailure
     * clears it. It does not track the background restore from preferences.
     */
    internal var isFetching = false
    /**
     * Reports only the server request flag; a restore in progress is not reflected here.
     */
    fun isRequestingConfig() = isFetching
    /**
     * Holds the outcome of the latest server fetch. It is null while none has finished,
     * Result.success after a response with a body, and Result.failure after an HTTP error, an
     * empty body or a transport failure. Restoring the stored config never sets it, so it reflects
     * server results only.
     */
    internal val configReady = MutableStateFlow<Result<Unit>?>(null)
    /**
     * Suspends until configReady holds a non-null Result and returns that Result; a failure is
     * returned as a value, not thrown. fetchConfigFromServer resets a failure to null, so a caller
     * that starts waiting after a retry has begun waits for that retry. A success stays set, so
     * later waits return at once.
     */
    suspend fun waitForConfig() = configReady.filterNotNull().first()

    internal val TAG = "AppConfigManager"

    /**
     * Restores the stored config so values are available before the server answers. A missing or
     * empty stored string returns at once and leaves the current delegates in place. The
     * preference is read on the calling thread; only the JSON decode and the delegate rebuild move
     * to the IO dispatcher.
     */
    private fun loadConfigFromMemory() {
        Preferences.getSimplePref(APP_CONFIG_PREF_KEY, "").let {
            if (it.isNullOrEmpty()) return
            // Parsing runs on the IO dispatcher to keep the JSON decode off the calling thread.
            // initDelegates uses postValue, which may be called from a background thread.
            // A config that arrives from the server while parsing runs is kept over the stored one.
            val configBeforeRestore = appConfig
            // A new CoroutineScope is created on every call and is not cancelled anywhere here, so
            // the restore runs to completion even if the caller goes away. A second call, as from
            // resetAllData, starts a second, independent restore.
            CoroutineScope(Dispatchers.IO).launch {
                // Restore the last stored config so values are available before the server responds
                val savedConfig = runCatching {
                    GsonProvider.gson.fromJson(it, AppConfig::class.java)
                }.getOrNull()
                if (savedConfig != null) {
                    // Uses the same lock as the server response path, so the identity check and
                    // the swap happen as one step relative to a response being applied.
                    synchronized(AppConfigManager) {
                        // Reference comparison against the snapshot taken before the coroutine
                        // launched. For example, the snapshot is null, and while Gson is still
                        // parsing, the server response sets appConfig to its body. This check then
                        // sees body !== null and drops the stored copy, which keeps the newer
                        // server config.
                        if (appConfig === configBeforeRestore) {
                            appConfig = savedConfig
                            initDelegates(savedConfig)
                        }
                    }
                }
            }
        }
    }

    /**
     * Carries the System.currentTimeMillis of the last delegate rebuild or reset and serves only
     * as a change signal. It is posted with postValue, so it can be sent from the IO restore or
     * from any other thread. Several posts made before the main thread runs reach observers as one
     * update carrying the latest value.
     */
    private val configUpdatedLiveData = MutableLiveData<Long>()

    /**
     * Each delegate starts as an instance built without a config and is only ever replaced whole,
     * by initDelegates or resetAllData; it is never mutated here. That is why these fields are
     * vars, and why every getter reads the field again instead of caching a delegate.
     */
    private var gameTrackerDelegate = GameTrackerConfigDelegate()
    private var scoreboardDelegate = ScoreboardConfigDelegate()
    private var golfConfigDelegate = GolfConfigDelegate()
    private var videoConfigDelegate = VideoConfigDelegate()
    private var promoConfigDelegate = PromoConfigDelegate()
    private var adsConfigDelegate = AdsConfigDelegate()
    private var draftConfigDelegate = DraftConfigDelegate()
    private var bracketsConfigDelegate = BracketsConfigDelegate()
    private var homeConfigDelegate = HomeConfigDelegate()
    private var newsConfigDelegate = NewsConfigDelegate()
    private var teamsDelegate = TeamsConfigDelegate()
    private var miscConfigDelegate = MiscConfigDelegate()
    private var podcastConfigDelegate = PodcastConfigDelegate()
    private var gamesConfigDelegate = GamesConfigDelegate()
    private var standingsConfigDelegate = StandingsConfigDelegate()
    private var opmConfigDelegate = OpmConfigDelegate()
    private var soccerConfigDelegate = SoccerConfigDelegate()
    private var leaguesConfigDelegate = LeaguesConfigDelegate()
    private var picksConfigDelegate = PicksConfigDelegate()
    private var picksGamesConfigDelegate = PicksGamesConfigDelegate()
    private var upgradeConfigDelegate = UpgradeConfigDelegate()
    private var ecsConfigDelegate = EcsConfigDelegate()
    private var abTestsDelegate = AbTestDelegate()
    private var reactConfigDelegate = ReactConfigDelegate()

    /**
     * Runs on the object's first access, so touching any getter starts the restore. The restore is
     * asynchronous, so values read in that same call still come from the no-config delegates.
     */
    init {
        loadConfigFromMemory()
    }

    /**
     * Does nothing unless Diagnostics reports that it is enabled. With reset true, every delegate
     * is rebuilt without a config and observers are notified, but appConfig keeps its old value.
     * With reset false, the stored config is restored again and a new server fetch starts, and the
     * two race under the same guard as at startup.
     */
    fun resetAllData(reset: Boolean) {
        if (!Diagnostics.getInstance().isEnabled) return

        if (reset) {
            gameTrackerDelegate = GameTrackerConfigDelegate()
            scoreboardDelegate = ScoreboardConfigDelegate()
            golfConfigDelegate = GolfConfigDelegate()
            videoConfigDelegate = VideoConfigDelegate()
            promoConfigDelegate = PromoConfigDelegate()
            adsConfigDelegate = AdsConfigDelegate()
            draftConfigDelegate = DraftConfigDelegate()
            bracketsConfigDelegate = BracketsConfigDelegate()
            homeConfigDelegate = HomeConfigDelegate()
            newsConfigDelegate = NewsConfigDelegate()
            teamsDelegate = TeamsConfigDelegate()
            miscConfigDelegate = MiscConfigDelegate()
            podcastConfigDelegate = PodcastConfigDelegate()
            gamesConfigDelegate = GamesConfigDelegate()
            standingsConfigDelegate = StandingsConfigDelegate()
            opmConfigDelegate = OpmConfigDelegate()
            soccerConfigDelegate = SoccerConfigDelegate()
            leaguesConfigDelegate = LeaguesConfigDelegate()
            picksConfigDelegate = PicksConfigDelegate()
            picksGamesConfigDelegate = PicksGamesConfigDelegate()
            upgradeConfigDelegate = UpgradeConfigDelegate()
            ecsConfigDelegate = EcsConfigDelegate()
            abTestsDelegate = AbTestDelegate()
            reactConfigDelegate = ReactConfigDelegate()
            // Observers are told to re-read, and they now get the values of the config-less
            // delegates.
            configUpdatedLiveData.postValue(System.currentTimeMillis())
        } else {
            // The restore runs asynchronously and takes its snapshot before parsing, so a server
            // response that lands first is kept over the stored copy.
            loadConfigFromMemory()
            fetchConfigFromServer()
        }
    }

    /**
     * Exposes the mutable timestamp source as read-only LiveData, so only this object can post
     * updates.
     */
    fun getUpdatedLiveData(): LiveData<Long> {
        return configUpdatedLiveData
    }

    /**
     * Public entry point for fetching. When debug settings force default values, no request is
     * made and neither isFetching nor configReady is touched. Values then come only from the
     * restored stored config or the no-config delegates.
     */
    fun fetchAppConfig() {
        if (!DebugSettingsRepository.isForcedDefaultAppConfigValues) {
            fetchConfigFromServer()
        }
    }

    private fun fetchConfigFromServer() {
        // Clears an earlier failure so waitForConfig waits for this attempt instead of returning
        // the stale failure at once. An earlier success is left in place, so waiters keep getting
        // success while this fetch runs.
        if (configReady.value?.isFailure == true) {
            configReady.value = null
        }
        // Set before the request is enqueued; only the listener below clears it.
        isFetching = true
        PoseidonServiceProvider.getPoseidonService().run {
            // The request reports tablet for tablet devices and phone for every other device.
            val deviceType =
                if (Configuration.isTabletDevice()) "tablet"
                else "phone"
            // getAppConfig may return null, in which case the safe call skips enqueue and no
            // listener is attached. The request carries the device type and the current
            // environment version from debug settings, after the fixed first argument.
            getAppConfig(
                -3,
                deviceType,
                DebugSettingsRepository.getCurrentEnvVersion()
            )?.enqueue(getConfigListener())
        }
    }

    /**
     * Rebuilds every delegate from the same config and then posts a single update, so an observer
     * woken by that post reads no mix of old and new delegates. Both callers here run it inside
     * synchronized(AppConfigManager) after setting appConfig; the body itself takes no lock.
     * Adding an area takes a field, a line here and a line in resetAllData.
     */
    internal fun initDelegates(appConfig: AppConfig) {
        scoreboardDelegate = ScoreboardConfigDelegate(appConfig)
        gameTrackerDelegate = GameTrackerConfigDelegate(appConfig)
        golfConfigDelegate = GolfConfigDelegate(appConfig)
        videoConfigDelegate = VideoConfigDelegate(appConfig)
        promoConfigDelegate = PromoConfigDelegate(appConfig)
        adsConfigDelegate = AdsConfigDelegate(appConfig)
        draftConfigDelegate = DraftConfigDelegate(appConfig)
        bracketsConfigDelegate = BracketsConfigDelegate(appConfig)
        homeConfigDelegate = HomeConfigDelegate(appConfig)
        newsConfigDelegate = NewsConfigDelegate(appConfig)
        teamsDelegate = TeamsConfigDelegate(appConfig)
        miscConfigDelegate = MiscConfigDelegate(appConfig)
        podcastConfigDelegate = PodcastConfigDelegate(appConfig)
        gamesConfigDelegate = GamesConfigDelegate(appConfig)
        standingsConfigDelegate = StandingsConfigDelegate(appConfig)
        opmConfigDelegate = OpmConfigDelegate(appConfig)
        soccerConfigDelegate = SoccerConfigDelegate(appConfig)
        leaguesConfigDelegate = LeaguesConfigDelegate(appConfig)
        picksConfigDelegate = PicksConfigDelegate(appConfig)
        picksGamesConfigDelegate = PicksGamesConfigDelegate(appConfig)
        upgradeConfigDelegate = UpgradeConfigDelegate(appConfig)
        ecsConfigDelegate = EcsConfigDelegate(appConfig)
        abTestsDelegate = AbTestDelegate(appConfig)
        reactConfigDelegate = ReactConfigDelegate(appConfig)

        // Posted after all the assignments, so an observer woken by it reads only delegates built
        // from this config.
        configUpdatedLiveData.postValue(System.currentTimeMillis())
    }

    /**
     * The caller's internal league code is mapped with PrimpyConst before lookup, so the
     * scoreboard delegate receives the primpy league rather than the caller's code. The daily and
     * weekly override lookups below, and the game tracker query-parameter lookups, do the same
     * mapping.
     */
    override fun getRollOverForLeague(league: String): ScoreboardRollover? {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        return scoreboardDelegate.getRollOverForLeague(primpyLeague)
    }

    /**
     * Plain pass-through; the value comes from whichever scoreboard delegate is current at call
     * time.
     */
    override val isTorqEnabled get() = scoreboardDelegate.isTorqEnabled

    override fun getDailyOverrideForLeague(league: String): ScoreboardDailyOverride? {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        return scoreboardDelegate.getDailyOverrideForLeague(primpyLeague)
    }

    override fun getWeeklyOverrideForLeague(league: String): ScoreboardWeeklyOverride? {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        return scoreboardDelegate.getWeeklyOverrideForLeague(primpyLeague)
    }

    /**
     * The polling intervals and the reinitialize time come straight from the scoreboard delegate
     * with no unit conversion here. The helios interval may be null, while the other two are
     * always non-null Ints.
     */
    override val scoresPollingTimer: Int
        get() = scoreboardDelegate.scoresPollingTimer

    override val heliosPollingTimer: Int?
        get() = scoreboardDelegate.heliosPollingTimer

    override val scoreboardReinitializeTime: Int
        get() = scoreboardDelegate.scoreboardReinitializeTime

    override fun getTournamentPeriod(tournamentId: Int): Int? =
        scoreboardDelegate.getTournamentPeriod(tournamentId)

    /**
     * The featured-game and promo-unit lookups pass the caller's score date Long through
     * unchanged; any time filtering happens in the scoreboard delegate.
     */
    override fun getActiveFeaturedGames(scoreDateTimeMilli: Long): List<FeaturedGamesModel> =
        scoreboardDelegate.getActiveFeaturedGames(scoreDateTimeMilli)

    override fun getFeaturedGameGivenEvent(
        event: BaseScoreboardEvent,
        scoreDateTimeMilli: Long
    ): FeaturedGamesModel? {
        return scoreboardDelegate.getFeaturedGameGivenEvent(event, scoreDateTimeMilli)
    }

    override val oddsPromotedBook: OddsPromotedBook?
        get() = scoreboardDelegate.oddsPromotedBook

    override val allFeaturedGames: List<FeaturedGamesModel>
        get() = scoreboardDelegate.allFeaturedGames

    override fun getActivePromoUnits(scoreDateTimeMilli: Long): List<PromoUnit>? =
        scoreboardDelegate.getActivePromoUnits(scoreDateTimeMilli)

    /**
     * Preview and recap VOD tags come from the game tracker delegate unchanged.
     */
    override fun getPreviewVodTags(): List<String> = gameTrackerDelegate.getPreviewVodTags()

    override fun getRecapVodTags(): List<String> = gameTrackerDelegate.getRecapVodTags()

    /**
     * These first map the internal league to a primpy league, like the scoreboard lookups. The
     * teams lookups further down pass the league string unchanged.
     */
    override fun getQueryParamsForInjuryRequests(league: String): String? {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        return gameTrackerDelegate.getQueryParamsForInjuryRequests(primpyLeague)
    }

    override fun getQueryParamsForStatsRequests(league: String): String? {
        val primpyLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(league)
        return gameTrackerDelegate.getQueryParamsForStatsRequests(primpyLeague)
    }

    override val vodUrl: String? get() = gameTrackerDelegate.vodUrl

    override fun isRedZoneEnabled(): Boolean? = gameTrackerDelegate.isRedZoneEnabled()

    override val gameTrackerTtlSeconds: Int get() = gameTrackerDelegate.gameTrackerTtlSeconds

    /**
     * Fubo promo values are keyed by the integer league code, which is passed to the promo
     * delegate without mapping. The plays-tab frequency is non-null, while the preview-tab
     * frequency and the display-before-start value may be null.
     */
    override fun getFuboPromoFrequencyPlaysTab(leagueInt: Int): Int {
        return promoConfigDelegate.getFuboPromoFrequencyPlaysTab(leagueInt)
    }

    override fun getFuboPromoFrequencyPreviewTab(leagueInt: Int): Int? {
        return promoConfigDelegate.getFuboPromoFrequencyPreviewTab(leagueInt)
    }

    override fun getFuboClickUrlParams(): String = promoConfigDelegate.getFuboClickUrlParams()

    override fun getFuboDisplayBeforeStart(leagueInt: Int): Int? {
        return promoConfigDelegate.getFuboDisplayBeforeStart(leagueInt)
    }

    /**
     * Three northstar lookups by arena id, one for each placement: scores, home feed and news.
     */
    override fun getNorthStarsInScores(arenaId: String): List<Northstar> {
        return promoConfigDelegate.getNorthStarsInScores(arenaId)
    }

    override fun getNorthStarsInHomeFeed(arenaId: String): List<Northstar> {
        return promoConfigDelegate.getNorthStarsInHomeFeed(arenaId)
    }

    override fun getNorthStarsInNews(arenaId: String): List<Northstar> {
        return promoConfigDelegate.getNorthStarsInNews(arenaId)
    }

    /**
     * Without live video rights the result is a new empty list and the promo delegate is not
     * consulted, so configured watch promos are not returned.
     */
    override fun getWatchPromos(): List<WatchPromo> {
        return if (VideoUtil.hasLiveVideoRights()) {
            promoConfigDelegate.getWatchPromos()
        } else {
            mutableListOf()
        }
    }

    override val queryParamsForLiveBlog: String? get() = gameTrackerDelegate.queryParamsForLiveBlog

    /**
     * Takes an id that the caller has already converted to a primpy league; unlike the lookups
     * above, no mapping is done here.
     */
    override fun isExpertPicksLeague(primpyLeagueId: String): Boolean =
        gameTrackerDelegate.isExpertPicksLeague(primpyLeagueId)

    /**
     * The list and its entries may both be null, and neither is filtered here.
     */
    override val expertHeadshotUrls: List<String?>? get() = gameTrackerDelegate.expertHeadshotUrls

    override fun isMelmeTixCommentsEnabled(): Boolean? =
        gameTrackerDelegate.isMelmeTixCommentsEnabled()

    override val melmeTixCommentPollingIntervalSeconds: Int? get() =
        gameTrackerDelegate.melmeTixCommentPollingIntervalSeconds

    override val melmeTixReportedCountLimit: Int get() =
        gameTrackerDelegate.melmeTixReportedCountLimit

    /**
     * A debug override, when set, replaces the configured value outright. For example, an override
     * of 30 returns 30 whatever the config says. When the override is null, the game tracker
     * delegate's value is used.
     */
    override val melmetixReportedTimeout: Int get() {
        val reportingWindowOverride = DebugSettingsRepository.getMelmeTixReportWindowOverride()
        return when {
            reportingWindowOverride != null -> reportingWindowOverride
            else -> gameTrackerDelegate.melmetixReportedTimeout
        }
    }

    /**
     * Same precedence as melmetixReportedTimeout, using the report cap override from debug
     * settings instead.
     */
    override val melmetixReportTimeoutLimit: Int get() {
        val reportingLimitOverride = DebugSettingsRepository.getMelmeTixReportCapOverride()
        return when {
            reportingLimitOverride != null -> reportingLimitOverride
            else -> gameTrackerDelegate.melmetixReportTimeoutLimit
        }
    }

    /**
     * Golf links are forwarded from the golf delegate unchanged.
     */
    override fun getGolfFeaturedLink(): String = golfConfigDelegate.getGolfFeaturedLink()

    override fun getGolfTweetsFanium(): String = golfConfigDelegate.getGolfTweetsFanium()

    /**
     * A fresh listener is made for each request. Both callbacks clear isFetching first, so the
     * flag is true only while a request is outstanding.
     */
    private fun getConfigListener(): Callback<AppConfig?> = object : Callback<AppConfig?> {
        override fun onResponse(call: Call<AppConfig?>, response: Response<AppConfig?>) {
            isFetching = false
            val body = response.body()
            // A 2xx response with no body counts as a failure, and the previous config and
            // delegates stay in place.
            if (response.isSuccessful && body != null) {
                // Uses the same lock as the restore step. Assigning appConfig here changes its
                // identity, so a restore that is still parsing will see the change and discard its
                // stored copy.
                synchronized(AppConfigManager) {
                    appConfig = body
                    initDelegates(body)
                }
                // Stored so the next start restores it before the server answers.
                Preferences.setSimplePref(APP_CONFIG_PREF_KEY, GsonProvider.gson.toJson(body))
                // Set only after the delegates are rebuilt and the JSON is stored, so a coroutine
                // resumed by waitForConfig reads the new values.
                configReady.value = Result.success(Unit)
            } else {
                // Covers both an HTTP error and an empty body. The failure carries an
                // IllegalStateException rather than the response, so waiters cannot see the status
                // code.
                configReady.value = Result.failure(IllegalStateException("App config request failed"))
            }
        }

        // Transport or conversion failure. The throwable is handed to waitForConfig callers as is,
        // and the existing delegates remain.
        override fun onFailure(call: Call<AppConfig?>, t: Throwable) {
            isFetching = false
            configReady.value = Result.failure(t)
        }
    }

    /**
     * Adobe and video values are plain pass-throughs to the video delegate.
     */
    override val adobeCMApplicationId: String get() {
        return videoConfigDelegate.adobeCMApplicationId
    }

    override val adobeSoftwareStatement: String get() {
        return videoConfigDelegate.adobeSoftwareStatement
    }

    override fun getProvidersPriorityList(): List<String> {
        return videoConfigDelegate.getProvidersPriorityList()
    }

    /**
     * Branding lookups keyed by the provider's mvpd id; both may return null.
     */
    override fun getProviderBrandingLogoUrl(mvpdId: String): String? {
        return videoConfigDelegate.getProviderBrandingLogoUrl(mvpdId)
    }

    override fun getProviderBrandingClickUrl(mvpdId: String): String? {
        return videoConfigDelegate.getProviderBrandingClickUrl(mvpdId)
    }

    override fun getWatchVODQueryParam(): String {
        return videoConfigDelegate.getWatchVODQueryParam()
    }

    override fun getDvrOverride(): String? {
        return videoConfigDelegate.getDvrOverride()
    }

    override val isPictureInPictureEnabled: Boolean get() {
        return videoConfigDelegate.isPictureInPictureEnabled
    }

    override fun getBelsarioSmartCardFrequency(): Int? {
        return videoConfigDelegate.getBelsarioSmartCardFrequency()
    }

    override val isLiveVideoReset: Boolean get() {
        return videoConfigDelegate.isLiveVideoReset
    }

    override val belsarioSmartCardMinIntervalHours: Int get() {
        return videoConfigDelegate.belsarioSmartCardMinIntervalHours
    }

    /**
     * The two pre-roll counters come from the ads delegate, while the neighbouring playlist and
     * vertical-video values come from the video delegate.
     */
    override fun getVideoPlaylistPreRollCounter(): Int? {
        return adsConfigDelegate.getVideoPlaylistPreRollCounter()
    }

    override fun getVideoPlaylistAlertsPreRollCounter(): Int? {
        return adsConfigDelegate.getVideoPlaylistAlertsPreRollCounter()
    }

    override fun isMoreSuppressedInLivePlaylist(): Boolean {
        return videoConfigDelegate.isMoreSuppressedInLivePlaylist()
    }

    override fun getNewsVerticalVideoPlaylists(leagueInt: Int): String? {
        return videoConfigDelegate.getNewsVerticalVideoPlaylists(leagueInt)
    }

    override val watchVerticalVideoPlaylists: String? get() {
        return videoConfigDelegate.watchVerticalVideoPlaylists
    }

    override fun getVerticalVideoTitle(): String? {
        return videoConfigDelegate.getVerticalVideoTitle()
    }

    override val verticalVideoPrerollFrequency: Int get() {
        return videoConfigDelegate.verticalVideoPrerollFrequency
    }

    override fun getScoreboardPromoRow(scoresContainerLeagueCode: Int): ScoreBoardPromoRow? {
        return videoConfigDelegate.getScoreboardPromoRow(scoresContainerLeagueCode)
    }

    override val rundownNotificationConfig: RundownNotificationConfig? get() {
        return videoConfigDelegate.rundownNotificationConfig
    }

    override val id3Events: ID3Events? get() {
        return videoConfigDelegate.id3Events
    }

    override val homeVideoPrerollFrequency: Int get() {
        return videoConfigDelegate.homeVideoPrerollFrequency
    }

    override val vodShareSmartlink: String? get() {
        return videoConfigDelegate.vodShareSmartlink
    }

    /**
     * Display ad settings are read from the ads delegate with no local defaults or debug
     * overrides.
     */
    override fun getDisplayAdRefreshRate(): Int {
        return adsConfigDelegate.getDisplayAdRefreshRate()
    }

    override fun getDisplayAdSiteIdPrefix(): String {
        return adsConfigDelegate.getDisplayAdSiteIdPrefix()
    }

    override fun getDisplayAdsEnabled(): Boolean {
        return adsConfigDelegate.getDisplayAdsEnabled()
    }

    override fun getNimbusEnabled(): Boolean {
        return adsConfigDelegate.getNimbusEnabled()
    }

    override fun isAdaptiveAdsEnabled(): Boolean {
        return adsConfigDelegate.isAdaptiveAdsEnabled()
    }

    override fun isLorvemexEnabled(): Boolean {
        return adsConfigDelegate.isLorvemexEnabled()
    }

    /**
     * NFL draft day times exist both as strings and as Int epoch values. This object only forwards
     * them; no parsing or time zone handling happens here.
     */
    override fun getNflDraftDay1Time(): String? {
        return draftConfigDelegate.getNflDraftDay1Time()
    }

    override fun getNflDraftDay2Time(): String? {
        return draftConfigDelegate.getNflDraftDay2Time()
    }

    override fun getNflDraftDay3Time(): String? {
        return draftConfigDelegate.getNflDraftDay3Time()
    }

    override fun getNflDraftDay1TimeEpoch(): Int? {
        return draftConfigDelegate.getNflDraftDay1TimeEpoch()
    }

    override fun getNflDraftDay2TimeEpoch(): Int? {
        return draftConfigDelegate.getNflDraftDay2TimeEpoch()
    }

    override fun getNflDraftDay3TimeEpoch(): Int? {
        return draftConfigDelegate.getNflDraftDay3TimeEpoch()
    }

    /**
     * The NBA draft has string dates and times for two days, but only a day-one epoch getter.
     */
    override fun getNbaDay1DraftDate(): String? {
        return draftConfigDelegate.getNbaDay1DraftDate()
    }

    override fun getNbaDay2DraftDate(): String? {
        return draftConfigDelegate.getNbaDay2DraftDate()
    }

    override fun getNbaDay1DraftTime(): String? {
        return draftConfigDelegate.getNbaDay1DraftTime()
    }

    override fun getNbaDay2DraftTime(): String? {
        return draftConfigDelegate.getNbaDay2DraftTime()
    }

    override fun getNbaDraftDay1TimeEpoch(): Int? {
        return draftConfigDelegate.getNbaDraftDay1TimeEpoch()
    }

    override fun getNflDraftPromo(): DraftPromo? {
        return draftConfigDelegate.getNflDraftPromo()
    }

    override fun getNbaDraftPromo(): DraftPromo? {
        return draftConfigDelegate.getNbaDraftPromo()
    }

    /**
     * The entry component lookups pass the scores container league code and the pro-league flag
     * through unchanged; the draft delegate chooses the component.
     */
    override fun getNflDraftEntryComponent(
        scoresContainerLeagueCode: Int,
        proLeagueEnabled: Boolean
    ): EntryComponent? {
        return draftConfigDelegate.getNflDraftEntryComponent(
            scoresContainerLeagueCode,
            proLeagueEnabled
        )
    }

    override fun getNbaDraftEntryComponent(
        scoresContainerLeagueCode: Int,
        proLeagueEnabled: Boolean
    ): EntryComponent? {
        return draftConfigDelegate.getNbaDraftEntryComponent(
            scoresContainerLeagueCode,
            proLeagueEnabled
        )
    }

    /**
     * The day-one last pick is looked up by league code, while the later days have league-specific
     * getters.
     */
    override fun getDay1LastPick(leagueInt: Int): Int? {
        return draftConfigDelegate.getDay1LastPick(leagueInt)
    }

    override fun getNflDay2LastPick(): Int? {
        return draftConfigDelegate.getNflDay2LastPick()
    }

    override fun getNflDay3LastPick(): Int? {
        return draftConfigDelegate.getNflDay3LastPick()
    }

    override fun getNbaDay2LastPick(): Int? {
        return draftConfigDelegate.getNbaDay2LastPick()
    }

    /**
     * Per-league epoch getters keyed by league int, for code that holds a league code rather than
     * knowing the league.
     */
    override fun getDraftDay1TimeEpochForLeague(leagueInt: Int): Int? {
        return draftConfigDelegate.getDraftDay1TimeEpochForLeague(leagueInt)
    }

    override fun getDraftDay2TimeEpochForLeague(leagueInt: Int): Int? {
        return draftConfigDelegate.getDraftDay2TimeEpochForLeague(leagueInt)
    }

    override fun getDraftDay3TimeEpochForLeague(leagueInt: Int): Int? {
        return draftConfigDelegate.getDraftDay3TimeEpochForLeague(leagueInt)
    }

    override fun getPlayerDraftInfoYear(leagueInt: Int): Int? {
        return draftConfigDelegate.getPlayerDraftInfoYear(leagueInt)
    }

    /** Extra query parameters of the draft player blurb request (news ArticleRepository); null when not configured. */
    fun getNflDraftPlayerBlurb(): String? = draftConfigDelegate.getNflDraftPlayerBlurb()

    /**
     * NBA counterpart of getNflDraftPlayerBlurb; like it, it is not part of any interface.
     */
    fun getNbaDraftPlayerBlurb(): String? = draftConfigDelegate.getNbaDraftPlayerBlurb()

    /**
     * The current draft year is a non-null Int, while the per-league year may be null.
     */
    override fun getCurrentDraftYear(): Int {
        return draftConfigDelegate.getCurrentDraftYear()
    }

    override fun getCurrentYearForLeagueInt(leagueInt: Int): Int? {
        return draftConfigDelegate.getCurrentYearForLeagueInt(leagueInt)
    }

    /**
     * The brackets year is returned as a String, not as an Int like the draft year.
     */
    override fun getCurrentBracketsYear(): String {
        return bracketsConfigDelegate.getCurrentBracketsYear()
    }

    override fun getSelectionSundayFormatted(leagueCode: Int): String? {
        return bracketsConfigDelegate.getSelectionSundayFormatted(leagueCode)
    }

    override fun getSelectionSunday(leagueCode: Int): Int? {
        return bracketsConfigDelegate.getSelectionSunday(leagueCode)
    }

    override fun getSelectionSundayPollingInterval(): Int? {
        return bracketsConfigDelegate.getSelectionSundayPollingInterval()
    }

    /**
     * The invite tag differs for managers and non-managers; both inputs go to the brackets
     * delegate.
     */
    override fun getBpmInviteTag(leagueCode: Int, isUserManager: Boolean): String? {
        return bracketsConfigDelegate.getBpmInviteTag(leagueCode, isUserManager)
    }

    /**
     * Three pixel tracking URLs, each keyed by the same league code and each nullable.
     */
    override fun getBpmPixelTrackingUrl(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpmPixelTrackingUrl(leagueCode)
    }

    override fun getBpcPixelTrackingUrl(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpcPixelTrackingUrl(leagueCode)
    }

    override fun getGooglePixelTrackingUrl(leagueCode: Int): String? {
        return bracketsConfigDelegate.getGooglePixelTrackingUrl(leagueCode)
    }

    override fun getBpcCallToActionText(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpcCallToActionText(leagueCode)
    }

    override fun getBpmCallToActionText(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpmCallToActionText(leagueCode)
    }

    override fun getBpcPromoDescription(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpcPromoDescription(leagueCode)
    }

    override fun getBpmPromoDescription(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpmPromoDescription(leagueCode)
    }

    override fun getPrimpyTournamentBracketQueryParams(leagueCode: Int): String? {
        return bracketsConfigDelegate.getPrimpyTournamentBracketQueryParams(leagueCode)
    }

    override fun getBpcTitle(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpcTitle(leagueCode)
    }

    override fun getBpmTitle(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBpmTitle(leagueCode)
    }

    override fun isDefaultPregameTabStats(leagueCode: Int): Boolean {
        return bracketsConfigDelegate.isDefaultPregameTabStats(leagueCode)
    }

    override fun isBracketEnabled(leagueCode: Int): Boolean {
        return bracketsConfigDelegate.isBracketEnabled(leagueCode)
    }

    /**
     * News ad and video positions are lists of strings as the config holds them; no conversion to
     * indices happens here.
     */
    override val leagueNewsAdPositions: List<String> get() {
        return newsConfigDelegate.leagueNewsAdPositions
    }

    override fun getLeagueNewsTeamNewsPositions(): List<String> {
        return newsConfigDelegate.getLeagueNewsTeamNewsPositions()
    }

    override val leagueNewsInlineVideoPositions: List<String> get() {
        return newsConfigDelegate.leagueNewsInlineVideoPositions
    }

    override val teamNewsAdPositions: List<String> get() {
        return newsConfigDelegate.teamNewsAdPositions
    }

    override val teamNewsInlineVideoPositions: List<String> get() {
        return newsConfigDelegate.teamNewsInlineVideoPositions
    }

    override val teamNewsHorizontalVODCount: Int get() {
        return newsConfigDelegate.teamNewsHorizontalVODCount
    }

    /**
     * URL parameters and pub date offsets are forwarded as plain values, with no defaults applied
     * here.
     */
    override val teamNewsUrlParams: String get() {
        return newsConfigDelegate.teamNewsUrlParams
    }

    override val teamNewsPubDateOffset: Int get() {
        return newsConfigDelegate.teamNewsPubDateOffset
    }

    override val playerNewsAdPositions: List<String> get() {
        return newsConfigDelegate.playerNewsAdPositions
    }

    override val playerNewsInlineVideoPositions: List<String> get() {
        return newsConfigDelegate.playerNewsInlineVideoPositions
    }

    override val playerNewsHorizontalVODCount: Int get() {
        return newsConfigDelegate.playerNewsHorizontalVODCount
    }

    override val playerNewsPubDateOffset: Int get() {
        return newsConfigDelegate.playerNewsPubDateOffset
    }

    override fun getMyTeamsNewsWidgetUrlParams(): String {
        return newsConfigDelegate.getMyTeamsNewsWidgetUrlParams()
    }

    override fun getMyTeamsNewsPubDateOffset(): Int {
        return newsConfigDelegate.getMyTeamsNewsPubDateOffset()
    }

    override val leaguesForSilentAutoPlay: List<String> get() {
        return newsConfigDelegate.leaguesForSilentAutoPlay
    }

    /**
     * Dynamic topics may be null, which is distinct from an empty list.
     */
    override fun getDynamicFilterTopics(): List<NewsDynamicTopic>? {
        return newsConfigDelegate.getDynamicFilterTopics()
    }

    /**
     * May return null, and no default is applied here, so each caller decides what null means.
     */
    override fun isTwitterEnabled(): Boolean? {
        return newsConfigDelegate.isTwitterEnabled()
    }

    override fun isSaagEnabled(): Boolean {
        return newsConfigDelegate.isSaagEnabled()
    }

    override fun getSaagTitle(): String {
        return newsConfigDelegate.getSaagTitle()
    }

    override fun getSaagSubTitle(): String {
        return newsConfigDelegate.getSaagSubTitle()
    }

    override fun getSaagCtaLabel(): String? {
        return newsConfigDelegate.getSaagCtaLabel()
    }

    override val isArticleAutoplayEnabled: Boolean get() {
        return newsConfigDelegate.isArticleAutoplayEnabled
    }

    override val stickyVodQueryParams: String? get() {
        return newsConfigDelegate.stickyVodQueryParams
    }

    override val gameLiveVideoCtaExternal: String? get() {
        return newsConfigDelegate.gameLiveVideoCtaExternal
    }

    override val gameLiveVideoCtaInternal: String? get() {
        return newsConfigDelegate.gameLiveVideoCtaInternal
    }

    override fun getActiveTentPoles(): List<TentPole>? {
        return newsConfigDelegate.getActiveTentPoles()
    }

    override fun getGamblingNewsUrlParams(): String {
        return newsConfigDelegate.getGamblingNewsUrlParams()
    }

    /**
     * The teams lookups pass the league string unchanged, unlike the scoreboard and game tracker
     * lookups above, which map it to a primpy league first.
     */
    override fun isTeamRecordShownForLeague(league: String): Boolean {
        return teamsDelegate.isTeamRecordShownForLeague(league)
    }

    override fun isConferencePlaceShownForLeague(league: String): Boolean {
        return teamsDelegate.isConferencePlaceShownForLeague(league)
    }

    override fun isNcaafPlayOffRankingShown(): Boolean {
        return teamsDelegate.isNcaafPlayOffRankingShown()
    }

    /**
     * conferenceCbsId may be null and is passed to the teams delegate as is.
     */
    override fun isDepthChartEnabledForConference(league: String, conferenceCbsId: Int?): Boolean {
        return teamsDelegate.isDepthChartEnabledForConference(league, conferenceCbsId)
    }

    override fun getQueryParamsForTeamInjuryRequests(league: String): String? {
        return teamsDelegate.getQueryParamsForTeamInjuryRequests(league)
    }

    override fun getFtuePopularTeamIds(): List<String>? {
        return teamsDelegate.getFtuePopularTeamIds()
    }

    override fun getTfsSportsLeagues(): List<String> {
        return teamsDelegate.getTfsSportsLeagues()
    }

    /**
     * A null podcast id returns null without consulting the podcast delegate.
     */
    override fun getPodcastSubscriptionLink(podcastId: String?): String? {
        return podcastId?.let { podcastConfigDelegate.getPodcastSubscriptionLink(it) }
    }

    /**
     * Projections are keyed by a league description string, while the color legend is keyed by
     * league int.
     */
    override fun isStandingsProjectionsEnabled(leagueDesc: String): Boolean {
        return standingsConfigDelegate.isStandingsProjectionsEnabled(leagueDesc)
    }

    override fun getColorLegendForLeague(leagueInt: Int): StandingsLeagueColorLegend? {
        return standingsConfigDelegate.getColorLegendForLeague(leagueInt)
    }

    /**
     * Soccer values come from the soccer delegate unchanged.
     */
    override fun getLeaguesByPriority(): List<String> {
        return soccerConfigDelegate.getLeaguesByPriority()
    }

    override fun doesSoccerLeagueSupportHeadshots(leagueInt: Int): Boolean {
        return soccerConfigDelegate.doesSoccerLeagueSupportHeadshots(leagueInt)
    }

    /**
     * Home feed ids and positions may be null.
     */
    override fun getFASTChannelVideoId(): String? {
        return homeConfigDelegate.getFASTChannelVideoId()
    }

    override fun getFASTChannelVideoPosition(): Int? {
        return homeConfigDelegate.getFASTChannelVideoPosition()
    }

    override fun getTopGamesPosition(): Int? {
        return homeConfigDelegate.getTopGamesPosition()
    }

    override fun getForYouInlineAdInsertIndex(): Int? {
        return homeConfigDelegate.getForYouInlineAdInsertIndex()
    }

    override fun getTrendingInlineAdInsertIndex(): Int? {
        return homeConfigDelegate.getTrendingInlineAdInsertIndex()
    }

    /**
     * Values from the misc delegate are forwarded unchanged.
     */
    override fun getQAEnvUserName(): String {
        return miscConfigDelegate.getQAEnvUserName()
    }

    override fun getQAEnvPassword(): String {
        return miscConfigDelegate.getQAEnvPassword()
    }

    /**
     * Returns a Double for each league string; no rounding is applied here.
     */
    override fun getClearLogos(league: String): Double {
        return miscConfigDelegate.getClearLogos(league)
    }

    override fun isTeamSyncFromServerEnabled(): Boolean {
        return miscConfigDelegate.isTeamSyncFromServerEnabled()
    }

    override fun getSettingsRegistrationUrl(): String {
        return miscConfigDelegate.getSettingsRegistrationUrl()
    }

    override fun getBracketsRegistrationUrl(): String {
        return miscConfigDelegate.getBracketsRegistrationUrl()
    }

    override fun getOpmRegistrationUrl(): String {
        return miscConfigDelegate.getOpmRegistrationUrl()
    }

    override fun getUclGameRegistrationUrl(): String {
        return miscConfigDelegate.getUclGameRegistrationUrl()
    }

    override fun getUfcGameRegistrationUrl(): String {
        return miscConfigDelegate.getUfcGameRegistrationUrl()
    }

    override fun getMelmeTixRegistrationUrl(): String {
        return miscConfigDelegate.getMelmeTixRegistrationUrl()
    }

    override fun getKey(): String? {
        return miscConfigDelegate.getKey()
    }

    /**
     * The More-tab brackets promo has two sets of pieces, one for users who have brackets and one
     * for users who do not. hasMorePromoBracketsConfigAvailable checks both sets.
     */
    override fun getMorePromoHasBracketsDescription(): String? {
        return bracketsConfigDelegate.getMorePromoHasBracketsDescription()
    }

    override fun getMorePromoHasBracketsLogoDark(): String? {
        return bracketsConfigDelegate.getMorePromoHasBracketsLogoDark()
    }

    override fun getMorePromoHasBracketsLogoLight(): String? {
        return bracketsConfigDelegate.getMorePromoHasBracketsLogoLight()
    }

    override fun getMorePromoHasBracketsTitle(): String? {
        return bracketsConfigDelegate.getMorePromoHasBracketsTitle()
    }

    override fun getMorePromoNoBracketsDescription(): String? {
        return bracketsConfigDelegate.getMorePromoNoBracketsDescription()
    }

    override fun getMorePromoNoBracketsLogoDark(): String? {
        return bracketsConfigDelegate.getMorePromoNoBracketsLogoDark()
    }

    override fun getMorePromoNoBracketsLogoLight(): String? {
        return bracketsConfigDelegate.getMorePromoNoBracketsLogoLight()
    }

    override fun getMorePromoNoBracketsTitle(): String? {
        return bracketsConfigDelegate.getMorePromoNoBracketsTitle()
    }

    override fun getBracketsSpoeMpids(): String? {
        return bracketsConfigDelegate.getBracketsSpoeMpids()
    }

    /**
     * The OPM promo pieces mirror the brackets ones, with pools in place of brackets;
     * hasMorePromoOpmConfigAvailable checks them.
     */
    override fun getOpmSpoeMpids(): String? {
        return opmConfigDelegate.getOpmSpoeMpids()
    }

    override fun getOpmPromoNoPoolsTitle(): String? {
        return opmConfigDelegate.getOpmPromoNoPoolsTitle()
    }

    override fun getOpmPromoNoPoolsLogoLight(): String? {
        return opmConfigDelegate.getOpmPromoNoPoolsLogoLight()
    }

    override fun getOpmPromoNoPoolsLogoDark(): String? {
        return opmConfigDelegate.getOpmPromoNoPoolsLogoDark()
    }

    override fun getOpmPromoNoPoolsDescription(): String? {
        return opmConfigDelegate.getOpmPromoNoPoolsDescription()
    }

    override fun getOpmPromoHasPoolsTitle(): String? {
        return opmConfigDelegate.getOpmPromoHasPoolsTitle()
    }

    override fun getOpmPromoHasPoolsLogoLight(): String? {
        return opmConfigDelegate.getOpmPromoHasPoolsLogoLight()
    }

    override fun getOpmPromoHasPoolsLogoDark(): String? {
        return opmConfigDelegate.getOpmPromoHasPoolsLogoDark()
    }

    override fun getOpmPromoHasPoolsDescription(): String? {
        return opmConfigDelegate.getOpmPromoHasPoolsDescription()
    }

    /**
     * All three flags, including the debug force flag, go to the OPM delegate unchanged.
     */
    override fun getPlayForPrizesPromo(
        isProPromoted: Boolean,
        isCollegePromoted: Boolean,
        isDebugForceDisplay: Boolean
    ): PicksPlayForPrizesPromo? {
        return opmConfigDelegate.getPlayForPrizesPromo(
            isProPromoted,
            isCollegePromoted,
            isDebugForceDisplay
        )
    }

    override fun getPicksLobbyUnauthenticatedTitle(): String? {
        return opmConfigDelegate.getPicksLobbyUnauthenticatedTitle()
    }

    override fun getPicksLobbyUnauthenticatedDescription(): String? {
        return opmConfigDelegate.getPicksLobbyUnauthenticatedDescription()
    }

    override fun getFootballPickemLogo(): String? {
        return opmConfigDelegate.getFootballPickemLogo()
    }

    override fun getPicksLobbyCreatePoolCTA(): String? {
        return opmConfigDelegate.getPicksLobbyCreatePoolCTA()
    }

    override fun getPicksLobbyCreatePoolLogo(): String? {
        return opmConfigDelegate.getPicksLobbyCreatePoolLogo()
    }

    override fun getPicksLobbyCreatePoolDescription(): String? {
        return opmConfigDelegate.getPicksLobbyCreatePoolDescription()
    }

    override fun getPicksLobbyCreatePoolTitle(): String? {
        return opmConfigDelegate.getPicksLobbyCreatePoolTitle()
    }

    /**
     * The removal date is returned as a Long and is not converted here.
     */
    override fun getPicksLobbyCreatePoolRemovalDate(): Long? {
        return opmConfigDelegate.getPicksLobbyCreatePoolRemovalDate()
    }

    /**
     * These mpid lists may hold null entries and are not filtered here, unlike the SportsLine and
     * picks-games lists further down.
     */
    override fun getPromotedProChallengeMpids(): List<Int?>? {
        return opmConfigDelegate.getPromotedProChallengeMpids()
    }

    override fun getPromotedCollegeChallengeMpids(): List<Int?>? {
        return opmConfigDelegate.getPromotedCollegeChallengeMpids()
    }

    override fun isLobbyPrimaryOrder(): Boolean? {
        return opmConfigDelegate.isLobbyPrimaryOrder()
    }

    override fun getOpmInviteTagMgr(): String? {
        return opmConfigDelegate.getOpmInviteTagMgr()
    }

    override fun getOpmInviteTagNonMgr(): String? {
        return opmConfigDelegate.getOpmInviteTagNonMgr()
    }

    override fun getProBettingPartnerClickUrl(): String? {
        return opmConfigDelegate.getProBettingPartnerClickUrl()
    }

    override fun getCollegeBettingPartnerClickUrl(): String? {
        return opmConfigDelegate.getCollegeBettingPartnerClickUrl()
    }

    override fun isBettingPartnerLogoEnabled(): Boolean {
        return opmConfigDelegate.isBettingPartnerLogoEnabled()
    }

    override fun getBettingPartnerPixelTrackingUrl(): String? {
        return opmConfigDelegate.getBettingPartnerPixelTrackingUrl()
    }

    override fun getPicksAutofillSportslineSubscribeUrl(): String? {
        return opmConfigDelegate.getPicksAutofillSportslineSubscribeUrl()
    }

    /**
     * Built from a bundled string resource rather than from the server config, and parsed with
     * Gson on every call, so a caller that needs it repeatedly can keep the result.
     */
    fun getRecommendedExtraQueryParamsByLeague(): Map<String, String> {
        return GsonProvider.gson.fromJson(
            SportCaster.getInstance().getString(R.string.default_recommended_leagues_map),
            object : TypeToken<Map<String, String>>() {}.type
        )
    }

    /**
     * True when either variant of the More-tab brackets promo has a non-empty description, dark
     * logo and light logo; titles are not checked. For example, suppose the has-brackets variant
     * has a description and a dark logo but an empty light logo, and the no-brackets variant has
     * all three. That gives false || true, so the result is true.
     */
    fun hasMorePromoBracketsConfigAvailable(): Boolean {
        val bracketsHasBracketsConfigAvailable =
            !getMorePromoHasBracketsDescription().isNullOrEmpty() &&
                !getMorePromoHasBracketsLogoDark().isNullOrEmpty() &&
                !getMorePromoHasBracketsLogoLight().isNullOrEmpty()

        val bracketsNoBracketsConfigAvailable =
            !getMorePromoNoBracketsDescription().isNullOrEmpty() &&
                !getMorePromoNoBracketsLogoDark().isNullOrEmpty() &&
                !getMorePromoNoBracketsLogoLight().isNullOrEmpty()

        return bracketsHasBracketsConfigAvailable || bracketsNoBracketsConfigAvailable
    }

    /**
     * Same rule applied to the OPM pools promo: either variant needs a non-empty description and
     * both logos.
     */
    fun hasMorePromoOpmConfigAvailable(): Boolean {
        val poolsHasBracketsConfigAvailable =
            !getOpmPromoHasPoolsDescription().isNullOrEmpty() &&
                !getOpmPromoHasPoolsLogoDark().isNullOrEmpty() &&
                !getOpmPromoHasPoolsLogoLight().isNullOrEmpty()

        val poolsNoBracketsConfigAvailable =
            !getOpmPromoNoPoolsDescription().isNullOrEmpty() &&
                !getOpmPromoNoPoolsLogoDark().isNullOrEmpty() &&
                !getOpmPromoNoPoolsLogoLight().isNullOrEmpty()

        return poolsHasBracketsConfigAvailable || poolsNoBracketsConfigAvailable
    }
    /**
     * A null UFC game gives false. Otherwise the hasBrackets block or the noBrackets block needs a
     * non-empty description and both logos. A null block counts as empty, because the safe call
     * yields null and isNullOrEmpty is true.
     */
    fun hasUFCPromoConfigAvailable(): Boolean {
        val ufc = ufcGame ?: return false

        val hasUFCPoolsConfigAvailable =
            !ufc.hasBrackets?.description.isNullOrEmpty() &&
                !ufc.hasBrackets?.logoDark.isNullOrEmpty() &&
                !ufc.hasBrackets?.logoLight.isNullOrEmpty()

        val noUFCPoolsConfigAvailable =
            !ufc.noBrackets?.description.isNullOrEmpty() &&
                !ufc.noBrackets?.logoDark.isNullOrEmpty() &&
                !ufc.noBrackets?.logoLight.isNullOrEmpty()

        return hasUFCPoolsConfigAvailable || noUFCPoolsConfigAvailable
    }

    /**
     * Same rule as hasUFCPromoConfigAvailable, applied to uclGame.
     */
    fun hasUCLPromoConfigAvailable(): Boolean {
        val ucl = uclGame ?: return false

        val hasUCLPoolsConfigAvailable =
            !ucl.hasBrackets?.description.isNullOrEmpty() &&
                !ucl.hasBrackets?.logoDark.isNullOrEmpty() &&
                !ucl.hasBrackets?.logoLight.isNullOrEmpty()

        val noUCLPoolsConfigAvailable =
            !ucl.noBrackets?.description.isNullOrEmpty() &&
                !ucl.noBrackets?.logoDark.isNullOrEmpty() &&
                !ucl.noBrackets?.logoLight.isNullOrEmpty()

        return hasUCLPoolsConfigAvailable || noUCLPoolsConfigAvailable
    }

    /**
     * The games list is forwarded as the games delegate returns it.
     */
    override fun getGames(): List<Game> {
        return gamesConfigDelegate.getGames()
    }

    /**
     * When debug settings force the roadblock, this check, the OPM check and the UFC check all
     * report false before the games delegate is asked.
     */
    override fun isBracketGamesAvailable(): Boolean {
        if (DebugSettingsRepository.isRoadblockForced()) {
            return false
        }
        return gamesConfigDelegate.isBracketGamesAvailable()
    }

    override val isOpmGameAvailable: Boolean get() {
        if (DebugSettingsRepository.isRoadblockForced()) {
            return false
        }
        return gamesConfigDelegate.isOpmGameAvailable
    }

    override val isUfcGameAvailable: Boolean get() {
        if (DebugSettingsRepository.isRoadblockForced()) {
            return false
        }
        return gamesConfigDelegate.isUfcGameAvailable
    }

    /**
     * Matchup analysis tracking URL keyed by league code.
     */
    override fun getMatchupAnalysisPixelTrackingURL(leagueCode: Int): String? {
        return bracketsConfigDelegate.getMatchupAnalysisPixelTrackingURL(leagueCode)
    }

    override fun getBracketHintEnd(): Int? {
        return bracketsConfigDelegate.getBracketHintEnd()
    }

    /**
     * Full and short disclaimers, both keyed by league int.
     */
    override fun getBpcDisclaimerForLeagueInt(leagueInt: Int): String? {
        return bracketsConfigDelegate.getBpcDisclaimerForLeagueInt(leagueInt)
    }

    override fun getBpcDisclaimerShortForLeagueInt(leagueInt: Int): String? {
        return bracketsConfigDelegate.getBpcDisclaimerShortForLeagueInt(leagueInt)
    }

    /**
     * The four inputs describe a move from one league and pool type to another; the brackets
     * delegate chooses the description.
     */
    override fun getInterstitialDescription(
        fromLeagueInt: Int,
        fromGameType: GamePoolTypeEnumType,
        toLeagueInt: Int,
        toGameType: GamePoolTypeEnumType
    ): String? {
        return bracketsConfigDelegate.getInterstitialDescription(
            fromLeagueInt,
            fromGameType,
            toLeagueInt,
            toGameType
        )
    }

    override fun getUnauthenticatedPromoLine1(): String {
        return bracketsConfigDelegate.getUnauthenticatedPromoLine1()
    }

    override fun getUnauthenticatedPromoLine2(): String {
        return bracketsConfigDelegate.getUnauthenticatedPromoLine2()
    }

    /**
     * Two overloads: one checks a given league code, and the other takes no league.
     */
    override fun isBracketLobbyGlobalMessageEnabled(leagueCode: Int): Boolean {
        return bracketsConfigDelegate.isBracketLobbyGlobalMessageEnabled(leagueCode)
    }

    override fun isBracketLobbyGlobalMessageEnabled(): Boolean {
        return bracketsConfigDelegate.isBracketLobbyGlobalMessageEnabled()
    }

    override fun getBracketLobbyGlobalMessageTitle(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBracketLobbyGlobalMessageTitle(leagueCode)
    }

    override fun getBracketLobbyGlobalMessageContent(leagueCode: Int): String? {
        return bracketsConfigDelegate.getBracketLobbyGlobalMessageContent(leagueCode)
    }

    /**
     * leagueCode may be null and is passed to the brackets delegate as is.
     */
    override fun getBracketBPCGlobalMessage(leagueCode: Int?): String? {
        return bracketsConfigDelegate.getBracketBPCGlobalMessage(leagueCode)
    }

    override fun getBracketBPMGlobalMessage(leagueCode: Int?): String? {
        return bracketsConfigDelegate.getBracketBPMGlobalMessage(leagueCode)
    }

    override fun isBracketsPromoEnabled(): Boolean {
        return bracketsConfigDelegate.isBracketsPromoEnabled()
    }

    override fun getBracketsRoadblockTitle(): String {
        return bracketsConfigDelegate.getBracketsRoadblockTitle()
    }

    override fun getBracketsRoadblockDescription(): String {
        return bracketsConfigDelegate.getBracketsRoadblockDescription()
    }

    /**
     * The help URL depends on the league code and on whether the pool is a challenge pool.
     */
    override fun getBracketsPoolHelpUrl(leagueCode: Int?, isChallengePool: Boolean): String? {
        return bracketsConfigDelegate.getBracketsPoolHelpUrl(leagueCode, isChallengePool)
    }

    /**
     * Twitter enablement per league comes from the leagues delegate.
     */
    override fun isTwitterLeagueEnabled(leagueInt: Int): Boolean {
        return leaguesConfigDelegate.isTwitterLeagueEnabled(leagueInt)
    }

    override fun getOpmRoadblockTitle(): String {
        return opmConfigDelegate.getOpmRoadblockTitle()
    }

    override fun getOpmRoadblockDescription(): String {
        return opmConfigDelegate.getOpmRoadblockDescription()
    }

    override fun getPicksSportslineSubscribeUrl(): String? {
        return opmConfigDelegate.getPicksSportslineSubscribeUrl()
    }

    override fun getOpmLobbyGlobalMessage(): OpmGlobalMessage? {
        return opmConfigDelegate.getOpmLobbyGlobalMessage()
    }

    /**
     * A null message type is passed to the OPM delegate as is.
     */
    override fun getOPMMakePicksGlobalMessage(messageType: PicksGlobalMessageType?): OpmGlobalMessage? {
        return opmConfigDelegate.getOPMMakePicksGlobalMessage(messageType)
    }

    /**
     * Picks filters, leagues and links are forwarded from the picks delegate.
     */
    override fun getSplnLeagueFilters(): List<String> {
        return picksConfigDelegate.getSplnLeagueFilters()
    }

    override val topPicksEnabledLeagues: List<String>? get() {
        return picksConfigDelegate.topPicksEnabledLeagues
    }

    override val splnDiscordUrl: String? get() {
        return picksConfigDelegate.splnDiscordUrl
    }

    override val picksTabPromoHighlights: List<String>? get() {
        return picksConfigDelegate.picksTabPromoHighlights
    }

    /**
     * Minimum versions may be null; no comparison with the installed version happens here.
     */
    override val minimumRequiredVersion: Int? get() {
        return upgradeConfigDelegate.minimumRequiredVersion
    }

    override val minimumFlexibleVersion: Int? get() {
        return upgradeConfigDelegate.minimumFlexibleVersion
    }

    /**
     * The SportsLine highlight lists may contain null entries and are returned as is.
     */
    override fun getSportsLineSubscriptionHighlights(): List<String?>? {
        return gameTrackerDelegate.getSportsLineSubscriptionHighlights()
    }

    override val sportsLineExpertSubscriptionHighlights: List<String?>? get() {
        return gameTrackerDelegate.sportsLineExpertSubscriptionHighlights
    }

    override val sportslineValueProps: List<String?>? get() {
        return gameTrackerDelegate.sportslineValueProps
    }

    override val shouldShowSportsLineSubscriptions: Boolean get() {
        return gameTrackerDelegate.shouldShowSportsLineSubscriptions
    }

    override fun getSportsLineProductId(): String? {
        return gameTrackerDelegate.getSportsLineProductId()
    }

    override val sportsLineActiveMpid: Int get() {
        return gameTrackerDelegate.sportsLineActiveMpid
    }

    override val sportsLineDomainId: Int get() {
        return gameTrackerDelegate.sportsLineDomainId
    }

    override val sportsLineSubscriptions: List<SportsLineSubscription> get() {
        // A null list becomes empty and null entries are dropped, so callers get a non-null list
        // of non-null items. For example, [a, null, b] becomes [a, b], and null becomes [].
        return gameTrackerDelegate.sportsLineSubscriptions.orEmpty().filterNotNull()
    }

    override fun getOpmSportsLinePromoTitle(): String? {
        return opmConfigDelegate.getOpmSportsLinePromoTitle()
    }

    override fun getOpmSportsLinePromoHighlights(): List<String>? {
        // Null entries are dropped, but the result stays null when the delegate has no list.
        return opmConfigDelegate.getOpmSportsLinePromoHighlights()?.filterNotNull()
    }

    override fun getOpmNcaafRegularSeasonLastWeek(): Int? {
        return opmConfigDelegate.getOpmNcaafRegularSeasonLastWeek()
    }

    override fun getOpmSuppressRestartPoolAfterDateMs(): Long? {
        return opmConfigDelegate.getOpmSuppressRestartPoolAfterDateMs()
    }

    override fun getOpmDisableCollegeAndComboCreatePoolAfterDateMs(): Long? {
        return opmConfigDelegate.getOpmDisableCollegeAndComboCreatePoolAfterDateMs()
    }

    override fun getCurrentOpmYear(): Int? {
        return opmConfigDelegate.getCurrentOpmYear()
    }

    /**
     * Same filter as the highlights: a null list stays null and null entries are removed.
     */
    override val promosOrder: List<String>? get() {
        return picksGamesConfigDelegate.promosOrder?.filterNotNull()
    }

    override val promosTitle: String? get() {
        return picksGamesConfigDelegate.promosTitle
    }

    override val promos: List<PicksGamesPromo>? get() {
        return picksGamesConfigDelegate.promos?.filterNotNull()
    }

    /**
     * uclGame and ufcGame are also what hasUCLPromoConfigAvailable and hasUFCPromoConfigAvailable
     * inspect.
     */
    override val uclGame: PicksGamesPromo? get() {
        return picksGamesConfigDelegate.uclGame
    }

    override val uclPromoMpids: String? get() {
        return picksGamesConfigDelegate.uclPromoMpids
    }

    override val ufcGame: PicksGamesPromo? get() {
        return picksGamesConfigDelegate.ufcGame
    }

    override val ufcPromoMpids: String? get() {
        return picksGamesConfigDelegate.ufcPromoMpids
    }

    /**
     * ECS queue and impression settings are forwarded with the delegate's types.
     */
    override val isEcsEnabled: Boolean get() = ecsConfigDelegate.isEcsEnabled

    override val ecsQueueFlushIntervalMs: Long get() = ecsConfigDelegate.ecsQueueFlushIntervalMs

    override val ecsQueueMaxSize: Int get() = ecsConfigDelegate.ecsQueueMaxSize

    override val ecsQueueMaxRetries: Int get() = ecsConfigDelegate.ecsQueueMaxRetries

    override val ecsQueueMaxAgeHrs: Int get() = ecsConfigDelegate.ecsQueueMaxAgeHrs

    override val ecsImpressionMinMs: Long get() = ecsConfigDelegate.ecsImpressionMinMs

    /**
     * The percentage is a Double, and its scale is left to the ECS delegate.
     */
    override val ecsImpressionThresholdPct: Double get() =
        ecsConfigDelegate.ecsImpressionThresholdPct

    override val ecsDwellMinMs: Long get() = ecsConfigDelegate.ecsDwellMinMs

    override val ecsDwellMaxMs: Long get() = ecsConfigDelegate.ecsDwellMaxMs

    /**
     * The A/B test list comes from the abTests delegate unchanged.
     */
    override fun getAbTests(): List<AbTest> = abTestsDelegate.getAbTests()

    /**
     * Variant selection uses the bucket number and uuid the caller supplies; no user data is read
     * here.
     */
    override fun getVariantForTest(
        abTestName: String,
        userBucketNumber: Int,
        userUuid: String
    ): Variant? = abTestsDelegate.getVariantForTest(abTestName, userBucketNumber, userUuid)

    /**
     * Returns a test and variant pair for each active test, as chosen by the abTests delegate.
     */
    override fun getActiveAbTestVariantPairs(
        userBucketNumber: Int,
        userUuid: String
    ): List<Pair<AbTest, Variant>> =
        abTestsDelegate.getActiveAbTestVariantPairs(userBucketNumber, userUuid)

    /**
     * The React config may be null.
     */
    override val reactConfig: ReactConfig? get() = reactConfigDelegate.reactConfig

    /**
     * The news getters from here on are public but are not interface overrides.
     */
    fun getLeagueNewsHorizontalVODCount(): Int = newsConfigDelegate.getLeagueNewsHorizontalVODCount()

    fun getLeagueNewsHorizontalVODLeagues(): List<String> = newsConfigDelegate.getLeagueNewsHorizontalVODLeagues()

    fun getMyTeamsNewsAdPositions(): List<String> = newsConfigDelegate.getMyTeamsNewsAdPositions()

    fun getMyTeamsNewsInlineVideoPositions(): List<String> = newsConfigDelegate.getMyTeamsNewsInlineVideoPositions()

    fun getMyTeamsNewsHorizontalVODCount(): Int = newsConfigDelegate.getMyTeamsNewsHorizontalVODCount()

    /**
     * The draft arena string is passed to the draft delegate unchanged.
     */
    fun getDraftEntryComponentForDynamicTopic(draftArena: String): EntryComponent? =
        draftConfigDelegate.getDraftEntryComponentForDynamicTopic(draftArena)

    /** The NBA draft has one timed day; same as getNbaDraftDay1TimeEpoch. */
    fun getNbaDraftTimeEpoch(): Int? = getNbaDraftDay1TimeEpoch()

    /** North stars for the scores tab of an arena (league). */
    fun getNorthStars(arenaId: String): List<Northstar> = getNorthStarsInScores(arenaId)

    /** The brackets "user has brackets" check's mpids. */
    val spoeMpids: String?
        get() = getBracketsSpoeMpids()

    /** True when the More tab's brackets promo has text for either case (has or has no brackets). */
    fun hasMorePromoConfigAvailable(): Boolean =
        !getMorePromoHasBracketsTitle().isNullOrEmpty() || !getMorePromoNoBracketsTitle().isNullOrEmpty()
}
