/*
 * Shows a pool's rules screen where only the name, the additional rules and the open-invites
 * setting can be edited, while scoring, bonuses, tiebreaker, bracket limit and password are shown
 * read-only. A RulesViewModel scoped to the host activity and keyed by the pool id from the
 * activity intent holds the payload. Text watchers and the switch push each edit into it, and
 * observers copy its payload, name error, save-button flag and save state back into the views. A
 * save starts from the toolbar menu or the exit dialog, and the screen pops only after SUCCESS,
 * after a discard, or when nothing changed.
 */
package com.cydevia.brackets.rules.ui

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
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
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.BracketsHelper
import com.cydevia.brackets.rules.RulesHelper
import com.cydevia.brackets.rules.viewmodel.PoolSettingsRequestState
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.brackets.rules.viewmodel.RulesViewModel.Companion.RulesViewModelFactory
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.widget.SimpleTextWatcher
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketPoolOpenInvitesViewBinding
import com.cysario.sclib.databinding.CommonUneditableRulesBinding
import com.cysario.sclib.databinding.FragmentPartiallyEditableRulesBinding

class PartiallyEditableRulesFragment : Fragment() {

    private val TAG by lazy { this.javaClass.simpleName }
    /**
     * The bindings and saveMenuItem are valid only between onCreateView and onDestroyView, so
     * every use goes through a safe call and onDestroyView nulls them.
     */
    private var binding: FragmentPartiallyEditableRulesBinding? = null
    /**
     * Kept so onDestroyView can dismiss an error snackbar that is still showing.
     */
    private var snackbar: Snackbar? = null
    /**
     * Stays null when the intent has no pool id, and then every view-model-driven step quietly
     * does nothing.
     */
    private var rulesViewModel: RulesViewModel? = null
    private var commonRulesBinding: CommonUneditableRulesBinding? = null
    private var openInvitesViewBinding: BracketPoolOpenInvitesViewBinding? = null
    private var saveMenuItem: MenuItem? = null
    /**
     * One analytics instance per fragment, reused by trackActionOpenInvitesChangesClick.
     */
    private val omnitureData = OmnitureData.newInstance("bracket pool settings editable rules", null)

    companion object {
        fun newInstance(): PartiallyEditableRulesFragment = PartiallyEditableRulesFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            val poolId = it.intent?.extras?.getString("extraPoolId")
            if (!poolId.isNullOrEmpty()) {
                // The provider is owned by the activity, so this fragment shares one
                // RulesViewModel instance with anything else in that activity asking for the same
                // class.
                rulesViewModel = ViewModelProvider(it,
                    RulesViewModelFactory(poolId)
                )[RulesViewModel::class.java]
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPartiallyEditableRulesBinding.inflate(inflater, container, false)
        binding?.root?.let {
            // Both bindings are bound to the same root, so the views they reference must be part
            // of this fragment's inflated layout.
            commonRulesBinding = CommonUneditableRulesBinding.bind(it)
            openInvitesViewBinding = BracketPoolOpenInvitesViewBinding.bind(it)
            ViewGroupCompat.installCompatInsetsDispatch(it)
        }

        binding?.partiallyEditableRulesAppbar?.apply {
            applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        }

        // Keeps the scrolling content above whichever is taller at the bottom. For example, with
        // an IME bottom inset of 820 and a system bar inset of 63, the padding becomes 820 while
        // the keyboard is visible and returns to 63 once it hides.
        binding?.partiallyEditableRulesLayout?.let { layout ->
            ViewCompat.setOnApplyWindowInsetsListener(layout) { _, insets ->
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val bottomPadding: Int
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    bottomPadding = imeInsets.bottom
                } else {
                    bottomPadding = statusBarInsets.bottom
                }
                layout.updatePadding(bottom = bottomPadding)
                // Insets are returned unconsumed so child views still receive them.
                return@setOnApplyWindowInsetsListener insets
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        setupName()
        setupOpenInvites()
        setupPassword()
        setupAdditionalRulesLabel()

        // Shown as a child dialog, so it is tied to this fragment's lifecycle.
        commonRulesBinding?.poolRulesInfoIcon?.setOnClickListener {
            val infoDialog = ScoringRulesInfoFragment.newInstance()
            infoDialog.show(childFragmentManager, "ScoringRulesInfoFragment")
        }
        // Without a movement method, links in the HTML rule text would not respond to taps.
        commonRulesBinding?.poolOfficialRules?.movementMethod = LinkMovementMethod.getInstance()

        activity?.intent?.extras?.let { bundle ->
            val leagueCode = bundle.getInt("leagueId")
            commonRulesBinding?.poolOfficialRules?.text =
                when (leagueCode) {
                    // Men's league
                    5 -> {
                        Html.fromHtml(
                            getString(R.string.click_here_for_official_rules_men),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                    // Women's league
                    6 -> {
                        Html.fromHtml(
                            getString(R.string.click_here_for_official_rules_women),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    }
                    else -> {
                        // An unknown league shows this plain string, but only when diagnostics are
                        // off; with diagnostics on, the screen throws instead.
                        val text = getString(R.string.bracket_official_rules_url_men)
                        if (Diagnostics.getInstance().isEnabled) {
                            throw IllegalStateException("$TAG, error: $leagueCode is an unknown league code")
                        } else {
                            text
                        }
                    }
                }
        } ?: if (Diagnostics.getInstance().isEnabled) {
            throw IllegalStateException("$TAG, error: leagueCode intent extra  is not provided")
        } else {
            Unit
        }

        // Filling the fields here also fires the watchers from setupName and
        // setupAdditionalRulesLabel, and setting the switch fires its listener when the value
        // differs. Each loaded value is therefore written straight back into the view model.
        rulesViewModel?.editableRulesPayloadLiveData?.observe(viewLifecycleOwner) { payload ->
            payload?.let {
                binding?.bracketPoolNameTextEdit?.setText(it.name)
                binding?.poolAdditionalEditableRulesValue?.setText(it.additionalRules)
                commonRulesBinding?.poolMaxBracketsValue?.setText(it.maxBracketsPerUser.toString())
                commonRulesBinding?.round1Points?.setText(it.firstRoundPoints.toString())
                commonRulesBinding?.round2Points?.setText(it.secondRoundPoints.toString())
                commonRulesBinding?.round3Points?.setText(it.sweetSixteenPoints.toString())
                commonRulesBinding?.round4Points?.setText(it.eliteEightPoints.toString())
                commonRulesBinding?.round5Points?.setText(it.finalFourPoints.toString())
                commonRulesBinding?.round6Points?.setText(it.championshipPoints.toString())
                commonRulesBinding?.round1Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.firstRoundModifierEnumType)
                )
                commonRulesBinding?.round2Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.secondRoundModifierEnumType)
                )
                commonRulesBinding?.round3Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.sweetSixteenModifierEnumType)
                )
                commonRulesBinding?.round4Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.eliteEightModifierEnumType)
                )
                commonRulesBinding?.round5Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.finalFourModifierEnumType)
                )
                commonRulesBinding?.round6Bonuses?.setText(
                    RulesHelper.getDisplayStringForRoundModifierType(it.championshipModifierEnumType)
                )
                commonRulesBinding?.poolTiebreakerValue?.setText(
                    RulesHelper.getDisplayStringForTiebreakerType(it.mainTieBreaker)
                )
                // The official-rules link is hidden whenever the view model reports isBpm,
                // whatever text the league branch chose.
                commonRulesBinding?.poolOfficialRules?.visibility = if (rulesViewModel?.isBpm() == true) View.GONE else View.VISIBLE
                openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.isChecked = it.openInvites
            }
        }

        rulesViewModel?.updatePoolSettingsStateLiveData?.let { stateLiveData ->
            stateLiveData.observeStateData(viewLifecycleOwner) { requestState ->
                when(requestState) {
                    PoolSettingsRequestState.IN_PROGRESS -> binding?.poolSettingsLoadingIndicator?.visibility = View.VISIBLE
                    // Tracking runs before popBackStack so it can still read the view model's
                    // open-invites state for this screen.
                    PoolSettingsRequestState.SUCCESS -> {
                        trackActionOpenInvitesChangesClick()
                        binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                        findNavController().popBackStack()
                    }
                    PoolSettingsRequestState.ERROR -> {
                        binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                        // A snackbar needs an attached view, so when the view is already gone the
                        // error shows nothing.
                        this@PartiallyEditableRulesFragment.view?.let {
                            snackbar =
                                SnackbarUtils.showSnackbar(
                                    it,
                                    SportCaster.getInstance().getString(R.string.issue_saving_pool),
                                    Snackbar.LENGTH_LONG
                                )
                        }
                    }
                    else -> binding?.poolSettingsLoadingIndicator?.visibility = View.GONE
                }
            }
        }

        rulesViewModel?.displaySaveButtonLiveData?.observe(viewLifecycleOwner) {
            // saveMenuItem is null until onPrepareMenu has run, so early emissions are dropped;
            // onPrepareMenu recomputes visibility from userHasMadeChanges to keep the two in step.
            saveMenuItem?.isVisible = it == true
        }
    }

    override fun onStart() {
        super.onStart()
        activity?.let {
            // Runs on every start, so coming back from another screen restores this status bar
            // style.
            it.setIsLightStatusBar(false)
        }
    }

    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(binding?.partiallyEditableRulesToolbar)
            // The title is cleared and hidden so only the toolbar's own content and the back arrow
            // appear.
            it.supportActionBar?.title = ""
            it.supportActionBar?.subtitle = ""
            it.supportActionBar?.setDisplayShowTitleEnabled(false)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }

        // The sponsor image is set only when the helper returns a resource for the pool type;
        // otherwise the layout's default stays.
        BracketsHelper.getSponsorResourceIdByPoolType(rulesViewModel?.getPoolType())?.let { resId ->
            binding?.partiallyEditableRulesSponsor?.setImageResource(resId)
        }

        // The menu is present only while the view is RESUMED and is removed with the view, so it
        // never outlives this screen.
        activity?.addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Registered against the view lifecycle, so the callback is removed on onDestroyView and
        // the back press then goes to the next handler.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun setupName() {
        // Each keystroke sends the full current text, not just the change, so the view model
        // always holds the whole name.
        binding?.bracketPoolNameTextEdit?.addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(
                newText: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                newText?.let {
                    rulesViewModel?.setName(it.toString())
                }
            }
        })
        // Any non-null error value shows the same minimum-length message, whatever that value
        // contains; null clears the field error.
        rulesViewModel?.poolNameErrorLiveData?.observeStateData(viewLifecycleOwner) { poolError ->
            if (poolError != null) {
                binding?.poolNameValue?.error =
                    getString(R.string.pickem_pool_minimum_4_characters_required)
            } else {
                binding?.poolNameValue?.error = null
            }
        }
    }

    private fun setupOpenInvites() {
        openInvitesViewBinding?.let {
            it.bracketPoolOpenInvitesSwitch.visibility = View.VISIBLE
            it.bracketPoolOpenInvitesTitle.text =
                getString(R.string.bracket_pool_open_invites_title)
            it.bracketPoolOpenInvitesSubtitle.text =
                getString(R.string.bracket_pool_open_invites_subtitle_uneditable)
            // Every toggle, whether from the switch itself or the row click below, reaches the
            // view model through this one listener.
            it.bracketPoolOpenInvitesSwitch.setOnCheckedChangeListener { _, isChecked ->
                    rulesViewModel?.setOpenInvites(isChecked)
            }
            it.bracketPoolOpenInvitesView.setOnClickListener {
                openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.apply {
                    // Flipping isChecked fires the listener above, so tapping the row and tapping
                    // the switch have the same effect.
                    isChecked = !isChecked
                }
            }
        }
    }
    private fun setupPassword() {
        rulesViewModel?.run {
            // The password is read once when the view is created and not observed, so later
            // changes in the view model do not update it here.
            commonRulesBinding?.poolPasswordValue?.setText(getPassword())
            // The password group is hidden when there is no password or the pool uses a magic
            // link.
            commonRulesBinding?.groupPassword?.visibility =
                if (getPassword() != null && !usesMagicLink()) View.VISIBLE else View.GONE
        }
    }

    private fun setupAdditionalRulesLabel() {
        binding?.poolAdditionalEditableRulesValue?.addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(
                newText: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                newText?.let {
                    // Like the name watcher, this sends the complete text on each change.
                    rulesViewModel?.setAdditionalRules(it.toString())
                }
            }
        })
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_pool_settings_edit, menu)
        }

        // Returning false for other items leaves them, such as the home/up arrow, to other
        // handlers.
        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.pool_settings_save -> {
                    // Only starts the request; the result arrives through
                    // updatePoolSettingsStateLiveData, which drives the loading indicator and
                    // navigation.
                    rulesViewModel?.updatePoolSettings()
                    true
                }
                else -> false
            }
        }

        override fun onPrepareMenu(menu: Menu) {
            super.onPrepareMenu(menu)
            // The item reference is cached so the displaySaveButtonLiveData observer can toggle it
            // without redrawing the menu.
            saveMenuItem = menu.findItem(R.id.pool_settings_save)
            saveMenuItem?.isVisible = rulesViewModel?.userHasMadeChanges() == true
        }
    }

    /**
     * Enabled from creation, so every back press while the view exists comes here instead of the
     * default pop.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // When safeLet yields null, the elvis below navigates back without prompting. Both
            // inner branches end in Unit, so the elvis does not fire for them.
            SafeLet.safeLet(rulesViewModel, context) { vm, ctx ->
                if (vm.userHasMadeChanges()) {
                    val saveDialogBuilder = AlertDialog.Builder(ctx)
                    saveDialogBuilder.setTitle(R.string.rules_exit_dialog_title)
                    saveDialogBuilder.setMessage(R.string.rules_exit_dialog_message)
                    saveDialogBuilder.setPositiveButton(R.string.button_save) { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        // Does not navigate. The screen closes only if the save state later
                        // becomes SUCCESS, and stays open with a snackbar on ERROR.
                        vm.updatePoolSettings()
                    }
                    saveDialogBuilder.setNegativeButton(R.string.button_discard) { dialogInterface, _ ->
                        rulesViewModel?.discardChanges()
                        dialogInterface.dismiss()
                        dismissKeyBoardAndNavigateBack()
                    }
                    saveDialogBuilder.create().show()
                } else {
                    dismissKeyBoardAndNavigateBack()
                }
            } ?: dismissKeyBoardAndNavigateBack()
        }

    }

    override fun onDestroyView() {
        // The snackbar belongs to this view, so it is dismissed here rather than left showing
        // after the view is gone.
        snackbar?.dismiss()
        snackbar = null
        binding = null
        commonRulesBinding = null
        openInvitesViewBinding = null
        saveMenuItem = null
        super.onDestroyView()
    }

    private fun dismissKeyBoardAndNavigateBack() {
        val inputMethodManager =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The keyboard is hidden only when some view has focus; otherwise the call is skipped and
        // the screen still pops.
        activity?.currentFocus?.let {
            inputMethodManager.hideSoftInputFromWindow(
                it.applicationWindowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
        findNavController().popBackStack()
    }

    /**
     * An analytics action is sent only when the view model reports the open-invites setting
     * changed, with click text "open" or "closed" from the current value.
     */
    private fun trackActionOpenInvitesChangesClick() {
        rulesViewModel?.let { viewModel ->
            if (viewModel.wasOpenInvitesUpdated) {
                omnitureData.trackAction("brackets interaction") {
                    omnitureData.setModuleName("pool settings")
                    omnitureData.setModuleLocation("update pool")
                    omnitureData.setModuleAction("click")
                    omnitureData.setModuleCampaign("brackets")
                    omnitureData.setClickText(if (rulesViewModel?.getOpenInvites() == true) "open" else "closed")
                }
            }
        }
    }
}
