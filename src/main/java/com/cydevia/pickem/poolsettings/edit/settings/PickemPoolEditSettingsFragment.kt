/*
 * Shows a pool's pick'em settings as an editable RecyclerView list and saves the edits. onAttach
 * reads the pool id from the arguments. onViewCreated then picks where the loaded settings come
 * from, using the flow flag: the pool-settings and pool-details back-stack entries in one flow, or
 * this fragment plus the create-pool-success entry in the other. The loaded payload goes into the
 * fragment-scoped edit view model. Its state is rebuilt into adapter rows and the warning banner,
 * and its save, error and button-state LiveData drive dialogs and navigation. Adapter listeners
 * are attached in onViewCreated and cleared in onDestroyView, because the adapter lives as long as
 * the fragment.
 */
package com.cydevia.pickem.poolsettings.edit.settings

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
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
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.IPicksPoolStartClickListener
import com.cydevia.pickem.common.ui.IMulliganSettingsClickListener
import com.cydevia.pickem.common.ui.PicksStartDateOption
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.createpool.ui.viewmodel.PickemCreatePoolSuccessViewModel
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.common.IPickemPoolSettingsInfoClickListener
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsError
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsGetRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsInfoBottomSheetFragment
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsSaveRequestState
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.pickem.poolsettings.common.PoolSettingsInfoContentType
import com.cydevia.pickem.poolsettings.edit.settings.adapter.PickemPoolSettingsAdapter
import com.cydevia.pickem.poolsettings.edit.settings.adapter.PickemPoolSettingsItemDecoration
import com.cydevia.pickem.poolsettings.edit.settings.model.PickemPoolSettingsState
import com.cydevia.pickem.poolsettings.edit.settings.viewmodel.PickemPoolSettingsDataList
import com.cydevia.pickem.poolsettings.edit.settings.viewmodel.PickemPoolSettingsViewModel
import com.cydevia.pickem.poolsettings.view.viewmodel.PickemPoolSettingsViewViewModel
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemPoolSettingsBinding
import com.cysario.sclib.databinding.PicksGlobalMessageViewBinding

class PickemPoolEditSettingsFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so every access goes through ?. and does
     * nothing when no view exists.
     */
    private var binding: FragmentPickemPoolSettingsBinding? = null

    /**
     * Scoped to this fragment; the factory gets the same flow flag from the arguments that
     * onViewCreated computes again.
     */
    private val editSettingsViewModel: PickemPoolSettingsViewModel by viewModels {
        PickemPoolSettingsViewModel.Companion.PickemPoolSettingsViewModelFactory(PickemPoolSettingsUtils.isPoolSettingsFlow(arguments))
    }

    /**
     * Bound to the same root view as binding, so the banner views are part of this fragment's
     * layout and share its lifetime.
     */
    private var globalMessageBinding: PicksGlobalMessageViewBinding? = null
    /**
     * Stays null when the argument is missing and diagnostics are off; the null is then passed on
     * to the request, refresh and save calls.
     */
    private var poolId: String? = null
    private var poolSettingsViewModel: PickemPoolSettingsViewViewModel? = null
    /**
     * Created once per fragment instance, so it outlives each view; that is why onDestroyView
     * clears its listeners.
     */
    private val adapter = PickemPoolSettingsAdapter()
    private var poolCreateSuccessViewModel: PickemCreatePoolSuccessViewModel? = null
    /**
     * Only one of poolHomeViewModel and poolCreateSuccessViewModel is assigned, depending on the
     * flow branch taken in onViewCreated.
     */
    private var poolHomeViewModel: PicksPoolHomeContainerViewModel? = null

    private val infoClickListener = object : IPickemPoolSettingsInfoClickListener {
        override fun onInfoIconClicked(contentType: PoolSettingsInfoContentType) {
            // Checking the tag first keeps a second sheet from stacking when the info icon is
            // tapped quickly twice.
            if (childFragmentManager.findFragmentByTag(PickemPoolSettingsInfoBottomSheetFragment.TAG) == null) {
                PickemPoolSettingsInfoBottomSheetFragment.newInstance(contentType).show(childFragmentManager, PickemPoolSettingsInfoBottomSheetFragment.TAG)
            }
        }
    }
    /**
     * Turns a settings state plus inline errors into adapter rows, or produces the error rows
     * shown after a failed load.
     */
    private val dataListBuilder = PickemPoolSettingsDataList()

    private val defaultSettingsClickListener = object : IPicksDefaultSettingsClickListener {
        override fun onGameTypeChanged(gameType: GameType) {
            // While isGameTypeChangeWarningFirstSee is true, the change waits for Continue; Cancel
            // leaves the game type as it was.
            if (editSettingsViewModel.isGameTypeChangeWarningFirstSee) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.picks_pool_settings_change_game_type_warning_title)
                    .setMessage(R.string.picks_pool_settings_change_game_type_warning_message)
                    .setPositiveButton(R.string.continue_label) { _, _ -> editSettingsViewModel.updateGameType(gameType) }
                    .setNegativeButton(R.string.label_cancel, null)
                    .show()
            } else {
                editSettingsViewModel.updateGameType(gameType)
            }
        }

        override fun onGamesOptionChanged(gamesOption: String) {
            // Same confirmation gating as the game type change, applied to the games option.
            if (editSettingsViewModel.isGameTypeChangeWarningFirstSee) {
                AlertDialog.Builder(requireContext())
                    .setTitle(R.string.picks_pool_settings_change_game_type_warning_title)
                    .setMessage(R.string.picks_pool_settings_change_game_type_warning_message)
                    .setPositiveButton(R.string.continue_label) { _, _ -> editSettingsViewModel.updateGamesOption(gamesOption) }
                    .setNegativeButton(R.string.label_cancel, null)
                    .show()
            } else {
                editSettingsViewModel.updateGamesOption(gamesOption)
            }
        }

        // Name, entry fee and game mode card callbacks are part of the shared interface but have
        // no effect on this screen.
        override fun onNameTextChanged(newName: String) {
            // ignore
        }

        override fun onEntryFeeAmountChanged(newAmount: Int) {
            // ignore
        }

        override fun onGameModeCardClicked(card: PickemGameModeCard) {
            // ignore
        }
    }

    private val retryAction = View.OnClickListener {
        // Survivor flag precedence is pool home, then create success, then false; in the create
        // flow poolHomeViewModel is null, so the create-success value is used.
        val isSurvivor = poolHomeViewModel?.isSurvivor ?: poolCreateSuccessViewModel?.isSurvivor ?: false
        poolSettingsViewModel?.requestPoolSettings(poolId, isSurvivor)
    }

    private val mulligansClickListener = object : IMulliganSettingsClickListener {
        override fun onMulligansChanged(newMulligans: Int) {
            editSettingsViewModel.onMulligansChanged(newMulligans)
        }
    }

    private val startDateClickListener = object : IPicksPoolStartClickListener {
        override fun onStartWeekClicked(picksDropdownOption: PicksStartDateOption) {
            editSettingsViewModel.onStartWeekChanged(picksDropdownOption)
        }
    }

    private val onEditTextFocusChangedListener = View.OnFocusChangeListener { view, hasFocus ->
        val manager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        // Hides the soft keyboard only when a field loses focus and the service is available;
        // gaining focus leaves it alone.
        if (!hasFocus && manager != null) {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing pool id throws only when diagnostics are enabled; otherwise the branch yields
        // Unit and poolId remains null.
        arguments?.getString("extra_pool_id")?.let {
            this.poolId = it
        } ?: if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("Missing poolId arguments!")
        } else {
            Unit
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Cloning the inflater with a theme wrapper makes every view in this layout inflate with
        // that style, whatever the activity theme is.
        binding = FragmentPickemPoolSettingsBinding.inflate(inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)), container, false)
        binding?.let {
            globalMessageBinding = PicksGlobalMessageViewBinding.bind(it.root)
            globalMessageBinding?.apply {
                // The banner starts hidden and not clickable; updateGlobalMessage decides later
                // whether and how it appears.
                picksGlobalMessage.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0)
                picksGlobalMessageContainer.isClickable = false
                picksGlobalMessageContainer.visibility = View.GONE
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val isPoolSettingsFlow = PickemPoolSettingsUtils.isPoolSettingsFlow(arguments)
        val isSurvivor: Boolean
        if (isPoolSettingsFlow) {
            // getBackStackEntry throws if the destination is not on the back stack, so in this
            // flow the fragment must be reached from inside the pool-settings graph with pool
            // details below it.
            val navBackStackEntry = findNavController().getBackStackEntry(R.id.pickem_pool_settings_graph)
            this.poolSettingsViewModel = ViewModelProvider(navBackStackEntry)[PickemPoolSettingsViewViewModel::class.java]

            val poolHomeNavBackStackEntry = findNavController().getBackStackEntry(R.id.picks_pool_details)
            this.poolHomeViewModel = ViewModelProvider(poolHomeNavBackStackEntry)[PicksPoolHomeContainerViewModel::class.java]
            isSurvivor = poolHomeViewModel?.isSurvivor ?: false
        } else {
            // In the create flow the settings view model is scoped to this fragment, so its loaded
            // data is discarded when the fragment is popped.
            this.poolSettingsViewModel = ViewModelProvider(this)[PickemPoolSettingsViewViewModel::class.java]

            val navBackStackEntry = findNavController().getBackStackEntry(R.id.pickem_create_pool_success_graph)
            this.poolCreateSuccessViewModel = ViewModelProvider(navBackStackEntry)[PickemCreatePoolSuccessViewModel::class.java]
            isSurvivor = poolCreateSuccessViewModel?.isSurvivor ?: false
        }

        // Runs every time a view is created, including when the user returns to this screen from
        // the back stack.
        poolSettingsViewModel?.requestPoolSettings(poolId, isSurvivor)

        setupAppBar()
        setupWindowListeners()

        // All adapter listeners are assigned before the adapter is attached, so the first bound
        // rows already have their callbacks.
        adapter.settingsClickListener = editSettingsViewModel.poolSettingsListener
        adapter.settingsUIClickListener = infoClickListener
        adapter.defaultSettingsClickListener = defaultSettingsClickListener
        adapter.retryAction = retryAction
        adapter.mulligansClickListener = mulligansClickListener
        adapter.startDateClickListener = startDateClickListener
        adapter.onEditTextOnFocusChangeListener = onEditTextFocusChangedListener
        binding?.pickemPoolSettingsRecyclerView?.adapter = adapter
        (binding?.pickemPoolSettingsRecyclerView?.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        binding?.pickemPoolSettingsRecyclerView?.addItemDecoration(PickemPoolSettingsItemDecoration())
        // Each non-null payload from the shared view model is rebuilt into editable state; null
        // payloads are ignored.
        poolSettingsViewModel?.settingsPayload?.observe(viewLifecycleOwner) { payload ->
            payload?.let {
                editSettingsViewModel.buildPoolSettings(it)
            }
        }
        // The state and the current inline errors go together into the list builder, and the
        // banner is refreshed from the same state emission.
        editSettingsViewModel.poolSettingsStateLiveData.observe(viewLifecycleOwner) { settingsState ->
            SafeLet.safeLet(settingsState, editSettingsViewModel.getInlineErrors()) { state, inlineErrors ->
                adapter.submitList(dataListBuilder.build(state, inlineErrors))
                updateGlobalMessage(state)
            }
        }
        poolSettingsViewModel?.getSettingsRequestLiveData?.observeStateData(viewLifecycleOwner) { state ->
            state?.let { getState ->
                when (getState) {
                    // The top progress bar is visible only while the settings request is in
                    // progress.
                    PickemPoolSettingsGetRequestState.GET_SETTINGS_IN_PROGRESS -> binding?.poolSettingsTopProgressbar?.setVisibleOrGone(true)
                    PickemPoolSettingsGetRequestState.GET_SETTINGS_FINISHED -> binding?.poolSettingsTopProgressbar?.setVisibleOrGone(false)
                }
            }
        }
        poolSettingsViewModel?.settingsErrorLiveData?.observeStateData(viewLifecycleOwner) { error ->
            error?.let { errorType ->
                when (errorType) {
                    // Only a failed load is handled here: the rows become the error list and
                    // saving is disabled until new data arrives.
                    PickemPoolSettingsError.REQUEST_ERROR -> {
                        adapter.submitList(dataListBuilder.buildError())
                        updateSaveButtonState(ButtonState.INACTIVE)
                    }
                    else -> {
                        // not handled
                    }
                }
            }
        }
        editSettingsViewModel.errorLiveData.observeStateData(viewLifecycleOwner) { error ->
            if (null != error) {
                // Three outcomes: a locked pool gets a non-cancelable refresh dialog; an
                // incompatible combination that has a message shows that message; anything else
                // gets a generic save error with a retry.
                when {
                    error.errorType == PickemPoolSettingsError.POOL_LOCKED_ERROR -> context?.let {
                        AlertDialog.Builder(it)
                            .setTitle(getString(R.string.picks_error_title))
                            .setMessage(getString(R.string.picks_pool_settings_pool_locked_error_message))
                            .setPositiveButton(R.string.picks_pool_settings_pool_refresh) { _, _ ->
                                adapter.submitList(null)
                                // The list is emptied before refreshing, so stale rows are not
                                // shown while new settings load.
                                poolSettingsViewModel?.refreshPoolSettings(poolId)
                            }
                            .setCancelable(false)
                            .show()
                    }
                    // The message is checked in the condition, so an incompatible-combination
                    // error without a message falls through to the generic save dialog.
                    error.errorType == PickemPoolSettingsError.INCOMPATIBLE_SETTINGS_COMBINATION_ERROR && error.message != null -> {
                        error.message?.let { errorMessage ->
                            SafeLet.safeLet(errorMessage, context) { msg, ctx ->
                                AlertDialog.Builder(ctx)
                                    .setTitle(getString(R.string.picks_error_title))
                                    .setMessage(msg)
                                    .setPositiveButton(R.string.label_ok, null)
                                    .show()
                            }
                        }
                    }
                    else -> {
                        context?.let {
                            AlertDialog.Builder(it)
                                .setTitle(getString(R.string.picks_error_title))
                                .setMessage(getString(R.string.pickem_pool_settings_save_error_message))
                                .setPositiveButton(R.string.pickem_error_try_again_btn) { _, _ ->
                                    editSettingsViewModel.trackSaveButtonClicked()
                                    // Retry repeats exactly what the save button does: track, then
                                    // save with the same poolId.
                                    editSettingsViewModel.savePoolSettings(poolId)
                                }
                                .setNegativeButton(R.string.label_cancel, null)
                                .show()
                        }
                        Unit
                    }
                }
            }
        }
        // The view model alone decides the button's enabled or loading state; a null emission
        // leaves the button as it is.
        editSettingsViewModel.saveButtonStateLiveData.observeStateData(viewLifecycleOwner) { buttonState ->
            buttonState?.let { state ->
                updateSaveButtonState(state)
            }
        }
        // On success the shared cached data is cleared, so the next screen reloads it. The create
        // flow also refreshes the pool data, and all of this happens before the back stack is
        // popped.
        editSettingsViewModel.requestSaveSettingsLiveData.observeStateData(viewLifecycleOwner) { state ->
            if (PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_SUCCESS == state) {
                poolSettingsViewModel?.clearData()
                poolHomeViewModel?.clearData()
                if (!isPoolSettingsFlow) {
                    poolId?.let {
                        poolCreateSuccessViewModel?.refreshPoolData(it)
                    }
                }
                findNavController().popBackStack()
            }
        }
        // Tracking happens before the save call, matching the retry path in the generic error
        // dialog.
        binding?.pickemPoolSettingsButton?.setOnClickListener {
            editSettingsViewModel.trackSaveButtonClicked()
            editSettingsViewModel.savePoolSettings(poolId)
        }
        // The labels are read once so the same strings serve as the dialog buttons and as the
        // tracking values; the impression is recorded as soon as the dialog is shown.
        globalMessageBinding?.picksGlobalMessageButton?.setOnClickListener {
            val unlock = context?.getString(R.string.picks_pool_settings_unlock_settings_warning_button)
            val cancel = context?.getString(R.string.label_cancel)
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.picks_pool_settings_unlock_settings_title)
                .setMessage(R.string.picks_pool_settings_unlock_message_alert)
                .setPositiveButton(unlock) { _, _ ->
                    editSettingsViewModel.unlockSettings()
                    unlock?.let { editSettingsViewModel.trackUnlockSettingsConfirmationBannerClick(it) }
                }
                .setNegativeButton(cancel) { _, _ ->
                    cancel?.let { editSettingsViewModel.trackUnlockSettingsConfirmationBannerClick(it) }
                }.show()
            editSettingsViewModel.trackUnlockSettingsConfirmationBannerImpression()
        }
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(this)
        // The page view is skipped on the first resume after a configuration change. On rotation,
        // onSaveInstanceState stores true in the view model, which survives. The recreated
        // fragment then skips tracking here and resets the flag, so a later normal resume is
        // counted again.
        if (!editSettingsViewModel.inConfigChange) {
            editSettingsViewModel.trackPageView()
        }
        editSettingsViewModel.inConfigChange = false
    }

    override fun onStart() {
        super.onStart()
        // Status bar icons are switched for this screen while it is started and switched back in
        // onStop.
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.setIsLightStatusBar(true)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Records whether the activity is being recreated, which is read in the next onResume.
            editSettingsViewModel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        adapter.settingsClickListener = null
        adapter.settingsUIClickListener = null
        adapter.mulligansClickListener = null
        adapter.startDateClickListener = null
        adapter.onEditTextOnFocusChangeListener = null
        // The menu provider was added to the activity and must be removed by hand; the back
        // callback is tied to viewLifecycleOwner and is removed with the view.
        activity?.removeMenuProvider(menuProvider)
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.apply {
            // The toolbar becomes the activity's action bar, and its Up arrow is routed through
            // menuProvider to the same back callback as system back.
            setSupportActionBar(binding?.pickemPoolSettingsToolbar)
            NavigationUI.setupActionBarWithNavController(this, findNavController())
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            addMenuProvider(menuProvider)
            onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
    }

    private fun setupWindowListeners() {
        binding?.let { b ->
            b.pickemPoolSettingsToolbar.applyEdgeToEdgeInsets(hasLeftInset = true, consumeInsetsForAllChildViews = false)

            // Both the list and the sticky button get a bottom padding of system bars plus
            // keyboard. For example, a 48px navigation bar with an 800px keyboard gives 848px, and
            // 48px once the keyboard closes.
            ViewCompat.setOnApplyWindowInsetsListener(b.pickemPoolSettingsScreen) { _, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())

                // Bottom padding of the recycler view and sticky button covers both the system bars and the keyboard.
                b.pickemPoolSettingsRecyclerView.setPadding(
                    b.pickemPoolSettingsRecyclerView.paddingLeft,
                    b.pickemPoolSettingsRecyclerView.paddingTop,
                    b.pickemPoolSettingsRecyclerView.paddingRight,
                    systemBars.bottom + keyboard.bottom
                )

                b.pickemPoolSettingsButton.setPadding(
                    b.pickemPoolSettingsButton.paddingLeft,
                    b.pickemPoolSettingsButton.paddingTop,
                    b.pickemPoolSettingsButton.paddingRight,
                    systemBars.bottom + keyboard.bottom
                )
                // hide the button when the keyboard is open
                val isKeyboardManagedByNavBar = insets.isVisible(WindowInsetsCompat.Type.ime())
                // While the keyboard is visible the save button is removed from layout, so it does
                // not float above the keyboard.
                b.pickemPoolSettingsButton.visibility = if (isKeyboardManagedByNavBar) View.GONE else View.VISIBLE

                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    private fun updateSaveButtonState(buttonState: ButtonState) {
        binding?.let {
            // Text and loading are reset on every call, so each state starts clean. LOADING
            // changes only the spinner and keeps whatever enabled flag was set before.
            it.pickemPoolSettingsButton.setText(R.string.pickem_pool_settings_save)
            it.pickemPoolSettingsButton.setLoading(false)
            when (buttonState) {
                ButtonState.INACTIVE -> {
                    it.pickemPoolSettingsButton.isEnabled = false
                }

                ButtonState.ACTIVE -> {
                    it.pickemPoolSettingsButton.isEnabled = true
                }

                ButtonState.LOADING -> {
                    it.pickemPoolSettingsButton.setLoading(true)
                }
            }
        }
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            // No menu here
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            if (menuItem.itemId == android.R.id.home) {
                onBackPressedCallback.handleOnBackPressed()
                return true
            }
            return false
        }
    }

    /**
     * Enabled from creation, so it handles every back press while the view exists.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // The discard prompt appears only when settings changed and no save is in progress;
            // during a save, back navigates up directly.
            if (editSettingsViewModel.havePoolSettingsChanged()
                && editSettingsViewModel.requestSaveSettingsLiveData.value != PickemPoolSettingsSaveRequestState.SAVE_SETTINGS_IN_PROGRESS
            ) {
                context?.let {
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(getString(R.string.discard_changes_title))
                    builder.setMessage(getString(R.string.unsaved_picks_message))
                    // Only an explicit Discard leaves the screen; Cancel closes the dialog and
                    // keeps the edits.
                    builder.setPositiveButton(R.string.button_discard) { _, _ ->
                        findNavController().navigateUp()
                    }

                    builder.setNegativeButton(R.string.label_cancel, null)
                    builder.show()
                }
            } else {
                findNavController().navigateUp()
            }
        }
    }

    private fun updateGlobalMessage(settingsState: PickemPoolSettingsState) {
        when {
            // A locked pool that the manager has not unlocked gets one of two banners. If any game
            // has started, it shows the in-season text without a button. Otherwise it shows the
            // preseason text with an unlock button, and an impression is tracked on every state
            // emission.
            settingsState.isPoolLocked && !settingsState.isPoolUnlockedByManager -> {
                if (settingsState.hasAnyGameStarted) {
                    globalMessageBinding?.apply {
                        picksGlobalMessage.text = getString(R.string.picks_pool_settings_unlock_message_inseason)
                        picksGlobalMessageButton.setVisibleOrGone(false)
                    }
                } else {
                    globalMessageBinding?.apply {
                        picksGlobalMessage.text = getString(R.string.picks_pool_settings_unlock_message_preseason)
                        picksGlobalMessageButton.setText(R.string.picks_pool_settings_unlock_settings_title)
                        picksGlobalMessageButton.setVisibleOrGone(true)
                    }
                    editSettingsViewModel.trackUnlockSettingsBannerImpression()
                }
                globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(true)
            }

            // A pool unlocked by the manager always shows the unlocked message without a button,
            // whatever its lock flag or game state.
            settingsState.isPoolUnlockedByManager -> {
                globalMessageBinding?.apply {
                    picksGlobalMessage.text = getString(R.string.picks_pool_settings_unlocked_message)
                    picksGlobalMessageButton.setVisibleOrGone(false)
                }
                globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(true)
            }

            else -> {
                // In every other case the whole banner is hidden.
                globalMessageBinding?.picksGlobalMessageContainer?.setVisibleOrGone(false)
            }
        }
    }

    companion object {
        /**
         * The pool id key must match the one onAttach reads; when the id is missing, onAttach
         * either throws or leaves poolId null.
         */
        fun buildArgs(poolId: String, isPoolSettingsFlow: Boolean): Bundle =
            bundleOf(
                "extra_pool_id" to poolId,
                "extra_is_pool_settings_flow" to isPoolSettingsFlow
            )
    }
}
