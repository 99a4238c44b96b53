/*
 * Lets a user edit a bracket pool's rules: points and bonus modifiers for each of six rounds,
 * tiebreaker, maximum brackets per user, open invites, name, password and free-text additional
 * rules. onAttach picks the flow: if the activity-scoped creation view model holds a payload with
 * rules, the screen is seeded from it; otherwise it is the pool settings flow, keyed by a pool id
 * from the activity's intent extras. onViewCreated wires every input to a RulesViewModel setter,
 * then observes the view model's editable payload to fill the inputs. In the settings flow only,
 * back presses go through a callback that offers save or discard when changes exist.
 */
package com.cydevia.brackets.rules.ui

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.pool.viewmodel.BracketManagerPoolCreationViewModel
import com.cydevia.brackets.rules.RulesHelper
import com.cydevia.brackets.rules.viewmodel.RulesViewModel
import com.cydevia.picks.type.NCAABasketballBracketTiebreakerEnumType
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.SafeLet
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketPoolOpenInvitesViewBinding
import com.cysario.sclib.databinding.FragmentEditableRulesBinding

class EditableRulesFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView, because the fragment instance can outlive
     * its view; every use goes through ?. so calls after the view is gone do nothing.
     */
    private var binding: FragmentEditableRulesBinding? = null
    /**
     * Bound to the same root view as binding, so it only reaches views already inflated by
     * FragmentEditableRulesBinding and has the same lifetime.
     */
    private var openInvitesViewBinding: BracketPoolOpenInvitesViewBinding? = null
    /**
     * Activity-scoped, so it is the same instance the pool creation screens use; this fragment
     * only reads its creation payload.
     */
    private var creationViewModel: BracketManagerPoolCreationViewModel? = null
    /**
     * Stays null in the settings flow when the intent has no pool id, which turns every view model
     * call in this fragment into a no-op.
     */
    private var rulesViewModel: RulesViewModel? = null
    /**
     * Written only in onAttach, which runs before onCreateView and onViewCreated, so every setup
     * method below sees its final value.
     */
    private var isPoolSettingsFlow: Boolean = false
    /**
     * Enabled from construction and registered only in the settings flow, bound to
     * viewLifecycleOwner so the dispatcher drops it when the view is destroyed.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        // The safeLet lambda ends in an if/else whose branches are Unit calls, so a null
        // comparison result can only come from safeLet itself, never from the dialog or navigation
        // work.
        override fun handleOnBackPressed() {
            // The pool settings flow holds changes in the RulesViewModel
            // If no changes have been made, dismiss the keyboard and navigate back normally,
            // If changes have been made, present an alert with two actions: save and discard
            // Save dismisses the alert and updates the pool settings, discard discards any changes and navigates back
            if (SafeLet.safeLet(rulesViewModel, context) { rulesViewModel, context ->
                    if (rulesViewModel.userHasMadeChanges()) {
                        // The dialog is built on the fragment's context, so it needs an attached
                        // fragment; the check above ensures context was non-null when the press
                        // arrived.
                        val builder = AlertDialog.Builder(context)
                        builder.setTitle(R.string.rules_exit_dialog_title)
                        builder.setMessage(R.string.rules_exit_dialog_message)
                        // Saving leaves the user on this screen: the dialog closes and the view
                        // model is asked to persist, but this branch does not pop the back stack.
                        builder.setPositiveButton(R.string.button_save) { dialog, _ ->
                            dialog.dismiss()
                            rulesViewModel.updatePoolSettings()
                        }
                        // Discard resets the view model before navigating, so the activity-scoped
                        // view model does not carry the unsaved edits into the next visit.
                        builder.setNegativeButton(R.string.button_discard) { dialog, _ ->
                            this@EditableRulesFragment.rulesViewModel?.discardChanges()
                            dialog.dismiss()
                            dismissKeyBoardAndNavigateBack()
                        }
                        builder.create().show()
                    } else {
                        dismissKeyBoardAndNavigateBack()
                    }
                } == null) {
                // Clean up keyboard and navigate back if there is no rules view model or context
                dismissKeyBoardAndNavigateBack()
            }
        }
    }

    /**
     * Runs before any view exists, so the choice of flow and view model made here is in place when
     * onViewCreated wires listeners and observers.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // Both view models are created with the activity as owner, so they survive this
            // fragment being replaced and are shared with other fragments of the same activity.
            creationViewModel = ViewModelProvider(it).get(BracketManagerPoolCreationViewModel::class.java)
            // When the creation payload is found in the creation view model we are in the flow to create a pool
            // Otherwise, the view model will be fetched using the retrieving a poolId set as an extra on the activity's intent
            if (SafeLet.safeLet(
                    creationViewModel?.poolCreationPayload,
                    creationViewModel?.poolCreationPayload?.rulesPayload
                ) { payload, rulesPayload ->
                    rulesViewModel = ViewModelProvider(
                        it,
                        RulesViewModel.Companion.RulesViewModelFactory(payload.id)
                    ).get(RulesViewModel::class.java)
                    // 1. If needed, set up the editable rules payload so the observer can draw the screen without further communication with the view model
                    val payload = rulesViewModel?.editableRulesPayloadLiveData?.value
                    // Seeding only when the payload LiveData is still empty keeps edits already
                    // made in the shared view model, for example after the fragment is recreated
                    // on rotation, instead of overwriting them with the creation defaults.
                    if (payload == null) {
                        rulesViewModel?.setRulesPayloadFromPoolCreation(rulesPayload)
                    }
                } == null) {
                //2. We are in the pool settings flow, use the bracket pool id to get the rules view model
                isPoolSettingsFlow = true
                // The pool id key must match whatever launches the activity; a missing, null or
                // empty id leaves rulesViewModel null.
                val poolId = it.intent?.extras?.getString("extraPoolId")
                if (!poolId.isNullOrEmpty()) {
                    rulesViewModel = ViewModelProvider(it, RulesViewModel.Companion.RulesViewModelFactory(poolId)).get(RulesViewModel::class.java)
                }
            }
        }
    }

    /**
     * Inflates the layout without attaching it to container; the fragment manager adds the
     * returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentEditableRulesBinding.inflate(inflater, container, false)
        // ViewBinding.bind searches the given root for the included open-invites views, so those
        // ids must exist inside the editable rules layout or binding fails at this point.
        binding?.root?.let {
            openInvitesViewBinding = BracketPoolOpenInvitesViewBinding.bind(it)
        }
        return binding?.root
    }

    /**
     * Setup methods register the input listeners before the observer is attached, so the first
     * payload emission fills the inputs through those listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add back pressed listener for when we are in the pool settings flow
        if (isPoolSettingsFlow) {
            // In the creation flow no callback is added, so back presses follow the normal
            // navigation behaviour without a save prompt.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, onBackPressedCallback)
        }
        // Setup forced UI only handling and then call individual subview handlers
        setupEdgeToEdgeHandling()
        setupName()
        setupPassword()
        setupOpenInvites()
        setupBonuses()
        setupTierBreaker()
        setupMaxBrackets()
        // Each setup method reads isPoolSettingsFlow to decide which sections show; they can run
        // in any order among themselves because each touches separate views.
        setupAdditionalRulesLabel()
        // Observe the editable rules payload from the rules view model and set all views using the data in the payload
        rulesViewModel?.editableRulesPayloadLiveData?.observe(viewLifecycleOwner) {
            // setText on the EditTexts fires the text watchers registered in the setup methods, so
            // each emission echoes its values back through the view model setters, for example
            // firstRoundPoints 10 becomes "10", then toIntOrNull gives 10 again.
            it?.let {
                binding?.bracketPoolNameTextEdit?.setText(it.name)
                binding?.round1Points?.setText(it.firstRoundPoints.toString())
                binding?.round2Points?.setText(it.secondRoundPoints.toString())
                binding?.round3Points?.setText(it.sweetSixteenPoints.toString())
                binding?.round4Points?.setText(it.eliteEightPoints.toString())
                binding?.round5Points?.setText(it.finalFourPoints.toString())
                binding?.round6Points?.setText(it.championshipPoints.toString())
                // Spinner setSelection also reports the selection through onItemSelected, so the
                // modifier setters receive the label at that position from the bonuses array.
                binding?.round1BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.firstRoundModifierEnumType))
                binding?.round2BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.secondRoundModifierEnumType))
                binding?.round3BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.sweetSixteenModifierEnumType))
                binding?.round4BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.eliteEightModifierEnumType))
                binding?.round5BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.finalFourModifierEnumType))
                binding?.round6BonusesSpinner?.setSelection(RulesHelper.getPositionForRoundModifierType(it.championshipModifierEnumType))
                // Only the enum value NONE counts as off; any other tiebreaker type checks the
                // switch, which triggers setupTierBreaker's listener when the state actually
                // changes.
                binding?.poolTiebreakerSwitch?.isChecked = it.mainTieBreaker != NCAABasketballBracketTiebreakerEnumType.NONE
                // The position comes from RulesHelper, so the spinner's entries must be in the
                // order that helper expects for the selection to match maxBracketsPerUser.
                binding?.poolMaxBracketsSpinner?.setSelection(RulesHelper.getPositionForMaxBracketsPerUser(it.maxBracketsPerUser))
                binding?.poolAdditionalRulesValue?.setText(it.additionalRules)
                openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.isChecked = it.openInvites
            }
        }
        // Open the info fragment on click of the info button
        binding?.poolRulesInfoIcon?.setOnClickListener {
            // Uses childFragmentManager so the info dialog is tied to this fragment and is
            // dismissed along with it.
            ScoringRulesInfoFragment.newInstance().show(childFragmentManager, "ScoringRulesInfoFragment")
        }
    }

    /**
     * The name row and its validation exist only in the settings flow; in the creation flow the
     * row is hidden and no watcher or error observer is attached.
     */
    private fun setupName() {
        binding?.poolNameLabel?.setVisibleOrGone(isPoolSettingsFlow)
        binding?.poolNameLabelDivider?.setVisibleOrGone(isPoolSettingsFlow)
        binding?.poolNameValue?.setVisibleOrGone(isPoolSettingsFlow)
        binding?.poolNameValueDivider?.setVisibleOrGone(isPoolSettingsFlow)
        if (isPoolSettingsFlow) {
            binding?.bracketPoolNameTextEdit?.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    s?.let {
                        // Sends every intermediate value, including an empty string once all text
                        // is deleted, so the view model sees each keystroke.
                        rulesViewModel?.setName(it.toString())
                    }
                }
            })
            // Any non-null value on the error stream shows the same minimum-4-characters message
            // whatever its content; a null value clears the error.
            rulesViewModel?.poolNameErrorLiveData?.observeStateData(viewLifecycleOwner) {
                it?.let {
                    binding?.poolNameValue?.error = getString(R.string.pickem_pool_minimum_4_characters_required)
                } ?: run {
                    binding?.poolNameValue?.error = null
                }
            }
        }
    }

    /**
     * Visibility is applied twice: first by flow, then forced off when a magic link is used or no
     * password exists, so the row only shows in the settings flow with a non-empty password and no
     * magic link.
     */
    private fun setupPassword() {
        setPasswordVisibility(isPoolSettingsFlow)
        rulesViewModel?.let {
            // The password is read once from the view model here and is not refreshed by the
            // payload observer in onViewCreated.
            binding?.poolPasswordValue?.setText(it.getPassword())
            // We only want to show the password field if the magic link setting is off and the payload contains a password
            if (it.usesMagicLink() || it.getPassword().isNullOrEmpty()) {
                setPasswordVisibility(false)
            }
        }
    }
    /**
     * Toggles the label, value and both dividers together so the section never shows a partial
     * row.
     */
    private fun setPasswordVisibility(visible: Boolean) {
        binding?.poolPasswordLabel?.setVisibleOrGone(visible)
        binding?.poolPasswordDivider?.setVisibleOrGone(visible)
        binding?.poolPasswordValue?.setVisibleOrGone(visible)
        binding?.poolPasswordValueDivider?.setVisibleOrGone(visible)
    }

    /**
     * Outside the settings flow the whole invites section is hidden, but the switch and card
     * listeners are still registered.
     */
    private fun setupOpenInvites() {
        openInvitesViewBinding?.let {
            if (!isPoolSettingsFlow) {
                binding?.invitesHeader?.visibility = View.GONE
                binding?.invitesDivider?.visibility = View.GONE
                it.bracketPoolOpenInvitesView.visibility = View.GONE
            }
            it.bracketPoolOpenInvitesSwitch.visibility = View.VISIBLE
            it.bracketPoolOpenInvitesTitle.text = getString(R.string.bracket_pool_open_invites_title)
            it.bracketPoolOpenInvitesSubtitle.text = getString(R.string.bracket_pool_open_invites_subtitle_uneditable)
            // This is the only place the open-invites value reaches the view model; the card click
            // below and the observer's isChecked update both go through it.
            openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.setOnCheckedChangeListener { _, isChecked ->
                rulesViewModel?.setOpenInvites(isChecked)
            }
            // Tapping anywhere on the card flips the switch, which fires the checked-change
            // listener above, so the card and switch stay in sync without a second setter call.
            openInvitesViewBinding?.bracketPoolOpenInvitesView?.setOnClickListener {
                openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.let {
                    it.isChecked = !it.isChecked
                }
            }
        }
    }

    private fun setupBonuses() {
        context?.let {
            // One adapter is shared by all six spinners because each shows the same bonus labels;
            // the spinners hold their own selection, so sharing does not link their choices.
            val adapter = ArrayAdapter(it, R.layout.pool_rules_bonus_item, R.id.round_bonuses_row, resources.getStringArray(R.array.brackets_bonuses_array))
            binding?.round1BonusesSpinner?.adapter = adapter
            binding?.round2BonusesSpinner?.adapter = adapter
            binding?.round3BonusesSpinner?.adapter = adapter
            binding?.round4BonusesSpinner?.adapter = adapter
            binding?.round5BonusesSpinner?.adapter = adapter
            binding?.round6BonusesSpinner?.adapter = adapter
        }
        binding?.run {
            round1Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // toIntOrNull turns an empty field or a number outside Int range into null,
                    // for example "" or "99999999999", so the view model receives null rather than
                    // an exception; "25" arrives as 25.
                    rulesViewModel?.setFirstRoundPoints(s.toString().toIntOrNull())
                }
            })
            round2Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    rulesViewModel?.setSecondRoundPoints(s.toString().toIntOrNull())
                }
            })
            round3Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    rulesViewModel?.setSweetSixteenPoints(s.toString().toIntOrNull())
                }
            })
            round4Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    rulesViewModel?.setEliteEightPoints(s.toString().toIntOrNull())
                }
            })
            round5Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    rulesViewModel?.setFinalFourPoints(s.toString().toIntOrNull())
                }
            })
            round6Points.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    rulesViewModel?.setChampionshipPoints(s.toString().toIntOrNull())
                }
            })
            // Each round spinner passes its selected label string, not the position, so the view
            // model must map the text from brackets_bonuses_array to a modifier type.
            round1BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setFirstRoundModifierEnumType(round1BonusesSpinner.selectedItem.toString())
                }

                // Left empty because a spinner with a non-empty adapter keeps a selection; nothing
                // needs resetting.
                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
            round2BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setSecondRoundModifierEnumType(round2BonusesSpinner.selectedItem.toString())
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
            round3BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setSweetSixteenModifierEnumType(round3BonusesSpinner.selectedItem.toString())
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
            round4BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setEliteEightModifierEnumType(round4BonusesSpinner.selectedItem.toString())
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
            round5BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setFinalFourModifierEnumType(round5BonusesSpinner.selectedItem.toString())
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
            round6BonusesSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parentView: AdapterView<*>?,
                    selectedItemView: View?,
                    position: Int,
                    id: Long
                ) {
                    rulesViewModel?.setChampionshipModifierEnumType(round6BonusesSpinner.selectedItem.toString())
                }

                override fun onNothingSelected(parentView: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * CompoundButton calls this listener only when the checked state changes, both from a user tap
     * and from the observer's isChecked assignment.
     */
    private fun setupTierBreaker() {
        binding?.poolTiebreakerSwitch?.setOnCheckedChangeListener { _, isChecked ->
            rulesViewModel?.enableMainTiebreaker(isChecked)
            // Hides the tiebreaker value with GONE rather than INVISIBLE so the layout collapses
            // the space when the tiebreaker is off.
            if (isChecked) {
                binding?.poolTiebreakerValue?.visibility = View.VISIBLE
            } else {
                binding?.poolTiebreakerValue?.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the item through parentView rather than a binding reference, so it works with
     * whichever adapter the spinner has.
     */
    private fun setupMaxBrackets() {
        binding?.poolMaxBracketsSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parentView: AdapterView<*>?,
                selectedItemView: View?,
                position: Int,
                id: Long
            ) {
                parentView?.getItemAtPosition(position)?.let {
                    // A label that is not a plain integer yields null, which is what the view
                    // model receives for that choice.
                    rulesViewModel?.setMaxBracketsPerUser(it.toString().toIntOrNull())
                }
            }

            override fun onNothingSelected(parentView: AdapterView<*>?) {
            }
        }
    }

    /**
     * The label and its text watcher are set up independently: without a context the colored
     * header is skipped but edits are still forwarded.
     */
    private fun setupAdditionalRulesLabel() {
        context?.let {
            val headerText: CharSequence = getString(R.string.bracket_pool_additional_rules)
            val suffix = SpannableStringBuilder(getString(R.string.edit_rules_additional_rules_header_optional))
            // SPAN_EXCLUSIVE_INCLUSIVE makes text appended at the end of the suffix take the same
            // tertiary color; TextUtils.concat keeps the span when joining header, space and
            // suffix.
            suffix.setSpan(
                ForegroundColorSpan(ArrowheadThemeUtils.getColor(it, android.R.attr.textColorTertiary)),
                0,
                suffix.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding?.poolAdditionalRulesLabel?.text = TextUtils.concat(headerText, " ", suffix)
        }

        binding?.poolAdditionalRulesValue?.addTextChangedListener(object: SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    rulesViewModel?.setAdditionalRules(s.toString())
                }
            }
        })
    }

    /**
     * installCompatInsetsDispatch makes inset dispatch to children behave consistently on older
     * API levels, so this listener sees the same insets everywhere.
     */
    private fun setupEdgeToEdgeHandling() {
        binding?.editableRulesLayout?.let {
            ViewGroupCompat.installCompatInsetsDispatch(it)
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                // Handle keyboard and navigation bar insets
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // systemBars covers both status and navigation bars, but only the bottom value is
                // used below, so in practice this is the navigation bar height.
                val navigationBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                // Adjust padding based on IME visibility only for navbar in pool settings flow
                if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
                    // Handle keyboard visibility
                    val bottomInset = if (isPoolSettingsFlow) imeInsets.bottom else 0
                    // In the settings flow with the keyboard open, for example an IME bottom of
                    // 800 px, the layout gets 800 px bottom padding so the focused field scrolls
                    // above the keyboard; in the creation flow the padding is 0 and another layer
                    // handles it.
                    it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        it.paddingRight,
                        bottomInset)
                } else {
                    // Handle navbar insets when keyboard is hidden
                    val bottomInset = if (isPoolSettingsFlow) navigationBarInsets.bottom else 0
                    // With the keyboard hidden in the settings flow, the padding drops back to the
                    // navigation bar height, for example 48 px, replacing the larger IME padding.
                    it.setPadding(
                        it.paddingLeft,
                        it.paddingTop,
                        it.paddingRight,
                        bottomInset)
                }

                // Returns the insets unconsumed, so child views still receive them after this
                // layout adjusts its padding.
                insets
            }
        }
    }

    /**
     * Shared by both back paths and the discard button; it hides the keyboard before popping so
     * the IME does not remain over the previous screen.
     */
    private fun dismissKeyBoardAndNavigateBack() {
        ((activity?.getSystemService(Context.INPUT_METHOD_SERVICE)) as? InputMethodManager)?.let {
            // Hiding needs a window token, so nothing is hidden when no view in the activity has
            // focus; navigation still proceeds.
            activity?.currentFocus?.let { view -> it.hideSoftInputFromWindow(view.applicationWindowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
        // Pops this fragment's destination from the NavController that hosts it; the callback
        // itself is not disabled first.
        findNavController().popBackStack()
    }
    override fun onDestroyView() {
        // Clearing the bindings here releases the view hierarchy while the fragment and its
        // activity-scoped view models stay alive.
        binding = null
        openInvitesViewBinding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Takes no arguments because the fragment reads all its state from the activity-scoped
         * view models and the activity's intent.
         */
        fun newInstance() =
            EditableRulesFragment()
    }
}
