/*
 * Drives the hockey game details screen: it picks which tabs to show from game metadata and loaded
 * data, swaps in the child fragment for the chosen tab, and routes live torq messages to a shared
 * HockeyViewModel. The view model is fetched in onAttach, before any view exists, so the one-shot
 * box score and plays observers registered there can call buildTabs as soon as either payload
 * arrives. getTabSpec then reads those same live data values to decide whether the box score and
 * gametracker tabs stay. Topics from getTorqTopics come back through torqSetState and torqUpdate,
 * which parse each message by its topic suffix and pass the result to the view model. View-scoped
 * state, meaning the bindings and the inflated HUD, is set in onViewCreated and cleared in
 * onDestroyView.
 */
package com.cydevia.eventdetails.v2.hockey.ui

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
import com.cydevia.eventdetails.v2.game.expertpicks.ui.ExpertPicksFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlayerStatsTopicUpdate
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicSetState
import com.cydevia.eventdetails.v2.game.model.torq.TorqPlaysTopicUpdate
import com.cydevia.eventdetails.v2.game.odds.OddsFragment
import com.cydevia.eventdetails.v2.game.previewrecap.preview.ui.PreviewFragment
import com.cydevia.eventdetails.v2.game.previewrecap.recap.RecapFragment
import com.cydevia.eventdetails.v2.game.server.ISportPlayerStatsTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.ISportPlayerTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.ISportTeamStatsTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.PlayComponentProducer
import com.cydevia.eventdetails.v2.game.server.PlayComponentTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameTweetsFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.hockey.boxscore.HockeyBoxScoreFragment
import com.cydevia.eventdetails.v2.hockey.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.hockey.plays.ui.HockeyPlaysFragment
import com.cydevia.eventdetails.v2.hockey.plays.viewmodel.HockeyPlaysPayload
import com.cydevia.eventdetails.v2.hockey.stats.ui.HockeyStatsFragment
import com.cydevia.eventdetails.v2.hockey.viewmodel.HockeyViewModel
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.hockey.model.ui.HockeyHudLayout
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.polls.ui.PollsFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding

/**
 * Hockey Gamecast (Game Details).
 * This is the view controller for managing the live event details for Hockey
 */

class HockeyGameDetailsFragment : BaseGameDetailsFragment() {

    /**
     * Parser for play messages, built once per attach with a league-specific play adapter factory;
     * while it is null, plays messages are ignored.
     */
    private var gsonPlaysParser: Gson? = null
    /**
     * Bindings belong to the current view only: initViewBinding sets them and onDestroyView clears
     * them. The redzone binding stays null unless the screen is redzone-contained.
     */
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    private var redzoneBinding: FragmentGameDetailsRedzoneBinding? = null
    /**
     * Stored so that getGameDetailsViewModel returns this same instance after the first lookup.
     */
    private var hockeyViewModel: HockeyViewModel? = null
    /**
     * Kept so the HUD stub is inflated at most once per view.
     */
    private var hockeyHudLayout : HockeyHudLayout? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // On the first attach hockeyViewModel is still null, so getGameDetailsViewModel falls
        // through to the ViewModelProvider; its result is cast here and stored.
        hockeyViewModel = getGameDetailsViewModel() as HockeyViewModel
        gsonPlaysParser = GsonProvider.getGson(PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt)))
        hockeyViewModel?.let { viewModel ->
            // The tabs are rebuilt once the boxscore and plays data have loaded,
            // since their presence decides which tabs are shown.
            val boxScoreObserver: Observer<BoxScorePayload> = object: Observer<BoxScorePayload> {
                // Registered against the fragment's own lifecycle because no view lifecycle exists
                // yet in onAttach. It removes itself after the first value, so later box score
                // updates do not rebuild the tabs.
                override fun onChanged(value: BoxScorePayload) {
                    // boxscore data is loaded to build tabs
                    buildTabs()
                    viewModel.boxScoreLiveData.removeObserver(this)
                }
            }
            // watch the box score tab live data
            viewModel.boxScoreLiveData.observe(this, boxScoreObserver)
            // Same one-shot pattern for plays. Whichever payload arrives first rebuilds the tabs,
            // and the other rebuilds them again when it lands, so both data-backed tabs can
            // appear.
            val playsObserver: Observer<HockeyPlaysPayload> = (object : Observer<HockeyPlaysPayload> {
                override fun onChanged(value: HockeyPlaysPayload) {
                    buildTabs()
                    viewModel.playsLiveData.removeObserver(this)
                }
            })
            viewModel.playsLiveData.observe(this@HockeyGameDetailsFragment, playsObserver)
        }
    }

    // Sets the title on either the redzone header or the toolbar, and once the game
    // meta data is known, ties the sportsline hud indicator to the expert picks data.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViewBinding(view)
        // Observed with viewLifecycleOwner so updates stop when the view is destroyed and the
        // captured view is not touched afterwards.
        hockeyViewModel?.titleLiveData?.observe(viewLifecycleOwner, {
            // redzone uses its own header, otherwise the toolbar shows the title
            if (isRedZoneContained) {
                redzoneBinding?.gameTrackerHeaderTitle?.text = it
            } else {
                // find toolbar
                val toolbar: Toolbar? = view.findViewById(R.id.game_details_toolbar)
                toolbar?.title = it
            }
        })

        gameViewModel?.let {
            // A null meta value returns early, so the expert picks observer is never wired for
            // that value.
            it.gameMetaLiveData?.observeOnce(viewLifecycleOwner) { metaValue ->
                metaValue ?: return@observeOnce
                // The internal league id is converted first, because the expert picks check takes
                // the other league form.
                if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(PrimpyConst.getPrimpyLeagueFromInternalLeague(metaValue.leagueId))) {
                    // Show or remove the sportsline hud indicator depending on whether expert picks are enabled
                    expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) {
                        if(it != null) {
                            // On every non-null payload, the subscriber-and-picks flag is passed
                            // straight to the HUD visibility update.
                            it.isViewerSubscriberAndGameHasExpertPicks.let { successValue ->
                                hockeyViewModel?.updateSportslineHudVisibility(successValue)
                            }
                        }
                    }
                }
            }
        }

        // Called last because setupHudView reads commonBinding, which initViewBinding has just
        // set.
        setupHudView()
    }

    private fun initViewBinding(view: View) {
        commonBinding = FragmentGameDetailsCommonBinding.bind(view)
        if (isRedZoneContained) {
            redzoneBinding = FragmentGameDetailsRedzoneBinding.bind(view)
        }
    }

    /**
     * The tab's displayed text is matched against localized tab labels, so the labels from
     * getTabSpec must come from the same string resources. If nothing matches, only a warning is
     * logged: the current child fragment stays and lastSelectedTabName is unchanged.
     */
    override fun tabSelected(tab: TabLayout.Tab) {
        val context: Context = context ?: return
        val tabText = tab.text.toString()
        val fragment: Fragment? = if (tabText == context.getString(R.string.preview_tab)) {
            PreviewFragment.newInstance()
        } else if (tabText == context.getString(R.string.recap_tab)) {
            RecapFragment.newInstance()
        } else if (tabText == context.getString(R.string.stats_tab)) {
            HockeyStatsFragment.newInstance()
        } else if (tabText == context.getString(R.string.gametracker_tab)) {
            HockeyPlaysFragment.newInstance()
        } else if (tabText == context.getString(R.string.boxscore_tab)) {
            HockeyBoxScoreFragment.newInstance()
        } else if (tabText == context.getString(R.string.odds_tab)) {
            OddsFragment.newInstance()
        } else if (tabText == context.getString(R.string.expert_picks_tab)) {
            ExpertPicksFragment.newInstance()
        } else if (tabText == context.getString(R.string.tweets_tab)) {
            GameTweetsFragment.newInstance()
        } else if (tabText == context.getString(R.string.blog_tab)) {
            // The live blog is told whether the game view model is redzone-contained, with false
            // when there is no game view model.
            LiveBlogFragment.newInstance(gameViewModel?.isRedzoneContained ?: false)
        } else if (tabText == context.getString(R.string.fan_pulse_tab)) {
            PollsFragment.newInstance()
        } else {
            Diagnostics.w(TAG, "Tab " + tab.text + " selected but not handled")
            null
        }
        fragment?.let {
            setFragment(it)
            // The name is saved only after a fragment has actually been set.
            gameViewModel?.lastSelectedTabName = tab.text.toString()
        }
    }

    /**
     * Returns a TabSpec object that contains the tabs this sport should display
     * and the default tab index.
     */
    override fun getTabSpec(currentTabs: List<String>): TabSpec {
        // Without game metadata no tabs can be chosen, so an empty spec with index 0 is returned.
        val gameMetaData = hockeyViewModel?.gameMetaLiveData?.value ?: return TabSpec(
            ArrayList(),
            0
        )  // default to position 0

        val tabList: MutableList<String> = ArrayList()
        // leave out the tweets tab when twitter is disabled
        getContext()?.resources?.getStringArray(R.array.game_tracker_hockey_tabs)
            ?.let {
                // The tweets label is kept only when the config flag is exactly true, so a null
                // flag drops it. shouldEnableTwitterTab is also checked further down, so this tab
                // needs both checks to pass.
                tabList.addAll(it.asIterable().filter {
                    it != getContext()?.resources?.getString(R.string.tweets_tab) || AppConfigManager.isTwitterEnabled() == true
                })
            }

        val eventStatus = gameMetaData.gameStatus

        // If the context is gone, the spec is built from the full filtered array, skipping every
        // removal below.
        val applicationContext: Context = context ?: return TabSpec(
            tabList,
            getDefaultTabIndex(eventStatus, tabList)
        )

        // None of these three checks removes a tab that is already in currentTabs, so preview,
        // recap and stats do not vanish on a rebuild after the status changes. For example,
        // preview stays when currentTabs holds it, even if showPreviewTab now returns false.
        if (!currentTabs.contains(applicationContext.getString(R.string.preview_tab)) && !showPreviewTab(
                eventStatus
            )
        ) {
            tabList.remove(applicationContext.getString(R.string.preview_tab))
        }

        if (!currentTabs.contains(applicationContext.getString(R.string.recap_tab)) && !showRecapTab(
                eventStatus
            )
        ) {
            tabList.remove(applicationContext.getString(R.string.recap_tab))
        }

        if (!currentTabs.contains(applicationContext.getString(R.string.stats_tab)) && !showPreEventStatsTab(
                eventStatus
            )
        ) {
            tabList.remove(applicationContext.getString(R.string.stats_tab))
        }

        // The odds tab needs both odds in the game data and a status for which showOddsTab is
        // true.
        if (!gameMetaData.gameDataHasOdds || !showOddsTab(eventStatus)) {
            tabList.remove(applicationContext.getString(R.string.odds_tab))
        }

        if (!isExpertPicksLeague(gameMetaData.leagueId)) {
            tabList.remove(applicationContext.getString(R.string.expert_picks_tab))
        }

        // remove the twitter tab unless it should be enabled
        if (!shouldEnableTwitterTab()) {
            tabList.remove(applicationContext.getString(R.string.tweets_tab))
        }

        // With status 0 the box score tab is always dropped. With any other status it stays only
        // once boxScoreLiveData holds a value, and the one-shot observer from onAttach then calls
        // buildTabs again.
        if (eventStatus != 0) {
            if (hockeyViewModel?.boxScoreLiveData?.value == null) {
                tabList.remove(applicationContext.getString(R.string.boxscore_tab))
            }
        } else {
            tabList.remove(applicationContext.getString(R.string.boxscore_tab))
        }

        // plays data backs the gametracker tab
        if (eventStatus != 0) {
            // Same rule as the box score, keyed on playsLiveData: status 0 always drops the
            // gametracker tab.
            if (hockeyViewModel?.playsLiveData?.value == null) {
                tabList.remove(applicationContext.getString(R.string.gametracker_tab))
            }
        } else {
            tabList.remove(applicationContext.getString(R.string.gametracker_tab))
        }

        // With no live blog view model the blog tab is kept; it is removed only when the view
        // model reports it unavailable.
        liveBlogViewModel?.let {
            // clean up tabs if live blog not available
            if (!it.isLiveBlogAvailable()) {
                tabList.remove(applicationContext.getString(R.string.blog_tab))
            }
        }

        if(!showPollsTab()) {
            tabList.remove(applicationContext.getString(R.string.fan_pulse_tab))
        }

        // The default index is computed against the final list, after every removal.
        return TabSpec(tabList, getDefaultTabIndex(eventStatus, tabList))
    }

    /**
     * Returns a list of torq topics to subscribe to
     *
     * [gameAbbr] Game abbreviation
     */
    override fun getTorqTopics(leagueInt: Int, gameAbbr: String, isEnhancedTorq: Boolean): ArrayList<String> {

        // scoreboard, team stats, player stats and plays
        return arrayListOf(
            TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr,
            "/nhl/gametracker/${gameAbbr}/ts",
            "/nhl/gametracker/${gameAbbr}/ps",
            "/nhl/gametracker/${gameAbbr}/plays"
        )

    }

    /**
     * Dispatch is by topic suffix, matching the suffixes built in getTorqTopics, and any other
     * topic, such as the scoreboard one, goes to the base class. Team and player stats build a new
     * Gson with their adapter factories for each message, while plays reuse the parser made in
     * onAttach.
     */
    override fun torqSetState(topic: String, message: String) {
        when {
            topic.endsWith("/ts") -> {
                hockeyViewModel?.let { viewModel ->
                    val obj = (GsonProvider.getGson(
                        ISportTeamStatsTypeAdapterFactory(leagueInt)
                    )).fromJson(message, TorqTeamStatsTopicSetState::class.java)
                    viewModel.onTorqSetState(obj)
                }
            }

            topic.endsWith("/ps") -> {
                hockeyViewModel?.let { viewModel ->
                    val obj = (GsonProvider.getGson(
                        ISportPlayerStatsTypeAdapterFactory(leagueInt), ISportPlayerTypeAdapterFactory(
                            leagueInt
                        )
                    )).fromJson(message, TorqPlayerStatsTopicSetState::class.java)
                    viewModel.onTorqSetState(obj)
                }
            }

            topic.endsWith("/plays") -> {
                // If gsonPlaysParser has not been built, the plays set-state message is dropped
                // without error.
                hockeyViewModel?.let { viewModel -> gsonPlaysParser?.let {gson ->
                    val obj = gson.fromJson(message, TorqPlaysTopicSetState::class.java)
                    viewModel.onTorqSetState(obj)
                } }
            }

            else -> super.torqSetState(topic, message)
        }
    }

    /**
     * Mirrors torqSetState, but parses into the Update types instead of the SetState types and
     * calls onTorqUpdate.
     */
    override fun torqUpdate(topic: String, message: String) {
        when {
            topic.endsWith("/ts") -> {
                hockeyViewModel?.let { viewModel ->
                    val obj = (GsonProvider.getGson(
                        ISportTeamStatsTypeAdapterFactory(leagueInt)
                    )).fromJson(message, TorqTeamStatsTopicUpdate::class.java)
                    viewModel.onTorqUpdate(obj)
                }
            }

            topic.endsWith("/ps") -> {
                hockeyViewModel?.let { viewModel ->
                    val obj = (GsonProvider.getGson(
                            ISportPlayerStatsTypeAdapterFactory(leagueInt), ISportPlayerTypeAdapterFactory(
                            leagueInt
                        )
                    )).fromJson(message, TorqPlayerStatsTopicUpdate::class.java)
                    viewModel.onTorqUpdate(obj)
                }
            }

            topic.endsWith("/plays") -> {
                hockeyViewModel?.let { viewModel -> gsonPlaysParser?.let { gson ->
                    val obj = gson.fromJson(message, TorqPlaysTopicUpdate::class.java)
                    viewModel.onTorqUpdate(obj)
                }
                }
            }

            else -> {
                super.torqUpdate(topic, message)
            }
        }
    }

    /**
     * View-scoped references are cleared before super so the old view can be released. The HUD
     * reference must be cleared so that setupHudView inflates the next view's stub instead of
     * reusing a layout from the destroyed view.
     */
    override fun onDestroyView() {
        commonBinding = null
        redzoneBinding = null
        hockeyHudLayout = null
        super.onDestroyView()
    }

    /**
     * Returns the stored hockey view model when present; otherwise it gets a view model scoped to
     * this fragment through the league-specific factory.
     */
    override fun getGameDetailsViewModel(): GameDetailsViewModel {
        return hockeyViewModel
            ?: ViewModelProvider(
                this,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt)
            ).get(GameDetailsViewModel::class.java)
    }

    /**
     * Inflates the hockey HUD into the view stub and keeps it updated from the
     * HUD and torq connection live data.
     */
    private fun setupHudView() {
        // The stub's layout must be set before inflate. A ViewStub can be inflated only once,
        // which the null check below guards within one view.
        commonBinding?.gameDetailsHudContainer?.layoutResource = R.layout.game_details_hockey_hud
        hockeyViewModel?.let { viewModel ->
            if (hockeyHudLayout == null) {
                hockeyHudLayout = (commonBinding?.gameDetailsHudContainer?.inflate()) as HockeyHudLayout
            }
            // Each HUD model updates the padding for its event status and re-applies the animator
            // state from isTorqConnected, so the HUD matches the connection state current at that
            // moment.
            viewModel.hudLiveData.observe(viewLifecycleOwner, { uiModel ->
                updatePaddingForHud(uiModel.gameEventStatus)
                hockeyHudLayout?.let {
                    it.setUiModel(uiModel, teamSelectedListener)
                    it.enableTorqAnimator(viewModel.isTorqConnected)
                }
            })
            viewModel.torqConnectionStateLiveData.observe(viewLifecycleOwner, {
                // A null connection state turns the animator off.
                hockeyHudLayout?.enableTorqAnimator(it ?: false)
            })
        }
    }
    companion object {
        /**
         * Log tag for the unhandled-tab warning in tabSelected.
         */
        private const val TAG: String = "HockeyGameDetailsFragment"
    }

}
