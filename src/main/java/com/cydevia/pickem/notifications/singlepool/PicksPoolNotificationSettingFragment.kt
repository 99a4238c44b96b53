/*
 * Shows and edits the notification setting for one pool, whose id comes from the fragment's
 * arguments. The view model is built from that id in onAttach. onViewCreated wires the toolbar,
 * observers and insets, then does one of three things: it blocks under-18 users with a dialog that
 * leaves the screen, shows an error when there is no id, or requests the setting when system
 * notifications are on. When notifications are off, onResume prompts the user, and the two result
 * launchers either resume the request or pop back. onPause asks the view model to send any changed
 * settings.
 */
package com.cydevia.pickem.notifications.singlepool

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import com.cydevia.common.ViewGuidProvider
import com.cydevia.login.repository.UserManager
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.pickem.notifications.common.viewmodel.PicksNotificationViewModel
import com.cydevia.pickem.notifications.common.viewmodel.PicksNotificationViewModel.Companion.PicksNotificationViewModelFactory
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksPoolNotificationSettingBinding

class PicksPoolNotificationSettingFragment : Fragment() {

    /**
     * Set in onAttach, before any view callback runs, and used only through safe calls.
     */
    private var picksNotificationViewModel: PicksNotificationViewModel? = null

    /**
     * Non-null only between onCreateView and onDestroyView, so safe calls make late observer or
     * launcher callbacks do nothing once the view is gone.
     */
    private var binding: FragmentPicksPoolNotificationSettingBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to this fragment, so the same instance survives configuration changes. The id is
        // null when the "extra_pool_id" argument is missing, and the key must match buildArgs.
        picksNotificationViewModel = ViewModelProvider(
            this,
            PicksNotificationViewModelFactory(arguments?.getString("extra_pool_id"))
        )[PicksNotificationViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates through a themed context, so the layout gets the dark action bar style whatever
        // theme the activity uses.
        val inflaterContext =
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar))
        binding = FragmentPicksPoolNotificationSettingBinding.inflate(inflaterContext, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        setUpObservers()
        setupInsets()

        // Checked before anything is requested. Any dismissal of the dialog, by OK or otherwise,
        // pops the back stack, so no request is made.
        if (UserManager.isUserUnder18()) {
            with(AlertDialog.Builder(requireContext())) {
                setMessage(R.string.notifications_diabled_for_account)
                setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
                setOnDismissListener { findNavController().popBackStack() }
                show()
            }
        } else {
            val poolId = picksNotificationViewModel?.poolId
            if (poolId != null) {
                // With notifications off nothing is requested here; the prompt in onResume and the
                // launchers below take over.
                if (NotificationsHelper.areSystemNotificationsEnabled()) {
                    checkForAirshipId()
                    picksNotificationViewModel?.requestSinglePoolNotification(poolId)
                }
            } else {
                displayError()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Status bar icons are switched to the light-bar appearance while this screen is visible
        // and switched back in onStop.
        activity?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        activity?.setIsLightStatusBar(true)
    }

    private fun setupInsets() {
        binding?.pickemPoolNotificationsToolbar?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = true)
    }

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. It is
     * handed to the prompt only on API 33 and above. A grant resumes the request; a denial leaves
     * the screen.
     */
    private val notificationsPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                val poolId = picksNotificationViewModel?.poolId
                if (poolId != null) {
                    checkForAirshipId()
                    picksNotificationViewModel?.requestSinglePoolNotification(poolId)
                }
            } else {
                findNavController().popBackStack()
            }
        }

    /**
     * The result code is ignored. Instead the system notification state is checked again after the
     * user returns from the settings screen.
     */
    private val notificationSettingsResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (NotificationsHelper.areSystemNotificationsEnabled()) {
                val poolId = picksNotificationViewModel?.poolId
                if (poolId != null) {
                    checkForAirshipId()
                    picksNotificationViewModel?.requestSinglePoolNotification(poolId)
                }
            } else {
                findNavController().popBackStack()
            }
        }

    private fun promptNotificationPermission() {
        NotificationsHelper.askUserToEnableNotifications(
            requireActivity(),
            object : OnNotificationPromptResponseListener {
                override fun onCancel() {
                    // Navigates only while resumed, so a cancel that arrives after the fragment
                    // has paused doesn't pop the back stack.
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        findNavController().popBackStack()
                    }
                }
            },
            notificationSettingsResultLauncher,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationsPermissionLauncher else null,
        )
    }

    override fun onResume() {
        super.onResume()
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)
        // Tracking is skipped while the view model flags a config change. The flag is cleared at
        // the end of onResume, so the next resume is tracked.
        if (picksNotificationViewModel != null && !picksNotificationViewModel!!.inConfigChange) {
            picksNotificationViewModel?.trackState()
        }

        // Checked on every resume, so the prompt is shown again each time the screen returns with
        // notifications still off.
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            promptNotificationPermission()
        }
        picksNotificationViewModel?.inConfigChange = false
    }

    override fun onPause() {
        super.onPause()
        // Runs whenever the screen leaves the foreground, including when it navigates away.
        picksNotificationViewModel?.updateUserNotificationSettingsIfChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setUpAppBar() {
        if (activity as? AppCompatActivity == null) {
            return
        }

        // Defaults to false when the argument is missing. Challenge pools keep the toolbar
        // standalone with their own back handling; other pools make it the support action bar,
        // linked to the nav controller.
        val isChallengePool = arguments?.getBoolean("extraIsChallengePool") ?: false
        if (isChallengePool) {
            binding?.pickemPoolNotificationsToolbar?.title = context?.resources?.getString(R.string.title_settings_notifications)
            binding?.pickemPoolNotificationsToolbar?.setNavigationIcon(R.drawable.arrowhead_ic_back)
            binding?.pickemPoolNotificationsToolbar?.setNavigationOnClickListener {
                findNavController().popBackStack()
            }
            // Bound to the view lifecycle, so the callback is removed when the view is destroyed.
            this.activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner
            ){
                findNavController().popBackStack()
            }
        } else {
            (activity as? AppCompatActivity)?.setSupportActionBar(binding?.pickemPoolNotificationsToolbar)
            NavigationUI.setupActionBarWithNavController(
                activity as AppCompatActivity, findNavController()
            )
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setUpObservers() {
        picksNotificationViewModel?.notificationSettingsPayloadLiveData?.observe(viewLifecycleOwner) {
            // Only the first setting is shown. A null or empty list leads to the error state.
            val setting = it.notificationSettings?.firstOrNull()
            if (setting != null) {
                binding?.picksNotificationSwitch?.apply {
                    notificationLabel.text = setting.name
                    notificationSwitch.isChecked = setting.isEnabled
                    // Tapping the row flips the switch and passes the flipped value to the view
                    // model with the setting's pool id. For example, a checked switch gives false
                    // and ends up unchecked.
                    root.setOnClickListener {
                        val isOptedOut = !notificationSwitch.isChecked
                        picksNotificationViewModel?.onPoolNotificationChanged(isOptedOut, setting.poolId)
                        notificationSwitch.isChecked = isOptedOut
                    }
                }
                // Quantity 1 selects the singular form of the plural resource.
                context?.resources?.getQuantityString(R.plurals.pickem_notification_description_message, 1)?.let { description ->
                    binding?.picksNotificationInfo?.root?.text = description
                }

                toggleViewVisiblity(false)
            } else {
                displayError()
                toggleViewVisiblity(true)
            }
        }

        picksNotificationViewModel?.errorLiveData?.observe(viewLifecycleOwner) {
            // Only true switches to the error view; false or null leave the views as they are.
            if (it == true) {
                displayError()
                toggleViewVisiblity(true)
            }
        }

        picksNotificationViewModel?.requestProgressLiveData?.observe(viewLifecycleOwner) {
            binding?.requestProgress?.setVisibleOrGone(it)
        }
    }

    private fun displayError() {
        val errData =
            binding?.picksNotificationInlineError

        // With no context, nothing is set, including the retry listener.
        val res = context ?: return
        errData?.commonInlineMessageTitle?.setText(R.string.whoops)
        errData?.commonInlineMessageDescription?.setText(R.string.pickem_notification_error_message)
        // Retry requests again with the current pool id and does nothing when the id is null.
        // Visibility changes only when the observers receive new results.
        errData?.commonInlineMessagePrimaryAction?.setOnClickListener {
            picksNotificationViewModel?.poolId?.let {
                checkForAirshipId()
                picksNotificationViewModel?.requestSinglePoolNotification(it)
            }
        }
        errData?.commonInlineMessagePrimaryAction?.setText(res.getString(R.string.retry))
    }

    /**
     * Keeps the error view and the content (switch, info text, divider) mutually exclusive.
     */
    private fun toggleViewVisiblity(isError: Boolean) {
        binding?.picksNotificationInlineError?.root?.setVisibleOrGone(isError)
        binding?.picksNotificationSwitch?.root?.setVisibleOrGone(!isError)
        binding?.picksNotificationInfo?.root?.setVisibleOrGone(!isError)
        binding?.dividerLine?.setVisibleOrGone(!isError)
    }

    private fun checkForAirshipId() {
    }

    companion object {
        /**
         * isChallengePool may be null. In that case getBoolean in setUpAppBar reads it as false,
         * the same as when the key is missing.
         */
        fun buildArgs(poolId: String, isChallengePool : Boolean? = false): Bundle = bundleOf(
            "extra_pool_id" to poolId,
            "extraIsChallengePool" to isChallengePool,
        )

    }
}
