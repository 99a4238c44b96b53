/*
 * Hosts a knockout bracket inside a game details screen, sharing the parent's game view model and
 * creating a bracket view model for the same league and event. onAttach looks up the parent
 * BaseGameDetailsFragment, gets GameDetailsViewModel through it and builds analytics data. It also
 * observes tab settling so that data is pushed onto the game view model while the knockout tab is
 * active. onViewCreated adds the bracket child fragment, and onResume starts a view section and
 * tracks the page state. If the parent is not a BaseGameDetailsFragment, no game view model is
 * obtained, so neither the bracket view model nor the child fragment can be set up from it.
 */
package com.cydevia.eventdetails.v2.game.knockout.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.knockout.ui.KnockoutBracketFragment
import com.cydevia.common.knockout.viewmodel.KnockoutBracketViewModel
import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGametrackerKnockoutBrackBinding

class GameTrackerKnockoutBracketContainerFragment : Fragment() {


    companion object {
        private val TAG = GameTrackerKnockoutBracketContainerFragment::class.java.simpleName

        fun newInstance(): GameTrackerKnockoutBracketContainerFragment {
            return GameTrackerKnockoutBracketContainerFragment()
        }
    }

    private var binding: FragmentGametrackerKnockoutBrackBinding? = null

    private var gameDetailsViewModel: GameDetailsViewModel? = null
    private var knockoutViewModel: KnockoutBracketViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Game's view model is shared with the parent game details fragment
        var omnitureData: OmnitureData? = null
        (this.parentFragment as? BaseGameDetailsFragment)?.let {
            // The provider is scoped to the parent fragment, so it returns the view model stored
            // for the parent rather than a new one for this fragment.
            gameDetailsViewModel = ViewModelProvider(it, GameDetailsViewModel.Companion.GameDetailsViewModelFactory(it.leagueInt)).get(GameDetailsViewModel::class.java)
            // A missing leagueId falls back to -1 when looking up the league description.
            omnitureData = OmnitureData.newInstance("gametracker brackets", Constants.leagueDescFromId(gameDetailsViewModel?.leagueId ?: -1))
            gameDetailsViewModel?.run {
                tabsSettledLiveData.observe(this@GameTrackerKnockoutBracketContainerFragment) {
                    val currentTab = context.getString(R.string.knockout_tab)
                    // The analytics data is copied to the game view model only when the knockout
                    // tab is the settled active tab. trackState later reads it from there.
                    if (isStableActiveTab(currentTab)) {
                        omnitureData?.let { this@run.omnitureData = it }
                    }
                }
            }
        }

        // Unlike the game view model, the bracket view model is scoped to this fragment and keyed
        // by the league and event ids taken from the game view model.
        SafeLet.safeLet(gameDetailsViewModel?.eventId, gameDetailsViewModel?.leagueId) { eventId, leagueId ->
            knockoutViewModel = ViewModelProvider(this, KnockoutBracketViewModel.Companion.KnockoutBracketViewModelFactory(leagueId, eventId)).get(
                KnockoutBracketViewModel::class.java)
            // This is the same analytics object that the tab observer pushes onto the game view
            // model.
            knockoutViewModel?.omnitureData = omnitureData
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentGametrackerKnockoutBrackBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SafeLet.safeLet(binding, gameDetailsViewModel?.leagueId) { binding, league ->
            if (childFragmentManager.findFragmentById(binding.container.id) == null) {
                childFragmentManager.beginTransaction()
                    .add(binding.container.id,
                         KnockoutBracketFragment.newInstance(league, gameDetailsViewModel?.eventId))
                    .commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Skips tracking while the game view model reports a configuration change, so a rotation
        // does not record another page view.
        if (gameDetailsViewModel?.inConfigurationChange != true)
            trackState()
    }

    private fun trackState() {
        // Nothing is tracked until the game view model holds analytics data. It is marked as
        // tracked before trackState is called.
        gameDetailsViewModel?.omnitureData?.let {
            gameDetailsViewModel?.setHasTrackedOnce()
            it.trackState(TAG)
        }
    }
}
