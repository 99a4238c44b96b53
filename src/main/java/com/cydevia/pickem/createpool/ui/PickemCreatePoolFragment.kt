/*
 * Shows the create-pool form as a RecyclerView driven by PickemCreatePoolViewModel, sends each
 * edit from the adapter's listeners back into the view model, and mirrors the view model's button
 * state on the create button. When a create result arrives, a value leads to the success screen
 * and a failure opens a retry dialog. The view model outlives configuration changes, so it keeps
 * the loaded payload and an inConfigChange flag that onSaveInstanceState sets and onResume reads
 * and clears. The binding and adapter exist only between onCreateView and onDestroyView.
 */
package com.cydevia.pickem.createpool.ui

import android.content.Context
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.pickem.common.GameType
import com.cydevia.pickem.common.IPicksPoolStartClickListener
import com.cydevia.pickem.common.ui.IMulliganSettingsClickListener
import com.cydevia.pickem.common.ui.PicksStartDateOption
import com.cydevia.pickem.createpool.ui.adapter.IPicksDefaultSettingsClickListener
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolAdapter
import com.cydevia.pickem.createpool.ui.adapter.PickemCreatePoolItemDecoration
import com.cydevia.pickem.createpool.ui.model.PickemGameModeCard
import com.cydevia.pickem.createpool.ui.viewmodel.ButtonState
import com.cydevia.pickem.createpool.ui.viewmodel.PickemCreatePoolViewModel
import com.cydevia.pickem.poolsettings.common.GameMode
import com.cydevia.pickem.poolsettings.common.PickemPoolSettingsUtils
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPickemCreatePoolBinding

class PickemCreatePoolFragment : Fragment() {

    private val viewModel: PickemCreatePoolViewModel by viewModels()
    /**
     * Set only from onCreateView until onDestroyView; every use goes through ?. so a callback that
     * arrives after the view is gone does nothing.
     */
    private var binding: FragmentPickemCreatePoolBinding? = null
    private var adapter: PickemCreatePoolAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate with the dark action bar theme for this fragment.
        val originalContext = activity
        // Only this fragment's inflater gets the theme wrapper, so the layout picks up that
        // theme's attributes while the activity's own theme stays unchanged.
        val contextWrapper = ContextThemeWrapper(originalContext, R.style.ArrowHeadThemeDarkActionBar)
        val localInflater = inflater.cloneInContext(contextWrapper)

        binding = FragmentPickemCreatePoolBinding.inflate(localInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has set the binding, because setupAppBar hands the bound toolbar
        // to the activity.
        setupAppBar()
        setupInsets()

        viewModel.requestAvailableNotificationsForPoolIfNecessary()

        // A new adapter is built for each view; its four listeners route user input into the view
        // model.
        adapter = PickemCreatePoolAdapter(
            getCreatePoolItemClickListener(),
            getMulligansClickListener(),
            getStartWeekClickListener(),
            onEditTextFocusChangeListener
        )

        binding?.pickemCreatePoolRecyclerView?.let { recyclerView ->
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(PickemCreatePoolItemDecoration())
        }

        // Observers are bound to viewLifecycleOwner, so they are removed with the view and
        // registered again when it is recreated; a null list is ignored.
        viewModel.createPoolItemsLiveData.observe(viewLifecycleOwner) { createPoolItems ->
            createPoolItems?.let {
                adapter?.submitList(it)
            }
        }

        viewModel.buttonStateLiveData.observe(viewLifecycleOwner) { buttonState ->
            buttonState?.let {
                // Text and spinner are reset on every emission so each state starts from the same
                // baseline; LOADING leaves isEnabled as the previous state set it.
                binding?.pickemCreatePoolButton?.setText(R.string.picks_create_pool_button_text)
                binding?.pickemCreatePoolButton?.setLoading(false)

                when (buttonState) {
                    ButtonState.INACTIVE ->
                        binding?.pickemCreatePoolButton?.isEnabled = false
                    ButtonState.ACTIVE ->
                        binding?.pickemCreatePoolButton?.isEnabled = true
                    ButtonState.LOADING ->
                        binding?.pickemCreatePoolButton?.setLoading(true)
                }
            }
        }

        // The Result holds either the created pool or a failure, and both branches below test
        // getOrNull, so exactly one of them runs.
        viewModel.createPoolRequestLiveData.observe(viewLifecycleOwner) { poolRequest ->
            poolRequest?.let { result ->
                // Navigate to success
                result.getOrNull()?.let { poolInfo ->
                    val gameModeString = context?.let { ctx ->
                        PickemPoolSettingsUtils.getGameModeString(
                            ctx,
                            poolInfo.gameMode
                        )
                    }
                    // gameModeString is null when the fragment has no context, and the last
                    // argument is true only for GameMode.SURVIVOR.
                    findNavController().safeNavigate(
                        R.id.action_create_pool_to_success_screen,
                        R.id.pickem_create_pool_flow_dest,
                        PickemCreatePoolSuccessFragment.buildArgs(
                            poolInfo.id,
                            poolInfo.name,
                            poolInfo.inviteUrl,
                            poolInfo.poolUrl,
                            gameModeString,
                            poolInfo.seasonYear,
                            poolInfo.password,
                            poolInfo.usesMagicLink,
                            poolInfo.gameMode == GameMode.SURVIVOR
                        )
                    )
                }

                // Show Error
                result.getOrNull() ?: run {
                    // The dialog appears only while the fragment is attached; Try Again calls
                    // createPool again, and its result comes back through this same observer.
                    context?.let { ctx ->
                        val alertBuilder = AlertDialog.Builder(ctx)
                        alertBuilder.setTitle(getString(R.string.picks_error_title))
                        alertBuilder.setMessage(getString(R.string.pickem_create_pool_error_message))
                        alertBuilder.setPositiveButton(R.string.pickem_error_try_again_btn) { _, _ ->
                            viewModel.createPool()
                        }
                        alertBuilder.setNegativeButton(R.string.label_cancel, null)
                        alertBuilder.show()
                    }
                }
            }
        }

        // The create request is started before the click is tracked.
        binding?.pickemCreatePoolButton?.setOnClickListener {
            viewModel.createPool()
            viewModel.trackCreatePoolClick()
        }
    }

    override fun onResume() {
        super.onResume()
        // A section is started on every resume, keyed to the current view lifecycle.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // After a rotation, save sets the flag to true, so the new fragment's onResume skips
        // tracking. The flag is then reset, and a plain return from the background, where
        // isChangingConfigurations is false, tracks again.
        if (!viewModel.inConfigChange) {
            // Handle Initial Game Mode Display Tracking
            viewModel.trackGameModeState()
        }
        viewModel.inConfigChange = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        activity?.let {
            // Records whether this save is part of a configuration change, for onResume to read.
            viewModel.inConfigChange = it.isChangingConfigurations
        }
    }

    override fun onStart() {
        super.onStart()

        // Dark status bar icons are turned off while this screen is started and turned back on in
        // onStop.
        activity?.setIsLightStatusBar(false)

        // Request the page data only if it has not been loaded yet.
        if (viewModel.createPoolPayload == null) {
            // The payload lives in the view model, so a recreated view reuses it instead of asking
            // for the page data again.
            viewModel.requestCreatePoolPageData()
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.setIsLightStatusBar(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // The adapter's listener fields are cleared before the adapter is dropped, since they
        // point back into this fragment.
        adapter?.mulligansListener = null
        adapter?.poolStartClickListener = null
        adapter?.onEditTextFocusChangedListener = null
        adapter = null
    }

    private fun getCreatePoolItemClickListener(): IPicksDefaultSettingsClickListener {
        return object : IPicksDefaultSettingsClickListener {

            override fun onGameModeCardClicked(card: PickemGameModeCard) {
                // The card choice is tracked before the view model applies it.
                viewModel.trackGameModeSelection(card)
                viewModel.gameModeCardClicked(card)
            }

            override fun onNameTextChanged(newName: String) {
                viewModel.setPoolName(newName)
            }

            override fun onGameTypeChanged(gameType: GameType) {
                viewModel.setGameType(gameType)
            }

            override fun onGamesOptionChanged(gamesOption: String) {
                viewModel.setGamesOption(gamesOption)
            }

            override fun onEntryFeeAmountChanged(newAmount: Int) {
                viewModel.setEntryFee(newAmount)
            }
        }
    }

    private fun getMulligansClickListener(): IMulliganSettingsClickListener {
        return object : IMulliganSettingsClickListener {
            override fun onMulligansChanged(newMulligans: Int) {
                viewModel.setMulligans(newMulligans)
            }
        }
    }

    private fun getStartWeekClickListener(): IPicksPoolStartClickListener {
        return object : IPicksPoolStartClickListener {
            override fun onStartWeekClicked(picksDropdownOption: PicksStartDateOption) {
                viewModel.setStartWeek(picksDropdownOption)
            }
        }
    }

    private fun setupAppBar() {
        activity?.let { host ->
            if (host is AppCompatActivity) {
                val navController = findNavController()
                host.setSupportActionBar(binding?.pickemCreatePoolToolbar)
                // Links the action bar to the nav controller so the title and up arrow follow the
                // current destination.
                NavigationUI.setupActionBarWithNavController(host, navController)
                host.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }
    }

    private fun setupInsets() {
        binding?.pickemCreatePoolToolbar?.applyEdgeToEdgeInsets(
            false,
            true,
            false,
            false,
            0,
            0,
            0,
            0,
            true
        )

        binding?.pickemCreatePoolScreen?.let { container ->
            ViewCompat.setOnApplyWindowInsetsListener(container) { view, windowInsets ->
                // First we handle the Bottom Padding for the SoftKeyboard.
                val isIMEVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                // With the keyboard open and an IME bottom inset of 800px, the padding is 800 and
                // the form sits above the keyboard; with it closed and a 48px navigation bar, the
                // padding is 48.
                val bottomPadding = if (isIMEVisible) {
                    windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                } else {
                    windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                }
                // Only the bottom padding changes; the other sides keep their current values.
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomPadding)
                // Then, we hide the bottom button while the keyboard is visible.
                binding?.pickemCreatePoolButton?.visibility =
                        if (isIMEVisible) View.GONE else View.VISIBLE
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
        }
    }

    /**
     * Hides the keyboard only when a field loses focus, using that view's window token; gaining
     * focus does nothing here, and imm is null when the fragment is detached.
     */
    private val onEditTextFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        if (!hasFocus) {
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}
