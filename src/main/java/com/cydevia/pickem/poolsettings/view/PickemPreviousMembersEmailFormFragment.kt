/*
 * Shows an email form that sends one message to a pool's members, using the pool id, pool name and
 * season year passed in as arguments. onAttach builds the prefilled body text and a view model
 * keyed by pool id. onViewCreated fills the form and wires the send, close and back handling, and
 * setObservers reacts to the view model's progress, error and success LiveData. A nav-graph-scoped
 * view model, shared with other screens in that graph, receives click tracking and is told when
 * the email was sent. Back presses ask before discarding an edited body.
 */
package com.cydevia.pickem.poolsettings.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.cydevia.common.ViewGuidProvider
import com.cydevia.data.Configuration
import com.cydevia.pickem.pool.viewmodels.PicksPoolHomeContainerViewModel
import com.cydevia.pickem.poolsettings.user.PickemPreviousMembersEmailFormViewModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.utils.SafeLet.Companion.safeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.widget.SimpleTextWatcher
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PreviousPoolsEmailLayoutBinding
import kotlin.text.trimEnd

class PickemPreviousMembersEmailFormFragment : Fragment() {

    /**
     * Cleared in onDestroyView, so every later view access goes through a null check.
     */
    private var binding: PreviousPoolsEmailLayoutBinding? = null
    /**
     * Assigned only inside the safeLet block in onAttach; while it is null, observers, sending and
     * the onResume work are all skipped.
     */
    private var viewModel: PickemPreviousMembersEmailFormViewModel? = null
    /**
     * Scoped to the picks_pool_details navigation graph, so this instance is shared with the other
     * destinations in that graph rather than owned by this fragment.
     */
    private val poolHomeViewModel: PicksPoolHomeContainerViewModel by navGraphViewModels(R.id.picks_pool_details)

    /**
     * Prefilled body text and also the baseline changesMadeToMessage compares against to decide
     * whether leaving needs a discard prompt.
     */
    private var messageHintText: String? = null

    companion object {
        const val EXTRA_POOL_ID = "poolId"
        const val EXTRA_POOL_NAME = "poolName"
        const val EXTRA_SEASON_YEAR = "seasonYear"

        /**
         * Creates the navigation arguments needed to open this fragment
         */
        fun buildArgs(poolId: String, poolName: String, seasonYear: String): Bundle = bundleOf(
            EXTRA_POOL_ID to poolId,
            EXTRA_POOL_NAME to poolName,
            EXTRA_SEASON_YEAR to seasonYear
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        safeLet(
            arguments?.getString(EXTRA_POOL_ID),
            arguments?.getString(EXTRA_POOL_NAME),
            arguments?.getString(EXTRA_SEASON_YEAR)
        ) { poolId, poolName, seasonYearCurrent ->
            messageHintText = SportCaster.getInstance().getString(
                R.string.pickem_previous_members_email_hint,
                seasonYearCurrent, poolName
            )
            val viewModelFactory = PickemPreviousMembersEmailFormViewModel.Companion.CreatePreviousMembersEmailFormViewModel(
                poolId
            )
            // Scoped to this fragment, so the same view model, and any send already in progress,
            // survives a configuration change; the factory's poolId is used only when the instance
            // is first created.
            viewModel = ViewModelProvider(this, viewModelFactory)[PickemPreviousMembersEmailFormViewModel::class.java]
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = PreviousPoolsEmailLayoutBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { viewBinding ->
            viewBinding.emailBody.setText(messageHintText)
            viewBinding.emailRecipients.setText(SportCaster.getInstance().getString(R.string.pickem_previous_members_email_recipients))
            viewBinding.emailBody.addTextChangedListener(object : SimpleTextWatcher() {
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Disable the send button when the body is empty
                    binding?.sendButton?.isEnabled = !s.isNullOrEmpty()
                }
            })

            viewBinding.sendButton.setOnClickListener {
                poolHomeViewModel.trackAlertPoolSendClick()
                val emailSubject = SportCaster.getInstance().getString(R.string.previous_brackets_pool_is_back)
                // The result comes back asynchronously through the LiveData observed in
                // setObservers, not from this call.
                viewModel?.sendPoolEmail(emailSubject, viewBinding.emailBody.text.toString())
            }

            viewBinding.emailClose.setOnClickListener {
                poolHomeViewModel.trackAlertPoolCloseClick()
                // Goes through the dispatcher so the callback registered below decides whether a
                // discard prompt is needed.
                activity?.onBackPressedDispatcher?.onBackPressed()
            }

            // Tied to viewLifecycleOwner, so the callback is removed when this view is destroyed
            // and does not pile up across view recreations.
            activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding?.let { vb ->
                        // Check to see if changes have been made to the message and prompt user to discard them
                        if (changesMadeToMessage() && isEnabled) {
                            showDiscardPrompt()
                        } else {
                            // Switching the callback off makes later back presses fall through to
                            // other handlers instead of returning here.
                            isEnabled = false
                            hideSoftKeyboard(vb.emailBody)
                            findNavController().navigateUp()
                        }
                    }
                }
            })
        }
        // Registered after the view is set up because the observers update views held by binding.
        setObservers()

        // Add EdgeToEdge support
        binding?.previousPoolsEmailAppbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
        binding?.emailBody?.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = true)
    }

    private fun setObservers() {
        viewModel?.let { vm ->
            vm.sendEmailProgressLiveData.observe(viewLifecycleOwner) { isInProgress ->
                binding?.emailSendProgress?.setVisibleOrGone(isInProgress)
            }
            vm.sendEmailErrorLiveData.observe(viewLifecycleOwner) {
                // Null errors are ignored; each non-null message opens a retry alert.
                it?.let {
                    showEmailErrorAlert(it)
                }
            }
            vm.sendEmailSuccessLiveData.observe(viewLifecycleOwner) {
                // Only a true value finishes the screen; false or null does nothing.
                if (it == true) {
                    Toast.makeText(context, R.string.pickem_previous_email_success_message, Toast.LENGTH_SHORT).show()
                    // The shared view model is updated before navigating up, so the previous
                    // screen sees the sent state on return.
                    poolHomeViewModel.setAlertToMembersEmailSent()
                    findNavController().navigateUp()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Use light status bar appearance unless the dark theme is on
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // For example, in dark theme this sets false, giving light status bar icons over a
                // dark background.
                isAppearanceLightStatusBars = !Configuration.isDarkTheme()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.let { window ->
            WindowCompat.getInsetsController(window, window.decorView).apply {
                // Resets to dark-icon-off unconditionally, whatever the appearance was before
                // onStart.
                isAppearanceLightStatusBars = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel?.let { vm ->
            ViewGuidProvider.startSection(this)
            // Clears the view model's inConfigChange flag each time the fragment resumes.
            vm.inConfigChange = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun showDiscardPrompt() {
        safeLet(binding, context) { vb, ctx ->
            ctx.let { androidContext ->
                val builder = AlertDialog.Builder(androidContext)

                builder.apply {
                    setTitle(R.string.discard_message_title)
                    setMessage(R.string.picks_alert_members_discard_message)
                    // Navigates up directly, not through the back dispatcher, so the prompt is not
                    // shown again.
                    setPositiveButton(R.string.button_discard) { _, _ ->
                        hideSoftKeyboard(vb.emailBody)
                        findNavController().navigateUp()
                    }
                    setNegativeButton(R.string.label_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                builder.show()
            }
        }
    }

    private fun showEmailErrorAlert(message: String) {
        safeLet(viewModel, binding, context) { vm, vb, ctx ->
            ctx.let { androidContext ->
                val builder = AlertDialog.Builder(androidContext)
                builder.apply {
                    setTitle(R.string.previous_brackets_email_error_not_sent)
                    setMessage(message)
                    setPositiveButton(R.string.previous_brackets_email_error_try_again) { dialog, _ ->
                        dialog.dismiss()
                        // retry
                        val emailSubject = SportCaster.getInstance().getString(R.string.previous_brackets_pool_is_back)
                        // Resends using the body as it reads now, which includes any edits made
                        // after the failed attempt.
                        vm.sendPoolEmail(emailSubject, vb.emailBody.text.toString())
                    }
                    setNegativeButton(R.string.label_cancel) { dialog, _ ->
                        dialog.dismiss()
                    }
                }
                builder.show()
            }
        }
    }

    private fun hideSoftKeyboard(view: View?) {
        view?.let {
            // Stays null when the host is not an AppCompatActivity, and then the keyboard is left
            // as it is.
            val imm: InputMethodManager? =
                (activity as? AppCompatActivity)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Only trailing whitespace is ignored: with hint "Hi", a body of "Hi  " counts as unchanged,
     * but " Hi" or any other edit counts as changed. If messageHintText is null, this always
     * returns true.
     */
    private fun changesMadeToMessage() = binding?.emailBody?.text.toString()
            .trimEnd() != messageHintText
}
