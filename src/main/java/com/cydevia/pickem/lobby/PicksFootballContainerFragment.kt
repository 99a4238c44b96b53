package com.cydevia.pickem.lobby

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.roadblock.RoadblockFragment
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.mainscreen.MainActivity
import com.cydevia.mainscreen.safeNavigate
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksFootballContainerBinding

/**
 * This class exists because we want the ability to use fragment navigation for the Picks flow,
 * but we want to ensure the MainActivity back handler is used. This class acts as a go between
 * for the MainActivity container fragment and the Picks fragment graph (which is just a new nested
 * navhost fragment stack}
 */
class PicksFootballContainerFragment : Fragment() {
    /**
     * Cleared in onDestroyView so the binding does not outlive the view.
     */
    private var binding: FragmentPicksFootballContainerBinding? = null

    private var destinationListener: NavController.OnDestinationChangedListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPicksFootballContainerBinding.inflate(inflater)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child graph is rebuilt every time the view is created, including after a restore.
        startUpPicksFootball()
        // After a restore, login state may have changed since the state was saved, so the child
        // stack is moved to the matching lobby. The destination check here reads
        // the child controller.
        if (savedInstanceState != null && AppConfigManager.isOpmGameAvailable) {
            val childNavController = getPicksGraphNavigationController()
            if (!FantasyHelper.isLoggedIn() && childNavController.currentDestination?.id != R.id.picks_unauth_lobby_dest){
                childNavController.navigate(R.id.navigate_on_logout)
            }
            else if (FantasyHelper.isLoggedIn() && childNavController.currentDestination?.id == R.id.picks_unauth_lobby_dest){
                childNavController.navigate(R.id.navigate_on_login)
            }
        }
    }

    /**
     * Here, we need to dynamically create the child nav stack (i.e. pick'em graph).
     * It has to be done dynamically otherwise we won't be able to load initial args for it.
     * Namely, we need to pass the roadblock args if OPM is not available. And we also need to
     * pass pool data args for deep linking into the challenge details screen.
     */
    private fun startUpPicksFootball() {
        val childNavController = getPicksGraphNavigationController()
        // Registered before setGraph, so the start destination set below also reaches this
        // listener and sets the bottom nav.
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            // Because this picks fragment holds a nested fragment container for the picks available
            // screens, we need to ensure we know of these destination changes so we can hide the
            // bottom nav bar of the main activity. Then we check if we are at the lobby
            // (either authorized or not) and need to make the activity's nav controller the active
            // nav controller again.
            val mainActivity = (activity as? MainActivity)
            when (destination.id) {
                R.id.picks_roadblock_dest,
                R.id.picks_lobby_dest,
                R.id.picks_unauth_lobby_dest -> {
                    mainActivity?.showBottomNav()
                    mainActivity?.setChildNavController(null)
                }
                else -> {
                    mainActivity?.hideBottomNav()
                    mainActivity?.setChildNavController(childNavController)
                }
            }
        }
        childNavController.addOnDestinationChangedListener(listener)
        destinationListener = listener

        val bundle = Bundle()
        // A copy is used, so the roadblock args added below never go into this fragment's own
        // arguments.
        arguments?.let { bundle.putAll(it) }

        val pickEmGraph = childNavController.navInflater.inflate(R.navigation.picks_graph)

        // Availability is checked before login, so the roadblock wins even for logged-in users.
        val startDestinationId = if (!AppConfigManager.isOpmGameAvailable) {
            bundle.putAll(getRoadblockArgs())
            R.id.picks_roadblock_dest
        } else if (FantasyHelper.isLoggedIn()) {
            R.id.picks_lobby_dest
        } else {
            R.id.picks_unauth_lobby_dest
        }

        // Must be set before setGraph, which navigates to the start destination.
        pickEmGraph.setStartDestination(startDestinationId)

        // Set the graph and pass in any arguments we may have
        // (this will only be true for pools clicked directly from a deep link)
        childNavController.setGraph(graph = pickEmGraph, startDestinationArgs = bundle)

        // Navigation logic for specific pool (handle push notification/deep link scenarios)
        if (AppConfigManager.isOpmGameAvailable && FantasyHelper.isLoggedIn()) {
            // A deep link needs both id and name. With either one missing, the user stays on the
            // lobby.
            val poolId = arguments?.getString("extra_pool_id")
            val poolName = arguments?.getString("extra_pool_name")
            if (poolId != null && poolName != null) {
                // Navigate from lobby to target destination based on deep link parameters
                navigateToNotificationDestination(childNavController)
            }
        }
    }

    /**
     * A pool URL picks the challenge pool, otherwise pool home. Both forward the full arguments
     * bundle.
     */
    private fun navigateToNotificationDestination(navController: androidx.navigation.NavController) {
        val intent = arguments
        if (intent != null && intent.getString("extraPoolUrl") != null) {
            // Navigate to challenge pool when a pool URL is present
            navController.safeNavigate(
                R.id.action_picks_lobby_to_challenge_pool,
                R.id.picks_lobby_dest,
                arguments
            )
        } else {
            // Navigate to pool home for standard pool deep links
            navController.safeNavigate(
                R.id.action_picks_lobby_to_pool_home,
                R.id.picks_lobby_dest,
                arguments
            )
        }
    }

    override fun onResume() {
        super.onResume()
        val childNavController = getPicksGraphNavigationController()
        // Availability may flip while paused. If it turns off, bounce to the roadblock. If it
        // turns back on, leave the roadblock for the lobby that matches login state.
        if (!AppConfigManager.isOpmGameAvailable && (childNavController.currentDestination?.id != R.id.picks_roadblock_dest)) {
            // bounce to roadblock
            childNavController.navigate(R.id.navigate_roadblock_on_resume, args = getRoadblockArgs())
        } else if (AppConfigManager.isOpmGameAvailable && (childNavController.currentDestination?.id == R.id.picks_roadblock_dest)) {
            if (FantasyHelper.isLoggedIn()){
                childNavController.navigate(R.id.navigate_on_login)
            }
            else {
                childNavController.navigate(R.id.navigate_on_logout)
            }
        }
    }

    override fun onDestroyView() {
        destinationListener?.let { getPicksGraphNavigationController().removeOnDestinationChangedListener(it) }
        destinationListener = null
        super.onDestroyView()
        binding = null
    }

    /**
     * Because we have a fragment container (i.e. the picks_fragment) that houses our new
     * navigation graph ID, we need to go through the child fragment manager to retrieve
     * the NavController. Calling findNavController() will return the main activity nav
     * controller because it is the parent navigation controller surrounding this fragment.
     */
    private fun getPicksGraphNavigationController() : NavController {
        // The cast throws if the view has no NavHostFragment with id picks_fragment, so call this
        // only while the view exists.
        val navHostFragment = childFragmentManager.findFragmentById(R.id.picks_fragment) as NavHostFragment
        return navHostFragment.navController
    }

    private fun getRoadblockArgs() : Bundle {
        return RoadblockFragment.buildArgs(getString(R.string.picks_lobby_toolbar_text), AppConfigManager.getOpmRoadblockTitle(), AppConfigManager.getOpmRoadblockDescription())
    }
}
