/*
 * Shows a football game's details screen: it binds the shared and red-zone layouts, inflates the
 * football HUD into a stub, and builds the tab strip from the game's meta model and the data that
 * has arrived so far. The football view model is fetched in onAttach. One-shot observers on box
 * score and plays data rebuild the tabs the first time each arrives, because getTabSpec hides
 * those tabs while their data is null. Incoming Torq set-state and update messages are routed by
 * topic suffix, parsed with Gson and handed to the same view model, which drives the HUD and tab
 * LiveData. onDestroyView drops the bindings and the HUD reference tied to the destroyed view.
 */
package com.cydevia.eventdetails.v2.football.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.football.boxscore.ui.FootballBoxScoreFragment
import com.cydevia.eventdetails.v2.football.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.football.plays.ui.FootballPlaysFragment
import com.cydevia.eventdetails.v2.football.stats.ui.FootballStatsFragment
import com.cydevia.eventdetails.v2.football.viewmodels.FootballViewModel
import com.cydevia.eventdetails.v2.football.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.expertpicks.ui.ExpertPicksFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksPayload
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.model.torq.TorqDrivesTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqDrivesTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqScoresTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqScoresTopicUpdate
import com.cydevia.eventdetails.v2.game.odds.OddsFragment
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.PreviewFragment
import com.cydevia.eventdetails.v2.game.previewrecap.recap.RecapFragment
import com.cydevia.eventdetails.v2.game.server.ISportPlayerTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameTweetsFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel.Companion.GameDetailsViewModelFactory
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.football.model.ui.FootballHudLayout
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.polls.ui.PollsFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.google.android.material.tabs.TabLayout
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding

/**
 * Football Game details view, including painting the HUD
 */
class FootballGameDetailsFragment : BaseGameDetailsFragment() {

    // region Member Vars
    private var footballViewModel: FootballViewModel? = null
    /**
     * Inflated from the HUD stub in setupHudView and nulled in onDestroyView, so each new view
     * inflates its own HUD.
     */
    private var footballHudLayout: FootballHudLayout? = null
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    /**
     * Set only when isRedZoneContained; otherwise it stays null and the title goes to the toolbar
     * instead.
     */
    private var redzoneBinding: FragmentGameDetailsRedzoneBinding? = null
    // endregion

    // region Lifecycle
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On first attach footballViewModel is still null, so this comes from the
        // ViewModelProvider branch of getGameDetailsViewModel; the cast throws if the factory does
        // not return a FootballViewModel for leagueInt.
        footballViewModel = getGameDetailsViewModel() as FootballViewModel
        // An object expression is used instead of a lambda so that `this` is the observer and it
        // can remove itself after the first value, making buildTabs run once for box score. The
        // owner is the fragment because no view lifecycle exists yet in onAttach.
        footballViewModel?.footballBoxScoreLiveData?.observe(this, object : Observer<BoxScorePayload> {
            override fun onChanged(value: BoxScorePayload) {
                buildTabs()
                footballViewModel?.footballBoxScoreLiveData?.removeObserver(this)
            }
        })
        // Same one-shot pattern as above, so the tabs are rebuilt once when plays data first
        // arrives and can then include the gametracker tab.
        footballViewModel?.footballPlaysLiveData?.observe(this, object : Observer<PlaysPayload> {
            override fun onChanged(value: PlaysPayload) {
                buildTabs()
                footballViewModel?.footballPlaysLiveData?.removeObserver(this)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonBinding = FragmentGameDetailsCommonBinding.bind(view)
        // Binds the red-zone header on the same view only in the red-zone container.
        if (isRedZoneContained) {
            redzoneBinding = FragmentGameDetailsRedzoneBinding.bind(view)
        }
        // In red-zone mode the title goes to the header text; otherwise to the toolbar, and it is
        // skipped silently if the layout has no toolbar.
        footballViewModel?.titleLiveData?.observe(viewLifecycleOwner) { title ->
            if (isRedZoneContained) {
                redzoneBinding?.gameTrackerHeaderTitle?.text = title
            } else {
                view.findViewById<Toolbar>(R.id.game_details_toolbar)?.title = title
            }
        }

        // A null meta model returns without subscribing to expert picks.
        gameViewModel?.gameMetaLiveData?.observeOnce(viewLifecycleOwner) { gmm: GameTrackerMetaModel? ->
            gmm ?: return@observeOnce
            // Expert picks are observed only for leagues where they are enabled; a null payload
            // leaves the Sportsline HUD visibility unchanged.
            if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(PrimpyConst.getPrimpyLeagueFromInternalLeague(gmm.leagueId))) {
                expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) { payload: ExpertPicksPayload? ->
                    if (payload != null) {
                        footballViewModel?.updateSportslineHudVisibility(payload.isViewerSubscriberAndGameHasExpertPicks)
                    }
                }
            }
        }

        // Must run after commonBinding is set, because the HUD stub is reached through it.
        setupHudView()  // sets up the HUD view and its observers
    }

    override fun onDestroyView() {
        // Bindings and the HUD view are dropped here, while the view model and its observers tied
        // to viewLifecycleOwner go away with the view.
        commonBinding = null
        redzoneBinding = null
        footballHudLayout = null
        super.onDestroyView()
    }

    override fun getGameDetailsViewModel(): GameDetailsViewModel {
        // Returns the cached football model when it is set; otherwise it builds one scoped to this
        // fragment through the league factory.
        return footballViewModel as GameDetailsViewModel? ?: ViewModelProvider(this, GameDetailsViewModelFactory(leagueInt)).get(GameDetailsViewModel::class.java)
    }
    // endregion

    // region Tabs
    override fun tabSelected(tab: TabLayout.Tab) {
        // Without a context the tab text cannot be matched, so nothing happens.
        val context = context ?: return

        var fragment: Fragment? = null
        // Tabs are matched by their displayed text against string resources, so the text has to
        // equal the resource exactly.
        val tabText = tab.text.toString()
        if (tabText == context.getString(R.string.preview_tab)) {
            fragment = PreviewFragment.newInstance()
        } else if (tabText == context.getString(R.string.stats_tab)) {
            fragment = FootballStatsFragment.newInstance()
        } else if (tabText == context.getString(R.string.gametracker_tab)) {
            fragment = FootballPlaysFragment.newInstance()
        } else if (tabText == context.getString(R.string.recap_tab)) {
            fragment = RecapFragment.newInstance()
        } else if (tabText == context.getString(R.string.odds_tab)) {
            fragment = OddsFragment.newInstance()
        } else if (tabText == context.getString(R.string.expert_picks_tab)) {
            fragment = ExpertPicksFragment.newInstance()
        } else if (tabText == context.getString(R.string.boxscore_tab)) {
            fragment = FootballBoxScoreFragment.newInstance()
        } else if (tabText == context.getString(R.string.tweets_tab)) {
            fragment = GameTweetsFragment.newInstance()
        } else if (tabText == context.getString(R.string.blog_tab)) {
            fragment = LiveBlogFragment.newInstance(gameViewModel?.isRedzoneContained ?: false)
        } else if (tabText == context.getString(R.string.fan_pulse_tab)) {
            fragment = PollsFragment.newInstance()
        }
        else {
            Diagnostics.w(TAG, "Tab ${tab.text} selected but not handled")
        }

        // An unmatched tab only logs a warning and keeps the current fragment and the last
        // selected name.
        if (fragment != null) {
            setFragment(fragment)
            gameViewModel?.lastSelectedTabName = tab.text.toString()
        }
    }

    /**
     * Starts from the XML tab order and removes tabs that don't apply. A null meta model yields an
     * empty list with index 0.
     */
    override fun getTabSpec(currentTabs: List<String>): TabSpec {
        val tabs: MutableList<String> = mutableListOf()

        val uiModel = footballViewModel?.gameMetaLiveData?.value

        if (uiModel != null) {
            // All tabs, then filter down
            // The order should always be as it is specified here in XML:
            context?.resources?.getStringArray(R.array.game_tracker_football_tabs)?.forEach { tab ->
                if (tab != context?.resources?.getString(R.string.tweets_tab) || AppConfigManager.isTwitterEnabled() == true) {
                    tabs.add(tab)
                }
            }

            val gameStatus = uiModel.gameStatus

            val context = context
            if (context != null) {
                // A tab already in currentTabs is never removed by these status checks, so a
                // visible preview, recap or stats tab stays even after the status stops
                // qualifying.
                if (!currentTabs.contains(context.getString(R.string.preview_tab)) && !showPreviewTab(gameStatus)) {
                    tabs.remove(context.getString(R.string.preview_tab))
                }

                if (!currentTabs.contains(context.getString(R.string.recap_tab)) && !showRecapTab(gameStatus)) {
                    tabs.remove(context.getString(R.string.recap_tab))
                }

                if (!currentTabs.contains(context.getString(R.string.stats_tab)) && !showPreEventStatsTab(gameStatus)) {
                    tabs.remove(context.getString(R.string.stats_tab))
                }

                // Status 0 always removes gametracker. Any other status removes it only while
                // plays data is null, and the plays observer from onAttach rebuilds the tabs once
                // that data lands. Unlike preview, this tab is not kept because it is already
                // showing.
                if (0 != gameStatus) {
                    if (footballViewModel?.footballPlaysLiveData?.value == null) {
                        tabs.remove(context.getString(R.string.gametracker_tab))
                    }
                } else {
                    tabs.remove(context.getString(R.string.gametracker_tab))
                }

                // Same rule as gametracker, but driven by box score data.
                if (0 != gameStatus) {
                    if (footballViewModel?.footballBoxScoreLiveData?.value == null) {
                        tabs.remove(context.getString(R.string.boxscore_tab))
                    }
                } else {
                    tabs.remove(context.getString(R.string.boxscore_tab))
                }

                // Odds needs both odds in the game data and a status accepted by showOddsTab.
                if (!uiModel.gameDataHasOdds || !showOddsTab(gameStatus)) {
                    tabs.remove(context.getString(R.string.odds_tab))
                }

                if (!isExpertPicksLeague(uiModel.leagueId)) {
                    tabs.remove(context.getString(R.string.expert_picks_tab))
                }

                if (!shouldEnableTwitterTab()) {
                    tabs.remove(context.getString(R.string.tweets_tab))
                }

                // `== false` means a null live blog view model leaves the blog tab in place.
                if (liveBlogViewModel?.isLiveBlogAvailable() == false) {
                    tabs.remove(context.getString(R.string.blog_tab))
                }

                if (!showPollsTab()) {
                    tabs.remove(context.getString(R.string.fan_pulse_tab))
                }

                // The default index is computed against the filtered list, so it points into the
                // tabs actually shown.
                return TabSpec(tabs, getDefaultTabIndex(gameStatus, tabs))
            } else {
                // if context is null, use defaults
                return TabSpec(tabs, getDefaultTabIndex(gameStatus, tabs))
            }
        }

        return TabSpec(tabs, 0)
    }
    // endregion

    // region Torq
    override fun getTorqTopics(leagueInt: Int, gameAbbr: String, isEnhancedTorq: Boolean): ArrayList<String> {
        // Enhanced mode subscribes to six topics; otherwise it subscribes only to the scoreboard
        // topic.
        if (isEnhancedTorq) {
            // Only league ints 0 and 1 map to a topic prefix; any other value throws before any
            // topic is built.
            val league = when (leagueInt) {
                0 -> "nfl"
                1 -> "ncaaf"
                else -> throw IllegalStateException("Can't determine torq league from $leagueInt")
            }
            // For example, league 0 with gameAbbr "ABC" gives "/nfl/gametracker/ABC/plays", then
            // ts, ps, scores and drives, after the scoreboard topic.
            return arrayListOf(
                TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr,
                "/$league/gametracker/$gameAbbr/plays",
                "/$league/gametracker/$gameAbbr/ts",
                "/$league/gametracker/$gameAbbr/ps",
                "/$league/gametracker/$gameAbbr/scores",
                "/$league/gametracker/$gameAbbr/drives"
            )
        } else {
            return arrayListOf(TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr)
        }
    }

    override fun torqSetState(topic: String, message: String) {
        // Routing is by suffix, in this order. A topic matching none of them, such as the
        // scoreboard topic unless it happens to share a suffix, goes to the base class.
        if (topic.endsWith("/ts")) {
            footballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqTeamStatsTopicSetState::class.java))
        } else if (topic.endsWith("/ps")) {
            // Player stats need a Gson built with the league-specific player adapter factory; the
            // other topics use the default Gson.
            footballViewModel?.onTorqSetState(
                GsonProvider.getGson(ISportPlayerTypeAdapterFactory(leagueInt))
                    .fromJson(message, TorqPlayerStatsTopicSetState::class.java))
        } else if (topic.endsWith("/scores")) {
            footballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqScoresTopicSetState::class.java))
        } else if (topic.endsWith("/drives")) {
            footballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqDrivesTopicSetState::class.java))
        } else if (topic.endsWith("/plays")) {
            footballViewModel?.onTorqSetState(GsonProvider.getGson().fromJson(message, TorqPlaysTopicSetState::class.java))
        } else {
            super.torqSetState(topic, message)
        }
    }

    override fun torqUpdate(topic: String, message: String) {
        // Mirrors torqSetState with suffixes in the same order, but parses incremental Update
        // types and calls onTorqUpdate.
        if (topic.endsWith("/ts")) {
            footballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqTeamStatsTopicUpdate::class.java))
        } else if (topic.endsWith("/ps")) {
            footballViewModel?.onTorqUpdate(
                GsonProvider.getGson(ISportPlayerTypeAdapterFactory(leagueInt))
                    .fromJson(message, TorqPlayerStatsTopicUpdate::class.java))
        } else if (topic.endsWith("/scores")) {
            footballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqScoresTopicUpdate::class.java))
        } else if (topic.endsWith("/drives")) {
            footballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqDrivesTopicUpdate::class.java))
        } else if (topic.endsWith("/plays")) {
            footballViewModel?.onTorqUpdate(GsonProvider.getGson().fromJson(message, TorqPlaysTopicUpdate::class.java))
        } else {
            super.torqUpdate(topic, message)
        }
    }
    // endregion

    private fun setupHudView() {
        // Point the HUD stub at the football HUD layout
        commonBinding?.gameDetailsHudContainer?.run {
            // The layout resource must be set before inflate is called, or the stub would inflate
            // whatever it was declared with.
            layoutResource = R.layout.game_details_football_hud
        }

        footballViewModel?.run {
            // Init hud header components
            if (footballHudLayout == null) {
                // using the stub to inflate the layout returns the view that it inflates (the layout above)
                footballHudLayout = commonBinding?.gameDetailsHudContainer?.inflate() as? FootballHudLayout
            }

            // Each HUD model updates padding for the event status, repaints the HUD, and reapplies
            // the current Torq state so a repaint does not lose the indicator.
            hudLiveData.observe(viewLifecycleOwner) { footballHudUiModel ->
                updatePaddingForHud(footballHudUiModel.gameEventStatus)
                footballHudLayout?.setUiModel(footballHudUiModel, teamSelectedListener)

                // keep the torq indicator in sync with the current connection state
                footballHudLayout?.enableTorqAnimator(isTorqConnected)
            }

            // A null connection state is treated as disconnected.
            torqConnectionStateLiveData.observe(viewLifecycleOwner) { hasTorqConnection ->
                footballHudLayout?.enableTorqAnimator(hasTorqConnection ?: false)
            }
        }
    }

    // region Companion Object
    companion object {
        /**
         * Log tag used when a selected tab is not handled.
         */
        private const val TAG = "FootballGameDetailsFragment"
    }
    // endregion
}
