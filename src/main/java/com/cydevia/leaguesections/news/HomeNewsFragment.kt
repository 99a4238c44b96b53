/*
 * Hosts the home news feed: two horizontal filter rows, a pull-to-refresh layout and an
 * AggregatedNewsFragment child whose adapter shows the list. Many view model LiveData sources each
 * trigger buildAndSetNewsList, which reads all of their current values, builds a HomeNewsDataList
 * and hands it, along with this fragment's click listeners, to the child's adapter. The listeners
 * route taps either to the view model (filters, favorites, segments) or to game, team, article,
 * golf and video screens. A Torq connection is opened while topics are needed and the fragment is
 * resumed, and its state is cleared on pause.
 */
package com.cydevia.leaguesections.news

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.ataglance.taag.ui.TaagClickListener
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.torq.ITorqLifecycleOwner
import com.cydevia.common.video.VideoOnDemandInterface
import com.cydevia.common.video.VideoUtil
import com.cydevia.common.video.model.RelatableVideo
import com.cydevia.common.video.model.VodModel
import com.cydevia.data.video.model.EventData
import com.cydevia.database.teams.Team
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.data.video.EventsManager
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleDeepLinkButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleMoreButton
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleScoresHeader
import com.cydevia.leaguesections.news.tentpole.ui.viewmodel.TentPoleSegmentModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardEvent
import com.cydevia.leaguesections.scores.ui.model.ScoreboardGolfEvent
import com.cydevia.settings.debug.livevideo.LiveVideoSite
import com.cydevia.utils.InternalLinkHandler
import com.cydevia.leaguesections.news.ui.INewsTeamOverviewSelectionListener
import com.cydevia.leaguesections.news.viewmodels.AAGType
import com.cydevia.mainscreen.MainActivity
import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.teampage.TeamActivity
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.viewmodel.NewsRedZoneViewModel
import com.cydevia.leaguesections.news.ui.INewsFilterClickListener
import com.cydevia.leaguesections.news.ui.adapters.HomeNewsDataList
import com.cydevia.leaguesections.news.ui.adapters.NewsErrorList
import com.cydevia.leaguesections.news.ui.adapters.NewsFilterOptionsAdapter
import com.cydevia.leaguesections.news.ui.model.NewsFilterOption
import com.cydevia.leaguesections.news.viewmodels.HomeNewsViewModel
import com.cydevia.leaguesections.scores.ui.model.BaseScoreboardTeamGame
import com.cydevia.mainscreen.ISupportReselection
import com.cydevia.news.article.ui.ArticleActivity
import com.cydevia.settings.teams.FollowTeamsActivity
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHomeNewsV2Binding

/**
 * Argument keys for a widget launch; handleWidgetArticleArgs reads both of them and then removes
 * them.
 */
private const val EXTRA_WIDGET_ID = "extraWidgetId"
/**
 * Label tracked as the filter click when all filters are cleared.
 */
private const val CLEAR_OPTION_SELECTED = "clear"
private const val EXTRA_ARTICLE_ID = "extraArticleId"

/**
 * The home news screen for users not opted into Daylight: two rows of news filters above the news
 * feed of the selected filters. The feed (HomeNewsDataList) is shown by an [AggregatedNewsFragment]
 * child; [HomeNewsViewModel] is scoped to this fragment (children such as the my teams empty state
 * read it from here).
 */
class HomeNewsFragment : Fragment(), ISupportReselection, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * The arguments are passed through unchanged; a widget launch puts the widget id and
         * article id extras in them.
         */
        fun newInstance(args: Bundle?): HomeNewsFragment = HomeNewsFragment().apply { arguments = args }
    }

    private val viewModel: HomeNewsViewModel by viewModels()
    // Shared with the AggregatedNewsFragment child, which scopes it to this fragment
    private val newsRedZoneViewModel: NewsRedZoneViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so every use goes through a null check and
     * does nothing while no view exists.
     */
    private var binding: FragmentHomeNewsV2Binding? = null

    /**
     * Looked up on every access rather than stored, so it follows the child that is restored after
     * recreation. It is null before the child is committed or if the container holds another
     * fragment type.
     */
    private val newsChildFragment: AggregatedNewsFragment?
        get() = childFragmentManager.findFragmentById(R.id.home_news_fragment_container) as? AggregatedNewsFragment

    /**
     * Each filter action is tracked through omnitureData before the view model applies it.
     */
    private val filterClickListener = object : INewsFilterClickListener {
        override fun onOptionClicked(option: NewsFilterOption) {
            viewModel.omnitureData.trackAction_newsFilterClick(option.label)
            viewModel.filterOptionClicked(option)
        }

        override fun onAddTeamsClicked() {
            context?.let { FollowTeamsActivity.launchActivity(it) }
        }

        override fun onClearOptionClicked() {
            viewModel.omnitureData.trackAction_newsFilterClick(CLEAR_OPTION_SELECTED)
            viewModel.clearFilters()
        }

        override fun onMoreLessSportsClicked(showAllSports: Boolean) {
            viewModel.omnitureData.trackAction_newsFilterMoreLessClick(showAllSports)
            viewModel.showMoreLessSports(showAllSports)
        }
    }

    private val teamsOverviewSelectionListener = object : INewsTeamOverviewSelectionListener {
        // Opens the team page only when both the team id and the league are known; the team name
        // is not needed.
        override fun onTeamClicked(teamId: String?, teamFullName: String?, leagueDesc: String?) {
            val context = context ?: return
            if (teamId != null && leagueDesc != null) {
                TeamActivity.launchActivity(context, teamId, leagueDesc)
            }
        }

        // Ignored unless the id, name and league are all present.
        override fun onFavoriteClicked(teamId: String?, teamName: String?, leagueDesc: String?) {
            if (teamId != null && teamName != null && leagueDesc != null) {
                viewModel.previewTeamFavoriteStarClicked(teamId, teamName, leagueDesc)
            }
        }

        override fun onGameClicked(gameId: String?, leagueInt: Int) {
            openGame(gameId, leagueInt)
        }

        // A schedule tap opens the same team page as a team tap.
        override fun onViewScheduleClicked(teamId: String?, leagueDesc: String?) {
            onTeamClicked(teamId, null, leagueDesc)
        }
    }

    private val saagClickListener = object : SaagClickListener {
        override fun trackSaagSectionImpression() {}

        // Switches to the scores tab at the start time of the first SAAG score, or with null when
        // no scores are loaded.
        override fun onCtaClicked() {
            (activity as? MainActivity)?.selectScoresTab(viewModel.saagScoresLiveData.value?.firstOrNull()?.startTime)
        }

        // A null game is ignored; the event's eventCbsId is passed as text to openGame, which
        // drops leagues without a game details screen.
        override fun onScoreCellClicked(baseTeamGame: BaseScoreboardTeamGame?, aagType: AAGType, openedTeamIdContext: String) {
            baseTeamGame?.let { openGame(it.eventCbsId.toString(), it.leagueCode) }
        }

        // The player gets a playlist holding only the clicked highlight; a null highlight does
        // nothing.
        override fun onHighlightsClicked(aagType: AAGType, highlightClicked: RelatableVideo?, scoreboardGame: BaseScoreboardTeamGame?) {
            val video = highlightClicked ?: return
            val omnitureData = viewModel.omnitureData
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context = requireContext(),
                currentVideo = VideoUtil.createVodConfig(video, omnitureData),
                previousVguid = ViewGuidProvider.get(),
                omnitureData = omnitureData,
                playlist = listOf(VodModel.from(video)),
                videoSlug = video.slug,
            )
        }

        // Needs both an attached context and event data; otherwise nothing opens.
        override fun onLiveStreamClicked(aagType: AAGType, eventData: EventData?, scoreboardGame: BaseScoreboardTeamGame?) {
            val context = context ?: return
            eventData?.let { VideoPlayerLaunchHelper.handleEventData(context, it, false, viewModel.omnitureData) }
        }
    }

    // "More team news" selects that team under the my teams filter
    private val taagClickListener = object : TaagClickListener {
        override fun moreTeamNewsClicked(label: String, team: Team) {
            viewModel.omnitureData.trackAction_newsFilterClick(label)
            viewModel.setMyTeamsFilterOption(team)
        }
    }

    // Tent pole rows (as the Daylight feed handles them): links, segments, scores, highlights
    private val tentPoleClickedListener = object : OnTentPoleClickedListener {
        override fun onTentPoleNorthStarBannerClicked(model: TentPoleNorthStar) {
            // A banner without an action does nothing; otherwise the action's scheme is normalized
            // before the internal link is followed from the home section.
            val action = model.northStar.action ?: return
            InternalLinkHandler.go(requireContext(), "home", InternalLinkHandler.normalizeScheme(action), false)
        }

        override fun onTentPoleScoresScheduleClicked(header: TentPoleScoresHeader) {
            context?.let { InternalLinkHandler.go(it, header.deepLink, false) }
        }

        override fun onTentPoleDeepLinkClicked(button: TentPoleDeepLinkButton, omnitureModelName: String?, omnitureLeague: String?) {
            context?.let { InternalLinkHandler.go(it, button.deepLink, false) }
        }

        override fun onSegmentSelected(segment: TentPoleSegmentModel, omnitureModuleName: String, omnitureLeague: String?) {
            // The choice is kept in the view model's tent pole repository rather than in this
            // fragment.
            viewModel.tentPoleRepository.setSelectedTentPoleSegment(segment)
        }

        override fun onTentPoleMoreClicked(moreButton: TentPoleMoreButton) {
            // Selects the top filter whose id matches the button's dynamic topic id.
            viewModel.selectTopOptionFilterById(moreButton.dynamicTopicId)
        }

        override fun onScoreSelected(selectedEvent: BaseScoreboardEvent) {
            // Golf events open their own details screen; every other event goes through openGame
            // and its league check.
            if (selectedEvent is ScoreboardGolfEvent) {
                GolfEventDetailsActivity.launchActivity(requireContext(), selectedEvent.eventCbsId.toString())
            } else {
                openGame(selectedEvent.eventCbsId.toString(), selectedEvent.leagueCode)
            }
        }

        override fun onLiveVideoClicked(gameCbsId: String, isLiveCbssn: Boolean) {
            val context = context ?: return
            // Looks up the game's live item among the scoreboard events; if none is found, the tap
            // does nothing.
            EventsManager.getLiveItemForEvent(gameCbsId, LiveVideoSite.SCOREBOARD_EVENTS)?.let {
                VideoPlayerLaunchHelper.handleEventData(context, it, false, viewModel.omnitureData)
            }
        }

        override fun onHighlightClicked(highlight: VideoOnDemandInterface, launchImmediatePlayback: Boolean?) {
            val omnitureData = viewModel.omnitureData
            // Unlike SAAG highlights, the playlist is every tent pole highlight that the
            // repository returns for the clicked video.
            VideoPlayerLaunchHelper.launchHighlightsPlayer(
                context = requireContext(),
                currentVideo = VideoUtil.createVodConfig(highlight, omnitureData),
                previousVguid = ViewGuidProvider.get(),
                omnitureData = omnitureData,
                playlist = viewModel.tentPoleRepository.getTentPoleHighlightsForSelectedVideo(highlight).map { VodModel.from(it) },
                videoSlug = highlight.slug,
            )
        }
    }

    private fun openGame(gameId: String?, leagueInt: Int) {
        // Does nothing without a host activity, a game id, or a league that
        // BaseGameDetailsFragment supports.
        val activity = activity ?: return
        if (gameId != null && BaseGameDetailsFragment.isSupportedLeague(leagueInt)) {
            GameDetailsActivity.launchActivity(activity, leagueInt, gameId)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeNewsV2Binding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the child only on first creation, so after a configuration change the restored
        // child is reused. commitNow makes the child reachable at once, so the observers below can
        // already reach its adapter.
        if (newsChildFragment == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.home_news_fragment_container, AggregatedNewsFragment.newInstance())
                .commitNow()
        }

        binding?.homeNewsRefreshLayout?.let {
            it.setColorSchemeResources(R.color.cbs_blue)
            it.setOnRefreshListener(this)
        }

        // The two rows share one click listener, but each row has its own adapter.
        val topFiltersAdapter = NewsFilterOptionsAdapter(filterClickListener)
        val secondFiltersAdapter = NewsFilterOptionsAdapter(filterClickListener)
        binding?.homeNewsTopLevelFiltersRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = topFiltersAdapter
        }
        binding?.homeNewsSecondLevelFiltersRecyclerView?.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = secondFiltersAdapter
        }
        // A null list is shown as an empty row.
        viewModel.topLevelFilters.observe(viewLifecycleOwner) { filters ->
            topFiltersAdapter.setList(filters.orEmpty())
        }
        viewModel.secondLevelFilters.observe(viewLifecycleOwner) { filters ->
            secondFiltersAdapter.setList(filters.orEmpty())
            // The second row and its shadow show only while the top filter has second level options
            val visibility = if (filters.isNullOrEmpty()) View.GONE else View.VISIBLE
            binding?.homeNewsSecondLevelFiltersRecyclerView?.visibility = visibility
            binding?.secondLevelFilterShadow?.visibility = visibility
        }

        // Null counts as not refreshing.
        viewModel.isRefreshingLiveData.observe(viewLifecycleOwner) { refreshing ->
            binding?.homeNewsRefreshLayout?.isRefreshing = refreshing == true
        }
        // A non-empty error replaces the feed with an error list that keeps the current draft
        // component. The next rebuild with a loaded news response replaces that list again. An
        // empty or null error leaves the feed as it is.
        viewModel.homeNewsErrorLiveData.observe(viewLifecycleOwner) { error ->
            if (!error.isNullOrEmpty()) {
                newsChildFragment?.newsRecyclerAdapter?.setNewsList(
                    NewsErrorList(requireContext(), getString(R.string.news_unable_to_load_error), viewModel.draftComponentLiveData.value).getItems()
                )
            }
        }

        // Every input of the feed rebuilds it from the latest values of all the others
        val rebuild = Observer<Any?> { buildAndSetNewsList() }
        // All these sources share one observer, so an emission from any of them does the full
        // rebuild. Each one also delivers its current value once the view is started.
        viewModel.newsResponse.observe(viewLifecycleOwner, rebuild)
        viewModel.teamsOverviewPayloadLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.featuredGamesLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.saagScoresLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.taagScoresLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.draftComponentLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.closedNorthStarLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.getTaagNoTeamsClosedLiveData().observe(viewLifecycleOwner, rebuild)
        viewModel.tentPoleRepository.tentPolesLiveData.observe(viewLifecycleOwner, rebuild)
        viewModel.tentPoleRepository.tentPoleGroupSelectionsLiveData.observe(viewLifecycleOwner, rebuild)
        // onFavoritesChanged runs before the rebuild, so anything it changes in the view model is
        // seen by the new list.
        viewModel.favoriteTeamsLiveData.observe(viewLifecycleOwner) {
            viewModel.onFavoritesChanged()
            buildAndSetNewsList()
        }

        // An empty topic list disconnects, and a non-empty one connects and subscribes. onResume
        // repeats the connect, because onPause clears the connection state.
        viewModel.torqTopicsNeededLiveData.observe(viewLifecycleOwner) { topics ->
            if (topics.isEmpty()) {
                viewModel.disconnectTorq()
            } else {
                connectTorqAndSubscribe()
            }
        }

        // The value comes in a consumable wrapper: it is delivered again when a new view observes
        // it after recreation, and the wrapper makes it open the article only once.
        viewModel.widgetNewsLiveData.observe(viewLifecycleOwner) { consumable ->
            if (consumable.isConsumed()) {
                return@observe
            }
            consumable.consume()
            val model = consumable.data
            // The widget's article opens in the red zone pager over the widget's cached news, as a
            // tap on a red zone eligible headline does; without it in that news, as an article page.
            if (model.headlines.any { it.getId() == model.selectedArticleId }) {
                newsRedZoneViewModel.setNewsItems(
                    model.headlines.map { NewsRedzoneArticleModel(it, false) },
                    viewModel.getRedzoneTitleSpecBuilder()
                )
                NewsRedZoneFragment.newInstance(model.selectedArticleId, "home").show(childFragmentManager, "redzoneNews")
            } else {
                ArticleActivity.launchActivityWithArticleId(requireContext(), model.selectedArticleId, "home", null)
            }
        }
        // Called last in onViewCreated, after every observer is in place.
        handleWidgetArticleArgs(arguments)
    }

    /**
     * Opened from a news widget: the widget's cached news is loaded and the article shown (see the
     * widgetNewsLiveData observer). The
     * extras are removed so the same arguments don't open it again.
     */
    private fun handleWidgetArticleArgs(args: Bundle?) {
        // getInt gives 0 when the widget id is missing, so this ends early only when there are no
        // arguments or no article id.
        val widgetId = args?.getInt(EXTRA_WIDGET_ID) ?: return
        val articleId = args.getString(EXTRA_ARTICLE_ID) ?: return
        args.remove(EXTRA_WIDGET_ID)
        args.remove(EXTRA_ARTICLE_ID)
        viewModel.getWidgetNews(articleId, widgetId)
    }

    private fun buildAndSetNewsList() {
        // Returns until both a context and a news response exist, so sources that emit before the
        // news loads change nothing.
        val context = context ?: return
        val newsResponse = viewModel.newsResponse.value ?: return
        // Every input is read from the view model's current values, not from the emission that
        // triggered this call. The SAAG and TAAG score lists keep only their
        // BaseScoreboardTeamGame entries.
        val dataList = HomeNewsDataList(
            context,
            viewLifecycleOwner,
            newsResponse,
            null,
            viewModel.getCurrentTopLevelFilterOption(),
            viewModel.currentSecondLevelFilterOption,
            viewModel.getAdUnitForFilters(),
            viewModel.favoriteTeams,
            viewModel.teamsOverviewPayloadLiveData.value,
            viewModel.omnitureData,
            getString(R.string.news_no_news_message_no_param),
            null,
            false,
            viewModel.getActiveNorthStars(context, viewModel.currentTopFilterId),
            false,
            viewModel.draftComponentLiveData.value,
            viewModel.featuredGamesLiveData.value,
            viewModel.saagScoresLiveData.value?.filterIsInstance<BaseScoreboardTeamGame>(),
            viewModel.taagScoresLiveData.value?.filterIsInstance<BaseScoreboardTeamGame>(),
            viewModel.shouldShowTaagNoTeamsCard(),
            viewModel.tentPoleRepository.tentPolesLiveData.value,
            null,
            viewModel.tentPoleRepository.tentPoleGroupSelectionsLiveData.value
        )
        // The listeners are attached before setNewsList, so rows bound from the new list already
        // have them. Without a child fragment or adapter, nothing is shown.
        newsChildFragment?.newsRecyclerAdapter?.apply {
            teamsOverviewSelectionListener = this@HomeNewsFragment.teamsOverviewSelectionListener
            saagClickListener = this@HomeNewsFragment.saagClickListener
            taagClickListener = this@HomeNewsFragment.taagClickListener
            onTentPoleClickedListener = this@HomeNewsFragment.tentPoleClickedListener
            // Closing the TAAG no teams card increments its view count in the view model.
            onTaagNoTeamsClosed = { viewModel.incrementTaagNoTeamsViewCount() }
            setNewsList(dataList.getItems())
        }
    }

    override fun onRefresh() {
        // Refreshes for the current TAAG preview team, falling back to the cached preview team id.
        viewModel.refreshNews(viewModel.taagPreviewTeam?.cbsId ?: viewModel.getCachedPreviewTeamId())
    }

    override fun onReselected() {
        // Reselecting the tab scrolls the feed back to the top.
        newsChildFragment?.scrollToTop()
    }

    override fun onResume() {
        super.onResume()
        // The view model outlives a configuration change, so the flag set in onPause carries over.
        // After a rotation, the new view skips the state track once, and then the flag is reset.
        if (!viewModel.isChangingConfiguration) {
            viewModel.omnitureData.trackState()
        }
        viewModel.isChangingConfiguration = false
        // Reconnects only when the topic list is known and non-empty; a null value does nothing.
        if (viewModel.torqTopicsNeededLiveData.value?.isEmpty() == false) {
            connectTorqAndSubscribe()
        }
    }

    override fun onPause() {
        super.onPause()
        // Records whether this pause is part of a configuration change, for the check in onResume.
        viewModel.isChangingConfiguration = activity?.isChangingConfigurations ?: false
        // Clears the Torq connection state on every pause; onResume or the topics observer
        // connects again.
        viewModel.clearTorqConnectionState()
    }

    override fun onDestroyView() {
        // The view is gone while the fragment may live on, so the binding is dropped.
        binding = null
        super.onDestroyView()
    }

    private fun connectTorqAndSubscribe() {
        viewModel.connectTorqAndSubscribeTopics(object : ITorqLifecycleOwner {
            // The fragment itself, not its view, is the lifecycle owner.
            override val lifeCycleOwner: LifecycleOwner get() = this@HomeNewsFragment

            // Retries are allowed only while the fragment is added and resumed, so none happen
            // after onPause.
            override val isConnectionRetryAllowed: Boolean get() = isAdded && isResumed

            // After the last failed retry, the connection state is cleared, as it is on pause.
            override fun onConnectionFailedAfterRetries() {
                viewModel.clearTorqConnectionState()
            }
        })
    }
}
