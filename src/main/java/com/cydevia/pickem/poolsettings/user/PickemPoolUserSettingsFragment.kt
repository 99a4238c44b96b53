/*
 * Shows a pool member's settings as a list and turns each tapped row into navigation, a support
 * page, a share sheet or an analytics event. Pool data comes from a view model shared across the
 * picks_pool_details navigation graph. It is loaded from the arguments or saved state in
 * onViewCreated and written back to the bundle in onSaveInstanceState. A fragment-scoped view
 * model handles tracking and remembers whether the activity was changing configuration. The
 * adapter's list is rebuilt on each emission of common pool data and replaced by an error list on
 * a request error, whose retry refreshes the shared data.
 */
package com.cydevia.pickem.poolsettings.user

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.PicksError
import com.cydevia.pickem.common.displayShareSheet
import com.cydevia.pickem.notifications.singlepool.PicksPoolNotificationSettingFragment
import com.cydevia.pickem.pool.viewmodels.PicksCommonPoolData
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.user.adapter.IPickemUserSettingsClickListener
import com.cydevia.pickem.poolsettings.user.adapter.PickemPoolUserSettingsDataList
import com.cydevia.pickem.poolsettings.user.adapter.PickemPoolUserSettingsListAdapter
import com.cydevia.pickem.poolsettings.user.adapter.PicksPoolUserSettingsItemDecoration
import com.cydevia.pickem.poolsettings.user.viewmodel.PickemPoolUserSettingsViewModel
import com.cydevia.pickem.poolsettings.view.PickemPreviousMembersEmailFormFragment
import com.cydevia.utils.SafeLet
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemUserSettingsBinding

/**
 * Fragment to display pool settings for pool members
 */
class PickemPoolUserSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every use is null-safe and the fragment
     * never holds a destroyed view.
     */
    private var binding: FragmentPickemUserSettingsBinding? = null
    /**
     * Scoped to the navigation graph, so destinations in the same graph see the same loaded pool
     * data.
     */
    private val poolHomeViewModel : PicksPoolHomeContainerViewModel by navGraphViewModels(R.id.picks_pool_details)
    private val pickemPoolUserSettingsViewModel: PickemPoolUserSettingsViewModel by viewModels()

    private var adapter: PickemPoolUserSettingsListAdapter? = null

    /**
     * Every navigating branch passes pickem_pool_user_settings_dest to safeNavigate alongside its
     * action id.
     */
    private val clickListener = object : IPickemUserSettingsClickListener {
        override fun onSettingClicked(setting: PickemPoolUserSettings) {
            when (setting) {
                PickemPoolUserSettings.POOL_SETTINGS -> {
                    findNavController().safeNavigate(
                        R.id.action_user_settings_to_pool_settings_view,
                        R.id.pickem_pool_user_settings_dest,
                        arguments
                    )
                }
                PickemPoolUserSettings.CONTACT_SUPPORT -> {
                    pickemPoolUserSettingsViewModel.trackContactSupportTap()
                    // When the fragment has no context, the tap is still tracked but no page
                    // opens.
                    context?.let { ctx ->
                        val supportType = PickemPoolSettingsUtils.resolveSupportType(
                            isChallengePool = poolHomeViewModel.isChallengePool(),
                            isCollegeChallenge = poolHomeViewModel.getCommonData()?.isCollegeChallenge == true
                        )
                        PickemPoolSettingsUtils.openSupportPage(ctx, supportType)
                    }
                }
                PickemPoolUserSettings.INVITE_PLAYERS -> {
                    // Missing common data is reported as a non-manager tap.
                    pickemPoolUserSettingsViewModel.trackInviteMembersTap(
                        poolHomeViewModel.getCommonData()?.isManager == true
                    )
                    openShareSheet()
                }
                PickemPoolUserSettings.SELECT_GAMES -> {
                    findNavController().safeNavigate(
                        R.id.action_pool_user_settings_to_pool_settings_select_games_dest,
                        R.id.pickem_pool_user_settings_dest,
                        PickemSelectGamesFragment.buildArgs(poolHomeViewModel.getPoolUrl(), poolHomeViewModel.getPoolName(), true))

                }
                PickemPoolUserSettings.NOTIFICATIONS -> {
                    pickemPoolUserSettingsViewModel.trackNotificationsTap()
                    // Without a pool id the tap is tracked but no navigation happens.
                    poolHomeViewModel.poolId?.let { poolId ->
                        findNavController().safeNavigate(
                            R.id.action_user_settings_to_pool_notifications,
                            R.id.pickem_pool_user_settings_dest,
                            PicksPoolNotificationSettingFragment.buildArgs(poolId, poolHomeViewModel.isChallengePool())
                        )
                    }
                }
                PickemPoolUserSettings.ALERT_PREVIOUS_POOL_MEMBERS -> {
                    pickemPoolUserSettingsViewModel.trackAlertMembersTap()
                    // Navigates only when the id, name and season year are all non-null; the year
                    // is passed on as a string.
                    SafeLet.safeLet(
                        poolHomeViewModel.poolId,
                        poolHomeViewModel.getPoolName(),
                        poolHomeViewModel.getSeasonYear()
                    ) { id, poolName, year ->
                        findNavController().safeNavigate(
                            R.id.action_pool_home_to_previous_members_email_form,
                            R.id.pickem_pool_user_settings_dest,
                            PickemPreviousMembersEmailFormFragment.buildArgs(
                                id,
                                poolName,
                                year.toString()
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The inflater is cloned with a theme wrapper so the layout resolves its attributes from
        // ArrowHeadThemeDarkActionBar rather than the activity theme.
        val fragmentBinding =  FragmentPickemUserSettingsBinding.inflate(inflater.cloneInContext(
            ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)), container, false)
        binding = fragmentBinding
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the other calls on this view model in this method, so they read data after
        // the load.
        poolHomeViewModel.loadPoolData(arguments, savedInstanceState)
        pickemPoolUserSettingsViewModel.setOmnitureData(poolHomeViewModel.isUserManager())

        adapter = PickemPoolUserSettingsListAdapter().apply {
            listener = clickListener
        }
        binding?.pickemPoolUserSettingsRecyclerView?.adapter = adapter
        binding?.pickemPoolUserSettingsRecyclerView?.addItemDecoration(PicksPoolUserSettingsItemDecoration(context))
        // Retry only asks for a refresh; the new list arrives through the observers below.
        adapter?.retryAction = View.OnClickListener { poolHomeViewModel.refreshData() }

        // Null emissions are ignored, so the list keeps its previous contents. A pool counts as a
        // college challenge when either the view model or the data has a parent pool id.
        poolHomeViewModel.poolCommonDataLiveData.observe(viewLifecycleOwner) { picksPoolCommonData ->
            picksPoolCommonData?.let { commonData ->
                val isCollegeChallenge = poolHomeViewModel.parentPoolId != null ||
                        commonData.parentPoolId != null
                adapter?.submitList(
                    PickemPoolUserSettingsDataList.build(commonData, isCollegeChallenge)
                )
            }
        }

        // Only REQUEST_ERROR swaps in the error list; other errors leave the current list shown.
        poolHomeViewModel.errorLiveData.observeStateData(viewLifecycleOwner) {
            if (it == PicksError.REQUEST_ERROR) {
                adapter?.submitList(PickemPoolUserSettingsDataList.buildErrorList())
            }
        }

        setupAppBar()
        setupInsets()
    }

    override fun onStart() {
        super.onStart()
        // Applied on every start, so returning from a screen that changed the status bar restores
        // this setting.
        activity?.setIsLightStatusBar(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        activity?.let {
            // Records whether saving is due to a configuration change; the fragment-scoped view
            // model keeps the flag across recreation so onResume can skip page tracking once.
            pickemPoolUserSettingsViewModel.inConfigChange = it.isChangingConfigurations
        }
        poolHomeViewModel.savePoolDataToBundle(outState)
    }

    override fun onDestroyView() {
        // Both references are dropped so the adapter and binding do not outlive the view.
        binding = null
        adapter = null
        super.onDestroyView()
    }


    private fun setupAppBar() {
        // Without an AppCompatActivity no toolbar setup happens at all.
        val activity = activity as? AppCompatActivity ?: return

        if (poolHomeViewModel.isChallengePool()) {
            binding?.apply {
                // Challenge pools use the toolbar directly rather than as the support action bar,
                // with their own back icon.
                pickemPoolUserSettingsToolBar.menu.clear()
                pickemPoolUserSettingsToolBar.setNavigationIcon(R.drawable.arrowhead_ic_back)
                pickemPoolUserSettingsToolBar.setNavigationOnClickListener {
                    (parentFragment?.parentFragment as? PickemPoolUserSettingsChallengeContainerFragment)?.dismissSettingsFragments()
                }
            }

            // The callback is tied to the view lifecycle, so it is removed with the view; while
            // active it handles back instead of the default handling.
            activity.onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
                (parentFragment?.parentFragment as? PickemPoolUserSettingsChallengeContainerFragment)?.dismissSettingsFragments()
            }

            binding?.pickemPoolUserSettingsToolBarTitle?.text = context?.resources?.getString(R.string.settings)

            // A second observer on the same data as onViewCreated; null data leaves the subtitle
            // empty.
            poolHomeViewModel.poolCommonDataLiveData.observe(viewLifecycleOwner) {
                binding?.pickemPoolUserSettingsToolBarSubtitle?.text = it?.poolName ?: ""
            }

        } else {
            // The toolbar becomes the action bar with an up button from the nav controller; the
            // title is blanked because the subtitle view shows the pool name.
            activity.setSupportActionBar(binding?.pickemPoolUserSettingsToolBar)
            NavigationUI.setupActionBarWithNavController(activity, findNavController())
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.title = ""

            poolHomeViewModel.poolCommonDataLiveData.observe(viewLifecycleOwner) {
                binding?.pickemPoolUserSettingsToolBarSubtitle?.text = it?.poolName ?: ""
            }
        }
    }

    private fun setupInsets() {
        // Applies top and left insets to the toolbar without consuming them for its child views.
        binding?.pickemPoolUserSettingsToolBar?.let { toolbar ->
            toolbar.applyEdgeToEdgeInsets(hasTopInset = true, hasLeftInset = true, consumeInsetsForAllChildViews = false)
        }
    }

    /**
     * Does nothing when the context or the common pool data is null.
     */
    private fun openShareSheet() {
        context?.let { ctx ->
            poolHomeViewModel.getCommonData()?.let {
                // The when covers both Boolean values, so a label is always chosen.
                val poolType = when (it.isSurvivor) {
                    true -> getString(R.string.pickem_create_pool_survivor)
                    false -> getString(R.string.pickem_create_pool_pickem)
                }

                val poolUrl = it.inviteUrl
                displayShareSheet(
                    ctx,
                    it.userName,
                    it.poolName,
                    poolType,
                    it.seasonYear.toString(),
                    poolUrl,
                    it.isManager,
                    it.poolPassword
                )
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Starts the section on every resume, including after a configuration change.
        ViewGuidProvider.getInstance().startSection(this)

        // A resume after a configuration change is not tracked as a new page view.
        if (!pickemPoolUserSettingsViewModel.inConfigChange) {
            pickemPoolUserSettingsViewModel.trackPageState(PickemPoolUserSettingsFragment::class.java.simpleName)
        }
        // Reset so that the next ordinary resume is tracked.
        pickemPoolUserSettingsViewModel.inConfigChange = false
    }
}
