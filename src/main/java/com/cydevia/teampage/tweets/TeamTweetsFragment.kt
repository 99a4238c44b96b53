/*
 * Shows one team's tweets inside a parent fragment, with pull-to-refresh. onAttach reads the team
 * from the parent's TeamViewModel and builds a TeamTweetsViewModel and a TweetsViewModel that end
 * up sharing one analytics object. onViewCreated adds the TweetsFragment child and binds the
 * refresh layout to TweetsViewModel. onPause and onResume pass a flag through TeamTweetsViewModel
 * so that page tracking is skipped after a configuration change.
 */
package com.cydevia.teampage.tweets

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.cydevia.common.ViewGuidProvider
import com.cydevia.teampage.viewmodel.TeamViewModel
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.TweetsFragment
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.utils.ArrowheadThemeUtils
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentTeamTweetsBinding

/**
 *  Manage the display of team tweets
 */
class TeamTweetsFragment : Fragment() {
    private var binding: FragmentTeamTweetsBinding? = null
    private var teamViewModel: TeamViewModel? = null
    private var teamTweetsViewModel: TeamTweetsViewModel? = null
    private var tweetsViewModel: TweetsViewModel? = null

    companion object {
        fun newInstance(): TeamTweetsFragment {
            return TeamTweetsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // With no parent fragment, or no loaded team, both view models stay null, and
        // onViewCreated then adds no child and no refresh action.
        parentFragment?.let {
            teamViewModel = ViewModelProvider(it)[TeamViewModel::class.java]
            // Without a team there is nothing to set up
            val team = teamViewModel?.teamPayloadLiveData?.value?.team ?: return
            teamTweetsViewModel = ViewModelProvider(this, TeamTweetsViewModel.Companion.TeamTweetsViewModelFactory(team))[TeamTweetsViewModel::class.java]
            // The parent now reports with this page's analytics object, and the block below hands
            // the same object to TweetsViewModel.
            teamViewModel?.omnitureData = teamTweetsViewModel!!.omnitureData
        }

        teamTweetsViewModel?.dbTeam?.let { dbTeam ->
            tweetsViewModel = ViewModelProvider(this, TweetsViewModel.Companion.TweetsViewModelFactory(TweetsTypeEnum.SingleTeam, dbTeam.cbsId, "teams", dbTeam.leagueInt))[TweetsViewModel::class.java]
            tweetsViewModel?.omnitureData = teamViewModel?.omnitureData
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTeamTweetsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so the binding is dropped here to avoid holding the old
        // view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After a rotation, the child manager already restores the tagged TweetsFragment, so this
        // check stops a second copy being added.
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            teamTweetsViewModel?.dbTeam?.let {
                val tweetsFragment = TweetsFragment.newInstance(TweetsTypeEnum.SingleTeam, it.cbsId, "teams", it.leagueInt)
                childFragmentManager.beginTransaction().add(R.id.tweets_container, tweetsFragment, TAG).commit()
            }
        }

        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never touches a cleared binding.
        tweetsViewModel?.isRefreshingLiveData?.observe(viewLifecycleOwner) { isRefreshing ->
            binding?.refreshLayout?.isRefreshing = isRefreshing
        }

        binding?.refreshLayout?.setColorSchemeColors(ArrowheadThemeUtils.getAccentColor(view.context))
        binding?.refreshLayout?.setOnRefreshListener { tweetsViewModel?.requestTweets() }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)
        teamTweetsViewModel?.let {
            // For example, on rotation onPause stores true, the retained view model survives, and
            // the recreated fragment's onResume skips trackState and resets the flag; a normal
            // return from the background tracks as usual.
            if (!it.isChangingConfiguration) {
                it.omnitureData.trackState(TAG)
            }
            it.isChangingConfiguration = false
        }
    }

    override fun onPause() {
        teamTweetsViewModel?.let {
            it.isChangingConfiguration = activity?.isChangingConfigurations ?: false
        }
        super.onPause()
    }
}
