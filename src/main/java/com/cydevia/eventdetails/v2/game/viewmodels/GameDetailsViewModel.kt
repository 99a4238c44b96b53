/*
 * Shared base ViewModel for a game tracker screen that fetches game details through a request
 * manager, keeps the latest GameData and republishes it as a GameTrackerMetaModel through
 * gameMetaLiveData. Live scoreboard pushes enter through onTorqSetState and onTorqUpdate, which
 * patch gameData.scoring in place and rebuild the meta model, while the time of the last push
 * decides hasRecentTorqData. initialize must run before requestGameDetails or startPolling, since
 * both read eventId. Subclasses extend gameDataUpdated and supply gameStateLiveData. The class
 * also builds header titles, ad targeting values and analytics events, and the companion factory
 * picks the sport subclass from a league code.
 */
package com.cydevia.eventdetails.v2.game.viewmodels

import android.os.SystemClock
import android.text.SpannableStringBuilder
import android.text.style.RelativeSizeSpan
import android.util.TypedValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.adlib.AdsConfig
import com.cydevia.common.ads.WilliamHillHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.game.GameStateModel
import com.cydevia.data.Configuration
import com.cydevia.data.Constants
import com.cydevia.database.SportsDatabase
import com.cydevia.database.teams.Team
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.BasketballViewModel
import com.cydevia.eventdetails.v2.common.viewmodels.EventDetailsViewModel
import com.cydevia.eventdetails.v2.football.viewmodels.FootballViewModel
import com.cydevia.eventdetails.v2.game.FuboUtils
import com.cydevia.eventdetails.v2.game.model.GameData
import com.cydevia.eventdetails.v2.game.model.PrimpyGameDetailsScoring
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksCardClickTrackingInfo
import com.cydevia.eventdetails.v2.game.previewrecap.common.model.ExpertPicksSubscribeTrackingInfo
import com.cydevia.eventdetails.v2.game.server.GameCommentInfo
import com.cydevia.eventdetails.v2.game.server.GameCommentInfoRequestManager
import com.cydevia.eventdetails.v2.game.server.GameDetailsAutoUpdateManager
import com.cydevia.eventdetails.v2.game.server.GameDetailsRequestManager
import com.cydevia.eventdetails.v2.game.stats.ui.model.TopPerformerPlayerStatsModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardBodyGame
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqScoreboardTopicUpdate
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val SEE_ALL_PICKS_CTA_MODULE_LOCATION = "expert picks cta"

/**
 * Subclasses must supply gameStateLiveData and may override gameDataUpdated, onTorqSetState(body)
 * and onTorqUpdate, calling super so gameMetaLiveData keeps being republished.
 */
abstract class GameDetailsViewModel : EventDetailsViewModel() {
    /**
     * Plain copy of the connection flag so isTorqConnected can answer synchronously, while
     * torqConnectionStateLiveData gives observers the same value once postValue delivers it.
     */
    private var torqConnected: Boolean = false
    /**
     * Latest game details, replaced whole by the observer on each response and mutated in place by
     * the push handlers, which only act while it is non-null.
     */
    protected var gameData: GameData? = null

    private val gameRequestManager = GameDetailsRequestManager()
    /**
     * Built on gameRequestManager, the same manager whose gameDetailsLiveData is observed in init.
     */
    private val gameDetailsAutoUpdateManager = GameDetailsAutoUpdateManager(gameRequestManager)
    private val gameCommentInfoRequestManager = GameCommentInfoRequestManager()

    /**
     * Starts false and is set to true the first time game details arrive. isStableActiveTab
     * depends on it.
     */
    val tabsSettledLiveData = MutableLiveData(false)
    private val mutableCommentInfoLiveData = MutableLiveData<GameCommentInfo>()

    /**
     * -1 means no push has been received yet. Otherwise it holds an elapsedRealtime stamp, which
     * keeps counting through sleep and ignores wall-clock changes.
     */
    protected var lastTorqMessageReceivedMilli: Long = -1
    val torqConnectionStateLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * map { it } exposes the manager's error stream as read-only LiveData without changing its
     * values.
     */
    val gameDetailsErrorData: LiveData<String?> = gameRequestManager.gameDetailsError.map { it }

    var gameMetaLiveData: MutableLiveData<GameTrackerMetaModel?> = MutableLiveData()
    protected var gameMetaModel: GameTrackerMetaModel? = null
    /**
     * Null until buildShowFuboBannerIfAvailable decides. After that the value is kept.
     */
    var shouldShowFuboBannerInPreview: Boolean? = null
    var shouldShowFuboBannerInPlays: Boolean? = null
    var hasTrackedFuboBannerView = false
    var isVideoBannerDisplayed = false

    /**
     * Last comment info fetched for this game. It stays null when comments are disabled or the
     * request returns null.
     */
    private var heliosCommentInfo: GameCommentInfo? = null

    /**
     * Team rows that the local database holds for the two teams of the game, filled by the lookup
     * in gameDetailsObserver and read by teamAvailableToOpenGt.
     */
    private val validTeamsLiveData = MutableLiveData<List<Team>>()

    /**
     * Runs for every non-null details result: it stores the result, lets gameDataUpdated rebuild
     * the meta model, settles the tabs once and loads the team list.
     */
    private val gameDetailsObserver = Observer<GameData?> { primpyGameData ->
        primpyGameData ?: return@Observer
        gameData = primpyGameData
        gameDataUpdated(primpyGameData)
        if (tabsSettledLiveData.value == false) {
            tabsSettledLiveData.postValue(true)
        }

        // The lookup only runs while no team list is stored yet. The ids go into a set, so when
        // both teams share an id it is queried once.
        if (validTeamsLiveData.value == null) {
            val teamCbsIds = mutableSetOf<String>()
            teamCbsIds.add(gameData?.homeTeam?.teamCbsId.toString())
            teamCbsIds.add(gameData?.awayTeam?.teamCbsId.toString())
            // The query runs on the IO dispatcher, and postValue is used because it may be called
            // from a background thread.
            viewModelScope.launch(Dispatchers.IO) {
                val teams =
                    SportsDatabase.getDatabase().teamsDao().getValidTeamsByCbsId(teamCbsIds)
                validTeamsLiveData.postValue(teams)
            }
        }
    }

    init {
        // observeForever has no lifecycle owner, so the observer stays registered until onCleared
        // removes it.
        gameRequestManager.gameDetailsLiveData.observeForever(gameDetailsObserver)
    }

    abstract val gameStateLiveData: LiveData<out GameStateModel?>

    open val topPerformerPlayerStatsLiveData: LiveData<out TopPerformerPlayerStatsModel?>?
        get() = null

    /**
     * Called from the observer and from clearExistingPrimpyData. A missing eventId is passed to
     * the meta model as an empty string.
     */
    protected open fun gameDataUpdated(updatedGameData: GameData) {

        gameMetaModel = GameTrackerMetaModel(updatedGameData, leagueId, eventId.orEmpty())
        gameMetaLiveData.postValue(gameMetaModel)
    }

    override fun onCleared() {
        gameRequestManager.gameDetailsLiveData.removeObserver(gameDetailsObserver)
    }

    /**
     * True only if the team list has loaded and contains a team with exactly this id, so it
     * returns false until the database lookup finishes.
     */
    fun teamAvailableToOpenGt(cbsId: String): Boolean {
        val teamsList = validTeamsLiveData.value
        return teamsList?.firstOrNull { it.cbsId == cbsId } != null
    }

    /**
     * Must run before requestGameDetails, startPolling and the tracking calls, which read leagueId
     * and eventId. It also starts the comment info fetch when app config enables comments, and a
     * null config value counts as off.
     */
    fun initialize(league: Int, gameId: String) {
        leagueId = league
        eventId = gameId

        if (AppConfigManager.isMelmeTixCommentsEnabled() == true) {
            requestHeliosCommentInfo(gameId)
        }
    }

    /**
     * Throws when initialize has not set eventId yet, rather than sending a request without a
     * game.
     */
    @Throws(IllegalStateException::class)
    fun requestGameDetails() {
        val gameId = eventId
        if (gameId == null) {
            throw IllegalStateException("Missing gameId, unable to request game details");
        } else {
            gameRequestManager.requestGameDetails(gameId, leagueId)
        }
    }

    /**
     * Does nothing when eventId is unset. stopPolling cancels the poller.
     */
    fun startPolling() {
        eventId?.let { gameDetailsAutoUpdateManager.startPolling(it, leagueId) }
    }

    fun stopPolling() {
        gameDetailsAutoUpdateManager.cancel()
    }

    fun setTorqConnected(connected: Boolean) {
        torqConnected = connected
        torqConnectionStateLiveData.postValue(connected)
    }

    val isTorqConnected: Boolean
        get() = torqConnected

    /**
     * A non-null debug override wins. Otherwise it returns the fetched board id, or null before
     * comment info arrives.
     */
    val commentBoardId: String?
        get() {
            val boardIdOverride = DebugSettingsRepository.getMelmeTixBoardIdOverride()
            return if (boardIdOverride == null) {
                heliosCommentInfo?.commentBoardId
            } else {
                boardIdOverride
            }
        }

    /**
     * A forced debug count wins over the fetched one: a forced 0 hides a fetched 12. Without
     * either it returns null.
     */
    val commentCount: Int?
        get() {
            val forcedNumberOfComments = DebugSettingsRepository.getForcedNumberOfComments()
            return if (forcedNumberOfComments == null) {
                heliosCommentInfo?.commentCount
            } else {
                forcedNumberOfComments
            }
        }

    val commentInfoLiveData: LiveData<GameCommentInfo> get() = mutableCommentInfoLiveData

    /**
     * Runs in viewModelScope, so it is cancelled when the ViewModel is cleared. A null result
     * keeps the earlier values and posts nothing.
     */
    private fun requestHeliosCommentInfo(gameId: String) {

        viewModelScope.launch {
            val commentInfo = gameCommentInfoRequestManager.request(gameId)
            commentInfo?.let {
                heliosCommentInfo = commentInfo
                mutableCommentInfoLiveData.postValue(commentInfo)
            }
        }
    }

    /**
     * Seconds are truncated: a push 59,999 ms ago counts as 59 seconds, which is recent when
     * scoreboardReinitializeTime is 59 or more. With no push yet the result is false.
     */
    fun hasRecentTorqData(): Boolean {
        if (lastTorqMessageReceivedMilli == -1L) {
            return false
        }
        val msSinceLastMessage = SystemClock.elapsedRealtime() - lastTorqMessageReceivedMilli
        val secondsSinceLastMessage = TimeUnit.MILLISECONDS.toSeconds(msSinceLastMessage)

        return (secondsSinceLastMessage <= AppConfigManager.scoreboardReinitializeTime)
    }

    /**
     * The receive time is stamped first, so a push that arrives before game details still counts
     * for hasRecentTorqData. When gameData is present, the full state is applied and the meta
     * model is republished on every call.
     */
    open fun onTorqSetState(torqScoreboardBodyGame: TorqScoreboardBodyGame) {
        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            gameData.scoring?.onTorqUpdate(torqScoreboardBodyGame, false)
            gameMetaModel = GameTrackerMetaModel(gameData, leagueId, eventId.orEmpty())
            gameMetaLiveData.postValue(gameMetaModel)
        }
    }

    /**
     * Entry point for a set-state topic message. A missing body is logged and dropped without
     * touching lastTorqMessageReceivedMilli.
     */
    fun onTorqSetState(setState: TorqScoreboardTopicSetState) {
        if (setState.body == null) {
            Diagnostics.w(TAG, "setState with null scoreboard body")
            return
        }
        onTorqSetState(setState.body ?: return)
    }

    /**
     * Returns true only when gameData exists and scoring reports a change, which is also the only
     * case that republishes. A missing body returns false before the receive time is stamped,
     * while an update with no changes still refreshes the time.
     */
    open fun onTorqUpdate(scoreboardUpdate: TorqScoreboardTopicUpdate): Boolean {

        if (scoreboardUpdate.scoreboardBodyGame == null) {
            Diagnostics.w(TAG, "torq update with null scoreboard body")
            return false
        }

        lastTorqMessageReceivedMilli = SystemClock.elapsedRealtime()

        gameData?.let { gameData ->
            if (gameData.scoring == null) {
                gameData.scoring = PrimpyGameDetailsScoring()
            }

            if (gameData.scoring?.onTorqUpdate(scoreboardUpdate.scoreboardBodyGame, true) == true) { // changes to the scoreboard were found...
                gameMetaModel = GameTrackerMetaModel(gameData, leagueId, eventId.orEmpty())
                gameMetaLiveData.postValue(gameMetaModel)
                return true
            } else { // uninteresting update, log it
                Diagnostics.i(TAG, "Uninteresting change to scoreboard topic ignored!")
            }
        }

        return false
    }

    /**
     * True only after the first details have arrived and the name matches lastSelectedTabName
     * ignoring case, so "Plays" matches "plays".
     */
    fun isStableActiveTab(tabName: String): Boolean {
        return tabsSettledLiveData.value == true && lastSelectedTabName.equals(tabName, true)
    }

    /**
     * Built fresh on each read. With eventId "123" and untracked alert details of type "score" for
     * league "nba", it gives GAME_ID, alert_type and league. Once alertDetailsTracked is true only
     * GAME_ID remains, and an empty eventId adds no GAME_ID.
     */
    val adTrackingTargetParams: Map<String, String>
        get() {
            val params = HashMap<String, String>()
            eventId?.let {
                if (it.isNotEmpty()) {
                    params["GAME_ID"] = it
                }
            }
            val alertTrackingDetails = alertTrackingDetails
            if (alertTrackingDetails != null && !alertDetailsTracked) {
                alertTrackingDetails.alertType?.let {
                    params["alert_type"] = it
                }
                alertTrackingDetails.league?.let {
                    params["league"] = it
                }
            }
            return params
        }

    /**
     * A non-empty adUnitId is appended to the config prefix. Otherwise the league's ad string is
     * used, so a prefix P and league L give P + L + "/gametracker".
     */
    val adSiteId: String
        get() = adUnitId.let {
            if (!it.isNullOrEmpty()) {
                AppConfigManager.getDisplayAdSiteIdPrefix() + adUnitId
            } else
                AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(
                    leagueId
                ) + "/gametracker"
        }

    /**
     * Tablets get a plain formatted string, with a placeholder for a missing short name. Soccer
     * passes home before away to its template, and other leagues pass away before home.
     */
    fun buildHeaderTitle(gameMetaModel: GameTrackerMetaModel): CharSequence {
        if (Configuration.isTabletLayout()) {
            // create a string that looks like "NYY @ ATL"
            val awayTeamName = gameMetaModel.awayTeam.preferredShortName
                ?: SportCaster.getInstance().getString(R.string.game_details_missing_team_name)
            val homeTeamName = gameMetaModel.homeTeam.preferredShortName
                ?: SportCaster.getInstance().getString(R.string.game_details_missing_team_name)
            return if (Constants.isSoccerLeague(gameMetaModel.leagueId)) {
                SportCaster.getInstance().getString(
                    R.string.toolbar_title_template_soccer,
                    homeTeamName,
                    awayTeamName
                )
            } else {
                SportCaster.getInstance().getString(
                    R.string.toolbar_title_template,
                    awayTeamName,
                    homeTeamName
                )
            }
        } else { // phone layout...
            // create a SpannableStringBuilder of the team names, each prefixed by a scaled rank or seed
            val tv = TypedValue()
            // Reads the seed scale from a dimension resource as a raw float, later used as the
            // RelativeSizeSpan multiplier.
            val resources = SportCaster.getInstance().resources
            resources.getValue(R.dimen.title_rank_seed_scale, tv, true)
            val relativeSize = tv.float
            val awayTeamTitle = getPhoneTitleForTeam(
                gameMetaModel.awayTeam,
                relativeSize,
                gameMetaModel.getTeamRankOrSeedString(
                    gameMetaModel.awayTeamRank,
                    gameMetaModel.isAwayTeamRankAsSeed
                )
            )
            val homeTeamTitle = getPhoneTitleForTeam(
                gameMetaModel.homeTeam,
                relativeSize,
                gameMetaModel.getTeamRankOrSeedString(
                    gameMetaModel.homeTeamRank,
                    gameMetaModel.isHomeTeamRankAsSeed
                )
            )
            // Phones join the two styled titles as "Home v Away" for soccer and "Away @ Home"
            // otherwise. If safeLet yields null, an empty title is returned.
            return if (Constants.isSoccerLeague(gameMetaModel.leagueId)) {
                SafeLet.safeLet(homeTeamTitle, awayTeamTitle) { homeTitle, awayTitle ->
                    SpannableStringBuilder().apply {
                        append(homeTitle).append(" v ").append(awayTitle)
                    }
                } ?: ""
            } else {
                SafeLet.safeLet(awayTeamTitle, homeTeamTitle) { awayTitle, homeTitle ->
                    SpannableStringBuilder().apply {
                        append(awayTitle).append(" @ ").append(homeTitle)
                    }
                } ?: ""
            }
        }
    }

    /**
     * When the short name is absent, it returns the missing-name placeholder with no seed.
     * Otherwise the seed comes first and only its characters are scaled: seed "12" and name "ATL"
     * give "12ATL" with the span over positions 0 until 2.
     */
    private fun getPhoneTitleForTeam(
        team: BaseGameMetaModel.TeamMeta,
        relativeSize: Float,
        seedString: String?,
    ): CharSequence {
        val name = team.preferredShortName
        if (name == null) {
            return SportCaster.getInstance().getString(R.string.game_details_missing_team_name)
        } else {
            val spannableStringBuilder = SpannableStringBuilder()
            if (seedString != null) {
                spannableStringBuilder.append(seedString)
            }
            spannableStringBuilder.append(name)
            if (seedString != null) {
                spannableStringBuilder.setSpan(
                    RelativeSizeSpan(relativeSize),
                    0,
                    seedString.length,
                    0
                )
            }
            return spannableStringBuilder
        }
    }

    /**
     * Needs both leagueId and gameAbbr. When either is missing, including when the model itself is
     * null, it logs an error and returns null.
     */
    fun getAdContentUrl(gameMetaModel: GameTrackerMetaModel?): String? {
        val contentUrl = SafeLet.safeLet(
            gameMetaModel?.leagueId,
            gameMetaModel?.gameAbbr,
        ) { leagueId, gameAbbr ->
            WilliamHillHelper.getGamePreviewContentUrl(
                leagueId,
                gameAbbr
            )
        }.also {
            if (it == null) {
                Diagnostics.e(
                    TAG,
                    "contentUrl leagueId ${gameMetaModel?.leagueId} or gameAbbr ${gameMetaModel?.gameAbbr} is missing"
                )
            }
        }
        return contentUrl
    }

    /**
     * Replaces scoring with an empty object and reruns gameDataUpdated, so the meta model and
     * subclass state are rebuilt from the cleared scoring. Does nothing before details arrive.
     */
    fun clearExistingPrimpyData() {
        gameData?.let { gameData ->
            gameData.scoring = PrimpyGameDetailsScoring()
            gameDataUpdated(gameData)
        }
    }

    /**
     * Skips when the start date or status is missing or the game has finished. Each flag is
     * computed only while still null, so the first decision sticks for the ViewModel's life even
     * if later calls pass different values.
     */
    fun buildShowFuboBannerIfAvailable(
        eventStartDate: Date?,
        isCBSNetworkVal: Boolean,
        eventStatus: Int?,
    ) {
        if (eventStartDate == null || eventStatus == null) {
            return
        }

        if (EventStatus.hasFinished(eventStatus)) {
            return
        }

        if (shouldShowFuboBannerInPreview == null) {
            shouldShowFuboBannerInPreview =
                FuboUtils.shouldShowFuboBannerInGameTrackerPreview(
                    isCBSNetworkVal,
                    leagueId,
                    eventStartDate
                )
        }
        if (shouldShowFuboBannerInPlays == null) {
            shouldShowFuboBannerInPlays =
                FuboUtils.shouldShowFuboBannerInGameTrackerPlays(
                    isCBSNetworkVal,
                    leagueId,
                    eventStartDate,
                    eventStatus
                )
        }
    }

    /**
     * Read from app config on every access, not cached.
     */
    val expertPicksValueHighlights: List<String?>? get() {
        return AppConfigManager.getSportsLineSubscriptionHighlights()
    }

    /**
     * Sends a click event under the league's expert-picks action name, with location and text
     * taken from trackingInfo. Nothing is sent when omnitureData is null.
     */
    fun trackExpertPicksLockedCardUnlockOrSubscribeAction(trackingInfo: ExpertPicksSubscribeTrackingInfo) {
        omnitureData?.also { omnitureData ->
            omnitureData.trackAction("${Constants.omnitureChannelFromLeague(leagueId)}|gametracker|expertpicks") {
                omnitureData.setModuleName("game tracker")
                omnitureData.setModuleLocation(trackingInfo.moduleLocation)
                omnitureData.setModuleAction("click")
                omnitureData.setClickText(trackingInfo.clickText)
            }
        }
    }

    /**
     * Unlike the other tracking calls, this one takes the tracker as a parameter, uses the fixed
     * "markets" location and also tags the game id and name when present.
     */
    fun trackExpertPicksFilterClickAction(omnitureData: OmnitureData, clickText: String?) {
        omnitureData.trackAction("${Constants.omnitureChannelFromLeague(this.leagueId)}|gametracker|expertpicks") {
            omnitureData.setModuleName("game tracker")
            omnitureData.setModuleLocation(MODULE_LOCATION_EXPERT_PICKS_MARKETS)
            omnitureData.setModuleAction("click")
            omnitureData.setClickText(clickText)
            eventId?.let { omnitureData.setGameCode(it) }
            eventName?.let { omnitureData.setGameTitle(it) }
        }
    }

    /**
     * The action name, module fields and optional click text all come from trackingInfo. A null
     * trackingInfo or tracker sends nothing.
     */
    fun trackExpertPicksCardClickAction(trackingInfo: ExpertPicksCardClickTrackingInfo?) {
        trackingInfo ?: return
        val omnitureData = this.omnitureData ?: return
        omnitureData.trackAction(trackingInfo.trackAction) {
            trackingInfo.clickText?.let(omnitureData::setClickText)
            omnitureData.setModuleLocation(trackingInfo.moduleLocation)
            omnitureData.setModuleAction(trackingInfo.moduleAction)
            omnitureData.setModuleName(trackingInfo.moduleName)
            eventId?.let(omnitureData::setGameCode)
            eventName?.let(omnitureData::setGameTitle)
        }
    }

    /**
     * A null CTA text is sent as an empty string.
     */
    fun trackAllLeagueExpertPicksClicked(ctaText: String?) {
        omnitureData?.also { omnitureData ->
            omnitureData.trackAction("${Constants.omnitureChannelFromLeague(leagueId)}|gametracker|expertpicks") {
                omnitureData.setModuleName("game tracker")
                omnitureData.setModuleLocation("expert picks cta")
                omnitureData.setModuleAction("click")
                omnitureData.setClickText(ctaText.orEmpty())
            }
        }
    }

    companion object {
        private const val TAG = "GameDetailsViewModel"
        private const val MODULE_LOCATION_EXPERT_PICKS_MARKETS = "markets"

        /**
         * Maps a league code to a sport subclass: 0 and 1 give football, 2 hockey and 3 baseball.
         * Other codes are tried as soccer, then as basketball, and anything else throws.
         */
        class GameDetailsViewModelFactory(private val leagueCode: Int) :
            ViewModelProvider.Factory {
            override
            /**
             * modelClass is not consulted and the cast is unchecked, so callers must request a
             * type the league's subclass satisfies, or a ClassCastException appears where the
             * result is used.
             */
            fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return when (leagueCode) {
                    0, 1 -> FootballViewModel() as T
                    2 -> HockeyViewModel() as T
                    3 -> BaseballViewModel() as T
                    else -> when {
                        Constants.isSoccerLeague(leagueCode) -> SoccerViewModel() as T
                        Constants.isNativelySupportedBasketball(leagueCode) -> BasketballViewModel() as T

                        else -> throw IllegalStateException("Unsupported leagueCode $leagueCode")
                    }
                }
            }
        }
    }
}
