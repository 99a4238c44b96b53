/*
 * Shows a pool's home screen and hosts a child fragment under it. onAttach builds the view model
 * from the arguments and onCreateView inflates the layout. onViewCreated checks the signed-in
 * user, sets up the app bar and observes the view model. onResume asks for standings; each
 * standings payload then sets the title, the sponsor and the child fragment, configures the ad
 * once per view, and may show the welcome-back sheet. The two bindings and the ad flag live only
 * as long as the view. The snackbar is dismissed on retry and on destroy.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.ads.SportsAdConfig
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.notifications.server.getPoolTypeFromGameInstanceUuid
import com.cydevia.brackets.pool.viewmodel.PoolHomeContainerViewModel
import com.cydevia.brackets.pool.viewmodel.PoolHomeContainerViewModel.Companion.PoolHomeContainerViewModelFactory
import com.cydevia.brackets.settings.ui.BracketsPoolSettingsFragment
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.FragmentExtensions.getContextIfAlive
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPoolHomeContainerBinding
import com.cysario.sclib.databinding.PicksGlobalMessageViewBinding

class PoolHomeContainerFragment : Fragment() {

    companion object {
        /**
         * Calls the other overload with no user name, then adds the two flags that onAttach reads
         * back.
         */
        fun buildArgs(gameId: String, poolId: String, poolName: String, isPreSelectionSunday: Boolean, hasTournamentStarted: Boolean, poolType: PoolType) : Bundle {
            val bundle = buildArgs(gameId = gameId, poolId = poolId, poolName = poolName, userName = null)

            bundle.putBoolean("extraIsPreSelectionSunday", isPreSelectionSunday)
            bundle.putBoolean("extraHasTournamentStarted", hasTournamentStarted)
            return bundle
        }

        /**
         * The pool name and user name keys are left out when null, so they read back as null. A
         * missing user name lets any logged-in user through
         * isCorrectAuthenticatedUserForStandings.
         */
        fun buildArgs(gameId: String, poolId: String, poolName: String?, userName: String? = null): Bundle = bundleOf(
            "extraGameUid" to gameId,
            "extraPoolId" to poolId
        ).apply {
            poolName?.let { putString("extraPoolName", it) }
            userName?.let { putString("extraUserName", it) }
        }
    }

    /**
     * Holds the snackbar from showError so that onRefresh and onDestroy can dismiss it.
     */
    private var snackBar: Snackbar? = null
    /**
     * Non-null only between onCreateView and onDestroyView. Every access guards for null.
     */
    private var binding: FragmentPoolHomeContainerBinding? = null
    /**
     * Bound to the same root view as binding and cleared with it.
     */
    private var globalMessageBinding : PicksGlobalMessageViewBinding? = null
    /**
     * Stays null when the ids are missing. onViewCreated then returns before observing anything,
     * and the other uses skip their work.
     */
    private var poolHomeViewModel: PoolHomeContainerViewModel? = null
    /**
     * Reset in onDestroyView so that a recreated view configures its ad view again.
     */
    private var adViewSet = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // get the pool id
        val poolId = arguments?.getString("extraPoolId")
        val gameUid = arguments?.getString("extraGameUid")
        
        safeLet(poolId, gameUid) { pId, gId ->
            val poolType = getPoolTypeFromGameInstanceUuid(gId)
            // Bundle.getBoolean returns false for a missing key. These values are null only when
            // the arguments are null, so the four-argument buildArgs yields false for both.
            val shouldShowBracket = arguments?.getBoolean("extraIsPreSelectionSunday")
            val hasTournamentStarted = arguments?.getBoolean("extraHasTournamentStarted")

            poolHomeViewModel = ViewModelProvider(this,
                PoolHomeContainerViewModelFactory(gameId = gId, poolId = pId, isPreSelectionSunday = shouldShowBracket, hasTournamentStarted = hasTournamentStarted, poolType = poolType)
            ).get(PoolHomeContainerViewModel::class.java)

        } ?: run {
            // A missing id throws only while diagnostics are enabled. Otherwise the fragment
            // carries on with a null view model.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Pool id is a required parameter of PoolHomeContainerFragment")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflates through a theme-wrapped clone of the inflater, so the layout takes this style
        // whatever the activity theme is.
        binding = FragmentPoolHomeContainerBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)), container, false)
        // The global message views are found inside the root just inflated; the !! relies on the
        // assignment one line up.
        globalMessageBinding = PicksGlobalMessageViewBinding.bind(binding?.root!!)
        // Applies the top inset to the app bar alone, leaving the child views' insets unconsumed.
        binding?.poolHomeAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the user is logged out or is not the expected user, the fragment pops back to the
        // bracket games destination, keeping it, and skips all setup.
        if (!isCorrectAuthenticatedUserForStandings()){
            findNavController().popBackStack(R.id.bracket_games_dest, false)
            return
        }

        setupAppBar()

        val binding = binding ?: return
        val poolHomeViewModel = poolHomeViewModel ?: return

        poolHomeViewModel.progressLiveData.observe(viewLifecycleOwner) {
            binding.poolHomeLoadingIndicator.visibility = if (it) View.VISIBLE else View.GONE
        }

        poolHomeViewModel.poolStandingsPayloadLiveData.observe(viewLifecycleOwner) {
            // Runs before the null check, so a null payload also re-runs onPrepareMenu and hides
            // the settings item.
            activity?.invalidateOptionsMenu()  // menu state has changed
            updateGlobalMessaging()
            if (it == null) return@observe

            // update the last visited pool
            poolHomeViewModel.setLastVisitedPool()

            // we only need to set title when it's different
            poolHomeViewModel.title?.let { title ->
                if (binding.poolHomeTitle.text != title) setAppBarTitle(title)
            }

            // set the sponsor
            BracketsHelper.getSponsorResourceIdByPoolType(it.pool.poolType)?.let { sponsorId ->
                binding.poolHomeSponsor.setImageResource(sponsorId)
            }
            // The alert tracking details from the arguments go to whichever child fragment is
            // created.
            val pushNotification: AlertTrackingDetails? =
                arguments?.getParcelable<AlertTrackingDetails>("alertTrackingDetails")
            // inject the tournament or pre-tournament fragments based on the tournament state
            val currentFragment = childFragmentManager.findFragmentById(R.id.pool_home_root)
            // A child is replaced only when it is the wrong type, so repeated refreshes keep the
            // existing child. For example, a payload with hasTournamentStarted true that arrives
            // while the pre-tournament child is shown swaps in the tournament child.
            if (it.hasTournamentStarted && currentFragment !is PoolHomeTournamentFragment) {
                childFragmentManager.beginTransaction().replace(
                    R.id.pool_home_root,
                    PoolHomeTournamentFragment.newInstance(poolHomeViewModel.gameUid,
                        poolHomeViewModel.poolId, it.isPreSelectionSunday, it.hasTournamentStarted, poolHomeViewModel.poolType, pushNotification)
                ).commit()
            } else if (!it.hasTournamentStarted && currentFragment !is PoolHomePreTournamentFragment) {
                childFragmentManager.beginTransaction().replace(
                    R.id.pool_home_root,
                    PoolHomePreTournamentFragment.newInstance(poolHomeViewModel.gameUid,
                        poolHomeViewModel.poolId, it.isPreSelectionSunday, it.hasTournamentStarted, poolHomeViewModel.poolType, pushNotification)
                ).commit()
            }


            setUpAdView()

            // Reads the field rather than the local copy. Repeated sheets are prevented by the tag
            // check in showWelcomeBackSheet.
            this@PoolHomeContainerFragment.poolHomeViewModel?.let {
                if (it.shouldShowManagerWelcomeBackModel()) {
                    showWelcomeBackSheet()
                }
            }
        }

        // Any non-null error shows a snackbar whose retry requests standings again.
        poolHomeViewModel.poolStandingsRequestErrorLiveData.observe(viewLifecycleOwner) {
            it?.let {
                showError()
            }
        }

        // Shows or hides the message from the current view model state before any payload arrives.
        updateGlobalMessaging()
    }

        /**
         * Runs on every start, so the status bar setting is restored after screens that changed
         * it.
         */
        override fun onStart() {
            super.onStart()
            activity?.let {
                 it.setIsLightStatusBar(false)
            }
        }

    /**
     * Hides the message container when the message is null or blank; otherwise it sets the text
     * and shows the container.
     */
    private fun updateGlobalMessaging() {
        val poolHomeViewModel = poolHomeViewModel ?: return
        val globalMessage = poolHomeViewModel.getGlobalMessage()
        if (globalMessage.isNullOrBlank()) {
            globalMessageBinding?.picksGlobalMessageContainer?.let {
                it.setVisibleOrGone(false)
            }
        } else {
            globalMessageBinding?.picksGlobalMessage?.text = globalMessage
            globalMessageBinding?.picksGlobalMessageContainer?.let {
                it.setVisibleOrGone(true)
            }
            
        }
    }

    /**
     * Requests standings on every resume. The resulting payload runs the observer again, which
     * refreshes the title, the child fragment and the menu.
     */
    override fun onResume() {
        super.onResume()
        poolHomeViewModel?.requestStandings()
    }

    private fun setUpAdView() {
        // Payloads arrive on every refresh, but the ad view is configured once per fragment
        // view.
        if (adViewSet) {
            return
        }

        // The flag is set only when both the view model and the binding exist, so a skipped
        // attempt is retried on the next payload.
        safeLet(poolHomeViewModel, binding) { vm, viewbinding ->
            val config = SportsAdConfig.Builder().also {
                it.setAdUnitId(BracketsHelper.getAdUnitId(vm.gameUid))
            }.build()
            with(viewbinding.adView) {
                setSportsAdConfig(config)
                // Ties the ad view to the view lifecycle rather than the fragment lifecycle.
                setLifecycleOwner(viewLifecycleOwner)
            }
            adViewSet = true
        }
    }

    private fun showError() {
        binding?.let {
            snackBar = SnackbarUtils.showSnackbar(it.poolHomeRoot, R.string.pool_home_standings_response_error,  object: SnackbarUtils.SnackbarRetry {
                // Skips the refresh when the fragment no longer has a live context.
                override fun retry() { getContextIfAlive() ?: return ; onRefresh() }
            })
        }
    }

    override fun onDestroy() {
        snackBar?.dismiss()
        snackBar = null
        super.onDestroy()
    }

    /**
     * Sets the title and sponsor from the view model up front. Before any payload, the title may
     * be null and is then left unset.
     */
    private fun setupAppBar() {
        val binding = binding ?: return

        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding.poolHomeToolbar)
            it.supportActionBar?.title = ""
            it.supportActionBar?.subtitle = ""
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // set the title
        poolHomeViewModel?.title?.let { title ->
            setAppBarTitle(title)
        }

        // set the sponsor
        BracketsHelper.getSponsorResourceIdByPoolType(poolHomeViewModel?.poolType)?.let { resourceId ->
            binding.poolHomeSponsor.setImageResource(resourceId)
        }

        // The provider is tied to the view lifecycle and active only while RESUMED, so it is
        // removed when the view is destroyed and is not added twice.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    private fun setAppBarTitle(poolName: String) {
        binding?.poolHomeTitle?.setText(poolName)
    }

    private fun navigateToSettings() {
        poolHomeViewModel?.let {
            val args = BracketsPoolSettingsFragment.buildArgs(
                poolId = it.poolId,
                seasonId = it.payload?.seasonId,
                leagueId = it.leagueInt,
                poolName = it.title,
                isBpm = it.isBpm,
                isOpenInvitesEnabled = it.getIsOpenInvitesEnabled(),
                poolUrl = it.payload?.pool?.url,
                useMagicLink = it.usesMagicLink(),
                poolType = it.poolType,
                hasTournamentStarted = it.hasTournamentStarted(),
                password = it.payload?.pool?.password,
                isPoolLocked = it.payload?.pool?.isLocked,
                poolUser = it.currentUser
            )
            // Navigates from the pool home destination using the arguments built above.
            findNavController().safeNavigate(R.id.action_pool_home_to_user_settings, R.id.bracket_pool_home_dest, args)
        }
    }

    private fun onRefresh() {
        // clear any snackbar that may be showing if it hasn't already been cleared
        snackBar?.dismiss()
        // Clears the reference so that onDestroy does not dismiss a stale snackbar.
        snackBar = null

        // perform the refresh
        poolHomeViewModel?.requestStandings()
    }

    /**
     * Records whether the activity is being recreated for a configuration change, in the view
     * model that outlives this instance.
     */
    override fun onSaveInstanceState(outState: Bundle) {
       activity?.let {
            poolHomeViewModel?.let { vm ->
                vm.inConfigChange = it.isChangingConfigurations
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Example: an expected user name "a" with "b" logged in returns false; with no expected name,
     * any logged-in user passes.
     */
    private fun isCorrectAuthenticatedUserForStandings() : Boolean {
        val expectedUserName = arguments?.getString("extraUserName")
        return FantasyHelper.isLoggedIn() && (expectedUserName == null || expectedUserName == FantasyHelper.getUsername())
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_brackets_pool_home, menu)
        }

        // The settings item is visible only once a payload exists, because the settings arguments
        // read from it.
        override fun onPrepareMenu(menu: Menu) {
            menu.findItem(R.id.pool_home_settings)?.let { item ->
                item.isVisible = poolHomeViewModel?.payload != null
            }
            super.onPrepareMenu(menu)
        }

        // Returns false for other items so the activity can handle them, including the up button.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
             when (menuItem.itemId) {
                 R.id.pool_home_settings -> {
                     poolHomeViewModel?.trackActionGearIconClicked()
                     navigateToSettings()
                     return true
                 }
                 else -> return false
             }
        }
    }

    /**
     * Drops the view references so the fragment does not hold a destroyed view while it sits on
     * the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        globalMessageBinding = null
        adViewSet = false
    }

    /**
     * The tag check stops a second sheet from being stacked when payloads repeat.
     */
    private fun showWelcomeBackSheet() {
        if (childFragmentManager.findFragmentByTag("WelcomeBackDialogFragment") != null) {
            return
        }
        WelcomeBackDialogFragment.newInstance().show(childFragmentManager, "WelcomeBackDialogFragment")
    }

    /**
     * Returns null before the view is created and after it is destroyed.
     */
    fun getPoolHomeContainer() : View? = binding?.poolHomeRoot

}
