/*
 * Collects a new pool's name, its access mode (invite link or password), its rules choice and an
 * open-invites toggle, and enables the create button only when the required text is long enough.
 * The fragment gets an activity-scoped view model in onAttach, and that view model does the pool
 * creation and the notification setup. Navigation needs both the create result and the
 * notification update result, so two observers each check for the other and whichever result
 * arrives second navigates. Bindings live from onCreateView to onDestroyView, which is why every
 * view access goes through a nullable binding.
 */
package com.cydevia.brackets.pool.ui

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.cydevia.brackets.pool.viewmodel.BracketManagerPoolCreationViewModel
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.mainscreen.safeNavigate
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BracketPoolOpenInvitesViewBinding
import com.cysario.sclib.databinding.FragmentPoolCreationInfoBinding

/**
 * Fragment to collect info about the new pool
 */
class PoolCreationInfoFragment : Fragment() {

    companion object {
        fun newInstance() = PoolCreationInfoFragment()
        private val TAG = PoolCreationInfoFragment::class.java.simpleName
    }

    /**
     * Analytics data for this screen. Its bracket attributes are set in onAttach, and onResume
     * hands it to the view model.
     */
    private val omnitureData = OmnitureData.newInstance("bracket create pool name", null)
    private var viewModel: BracketManagerPoolCreationViewModel? = null

    private var binding: FragmentPoolCreationInfoBinding? = null
    private var openInvitesViewBinding: BracketPoolOpenInvitesViewBinding? = null

    /**
     * Used as the fade-in duration for the error message. onViewCreated replaces it with the
     * platform's short animation time.
     */
    private var animShortDuration = 350

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity
        if (activity != null) {
            // Scoping to the activity means every fragment of the same activity that asks for this
            // class shares one instance and its creation state.
            viewModel = ViewModelProvider(activity)[BracketManagerPoolCreationViewModel::class.java]
            val intent = activity.intent
            if (intent != null) {
                val bundle = intent.extras
                if (bundle != null) {
                    // getInt returns 0 when the key is absent, so a missing league id falls into
                    // the else branch and sets attribute 6.
                    val leagueId = bundle.getInt("league_id")
                    if (leagueId == 5) {
                        omnitureData.setBracketsAttributes(5, false)
                    } else {
                        omnitureData.setBracketsAttributes(6, false)
                    }
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPoolCreationInfoBinding.inflate(inflater, container, false)
        binding?.let { binding ->
            openInvitesViewBinding = BracketPoolOpenInvitesViewBinding.bind(binding.root)
            // Installs the compat insets dispatch on the root so that both the app bar and the
            // pool layout below receive the same window insets.
            ViewGroupCompat.installCompatInsetsDispatch(binding.root)
            // Top inset for app bar layout
            binding.poolCreationAppBarLayout.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false) // leave the insets for the poolCreationLayout listener below
            // Bottom inset for all scrolling content, following the keyboard when it is shown
            ViewCompat.setOnApplyWindowInsetsListener(
                    binding.poolCreationLayout
            ) { _, windowInsets ->
                val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
                // The bottom padding follows the keyboard while it is visible so the inputs can
                // scroll above it. Otherwise the padding clears the system bars.
                val isImeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime())

                val bars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                if (isImeVisible) {
                    binding.poolCreationLayout.updatePadding(
                            bottom = imeInsets.bottom
                    )
                    // The insets are returned unconsumed in both branches, so child views still
                    // receive them.
                    windowInsets
                } else {
                    binding.poolCreationLayout.updatePadding(
                            bottom = bars.bottom
                    )
                    windowInsets
                }
            }
        }
        // Setting this to false gives light status bar icons.
        activity?.window?.apply {
            WindowCompat.getInsetsController(this, this.decorView)
                .isAppearanceLightStatusBars = false
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run after onCreateView, because it reads the toolbar from the binding.
        setupAppBar()
        // Update padding for edge to edge
        openInvitesViewBinding?.bracketPoolOpenInvitesView?.let { inviteView ->
            val padding = resources.getDimensionPixelSize(R.dimen.brackets_button_start_end_margin)
            // Only the start and end padding change. The existing top and bottom padding is kept.
            inviteView.setPadding(padding, inviteView.paddingTop, padding, inviteView.paddingBottom)
        }
        // OnClickListeners
        binding?.run {
            // The two access rows act as one radio group set by hand. Choosing a row also changes
            // whether the password field counts toward enabling the button, so the button state is
            // rechecked.
            poolInviteByLinkOption?.setOnClickListener {
                poolInviteByLinkRadioBtn?.isChecked = true
                poolPasswordRadioBtn?.isChecked = false
                poolPasswordView?.visibility = View.GONE
                checkCreatePoolButtonStatus()
            }

            poolPasswordOption?.setOnClickListener {
                poolPasswordRadioBtn?.isChecked = true
                poolInviteByLinkRadioBtn?.isChecked = false
                poolPasswordView?.visibility = View.VISIBLE
                checkCreatePoolButtonStatus()
            }

            // The rules choice does not affect the button. It is read only in navigateToNextPage
            // to pick the destination.
            poolDefaultRulesOption?.setOnClickListener {
                defaultRulesRadioBtn?.isChecked = true
                customRulesRadioBtn?.isChecked = false
            }

            poolCustomRulesOption?.setOnClickListener {
                customRulesRadioBtn?.isChecked = true
                defaultRulesRadioBtn?.isChecked = false
            }

            // Every edit to the name or the password re-evaluates whether the create button is
            // enabled.
            poolCreationNameEdittext?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    checkCreatePoolButtonStatus()
                }
            })

            poolCreationPasswordEdittext?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(editable: Editable?) {
                    checkCreatePoolButtonStatus()
                }
            })
        }

        // Any notification id the view model publishes is passed back to it by the observer below
        // to initialize the pool's notification settings.
        viewModel?.requestAvailableNotificationsForPoolIfNecessary()
        viewModel?.showProgressLiveData?.observe(viewLifecycleOwner, { show ->
            if (show != null) {
                binding?.bracketPoolCreateBtn?.setLoading(show)
            }
        })
        viewModel?.availableNotificationIdLiveData?.observe(viewLifecycleOwner, { notificationId ->
            if (notificationId != null) {
                viewModel?.initializePoolNotificationSettings(notificationId)
            }
        })

        // Navigation happens here only if the notification update result already exists; otherwise
        // the observer below navigates when that result arrives. On failure, recomputing the
        // button state re-enables the button, which was disabled on click, and an error is shown.
        viewModel?.subscribeToCreatePoolResult(viewLifecycleOwner, Observer { result ->
            if (result != null) {
                if (result.success && viewModel?.updateNotificationsResultLiveData?.value != null) {
                    navigateToNextPage()
                    return@Observer
                }

                if (!result.success) {
                    checkCreatePoolButtonStatus()
                    showErrorMessage(getString(R.string.bracket_pool_creation_default_error))
                }
            }
        })
        // A failed notification update is only logged. A successful pool creation still navigates.
        viewModel?.updateNotificationsResultLiveData?.observe(viewLifecycleOwner) {
            if (it.success) {
                Diagnostics.i(TAG, "Pool is successfully enrolled in notification or has notifications turned off")
            } else {
                Diagnostics.w(TAG, "Failed to initialize opt in or opt out of notifications: ${it.errorMessage}")
            }

            viewModel?.poolCreationRequestResultLiveData?.value?.let { response ->
                if (response.success) {
                    navigateToNextPage()
                }
            }
        }

        binding?.let { currentBinding ->
            currentBinding.bracketPoolCreateBtn.setOnClickListener {
                hideErrorMessage()
                // A password is sent only when the password option is selected. Otherwise null is
                // sent.
                val password = if (currentBinding.poolPasswordRadioBtn.isChecked) {
                    "${currentBinding.poolCreationPasswordEdittext.text}"
                } else {
                    null
                }
                // If the open-invites view is absent, the pool is created with open invites off.
                viewModel?.createPool(currentBinding.poolCreationNameEdittext.text.toString(), currentBinding.poolInviteByLinkRadioBtn.isChecked, password, openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.isChecked ?: false)
                // Stays disabled until a failed result recomputes the button state, which blocks
                // repeat submissions while the request runs.
                currentBinding.bracketPoolCreateBtn.isEnabled = false
            }
        }

        animShortDuration = resources.getInteger(android.R.integer.config_shortAnimTime)
        // Defaults are invite by link and default rules. Setting them directly bypasses the row
        // listeners, so onResume sets the password view's visibility.
        binding?.poolInviteByLinkRadioBtn?.isChecked = true
        binding?.defaultRulesRadioBtn?.isChecked = true
        // Tapping anywhere on the row toggles the switch.
        openInvitesViewBinding?.bracketPoolOpenInvitesView?.setOnClickListener { openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.run { isChecked = !isChecked } }
    }

    private fun navigateToNextPage() {
        // The "open" or "closed" label is appended to the analytics action for either rules path.
        val poolAccessState = if (openInvitesViewBinding?.bracketPoolOpenInvitesSwitch?.isChecked == true) "open" else "closed"
        // Returns without tracking or navigating if the view is already destroyed.
        val isDefaultRules = binding?.defaultRulesRadioBtn?.isChecked ?: return
        // Default rules go straight to the invite screen. Custom rules go to the rules container
        // first.
        if (isDefaultRules) {
            viewModel?.omnitureData?.trackAction_poolCreationInfoClick("create pool - express - $poolAccessState")
            findNavController().safeNavigate(R.id.action_poolCreateInfoFragment_to_poolCreationInviteFragment, R.id.poolCreateInfoFragment)
        } else {
            viewModel?.omnitureData?.trackAction_poolCreationInfoClick("create pool - custom - $poolAccessState")
            findNavController().safeNavigate(R.id.action_poolCreateInfoFragment_to_poolCreationRulesContainerFragment, R.id.poolCreateInfoFragment)
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Re-syncs the password field's visibility with the radio state, for example when
            // returning to this screen.
            it.poolPasswordView?.visibility = if (it.poolPasswordRadioBtn?.isChecked == true) View.VISIBLE else View.GONE
        }
        checkCreatePoolButtonStatus()
        viewModel?.run {
            ViewGuidProvider.getInstance().startSection(this@PoolCreationInfoFragment)
            omnitureData = this@PoolCreationInfoFragment.omnitureData
            // Skips tracking the screen state while the view model reports a configuration change,
            // such as a rotation.
            if (!inConfigChange) {
                this@PoolCreationInfoFragment.omnitureData.trackState(PoolCreationInfoFragment::class.java.simpleName)
            }
        }
    }

    override fun onDestroyView() {
        // Cleared before super so no view reference outlives the fragment's view.
        binding = null
        openInvitesViewBinding = null
        super.onDestroyView()
    }

    private fun setupAppBar() {
        // Does nothing if the host is not an AppCompatActivity.
        val parentActivity = activity as? AppCompatActivity ?: return
        parentActivity.apply {
            setSupportActionBar(binding?.poolCreationToolbar)
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun checkCreatePoolButtonStatus() {
        binding?.let {
            // The name needs more than 3 characters, and so does the password when its view is
            // visible. For example, name "Pool" (4) with the password hidden enables the button;
            // name "Pool" with a visible password "abc" (3) does not. A null password text counts
            // as length 0.
            it.bracketPoolCreateBtn.isEnabled = (it.poolCreationNameEdittext.text.length > 3 && if (it.poolPasswordView.visibility == View.VISIBLE) it.poolCreationPasswordEdittext.text?.length ?: 0 > 3 else true)
        }
    }

    private fun showErrorMessage(message: String) {
        binding?.run {
            poolCreationErrorMessage?.text = message
            poolCreationErrorMessage?.apply {
                this.alpha = 0.0f
                // Fades in from fully transparent over animShortDuration.
                this.animate().alpha(1f).duration = animShortDuration.toLong()
            }
            poolCreationErrorMessage?.visibility = View.VISIBLE
        }
    }

    private fun hideErrorMessage() {
        binding?.run {
            poolCreationErrorMessage?.visibility = View.GONE
            // Also clears the text, so an old message never shows before showErrorMessage sets a
            // new one.
            poolCreationErrorMessage?.text = ""
        }
    }
}
