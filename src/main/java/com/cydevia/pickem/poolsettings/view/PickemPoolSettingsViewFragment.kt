/*
 * Shows a pool's settings as a RecyclerView list and lets a pool manager reach the edit screens or
 * restart a survivor pool. The list is rebuilt from two view model values: the settings payload
 * and the restart-in-progress flag. The pool id and survivor flag come from a second view model
 * that is shared with the pool details graph. Pool data must be loaded from the arguments or saved
 * state before any request, because every request reads the pool id. A restart goes from the list
 * item's click to a confirmation dialog, then to the view model, and comes back as a one-shot
 * event that shows a snackbar or an error dialog.
 */
package com.cydevia.pickem.poolsettings.view

import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.finances.PickemPoolFinancesSettingsFragment
import com.cydevia.pickem.poolsettings.edit.settings.PickemPoolEditSettingsFragment
import com.cydevia.pickem.poolsettings.view.adapter.PickemPoolSettingsViewItemDecoration
import com.cydevia.pickem.poolsettings.view.adapter.PickemPoolSettingsViewListAdapter
import com.cydevia.pickem.poolsettings.view.model.OnPoolRestartClickedListener
import com.cydevia.pickem.poolsettings.view.model.PickemRestartSurvivorPoolItem
import com.cydevia.pickem.poolsettings.view.viewmodel.PickemPoolSettingsViewDataList
import com.cydevia.pickem.poolsettings.view.viewmodel.PickemPoolSettingsViewViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsViewBinding

class PickemPoolSettingsViewFragment : Fragment() {

    /**
     * Scoped to the pool settings navigation graph, so the same instance, and its loaded payload,
     * is kept while the user moves to the edit screens and back.
     */
    private val viewModel: PickemPoolSettingsViewViewModel by navGraphViewModels(R.id.pickem_pool_settings_graph)

    /**
     * Scoped to the pool details graph; it supplies the pool id, survivor flag and manager flag
     * that every request and tracking call here reads.
     */
    private val poolHomeViewModel: PicksPoolHomeContainerViewModel by navGraphViewModels(R.id.picks_pool_details)

    /**
     * Set in onCreateView and cleared in onDestroyView; every use goes through a safe call, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentPickemPoolSettingsViewBinding? = null

    /**
     * Created once per fragment, not per view, so it outlives view recreation; onDestroyView
     * detaches it from the RecyclerView.
     */
    private val adapter: PickemPoolSettingsViewListAdapter =
        PickemPoolSettingsViewListAdapter(getOnPoolRestartClickedListener())

    private val infoClickListener: IPickemPoolSettingsInfoClickListener =
        object : IPickemPoolSettingsInfoClickListener {
            override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
                val tag = PickemPoolSettingsInfoBottomSheetFragment.TAG

                // A second tap on an info icon while the sheet is already showing would otherwise
                // stack a duplicate bottom sheet under the same tag.
                if (childFragmentManager.findFragmentByTag(tag) != null) {
                    return
                }

                PickemPoolSettingsInfoBottomSheetFragment.newInstance(contentType)
                    .show(childFragmentManager, tag)
            }
        }

    private val dataListBuilder: PickemPoolSettingsViewDataList =
        PickemPoolSettingsViewDataList()

    /**
     * Only attached to the activity when the payload says the user is a manager, so non-managers
     * never see the edit actions.
     */
    private val menuProvider: MenuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_opm_pool_settings, menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.pool_edit_finances_settings_item -> {
                    viewModel.trackEditMenuItemClicked(menuItem.title?.toString(), isFinances = true)

                    // With no pool id nothing navigates, but the item still counts as handled
                    // because the branch returns true.
                    poolHomeViewModel.poolId?.let { poolId ->
                        val navController = findNavController()
                        val directions = PickemPoolFinancesSettingsFragment
                            .buildArgs(poolId, isPoolSettingsFlow = true, isCreatePoolFlow = false, isSurvivorPool = poolHomeViewModel.isSurvivor)

                        navController.safeNavigate(
                            resId = R.id.action_pool_settings_view_to_edit_finances,
                            onlyFromDestInation = R.id.pickem_pool_settings_view_dest,
                            directions
                        )
                    }

                    true
                }
                R.id.pool_edit_settings_item -> {
                    viewModel.trackEditMenuItemClicked(menuItem.title?.toString())

                    poolHomeViewModel.poolId?.let { poolId ->
                        val navController = findNavController()
                        val directions = PickemPoolEditSettingsFragment.buildArgs(poolId, isPoolSettingsFlow = true)

                        navController.safeNavigate(
                            resId = R.id.action_pool_settings_view_to_edit_settings,
                            onlyFromDestInation = R.id.pickem_pool_settings_view_dest,
                            directions)
                    }

                    true
                }
                else -> {
                    // Returning false leaves unknown items to other menu providers or the
                    // activity.
                    false
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflating through a clone with this theme makes the layout resolve its attributes from
        // the dark action bar style, whatever the activity's theme is.
        val contextThemeWrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        val layoutInflater = inflater.cloneInContext(contextThemeWrapper)

        binding = FragmentPickemPoolSettingsViewBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before requestPoolSettings, since that call reads poolId and the survivor flag
        // filled in here.
        poolHomeViewModel.loadPoolData(arguments, savedInstanceState)
        setupAppBar()
        setupInsets()

        viewModel.requestPoolSettings(poolHomeViewModel.poolId, poolHomeViewModel.isSurvivorPool())
        // The error row's retry repeats the same request with the current pool id.
        adapter.retryAction = View.OnClickListener {
            viewModel.requestPoolSettings(poolHomeViewModel.poolId, poolHomeViewModel.isSurvivorPool())
        }
        adapter.infoIconClickListener = infoClickListener
        binding?.pickemPoolSettingsViewRecyclerView?.adapter = adapter
        binding?.pickemPoolSettingsViewRecyclerView?.addItemDecoration(PickemPoolSettingsViewItemDecoration())

        viewModel.settingsPayload.observe(viewLifecycleOwner) { responseData ->
            if (responseData != null) {
                // Removing first means repeated payload emissions never register the provider
                // twice; only managers get it added back.
                activity?.removeMenuProvider(menuProvider)
                if (responseData.isManager) {
                    activity?.addMenuProvider(menuProvider)
                } else {
                    activity?.removeMenuProvider(menuProvider)
                }

                // A null payload is ignored, so the current list stays until real data arrives.
                rebuildDataList()
            }
        }

        // Only a request error replaces the list with the error list; any other error value leaves
        // the list as it is.
        viewModel.settingsErrorLiveData.observeStateData(viewLifecycleOwner) {
            when (it) {
                PickemPoolSettingsError.REQUEST_ERROR -> {
                    adapter.submitList(dataListBuilder.buildError())
                }
                else -> Unit
            }
        }

        viewModel.getSettingsRequestLiveData.observeStateData(viewLifecycleOwner) { getRequest ->
            when (getRequest) {
                PickemPoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS -> {
                    binding?.pickemPoolSettingsViewProgressBar?.isVisible = true
                }
                PickemPoolSettingsGetRequestState.GET_SETTINGS_FINISHED -> {
                    binding?.pickemPoolSettingsViewProgressBar?.isVisible = false
                }
                else -> Unit
            }
        }

        // The restart item's state depends on this flag, so the whole list is rebuilt whenever a
        // restart starts or ends.
        viewModel.isRestartSurvivorPoolRequestingLiveData.observe(viewLifecycleOwner) {
            rebuildDataList()
        }

        viewModel.restartPoolResponseLiveData.observe(viewLifecycleOwner) { event ->
            event ?: return@observe

            // Consuming the event makes each restart result show its snackbar or dialog once, even
            // if the value is delivered again to a new view lifecycle.
            if (!event.isConsumed()) {
                event.consume()
                val isSuccess = event.data
                if (isSuccess) {
                    binding?.let {
                        Snackbar.make(
                            it.pickemPoolSettingsViewRecyclerView,
                            getString(R.string.picks_restart_pool_dialog_success),
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                    // After a successful restart the settings are fetched again so the list shows
                    // the new round.
                    viewModel.refreshPoolSettings(poolHomeViewModel.poolId)
                } else {
                    showRestartSurvivorPoolError()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // Runs on every resume, so returning from an edit screen logs another page view.
        viewModel.trackPageView(poolHomeViewModel.isUserManager())
    }

    override fun onStart() {
        super.onStart()
        // Dark content area needs light status bar icons while visible; onStop restores the light
        // status bar setting.
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.setIsLightStatusBar(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Recorded before super so the view model knows whether this save comes from a
        // configuration change rather than leaving the screen.
        activity?.let { viewModel.isConfigChange = it.isChangingConfigurations }

        super.onSaveInstanceState(outState)

        // Counterpart of loadPoolData in onViewCreated, so a recreated fragment can restore the
        // same pool.
        poolHomeViewModel.savePoolDataToBundle(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Because the adapter lives as long as the fragment, it is detached here and its info
        // listener cleared, so it holds no reference to the destroyed view.
        binding?.pickemPoolSettingsViewRecyclerView?.adapter = null
        binding = null
        adapter.infoIconClickListener = null
        // Also removed here so the activity's menu does not keep edit actions after this view is
        // gone.
        activity?.removeMenuProvider(menuProvider)
    }

    private fun setupAppBar() {
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            val toolbar = binding?.pickemPoolSettingsViewToolBar
            activity.setSupportActionBar(toolbar)

            NavigationUI.setupActionBarWithNavController(activity, findNavController())
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // The title is blanked because the pool name is shown in the toolbar's own subtitle
            // view, which falls back to an empty string when no pool data is present.
            activity.supportActionBar?.title = ""

            poolHomeViewModel.poolCommonDataLiveData.observe(viewLifecycleOwner) {
                binding?.pickemPoolSettingsViewToolBarSubtitle?.text = it?.poolName ?: ""
            }
        }
    }

    private fun setupInsets() {
        // The toolbar takes the top inset and consumes insets for its children; the list handles
        // the bottom inset separately below.
        binding?.pickemPoolSettingsViewToolBar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)

        // If the binding is already null, the method returns without installing a listener.
        ViewCompat.setOnApplyWindowInsetsListener(binding?.pickemPoolSettingsViewRecyclerView ?: return) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            (view as RecyclerView).apply {
                // With clipToPadding off and bottom padding equal to the system bar inset, for
                // example 48 px, items scroll behind the navigation bar while the last item can
                // still scroll fully above it.
                clipToPadding = false
                updatePadding(bottom = systemBarsInsets.bottom)
            }

            // Returning CONSUMED stops the RecyclerView's children from receiving the same insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun getOnPoolRestartClickedListener(): OnPoolRestartClickedListener {
        return object : OnPoolRestartClickedListener {
            override fun onPoolRestartClicked() {
                showRestartPrompt()
            }
        }
    }

    private fun showRestartPrompt() {
        // Without a context no dialog is shown and no impression is tracked.
        val context = context ?: return

        AlertDialog.Builder(context)
            .apply {
                setTitle(R.string.picks_pool_settings_restart_prompt_title)
                setMessage(R.string.picks_pool_settings_restart_prompt_description)
                setPositiveButton(R.string.picks_pool_settings_restart_prompt_positive_button) { _, _ ->
                    poolHomeViewModel.poolId?.let { poolId ->
                        viewModel.restartSurvivorPoolClicked(poolId = poolId)
                    }

                    // The positive choice is tracked even when there is no pool id and so no
                    // restart request is sent.
                    viewModel.trackRestartPoolConfirmationDialogClicked(isPositive = true)
                }
                setNegativeButton(R.string.label_cancel) { dialog, _ ->
                    dialog.dismiss()
                    viewModel.trackRestartPoolConfirmationDialogClicked(isPositive = false)
                }
            }
            .show()

        viewModel.trackRestartPoolConfirmationDialogImpression()
    }

    private fun showRestartSurvivorPoolError() {
        // A failure that arrives while the screen is not resumed shows no dialog, and since its
        // event is already consumed, it will not be shown later.
        if (!isAdded || !isResumed) {
            return
        }

        AlertDialog.Builder(context ?: return).apply {
            setTitle(R.string.whoops)
            setMessage(R.string.picks_restart_pool_dialog_error)
            // Retry sends the same restart request again, and its result comes back through the
            // same one-shot event.
            setPositiveButton(R.string.retry) { dialog, _ ->
                dialog.dismiss()
                poolHomeViewModel.poolId?.let { poolId ->
                    viewModel.restartSurvivorPoolClicked(poolId = poolId)
                }
            }
            setNegativeButton(R.string.label_cancel) { dialog, _ ->
                dialog.dismiss()
            }
            show()
        }
    }

    private fun rebuildDataList() {
        // Called from both the payload and the restart-flag observers; without a payload there is
        // nothing to build.
        val responseData = viewModel.settingsPayload.value ?: return

        val resources = resources ?: return
        // Treated as not restarting when the flag has never been set.
        val isRestartingPool = viewModel.isRestartSurvivorPoolRequestingLiveData.value ?: false

        val dataList = dataListBuilder.build(responseData, resources, isRestartingPool)
        adapter.submitList(dataList)

        // Track an impression when the restart item is shown with its CTA enabled
        val restartPoolItem = dataList.filterIsInstance<PickemRestartSurvivorPoolItem>().firstOrNull()
        // This runs on every rebuild, so the impression can be tracked more than once per visit if
        // the payload or the restart flag changes while the CTA stays enabled.
        if (restartPoolItem?.isRestartCtaEnabled == true) {
            viewModel.trackStartNewRoundImpression()
        }
    }
}
