/*
 * Shows a grid of podcasts for a league and opens the details screen when one is tapped or when a
 * deep-linked podcast id arrives in the arguments. The view model is obtained in onAttach, and
 * onViewCreated observes its error and payload LiveData before asking it to load. The
 * swipe-refresh spinner stays on until either LiveData fires. A failed load shows a snackbar whose
 * retry repeats the request. The view model's configurationChanging flag is set in
 * onSaveInstanceState and cleared in onResume, so a rotation neither reloads the list nor counts a
 * new tracked page view.
 */
package com.cydevia.leaguesections.podcasts.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.leaguesections.podcasts.adapters.PodcastsRecyclerAdapter
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.PodcastDetailsActivity
import com.cydevia.leaguesections.podcasts.ui.model.PodcastModel
import com.cydevia.leaguesections.podcasts.viewmodel.PodcastsViewModel
import com.cydevia.leaguesections.podcasts.viewmodel.model.PodcastsPayload
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsetsWithMargin
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPodcastsBinding

/**
 * A fragment showing a scrollable list of [PodcastModel] items.
 **/
class LeaguePodcastsFragment : Fragment(), PodcastsRecyclerAdapter.OnPodcastClickedListener {

    private val podcastsAdapter = PodcastsRecyclerAdapter(this)
    private val omnitureData = OmnitureData.newInstance("podcasts - list", null)

    private var binding: FragmentPodcastsBinding? = null

    internal var podcastsViewModel: PodcastsViewModel? = null
    private var snackbar: Snackbar? = null
    private var deepLinkingPodcastId: String? = null
    /**
     * Saved in onSaveInstanceState and restored in onViewCreated, so the value carries across
     * recreation.
     */
    private var hasHandledDeeplink = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.podcastsViewModel = ViewModelProvider(this)[PodcastsViewModel::class.java]
        // Only the argument is read here; whether it is acted on is decided when the first payload
        // arrives.
        arguments?.getString(EXTRA_PODCAST_ID)?.let { deepLinkingPodcastId = it }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPodcastsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        savedInstanceState?.let { hasHandledDeeplink = it.getBoolean(STATE_HAS_HANDLED_DEEPLINK, false) }
        (activity as? AppCompatActivity)?.apply {
            setSupportActionBar(binding?.podcastsToolbar)
            setupActionBarWithNavController(this@LeaguePodcastsFragment.findNavController())
            supportActionBar?.title = ""
            supportActionBar?.setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        initRefresh()
        initRecyclerView()

        // On error the spinner stops and a snackbar offers retry, which restarts the spinner and
        // reissues the request.
        podcastsViewModel?.errorLiveData?.observe(viewLifecycleOwner) { payload: String? ->
            binding?.podcastsRefresh?.let { refresh ->
                refresh.isRefreshing = false
                showSnackBar(payload!!, object : SnackbarUtils.SnackbarRetry {
                    override fun retry() {
                        hideSnackBar()
                        refresh.isRefreshing = true
                        podcastsViewModel?.requestPodcasts()
                    }
                })
            }
        }

        podcastsViewModel?.liveData?.observe(viewLifecycleOwner) { podcastPayload: PodcastsPayload? ->
            binding?.podcastsRefresh?.isRefreshing = false
            podcastsAdapter.items = podcastPayload!!.podcasts
            // The deep link is honoured at most once: it opens details only on a fresh start, or
            // when the saved state says it was not yet handled, and only if the id is in the list;
            // for example, id "42" absent from the payload opens nothing.
            deepLinkingPodcastId.let { podcastId ->
                if (podcastId != null && (savedInstanceState == null
                            || !savedInstanceState.getBoolean(STATE_HAS_HANDLED_DEEPLINK, false))) {
                    podcastPayload.podcasts.firstOrNull { it.id == podcastId }?.let {
                        context?.let { ctx ->
                            PodcastDetailsActivity.launchActivity(ctx, it)
                            hasHandledDeeplink = true
                        }
                    }
                }
                // Cleared after the first payload whether or not a match was found, so later
                // refreshes never reopen details.
                deepLinkingPodcastId = null
            }
        }

        // After a rotation the retained view model keeps its data, so the request and the spinner
        // are skipped.
        podcastsViewModel?.let { viewModel ->
            if (!viewModel.configurationChanging) {
                binding?.podcastsRefresh?.isRefreshing = true
                viewModel.requestPodcasts()
            }
        }

        binding?.podcastsAdview?.apply {
            setSportsAdConfig(SportsAdConfig.Builder(
                    AppConfigManager.getDisplayAdSiteIdPrefix() + "podcasts").build())
            setLifecycleOwner(viewLifecycleOwner)
        }

        binding?.podcastsToolbar?.applyEdgeToEdgeInsetsWithMargin(hasTopInset = true, consumeInsetsForAllChildViews = false)
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        podcastsViewModel?.let {
            if (!it.configurationChanging) {
                // Tracking runs only for real visits, not for the resume that follows a
                // configuration change.
                omnitureData.trackState(LeaguePodcastsFragment::class.java.simpleName)
            }
            // Reset here so the next onViewCreated or onResume treats the screen as a normal
            // visit.
            it.configurationChanging = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Marks whether this save is part of a configuration change; the recreated fragment reads
        // it in onViewCreated and onResume.
        podcastsViewModel?.configurationChanging = activity?.isChangingConfigurations ?: false
        outState.putBoolean(STATE_HAS_HANDLED_DEEPLINK, hasHandledDeeplink)
        super.onSaveInstanceState(outState)
    }

    private fun initRefresh() {
        binding?.podcastsRefresh?.apply {
            setColorSchemeResources(R.color.cbs_blue)
            setOnRefreshListener {
                hideSnackBar()
                podcastsViewModel?.requestPodcasts()
            }
        }
    }

    private fun initRecyclerView() {
        (binding?.podcastsRecycle?.layoutManager as GridLayoutManager).spanCount =
                resources.getInteger(R.integer.podcasts_column_count)
        binding?.podcastsRecycle?.adapter = podcastsAdapter

        // Pad the list bottom by the system bar inset so the last items can scroll clear of it
        binding?.podcastsRecycle?.let {
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                (view as RecyclerView).apply {
                    clipToPadding = false
                    setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
                }
                // Returning CONSUMED stops the insets from reaching the list's children.
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun onPodcastClicked(podcast: PodcastModel) {
        context?.let { PodcastDetailsActivity.launchActivity(it, podcast) }
    }

    private fun showSnackBar(error: String, retry: SnackbarUtils.SnackbarRetry) {
        // Skips the snackbar when the fragment is detached, is being removed or its activity is
        // finishing, since there is then no view to anchor it.
        if (activity != null && isAdded && !isRemoving && requireActivity().isFinishing == false) {
            with(FragmentExtensions) {
                runIfViewExists {
                    binding?.podcastsContainer?.let { container ->
                        snackbar = SnackbarUtils.showSnackbar(container, error) {
                            retry.retry()
                        }
                    }
                }
            }
        }
    }

    internal fun hideSnackBar() {
        snackbar?.dismiss()
        snackbar = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the inflated views are not held after the view is destroyed; every access
        // therefore uses safe calls.
        binding = null
    }

    companion object {
        private const val STATE_HAS_HANDLED_DEEPLINK = "handledDeeplink"
        private const val EXTRA_PODCAST_ID = "podcastId"

        /**
         * Builds the arguments that onAttach reads under EXTRA_PODCAST_ID.
         */
        fun buildArgs(podcastId: String) = bundleOf(
                EXTRA_PODCAST_ID to podcastId
        )
    }
}
