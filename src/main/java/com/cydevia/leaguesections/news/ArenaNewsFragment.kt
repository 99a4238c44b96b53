/*
 * Shows a league arena's news feed inside a child AggregatedNewsFragment, driven by an
 * ArenaNewsViewModel built from the NavigationSpec2 in the fragment arguments. onAttach creates
 * the view model. onViewCreated adds the child, wires swipe-to-refresh and observes several
 * LiveData sources, and each source rebuilds the whole list through buildDataList and hands it to
 * the child's adapter through setDataList. Screen tracking runs on resume unless an open redzone
 * child defers it. In that case the view model's trackNewsAfterRedzoneLiveData later triggers it,
 * and inConfigurationChange, set in onPause, suppresses tracking across rotations.
 */
package com.cydevia.leaguesections.news

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.airship.AirshipScreenTracker
import com.cydevia.common.news.ArticleAsHeadline
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.news.model.NewsHelper
import com.cydevia.leaguesections.news.ui.adapters.ArenaNewsDataList
import com.cydevia.leaguesections.news.ui.adapters.NewsErrorList
import com.cydevia.leaguesections.news.viewmodels.ArenaNewsViewModel
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.mainscreen.NavigationSpec2
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaNewsBinding

/**
 * Implements OnRefreshListener so the swipe layout calls onRefresh directly.
 */
class ArenaNewsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Non-null only between onCreateView and onDestroyView, which is why every access uses safe
     * calls.
     */
    private var binding: FragmentArenaNewsBinding? = null

    /**
     * Stays null when the arguments lack a navSpec, and then all view-model observers and the
     * initial refresh are skipped.
     */
    private var arenaNewsViewModel: ArenaNewsViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The key must match the one written in newInstance.
        val navSpec = arguments?.getParcelable<NavigationSpec2>("extraNavSpec")
        if (navSpec == null) {
            // error() throws IllegalStateException only with diagnostics enabled; otherwise the
            // fragment runs on without a view model.
            if (Diagnostics.getInstance().isEnabled) {
                error("Missing navSpec argument!")
            }
        } else {
            val factory = ArenaNewsViewModel.Companion.ArenaNewsViewModelFactory(navSpec)
            // The provider is scoped to this fragment, so the same view model survives
            // configuration changes and the factory is only used on first creation.
            arenaNewsViewModel = ViewModelProvider(this, factory).get(ArenaNewsViewModel::class.java)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = FragmentArenaNewsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.arenaNewsRefreshLayout?.let {
            it.setColorSchemeResources(R.color.cbs_blue)
            it.setOnRefreshListener(this)
        }

        // Everything up to the favorites observer depends on the view model existing.
        arenaNewsViewModel?.let { vm ->
            if (aggregatedChildFragment == null) {
                // The null check avoids a second child when the fragment manager has restored one.
                // commitNow makes the child available synchronously to the observers registered
                // next.
                childFragmentManager.beginTransaction().add(R.id.fragment_container, AggregatedNewsFragment.newInstance()).commitNow()
            }

            // Both response observers rebuild from scratch. Because buildDataList prefers parsed
            // articles, a league-news emission arriving while articles are held still shows the
            // articles.
            vm.getLeagueNewsResponseLiveData().observe(viewLifecycleOwner) { newsContainer ->
                clearRefreshOnMainThread()
                newsContainer?.let {
                    buildDataList(requireContext(), vm)?.let { dataList ->
                        setDataList(dataList)
                    }
                }
            }

            vm.getArticleParsedResponseLiveData().observe(viewLifecycleOwner) { articleParsedResponse ->
                clearRefreshOnMainThread()
                articleParsedResponse?.let {
                    buildDataList(requireContext(), vm)?.let { dataList ->
                        setDataList(dataList)
                    }
                }
            }

            // On error the list is replaced by a single error list, which still carries the
            // current draft component value.
            vm.newsErrorLiveData.observe(viewLifecycleOwner) { error ->
                error?.let {
                    clearRefreshOnMainThread()
                    aggregatedChildFragment?.newsRecyclerAdapter?.setNewsList(
                            NewsErrorList(requireContext(),
                            getString(R.string.news_unable_to_load_error), vm.draftComponentLiveData.value).getItems())
                }
            }

            // don't refresh if we've already got data
            if (vm.getLeagueNewsResponseLiveData().value == null) {
                // Only league news is checked, so a view model holding parsed articles but no
                // league news will request again.
                onRefresh()
            }

            // Skips a result already marked consumed, and marks it before rebuilding so it is
            // handled once.
            vm.closedNorthStarLiveData.observe(viewLifecycleOwner) { result ->
                if (result.isConsumed()) {
                    return@observe
                }
                result.consume()
                buildDataList(requireContext(), vm)?.let { dataList ->
                    setDataList(dataList)
                }
            }

            vm.setDraftComponentIfNeeded()
            // Draft changes are ignored until at least one news response exists, since
            // buildDataList would return null anyway.
            vm.draftComponentLiveData.observe(viewLifecycleOwner) {
                // wait until we have live data back to show draft component
                if (vm.getLeagueNewsResponseLiveData().value != null || vm.getArticleParsedResponseLiveData().value != null) {
                    buildDataList(requireContext(), vm)?.let { dataList ->
                        setDataList(dataList)
                    }
                }
            }

            vm.featuredGamesLiveData.observe(viewLifecycleOwner) {
                // Null emissions are ignored. Non-null ones rebuild, which yields nothing until a
                // response has arrived.
                if (it == null) {
                    return@observe
                }
                // wait until we have live data back to show featured game component
                arenaNewsViewModel?.let { vm ->
                    buildDataList(requireContext(), vm)?.let { dataList ->
                        setDataList(dataList)
                    }
                }
            }
        }

        // Captured by the lambda and reset with each new view. The observer receives the current
        // favorites immediately on registration, and that first delivery is skipped because the
        // list is built elsewhere.
        var dismissedFirstFavoriteClick = false
        FavoritesManager.favoriteTeamsLiveData.observe(viewLifecycleOwner) {
            // skip the initial emission
            if (!dismissedFirstFavoriteClick) {
                dismissedFirstFavoriteClick = true
                return@observe
            }
            // recreate our datalist to reflect favorites status change
            arenaNewsViewModel?.let { vm ->
                buildDataList(requireContext(), vm)?.let { dataList ->
                    setDataList(dataList)
                }
            }
        }

        // Only a true, unconsumed result triggers tracking and is consumed. A false result is left
        // unconsumed.
        arenaNewsViewModel?.trackNewsAfterRedzoneLiveData?.observe(viewLifecycleOwner, {
            it?.let { result ->
                val shouldTrack = result.data
                if (result.isConsumed()) {
                    return@let
                }
                if (shouldTrack) {
                    result.consume()
                    trackAfterResume()
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // while the redzone is open, tracking happens once it asks for it
        if (!isRedzoneOpen) {
            trackAfterResume()
        }
        // Cleared after tracking so later resumes track normally. onPause sets it when the
        // activity is changing configurations, so the resume after a rotation skips analytics.
        arenaNewsViewModel?.inConfigurationChange = false
    }

    private fun trackAfterResume() {
        // Runs on every call, even during a configuration change; only the two tracking calls
        // below are skipped.
        ViewGuidProvider.getInstance().startSection(this)

        arenaNewsViewModel?.let { vm ->
            if (!vm.inConfigurationChange) {
                vm.omnitureData?.trackState(ArenaNewsFragment::class.java.simpleName)
                vm.getAirshipTrackingArena()?.let {
                    AirshipScreenTracker.trackScreenWithLeague("news", it)
                }
            }
        }
    }

    override fun onPause() {
        activity?.apply{
            // Records whether this pause belongs to a configuration change, which onResume and
            // trackAfterResume read.
            arenaNewsViewModel?.inConfigurationChange = isChangingConfigurations
        }
        super.onPause()
    }

    override fun onRefresh() {
        // Also shows the spinner when called programmatically from onViewCreated.
        binding?.arenaNewsRefreshLayout?.isRefreshing = true
        arenaNewsViewModel?.requestNews()
    }

    private fun clearRefreshOnMainThread() {
        if (binding?.arenaNewsRefreshLayout?.isRefreshing == true) {
            // Posting queues the reset on the layout's message queue. The binding is re-read
            // inside because the view may be destroyed before the post runs.
            binding?.arenaNewsRefreshLayout?.post {
                binding?.arenaNewsRefreshLayout?.isRefreshing = false
            }
        }
    }

     /**
      * Uses the arena display name when both the view model and the name exist, and otherwise
      * falls back to the generic message.
      */
     private val emptyNewsMessage: String
        get() {
            arenaNewsViewModel?.let { vm ->
                vm.navigationSpec.arenaDisplayName?.let { arenaName ->
                    getString(R.string.news_no_news_message_param, arenaName)?.let {
                        return it
                    }
                }
            }
            return getString(R.string.news_no_news_message_no_param)
        }

    private val isRedzoneOpen: Boolean
        get() {
            // The redzone counts as open only while a child tagged "redzoneNews" exists and has
            // not been dismissed.
            val redzoneFragment = childFragmentManager.findFragmentByTag("redzoneNews") as? NewsRedZoneFragment
            return redzoneFragment != null && !redzoneFragment.hasBeenDismissed
        }

    override fun onDestroyView() {
        // Drops view references so the destroyed view hierarchy is not retained by the fragment.
        binding = null
        super.onDestroyView()
    }

    /**
     * Looked up on every access; it is null before the child is added or if the container holds
     * another type.
     */
    private val aggregatedChildFragment: AggregatedNewsFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_container) as? AggregatedNewsFragment

    private fun setDataList(dataList: ArenaNewsDataList) {
        // Read before the list is replaced. The completion callback scrolls to top only if it was
        // true and the fragment is still attached to a host.
        val autoScroll = aggregatedChildFragment?.shouldAutoScroll() ?: false
        aggregatedChildFragment?.newsRecyclerAdapter?.setNewsList(dataList.getItems()) {
            if (host == null || !autoScroll) {
                return@setNewsList
            }
            aggregatedChildFragment?.scrollToTop()
        }
    }

    /**
     * Parsed articles win: when they exist, the list contains deduplicated article headlines with
     * no team news or videos. Otherwise league news supplies arena news, team news and videos.
     * With neither, it returns null and callers leave the current list untouched.
     */
    private fun buildDataList(context: Context, arenaNewsVm: ArenaNewsViewModel): ArenaNewsDataList? {
        arenaNewsVm.getArticleParsedResponseLiveData().value?.let { articleParsedResponse ->
            return ArenaNewsDataList(requireContext(), viewLifecycleOwner,
                    NewsHelper.deDupeArticleList(articleParsedResponse.articles)?.map { article ->
                        ArticleAsHeadline(article)
                    }?.toList() ?: listOf(),
                    null, null, LeagueAdHelper.getAdUnitId(arenaNewsVm.navigationSpec, AD_UNIT_SECTION),
                    arenaNewsVm.navigationSpec.arenaId,
                    FavoritesManager.favoriteTeamsLiveData.value, false, false, null, null, null,
                    emptyNewsMessage,
                    arenaNewsVm.getActiveNorthStars(context, arenaNewsVm.arenaId), arenaNewsVm.draftComponentLiveData.value,
                    arenaNewsVm.featuredGamesLiveData.value
            )
        }
        arenaNewsVm.getLeagueNewsResponseLiveData().value?.let { newsResponse ->
            return ArenaNewsDataList(requireContext(), viewLifecycleOwner,
                    NewsHelper.deDupeNewsList(newsResponse.aggregatedNews?.arenaNewsList)?.toList() ?: listOf(),
                    NewsHelper.deDupeNewsList(newsResponse.aggregatedNews?.teamNewsList),
                    NewsHelper.deDupeVideoList(newsResponse.aggregatedNews?.getVideos()?.videoList), LeagueAdHelper.getAdUnitId(arenaNewsVm.navigationSpec, AD_UNIT_SECTION),
                    arenaNewsVm.navigationSpec.arenaId,
                    FavoritesManager.favoriteTeamsLiveData.value, false, false, null, null,
                    null, emptyNewsMessage,
                    arenaNewsVm.getActiveNorthStars(context, arenaNewsVm.arenaId),
                    arenaNewsVm.draftComponentLiveData.value, arenaNewsVm.featuredGamesLiveData.value)
        }
        return null
    }

    companion object {
        /**
         * Section suffix passed to LeagueAdHelper when resolving the ad unit id.
         */
        const val AD_UNIT_SECTION = "/news"

        /**
         * A null navSpec is stored as-is, and onAttach then either throws or runs without a view
         * model.
         */
        fun newInstance(navSpec: NavigationSpec2?): ArenaNewsFragment {
            val fragment = ArenaNewsFragment()
            fragment.arguments = bundleOf("extraNavSpec" to navSpec)
            return fragment
        }
    }
}
