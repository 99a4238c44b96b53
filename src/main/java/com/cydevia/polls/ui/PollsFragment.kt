/*
 * Shows the fan pulse polls of a game details screen in a RecyclerView and sends the user's votes
 * to a polls view model. On attach it takes the game details view model and the polls view model
 * from its parent fragment; if the parent is not a BaseGameDetailsFragment, both stay null and
 * every call made through them is skipped. Once the view exists it wires the adapter, subscribes
 * to payload and vote error updates, then requests polls. Each payload is rebuilt into a
 * PollsFragmentDataList for the adapter. On resume it records analytics state unless a
 * configuration change is in progress.
 */
package com.cydevia.polls.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.polls.ui.adapter.PollsFragmentListAdapter
import com.cydevia.polls.ui.decoration.PollsFragmentDecoration
import com.cydevia.polls.ui.model.PollOptionClickedListener
import com.cydevia.polls.ui.model.PollsUIHelper
import com.cydevia.polls.ui.viewmodel.PollsFragmentViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPollsBinding

class PollsFragment : Fragment() {

    /**
     * Binding and adapter live only between onCreateView and onDestroyView and are null outside
     * that span.
     */
    private var binding: FragmentPollsBinding? = null
    private var adapter: PollsFragmentListAdapter? = null

    /**
     * Scoped to the parent fragment through ViewModelProvider, so this instance is shared with the
     * parent rather than owned by this fragment.
     */
    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var pollsViewModel: PollsFragmentViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (parentFragment as? BaseGameDetailsFragment)?.let { parent ->
            gameDetailsViewModel = ViewModelProvider(
                parent, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(
                    parent.leagueInt
                )
            )[GameDetailsViewModel::class.java]

            // Observed with the fragment itself as owner because no view exists yet in onAttach.
            // Once tabs settle with fan pulse as the stable active tab, the analytics data is
            // stored on the shared view model for trackState to use.
            gameDetailsViewModel?.tabsSettledLiveData?.observe(this) {
                if (gameDetailsViewModel?.isStableActiveTab(context.getString(R.string.fan_pulse)) == true) {
                    gameDetailsViewModel?.apply {
                        val omnitureData =
                            OmnitureData.newInstance("gametracker fan pulse", Constants.leagueDescFromId(leagueId))
                        this.omnitureData = omnitureData
                    }
                }
            }

            // Uses the parent's own polls view model instance, so poll state is shared with the
            // parent.
            pollsViewModel = parent.pollsViewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentPollsBinding.inflate(inflater, container, false)

        // A new adapter is made for each view, and its click listener reads the fragment's current
        // context and view model when a click happens.
        adapter = PollsFragmentListAdapter(getPollOptionClickedListener())

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupObservers()

        // Polls are requested every time a view is created, including when the fragment comes back
        // from the back stack.
        context?.let {
            pollsViewModel?.requestPolls(it)
        }
    }

    private fun setupObservers() {
        pollsViewModel?.pollsPayloadLiveData?.observe(viewLifecycleOwner) {
            adapter?.setDataList(PollsFragmentDataList.build(it))
        }

        // Error dialogs appear only while resumed, so errors delivered in any other state are
        // dropped. A forbidden vote also rebuilds the payload, and any unrecognised code falls
        // back to the generic dialog.
        pollsViewModel?.pollsVoteErrorLiveData?.observe(viewLifecycleOwner) {
            if (isResumed) {
                if (it == "USER_ALREADY_VOTED_ERROR") {
                    PollsUIHelper.showMaxVotesErrorDialog(requireContext())
                } else if (it == "VOTE_FORBIDDEN_ERROR") {
                    PollsUIHelper.showVoteForbiddenErrorDialog(requireContext())
                    pollsViewModel?.rebuildPollsPayload(requireContext())
                } else {
                    PollsUIHelper.showGenericPollsVoteErrorDialog(requireContext())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        // Skipping this during a configuration change keeps a rotation from recording the state a
        // second time.
        if (gameDetailsViewModel?.inConfigurationChange != true) {
            trackState()
        }
    }

    private fun trackState() {
        // Nothing is tracked until the tabs-settled observer has set omnitureData. The view model
        // is marked as tracked before the state call.
        gameDetailsViewModel?.omnitureData?.let { omnitureData ->
            gameDetailsViewModel?.setHasTrackedOnce()
            omnitureData.trackState(TAG)
        }
    }

    override fun onDestroyView() {
        // Drops view references so the destroyed view hierarchy is not held by the fragment.
        binding = null
        adapter = null
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        context?.let { ctx ->
            binding?.fanPulseRecyclerview?.adapter = adapter
            // With no item animator, rebuilt poll lists replace the old rows without change
            // animations.
            binding?.fanPulseRecyclerview?.itemAnimator = null
            binding?.fanPulseRecyclerview?.addItemDecoration(
                PollsFragmentDecoration(ctx)
            )
        }
    }

    private fun getPollOptionClickedListener(): PollOptionClickedListener {
        return object : PollOptionClickedListener {
            override fun pollOptionSelected(pollId: String?, answerId: String?) {

                // Predefined vibration effects need API 29, so older devices get no haptic
                // feedback but can still vote.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context?.let {
                        val vibrationEffect = VibrationEffect.createPredefined(
                            VibrationEffect.EFFECT_CLICK
                        )

                        it.getSystemService(Vibrator::class.java).run {
                            vibrate(vibrationEffect)
                        }
                    }
                }

                // A vote is sent only when both ids are non-null and non-empty; otherwise the
                // click only vibrates.
                if (!pollId.isNullOrEmpty() && !answerId.isNullOrEmpty()) {
                    pollsViewModel?.userVoteClicked(requireContext(), answerId, pollId)
                }
            }
        }
    }

    companion object {
        fun newInstance(): PollsFragment {
            return PollsFragment()
        }
    }
}

/**
 * File-level name passed as the analytics state label in trackState.
 */
private val TAG = "PollsFragment"
