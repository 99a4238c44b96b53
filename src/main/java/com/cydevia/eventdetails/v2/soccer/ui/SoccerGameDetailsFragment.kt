/*
 * Shows one soccer game's details screen. It binds one of two layouts, inflates a score HUD,
 * builds a filtered list of tabs and swaps in a child fragment for whichever tab is picked. Live
 * data arrives on Torq topics: getTorqTopics picks the subscriptions, and torqSetState and
 * torqUpdate parse each message with Gson according to its topic suffix and pass it to
 * SoccerViewModel. A standings view model is created once game meta is known, and each of its
 * payloads triggers buildTabs so the table tab can appear. On resume, key moments are requested,
 * and their result may open a CMS socket while the event could still be live.
 */
package com.cydevia.eventdetails.v2.soccer.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.cydevia.appwidgets.model.PlacementHelper
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.cmssockets.CmsSocketConnectionManager
import com.cydevia.common.events.EventStatus
import com.cydevia.common.game.BaseGameMetaModel
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.StandingsPlacement
import com.cydevia.data.Constants
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.expertpicks.ui.ExpertPicksFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqRostersTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerRosterTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqSoccerTeamStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.odds.OddsFragment
import com.cydevia.eventdetails.v2.game.server.ISportPlayerTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.PlayComponentProducer
import com.cydevia.eventdetails.v2.game.server.PlayComponentTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameTweetsFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.LiveBlogViewModel
import com.cydevia.eventdetails.v2.soccer.boxscore.ui.MatchStatsFragment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.viewmodel.KeyMomentsViewModel
import com.cydevia.eventdetails.v2.soccer.lineup.ui.SoccerLineupFragment
import com.cydevia.eventdetails.v2.soccer.previewrecap.preview.ui.SoccerPreviewFragment
import com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.SoccerRecapFragment
import com.cydevia.eventdetails.v2.soccer.standings.ui.SoccerTableFragment
import com.cydevia.eventdetails.v2.soccer.standings.viewmodel.SoccerStandingsViewModel
import com.cydevia.eventdetails.v2.soccer.summary.ui.SummaryFragment
import com.cydevia.eventdetails.v2.soccer.viewmodel.SoccerViewModel
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.common.model.HudModel
import com.cydevia.hud.soccer.model.ui.SoccerHudLayout
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.polls.ui.PollsFragment
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.cydevia.utils.SafeLet
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsBinding
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding
import java.util.concurrent.TimeUnit

/**
 * Game details fragment for Soccer implementing [BaseGameDetailsFragment]
 */
class SoccerGameDetailsFragment : BaseGameDetailsFragment() {

    /**
     * Set in onAttach through getGameDetailsViewModel. The cast there throws ClassCastException
     * unless the provider returns a SoccerViewModel instance.
     */
    private var soccerViewModel: SoccerViewModel? = null
    /**
     * Gson built with a per-league play component adapter. Only the "/plays" branches of
     * torqSetState and torqUpdate use it, and while it is null those messages are ignored.
     */
    private var gsonPlaysParser: Gson? = null
    private var keyMomentsViewModel: KeyMomentsViewModel? = null
    /**
     * Created by startSocketServerIfNeeded only when the event may be in progress. A manager that
     * is no longer connected is dropped before a new one is built.
     */
    private var cmsSocketConnectionManager: CmsSocketConnectionManager? = null

    /**
     * Bound on every view creation; the HUD container comes from this binding.
     */
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    /**
     * Only one of this and nonRedzoneBinding is bound for a given view, chosen by
     * isRedZoneContained, so the other stays null and its safe calls do nothing.
     */
    private var redzoneBinding: FragmentGameDetailsRedzoneBinding? = null
    private var nonRedzoneBinding: FragmentGameDetailsBinding? = null

    /**
     * Inflated once per view by setupHudView and cleared in onDestroyView, so a recreated view
     * inflates a fresh one.
     */
    private var soccerHudLayout: SoccerHudLayout? = null

    /**
     * Stays null until game meta arrives for a league with a standings placement. The null check
     * in onViewCreated keeps later meta emissions from building it again.
     */
    private var standingsViewModel: SoccerStandingsViewModel? = null

    /**
     * Prepares the view model, plays parser and key moments view model before any view exists, so
     * Torq handlers and the observers in onViewCreated can use them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context = context)
        soccerViewModel = getGameDetailsViewModel() as SoccerViewModel
        // The parser depends on leagueInt, so plays JSON is decoded into play components for this
        // league.
        gsonPlaysParser = GsonProvider.getGson(
            PlayComponentTypeAdapterFactory(
                PlayComponentProducer(
                    league = leagueInt
                )
            )
        )

        // Scoped to this fragment, so the provider returns the same instance for the fragment's
        // lifetime.
        keyMomentsViewModel = ViewModelProvider(this)[KeyMomentsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both layout bindings are bound to the same inflated view; the red zone flag decides
        // which specific binding holds the title.
        commonBinding = FragmentGameDetailsCommonBinding.bind(view)
        if (isRedZoneContained) {
            redzoneBinding = FragmentGameDetailsRedzoneBinding.bind(view)
        } else {
            nonRedzoneBinding = FragmentGameDetailsBinding.bind(view)
        }

        // Runs after commonBinding is set, because the HUD is inflated from its container.
        setupHudView()

        // title for toolbar
        soccerViewModel?.titleLiveData?.observe(viewLifecycleOwner) {
            // In the red zone layout the title goes to a header text view; otherwise it becomes
            // the toolbar title.
            if (isRedZoneContained) {
                redzoneBinding?.gameTrackerHeaderTitle?.text = it
            } else {
                nonRedzoneBinding?.gameDetailsToolbar?.title = it
            }
        }

        // create standingsViewModel when game meta is known
        soccerViewModel?.gameMetaLiveData?.observe(viewLifecycleOwner) { data ->
            if (data != null && standingsViewModel == null) {
                // The lambda receives the view model, both team ids and the season year and type.
                // Standings are built only for a known league id that also has a standings
                // placement.
                SafeLet.safeLet(
                    soccerViewModel,
                    data.homeTeam.id,
                    data.awayTeam.id,
                    data.seasonYear,
                    data.seasonType
                ) { viewModel, homeTeamId, awayTeamId, seasonYear, seasonType ->
                    if (viewModel.leagueId != Constants.SPORT_UNKNOWN) {
                        // only if the league has a standings placement
                        if (PlacementHelper.hasStandingsPlacement(viewModel.leagueId)) {
                            // The factory takes the league from the game meta, while the placement
                            // check above uses the view model's league id.
                            standingsViewModel = ViewModelProvider(
                                this,
                                SoccerStandingsViewModel.Companion.SoccerStandingsViewModelFactory(
                                    data.leagueId,
                                    homeTeamId,
                                    awayTeamId,
                                    seasonYear,
                                    seasonType
                                )
                            )[SoccerStandingsViewModel::class.java]

                            // Each non-null standings payload rebuilds the tabs, so getTabSpec can
                            // read the payload and decide on the table or standings tab.
                            standingsViewModel?.standingsPayloadLiveData?.observe(viewLifecycleOwner) {
                                if (it != null) {
                                    buildTabs()
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reads only the first meta value. Expert picks are observed only when the mapped league
        // has them enabled.
        gameViewModel?.gameMetaLiveData?.observeOnce(viewLifecycleOwner) { meta ->
            meta ?: return@observeOnce
            val primpyLeagueCheck = PrimpyConst.getPrimpyLeagueFromInternalLeague(meta.leagueId)
            if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(primpyLeagueCheck)) {
                expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) { expertPicksPayload ->
                    if (expertPicksPayload != null) {
                        // Sends the subscriber-and-picks flag to the view model, which controls
                        // part of the HUD's visibility.
                        soccerViewModel?.updateSportslineHudVisibility(expertPicksPayload.isViewerSubscriberAndGameHasExpertPicks)
                    }
                }
            }
        }

        // Each key moments result may open the CMS socket; startSocketServerIfNeeded returns at
        // once if a connection is already live.
        keyMomentsViewModel?.keyMomentsLiveData?.observe(viewLifecycleOwner) { payload ->
            Diagnostics.v(TAG, "KeyMoments returned ${payload.keyMoments.size} items")
            startSocketServerIfNeeded(payload)
        }
    }

    /**
     * Every resume asks again for key moments once meta is available, so a socket can be reopened
     * after the screen returns.
     */
    override fun onResume() {
        super.onResume()

        soccerViewModel?.gameMetaLiveData?.observeOnce(viewLifecycleOwner) { data ->
            requestKeyMoments(data ?: return@observeOnce)
        }
    }

    /**
     * Returns the cached soccer view model once it is set. During onAttach it is still null, so
     * the factory path runs and the provider creates or returns the instance scoped to this
     * fragment.
     */
    override fun getGameDetailsViewModel(): GameDetailsViewModel {
        return this.soccerViewModel ?: ViewModelProvider(
            this,
            GameDetailsViewModel.Companion.GameDetailsViewModelFactory(this.leagueInt)
        )[GameDetailsViewModel::class.java]
    }

    /**
     * Maps the tab by comparing its text with localized tab labels, so a label missing from this
     * list is only logged and the shown fragment stays the same.
     */
    override fun tabSelected(tab: TabLayout.Tab) {
        val ctx = context ?: return
        val fragment = when (tab.text.toString()) {
            ctx.getString(R.string.preview_tab) -> {
                SoccerPreviewFragment.newInstance()
            }
            ctx.getString(R.string.recap_tab) -> {
                SoccerRecapFragment.newInstance()
            }
            ctx.getString(R.string.blog_tab) -> {
                // The red zone flag defaults to false when no game view model exists.
                val isRedZoneEnabled = this.gameViewModel?.isRedzoneContained ?: false
                LiveBlogFragment.newInstance(isRedZoneEnabled)
            }
            ctx.getString(R.string.summary_tab) -> {
                SummaryFragment.newInstance()
            }
            ctx.getString(R.string.lineup_tab) -> {
                SoccerLineupFragment.newInstance()
            }
            ctx.getString(R.string.match_stats_tab) -> {
                MatchStatsFragment.newInstance()
            }
            // Table and standings are alternative labels for the same fragment; getTabSpec leaves
            // at most one of them.
            ctx.getString(R.string.table_tab), ctx.getString(R.string.standings_tab) -> {
                SoccerTableFragment.newInstance()
            }
            ctx.getString(R.string.odds_tab) -> {
                OddsFragment.newInstance()
            }
            ctx.getString(R.string.expert_picks_tab) -> {
                ExpertPicksFragment.newInstance()
            }
            ctx.getString(R.string.tweets_tab) -> {
                GameTweetsFragment.newInstance()
            }
            ctx.getString(R.string.fan_pulse_tab) -> {
                PollsFragment.newInstance()
            }
            else -> {
                Diagnostics.w(TAG, "Tab ${tab.text} selected but not handled")
                null
            }
        }

        if (fragment != null) {
            // The tab name is stored only when a fragment was actually set, so unknown tabs do not
            // overwrite the last valid choice.
            setFragment(fragment)
            gameViewModel?.lastSelectedTabName = tab.text.toString()
        }
    }

    // region logic to determine if each tab should be shown

    override fun getTabSpec(currentTabs: List<String>): TabSpec {
        // Starts from the full soccer tab array, then removes tabs that do not apply. Preview,
        // recap, summary, match stats and lineup are kept if they are already in currentTabs. For
        // example, a preview tab shown before kickoff stays after the status changes.
        val tabs = ArrayList<String>()
        // Without game meta the spec is empty with index 0.
        val gameModel = soccerViewModel?.gameMetaLiveData?.value ?: return TabSpec(tabs, 0)

        val ctx = context
        if (ctx != null) {
            // start with every soccer tab

            ctx.resources.getStringArray(R.array.game_tracker_soccer_tabs_v2).forEach {
                // add the tweets tab only if Twitter is enabled
                if (it != ctx.getString(R.string.tweets_tab) || AppConfigManager.isTwitterEnabled() == true) {
                    tabs.add(it)
                }
            }
        }
        val status = gameModel.gameStatus
        // Without a context the list is still empty at this point, so no filtering is attempted.
        val context = context ?: return TabSpec(tabs, this.getDefaultTabIndex(status, tabs))

        val selectedLeagueId = gameViewModel?.leagueId ?: Constants.SPORT_UNKNOWN

        // now remove tabs that shouldn't be shown
        if (!currentTabs.contains(context.getString(R.string.preview_tab)) && !showPreviewTab(status)) {
            tabs.remove(context.getString(R.string.preview_tab))
        }

        if (!currentTabs.contains(context.getString(R.string.recap_tab)) && !EventStatus.hasFinished(status)) {
            tabs.remove(context.getString(R.string.recap_tab))
        }

        val liveBlogViewModel: LiveBlogViewModel? = this.liveBlogViewModel
        // The blog tab ignores currentTabs and disappears whenever the live blog view model is
        // missing or reports no blog.
        if (liveBlogViewModel == null || !liveBlogViewModel.isLiveBlogAvailable()) {
            tabs.remove(context.getString(R.string.blog_tab))
        }

        if (!currentTabs.contains(context.getString(R.string.summary_tab)) && !showSummaryTab(status)) {
            tabs.remove(context.getString(R.string.summary_tab))
        }

        if (!currentTabs.contains(context.getString(R.string.match_stats_tab)) && !showMatchStatsTab(
                gameModel
            )
        ) {
            tabs.remove(context.getString(R.string.match_stats_tab))
        }

        // The first StandingsPlacement of this league supplies the label that decides between the
        // table and standings tabs.
        val team = NavigationManager.getLeagueBySportCode(selectedLeagueId)
        val standingsPlacementName =
            team?.placements?.firstOrNull { it is StandingsPlacement }?.name

        // The standings payload counts only when the league has a named standings placement.
        val standingsLiveDataValue =
            if (standingsPlacementName.isNullOrEmpty()) {
                null
            } else {
                this.standingsViewModel?.standingsPayloadLiveData?.value
            }

        // Both standings tabs are removed unless a payload exists and reports standings.
        if (standingsLiveDataValue != null) {
            if (!standingsLiveDataValue.hasStandings()) {
                tabs.remove(context.getString(R.string.table_tab))
                tabs.remove(context.getString(R.string.standings_tab))
            }
        } else {
            tabs.remove(context.getString(R.string.table_tab))
            tabs.remove(context.getString(R.string.standings_tab))
        }

        // Keeps only the tab whose label matches the placement name, ignoring case. For example, a
        // placement named like the table tab removes the standings tab; a name matching neither
        // label leaves both.
        standingsPlacementName?.let {
            if (standingsPlacementName.equals(
                    context.getString(R.string.table_tab),
                    ignoreCase = true
                )
            ) {
                tabs.remove(context.getString(R.string.standings_tab))
            } else if (standingsPlacementName.equals(
                    context.getString(R.string.standings_tab),
                    ignoreCase = true
                )
            ) {
                tabs.remove(context.getString(R.string.table_tab))
            }
        }

        // Odds need odds data in the meta and a status that showOddsTab accepts.
        if (!gameModel.gameDataHasOdds || !showOddsTab(status)) {
            tabs.remove(context.getString(R.string.odds_tab))
        }

        if (!isExpertPicksLeague(gameModel.leagueId)) {
            tabs.remove(context.getString(R.string.expert_picks_tab))
        }

        if (!shouldEnableTwitterTab()) {
            tabs.remove(context.getString(R.string.tweets_tab))
        }

        // The lineup tab stays if already shown, otherwise only when showLineupTab allows it.
        if (!currentTabs.contains(context.getString(R.string.lineup_tab)) && !showLineupTab(status)) {
            tabs.remove(context.getString(R.string.lineup_tab))
        }

        if (!showPollsTab()) {
            tabs.remove(context.getString(R.string.fan_pulse_tab))
        }

        // The default index is computed from the final, filtered list, so it always points into
        // the returned tabs.
        return TabSpec(tabs, getDefaultTabIndex(status, tabs))
    }

    /**
     * True for status codes 0 or 7, or whenever the debug setting forces pre-event tabs.
     */
    override fun showPreviewTab(gameStatus: Int): Boolean {
        return gameStatus == 0 ||
            gameStatus == 7 || DebugSettingsRepository.isGameDetailsPreEventTabsEnabled()
    }

    private fun showSummaryTab(gameStatus: Int): Boolean {
        return EventStatus.hasStartedButNotFinished(gameStatus)
    }

    /**
     * Needs a started game, an enhanced Torq feed and a box score payload already loaded. Until
     * that payload arrives, the tab stays hidden unless it is already shown.
     */
    private fun showMatchStatsTab(gameMeta: BaseGameMetaModel): Boolean {
        return EventStatus.hasStarted(gameMeta.gameStatus) && gameMeta.enhancedTorq && this.soccerViewModel?.boxScorePayloadLiveData?.value != null
    }

    /**
     * Hides lineups only for status codes 4 and 5.
     */
    private fun showLineupTab(gameStatus: Int): Boolean {
        return gameStatus != 4 && gameStatus != 5
    }
    // endregion

    override fun getTorqTopics(
        leagueInt: Int,
        gameAbbr: String,
        isEnhancedTorq: Boolean
    ): ArrayList<String> {
        // An enhanced feed subscribes to five topics: the scoreboard topic followed by the game
        // abbreviation, plus four gametracker topics. Their suffixes match the branches in
        // torqSetState and torqUpdate. For example, the rosters topic is
        // "/<league>/gametracker/<abbr>/rosters". Otherwise only the scoreboard topic is used.
        return if (isEnhancedTorq) {
            val league = Constants.leagueDescFromId(leagueInt)
            arrayListOf(
                // updates to header of game
                TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr,
                // updates to lineups
                "/$league/gametracker/$gameAbbr/rosters",
                // updates to player stats
                "/$league/gametracker/$gameAbbr/ps",
                // updates to team stats
                "/$league/gametracker/$gameAbbr/ts",
                // updates to plays
                "/$league/gametracker/$gameAbbr/plays"
            )
        } else {
            arrayListOf(
                // updates to header of game
                TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr
            )
        }
    }

    /**
     * Handles the initial full state for each gametracker topic, picking a Gson setup by topic
     * suffix. The scoreboard and any other topic go to the base class. When soccerViewModel is
     * null, the message is dropped.
     */
    override fun torqSetState(topic: String, message: String) {
        when {
            topic.endsWith("/rosters") -> {
                this.soccerViewModel?.let { viewModel ->
                    val rostersTopicSetState =
                        GsonProvider.getGson()
                            .fromJson(message, TorqRostersTopicSetState::class.java)
                    // Only the roster list from the body reaches the view model; a missing state
                    // or body passes null.
                    viewModel.onTorqSetState(rostersTopicSetState?.body?.rosters)
                }
            }
            topic.endsWith("/plays") -> {
                gsonPlaysParser?.let { gson ->
                    this.soccerViewModel?.let { viewModel ->
                        val playsTopicSetState =
                            gson.fromJson(message, TorqPlaysTopicSetState::class.java)
                        // Plays decode through the league-specific parser, so play components get
                        // their concrete types.
                        viewModel.onTorqSetStatePlays(playsTopicSetState.body?.plays)
                    }
                }
            }
            // Player stats need a Gson with the league's player adapter, which is built anew for
            // each message.
            topic.endsWith("/ps") -> {
                this.soccerViewModel?.let { viewModel ->
                    val torqPlayerStatsTopicSetState = GsonProvider.getGson(
                        ISportPlayerTypeAdapterFactory(leagueInt)
                    ).fromJson(
                        message,
                        TorqPlayerStatsTopicSetState::class.java
                    )
                    viewModel.onTorqSetState(torqPlayerStatsTopicSetState)
                }
            }
            topic.endsWith("/ts") -> {
                this.soccerViewModel?.let { viewModel ->
                    val teamStatsTopicSetState = GsonProvider.getGson().fromJson(message, TorqTeamStatsTopicSetState::class.java)
                    viewModel.onTorqSetState(teamStatsTopicSetState)
                }
            }
            else -> {
                super.torqSetState(topic, message)
            }
        }
    }

    /**
     * Handles incremental updates with the same suffix dispatch as torqSetState, but decodes the
     * soccer update types. Each update passes to the view model whole, and topics that match no
     * suffix go to the base class.
     */
    override fun torqUpdate(topic: String, message: String) {
        when {
            topic.endsWith("/rosters") -> {
                this.soccerViewModel?.let { viewModel ->
                    val rostersUpdate =
                        GsonProvider.getGson().fromJson(message, TorqSoccerRosterTopicUpdate::class.java)
                    viewModel.onTorqUpdate(rostersUpdate)
                }
            }
            topic.endsWith("/plays") -> {
                gsonPlaysParser?.let { gson ->
                    this.soccerViewModel?.let { viewModel ->
                        val playsUpdate =
                            gson.fromJson(message, TorqSoccerPlaysTopicUpdate::class.java)
                        viewModel.onTorqUpdate(playsUpdate)
                    }
                }
            }
            topic.endsWith("/ps") -> {
                this.soccerViewModel?.let { viewModel ->
                    val playerStatsUpdate =
                        GsonProvider.getGson(
                            ISportPlayerTypeAdapterFactory(leagueInt)
                        ).fromJson(message, TorqSoccerPlayerStatsTopicUpdate::class.java)
                    viewModel.onTorqUpdate(playerStatsUpdate)
                }
            }
            topic.endsWith("/ts") -> {
                this.soccerViewModel?.let { viewModel ->
                    val teamStatsUpdate =
                        GsonProvider.getGson().fromJson(message, TorqSoccerTeamStatsTopicUpdate::class.java)
                    viewModel.onTorqUpdate(teamStatsUpdate)
                }
            }
            else -> {
                super.torqUpdate(topic, message)
            }
        }
    }

    /**
     * Sets the HUD layout and inflates it once per view. It then keeps the HUD in step with the
     * view model: each HUD model updates padding, content and the Torq animator, and connection
     * changes toggle the animator.
     */
    private fun setupHudView() {
        // The layout resource must be set before inflate is called below.
        commonBinding?.gameDetailsHudContainer?.setLayoutResource(R.layout.game_details_soccer_hud)

        this.soccerViewModel?.let { soccerViewModel ->

            if (soccerHudLayout == null) {
                soccerHudLayout =
                    commonBinding?.gameDetailsHudContainer?.inflate() as SoccerHudLayout
            }

            val hudLiveData: LiveData<HudModel> = soccerViewModel.hudLiveData
            hudLiveData.observe(viewLifecycleOwner) {
                updatePaddingForHud(it.gameEventStatus)

                soccerHudLayout?.setUiModel(
                    it,
                    teamSelectedListener
                )

                // Re-applies the current Torq connection state after each HUD model is set, so a
                // new model does not leave the animator out of step.
                soccerHudLayout?.enableTorqAnimator(soccerViewModel.isTorqConnected)
            }

            val torqConnectionStateLiveData = soccerViewModel.torqConnectionStateLiveData
            torqConnectionStateLiveData.observe(viewLifecycleOwner) { isConnected ->
                soccerHudLayout?.enableTorqAnimator(isConnected ?: false)
            }
        }
    }

    /**
     * Requests key moments only for a started game on the flagged network that has a game
     * abbreviation. A debug override abbreviation replaces the real one in the request.
     */
    private fun requestKeyMoments(meta: GameTrackerMetaModel) {
        if (meta.isOnParamountPlusNetwork && EventStatus.hasStarted(meta.gameStatus)) {
            meta.gameAbbr?.let { gameAbbrGT ->
                val override = DebugSettingsRepository.getKeyMomentGameAbbrGtOverride()
                val gameAbbrGtForRequest = override ?: gameAbbrGT
                keyMomentsViewModel?.requestKeyMoments(gameAbbrGtForRequest)
            }
        }
    }

    /**
     * Opens a CMS socket for key moments when the event may still be live. A missing uuid or
     * missing game meta throws only while diagnostics are enabled; otherwise nothing happens. An
     * in-progress status always allows a connection. Without an update time, the status alone
     * decides. Otherwise the last update must be under two hours old.
     */
    private fun startSocketServerIfNeeded(payload: KeyMomentPayload) {
        if (cmsSocketConnectionManager?.isConnected() == true) {
            return // already connected
        } else if (cmsSocketConnectionManager != null) {
            // A manager that is no longer connected is discarded so a new one can be built below.
            cmsSocketConnectionManager = null // replace old value
        }

        if (payload.uuid == null) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing uuid from cms")
            }
        } else {
            soccerViewModel?.gameMetaLiveData?.value?.also { meta ->
                val gameStatus = meta.gameStatus
                val updateAgeMs = payload.latestEvent?.dateUpdatedEpoch?.let {
                    // "dateUpdatedEpoch" in cms is in epoch *seconds*, convert to matching units
                    val updateTimeMs = it * 1000L
                    val now = System.currentTimeMillis()
                    now - updateTimeMs
                }

                val eventMightBeInProgress = when {
                    updateAgeMs == null -> {
                        EventStatus.hasStartedButNotFinished(gameStatus)
                    }
                    EventStatus.hasStartedButNotFinished(gameStatus) -> true
                    else -> updateAgeMs < TimeUnit.HOURS.toMillis(2) // recently updated, may still be live
                }

                // Logs the refusal with the age in minutes, or null when there was no update time.
                if (Diagnostics.getInstance().isEnabled && !eventMightBeInProgress) {
                    Diagnostics.w(
                        TAG,
                        "No cms SocketServer connection allowed for EventStatus $gameStatus, age:${updateAgeMs?.let { diff -> TimeUnit.MILLISECONDS.toMinutes(diff) }}"
                    )
                }

                keyMomentsViewModel?.let { viewModel ->
                    if (eventMightBeInProgress) {
                        if (cmsSocketConnectionManager?.isConnected() == true) {
                            // This return leaves startSocketServerIfNeeded entirely, because let
                            // is inline.
                            return // already connected
                        } // otherwise create it

                        Diagnostics.i(TAG, "Connecting socket ${cmsSocketConnectionManager?.isConnected() }")
                        // The manager is tied to the view lifecycle and feeds socket data to the
                        // key moments view model.
                        cmsSocketConnectionManager = CmsSocketConnectionManager(
                            lifecycleOwner = this.viewLifecycleOwner,
                            socketDataListener = viewModel.socketDataListener
                        ).apply {
                            // Connects with the CMS uuid and the latest event's sequence number,
                            // which may be null.
                            connect(payload.uuid, payload.latestEvent?.sequenceNumber)
                        }
                    }
                }
            } ?: run {
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Unable to connect socket server, can't determine event status")
                }
            }
        }
    }

    /**
     * Releases the bindings and the HUD view so they are not held after the view is destroyed;
     * view models and parsers live on with the fragment.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        commonBinding = null
        redzoneBinding = null
        nonRedzoneBinding = null
        soccerHudLayout = null
    }

    /**
     * A forced tab from gameSpec wins when it appears in the list. Otherwise, for status codes 1
     * or 3, summary is preferred, then preview, then index 0; other statuses use the base rule.
     * For example, tabs [Preview, Lineup, Summary] with status 1 give index 2.
     */
    override fun getDefaultTabIndex(
        gameStatus: Int,
        tabs: List<String>,
    ): Int {
        val gameSpec = this.gameSpec
        if (gameSpec?.forcedTab != null) {
            val index = tabs.indexOfFirst { it == gameSpec.forcedTab }
            if (index > -1) {
                return index
            }
        }

        val ctx = context ?: return 0

        if (gameStatus == 1 || gameStatus == 3) {
            if (tabs.contains(ctx.getString(R.string.summary_tab))) {
                return tabs.indexOf(ctx.getString(R.string.summary_tab))
            } else if (tabs.contains(ctx.getString(R.string.preview_tab))) {
                return tabs.indexOf(ctx.getString(R.string.preview_tab))
            }
            return 0
        }

        return super.getDefaultTabIndex(gameStatus, tabs)
    }
}

private const val AGE_OF_LAST_CMS_EVENT_HOURS = 2L

/**
 * Log tag for every Diagnostics call in this file.
 */
private const val TAG = "SoccerGameDetailsFragment"
