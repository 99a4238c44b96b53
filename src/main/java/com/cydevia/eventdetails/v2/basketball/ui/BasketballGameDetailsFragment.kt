/*
 * Hosts the details screen for a basketball game and connects it to the live Torq feed and the
 * basketball view model. onAttach must run first: it caches the view model and the plays parser
 * that later callbacks use. The tab list is rebuilt as the first box-score and plays payloads
 * arrive, and tabSelected maps a tab's label to its child fragment. Torq topics are built per
 * league, and each incoming message is parsed and routed by its topic suffix. The view bindings
 * and the HUD live only between onViewCreated and onDestroyView, and setupHudView needs
 * commonBinding already bound.
 */
package com.cydevia.eventdetails.v2.basketball.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.sports.TorqHelper
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.basketball.boxscore.BasketballBoxScoreFragment
import com.cydevia.eventdetails.v2.basketball.boxscore.viewmodels.BoxScorePayload
import com.cydevia.eventdetails.v2.basketball.plays.ui.BasketballPlaysFragment
import com.cydevia.eventdetails.v2.basketball.stats.ui.BasketballStatsFragment
import com.cydevia.eventdetails.v2.basketball.viewmodels.BasketballViewModel
import com.cydevia.eventdetails.v2.basketball.viewmodels.PlaysPayload
import com.cydevia.eventdetails.v2.game.expertpicks.ui.ExpertPicksFragment
import com.cydevia.eventdetails.v2.game.expertpicks.ui.viewmodel.ExpertPicksViewModel
import com.cydevia.eventdetails.v2.game.liveblog.ui.LiveBlogFragment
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
import com.cydevia.eventdetails.v2.game.server.ISportPlayerStatsTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.ISportPlayerTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.ISportTeamStatsTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.server.PlayComponentProducer
import com.cydevia.eventdetails.v2.game.server.PlayComponentTypeAdapterFactory
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameTweetsFragment
import com.cydevia.eventdetails.v2.game.ui.TabSpec
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.gson.GsonProvider
import com.cydevia.hud.basketball.model.ui.BasketballHudLayout
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicSetState
import com.cydevia.leaguesections.scores.server.models.TorqTeamStatsTopicUpdate
import com.cydevia.polls.ui.PollsFragment
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.PrimpyConst
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameDetailsCommonBinding
import com.cysario.sclib.databinding.FragmentGameDetailsRedzoneBinding

class BasketballGameDetailsFragment : BaseGameDetailsFragment() {

    companion object {
        private const val TAG = "BasketballGameDetailsFragment"
    }

    /**
     * Set once in onAttach; the torq callbacks use null-safe calls on it, so messages that arrive
     * before attach are dropped.
     */
    private var basketballViewModel: BasketballViewModel? = null
    private var commonBinding: FragmentGameDetailsCommonBinding? = null
    private var redzoneBinding: FragmentGameDetailsRedzoneBinding? = null
    private var basketballHudLayout: BasketballHudLayout? = null
    /**
     * Built once in onAttach with a play-component adapter for the current league and shared by
     * both plays handlers; the other topics build a new Gson for each message.
     */
    private var gsonPlaysParser: Gson? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // At this point basketballViewModel is still null, so getGameDetailsViewModel goes through
        // ViewModelProvider. The cast only succeeds if the provider hands back a
        // BasketballViewModel; otherwise it throws ClassCastException.
        basketballViewModel = getGameDetailsViewModel() as BasketballViewModel
        gsonPlaysParser = GsonProvider.getGson(PlayComponentTypeAdapterFactory(PlayComponentProducer(leagueInt)))
        // Rebuild the tabs once the first box score and plays data arrive
        basketballViewModel?.basketballBoxScoreLiveData?.observe(this, object : Observer<BoxScorePayload> {
            // Observed with the fragment as owner, not viewLifecycleOwner, because no view exists
            // yet during onAttach.
            override fun onChanged(value: BoxScorePayload) {
                buildTabs()
                // The observer removes itself after its first value, so each stream triggers
                // buildTabs at most once. Later payloads do not rebuild the tabs.
                basketballViewModel?.basketballBoxScoreLiveData?.removeObserver(this)
            }
        })
        // Both observers are needed because getTabSpec keeps the box score and gametracker tabs
        // only once their own payload has a value.
        basketballViewModel?.basketballPlaysLiveData?.observe(this, object : Observer<PlaysPayload> {
            override fun onChanged(value: PlaysPayload) {
                buildTabs()
                basketballViewModel?.basketballPlaysLiveData?.removeObserver(this)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // commonBinding must be set before setupHudView runs below, because the HUD stub is
        // reached through it.
        commonBinding = FragmentGameDetailsCommonBinding.bind(view)

        // The redzone binding is bound over the same view only in the redzone variant; elsewhere
        // it stays null.
        if (isRedZoneContained) {
            redzoneBinding = FragmentGameDetailsRedzoneBinding.bind(view)
        }

        // In the redzone variant the title goes to the tracker header; otherwise it goes to the
        // toolbar, and a missing toolbar is skipped.
        basketballViewModel?.titleLiveData?.observe(viewLifecycleOwner, Observer {
            if (isRedZoneContained) {
                redzoneBinding?.gameTrackerHeaderTitle?.text = it
            } else {
                view.findViewById<Toolbar>(R.id.game_details_toolbar)?.title = it
            }
        })
        // observeOnce registers the inner expert-picks observer a single time rather than once per
        // metadata change. A null first value returns early, so the expert-picks observer is then
        // never registered.
        gameViewModel?.gameMetaLiveData?.observeOnce(viewLifecycleOwner) {
            it ?: return@observeOnce
            val primpyLeagueFromInternalLeague = PrimpyConst.getPrimpyLeagueFromInternalLeague(it.leagueId)
            if (ExpertPicksViewModel.areExpertPicksEnabledForLeague(primpyLeagueFromInternalLeague)){
                expertPicksViewModel?.expertPicksPayloadLiveData?.observe(viewLifecycleOwner) {
                    // A null payload leaves the Sportsline HUD visibility as it was.
                    it?.let{payload ->
                        basketballViewModel?.updateSportslineHudVisibility(payload.isViewerSubscriberAndGameHasExpertPicks)
                    }
                }
            }
        }
        setupHudView()
    }

    override fun onDestroyView() {
        // The bindings and the HUD reference are cleared before super so they do not keep views
        // alive after destruction. This also lets setupHudView inflate a new HUD when the view is
        // recreated.
        commonBinding = null
        redzoneBinding = null
        basketballHudLayout = null
        super.onDestroyView()
    }

    override fun getGameDetailsViewModel(): GameDetailsViewModel {
        // Returns the cached instance once onAttach has stored it. The provider is scoped to this
        // fragment, so repeated calls reach the same model.
        return basketballViewModel ?: ViewModelProvider(this,
                GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt))
                .get(GameDetailsViewModel::class.java)
    }

    override fun getTabSpec(currentTabs: List<String>): TabSpec {
        // With no game metadata, the result is an empty list with index 0.
        val tabs = ArrayList<String>()
        basketballViewModel?.gameMetaLiveData?.value?.let {gameMetaModel ->
            context?.resources?.getStringArray(R.array.game_tracker_basketball_tabs)?.forEach {
                if (it != context?.resources?.getString(R.string.tweets_tab) || AppConfigManager.isTwitterEnabled() == true) {
                    tabs.add(it)
                }
            }
            val gameStatus = gameMetaModel.gameStatus
            context?.let { ctx ->
                if (!currentTabs.contains(ctx.getString(R.string.stats_tab)) && !showPreEventStatsTab(gameStatus)) {
                    tabs.remove(ctx.getString(R.string.stats_tab))
                }

                // Gametracker needs a nonzero status and a plays payload. For example, status 2
                // with a null plays value removes the tab; after the first plays payload,
                // buildTabs adds it back.
                if (gameStatus != 0) {
                    if (basketballViewModel?.basketballPlaysLiveData?.value == null) {
                        tabs.remove(ctx.getString(R.string.gametracker_tab))
                    }
                } else {
                    tabs.remove(ctx.getString(R.string.gametracker_tab))
                }
                if (!currentTabs.contains(ctx.getString(R.string.recap_tab)) && !showRecapTab(gameStatus)) {
                    tabs.remove(ctx.getString(R.string.recap_tab))
                }
                if (!currentTabs.contains(ctx.getString(R.string.preview_tab)) && !showPreviewTab(gameStatus)) {
                    tabs.remove(ctx.getString(R.string.preview_tab))
                }
                // Odds needs both odds in the game data and a status accepted by showOddsTab.
                if (!gameMetaModel.gameDataHasOdds || !showOddsTab(gameStatus)) {
                    tabs.remove(ctx.getString(R.string.odds_tab))
                }
                if (!isExpertPicksLeague(gameMetaModel.leagueId)){
                    tabs.remove(ctx.getString(R.string.expert_picks_tab))
                }
                if (!shouldEnableTwitterTab()) {
                    tabs.remove(ctx.getString(R.string.tweets_tab))
                }
                // Box score follows the same rule as gametracker, using the box-score payload. The
                // run block executes only when that value is null.
                if (gameStatus != 0) {
                    basketballViewModel?.basketballBoxScoreLiveData?.value ?: run {
                        tabs.remove(ctx.getString(R.string.boxscore_tab))
                    }
                } else {
                    tabs.remove(ctx.getString(R.string.boxscore_tab))
                }
                // The blog tab is removed only when a live-blog view model exists and reports no
                // blog. With no view model, the tab stays.
                liveBlogViewModel?.let {
                    if (!it.isLiveBlogAvailable()) {
                        tabs.remove(ctx.getString(R.string.blog_tab))
                    }
                }
                if (!showPollsTab()) {
                    tabs.remove(ctx.getString(R.string.fan_pulse_tab))
                }
            }
            // The default index is computed against the filtered list, so it points into the tabs
            // actually shown.
            return TabSpec(tabs, getDefaultTabIndex(gameStatus, tabs))
        }
        return TabSpec(tabs, 0)
    }

    override fun tabSelected(tab:TabLayout.Tab) {
        context?.let {ctx ->
            when (tab.text.toString()) {
                ctx.getString(R.string.stats_tab) -> {
                    BasketballStatsFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.recap_tab) -> {
                    RecapFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.preview_tab) -> {
                    PreviewFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.odds_tab) -> {
                    OddsFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.expert_picks_tab) -> {
                    ExpertPicksFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.tweets_tab) -> {
                    GameTweetsFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.boxscore_tab) -> {
                    BasketballBoxScoreFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.gametracker_tab) -> {
                    BasketballPlaysFragment.newInstance().also(::setFragment)
                }
                ctx.getString(R.string.blog_tab) -> {
                    // When gameViewModel is null, the live blog is created as not
                    // redzone-contained.
                    LiveBlogFragment.newInstance(gameViewModel?.isRedzoneContained ?: false).also(::setFragment)
                }
                ctx.getString(R.string.fan_pulse_tab) -> {
                    PollsFragment.newInstance().also(::setFragment)
                }
                else -> {
                    // An unknown label leaves the current fragment in place and skips the update
                    // of lastSelectedTabName.
                    Diagnostics.w(TAG, "Tab ${tab.text} selected but not handled")
                    return@let
                }
            }
            // The name is stored only after a fragment was set for a known tab.
            gameViewModel?.lastSelectedTabName = tab.text.toString()
        }
    }

    override fun getTorqTopics(leagueInt: Int, gameAbbr: String, isEnhancedTorq: Boolean): ArrayList<String> {
        return if (isEnhancedTorq) {
            // Maps the league number to the path segment used in the enhanced gametracker topics.
            val torqLeagueName = when (leagueInt) {
                4 -> "nba"
                5 -> "ncaab"
                34 -> "wnba"
                6 -> "ncaaw"
                else -> {
                    if (Diagnostics.getInstance().isEnabled) {
                        // With diagnostics enabled, an unmapped league throws
                        // IllegalStateException through error(). Otherwise the return below leaves
                        // the whole function with an empty list, not just the when.
                        error("Can't determine torq league from $leagueInt")
                    }
                    return arrayListOf()
                }
            }
            // For league 4 and gameAbbr "ABC" this yields the scoreboard topic followed by
            // "/nba/gametracker/ABC/ts", "/ps", "/rosters" and "/plays". torqSetState and
            // torqUpdate route on those four suffixes.
            arrayListOf(
                    TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr,
                    "/$torqLeagueName/gametracker/$gameAbbr/ts",
                    "/$torqLeagueName/gametracker/$gameAbbr/ps",
                    "/$torqLeagueName/gametracker/$gameAbbr/rosters",
                    "/$torqLeagueName/gametracker/$gameAbbr/plays",
            )
        } else {
            // Without enhanced Torq, only the scoreboard topic is subscribed, so the basketball
            // handlers below never receive messages.
            arrayListOf(
                TorqHelper.getScoreboardTopicFromSportCode(leagueInt) + gameAbbr
            )
        }
    }

    override fun torqSetState(topic: String, message: String) {
        // Routing is by suffix alone. Anything else, including the scoreboard topic, goes to the
        // base class. Parse errors on the ts, ps and rosters topics propagate to the caller.
        when {
            topic.endsWith("/ts") -> {
                val gson = GsonProvider.getGson(ISportTeamStatsTypeAdapterFactory(leagueInt))
                basketballViewModel?.onTorqSetState(gson.fromJson(message, TorqTeamStatsTopicSetState::class.java))
            }
            topic.endsWith("/ps") -> {
                // Player stats need both the stats adapter and the player adapter for the league
                // to deserialize the nested player objects.
                val gson = GsonProvider.getGson(
                    ISportPlayerStatsTypeAdapterFactory(leagueInt),
                    ISportPlayerTypeAdapterFactory(leagueInt))
                basketballViewModel?.onTorqSetState(gson.fromJson(message, TorqPlayerStatsTopicSetState::class.java))
            }
            topic.endsWith("/rosters") -> {
                val gson = GsonProvider.getGson()
                basketballViewModel?.onTorqSetState(gson.fromJson(message, TorqRostersTopicSetState::class.java))
            }
            topic.endsWith("/plays") -> {
                gsonPlaysParser?.let {gson->
                    try {
                        basketballViewModel?.onTorqSetState(gson.fromJson(message, TorqPlaysTopicSetState::class.java))
                    } catch (ex: JsonSyntaxException) {
                        // Fall back to the play object payload when the plays payload doesn't parse
                        basketballViewModel?.onTorqSetState(gson.fromJson(message, TorqPlayObjectTopicSetState::class.java))
                    }
                }
            }
            else -> super.torqSetState(topic, message)
        }
    }

    /**
     * Mirrors torqSetState with the update model types, but plays updates have no fallback parse.
     * Any plays parse error propagates, and messages are dropped while gsonPlaysParser is null.
     */
    override fun torqUpdate(topic: String, message: String) {
        when {
            topic.endsWith("/ts") -> {
                val gson = GsonProvider.getGson(ISportTeamStatsTypeAdapterFactory(leagueInt))
                basketballViewModel?.onTorqUpdate(gson.fromJson(message, TorqTeamStatsTopicUpdate::class.java))
            }
            topic.endsWith("/ps") -> {
                val gson = GsonProvider.getGson(
                        ISportPlayerStatsTypeAdapterFactory(leagueInt),
                        ISportPlayerTypeAdapterFactory(leagueInt))
                basketballViewModel?.onTorqUpdate(gson.fromJson(message, TorqPlayerStatsTopicUpdate::class.java))
            }
            topic.endsWith("/rosters") -> {
                val gson = GsonProvider.getGson()
                basketballViewModel?.onTorqUpdate(gson.fromJson(message, TorqRosterTopicUpdate::class.java))
            }
            topic.endsWith("/plays") -> {
                gsonPlaysParser?.let {gson->
                    basketballViewModel?.onTorqUpdate(gson.fromJson(message, TorqPlaysTopicUpdate::class.java))
                }
            }
            else -> super.torqUpdate(topic, message)
        }
    }

    private fun setupHudView() {
        // The layout resource must be set before inflate() is called on the stub.
        commonBinding?.gameDetailsHudContainer?.setLayoutResource(R.layout.game_details_basketball_hud)
        basketballViewModel?.let { vm ->
            basketballHudLayout = basketballHudLayout ?: commonBinding?.gameDetailsHudContainer?.inflate() as BasketballHudLayout
            // Each HUD state updates the padding and the UI model, and it re-applies the animator
            // from the current connection flag so a fresh model does not leave it stale.
            vm.hudLiveData.observe(viewLifecycleOwner, Observer {
                updatePaddingForHud(it.gameEventStatus)
                basketballHudLayout?.setUiModel(it, teamSelectedListener)
                basketballHudLayout?.enableTorqAnimator(vm.isTorqConnected)
            })

            vm.torqConnectionStateLiveData.observe(viewLifecycleOwner, Observer {
                // A null connection state turns the animator off.
                basketballHudLayout?.enableTorqAnimator(it ?: false)
            })
        }
    }
}
