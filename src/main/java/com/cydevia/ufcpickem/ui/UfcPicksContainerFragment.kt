/*
 * Acts as the entry screen for the UFC pick'em game. It first checks that the device supports the
 * React game; if not, it shows a toast and pops back to the home picks destination. On a supported
 * device, the child shown is chosen by state on every resume and every login-state change. A
 * roadblock appears when the game is unavailable, an unauthenticated lobby when logged out, and
 * otherwise the React Native activity is launched and this screen is popped. The view model is
 * built from the fragment arguments. It holds the initial route, the merged route params and a
 * flag that limits launching to once.
 */
package com.cydevia.ufcpickem.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.appconfig.server.model.configurations.react.doesDeviceSupportReactGame
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.reactnative.ReactNativeHostActivity
import com.cydevia.ufcpickem.viewmodel.UfcPicksContainerViewModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksWebgameContainerBinding
import java.io.Serializable
import java.util.HashMap

private const val TAG = "UfcPicksContainerFragment"

class UfcPicksContainerFragment : Fragment() {

    private var binding: FragmentPicksWebgameContainerBinding? = null

    /**
     * Params are merged in order: "fightId" first, then the "routeParams" map, so later entries
     * win. Example: fightId "42" with routeParams {fightId: "7", tab: "x"} gives {fightId: "7",
     * tab: "x"}. An empty result is passed as null.
     */
    private val viewModel: UfcPicksContainerViewModel by viewModels(
        factoryProducer = {
            val args = arguments
            val routeParams = mutableMapOf<String, String>()
            args?.getString("fightId")?.let {
                routeParams["fightId"] = it
            }

            // Route params in the bundle override any params set above
            @Suppress("UNCHECKED_CAST")
            val params: HashMap<String, String>? = args?.getSerializable("routeParams") as? HashMap<String, String>
            if (params != null) {
                routeParams.putAll(params)
            }

            UfcPicksContainerViewModel.UfcPicksContainerViewModelFactory(
                initialRoute = args?.getString("initialRoute"),
                routeParams = routeParams.takeIf { it.isNotEmpty() }
            )
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val binding = FragmentPicksWebgameContainerBinding.inflate(inflater, container, false)
        // The binding is kept only between onCreateView and onDestroyView.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val libPath = AppConfigManager.reactConfig
        if (doesDeviceSupportReactGame(libPath)) {
            setupObservers()
        } else {
            Diagnostics.w(TAG) { "This device does not support the UFC game." }
            Toast.makeText(context, R.string.ufc_challenge_game_error_launching,
                Toast.LENGTH_LONG
            ).show()
            // Passing false keeps the home picks destination itself on the back stack.
            findNavController().popBackStack(R.id.home_picks_dest, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Rechecking support here keeps unsupported devices from loading any child, even though
        // onViewCreated has already navigated away.
        if (doesDeviceSupportReactGame(AppConfigManager.reactConfig)) {
            loadChildFragmentByState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupObservers() {
        // The observer is bound to the view lifecycle, so together with onResume this can run the
        // selection more than once. The existing-fragment checks and the launch flag keep repeats
        // from stacking screens or launches.
        UserManager.userLoggedInLiveData.observe(viewLifecycleOwner) {
            loadChildFragmentByState()
        }
    }

    private fun loadChildFragmentByState() {
        // Availability is checked before login state. Only an explicit false shows the lobby; any
        // other result goes on to launch the game.
        if (!AppConfigManager.isUfcGameAvailable) {
            showRoadblock()
        } else if (UserManager.isUserLoggedIn() == false) {
            showUnauthLobby()
        } else {
            showUfcGame()
        }
    }

    private fun showRoadblock() {
        val existingFragment = childFragmentManager.findFragmentById(R.id.web_game_fragment)
        // A replacement happens only if a roadblock is not already in the container, so repeated
        // calls do not recreate it.
        if (existingFragment !is RoadblockFragment) {
            val roadblockFragment = RoadblockFragment.newInstance(
                title = getString(R.string.ufc_picks_unauth_title),
                toolbarTitle = getString(R.string.default_roadblock_title),
                description = getString(R.string.default_roadblock_description),
            )
            childFragmentManager.beginTransaction()
                .replace(R.id.web_game_fragment, roadblockFragment)
                .commit()
        }
    }

    private fun showUfcGame() {
        // The flag lives in the view model, so it survives view recreation. Nothing here resets
        // it.
        if (viewModel.hasLaunchedReactNative) {
            // Don't allow more than one RN instance to be launched
            return
        } else {
            viewModel.hasLaunchedReactNative = true
        }

        if (FantasyHelper.isLoggedIn() && FantasyHelper.isNewRegisteredUser()) {
            FantasyHelper.clearNewRegistrationFlag()
        }
        ReactNativeHostActivity.launchActivity(
            context = requireContext(),
            initialRoute = viewModel.initialRouteForReactNative,
            routeParams = viewModel.routeParams,
        )
        // Popping after the launch means this container is gone when the user returns from the
        // activity.
        findNavController().popBackStack(R.id.home_picks_dest, false)
    }

    private fun showUnauthLobby() {
        val existingFragment = childFragmentManager.findFragmentById(R.id.web_game_fragment)
        if (existingFragment !is UfcPicksUnauthenticatedLobbyFragment) {
            childFragmentManager.beginTransaction()
                .replace(R.id.web_game_fragment, UfcPicksUnauthenticatedLobbyFragment.newInstance())
                .commit()
        }
    }

    companion object {
        /**
         * @param initialRoute the initial route to use in the UFC game
         * @param routeParams any params that the specified route needs
         */
        fun buildArgs(initialRoute: String? = null, routeParams: Map<String, String>? = null): Bundle {
            // routeParams is copied into a HashMap so the bundle holds a Serializable. The
            // viewModels factory reads it back under the same key.
            return bundleOf(
                Pair("initialRoute", initialRoute),
                Pair("routeParams", routeParams?.let { HashMap(it) as Serializable }),
            )
        }
    }
}
