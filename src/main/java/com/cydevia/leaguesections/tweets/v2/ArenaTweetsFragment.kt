/*
 * Builds an arena view model from the navigation spec in its arguments. For a TweetsPlacement with
 * a list tag, it also builds a tweets view model that shares the arena's analytics data. The view
 * then gets an ad, a tagged TweetsFragment child and a refresh layout wired to the tweets view
 * model. The page is tracked on resume, except once after a configuration change, which
 * onSaveInstanceState flags.
 */
package com.cydevia.leaguesections.tweets.v2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.common.navigation.model.placements.TweetsPlacement
import com.cydevia.debug.Diagnostics
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.TweetsFragment
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentArenaTweetsBinding

/**
 * Shows the tweets of an arena, described by the [NavigationSpec2] passed in its arguments.
 * It hosts a [TweetsFragment] that requests and displays the tweets.
 */
class ArenaTweetsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment holds no views after
     * they are destroyed.
     */
    private var binding: FragmentArenaTweetsBinding? = null
    private var arenaTweetsViewModel: ArenaTweetsViewModel? = null
    /**
     * Stays null when the placement is not a TweetsPlacement or has no list, so every use below is
     * null-safe.
     */
    private var tweetsViewModel: TweetsViewModel? = null

    /**
     * Sets up the view models from the navigation spec in the arguments.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Both view models are set here, before onViewCreated reads them; if the league lookup
        // fails, neither is set, yet the method still returns early.
        arguments?.getParcelable<NavigationSpec2>("extraNavSpec")?.let { navSpec ->
            NavigationManager.getLeagueById(navSpec.arenaId)?.let { league ->

                val viewModelFactory = ArenaTweetsViewModel.Companion.ArenaTweetsViewModelFactory(navSpec)
                // Scoped to this fragment, so ViewModelProvider returns the same instance across
                // configuration changes and the factory runs only the first time.
                arenaTweetsViewModel = ViewModelProvider(this, viewModelFactory)
                    .get(ArenaTweetsViewModel::class.java)
                (navSpec.placement as? TweetsPlacement)?.let { tweetsPlacement ->
                    tweetsPlacement.list?.let { eventListTag ->
                        val tweetsViewModelFactory = TweetsViewModel.Companion.TweetsViewModelFactory(
                            TweetsTypeEnum.EventId,
                            eventListTag,
                            "leagues",
                            league.sportCode
                        )
                        tweetsViewModel = ViewModelProvider(this, tweetsViewModelFactory)
                            .get(TweetsViewModel::class.java)
                            .also { viewModel ->
                                // Share the arena's omniture data with the tweets view model
                                viewModel.omnitureData = arenaTweetsViewModel?.omnitureData
                            }
                    }
                }
            }
            return
        }

        // Without a spec, only diagnostic builds fail; otherwise the fragment runs with no view
        // models and gets no ad and no tweets child.
        if (Diagnostics.getInstance().isEnabled) {
            error("Missing navSpec arguments!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentArenaTweetsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arenaTweetsViewModel?.navigationSpec?.let { navSpec ->

            binding?.arenaTweetsAdview?.let { adView ->
                LeagueAdHelper.setupAdView(viewLifecycleOwner, adView, navSpec, AD_UNIT_SECTION)
            }

            // After a configuration change the child fragment manager restores the existing
            // TweetsFragment, so the tag check keeps a second copy from being added.
            if (childFragmentManager.findFragmentByTag(TAG) == null) {
                (navSpec.placement as? TweetsPlacement)?.let { tweetsPlacement ->
                    tweetsPlacement.list?.let { eventListTag ->
                        val tweetsFragment = TweetsFragment.newInstance(
                            TweetsTypeEnum.EventId,
                            eventListTag,
                            "leagues",
                            tweetsViewModel?.leagueInt
                        )
                        childFragmentManager.beginTransaction()
                            .add(R.id.arena_tweets_container, tweetsFragment, TAG)
                            .commit()
                    }
                }
            }
        }

        // Observed with the view lifecycle, so the callback stops once the view is destroyed and
        // binding is null.
        tweetsViewModel?.isRefreshingLiveData?.observe(viewLifecycleOwner) { isRefreshing ->
            binding?.refreshLayout?.isRefreshing = isRefreshing
        }
        // Tint the refresh indicator with the theme's accent color
        binding?.refreshLayout?.setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(view.context))
        // A pull re-requests tweets; the spinner stops only when isRefreshingLiveData emits false.
        binding?.refreshLayout?.setOnRefreshListener {
            tweetsViewModel?.requestTweets()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        /*
        Don't fire off an analytics event when the configuration changes.
         */
        arenaTweetsViewModel?.let {
            // Example: after a rotation, onSaveInstanceState set the flag to true, so this resume
            // skips tracking and clears it, and the next ordinary resume tracks again.
            if (!it.inConfigChange) {
                it.omnitureData.trackState(TAG)
            }
            it.inConfigChange = false
        }

    }

    /**
     * Update [inConfigChange] flag when saving instance state during configuration changes so we
     * don't track the page again. The ViewModel is retained over configuration changes
     * (i.e. rotating this screen), so the state is saved there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // isChangingConfigurations is true only while the activity is being recreated, so going to
        // the background leaves the flag false and the next resume still tracks.
        activity?.let { arenaTweetsViewModel?.inConfigChange = it.isChangingConfigurations }
    }

    companion object {
        private const val TAG = "ArenaTweetsFragment"
        private const val AD_UNIT_SECTION = "/tweets"

        /**
         * Returns null for a null spec instead of a fragment with no arguments.
         */
        fun newInstance(navSpec: NavigationSpec2?): ArenaTweetsFragment? {
            return navSpec?.let { spec ->
                ArenaTweetsFragment().apply {
                    arguments = bundleOf(
                        "extraNavSpec" to spec
                    )
                }
            }
        }
    }
}
