/*
 * Shows a tweets feed for one draft league inside a swipe-to-refresh layout. onAttach reads the
 * league from the arguments and builds two view models scoped to this fragment: the draft one, and
 * a tweets one keyed by the event id looked up for that league. onViewCreated then adds a child
 * TweetsFragment for the same id and wires the refresh spinner and pull gesture to the tweets view
 * model. The inConfigChange flag, set in onSaveInstanceState and cleared in onResume, keeps state
 * tracking from firing again when the fragment is recreated after a rotation.
 */
package com.cydevia.drafttracker.ui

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
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.drafttracker.AbsDraftFragment
import com.cydevia.drafttracker.viewmodels.DraftTweetsViewModel
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.TweetsFragment
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentDraftTweetsBinding

class DraftTweetsFragment : Fragment() {

    private var binding: FragmentDraftTweetsBinding? = null
    private var draftTweetsViewModel: DraftTweetsViewModel? = null
    private var tweetsViewModel: TweetsViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // When the argument is absent, the elvis branch throws if diagnostics are enabled and
        // otherwise returns, leaving both view models null so every later use through ?. does
        // nothing.
        arguments?.getString(EXTRA_DRAFT_LEAGUE)?.let {
            draftTweetsViewModel = ViewModelProvider(
                this,
                DraftTweetsViewModel.Companion.DraftTweetsViewModelFactory(it)
            )[DraftTweetsViewModel::class.java]

            // With no event id for the league this returns from onAttach with only the draft view
            // model set, so no child is added and the refresh observer and listener have nothing
            // to act on.
            val draftTwitterId = NavigationManager
                .getTwitterEventIdBySportCode(Constants.leagueFromCode(draftTweetsViewModel?.draftLeague)) ?: return

            tweetsViewModel =
                ViewModelProvider(
                    this,
                    TweetsViewModel.Companion.TweetsViewModelFactory(
                        type = TweetsTypeEnum.EventId,
                        requestParam = draftTwitterId,
                        tweetsLocation = "draft tracker",
                        leagueInt = Constants.leagueFromCode(draftTweetsViewModel?.draftLeague)
                    )
                )[TweetsViewModel::class.java].apply {
                    omnitureData = draftTweetsViewModel?.omnitureData
                }
        } ?: if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Missing draftLeague arguments!")
        } else {
            return
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDraftTweetsBinding.inflate(inflater, container, false)

        return binding?.root
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here and every later use goes
     * through binding?.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        draftTweetsViewModel?.let {
            NavigationManager.getTwitterEventIdBySportCode(Constants.leagueFromCode(it.draftLeague))?.let { twitterId ->
                // Only inflate the child fragment one time when the view is created.
                val tag = TAG
                // After recreation the child fragment manager restores the child under this tag,
                // so adding it again would stack a second copy in the container.
                if (childFragmentManager.findFragmentByTag(tag) == null) {
                    childFragmentManager.beginTransaction()
                        .add(
                            R.id.tweets_container,
                            TweetsFragment.newInstance(
                                type = TweetsTypeEnum.EventId,
                                requestParam = twitterId,
                                location = "draft tracker",
                                leagueInt = tweetsViewModel?.leagueInt
                            ),
                            tag
                        )
                        .commit()
                }
            }
        }

        // Bound to viewLifecycleOwner so the observer ends with the view and is not registered
        // twice when the view is rebuilt.
        tweetsViewModel?.isRefreshingLiveData?.observe(viewLifecycleOwner) { refreshing ->
            binding?.refreshLayout?.isRefreshing = refreshing
        }

        // Setup the SwipeRefresh layout
        binding?.refreshLayout?.setColorSchemeColors(
            ArrowheadThemeUtils.getAccentColor(
                view.context
            )
        )
        // The spinner stops only when isRefreshingLiveData emits false for this request.
        binding?.refreshLayout?.setOnRefreshListener {
            tweetsViewModel?.requestTweets()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        draftTweetsViewModel?.apply {
            // The view model survives a configuration change, so a true flag set before a rotation
            // reaches the recreated fragment's first resume and skips tracking there. Example:
            // rotation sets true, the new instance skips trackState and resets to false; returning
            // from the background leaves it false, so tracking runs.
            if (!inConfigChange) {
                val context = parentFragment as? AbsDraftFragment

                omnitureData.setAlertTrackingDetails(context?.alertTrackingDetails)
                omnitureData.trackState(TAG)

                // Need to tell context to set AlertTrackingDetails to null to ensure app isn't sending tracking on rotation
                context?.setAlertTrackingDetailsNull()
            }

            // Reset after each resume so only the first resume after a rotation is skipped.
            inConfigChange = false
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // On config change update state to prepare for resume (onResume after recreate is called).
        activity?.let {
            // Also writes false when the activity is only stopping, so an ordinary pause never
            // suppresses the next tracking.
            draftTweetsViewModel?.inConfigChange = it.isChangingConfigurations
        }
    }

    companion object {
        private const val EXTRA_DRAFT_LEAGUE = "extraDraftLeague"

        private const val TAG = "DraftTweetsFragment"

        /**
         * The only place the league argument is set; a fragment built any other way hits the
         * missing-argument branch in onAttach.
         */
        fun newInstance(draftLeague: String) =
            DraftTweetsFragment().apply {
                arguments = bundleOf(
                    EXTRA_DRAFT_LEAGUE to draftLeague
                )
            }

        fun getTabName(context: Context): String {
            return context.getString(R.string.tweets_tab)
        }
    }
}
