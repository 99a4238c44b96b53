/*
 * Shows one podcast's header and its episode list, driven by a PodcastDetailsViewModel taken from
 * the host activity. The lifecycle sets things up in order. onAttach fetches the view model, and
 * onCreateView binds the layout. onViewCreated wires the toolbar, the list and pull-to-refresh.
 * onActivityCreated sets up the ad, registers the observers, makes the first request and fills the
 * header. Each episode result clears the spinner and any snackbar; each error shows a snackbar
 * whose retry requests again.
 */
package com.cydevia.leaguesections.podcasts.podcastdetails.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.leaguesections.podcasts.podcastdetails.adapters.PodcastsEpisodeRecyclerAdapter
import com.cydevia.leaguesections.podcasts.podcastdetails.ui.viewmodels.PodcastDetailsViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPodcastDetailsBinding

class PodcastDetailsFragment : Fragment() {
    /**
     * Comes from the activity's ViewModelProvider, so it is the activity's instance and outlives
     * this fragment's view.
     */
    private lateinit var viewModel: PodcastDetailsViewModel
    /**
     * Non-null only between onCreateView and onDestroyView; callbacks use safe calls, so late ones
     * do nothing once it is cleared.
     */
    private var binding: FragmentPodcastDetailsBinding? = null
    private val omnitureData: OmnitureData = OmnitureData.newInstance("podcasts - details", null)
    /**
     * Created once per fragment instance, so the same adapter is reattached whenever the view is
     * recreated.
     */
    private val podcastsAdapter = PodcastsEpisodeRecyclerAdapter()
    /**
     * The snackbar currently shown for an error, kept so a refresh, new data or a retry can
     * dismiss it.
     */
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(PodcastDetailsViewModel::class.java)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentPodcastDetailsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(binding?.podcastsToolbar)
            activity.supportActionBar?.apply {
                setDisplayShowTitleEnabled(true)
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                // Stays empty while the view model holds no podcast.
                title = viewModel.podcast?.title
            }
        }

        binding?.podcastsRecycle?.adapter = podcastsAdapter
        // With no item animator, replacing the episode list redraws rows without change
        // animations.
        binding?.podcastsRecycle?.itemAnimator = null
        context?.let { context ->
            binding?.podcastsRecycle?.addItemDecoration(DividerItemDecoration(context, LinearLayout.VERTICAL))
        }
        binding?.podcastsRefresh?.setColorSchemeResources(R.color.cbs_blue)
        // A pull clears any error snackbar before asking for fresh details; the spinner is stopped
        // by the result or error observer.
        binding?.podcastsRefresh?.setOnRefreshListener {
            hideSnackBar()
            viewModel.requestPodcastDetails()
        }

        binding?.fragmentPodcastDetailsContainer?.applyEdgeToEdgeInsets(false, true, false, true, 0, 0, 0, 0, true)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setUpAdView()

        omnitureData.setShowName(viewModel.podcast?.title)

        // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again for a new view.
        viewModel.episodeListError.observe(viewLifecycleOwner, Observer {
            onDetailsError()
        })

        viewModel.episodeList.observe(viewLifecycleOwner, Observer { episodeList ->
            hideSnackBar()
            binding?.podcastsRefresh?.isRefreshing = false
            // A null list only stops the spinner and keeps the current rows.
            episodeList?.let { episodes ->
                podcastsAdapter.items = episodes
            }
        })

        // Issued after both observers are registered, so the result or error reaches them.
        viewModel.requestPodcastDetails()

        val podcast = viewModel.podcast
        // The header is filled only when a podcast is present; otherwise it keeps its layout
        // defaults.
        podcast?.let { podcast ->
            binding?.podcastsHud?.init(podcast, omnitureData)
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skips the page-view call when this resume follows a configuration change, then clears
        // the flag so the next ordinary resume is tracked.
        if(!viewModel.configurationChanging) {
            omnitureData.trackState("PodcastDetailsFragment")
        }
        viewModel.configurationChanging = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val activity = activity
        // Records whether the state is being saved because the activity is recreating for a
        // configuration change; onResume reads and resets it.
        viewModel.configurationChanging = if (activity != null) {
            activity.isChangingConfigurations
        } else {
            false
        }
        super.onSaveInstanceState(outState)
    }

    private fun onDetailsError() {
        binding?.podcastsRefresh?.isRefreshing = false
        val text = getString(R.string.podcasts_details_failure)
        // Retry turns the spinner on itself, since no pull gesture started it.
        showSnackBar(text, object : SnackbarUtils.SnackbarRetry {
            override fun retry() {
                hideSnackBar()
                binding?.podcastsRefresh?.isRefreshing = true
                viewModel.requestPodcastDetails()
            }
        })
    }

    private fun setUpAdView() {
        // Site prefix plus adunitId when it is non-empty, else "podcasts/" plus the slug; e.g. an
        // empty adunitId and slug "abc" give prefix + "podcasts/abc".
        val sportsAdUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() +
                if (viewModel.adunitId.length > 0) viewModel.adunitId
                else "podcasts/" + viewModel.podcast?.slug
        val sportsAdConfig = SportsAdConfig.Builder().setAdUnitId(sportsAdUnitId).build()
        binding?.podcastsAdview?.setSportsAdConfig(sportsAdConfig)
        binding?.podcastsAdview?.setLifecycleOwner(this)
    }

    private fun showSnackBar(text: String, snackbarRetry: SnackbarUtils.SnackbarRetry) {
        val activity = activity
        // The state is checked again inside the posted runnable, because the fragment may be
        // detached or its view destroyed before the runnable runs.
        if (isAdded && !isRemoving && activity != null && !activity.isFinishing) {
            activity.runOnUiThread(Runnable {
                if (isAdded && !isRemoving && getActivity() != null && !getActivity()!!.isFinishing && view != null) {
                    binding?.podcastsCoordinator?.let { coordinator ->
                        snackbar = SnackbarUtils.showSnackbar(coordinator, text) {
                            snackbarRetry.retry()
                        }
                    }
                }
            })
        }
    }

    /**
     * Dismisses any visible snackbar and forgets it, so a second call does nothing.
     */
    private fun hideSnackBar() {
        if (snackbar != null) {
            snackbar?.dismiss()
        }
        snackbar = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
