/*
 * Shows the settings menu for one brackets pool and acts on the option the user taps. onCreate
 * restores the pool metadata and user, and onViewCreated builds the option rows from them into the
 * adapter. The adapter reports taps back through clickListener, which tracks each tap and then
 * navigates, opens an activity, shares an invite or confirms leaving. Leaving runs in a lifecycle
 * coroutine and, on success, informs the lobby view model shared across the bracket games graph
 * before popping back. A view-model flag set in onSaveInstanceState keeps a rotation from logging
 * a second page view.
 */
package com.cydevia.brackets.settings.ui

import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.common.ProgressDialogFragment
import com.cydevia.brackets.lobby.LobbyHelper
import com.cydevia.brackets.lobby.viewmodel.LobbyContainerViewModel
import com.cydevia.brackets.manageplayers.ui.BracketsManagePlayersFragment
import com.cydevia.brackets.notifications.ui.BracketNotificationSettingsFragment
import com.cydevia.brackets.pool.viewmodel.model.BracketsPoolUser
import com.cydevia.brackets.rules.ui.PoolSettingsActivity
import com.cydevia.brackets.settings.ui.adapter.BracketsPoolSettingsDataList
import com.cydevia.brackets.settings.ui.adapter.BracketsPoolUserSettingsAdapter
import com.cydevia.brackets.settings.ui.adapter.IBracketsPoolSettingsClickListener
import com.cydevia.brackets.settings.ui.model.BracketsPoolMetaData
import com.cydevia.brackets.settings.viewmodel.BracketsPoolSettingsViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.extensions.setPositiveButtonTextColor
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.poolsettings.user.adapter.PicksPoolUserSettingsItemDecoration
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketsPoolSettingsBinding
import kotlinx.coroutines.launch

private const val EXTRA_POOL_USER = "extraPoolUser"
private const val EXTRA_POOL_META_DATA = "extraPoolMetaData"

class BracketsPoolSettingsFragment : Fragment() {

    /**
     * Fragment-scoped, so it outlives a configuration change and can carry the inConfigChange flag
     * into the recreated fragment.
     */
    private val viewmodel: BracketsPoolSettingsViewModel by viewModels()
    /**
     * Scoped to the bracket games navigation graph, so the games screen this fragment pops back to
     * shares the same instance and sees the left-pool message.
     */
    private val lobbyContainerViewModel: LobbyContainerViewModel by navGraphViewModels(R.id.bracket_games_graph)

    /**
     * Both are set only in readPoolMetaData and written back in savePoolMetaData; either stays
     * null if the bundle lacks it.
     */
    private var poolMetaData: BracketsPoolMetaData? = null
    private var poolUser: BracketsPoolUser? = null

    /**
     * Valid only between onCreateView and onDestroyView; every use goes through a safe call, so
     * callbacks arriving after the view is gone do nothing.
     */
    private var binding: FragmentBracketsPoolSettingsBinding? = null
    private var adapter: BracketsPoolUserSettingsAdapter? = null
    private var progressDialogFragment: ProgressDialogFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readPoolMetaData(arguments, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a themed clone applies the dark action bar theme to this layout,
        // whatever theme the host activity uses.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        val localInflater = inflater.cloneInContext(contextThemeWrapper)
        binding = FragmentBracketsPoolSettingsBinding.inflate(localInflater, container, false)
        binding?.bracketsPoolUserSettingsAppBar?.applyEdgeToEdgeInsets(hasRightInset = true, consumeInsetsForAllChildViews = false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local copy allows the smart cast; missing metadata throws only when Diagnostics is
        // enabled, otherwise the screen continues without analytics setup and with an empty list.
        val metaData = poolMetaData
        if (metaData != null) {
            viewmodel.setupOmnitureData(metaData, poolUser)
        } else if (Diagnostics.isEnabled) {
            throw IllegalStateException("poolMetaData is null!")
        }

        // The listener must be set before any rows are created, because the adapter hands it to
        // each view holder only at creation.
        adapter = BracketsPoolUserSettingsAdapter().apply {
            listener = clickListener
        }
        binding?.bracketsPoolUserSettingsRecyclerView?.let {
            it.adapter = adapter
            it.addItemDecoration(PicksPoolUserSettingsItemDecoration(context))
        }
        // build takes non-null values, so rows appear only when both the metadata and the user
        // were restored; otherwise the list stays empty.
        SafeLet.safeLet(poolMetaData, poolUser) { metaData, poolUser ->
            adapter?.submitList(BracketsPoolSettingsDataList.build(metaData, poolUser))
        }

        setupAppBar()
    }

    override fun onStart() {
        super.onStart()
        activity?.setIsLightStatusBar(false)
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // A rotation sets inConfigChange in onSaveInstanceState; the recreated fragment skips the
        // page view here and clears the flag so the next real resume is tracked.
        if (!viewmodel.inConfigChange) {
            viewmodel.trackPageView()
        }
        viewmodel.inConfigChange = false
    }

    /**
     * Created with the fragment, before onViewCreated hands it to the adapter; every branch logs
     * the tap first and then acts only if the values it needs are present.
     */
    private val clickListener = object : IBracketsPoolSettingsClickListener {
        override fun onSettingClicked(setting: BracketsPoolSettings) {
            when (setting) {
                BracketsPoolSettings.POOL_SETTINGS -> {
                    viewmodel.trackSettingOptionClick("pool settings", poolUser)

                    // isManager is passed as it is and is null when no pool user was restored.
                    SafeLet.safeLet(poolMetaData, context) { poolMetaData, context ->
                        PoolSettingsActivity.launchActivity(
                            context,
                            poolMetaData.poolId,
                            poolMetaData.poolType,
                            poolMetaData.leagueId,
                            poolUser?.isManager,
                            poolMetaData.hasTournamentStarted,
                        )
                    }
                }
                BracketsPoolSettings.INVITE_PLAYERS -> {
                    viewmodel.trackSettingOptionClick("invite players", poolUser)
                    // An invite needs the name, URL, league and manager flag; the password and the
                    // user's full name may be null and are passed through.
                    SafeLet.safeLet(
                        context,
                        poolMetaData?.poolName,
                        poolMetaData?.poolUrl,
                        poolMetaData?.leagueId,
                        poolUser?.isManager,
                    ) { context, poolName, poolUrl, leagueId, isManager ->
                        LobbyHelper.sendInviteLink(
                            context,
                            poolName,
                            poolUrl,
                            poolMetaData?.password,
                            leagueId,
                            poolUser?.fullName,
                            isManager,
                        )
                    }
                }
                BracketsPoolSettings.MANAGE_PLAYERS -> {
                    viewmodel.trackSettingOptionClick("manage players", poolUser)
                    // The snapshot lets the metadata and its leagueId be checked together; without
                    // a leagueId the tap only logs.
                    val poolMetaData = poolMetaData
                    SafeLet.safeLet(poolMetaData, poolMetaData?.leagueId) { metaData, leagueId ->
                        val args = BracketsManagePlayersFragment.buildArgs(metaData.poolId, metaData.poolType, leagueId)
                        findNavController().safeNavigate(
                            R.id.action_bracket_pool_settings_to_brackets_manage_players_fragment_dest,
                            R.id.bracket_pool_settings_dest,
                            args
                        )
                    }
                }
                BracketsPoolSettings.LEAVE_POOL -> {
                    viewmodel.trackSettingOptionClick("leave pool", poolUser)
                    context?.let {
                        // Leaving starts only from the positive button; cancel just logs the
                        // choice.
                        val alertDialog = AlertDialog.Builder(it)
                            .apply {
                                setTitle(getString(R.string.brackets_pool_settings_leave_pool_dialog_title))
                                setMessage(getString(R.string.brackets_pool_settings_leave_pool_picks_warning_message))
                                setPositiveButton(R.string.brackets_pool_settings_leave_pool_leave) { _, _ ->
                                    viewmodel.trackLeavePoolClick("Leave")
                                    requestLeavingPool()
                                }
                                setNegativeButton(R.string.label_cancel) { _, _ ->
                                    viewmodel.trackLeavePoolClick("cancel")
                                }
                            }.show()
                        // The color is applied after show(), since an AlertDialog creates its
                        // buttons when it is shown.
                        context?.let { alertDialog.setPositiveButtonTextColor(ArrowheadThemeUtils.getColor(it, R.attr.graphic_alert_color)) }
                    }
                }
                BracketsPoolSettings.NOTIFICATIONS -> {
                    viewmodel.trackSettingOptionClick("notifications", poolUser)
                    val poolMetaData = poolMetaData
                    if (poolMetaData != null) {
                        val args = BracketNotificationSettingsFragment.buildArgs(poolMetaData.poolId)
                        findNavController().safeNavigate(
                            R.id.action_bracket_pool_settings_to_bracket_notification_settings_dest,
                            R.id.bracket_pool_settings_dest,
                            args
                        )
                    }
                }
                BracketsPoolSettings.HELP -> {
                    viewmodel.trackSettingOptionClick("contact support", poolUser)
                    // The second argument to the help URL lookup is true only for challenge pools.
                    SafeLet.safeLet(poolMetaData, context) { poolMetaData, context ->
                        val helpUrl = AppConfigManager.getBracketsPoolHelpUrl(
                            poolMetaData.leagueId,
                            PoolType.CHALLENGE == poolMetaData.poolType
                        )
                        // The lookup may return null, and then the tap opens nothing.
                        helpUrl?.let {
                            WebViewActivity.launchActivity(context, helpUrl, null, null, true, false)
                        }
                    }
                }
            }
        }
    }

    private fun setupAppBar() {
        // Without an AppCompatActivity host there is no support action bar, so the toolbar, title
        // and sponsor image are all left untouched.
        val appCompatActivity = activity as? AppCompatActivity ?: return
        appCompatActivity.setSupportActionBar(binding?.bracketsPoolUserSettingsToolBar)
        // Ties the action bar to the navigation controller; the empty title set right after
        // replaces the destination label it applies.
        NavigationUI.setupActionBarWithNavController(appCompatActivity, findNavController())
        appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        appCompatActivity.title = ""

        // The sponsor image is set only when the pool type maps to a resource id; a null poolType
        // is still passed to the helper.
        BracketsHelper.getSponsorResourceIdByPoolType(poolMetaData?.poolType)?.let {
            binding?.bracketsPoolUserSettingsSponsor?.setImageResource(it)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This saved copy is what readPoolMetaData prefers when the fragment is recreated.
        savePoolMetaData(outState)
        activity?.let {
            // True only when the activity is being recreated for a configuration change such as a
            // rotation; onResume reads it and resets it.
            viewmodel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onDestroyView() {
        // Clearing the listener drops the adapter's reference to clickListener, which captures
        // this fragment, once the view is gone.
        binding = null
        adapter?.listener = null
        adapter = null
        super.onDestroyView()
    }

    // Saved state takes precedence over the fragment arguments.
    private fun readPoolMetaData(args: Bundle?, savedState: Bundle?) {
        (savedState ?: args)?.let {
            // API 33 added the type-checked getParcelable overload; older releases only have the
            // deprecated untyped one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                poolMetaData = it.getParcelable(EXTRA_POOL_META_DATA, BracketsPoolMetaData::class.java)
                poolUser = it.getParcelable(EXTRA_POOL_USER, BracketsPoolUser::class.java)
            } else {
                @Suppress("DEPRECATION")
                poolMetaData = it.getParcelable(EXTRA_POOL_META_DATA)
                @Suppress("DEPRECATION")
                poolUser = it.getParcelable(EXTRA_POOL_USER)
            }
        }
    }

    private fun savePoolMetaData(bundle: Bundle) {
        bundle.putParcelable(EXTRA_POOL_META_DATA, poolMetaData)
        bundle.putParcelable(EXTRA_POOL_USER, poolUser)
    }

    private fun showProgressDialog() {
        // Each call creates a new dialog and replaces the reference, so hideProgressDialog
        // dismisses only the latest one.
        progressDialogFragment = ProgressDialogFragment().apply {
            show(childFragmentManager, "ProgressDialogFragment")
        }
    }

    private fun hideProgressDialog() {
        // Allowing state loss lets the dismissal run even if the coroutine resumes after the
        // fragment's state was saved.
        progressDialogFragment?.dismissAllowingStateLoss()
    }

    private fun requestLeavingPool() {
        // Without metadata there is no pool id, so the request is skipped silently.
        val poolMetaData = poolMetaData ?: return
        // The coroutine is cancelled with the fragment's lifecycle, so a result arriving after
        // destruction is not handled.
        lifecycleScope.launch {
            showProgressDialog()
            // Suspends until the view model returns a result whose isSuccess chooses the branch
            // below.
            val result = viewmodel.leavePool(poolMetaData.poolId)
            hideProgressDialog()
            if (result.isSuccess) {
                // The success message goes to the shared lobby view model so the games screen can
                // show it after the pop.
                lobbyContainerViewModel.informUserLeftPool(getString(R.string.brackets_pool_settings_leave_pool_success))
                // Pops back to the bracket games destination, keeping it because inclusive is
                // false, which removes this settings screen.
                findNavController().popBackStack(R.id.bracket_games_dest, false)
            } else {
                showLeavePoolError()
            }
        }
    }

    private fun showLeavePoolError() {
        context?.let {
            AlertDialog.Builder(it)
                .apply {
                    setTitle(getString(R.string.whoops))
                    setMessage(getString(R.string.brackets_pool_settings_leave_pool_error_message))
                    // Retry calls requestLeavingPool again with the same pool, so the failure
                    // dialog can repeat for as long as the user retries.
                    setPositiveButton(R.string.retry) { _, _ -> requestLeavingPool() }
                    setNegativeButton(R.string.label_cancel, null)
                }.show()
        }
    }

    companion object {
        private const val EXTRA_POOL_META_DATA = "extraPoolMetaData"
        private const val EXTRA_POOL_USER = "extraPoolUser"

        /**
         * Packs the pool fields into one BracketsPoolMetaData under the key that readPoolMetaData
         * reads. password and isPoolLocked arrive in the opposite order from the constructor,
         * which takes isLocked before password. For example, isPoolLocked = true with password "x"
         * yields isLocked = true and password "x".
         */
        fun buildArgs(
            poolId: String,
            seasonId: String?,
            leagueId: Int?,
            poolName: String?,
            isBpm: Boolean,
            isOpenInvitesEnabled: Boolean,
            poolUrl: String?,
            useMagicLink: Boolean,
            poolType: PoolType?,
            hasTournamentStarted: Boolean?,
            password: String?,
            isPoolLocked: Boolean?,
            poolUser: BracketsPoolUser?,
        ) = bundleOf(
            EXTRA_POOL_META_DATA to BracketsPoolMetaData(
                poolId,
                seasonId,
                leagueId,
                poolName,
                isBpm,
                isOpenInvitesEnabled,
                poolUrl,
                useMagicLink,
                poolType,
                hasTournamentStarted,
                isPoolLocked,
                password,
            ),
            EXTRA_POOL_USER to poolUser
        )
    }
}
