/*
 * Hosts a TweetsFragment under a swipe-to-refresh layout. In onAttach it gets GolfTweetsViewModel
 * and, only when NavigationManager returns an event id for code 29, a TweetsViewModel keyed on
 * that id and "leaderboard" that shares the golf model's omnitureData. onViewCreated adds the
 * child tweets fragment once and links the refresh spinner and the pull gesture to the tweets view
 * model. onResume tracks the page state except on the first resume after a configuration change,
 * which onSaveInstanceState marks through a flag on the view model.
 */
package com.cydevia.eventdetails.v2.golf.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.navigation.NavigationManager
import com.cydevia.eventdetails.v2.golf.viewmodel.GolfTweetsViewModel
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.TweetsFragment
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.tweets.viewmodel.TweetsViewModel.Companion.TweetsViewModelFactory
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentHudlessTweetsGolfBinding

class GolfLeaderboardTweetsFragment : Fragment() {
    companion object {
        /**
         * Serves both as the child fragment's tag and as the state name passed to trackState.
         */
        private const val TAG: String = "GolfLeaderboardTweetsFragment"

        fun newInstance(): GolfLeaderboardTweetsFragment {
            return GolfLeaderboardTweetsFragment()
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so it outlives a configuration
     * change and can carry the inConfigChange flag over to the recreated fragment.
     */
    private var golfTweetsViewModel: GolfTweetsViewModel? = null
    /**
     * Stays null when no event id is returned; the observer and refresh calls below then do
     * nothing.
     */
    private var tweetsViewModel: TweetsViewModel? = null;
    private var binding: FragmentHudlessTweetsGolfBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        golfTweetsViewModel = ViewModelProvider(this).get(GolfTweetsViewModel::class.java)

        NavigationManager.getTwitterEventIdBySportCode(29)?.let { eventId ->
            val factory =
                TweetsViewModelFactory(TweetsTypeEnum.EventId, eventId, "leaderboard", 29)
            tweetsViewModel = ViewModelProvider(this, factory).get(TweetsViewModel::class.java)

            // Gives the tweets view model the same omnitureData the golf view model holds.
            tweetsViewModel?.omnitureData = golfTweetsViewModel?.omnitureData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentHudlessTweetsGolfBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        golfTweetsViewModel?.let {
            // After recreation the child manager restores the earlier TweetsFragment under this
            // tag, so the check prevents adding a second one.
            if (childFragmentManager.findFragmentByTag(TAG) == null) {
                NavigationManager.getTwitterEventIdBySportCode(29)?.let { eventId ->
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.container_view, TweetsFragment.newInstance(
                                TweetsTypeEnum.EventId,
                                eventId,
                                "leaderboard",
                                tweetsViewModel?.leagueInt
                            ), TAG
                        )
                        .commit()
                }
            }
        }

        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so
        // the spinner is never updated on a released binding.
        tweetsViewModel?.isRefreshingLiveData?.observe(viewLifecycleOwner) {
            binding?.refreshLayout?.isRefreshing = it
        }
        binding?.refreshLayout?.setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(view.context))
        binding?.refreshLayout?.setOnRefreshListener {
            tweetsViewModel?.requestTweets()
        }
    }

    override fun onDestroyView() {
        // Dropping the binding releases the destroyed view; every later binding access uses safe
        // calls and tolerates null.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        golfTweetsViewModel?.let {
            // Example: on rotation, onSaveInstanceState sets the flag to true, the recreated
            // fragment skips tracking here and resets it to false, so the next ordinary resume is
            // tracked again.
            if (!it.inConfigChange) {
                it.omnitureData.trackState(TAG)
            }
            it.inConfigChange = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let { activity ->
            golfTweetsViewModel?.let {
                // isChangingConfigurations is true only while the activity is being torn down to
                // be recreated, so a plain background-and-return does not set the flag.
                it.inConfigChange = activity.isChangingConfigurations
            }
        }
    }
}
