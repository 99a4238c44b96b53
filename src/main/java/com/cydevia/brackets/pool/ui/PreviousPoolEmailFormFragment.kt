/*
 * Shows an editable email body for a pool, prefilled with a league-specific message, and sends it
 * through PreviousPoolEmailFormViewModel. onAttach reads the arguments, builds the prefill text
 * and gets the view model. onViewCreated then wires the keyboard insets, the Send and close
 * buttons and a back-press callback, and setObservers reacts to the view model's progress, error
 * and success LiveData. On success it flags the nav-graph-shared PreTournamentViewModel and
 * navigates up. Pressing back after editing the text asks before discarding it. Arguments must
 * come from buildArgs because the keys are private to this file.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cydevia.brackets.pool.viewmodel.PreTournamentViewModel
import com.cydevia.brackets.pool.viewmodel.PreviousPoolEmailFormViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PreviousPoolsEmailLayoutBinding

class PreviousPoolEmailFormFragment : Fragment() {
    /**
     * Scoped to the bracket_games_graph navigation graph, so other destinations in that graph see
     * the same instance and the flag set after a successful send.
     */
    private val preTournamentViewModel: PreTournamentViewModel by navGraphViewModels(R.id.bracket_games_graph)

    /**
     * Set in onCreateView and cleared in onDestroyView, so every later use checks it for null.
     */
    private var binding: PreviousPoolsEmailLayoutBinding? = null
    /**
     * Stays null unless onAttach receives all three arguments; while null, sending, observers and
     * onResume work do nothing.
     */
    private var viewModel: PreviousPoolEmailFormViewModel? = null
    /**
     * Used both as the initial body text and as the baseline in changesMadeToMessage; stays null
     * for leagues other than 5 and 6.
     */
    private var messageHintText: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getInt returns 0 for a missing or null league entry, so the league is non-null whenever
        // arguments exist.
        SafeLet.safeLet(
            arguments?.getString(EXTRA_POOL_ID),
            arguments?.getString(EXTRA_POOL_NAME),
            arguments?.getInt(EXTRA_LEAGUE_INT),
        ) { poolId, poolName, league ->
            when (league) {
                // League 5 uses the men's text and 6 the women's, each formatted with the current
                // brackets year and the pool name; any other value, such as 0, leaves the body
                // empty.
                5 -> {
                    messageHintText = SportCaster.instance.getString(
                        R.string.previous_brackets_pool_email_hint_mens,
                        AppConfigManager.getCurrentBracketsYear(), poolName
                    )
                }
                6 -> {
                    messageHintText = SportCaster.instance.getString(
                        R.string.previous_brackets_pool_email_hint_womens,
                        AppConfigManager.getCurrentBracketsYear(), poolName
                    )
                }
            }

            // The factory passes poolId to the view model; this fragment is the owner, so the same
            // instance returns after a configuration change.
            viewModel =
                ViewModelProvider(
                    this,
                    PreviousPoolEmailFormViewModel.Companion.CreatePreviousPoolEmailFormViewModel(poolId)
                )
                    .get(PreviousPoolEmailFormViewModel::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PreviousPoolsEmailLayoutBinding.inflate(inflater, container, false)

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A local copy lets the compiler smart-cast the mutable property to non-null for the rest
        // of this block.
        val binding = binding

        if (binding != null) {
            binding.previousPoolsEmailAppbar.applyEdgeToEdgeInsets(
                false, true, false, false, 0, 0, 0, 0, true
            )
            ViewGroupCompat.installCompatInsetsDispatch(binding.root)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, windowInsets ->
                val imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())
                val imeHeight = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                val bottomNavHeight = (activity as? MainActivity)?.getBottomNavHeight()
                if (imeVisible) {
                    // Pad for the keyboard, minus the system bar and bottom navigation heights
                    val paddingForBottom = imeHeight - systemInsets.bottom - (bottomNavHeight ?: 0)
                    // For example, with a 900 px keyboard, a 48 px system bar and a 150 px bottom
                    // navigation, the bottom padding is 900 − 48 − 150 = 702.
                    v.setPadding(
                        v.paddingLeft,
                        v.paddingTop,
                        v.paddingRight,
                        paddingForBottom
                    )
                } else {
                    // Remove the keyboard padding
                    v.setPadding(
                        v.paddingLeft,
                        v.paddingTop,
                        v.paddingRight,
                        0
                    )
                }
                // The insets are returned unconsumed, so child views still receive them.
                windowInsets
            }
            // The prefill is set before the watcher is added, so it does not fire for this text.
            binding.emailBody.setText(messageHintText)

            binding.emailBody.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // Reads the property instead of the captured local, so after onDestroyView
                    // this does nothing; an empty body disables Send.
                    this@PreviousPoolEmailFormFragment.binding?.sendButton?.isEnabled = !s.isNullOrEmpty()
                }
            })

            binding.sendButton.setOnClickListener {
                val poolBackAlert =
                    SportCaster.instance.getString(R.string.previous_brackets_pool_is_back)
                // Sends the fixed pool-is-back string together with whatever the user typed.
                viewModel?.sendPoolEmail(poolBackAlert, binding.emailBody.text.toString())

                // Tracking runs only when the arguments hold the OmnitureData parcelable, which
                // buildArgs always adds.
                this.arguments?.getParcelable<OmnitureData>(EXTRA_OMNITURE_DATA)
                    ?.let { omnitureData ->
                        trackSendEmailClickAction(omnitureData)
                    }
            }

            binding.emailClose.setOnClickListener {
                // Routes close through the dispatcher so the callback below applies the same
                // discard check as the system back button.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Back button handling
            activity?.let { fragmentActivity ->
                fragmentActivity.onBackPressedDispatcher.addCallback(
                    viewLifecycleOwner,
                    object :
                        OnBackPressedCallback(true) {
                        // If the trimmed text differs from the prefill, a prompt is shown and the
                        // callback stays enabled. Otherwise the callback disables itself so later
                        // back presses reach other handlers, hides the keyboard and navigates up.
                        override fun handleOnBackPressed() {
                            this@PreviousPoolEmailFormFragment.binding?.let { currentBinding ->
                                if (changesMadeToMessage() && this.isEnabled) {
                                    showDiscardPrompt()
                                } else {
                                    isEnabled = false
                                    hideSoftKeyboard(currentBinding.emailBody)
                                    findNavController().navigateUp()
                                }
                            }
                        }
                    }
                )
            }
        }
        // Needs viewLifecycleOwner, so it must run after onCreateView; it runs even when binding
        // is null.
        setObservers()
    }

    /**
     * Every observer is tied to the view lifecycle, so a recreated view subscribes afresh and a
     * destroyed one stops receiving updates.
     */
    private fun setObservers() {
        viewModel?.let { vm ->
            vm.sendEmailProgressLiveData
                .observe(viewLifecycleOwner) { showProgress ->
                    binding.let {
                        it?.emailSendProgress?.setVisibleOrGone(showProgress)
                    }
                }

            vm.sendEmailErrorLiveData
                .observe(viewLifecycleOwner) { errorMessage ->
                    if (errorMessage != null) {
                        // A null message is ignored, so no alert appears.
                        showEmailErrorAlert(errorMessage)
                    }
                }

            vm.sendEmailSuccessLiveData
                .observe(viewLifecycleOwner) { shouldTerminate ->
                    if (shouldTerminate) {
                        // The flag is recorded in the shared view model before leaving, so the
                        // graph's other screens can read it after navigation.
                        preTournamentViewModel.setUserHasSentEmailDuringCurrentSession(true)
                        findNavController().navigateUp()
                    }
                }
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel?.let { viewModelNotNull ->
            ViewGuidProvider.getInstance().startSection(this)
            // Cleared on each resume, together with starting a ViewGuidProvider section, but only
            // when the view model exists.
            viewModelNotNull.inConfigChange = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the views; the watcher, back callback and dialogs all
        // check for null afterwards.
        binding = null
    }

    /**
     * Shown only when both the binding and a context are available.
     */
    private fun showDiscardPrompt() {
        SafeLet.safeLet(binding, context) { bindingNotNull, contextNotNull ->
            AlertDialog.Builder(contextNotNull).apply {
                setTitle(R.string.discard_message_title)
                setMessage(R.string.previous_brackets_discard_text)
                setPositiveButton(R.string.button_discard) { _, _ ->
                    hideSoftKeyboard(bindingNotNull.emailBody)
                    // Navigation happens only when this fragment has a parent fragment; the
                    // keyboard is hidden either way.
                    parentFragment?.let {
                        findNavController().navigateUp()
                    }
                }
                setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                show()
            }
        }
    }

    private fun showEmailErrorAlert(errorMessage: String) {
        SafeLet.safeLet(viewModel, binding, context) { vmNotNull, bindingNotNull, contextNotNull ->
            AlertDialog.Builder(contextNotNull).apply {
                setTitle(R.string.previous_brackets_email_error_not_sent)
                setMessage(errorMessage)
                // Retry sends the current body with the same fixed string as the Send button, but
                // without tracking the click.
                setPositiveButton(R.string.previous_brackets_email_error_try_again) { alert, _ ->
                    alert.dismiss()
                    val poolBackAlert =
                        SportCaster.instance.getString(R.string.previous_brackets_pool_is_back)
                    vmNotNull.sendPoolEmail(poolBackAlert, bindingNotNull.emailBody.text.toString())
                }
                setNegativeButton(R.string.label_cancel) { dialog, _ -> dialog.dismiss() }
                show()
            }
        }
    }

    private fun hideSoftKeyboard(view: View?) {
        if (view != null) {
            (activity as? AppCompatActivity)?.let { appCompatActivity ->
                (appCompatActivity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
                    // HIDE_NOT_ALWAYS does not hide a keyboard that was shown with SHOW_FORCED.
                    hideSoftInputFromWindow(
                        view.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS
                    )
                }
            }
        }
    }

    private fun changesMadeToMessage(): Boolean {
        // Trailing whitespace is ignored, so a prefill of "Hi" and a body of "Hi  " count as
        // unchanged.
        return binding?.emailBody?.text?.trimEnd().toString() != messageHintText
    }

    private fun trackSendEmailClickAction(omnitureData: OmnitureData) {
        // Sends a "brackets interaction" event with fixed module, location, action, click-text and
        // campaign values set in the block.
        omnitureData.trackAction("brackets interaction") {
            omnitureData.setModuleName("pool home")
            omnitureData.setModuleLocation("pool is back alert")
            omnitureData.setModuleAction("click")
            omnitureData.setClickText("send alert")
            omnitureData.setModuleCampaign("brackets")
        }
    }


    companion object {
        /**
         * A null leagueInt is stored as a null entry and read back as 0 in onAttach, which leaves
         * the body empty.
         */
        fun buildArgs(
            poolId: String,
            poolName: String,
            leagueInt: Int?,
            omnitureData: OmnitureData
        ): Bundle {
            return bundleOf(
                EXTRA_POOL_ID to poolId,
                EXTRA_POOL_NAME to poolName,
                EXTRA_LEAGUE_INT to leagueInt,
                EXTRA_OMNITURE_DATA to omnitureData,
            )
        }
    }
}

/**
 * These keys are private to this file, so other code can only fill them through buildArgs.
 */
private const val EXTRA_POOL_NAME = "extraPoolName"
private const val EXTRA_POOL_ID = "extraPoolId"
private const val EXTRA_LEAGUE_INT = "leagueInt"
private const val EXTRA_OMNITURE_DATA = "omniture_data"
