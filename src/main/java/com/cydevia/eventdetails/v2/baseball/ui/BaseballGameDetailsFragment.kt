/*
 * Shows the details screen for one baseball game: it picks which tabs appear, maps a chosen tab to
 * its child fragment, runs the score HUD and routes live topic messages into the baseball view
 * model. onAttach must run before onViewCreated, because it sets the view models that every later
 * step reaches through safe calls. The first plays and box score emissions each rebuild the tabs
 * once, since getTabSpec reads those values. Season stats flow from the stats view model into the
 * baseball view model. Live set-state and update messages are parsed by topic suffix and handed to
 * the same baseball view model.
 */
package com.cydevia.eventdetails.v2.baseball.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.events.EventStatus
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.boxscore.ui.BaseballBoxScoreFragment
import com.cydevia.eventdetails.v2.baseball.lineup.ui.BaseballLineupFragment
import com.cydevia.eventdetails.v2.baseball.plays.ui.BaseballPlaysFragment
import com.cydevia.eventdetails.v2.baseball.stats.ui.BaseballStatsFragment
import com.cydevia.eventdetails.v2.baseball.stats.viewmodels.BaseballStatsViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BaseballViewModel
import com.cydevia.eventdetails.v2.baseball.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.baseball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.expertpicks.ui.ExpertPicksFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.model.torq.TorqBoxScoreTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqBoxScoresTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayObjectTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRosterTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqRostersTopicSetState
import com.cydevia.eventdetails.v2.game.odds.OddsFragment
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.PreviewFragment
import com.cydevia.eventdetails.v2.game.previewrecap.recap.RecapFragment
import com.cydevia.eventdetails.v2.game.server.ISportPlayerTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.PlayComponentProducer
import com.cydevia.eventdetails.v2.game.server.PlayComponentTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.stats.AbsSeasonStatsViewModel
import com.cydevia.eventdetails.v2.game.stats.SeasonStatsViewModelFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameTweetsFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.baseball.model.ui.BaseballHudLayout
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.polls.ui.PollsFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding

/**
 * The baseball/MLB version of the game details fragment.
 */
class BaseballGameDetailsFragment : BaseGameDetailsFragment() {
    /**
     * Assigned in onAttach; while it is null, all baseball-specific work in this class (tabs, HUD,
     * stats, live messages) silently does nothing.
     */
    private var baseballViewModel: BaseballViewModel? = null
    /**
     * Stays null when the season stats factory yields a different subclass, because of the as?
     * cast; stats forwarding and requesting are then skipped.
     */
    private var baseballStatsViewModel: BaseballStatsViewModel? = null
    /**
     * Inflated at most once per view and cleared in onDestroyView, so a recreated view inflates
     * its own HUD.
     */
    private var baseballHudLayout: BaseballHudLayout? = null

    /**
     * Both bindings are view-scoped and nulled in onDestroyView; redzoneBinding is bound only when
     * the fragment sits inside the red zone container.
     */
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    private var redzoneBinding: FragmentGameDetailsRedzoneBinding? = null

    /**
     * Built once per fragment with the play component adapter factory; it parses the plays topic
     * for both set-state and update messages.
     */
    private val gsonPlaysParser = GsonProvider.getGson(
        PlayComponentTypeAdapterFactory(
            PlayComponentProducer(3)
        )
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast needs the league's factory to produce a BaseballViewModel; otherwise it throws
        // ClassCastException. ViewModelProvider returns the same instance for this fragment, so
        // later fallback calls see the same object.
        baseballViewModel = getGameDetailsViewModel() as BaseballViewModel
        // An anonymous object is used instead of a lambda so that this refers to the observer,
        // letting it remove itself after its first value, including a null one.
        baseballViewModel?.baseballPlaysLiveData?.observe(this, object : Observer<PlaysPayload?> {
            override fun onChanged(baseballPlaysLiveData: PlaysPayload?) {
                buildTabs()
                if (baseballViewModel != null) {
                    baseballViewModel!!.baseballPlaysLiveData.removeObserver(this)
                }
            }
        })

        // Same one-shot pattern: the first box score value rebuilds tabs, so the box score tab can
        // appear once data exists.
        baseballViewModel?.baseballBoxScoreLiveData?.observe(this, object : Observer<BoxScorePayload?> {
            override fun onChanged(baseballBoxScore: BoxScorePayload?) {
                buildTabs()
                if (baseballViewModel != null) {
                    baseballViewModel!!.baseballBoxScoreLiveData.removeObserver(this)
                }
            }
        })

        baseballStatsViewModel = ViewModelProvider(this, SeasonStatsViewModelFactory(leagueInt))
            .get(AbsSeasonStatsViewModel::class.java) as? BaseballStatsViewModel
        // Observed with the fragment as owner, so the subscription outlives view recreation.
        baseballStatsViewModel?.statsPayloadLiveData?.observe(this@BaseballGameDetailsFragment,
            { statsPayload ->
                if (statsPayload != null) {
                    // Null payloads are dropped, so the baseball view model keeps its last
                    // non-null stats.
                    baseballViewModel?.setBaseballStatsPayload(statsPayload)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both bindings wrap the same root view.
        commonBinding = FragmentGameDetailsCommonBinding.bind(view)
        if (isRedZoneContained) {
            redzoneBinding = FragmentGameDetailsRedzoneBinding.bind(view)
        }

        // Each title goes either to the red zone header or to the toolbar; if the toolbar is not
        // found, the title is dropped.
        baseballViewModel?.titleLiveData?.observe(viewLifecycleOwner) { title ->
            if (isRedZoneContained) {
                redzoneBinding?.gameTrackerHeaderTitle?.text = title
            } else {
                val toolbar = view.findViewById<Toolbar>(R.id.game_details_toolbar)
                toolbar?.title = title
            }
        }

        gameViewModel?.let { game ->
            game.gameMetaLiveData.observeOnce(
                viewLifecycleOwner,
                {
                    // A null meta value skips registering the expert picks observer.
                    it ?: return@observeOnce
                    if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(
                            PrimpyConst.getPrimpyLeagueFromInternalLeague(it.leagueId)
                        )
                    ) {
                        // Registered only for leagues with expert picks enabled; each payload sets
                        // HUD visibility from whether the viewer subscribes and the game has
                        // expert picks.
                        expertPicksViewModel?.expertPicksPayloadLiveData?.observe(
                            viewLifecycleOwner
                        ) { payload ->
                            payload?.let {
                                baseballViewModel?.updateSportslineHudVisibility(it.isViewerSubscriberAndGameHasExpertPicks)
                            }
                        }
                    }
                }
            )
        }

        // Must follow the binding above, because setupHudView inflates through commonBinding.
        setupHudView()

        // When stats already exist, for example after the view is recreated, they are reused and
        // no new request is made.
        if (baseballStatsViewModel?.statsPayloadLiveData?.value == null) {
            requestStats()
        }
    }

    /**
     * Bindings and the HUD are released before super so no reference to the old view outlives it.
     */
    override fun onDestroyView() {
        commonBinding = null
        redzoneBinding = null
        baseballHudLayout = null
        super.onDestroyView()
    }

    /**
     * Sends a request only when game meta is loaded, the game has not finished and eventId is
     * non-null; otherwise nothing happens and nothing here retries.
     */
    private fun requestStats() {
        baseballViewModel?.run viewModel@{
            gameMetaLiveData.value?.run {
                if (!EventStatus.hasFinished(gameStatus)) {
                    this@viewModel.eventId?.let { baseballStatsViewModel?.requestGameStats(it, this@viewModel.leagueId) }
                }
            }
        }
    }

    override fun getGameDetailsViewModel(): GameDetailsViewModel {
        // Until the baseball view model is set, hand out the plain game details view model.
        return baseballViewModel ?: ViewModelProvider(
            this,
            GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt)
        ).get(GameDetailsViewModel::class.java)
    }

    override fun tabSelected(tab: TabLayout.Tab) {
        val context = context ?: return
        // Matches the displayed tab text against localized strings; unknown text logs a warning
        // and yields null, so the current child fragment stays.
        val fragment = when (tab.text.toString()) {
            context.getString(R.string.tweets_tab) -> GameTweetsFragment.newInstance()
            context.getString(R.string.preview_tab) -> PreviewFragment.newInstance()
            context.getString(R.string.recap_tab) -> RecapFragment.newInstance()
            context.getString(R.string.gametracker_tab) -> BaseballPlaysFragment.newInstance()
            context.getString(R.string.stats_tab) -> BaseballStatsFragment.newInstance()
            context.getString(R.string.lineup_tab) -> BaseballLineupFragment.newInstance()
            context.getString(R.string.boxscore_tab) -> BaseballBoxScoreFragment.newInstance()
            context.getString(R.string.odds_tab) -> OddsFragment.newInstance()
            context.getString(R.string.expert_picks_tab) -> ExpertPicksFragment.newInstance()
            context.getString(R.string.blog_tab) -> LiveBlogFragment.newInstance(gameViewModel?.isRedzoneContained ?: false)
            context.getString(R.string.fan_pulse_tab) -> PollsFragment.newInstance()
            else -> {
                Diagnostics.w(TAG, "Tab ${tab.text} selected but not handled")
                null
            }
        }

        // The last selected tab name is recorded only when a fragment was actually created.
        fragment?.run {
            setFragment(this)
            gameViewModel?.lastSelectedTabName = tab.text.toString()
        }
    }

    /**
     * Starts from the baseball tab array, drops tweets unless Twitter is enabled, then removes
     * tabs by game state. Preview, recap, stats and lineup are kept if already in currentTabs, so
     * they do not vanish while shown. The other tabs are removed whatever currentTabs holds.
     * Without the view model or game meta, the result is an empty list with index 0.
     */
    override fun getTabSpec(currentTabs: List<String>): TabSpec {
        val tabNames = mutableListOf<String>()
        baseballViewModel?.run {
            gameMetaLiveData.value?.run {
                context?.resources?.getStringArray(R.array.game_tracker_baseball_tabs)?.forEach { tab ->
                    if (tab != context?.getString(R.string.tweets_tab)
                        || AppConfigManager.isTwitterEnabled() == true) {
                        tabNames += tab
                    }
                }

                // A null context here also meant nothing was added above, so this returns an empty
                // list.
                val context = context ?: return TabSpec(tabNames, getDefaultTabIndex(gameStatus, tabNames))
                if(!currentTabs.contains(context.getString(R.string.preview_tab)) && !showPreviewTab(gameStatus)) {
                    tabNames.remove(context.getString(R.string.preview_tab))
                }
                if(!currentTabs.contains(context.getString(R.string.recap_tab)) && !showRecapTab(gameStatus)) {
                    tabNames.remove(context.getString(R.string.recap_tab))
                }
                // When pre-event stats are hidden, stats and lineup go together, each kept only if
                // already shown.
                if (!showPreEventStatsTab(gameStatus)) {
                    if(!currentTabs.contains(context.getString(R.string.stats_tab))) {
                        tabNames.remove(context.getString(R.string.stats_tab))
                    }
                    if(!currentTabs.contains(context.getString(R.string.lineup_tab))) {
                        tabNames.remove(context.getString(R.string.lineup_tab))
                    }
                }

                // Play by play availability looks different based on status
                when (gameStatus) {
                    0, 4 -> tabNames.remove(
                        context.getString(
                            R.string.gametracker_tab
                        )
                    )
                    3 -> {
                        if (baseballPlaysLiveData.value?.baseballPlays.isNullOrEmpty()) {
                            tabNames.remove(context.getString(R.string.gametracker_tab))
                        }
                    }
                    else -> {
                        if (baseballPlaysLiveData.value == null) {
                            tabNames.remove(context.getString(R.string.gametracker_tab))
                        }
                    }
                }
                // Box score needs a status other than 0 or 4 and a non-null payload; the first box
                // score emission rebuilds tabs so it can appear later.
                if (gameStatus == 0 || gameStatus == 4 || baseballBoxScoreLiveData.value == null) {
                    tabNames.remove(context.getString(R.string.boxscore_tab))
                }

                // Odds need both odds in the game data and a status that allows the tab.
                if (!this.gameDataHasOdds || !showOddsTab(gameStatus)) {
                    tabNames.remove(context.getString(R.string.odds_tab))
                }
                if (!isExpertPicksLeague(leagueId)) {
                    tabNames.remove(context.getString(R.string.expert_picks_tab))
                }
                if(!shouldEnableTwitterTab()) {
                    tabNames.remove(context.getString(R.string.tweets_tab))
                }
                // Comparing with false means a null live blog view model leaves the blog tab in
                // place.
                if(liveBlogViewModel?.isLiveBlogAvailable() == false) {
                    tabNames.remove(context.getString(R.string.blog_tab))
                }
                if(!showPollsTab()) {
                    tabNames.remove(context.getString(R.string.fan_pulse_tab))
                }

                return TabSpec(tabNames, getDefaultTabIndex(gameStatus, tabNames))
            }
        }

        return TabSpec(tabNames, 0)
    }

    override fun getTorqTopics(leagueInt: Int, gameAbbr: String, isEnhancedTorq: Boolean): ArrayList<String> {
        // The scoreboard topic plus five gametracker topics whose suffixes match the branches in
        // torqSetState and torqUpdate.
        return arrayListOf(
            TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr,
            "/mlb/gametracker/$gameAbbr/plays",
            "/mlb/gametracker/$gameAbbr/boxscores",
            "/mlb/gametracker/$gameAbbr/ps",
            "/mlb/gametracker/$gameAbbr/ts",
            "/mlb/gametracker/$gameAbbr/rosters"
        )
    }

    /**
     * Routes by topic suffix; anything unmatched, such as the scoreboard topic, goes to super.
     * Parse errors other than the plays fallback propagate to the caller.
     */
    override fun torqSetState(topic: String, message: String) {
        when {
            topic.endsWith("/plays") -> {
                // The plays payload may not parse as a play list; fall back to a single play object.
                try {
                    baseballViewModel?.onTorqSetState(gsonPlaysParser.fromJson(message, TorqPlaysTopicSetState::class.java))
                } catch (ex: JsonSyntaxException) {
                    // If this second parse also fails, its exception propagates.
                    baseballViewModel?.onTorqSetState(gsonPlaysParser.fromJson(message, TorqPlayObjectTopicSetState::class.java))
                }
            }
            topic.endsWith("/boxscores") -> baseballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqBoxScoreTopicSetState::class.java))
            // Player stats need a Gson with the league's player type adapter, built anew for each
            // message.
            topic.endsWith("/ps") -> baseballViewModel?.onTorqSetState(GsonProvider.getGson(ISportPlayerTypeAdapterFactory(leagueInt)).fromJson(message, TorqPlayerStatsTopicSetState::class.java))
            topic.endsWith("/ts") -> baseballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqTeamStatsTopicSetState::class.java))
            topic.endsWith("/rosters") -> baseballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqRostersTopicSetState::class.java))
            else -> super.torqSetState(topic, message)
        }
    }

    /**
     * Same routing as torqSetState, but plays updates have no single-object fallback.
     */
    override fun torqUpdate(topic: String, message: String) {
        when {
            topic.endsWith("/plays") -> baseballViewModel?.onTorqUpdate(gsonPlaysParser.fromJson(message, TorqPlaysTopicUpdate::class.java))
            topic.endsWith("/boxscores") -> baseballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqBoxScoresTopicUpdate::class.java))
            topic.endsWith("/ps") -> baseballViewModel?.onTorqUpdate(GsonProvider.getGson(ISportPlayerTypeAdapterFactory(leagueInt)).fromJson(message, TorqPlayerStatsTopicUpdate::class.java))
            topic.endsWith("/ts") -> baseballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqTeamStatsTopicUpdate::class.java))
            topic.endsWith("/rosters") -> baseballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqRosterTopicUpdate::class.java))
            else -> super.torqUpdate(topic, message)
        }
    }

    /**
     * The container is inflated as a stub: layoutResource must be set before inflate(), and
     * inflate() can run only once, hence the null guard. The cast throws if the inflated root is
     * not a BaseballHudLayout. Each HUD model adjusts padding for its event status, then updates
     * the layout.
     */
    private fun setupHudView() {
        commonBinding?.gameDetailsHudContainer?.layoutResource = R.layout.game_details_baseball_hud
        baseballViewModel?.run {
            if (baseballHudLayout == null) {
                baseballHudLayout = (commonBinding?.gameDetailsHudContainer?.inflate() as BaseballHudLayout)
            }
            hudModel.observe(viewLifecycleOwner, { model ->
                updatePaddingForHud(model.gameEventStatus)
                baseballHudLayout?.setUiModel(model, teamSelectedListener)
            })
        }
    }

    companion object {
        /**
         * Tag for the unhandled-tab warning in tabSelected.
         */
        private const val TAG = "BaseballGameDetailsFragment"
    }
}
