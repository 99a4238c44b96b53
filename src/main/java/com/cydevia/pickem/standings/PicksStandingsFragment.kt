/*
 * Shows a pool's standings screen: it inflates a view binding, sets up a display ad, and builds a
 * nested navigation graph whose start screen depends on the pool type. When the view is created it
 * gets the view model from the grandparent PicksPoolHomeContainerFragment. If that fragment or its
 * poolId is missing, no graph is set at all. Pick'em pools start at the pick'em standings with the
 * poolId and whether the pool has ended, while survivor pools start at the survivor standings with
 * the poolId only. The binding is only valid between onCreateView and onDestroyView.
 */
package com.cydevia.pickem.standings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.ads.AdSetup
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.pickem.standings.pickem.PickemStandingsFragment
import com.cydevia.pickem.standings.survivor.SurvivorStandingsFragment
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksStandingsBinding

private const val AD_PARAM_DYNAMIC = "dynamic2"
private const val AD_PARAM_ODDS_AND_PICKS = "odds and picks"

class PicksStandingsFragment : Fragment() {

    /* ------------------------------------------------------------------------
     * private
     * ------------------------------------------------------------------------ */

    private var binding: FragmentPicksStandingsBinding? = null

    /**
     * Computed once, when the fragment is constructed: the site prefix, then the league for
     * request index 0, then "/opm/standings".
     */
    private val adUnitId = AppConfigManager.getDisplayAdSiteIdPrefix() +
        AdsConfig.getLeagueForAdRequest(0) + "/opm/standings"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPicksStandingsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /* ------------------------------------------------------------------------
     * lifecycle
     * ------------------------------------------------------------------------ */

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Runs after onCreateView has set the binding; if the binding is null, the ad view calls
        // are skipped without error.
        setUpAdView()

        // getting parent ViewModel
        val viewModel = (parentFragment?.parentFragment as? PicksPoolHomeContainerFragment)
            ?.getViewModel()

        viewModel?.let {

            it.poolId?.let { poolId ->

                // dynamic nested navigation inflating
                val navHostFragment: NavHostFragment = childFragmentManager
                    .findFragmentById(R.id.picks_standings_child_fragment) as NavHostFragment

                val navController = navHostFragment.navController

                val navGraph = navController
                    .navInflater
                    .inflate(R.navigation.picks_standings_graph)

                // A null isSurvivor is treated the same as false, so the pool is shown as a
                // pick'em pool.
                val args = if (it.isSurvivor != true) {
                    navGraph.setStartDestination(R.id.pickem_standings_dest)
                    PickemStandingsFragment.buildArgs(poolId, it.isPoolEnded())
                } else {
                    navGraph.setStartDestination(R.id.survivor_standings_dest)
                    SurvivorStandingsFragment.buildArgs(poolId)
                }

                // The start destination must be chosen before this call, because setGraph hands
                // args to that destination.
                navController.setGraph(navGraph, args)
            }
        }
    }

    /* ------------------------------------------------------------------------
     * ad-handling
     * ------------------------------------------------------------------------ */

    fun setOmnitureData(omnitureData: OmnitureData?) {

        (parentFragment?.parentFragment as? PicksPoolHomeContainerFragment)
            ?.getViewModel()
            ?.setOmnitureData(omnitureData)
    }

    /**
     * Turns off Amazon prebid and ad refresh, adds the pos and ptype targeting values, and adds
     * every size from AdSetup.williamHillAdSizes; each size entry must be non-null because of the
     * !! assertion.
     */
    private fun setUpAdView() {

        SportsAdConfig.Builder(adUnitId).apply {
            setAmazonPreBidEnabled(false)
            disableAdRefresh()
            addTargetParam("pos", AD_PARAM_DYNAMIC)
            addTargetParam("ptype", AD_PARAM_ODDS_AND_PICKS)

            for (adSize in AdSetup.williamHillAdSizes) {
                addAdSize(adSize!!)
            }

            val adConfig = build()

            binding?.picksSportslineAdView?.setSportsAdConfig(adConfig)
            // Uses viewLifecycleOwner so the ad view follows the view's lifecycle rather than the
            // fragment's, which outlives onDestroyView.
            binding?.picksSportslineAdView?.setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {

        // Clearing the binding stops the destroyed view hierarchy from being held by a fragment
        // that may be reused.
        binding = null
        super.onDestroyView()
    }
}
