/*
 * Hosts a league's videos screen. It reads a NavigationSpec2 from its arguments and sets up the
 * banner ad for the "/videos" ad section. When the spec's placement is a VideosPlacement, it also
 * builds a LeagueVideosFragmentViewModel and embeds a VideosFragment for that placement's
 * playlist. A saved flag carries across recreation whether the activity was changing
 * configuration, so onResume skips the analytics state call for a rotation-driven resume and sends
 * it on other resumes.
 */
package com.cydevia.leaguesections.videos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.cydevia.ads.SportsAdView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.model.placements.VideosPlacement
import com.cydevia.leaguesections.LeagueAdHelper
import com.cydevia.leaguesections.videos.viewmodel.LeagueVideosFragmentViewModel
import com.cydevia.leaguesections.videos.viewmodel.LeagueVideosFragmentViewModel.Companion.LeagueVideosFragmentViewModelFactory
import com.cydevia.mainscreen.NavigationSpec2
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cysario.sclib.R

class LeagueVideosFragment : Fragment() {

    private var navigationSpec: NavigationSpec2? = null
    private var leagueVideosViewModel: LeagueVideosFragmentViewModel? = null
    /**
     * Set from saved state in onCreateView and cleared at the end of every onResume, so it can
     * suppress tracking only for the first resume after recreation.
     */
    private var isChangingConfiguration = false

    companion object {
        private const val AD_UNIT_SECTION = "/videos"
        private const val VIDEOS_FRAGMENT_TAG = "videosFragment"
        private const val STATE_KEY_IN_CONFIG_CHANGE = "stateIsConfigChange"

        fun newInstance(spec: NavigationSpec2): LeagueVideosFragment {
            val fragment = LeagueVideosFragment()
            fragment.arguments = bundleOf("extraNavSpec" to spec)
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val fragmentView = inflater.inflate(R.layout.fragment_league_videos, container, false)
        val arguments = arguments
        if (arguments != null) {
            navigationSpec = arguments.getParcelable<NavigationSpec2?>("extraNavSpec")
            // if we don't have NavigationSpec, then we're broken. Move along.
            navigationSpec?.let { navSpec ->

                val videosPlacement = navSpec.placement as? VideosPlacement
                val videosAdView = fragmentView.findViewById<SportsAdView>(R.id.league_videos_adview)
                // The ad is set up for any spec, even when the placement is not a VideosPlacement
                // and no video list will be shown.
                LeagueAdHelper.setupAdView(viewLifecycleOwner, videosAdView, navSpec, AD_UNIT_SECTION)

                // if no placement, then can't create child fragment for displaying videos. Move along.
                videosPlacement?.let { placement ->
                    leagueVideosViewModel = LeagueVideosFragmentViewModelFactory(navSpec, placement).create(
                        LeagueVideosFragmentViewModel::class.java
                    )

                    // After recreation the child fragment manager restores the earlier
                    // VideosFragment under this tag, so adding only when it is absent keeps a
                    // single list in the container.
                    if (childFragmentManager.findFragmentByTag(VIDEOS_FRAGMENT_TAG) == null) {
                        safeLet(placement, leagueVideosViewModel) { videoPlacement: VideosPlacement, viewModel: LeagueVideosFragmentViewModel ->
                            val videosFragment = VideosFragment.newInstance(videoPlacement.playlist, viewModel.omnitureData)
                            childFragmentManager.beginTransaction().add(
                                R.id.league_videos_container,
                                videosFragment,
                                VIDEOS_FRAGMENT_TAG
                            ).commit()
                        }
                    }
                }
            }

            // Saved state is read only inside the arguments branch; without saved state the flag
            // stays false and the next resume tracks.
            savedInstanceState?.let { bundle ->
                isChangingConfiguration = bundle.getBoolean(STATE_KEY_IN_CONFIG_CHANGE)
            }
        }

        return fragmentView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        activity?.let {
            // Records the activity's status at save time; a save with no activity writes nothing,
            // which reads back as false.
            outState.putBoolean(STATE_KEY_IN_CONFIG_CHANGE, it.isChangingConfigurations)
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)

        // Example: a rotation saves true, the new instance reads true and skips trackState once,
        // and the reset below lets later resumes track again.
        if (!isChangingConfiguration) {
            leagueVideosViewModel?.let { viewModel ->
                viewModel.omnitureData?.trackState(LeagueVideosFragment::class.java.simpleName)
            }
        }

        isChangingConfiguration = false
    }
}
