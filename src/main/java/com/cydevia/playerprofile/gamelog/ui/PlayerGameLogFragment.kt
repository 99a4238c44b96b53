/*
 * Shows one player's game log in a swipe-to-refresh list with sticky headers, as a child of a
 * parent fragment whose view models it shares. onAttach takes both view models from the parent and
 * gives the game log model a league and position. onViewCreated wires the list and observes the
 * data and error LiveData. onRefresh requests data by player id and year, and each result comes
 * back through an observer that stops the spinner and then fills the adapter or shows a snackbar.
 * Position and league id go into the saved bundle and are read back in onCreate.
 */
package com.cydevia.playerprofile.gamelog.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.brandongogetap.stickyheaders.StickyLayoutManager
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Constants
import com.cydevia.debug.Diagnostics
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogDataList
import com.cydevia.playerprofile.gamelog.adapter.PlayerGameLogRecyclerAdapter
import com.cydevia.playerprofile.gamelog.viewmodel.PlayerGameLogViewModel
import com.cydevia.playerprofile.ui.viewmodel.PlayerProfileViewModel
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPlayerProfileGamelogBinding

/**
 * Child fragment of the player profile screen.
 * It displays the game log for a particular player.
 */
class PlayerGameLogFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    private var binding: FragmentPlayerProfileGamelogBinding? = null
    private var playerProfileViewModel: PlayerProfileViewModel? = null
    private var gameLogViewModel: PlayerGameLogViewModel? = null
    /**
     * Lives as long as the fragment, not its view, so it is detached from the RecyclerView in
     * onDestroyView.
     */
    private val adapter = PlayerGameLogRecyclerAdapter()
    private var snackBar: Snackbar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Scoping the provider to the parent keeps both view models alive across this child's
        // recreation and shares them with the parent; with no parent fragment both stay null and
        // later calls do nothing.
        parentFragment?.let { parentFrag ->
            val provider = ViewModelProvider(parentFrag)

            playerProfileViewModel = provider.get(PlayerProfileViewModel::class.java)
            playerProfileViewModel?.omnitureData = OmnitureData.newInstance("player page - gamelog",
                playerProfileViewModel?.leagueDesc)

            gameLogViewModel = provider.get(PlayerGameLogViewModel::class.java)

            // Seeds the game log model only when the profile already knows the position, mapping
            // the league code through Constants.leagueFromCode.
            playerProfileViewModel?.playerPosition?.let {playerPosition ->
                gameLogViewModel?.setLeagueIdAndPlayerPosition(Constants.leagueFromCode(playerProfileViewModel?.leagueDesc), playerPosition)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val playerPosition = savedInstanceState?.getString(STATE_PLAYER_POSITION)
        // With no saved state this falls back to SPORT_UNKNOWN and the position is null, so the
        // restore below is skipped.
        val leagueId = savedInstanceState?.getInt(STATE_LEAGUE_ID) ?: Constants.SPORT_UNKNOWN

        // onCreate runs after onAttach, so valid saved values replace the ones set there.
        if (!playerPosition.isNullOrEmpty() && leagueId != Constants.SPORT_UNKNOWN) {
            gameLogViewModel?.setLeagueIdAndPlayerPosition(leagueId, playerPosition)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentPlayerProfileGamelogBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.gamelogRefreshLayout?.setColorSchemeResources(R.color.cbs_blue)
        binding?.gamelogRefreshLayout?.setOnRefreshListener(this)

        binding?.gamelogRecyclerView?.addItemDecoration(GameLogItemDecoration())

        val layoutManager = StickyLayoutManager(context, adapter)
        layoutManager.elevateHeaders(true)

        binding?.gamelogRecyclerView?.layoutManager = layoutManager
        binding?.gamelogRecyclerView?.adapter = adapter

        // Bound to the view lifecycle, so a recreated view gets a fresh observer and LiveData
        // redelivers the latest value to it.
        gameLogViewModel?.gameLogLiveData?.observe(viewLifecycleOwner) {
            binding?.gamelogRefreshLayout?.isRefreshing = false
            val list = PlayerGameLogDataList(it.items)
            // An empty result keeps the adapter's previous rows and shows an indefinite snackbar
            // naming the player, or an empty name if none is known.
            if (list.isEmpty) {
                val playerName = playerProfileViewModel?.playerName.orEmpty()
                showSnackMessage(getString(R.string.player_profile_no_game_log_for_player, playerName))
            } else {
                adapter.dataList = list
            }
        }

        gameLogViewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            binding?.gamelogRefreshLayout?.isRefreshing = false
            showError(it)
        }

        // Fetches only when nothing is held yet; after an error the value is still null, so a new
        // view fetches again.
        if (gameLogViewModel?.gameLogLiveData?.value == null) {
            // game log has not been loaded - try to load now
            onRefresh()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // The section start above still runs during a configuration change; only the state
        // tracking is skipped.
        if (playerProfileViewModel?.inConfigurationChange == true) {
            // Skip tracking during a configuration change
            return
        }
        playerProfileViewModel?.omnitureData?.trackState(TAG)
    }

    override fun onPause() {
        // Indefinite snackbars stay visible until they are dismissed.
        snackBar?.dismiss()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        gameLogViewModel?.playerPosition?.let {
            outState.putString(STATE_PLAYER_POSITION, it)
        }
        // The league id is saved even when it is unknown; onCreate's check discards it on restore.
        gameLogViewModel?.let {
            outState.putInt(STATE_LEAGUE_ID, it.leagueId)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        // Clears the adapter before the binding goes away, so the RecyclerView no longer holds the
        // fragment-lived adapter.
        binding?.gamelogRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        binding = null
        super.onDestroy()
    }

    override fun onRefresh() {
        // Without a player id nothing is requested and the spinner is never shown; once set, only
        // the data and error observers turn it off.
        playerProfileViewModel?.playerId?.let { playerId ->
            binding?.gamelogRefreshLayout?.isRefreshing = true
            SafeLet.safeLet(playerProfileViewModel, gameLogViewModel) { profileViewModel, gameLogViewModel ->
                gameLogViewModel.requestGameLog(playerId, profileViewModel.gameLogYear)
            }
        }
    }

    private fun showSnackMessage(message: String) {
        snackBar?.dismiss()
        binding?.gamelogRefreshLayout?.let {
            snackBar = SnackbarUtils.showSnackbar(it, message, Snackbar.LENGTH_INDEFINITE)
        }
    }

    private fun showError(errorMessage: String?) {
        snackBar?.dismiss()
        // A null or empty message only dismisses the current snackbar and shows nothing new.
        if (!errorMessage.isNullOrEmpty()) {
            Diagnostics.w(TAG, "Error updating player game log $errorMessage")
            binding?.gamelogRefreshLayout?.let { refreshLayout ->
                snackBar = SnackbarUtils.showSnackbar(refreshLayout, R.string.player_profile_error_requesting_game_log,
                    object : SnackbarUtils.SnackbarRetry {
                        // Retry repeats onRefresh with whatever player id and year the profile
                        // holds at that moment.
                        override fun retry() {
                            onRefresh()
                        }
                    })
            }
        }
    }

    companion object {
        private const val TAG = "PlayerGameLogFragment"

        /**
         * Create a new instance of this fragment
         */
        fun newInstance(): PlayerGameLogFragment {
            return PlayerGameLogFragment()
        }

        /**
         * Bundle keys shared by onSaveInstanceState and onCreate.
         */
        private const val STATE_PLAYER_POSITION = "playerPosition"
        private const val STATE_LEAGUE_ID = "leagueId"
    }
}
