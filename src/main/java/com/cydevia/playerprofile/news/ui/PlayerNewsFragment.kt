/*
 * Shows a player's news list inside a parent profile fragment and routes taps to news, video,
 * event or red zone screens. onAttach takes the profile and news view models from the parent's
 * ViewModelProvider, so it has to run before onViewCreated uses them. A refresh, from a swipe, the
 * adapter's callback or view creation, turns on the spinner and asks PlayerNewsViewModel for the
 * player's news. The news and error observers turn the spinner off and replace the adapter's list.
 * Opening a red zone article caps this fragment at STARTED until the shared red zone view model
 * signals it may resume.
 */
package com.cydevia.playerprofile.news.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.news.IHeadline
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.ui.model.PlayerNewsSpecBuilder
import com.cydevia.leaguesections.news.redzone.viewmodel.NewsRedZoneViewModel
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.NewsItemDecoration
import com.cydevia.leaguesections.news.ui.adapters.NewsErrorList
import com.cydevia.leaguesections.news.ui.adapters.NewsRecyclerAdapter
import com.cydevia.leaguesections.news.ui.adapters.PlayerNewsDataList
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.playerprofile.news.viewmodel.PlayerNewsViewModel
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfileViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPlayerProfileNewsBinding

class PlayerNewsFragment : Fragment(),
        SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Used as the state name passed to trackState in onResume.
         */
        private val TAG = PlayerNewsFragment::class.java.simpleName
        fun newInstance() = PlayerNewsFragment()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view's lifetime;
     * onRefresh therefore uses safe calls.
     */
    private var binding: FragmentPlayerProfileNewsBinding? = null

    /**
     * Both view models stay null when there is no parent fragment, which is why every use is
     * null-safe.
     */
    private var playerProfileViewModel: PlayerProfileViewModel? = null
    private var playerNewsViewModel: PlayerNewsViewModel? = null
    /**
     * Owned by the parent fragment, so this instance is shared with anything else that uses the
     * parent as owner; requireParentFragment throws if it is first read without a parent.
     */
    private val newsRedZoneViewModel: NewsRedZoneViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    private var adapter: NewsRecyclerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentFragment?.let { fragment ->
            val parentViewModelProvider = ViewModelProvider(fragment)
            playerProfileViewModel = parentViewModelProvider.get(PlayerProfileViewModel::class.java)
            playerProfileViewModel?.apply {
                // leagueDesc may still be null here, and the tracking object keeps whatever value
                // it has at this moment.
                omnitureData = OmnitureData.newInstance("player page - news", playerProfileViewModel?.leagueDesc)
            }
            playerNewsViewModel = parentViewModelProvider.get(PlayerNewsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Theming the inflater makes the layout resolve its attributes from ArrowHeadTheme
        // whatever the activity's theme is.
        val wrappedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadTheme))
        binding = FragmentPlayerProfileNewsBinding.inflate(wrappedInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val thisBinding  = binding ?: return
        thisBinding.newsRefreshLayout.apply {
            setColorSchemeResources(R.color.cbs_blue)
            setOnRefreshListener(this@PlayerNewsFragment)
        }
        thisBinding.newsRecyclerView.addItemDecoration(NewsItemDecoration(thisBinding.newsRecyclerView.context))

        // Set up click listener
        val selectionListener: INewsListItemSelectionListener = object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(contextArg: Context, selectedItem: INewsListItem, gameTitle: String?) {
                // With diagnostics enabled, a missing omnitureData throws IllegalStateException
                // through error(); otherwise a fresh OmnitureData is used.
                val omnitureData = playerProfileViewModel?.omnitureData ?: run {
                    if (Diagnostics.getInstance().isEnabled) {
                        error("Null omnitureData!")
                    } else {
                        OmnitureData.newInstance()
                    }
                }
                // With no leagueDesc, the tap is ignored: nothing is tracked and nothing opens.
                playerProfileViewModel?.leagueDesc?.let { leagueDesc ->
                    if (selectedItem is NewsInlineVideo) {
                        // A null video or title is tracked as an empty title.
                        val videoTitle = selectedItem.video?.title ?: ""
                        omnitureData.trackAction_NewsVideoClick(videoTitle)
                    }
                    NewsFragmentHelper.selectNewsListItem(contextArg, selectedItem, omnitureData, leagueDesc, gameTitle)
                }
            }

            override fun onNewsLiveVideoItemSelected(contextArg: Context, selectedItem: LiveVideoInterface) {
                // Unlike the headline paths, live video and event taps fall back to a fresh
                // OmnitureData without the diagnostics check.
                val omnitureData = playerProfileViewModel?.omnitureData ?: OmnitureData.newInstance()
                NewsFragmentHelper.selectLiveVideoItem(contextArg, selectedItem, omnitureData)
            }

            override fun onNewsEventDataItemSelected(contextArg: Context, selectedItem: EventData) {
                val omnitureData = playerProfileViewModel?.omnitureData ?: OmnitureData.newInstance()
                NewsFragmentHelper.selectEventData(contextArg, selectedItem, omnitureData)
            }

            override fun onRedzoneEligibleArticleSelected(contextArg: Context, selectedItem: INewsListItem) {
                val omnitureData = playerProfileViewModel?.omnitureData
                    ?: run {
                        if (Diagnostics.getInstance().isEnabled) {
                            error("Null omnitureData in onRedzoneEligibleArticleSelected!")
                        } else {
                            OmnitureData.newInstance()
                        }
                    }
                // Keeps only red zone eligible headlines from the current news value; for example,
                // five items of which two are eligible headlines give two models. A null at any
                // step gives an empty list.
                val playerNewsList: List<NewsRedzoneArticleModel> =
                    playerNewsViewModel?.playerNewsLiveData?.value?.aggregatedNews?.playerNewsList?.mapNotNull {
                        (it as? IHeadline)
                            ?.takeIf { it.isRedzoneEligibleNewsItem() }
                            ?.let { NewsRedzoneArticleModel(it) }
                    } ?: emptyList()
                // A missing player name becomes an empty string.
                val redzoneSpecBuilder = PlayerNewsSpecBuilder(playerProfileViewModel?.playerName ?: "")
                newsRedZoneViewModel.setNewsItems(
                    newsItems = playerNewsList,
                    titleSpecBuilder = redzoneSpecBuilder
                )

                // The listener expects the selected item to be an IHeadline; the cast throws
                // ClassCastException otherwise.
                val headline = selectedItem as IHeadline
                val headlineId: String? = headline.getId()
                val leagueDesc: String? = playerProfileViewModel?.leagueDesc
                // The body runs only when both the headline id and the league description are
                // non-null.
                SafeLet.safeLet(headlineId, leagueDesc) { id, leagueDescValue ->
                    NewsFragmentHelper.trackNewsfeedHeadlineClick(omnitureData, headline)
                    val redzoneNewsFragment = NewsRedZoneFragment.newInstance(id, leagueDescValue)
                    redzoneNewsFragment.show(
                        parentFragmentManager,
                        "redzoneNews"
                    )
                    // Capping this fragment at STARTED takes it out of RESUMED while the dialog is
                    // shown. The step is skipped once the manager's state is saved, so the cap is
                    // then not applied.
                    if (!parentFragmentManager.isStateSaved) {
                        parentFragmentManager.beginTransaction()
                            .setMaxLifecycle(this@PlayerNewsFragment, Lifecycle.State.STARTED)
                            .commitNowAllowingStateLoss()
                    }
                    // Tells the profile view model that a red zone screen is open.
                    playerProfileViewModel?.redzoneOpenLiveData?.postValue(true)
                }
            }
        }

        adapter = NewsRecyclerAdapter(
            this@PlayerNewsFragment.viewLifecycleOwner, selectionListener, { onRefresh() }
        )
        thisBinding.newsRecyclerView.adapter = adapter

        // Each emission stops the spinner and rebuilds the list, using "unknown" when the league
        // description is null.
        playerNewsViewModel?.playerNewsLiveData?.observe(viewLifecycleOwner) {
            thisBinding.newsRefreshLayout.isRefreshing = false
            val newsItems =
                PlayerNewsDataList(requireContext(), viewLifecycleOwner, it, playerProfileViewModel?.leagueDesc ?: "unknown", playerProfileViewModel?.playerName)
            if (adapter != null) {
                adapter!!.setNewsList(newsItems.getItems())
            }
        }
        // Null emissions are ignored; a non-null error replaces the list with a single error
        // entry.
        playerNewsViewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            if (it != null) {
                thisBinding.newsRefreshLayout.isRefreshing = false
                if (adapter != null) {
                    adapter!!.setNewsList(NewsErrorList(requireContext(), getString(R.string.news_unable_to_load_error)).getItems())
                }
            }
        }

        // Acts only on an unconsumed event carrying true. RESUMED is restored, and the event
        // consumed, only when the activity is at least resumed; otherwise the event stays
        // unconsumed for a later delivery. The open flag is cleared in both cases whenever the
        // activity exists.
        newsRedZoneViewModel.resumeNewsAfterRedzoneLiveData.observe(viewLifecycleOwner) { consumable ->
            val shouldMoveToResume = consumable.data
            if (consumable.isConsumed().not() && shouldMoveToResume) {
                activity?.lifecycle?.let { lifeCycle ->
                    if (lifeCycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        parentFragmentManager.beginTransaction()
                            .setMaxLifecycle(this@PlayerNewsFragment, Lifecycle.State.RESUMED)
                            .commitAllowingStateLoss()
                        consumable.consume()
                    }
                    playerProfileViewModel?.redzoneOpenLiveData?.postValue(false)
                }
            }
        }
        // Loads news on every view creation, including after the view is recreated.
        onRefresh()
    }

    override fun onResume() {
        super.onResume()
        // Starts a ViewGuidProvider section each time the fragment resumes.
        ViewGuidProvider.getInstance().startSection(this)
        // Page state is not tracked during a configuration change; with no profile view model the
        // check passes but the safe calls do nothing.
        if (playerProfileViewModel?.inConfigurationChange != true) {
            playerProfileViewModel?.omnitureData?.trackState(TAG)
        }
    }

    override fun onRefresh() {
        binding?.newsRefreshLayout?.setRefreshing(true)
        // The player id may be null and is passed as is.
        playerNewsViewModel?.requestPlayerNews(playerProfileViewModel?.playerId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view and adapter references so they are not held after the view is destroyed.
        binding = null
        adapter = null
    }
}
