/*
 * Shows the pick'em lobby: a list of the user's pools and promos, a banner ad, a toolbar menu and
 * an inline error view with a retry button. On each resume (outside a configuration change) a
 * logged-in user triggers refresh, which asks the view model for the lobby on the IO dispatcher.
 * The result comes back through the payload LiveData, is turned into a PicksLobbyDataList and
 * handed to the adapter, while the error LiveData swaps in the error layout instead. The listener
 * objects built here and passed to the adapter send taps to navigation destinations, an in-app web
 * view or an external viewer, tracking most of them through the view model. The view model and the
 * result launcher are set up in onAttach; binding, adapter and menu item live only between
 * onCreateView and onDestroyView.
 */
package com.cydevia.pickem.lobby

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI

import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.brackets.common.FantasySportEnum
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.games.common.hideshow.ui.HideShowPoolsActivity
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.ui.IPicksGlobalMessageClickListener
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyAdapter
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyDataList
import com.cydevia.pickem.lobby.ui.adapter.PicksLobbyItemDecoration
import com.cydevia.pickem.lobby.ui.model.OnPicksCreatePoolClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksEditMyPoolsClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoImpressionListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPoolClickedListener
import com.cydevia.pickem.lobby.ui.model.PicksMyPoolsHeader
import com.cydevia.pickem.lobby.ui.model.PicksPoolItem
import com.cydevia.pickem.lobby.viewmodels.PicksLobbyViewModel
import com.cydevia.pickem.notifications.allpools.PicksAllPoolNotificationSettingsFragment
import com.cydevia.pickem.pool.PicksChallengePoolFragment
import com.cydevia.pickem.pool.PicksPoolHomeContainerFragment
import com.cydevia.picks.type.Platform
import com.cydevia.retrofit.QueryMapUtil
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksLobbyBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Picks lobby pool selection screen
 * Displays a list of the user's pools and provides entry points to the pool screens
 * Allows creation of new pools
 */
class PicksLobbyFragment : Fragment() {

    companion object {
        private const val TAG = "PicksLobbyFragment"
    }

    /**
     * Evaluated once per fragment instance at construction: the configured prefix, then the league
     * segment, then the fixed "/picks/lobby" suffix.
     */
    private val adUnitId: String = AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(0) + "/picks/lobby"

    /**
     * Obtained in onAttach and scoped to this fragment, so it and its LiveData survive
     * configuration changes while the views are rebuilt.
     */
    private var picksLobbyViewModel: PicksLobbyViewModel? = null
    private var adapter: PicksLobbyAdapter? = null
    private var binding: FragmentPicksLobbyBinding? = null
    /**
     * Captured in onPrepareMenu so setMenuOptionVisibility can reach the item later; it stays null
     * until the menu has been prepared.
     */
    private var resetAccountMenuItem: MenuItem? = null

    /**
     * Registered in onAttach, which is early enough for the AndroidX rule that launchers be
     * registered before the fragment is started.
     */
    private var startChallengeEnrollmentForResult: ActivityResultLauncher<Intent>? = null

    /**
     * Added in onViewCreated against the view lifecycle and RESUMED state, so the menu exists only
     * while this fragment's view is resumed.
     */
    private val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_opm_lobby_fragment, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // The notifications entry is shown only to users who are not under 18, and this is
            // re-evaluated each time the menu is prepared.
            menu.findItem(R.id.picks_notifications).isVisible = !UserManager.isUserUnder18()
            resetAccountMenuItem = menu.findItem(R.id.reset_account)?.apply { isVisible = false }
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.reset_account -> {
                    showResetPrompt()
                    true
                }
                R.id.picks_notifications -> {
                    findNavController().safeNavigate(
                        resId = R.id.action_picks_lobby_to_all_pool_notifications,
                        onlyFromDestInation = R.id.picks_lobby_dest,
                        args = PicksAllPoolNotificationSettingsFragment.buildArgs(true)
                    )
                    true
                }
                else -> false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        picksLobbyViewModel = ViewModelProvider(this).get(PicksLobbyViewModel::class.java)

        // Only a RESULT_OK return reaches the view model; canceled or other results are ignored,
        // as are results missing either extra.
        startChallengeEnrollmentForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                SafeLet.safeLet(
                    result.data?.getStringExtra("EXTRA_POOL_ID"),
                    result.data?.getStringExtra("EXTRA_NOTIFICATION_ID")
                ) { poolId, notificationId -> picksLobbyViewModel?.enrollUserInChallengePoolNotification(poolId, notificationId) }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wrapping the activity in this style makes the layout inflate with the dark action bar
        // theme, whatever theme the host activity uses.
        val themedInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentPicksLobbyBinding.inflate(themedInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.apply {
            // The fragment installs its own toolbar as the activity's action bar and links it to
            // the navigation controller so the up button follows the nav graph.
            setSupportActionBar(binding?.picksLobbyToolbar)
            NavigationUI.setupActionBarWithNavController(this, findNavController())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)

            addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        }

        // The adapter must exist before setUpObservers runs, because the payload observer hands
        // its list to adapter and would drop it while adapter is null.
        setupAdView()
        setUpRecyclerView()
        setUpObservers()
        setUpErrorView()
        setupInsets()
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // While the lobby is visible the status bar uses light icons (not light mode) to match
            // the dark toolbar; onStop restores the mode for the app's current theme.
            it.setIsLightStatusBar(false)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.let {
            it.setIsLightStatusBar(!Configuration.isDarkTheme())
        }
    }

    private fun setupInsets() {
        binding?.apply {
            picksLobbyToolbar?.applyEdgeToEdgeInsets(false, true, consumeInsetsForAllChildViews = false)
        }
    }

    /**
     * The spinner only appears here; it is hidden again by showRegularFlow or showErrorLayout once
     * one of the two LiveData observers fires, and lifecycleScope cancels the request if the
     * fragment is destroyed.
     */
    private fun refresh() {
        showProgress()
        lifecycleScope.launch(Dispatchers.IO) {
            picksLobbyViewModel?.requestPicksLobby()
        }
    }

    private fun setUpRecyclerView() {
        adapter = PicksLobbyAdapter(getCreatePoolClickedListener(), getEditMyPoolsClickedListener(), getPoolClickedListener(),
            getPlayForPrizesClickedListener(), getPicksPromoImpressionListener(), getGlobalMessageClickListener())
        binding?.apply {
            picksLobbyRecyclerview?.adapter = adapter
            picksLobbyRecyclerview?.addItemDecoration(PicksLobbyItemDecoration())
        }
    }

    private fun setUpObservers() {
        picksLobbyViewModel?.apply {
            // Observed with viewLifecycleOwner, so a retained view model redelivers the last
            // payload to a recreated view without a new request.
            picksLobbyPayloadLiveData.observe(viewLifecycleOwner) { data ->
                data?.apply {
                    // Determine if this device is limited in its supported size
                    val limitedDisplay = Configuration.getSwDp(requireContext()) <= 320

                    // String representing a configured global message to display
                    val message = getGlobalMessage()

                    val dataList = PicksLobbyDataList.build(this, limitedDisplay, message)

                    // Menu visibility is updated from the same list before it reaches the adapter,
                    // so both reflect one payload.
                    setMenuOptionVisibility(dataList)

                    adapter?.setDataList(dataList)
                    showRegularFlow()
                }
            }
            // A non-null error only switches layouts; the list keeps its previous contents
            // underneath the hidden RecyclerView.
            getPicksLobbyErrorLiveData().observe(viewLifecycleOwner) { error ->
                error?.let {
                    with(FragmentExtensions) {
                        this@PicksLobbyFragment.runIfViewExists {
                            if (view != null) {
                                showErrorLayout()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun setUpErrorView() {
        // Retry goes through refresh, so the spinner shows on top of the still-visible error
        // layout until new data or a new error arrives.
        binding?.picksLobbyErrorMessage?.commonInlineMessagePrimaryAction?.setOnClickListener { refresh() }
        context?.let { context ->
            binding?.picksLobbyErrorMessage?.commonInlineMessageTitle?.text = context.getString(R.string.picks_error_title)
            binding?.picksLobbyErrorMessage?.commonInlineMessageDescription?.text = context.getString(R.string.picks_error_message)
            binding?.picksLobbyErrorMessage?.commonInlineMessagePrimaryAction?.setText(context.getString(R.string.retry))
        }
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including returns from screens opened out of this lobby.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Example: on rotation onSaveInstanceState sets inConfigChange to true, so the new
        // instance's first onResume skips tracking and refresh and keeps the retained payload; the
        // flag is then cleared, so returning later from another screen tracks and reloads again.
        picksLobbyViewModel?.let { vm ->
            if (!vm.inConfigChange) {
                vm.trackStateLobby()

                // don't bother updating if the user isn't logged in
                if (FantasyHelper.isLoggedIn()) {
                    refresh()
                }
            }
        }
        // Cleared after the check so only the single resume that follows a configuration change is
        // skipped.
        picksLobbyViewModel?.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Set before super so the flag is in place when the recreated fragment reaches
            // onResume.
            picksLobbyViewModel?.inConfigChange = it.isChangingConfigurations
        }
        super.onSaveInstanceState(outState)
    }

    private fun setupAdView() {
        val config = SportsAdConfig.Builder().apply {
            setAdUnitId(adUnitId)
        }

        binding?.picksLobbyAdView?.apply {
            setSportsAdConfig(config.build())
            // Passing the view lifecycle lets the ad view follow this fragment's view rather than
            // the longer-lived fragment instance.
            setLifecycleOwner(viewLifecycleOwner)
        }
    }

    override fun onDestroyView() {
        // The fragment can stay on the back stack without a view, so references to views, the
        // adapter and the menu item are dropped here and rebuilt in onCreateView and
        // onViewCreated.
        super.onDestroyView()
        binding = null
        adapter = null
        resetAccountMenuItem = null
    }

    private fun getCreatePoolClickedListener(): OnPicksCreatePoolClickedListener {
        return object : OnPicksCreatePoolClickedListener {
            override fun onCreatePoolClicked(buttonText: String?) {
                // Tracking runs before navigation and receives the tapped button's text, which may
                // be null.
                picksLobbyViewModel?.trackPicksCreatePoolTap(buttonText)

                findNavController().safeNavigate(
                    resId = R.id.action_picks_lobby_to_create_pool,
                    onlyFromDestInation = R.id.picks_lobby_dest
                )
            }
        }
    }

    private fun getPicksPromoImpressionListener(): OnPicksPlayForPrizesPromoImpressionListener {
        return object : OnPicksPlayForPrizesPromoImpressionListener {
            override fun logPlayForPrizesImpression(nflButtonAvailable: Boolean, collegeFootballButtonAvailable: Boolean) {
                picksLobbyViewModel?.trackPicksPlayForPrizesCtaImpression(nflButtonAvailable, collegeFootballButtonAvailable)
            }
        }
    }

    private fun getEditMyPoolsClickedListener(): OnPicksEditMyPoolsClickedListener {
        return object : OnPicksEditMyPoolsClickedListener {
            override fun onPicksEditMyPoolsClicked() {
                Diagnostics.d(TAG, "edit my pools clicked ")
                picksLobbyViewModel?.trackEditMyPoolsTap()
                // Tracking has already happened, so when the config value is missing, has no
                // "mpids" key or holds no valid ids, the tap does nothing else.
                AppConfigManager.getOpmSpoeMpids()?.let {
                    // the config value is a query string snippet holding a comma separated "mpids" list
                    val mpIdsMap = QueryMapUtil.queryStringSnippetToMap(it)
                    mpIdsMap["mpids"]?.let { mpids ->
                        val mpidsList = mpids.split(",").mapNotNull { mpid -> mpid.toIntOrNull() }
                        if (mpidsList.isNotEmpty()) {
                            findNavController().safeNavigate(
                                resId = R.id.action_picks_lobby_to_hideshow,
                                onlyFromDestInation = R.id.picks_lobby_dest,
                                args = HideShowPoolsActivity.buildArgs(FantasySportEnum.FOOTBALL, mpidsList)
                            )
                        }
                    }
                }
            }
        }
    }

    private fun getPoolClickedListener(): OnPicksPoolClickedListener {
        return object : OnPicksPoolClickedListener {
            override fun onPicksPoolClicked(poolItem: PicksPoolItem) {
                // Challenge pools open in a web screen built from the pool's URL; every other pool
                // opens the native pool home.
                if (poolItem.isChallenge) {
                    openChallengePoolWebview(poolItem.url, poolItem.poolId, poolItem.name)
                } else {
                    findNavController().safeNavigate(
                        resId = R.id.action_picks_lobby_to_pool_home,
                        onlyFromDestInation = R.id.picks_lobby_dest,
                        args = PicksPoolHomeContainerFragment.buildArgs(poolItem, if (poolItem.hasEnded) 1 else null)
                    )
                }
            }
        }
    }

    private fun getPlayForPrizesClickedListener(): OnPicksPlayForPrizesPromoClickedListener {
        return object : OnPicksPlayForPrizesPromoClickedListener {
            override fun onPlayForPrizesButtonClicked(url: String, proLeague: Boolean) {
                // The flag marks whether the tapped button was the pro league one, and is tracked
                // before the web view opens.
                picksLobbyViewModel?.trackPicksPlayForPrizesTap(proLeague)
                openPromoWebView(url, "AppConfig value specifying the play for prizes promo URL is invalid")
            }
        }
    }

    private fun getGlobalMessageClickListener(): IPicksGlobalMessageClickListener {
        return object : IPicksGlobalMessageClickListener {
            override fun onGlobalMessageClicked(url: String) {
                // Opens the message URL in whatever app handles ACTION_VIEW; with no handler the
                // exception is logged, and while detached from a context nothing happens.
                try {
                    context?.let {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        it.startActivity(intent)
                    }
                } catch (e: ActivityNotFoundException) {
                    Diagnostics.w(TAG, "Unable to handle url $url")
                }
            }
        }
    }

    private fun showErrorLayout() {
        // show error screen
        binding?.picksLobbyProgress?.visibility = View.GONE
        binding?.picksLobbyRecyclerview?.visibility = View.GONE
        binding?.picksLobbyErrorMessage?.root?.visibility = View.VISIBLE
    }

    private fun showProgress() {
        // Leaves the list and error layout as they are, so the spinner appears over whichever one
        // is showing.
        binding?.picksLobbyProgress?.visibility = View.VISIBLE
    }

    private fun showRegularFlow() {
        // The only place the list is made visible, and it also hides any earlier error layout.
        binding?.picksLobbyProgress?.visibility = View.GONE
        binding?.picksLobbyErrorMessage?.root?.visibility = View.GONE
        binding?.picksLobbyRecyclerview?.visibility = View.VISIBLE
    }

    private fun showResetPrompt() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.reset_account))
            builder.setMessage(getString(R.string.reset_account_description))
            // Yes hands the reset to the view model; the dialog itself shows no result or
            // progress.
            builder.setPositiveButton(R.string.yes) { _, _ ->
                picksLobbyViewModel?.requestResetAccount()
            }
            builder.setNegativeButton(R.string.no) { _, _ ->
                // nothing
            }
            builder.show()
        }
    }

    /**
     * Called with every new payload; when the menu has not been prepared yet resetAccountMenuItem
     * is null and nothing changes.
     */
    private fun setMenuOptionVisibility(dataList: PicksLobbyDataList?) {
        // update the menu items
        resetAccountMenuItem?.apply {
            dataList?.items?.filterIsInstance<PicksMyPoolsHeader>()?.isEmpty()

            // the reset account option is always hidden
            isVisible = false
        }
    }

    private fun openChallengePoolWebview(url: String, poolId: String, name: String) {
        val urlAndToken = "$url?cbs-app-access-token=[ACCESSTOKEN]"

        findNavController().safeNavigate(
            resId = R.id.action_picks_lobby_to_challenge_pool,
            onlyFromDestInation = R.id.picks_lobby_dest,
            args = PicksChallengePoolFragment.buildArgs(urlAndToken, poolId, name)
        )
    }

    private fun openPromoWebView(url: String, errorMessage: String) {
        // The check is a case-sensitive prefix match, so "http" and "HTTPS" URLs both take the
        // else branch.
        if (url.startsWith("https")) {
            // Uri.Builder appends deviceType and platform after the access-token parameter with
            // "&" and encodes their values.
            val redeemPromoUrl = Uri.parse("$url?cbs-app-access-token=[ACCESSTOKEN]")
                .buildUpon()
                .appendQueryParameter("deviceType", "android")
                .appendQueryParameter("platform", Platform.Android.rawValue)
                .build()
                .toString()
            try {
                // Launched through the result launcher so that a RESULT_OK return carrying pool
                // and notification ids enrolls the user via onAttach's callback.
                startChallengeEnrollmentForResult?.launch(
                    WebViewActivity.getIntent(requireContext(), url = redeemPromoUrl, hideBrowserBar = false)
                )
            } catch (e: IllegalStateException) {
                // requireContext throws IllegalStateException when the fragment is detached; the
                // exception is rethrown only when diagnostics are enabled, otherwise the tap does
                // nothing.
                if (Diagnostics.getInstance().isEnabled) {
                    throw IllegalStateException("$TAG - Error: ${e.message}")
                }
            }
        } else {
            // A URL that fails the check is ignored in normal use and raises an error carrying the
            // caller's message only when diagnostics are enabled.
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("$errorMessage: $url")
            }
        }
    }
}
