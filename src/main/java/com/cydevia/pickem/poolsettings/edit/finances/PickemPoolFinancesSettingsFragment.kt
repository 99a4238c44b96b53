/*
 * Shows a pool's finance settings as an editable list and saves them through
 * PickemPoolFinancesViewModel. The pool id comes from the arguments in onAttach. onViewCreated
 * then picks the settings view model: a shared one from the navigation back stack in the pool
 * settings flow, otherwise one scoped to this fragment. It requests the settings and wires the
 * observers. Each settings payload is turned into finance state, and each state is rebuilt into
 * list rows for the adapter. Save results come back as state, button and error events. System back
 * and toolbar up both go through one callback that can ask before discarding edits.
 */
package com.cydevia.pickem.poolsettings.edit.finances

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.NoChangeItemAnimator
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesError
import com.cydevia.pickem.poolsettings.common.PickemPoolFinancesSaveState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.finances.adapter.PickemPoolFinancesItemDecoration
import com.cydevia.pickem.poolsettings.edit.finances.adapter.PickemPoolFinancesListAdapter
import com.cydevia.pickem.poolsettings.edit.finances.viewmodel.PickemPoolFinancesDataList
import com.cydevia.pickem.poolsettings.edit.finances.viewmodel.PickemPoolFinancesViewModel
import com.cydevia.pickem.poolsettings.view.viewmodel.PickemPoolSettingsViewViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolFinancesBinding

class PickemPoolFinancesSettingsFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through a safe call, so an
     * observer or listener that runs without a view does nothing.
     */
    private var binding: FragmentPickemPoolFinancesBinding? = null
    /**
     * Assigned only in onAttach. If the argument is missing and diagnostics are off, it stays null
     * and is passed as null to the request and save calls.
     */
    private var poolId: String? = null
    private var adapter: PickemPoolFinancesListAdapter? = null

    private var poolSettingsViewModel: PickemPoolSettingsViewViewModel? = null
    /**
     * Assigned only in the pool settings flow. Elsewhere it stays null, so the survivor check
     * below is false and its clearData after a save is skipped.
     */
    private var poolHomeViewModel: PicksPoolHomeContainerViewModel? = null

    /**
     * The factory runs on first access to viewModel. Absent flags read as false, and so does a
     * null survivor flag stored by buildArgs, because Bundle.getBoolean returns the default for a
     * null value.
     */
    private val viewModel: PickemPoolFinancesViewModel by viewModels {
        val isCreatePoolFlow = arguments?.getBoolean("extra_is_create_pool_flow") ?: false
        val isSurvivorPool = arguments?.getBoolean("extraIsSurvivorPool") ?: false
        PickemPoolFinancesViewModel.Companion.PickemPoolFinancesViewModelFactory(isCreatePoolFlow, isSurvivorPool)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing pool id only throws when diagnostics are enabled. Otherwise the fragment
        // carries on with a null poolId.
        arguments?.getString("extra_pool_id")?.let {
            this.poolId = it
        } ?: run {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Missing poolId arguments!")
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater is cloned with a themed context, so the layout inflates under the dark
        // action bar style whatever theme the activity uses.
        val styledInflater = inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentPickemPoolFinancesBinding.inflate(styledInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Here the view models belong to the settings graph and pool details back stack entries,
        // so they are shared with the screens around this one. getBackStackEntry throws if either
        // destination is not on the back stack.
        if (PickemPoolSettingsUtils.isPoolSettingsFlow(arguments)) {
            val backStackEntry = findNavController().getBackStackEntry(R.id.pickem_pool_settings_graph)
            poolSettingsViewModel = ViewModelProvider(backStackEntry)[PickemPoolSettingsViewViewModel::class.java]

            val poolHomeBackStackEntry = findNavController().getBackStackEntry(R.id.picks_pool_details)
            poolHomeViewModel = ViewModelProvider(poolHomeBackStackEntry)[PicksPoolHomeContainerViewModel::class.java]
        } else {
            poolSettingsViewModel = ViewModelProvider(this)[PickemPoolSettingsViewViewModel::class.java]
        }
        // Outside the settings flow poolHomeViewModel is null, so false is passed for isSurvivor.
        poolSettingsViewModel?.requestPoolSettings(poolId, isSurvivor = poolHomeViewModel?.isSurvivor == true)

        setupAppBar()
        setupInsets()

        adapter = PickemPoolFinancesListAdapter()
        // The finance view model itself receives the list's item clicks, so edits made in rows
        // change its state directly.
        adapter?.clickListener = viewModel
        adapter?.retryAction = retryAction
        adapter?.uiClickListener = infoClickListener

        binding?.pickemPoolSettingsRecyclerView?.setAdapter(adapter)
        binding?.pickemPoolSettingsRecyclerView?.setItemAnimator(NoChangeItemAnimator())
        binding?.pickemPoolSettingsRecyclerView?.addItemDecoration(PickemPoolFinancesItemDecoration())
        // Tracking comes before saving. The outcome arrives through the save state, button state
        // and finance error observers below.
        binding?.pickemPoolSettingsFinancesSaveButton?.setOnClickListener {
            viewModel.trackSaveButtonClicked()
            viewModel.saveFinancesSettings(poolId)
        }

        // Each non-null payload rebuilds the finance state, which poolFinancesStateLiveData then
        // emits to the observer that refreshes the list.
        poolSettingsViewModel?.settingsPayload?.observe(viewLifecycleOwner) { payload ->
            payload?.let { viewModel.buildFinances(it) }
        }

        poolSettingsViewModel?.getSettingsRequestLiveData?.observeStateData(viewLifecycleOwner) { state ->
            when (state) {
                PickemPoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS -> {
                    binding?.pickemPoolSettingsProgressBar?.setVisibleOrGone(true)
                    // The rows are emptied while loading, so stale items are not shown under the
                    // progress bar.
                    adapter?.submitList(emptyList())
                }

                PickemPoolSettingsGetRequestState.GET_SETTINGS_FINISHED -> {
                    binding?.pickemPoolSettingsProgressBar?.setVisibleOrGone(false)
                }

                null -> { /* no-op */ }
            }
        }

        viewModel.poolFinancesStateLiveData.observe(viewLifecycleOwner) { state ->
            state?.let {
                // Rows are built from the state together with the current inline errors, so error
                // markers stay on screen when the state changes.
                adapter?.submitList(PickemPoolFinancesDataList.build(it, viewModel.inlineErrors))
            }
        }

        viewModel.saveFinancesRequestLiveData.observeStateData(viewLifecycleOwner) { state ->
            when (state) {
                // Both shared view models drop their cached data before leaving. Outside the
                // settings flow only the settings view model exists, so only it is cleared.
                PickemPoolFinancesSaveState.SAVE_FINANCES_SUCCESS -> {
                    poolSettingsViewModel?.clearData()
                    poolHomeViewModel?.clearData()
                    findNavController().popBackStack()
                }

                else -> {
                    /* no-op */
                }
            }
        }

        viewModel.saveButtonStateLiveData.observeStateData(viewLifecycleOwner) { state ->
            state?.let {
                // Text and loading are reset on every state, so an earlier LOADING spinner does
                // not linger. LOADING itself leaves isEnabled as it was.
                binding?.pickemPoolSettingsFinancesSaveButton?.setText(R.string.pickem_pool_settings_save)
                binding?.pickemPoolSettingsFinancesSaveButton?.setLoading(false)
                when (it) {
                    ButtonState.INACTIVE -> binding?.pickemPoolSettingsFinancesSaveButton?.isEnabled = false
                    ButtonState.ACTIVE -> binding?.pickemPoolSettingsFinancesSaveButton?.isEnabled = true
                    ButtonState.LOADING -> {
                        binding?.pickemPoolSettingsFinancesSaveButton?.setLoading(true)
                    }
                }
            }
        }

        poolSettingsViewModel?.settingsErrorLiveData?.observeStateData(viewLifecycleOwner) { error ->
            when (error) {
                PickemPoolSettingsError.REQUEST_ERROR -> {
                    // A failed settings request swaps the whole list for the error rows.
                    adapter?.submitList(PickemPoolFinancesDataList.buildError())
                }
                else -> { /* no-op */ }
            }
        }

        viewModel.financesErrorLiveData.observeStateData(viewLifecycleOwner) { error ->
            when (error) {
                // Both errors show the same dialog. Its positive button tracks the click and
                // repeats the save for the same poolId.
                PickemPoolFinancesError.SAVE_FINANCES_FAILED,
                PickemPoolFinancesError.CURRENT_STATE_NULL -> {
                    context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(getString(R.string.picks_error_title))
                            .setMessage(getString(R.string.pickem_pool_finances_settings_save_error_message))
                            .setPositiveButton(R.string.pickem_error_try_again_btn) { _, _ ->
                                viewModel.trackSaveButtonClicked()
                                viewModel.saveFinancesSettings(poolId)
                            }
                            .setNegativeButton(R.string.label_cancel, null)
                            .show()
                    }
                }
                // scroll to the first item with an error
                PickemPoolFinancesError.INLINE_ERRORS -> {
                    // The list is rebuilt with the errors, then scrolled to the first row whose
                    // containsErrors is true. return@let leaves the loop after that first match.
                    // For example, with errors on rows 2 and 4 it scrolls to 2. Nothing happens if
                    // there is no current state.
                    viewModel.poolFinancesStateLiveData.value?.let { state ->
                        val newList = PickemPoolFinancesDataList.build(state, viewModel.inlineErrors)
                        adapter?.submitList(newList)
                        newList.forEachIndexed { idx, item ->
                            if (item.containsErrors()) {
                                binding?.pickemPoolSettingsRecyclerView?.scrollToPosition(idx)
                                return@let // break
                            }
                        }
                    }
                }
                null -> { /* no-op */ }
                else -> {
                    // Any other finance error replaces the list with the error rows.
                    adapter?.submitList(PickemPoolFinancesDataList.buildError())
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.getInstance().startSection(this)

        // Page views are skipped only when this resume follows a configuration change.
        // onSaveInstanceState sets the flag, and the view model keeps it across recreation. On a
        // rotation the new instance skips tracking here and resets the flag, so the next ordinary
        // resume is tracked.
        if (!viewModel.inConfigChange) {
            viewModel.trackPageView()
        }
        viewModel.inConfigChange = false
    }

    override fun onStart() {
        super.onStart()

        activity?.let {
            // This is paired with onStop, which restores the light status bar when the screen is
            // no longer visible.
            it.setIsLightStatusBar(false)
        }
    }

    override fun onStop() {
        super.onStop()

        activity?.let {
            it.setIsLightStatusBar(true)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Records whether the activity is being recreated, for the page-view check in
            // onResume.
            viewModel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter?.clickListener = null
        adapter?.retryAction = null
        adapter = null
        // The menu provider was added to the activity, not to the view lifecycle, so it must be
        // removed here. Otherwise each new view would add another one. The back callback is tied
        // to viewLifecycleOwner and goes away on its own.
        activity?.removeMenuProvider(menuProvider)
    }

    private val retryAction = View.OnClickListener {
        // Retrying uses the finance view model's survivor flag, not the pool home one used for the
        // first request.
        poolSettingsViewModel?.requestPoolSettings(poolId, isSurvivor = viewModel.isSurvivor)
    }

    private val infoClickListener = object : IPickemPoolSettingsInfoClickListener {
        override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
            // The tag lookup keeps repeated taps from stacking several info sheets.
            if (childFragmentManager.findFragmentByTag(PickemPoolSettingsInfoBottomSheetFragment.TAG) == null) {
                PickemPoolSettingsInfoBottomSheetFragment
                    .newInstance(contentType)
                    .show(childFragmentManager, PickemPoolSettingsInfoBottomSheetFragment.TAG)
            }
        }
    }

    private fun setupAppBar() {
        val appCompatActivity = activity as? AppCompatActivity
        appCompatActivity?.let {
            // The toolbar becomes the activity's action bar each time a view is created, and up
            // navigation is bound to the nav controller.
            it.setSupportActionBar(binding?.pickemPoolSettingsFinancesToolBar)
            NavigationUI.setupActionBarWithNavController(it, findNavController())
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.addMenuProvider(menuProvider)
            it.onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }

    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The discard dialog appears only when settings have changed and no save is running.
            // With no changes, or while saving, it navigates up at once.
            if (viewModel.havePoolSettingsChanged() && viewModel.saveFinancesRequestLiveData.value != PickemPoolFinancesSaveState.SAVE_FINANCES_IN_PROGRESS) {
                context?.let {
                    AlertDialog.Builder(it)
                        .setTitle(getString(R.string.discard_changes_title))
                        .setMessage(getString(R.string.unsaved_picks_message))
                        .setPositiveButton(R.string.button_discard) { _, _ ->
                            findNavController().navigateUp()
                        }
                        .setNegativeButton(R.string.label_cancel, null)
                        .show()
                }
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) { /* no-op */ }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            when (menuItem.itemId) {
                // Toolbar up is routed through the same back logic, so it also asks before
                // discarding. Returning true marks the item as handled.
                android.R.id.home -> {
                    onBackPressedCallback.handleOnBackPressed()
                    return true
                }
            }
            return false
        }
    }

    /**
     * The screen's bottom padding follows the keyboard when it is visible and the system bars
     * otherwise. For example, a 900px keyboard gives 900 padding, and once it is hidden a 48px
     * navigation bar gives 48.
     */
    fun setupInsets() {
        binding?.pickemPoolSettingsFinancesToolBar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        binding?.pickemPoolSettingsScreen?.let { settingsScreen->
            ViewCompat.setOnApplyWindowInsetsListener(settingsScreen) { view, windowInsets ->
                val imeBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBarsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                val bottomPadding = if (windowInsets.isVisible(WindowInsetsCompat.Type.ime()))
                    imeBottom
                else
                    systemBarsBottom
                view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    bottomPadding
                )
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    companion object {
        /**
         * These keys must match those read in onAttach and in the viewModels factory. A null
         * isSurvivorPool is stored as null and later reads as false.
         */
        fun buildArgs(
            poolId: String,
            isPoolSettingsFlow: Boolean,
            isCreatePoolFlow: Boolean,
            isSurvivorPool: Boolean?
        ): Bundle {
            return bundleOf(
                "extra_pool_id" to poolId,
                "extra_is_pool_settings_flow" to isPoolSettingsFlow,
                "extra_is_create_pool_flow" to isCreatePoolFlow,
                "extraIsSurvivorPool" to isSurvivorPool
            )
        }
    }
}
