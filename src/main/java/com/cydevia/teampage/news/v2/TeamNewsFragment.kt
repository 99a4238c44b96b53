/*
 * Shows a team's news in a pull-to-refresh list, working from view models scoped to the parent
 * fragment so the fetched payload outlives this fragment's view. onAttach resolves the team and
 * team news view models; onViewCreated builds the adapter, observes the news payload and requests
 * news only when none is cached, and each refresh ends when the observer receives a payload.
 * Choosing a redzone-eligible article fills the shared red-zone view model, shows
 * NewsRedZoneFragment and caps this fragment at STARTED; a later resume signal from that view
 * model raises it back to RESUMED.
 */
package com.cydevia.teampage.news.v2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.news.IHeadline
import com.cydevia.common.video.LiveVideoInterface
import com.cydevia.data.video.model.EventData
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.news.NewsFragmentHelper
import com.cydevia.leaguesections.news.redzone.NewsRedZoneFragment
import com.cydevia.leaguesections.news.redzone.ui.model.NewsRedzoneArticleModel
import com.cydevia.leaguesections.news.redzone.viewmodel.NewsRedZoneViewModel
import com.cydevia.leaguesections.news.ui.INewsListItem
import com.cydevia.leaguesections.news.ui.INewsListItemSelectionListener
import com.cydevia.leaguesections.news.ui.NewsItemDecoration
import com.cydevia.leaguesections.news.ui.adapters.NewsErrorList
import com.cydevia.leaguesections.news.ui.adapters.NewsRecyclerAdapter
import com.cydevia.leaguesections.news.ui.adapters.TeamNewsDataList
import com.cydevia.leaguesections.news.ui.model.NewsInlineVideo
import com.cydevia.rundown.ui.RundownActivity
import com.cydevia.teampage.news.v2.viewmodel.TeamNewsViewModel
import com.cydevia.teampage.news.v2.viewmodel.TeamNewsViewModel.Companion.TeamNewsViewModelFactory
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamNewsBinding

private const val STATE_IN_CONFIGURATION_CHANGE = "stateInConfigurationChange"

class TeamNewsFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentTeamNewsBinding? = null
    /**
     * Scoped to the parent fragment rather than this one; requireParentFragment throws if this
     * fragment has no parent.
     */
    private val newsRedZoneViewModel: NewsRedZoneViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
    private var teamNewsViewModel: TeamNewsViewModel? = null
    private var teamViewModel: TeamViewModel? = null
    private var newsRecyclerAdapter: NewsRecyclerAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        // Without a parent fragment neither view model is created, and every later use of them is
        // skipped by its null check.
        if (parentFragment != null) {
            teamViewModel = ViewModelProvider(parentFragment)[TeamViewModel::class.java]
            // The factory arguments are used only when the parent has no TeamNewsViewModel yet;
            // otherwise the existing instance is returned along with its cached payload.
            teamViewModel?.let { tvm ->
                teamNewsViewModel = ViewModelProvider(
                    parentFragment,
                    TeamNewsViewModelFactory(
                        tvm.teamCbsId,
                        tvm.teamDisplayName,
                        tvm.leagueDesc,
                        tvm.getHyphenatedTeamName(),
                        tvm.getCbsAbbrev()
                    )
                )[TeamNewsViewModel::class.java]
                teamNewsViewModel?.let {
                    // Points the team view model at the news view model's tracking object so both
                    // report through the same instance.
                    tvm.omnitureData = it.omnitureData
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = FragmentTeamNewsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding ?: return
        with(binding) {
            newsRefreshLayout.setColorSchemeResources(R.color.cbs_blue)
            newsRefreshLayout.setOnRefreshListener(this@TeamNewsFragment)
            // Builds a fresh adapter for each new view, since onDestroyView drops the previous
            // one.
            setUpRecyclerView()
        }

        teamNewsViewModel?.apply {
            // Observing with viewLifecycleOwner removes this observer when the view is destroyed,
            // so observers from old views do not pile up; the parent-scoped LiveData redelivers
            // its current payload to a new view.
            newsPayloadLiveData.observe(viewLifecycleOwner) { teamNewsPayload ->
                // Save the team off
                this.team = teamViewModel?.teamPayloadLiveData?.value?.team

                // Every payload, error or not, ends the refresh started by onRefresh.
                binding.newsRefreshLayout.isRefreshing = false
                // An error payload replaces the whole list with the items built by NewsErrorList.
                if (teamNewsPayload.teamNewsError) {
                    binding.newsRefreshLayout.isRefreshing = false
                    // show an error
                    newsRecyclerAdapter?.setNewsList(
                        NewsErrorList(
                            requireContext(),
                            getString(R.string.news_unable_to_load_error)
                        ).getItems()
                    )
                } else {
                    // Sampled before the new list is set: if the first visible row was position 0,
                    // the callback scrolls back to 0, so a list that was at the top stays at the
                    // top after the update.
                    var isAtTop = false
                    val recyclerView = this@TeamNewsFragment.binding?.newsRecyclerView
                    val layoutManager =
                        recyclerView?.layoutManager as? LinearLayoutManager
                    if (layoutManager?.findFirstVisibleItemPosition() == 0) {
                        isAtTop = true
                    }
                    val list = TeamNewsDataList(
                        requireContext(),
                        viewLifecycleOwner,
                        teamNewsPayload.teamNews,
                        teamNewsPayload.hqTeamPromo,
                        leagueDesc,
                        teamCbsId,
                        teamAbbrev,
                        teamNameHyphenated,
                        teamDisplayName
                    )
                    newsRecyclerAdapter?.setNewsList(list.getItems()) {
                        if (isAtTop) {
                            binding.newsRecyclerView.scrollToPosition(0)
                        }
                    }
                }
            }
            // Only a view with no cached payload triggers a request; a recreated view is filled
            // from the payload the observer receives.
            if (newsPayloadLiveData.value == null) {
                onRefresh()
            }
        }

        newsRedZoneViewModel.resumeNewsAfterRedzoneLiveData.observe(
            viewLifecycleOwner
        ) { booleanConsumable ->
            val resume = booleanConsumable.data
            // Acts only on an unconsumed true signal. The transaction runs only when the activity
            // and parent are resumed and this fragment is still added to, but not resumed in, the
            // parent's manager; the signal is consumed only after that attempt, so otherwise it
            // stays unconsumed.
            if (!booleanConsumable.isConsumed() && resume) {
                activity?.lifecycle?.currentState?.let { currentState ->
                    if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        if (parentFragment?.isResumed == true) {
                            if (isAdded && !isResumed && parentFragmentManager.fragments.contains(
                                    this@TeamNewsFragment
                                )
                            ) {
                                try {
                                    parentFragmentManager.beginTransaction()
                                        .setMaxLifecycle(
                                            this@TeamNewsFragment,
                                            Lifecycle.State.RESUMED
                                        )
                                        .commitAllowingStateLoss()
                                } catch (e: IllegalArgumentException) {
                                    // setMaxLifecycle rejects a fragment not attached to this
                                    // manager; that case is logged instead of crashing.
                                    Diagnostics.e(TAG, e)
                                }
                                booleanConsumable.consume()
                            }
                        }
                    }
                    // Runs for any unconsumed true signal while the activity exists, even when the
                    // transaction above was skipped.
                    teamViewModel?.redzoneOpenLiveData?.postValue(false)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        val vm = teamViewModel ?: return
        // Page tracking is skipped when the shared flag marks this resume as following a
        // configuration change; the flag is then cleared so the next resume tracks.
        if (!vm.isChangingConfigurations) {
            teamNewsViewModel?.omnitureData?.trackState(TAG)
        }
        vm.isChangingConfigurations = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val activity = activity
        activity?.let {
            // Records whether the activity is being recreated for a configuration change.
            outState.putBoolean(
                "stateInConfigurationChange",
                it.isChangingConfigurations
            )
        }
    }

    // region onRefresh
    override fun onRefresh() {
        // The spinner is cleared by the newsPayloadLiveData observer once a payload arrives;
        // swipes and the retry listener both land here.
        binding?.newsRefreshLayout?.isRefreshing = true
        teamNewsViewModel?.requestNews()
    }
    // endregion

    private fun setUpRecyclerView() {
        context?.let {
            binding?.newsRecyclerView?.addItemDecoration(NewsItemDecoration(it))
        }
        // The adapter gets the item selection, retry and recap listeners; both listener getters
        // build new objects on each read.
        this.newsRecyclerAdapter = NewsRecyclerAdapter(
            viewLifecycleOwner,
            iNewsListItemSelectionListener,
            getRefreshListener(),
            hqTeamRecapClickListener
        )
        binding?.newsRecyclerView?.adapter = this.newsRecyclerAdapter
    }

    private fun getRefreshListener(): View.OnClickListener {
        return View.OnClickListener { onRefresh() }
    }

    /**
     * Each handler reads the view models at click time, so it uses whatever payload and tracking
     * data are current then.
     */
    private val iNewsListItemSelectionListener: INewsListItemSelectionListener
        get() = object : INewsListItemSelectionListener {
            override fun onNewsListItemSelected(
                context: Context,
                selectedItem: INewsListItem,
                gameTitle: String?
            ) {
                val leagueDesc = teamNewsViewModel?.leagueDesc
                val omnitureData = teamNewsViewModel?.omnitureData
                SafeLet.safeLet(leagueDesc, omnitureData) { nonNullLeagueDesc, nonNullOmnitureData ->
                    if (selectedItem is NewsInlineVideo) {
                        // Video items are also tracked as a video click, with an empty title when
                        // the video or its title is missing, before the shared helper handles the
                        // selection.
                        nonNullOmnitureData.trackAction_NewsVideoClick(
                            selectedItem.video?.title
                                ?: ""
                        )
                    }
                    NewsFragmentHelper.selectNewsListItem(
                        context,
                        selectedItem,
                        nonNullOmnitureData,
                        nonNullLeagueDesc,
                        gameTitle
                    )
                }
            }

            override fun onNewsLiveVideoItemSelected(
                context: Context,
                selectedItem: LiveVideoInterface
            ) {
                teamNewsViewModel?.omnitureData?.let {
                    NewsFragmentHelper.selectLiveVideoItem(
                        context, selectedItem, it
                    )
                }
            }

            override fun onNewsEventDataItemSelected(context: Context, selectedItem: EventData) {
                teamNewsViewModel?.omnitureData?.let {
                    NewsFragmentHelper.selectEventData(context, selectedItem, it)
                }
            }

            override fun onRedzoneEligibleArticleSelected(
                context: Context,
                selectedItem: INewsListItem
            ) {
                var omnitureData = teamNewsViewModel?.omnitureData
                // A missing tracking object throws when diagnostics are enabled and otherwise
                // falls back to a new OmnitureData instance.
                if (omnitureData == null) {
                    if (Diagnostics.getInstance().isEnabled) {
                        throw IllegalStateException("Null omnitureData in onRedzoneEligibleArticleSelected!")
                    }
                    omnitureData = OmnitureData.newInstance()
                }
                val data: OmnitureData = omnitureData
                // The selected item must implement IHeadline; any other type throws
                // ClassCastException.
                val headlineId = (selectedItem as IHeadline).getId()
                val sportContainer = teamViewModel?.leagueDesc
                SafeLet.safeLet(headlineId, sportContainer) { nonNullHeadlineId, containerLeagueId ->
                    NewsFragmentHelper.trackNewsfeedHeadlineClick(data, selectedItem)
                    val newsList = teamNewsViewModel?.newsPayloadLiveData
                        ?.value
                        ?.teamNews
                        ?.aggregatedNews
                        ?.teamNewsList
                    // Keeps only the redzone-eligible headlines from the current payload, drops
                    // other item types, and yields an empty list when there is no payload.
                    val redZoneNewListItems: List<NewsRedzoneArticleModel> =
                        newsList?.mapNotNull {
                            with(it as? IHeadline) {
                                if (this?.isRedzoneEligibleNewsItem() == true) {
                                    NewsRedzoneArticleModel(it as IHeadline)
                                } else {
                                    null
                                }
                            }
                        } ?: emptyList()
                    // Filled before the red-zone fragment is shown, with a title builder for the
                    // current team, which may be null.
                    newsRedZoneViewModel.setNewsItems(
                        redZoneNewListItems,
                        teamNewsViewModel?.getRedzoneTitleSpecBuilder(
                            teamViewModel?.teamPayloadLiveData?.value?.team
                        )
                    )
                    NewsRedZoneFragment.newInstance(nonNullHeadlineId, containerLeagueId)
                        .show(parentFragmentManager, "redzoneNews")
                    // Caps this fragment at STARTED while the red-zone fragment is open, skipped
                    // once state is saved; the resume observer in onViewCreated lifts the cap.
                    if (!parentFragmentManager.isStateSaved) {
                        parentFragmentManager.beginTransaction()
                            .setMaxLifecycle(this@TeamNewsFragment, Lifecycle.State.STARTED)
                            .commitNowAllowingStateLoss()
                    }
                    // postValue delivers on the main thread later, not immediately.
                    teamViewModel?.redzoneOpenLiveData?.postValue(true)
                }
            }
        }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping both references stops the fragment holding the destroyed view; a new view gets
        // a new binding and adapter.
        binding = null
        newsRecyclerAdapter = null
    }

    private val hqTeamRecapClickListener: IHqTeamRecapClickListener
        get() = object : IHqTeamRecapClickListener {
            override fun hqTeamRecapClicked(promoView: View) {
                val hqRundownTeamPage =
                    teamNewsViewModel?.newsPayloadLiveData?.value?.hqRundownTeamPage
                val data = teamViewModel?.omnitureData
                // The block receives the payload's rundown team page and the team view model's
                // tracking data; it tracks the tap, then launches RundownActivity with the tapped
                // view.
                SafeLet.safeLet(hqRundownTeamPage, data) { rundownTeamPage, nonNullOmnitureData ->
                    this@TeamNewsFragment.teamViewModel?.trackActionHqTeamRecap()
                    val activity = requireActivity()
                    RundownActivity.launchActivityForTeam(
                        activity,
                        rundownTeamPage,
                        nonNullOmnitureData,
                        promoView
                    )
                }
            }
        }

    companion object {
        private const val TAG = "TeamNewsFragment"

        /**
         * Takes no arguments; all team data comes from the parent fragment's view models.
         */
        fun newInstance() = TeamNewsFragment()
    }
}
