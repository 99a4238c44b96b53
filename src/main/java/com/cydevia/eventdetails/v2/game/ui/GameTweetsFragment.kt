/*
 * Hosts a child TweetsFragment for one game and wires it to view models shared with the parent
 * BaseGameDetailsFragment. onAttach fetches the parent-scoped GameTweetsViewModel and
 * GameDetailsViewModel, sets tracking data when the tweets tab settles as active, and, if game
 * metadata is already loaded, builds a fragment-scoped TweetsViewModel for both teams.
 * onViewCreated adds the child TweetsFragment once, using values from that TweetsViewModel.
 * onPause records a configuration change so the following onResume skips state tracking and then
 * clears the flag.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.viewmodels.GameDetailsViewModel
import com.cydevia.eventdetails.v2.game.viewmodels.GameTweetsViewModel
import com.cydevia.tweets.TweetsTypeEnum
import com.cydevia.tweets.ui.TweetsFragment
import com.cydevia.tweets.viewmodel.TweetsViewModel
import com.cydevia.utils.OmnitureData
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentGameTweetsBinding

private const val TAG = "GameTweetsFragment"

/**
 * A simple [Fragment] subclass.
 * Use the [GameTweetsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class GameTweetsFragment : Fragment() {

    var gameTweetsViewModel: GameTweetsViewModel? = null
    var gameDetailsViewModel: GameDetailsViewModel? = null
    var tweetsViewModel: TweetsViewModel? = null

    private var binding: FragmentGameTweetsBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching throws unless the parent is a BaseGameDetailsFragment, because the shared view
        // models are scoped to it.
        val parent = this.parentFragment as? BaseGameDetailsFragment
            ?: throw IllegalStateException("Null parent fragment!")
        gameTweetsViewModel = ViewModelProvider(parent).get(GameTweetsViewModel::class.java)

        val leagueInt = parent.leagueInt
        // The parent is the owner, so this returns the instance the parent already holds; the
        // factory's league is used only if the instance is created here.
        gameDetailsViewModel = ViewModelProvider(
            parent,
            GameDetailsViewModel.Companion.GameDetailsViewModelFactory(leagueInt)
        ).get(GameDetailsViewModel::class.java)

        // The elvis throw fires only when gameDetailsViewModel or its tabsSettledLiveData is null,
        // since observe itself returns Unit.
        gameDetailsViewModel?.tabsSettledLiveData
            ?.observe(this, { tabsSettled ->
                if (gameDetailsViewModel?.isStableActiveTab(context.getString(R.string.tweets_tab)) == true) {
                    // The emitted value is not read; tracking data is built only when the tweets
                    // tab title is reported as the stable active tab.
                    val data = OmnitureData.newInstance(
                        "gametracker tweets",
                        Constants.leagueDescFromId(leagueInt)
                    )
                    gameDetailsViewModel?.omnitureData = data
                }
            }) ?: throw IllegalStateException("Null parent fragment!")

        // This block runs only if metadata is already present at attach time; otherwise no
        // TweetsViewModel is created here and onViewCreated passes nulls.
        gameDetailsViewModel?.gameMetaLiveData?.value?.apply {
            // Shadows the parent's league with the game's own league id, which is what the
            // TweetsViewModel receives.
            val leagueInt = leagueId
            val leftTeamMeta = gameDetailsViewModel?.gameMetaLiveData?.value?.leftTeamMeta
            val leftTeam = leftTeamMeta?.id
            val rightTeamMeta = gameDetailsViewModel?.gameMetaLiveData?.value?.rightTeamMeta
            val rightTeam = rightTeamMeta?.id

            // TweetsFragment.newInstanceForGame() uses the retrieved view model, thus
            // loading of content relies lastly on when gameDetailsViewModel
            // populates its gameMetaLiveData livedata
            if (leftTeam == null && rightTeam == null) {
                // With both team ids null this throws only when diagnostics are enabled; otherwise
                // it continues with two nulls.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("Launched GameTweetsFragment with 2 null team ids.")
                }
            }
            // Scoped to this fragment, and the factory arguments apply only on first creation, so
            // a retained instance keeps its original teams.
            tweetsViewModel = ViewModelProvider(
                this@GameTweetsFragment,
                TweetsViewModel.Companion.TweetsViewModelFactory(
                    TweetsTypeEnum.DoubleTeam,
                    TweetsViewModel.buildRequestParamForGame(leftTeam, rightTeam),
                    "game tracker",
                    leagueInt
                )
            )
                .get(TweetsViewModel::class.java)

            // Copies whatever tracking data exists now; it may still be null if the tabs-settled
            // observer has not set it yet.
            tweetsViewModel?.omnitureData = gameDetailsViewModel?.omnitureData

            // set up the team ids/colors/etc in the VM
            tweetsViewModel?.setGameData(
                leftTeam?.toString(),
                leftTeamMeta?.color,
                rightTeam?.toString(),
                rightTeamMeta?.color
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentGameTweetsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the binding so the destroyed view hierarchy is not kept alive while the fragment
        // persists.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After recreation the child manager restores the earlier TweetsFragment, so the tag check
        // prevents adding a duplicate.
        if (childFragmentManager.findFragmentByTag(TAG) == null) {
            childFragmentManager.beginTransaction().add(
                R.id.tweets_container,
                TweetsFragment.newInstanceForGame(
                    tweetsViewModel?.getLeftTeamId(),
                    tweetsViewModel?.isRightTeam(),
                    tweetsViewModel?.leagueInt
                ),
                TAG
            ).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)

        // The flag comes from onPause and is cleared below, so only the resume directly after a
        // rotation skips tracking.
        if (gameTweetsViewModel?.isChangingConfiguration != true) {
            gameDetailsViewModel?.omnitureData?.apply {
                gameDetailsViewModel?.setHasTrackedOnce()
                // Produces, for example, "GameTweetsFragment-42", or "GameTweetsFragment-null"
                // when no metadata is loaded.
                trackState("$TAG-${gameDetailsViewModel?.gameMetaLiveData?.value?.gameId}")
            }
        }
        gameTweetsViewModel?.isChangingConfiguration = false
    }

    override fun onPause() {
        // The parent-scoped view model survives recreation, so the new instance reads this flag in
        // its onResume.
        gameTweetsViewModel?.isChangingConfiguration = activity?.isChangingConfigurations ?: false
        super.onPause()
    }

    companion object {

        fun newInstance(): GameTweetsFragment =
            GameTweetsFragment()
    }
}
