/*
 * Hosts a single child fragment in the web_game_fragment container and swaps it between a
 * roadblock screen, an unauthenticated lobby and the web game. The choice comes from the view
 * model's shouldRoadblock check and UserManager's login state. It is made once when the view is
 * created and again each time the login LiveData emits. The game link travels from buildArgs
 * through the fragment arguments into the view model factory.
 */
package com.cydevia.ucl.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LogInFragment
import com.cydevia.ucl.viewmodel.PicksWebGameViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksWebgameContainerBinding

/**
 * [Fragment] subclass responsible for managing and switching between various other fragments.
 * Will always require that the user is logged in and roadblock status for user.
 *
 * */
class PicksWebGameContainerFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the fragment does not keep a
     * destroyed view hierarchy alive.
     */
    private var binding: FragmentPicksWebgameContainerBinding? = null

    /**
     * Created lazily on first access and scoped to this fragment; when no link argument was
     * supplied, the factory receives an empty string.
     */
    private val viewModel: PicksWebGameViewModel by viewModels {
        PicksWebGameViewModel.PicksWebGameViewModelFactory(
            gameDeeplink = arguments?.getString(EXTRA_GAME_LINK) ?: ""
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksWebgameContainerBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Picks a child immediately so the container is not left empty before the login LiveData
        // first emits.
        loadChildFragmentByState()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and any
        // value it redelivers simply re-runs the selection.
        UserManager.getUserLoggedInLiveData().observe(viewLifecycleOwner) {
            loadChildFragmentByState()
        }
    }

    /**
     * Method to ensure proper child fragment loads depending upon user state.
     *
     * If the user must be roadblocked, show the roadblock screen.
     * Else, if the user is not logged in, show the login screen.
     * Else, show the web game.
     *
     * */
    private fun loadChildFragmentByState() {
        // The roadblock check runs first, so a roadblocked user sees the roadblock whether or not
        // they are logged in.
        when { // order matters!
            viewModel.shouldRoadblock() -> {
                showRoadblock()
            }
            !UserManager.isUserLoggedIn() -> {
                showLogin()
            }
            else -> {
                showWebGame()
            }
        }
    }

    private fun showWebGame() {
        // Skips the transaction when a PicksWebGameFragment already fills the container, so
        // repeated selections keep the running game and its state.
        if (childFragmentManager.findFragmentById(R.id.web_game_fragment) !is PicksWebGameFragment) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.web_game_fragment,
                    PicksWebGameFragment.newInstance()
                )
                .commit()
        }
    }

    private fun showLogin() {
        if (childFragmentManager.findFragmentById(R.id.web_game_fragment) !is LogInFragment) {
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.web_game_fragment,
                    PicksWebGameUnauthLobbyFragment.newInstance()
                )
                .commit()
        }
    }

    private fun showRoadblock() {
        if (childFragmentManager.findFragmentById(R.id.web_game_fragment) !is RoadblockFragment) {
            // The same title string serves as both the toolbar title and the body title.
            val title: String = getString(R.string.default_roadblock_title)
            val desc: String = getString(R.string.default_roadblock_description)
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.web_game_fragment,
                    RoadblockFragment.newInstance(
                        toolbarTitle = title,
                        title = title,
                        description = desc
                    )
                )
                .commit()
        }
    }

    companion object {
        /**
         * buildArgs writes this same literal key, so the two must stay equal or the view model
         * falls back to an empty link.
         */
        private const val EXTRA_GAME_LINK = "gameDeeplink"

        fun buildArgs(
            gameDeepLink: String
        ): Bundle {
            return bundleOf(
                "gameDeeplink" to gameDeepLink
            )
        }
    }
}
