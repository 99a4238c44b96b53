/*
 * Shows the bracket notification settings for one pool as a list, and loads them only for users
 * who are not under 18 and who have notifications turned on at the system level. onAttach builds
 * the view model from the pool id argument, and onCreateView inflates the layout and sets up
 * window insets. onViewCreated connects the adapter and the observers, then checks age and system
 * notification state, either now or after the permission or settings launchers return.
 * requestNotificationSettings then either starts enrollment or refreshes the settings. onPause
 * sends any changed settings to the view model.
 */
package com.cydevia.brackets.notifications.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.brackets.notifications.BracketNotificationsRepository
import com.cydevia.brackets.notifications.ui.adapter.BracketNotificationSettingsAdapter
import com.cydevia.brackets.notifications.viewmodel.BracketNotificationViewModel
import com.cydevia.brackets.notifications.viewmodel.BracketNotificationViewModel.Companion.BracketNotificationViewModelFactory
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.notifications.adapter.PicksNotificationSettingsItemDecoration
import com.cydevia.common.notifications.model.OnPoolNotificationChangedListener
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.debug.Diagnostics
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.utils.FragmentExtensions
import com.cydevia.utils.ObserverExtensions.observeOnce
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.google.android.material.snackbar.Snackbar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentBracketNotificationSettingsBinding

/**
 * Tag for the diagnostics warning logged when enrollment fails.
 */
private val TAG = BracketNotificationSettingsFragment::class.java.simpleName

class BracketNotificationSettingsFragment : Fragment() {

    /**
     * Set to null in onDestroyView, so every access uses a safe call and does nothing once the
     * view is gone.
     */
    private var binding: FragmentBracketNotificationSettingsBinding? = null

    /**
     * Assigned in onAttach, before any view exists, and scoped to this fragment through
     * ViewModelProvider(this, ...).
     */
    private var bracketNotificationViewModel: BracketNotificationViewModel? = null

    /**
     * Error snackbar that stays until dismissed. It is kept so that a cleared error, a refresh, or
     * the destruction of the view can dismiss it.
     */
    private var snackbar: Snackbar? = null

    /**
     * Passed to the prompt helper only on TIRAMISU and newer. A grant goes on to load the
     * settings, and a denial leaves the screen.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            requestNotificationSettings()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * The activity result itself is ignored. After the user returns from system settings, the
     * system-wide notification check decides whether to continue or pop back.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (NotificationsHelper.areSystemNotificationsEnabled()) {
            requestNotificationSettings()
        } else {
            findNavController().popBackStack()
        }
    }

    /**
     * When hosted by MainActivity with a window, the app bar gets the top inset and the status bar
     * icons are set for a dark background. Otherwise only the bottom of the list is padded.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentBracketNotificationSettingsBinding.inflate(inflater, container, false)
        val activity = (activity as? MainActivity)
        activity?.window?.let { window ->
            binding?.bracketNotificationAppBarLayout?.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)

            WindowCompat
                .getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = false
        } ?: run {
            // Fallback used when the host is not MainActivity or has no window.
            binding?.bracketNotificationSettingsRecyclerview?.let { view: RecyclerView ->
                ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
                    val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // Pad the bottom of the list by the system bar inset.
                    v.updatePadding(
                        bottom = systemBars.bottom
                    )
                    // Return CONSUMED if you don't want the window insets to keep being
                    // passed down to descendant views.
                    WindowInsetsCompat.CONSUMED
                }
            }
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initView()

        // Each new list replaces the adapter's data.
        bracketNotificationViewModel?.bracketNotificationDataListLiveData?.observe(viewLifecycleOwner) {
            adapter.apply {
                dataList = it
            }
        }

        // A null value means the error has cleared. The message text is never displayed; the
        // generic API error string is always shown instead.
        bracketNotificationViewModel?.errorLiveData?.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // Guards against showing the snackbar after the view is gone.
                FragmentExtensions.runIfViewExists(this) {
                    snackbar = SnackbarUtils.showSnackbar(view, getString(R.string.api_generic_error), Snackbar.LENGTH_INDEFINITE)
                }
            } else {
                snackbar?.dismiss()
                snackbar = null
            }
        }

        bracketNotificationViewModel?.showProgressLiveData?.observe(viewLifecycleOwner) { shouldShow ->
            binding?.bracketNotificationSettingsProgress?.visibility = if (shouldShow) View.VISIBLE else View.GONE
        }

        // Under-18 accounts see a dialog. Any way of dismissing it pops the screen, and the return
        // skips every notification request.
        if (UserManager.isUserUnder18()) {
            AlertDialog.Builder(requireContext()).apply {
                setMessage(R.string.notifications_diabled_for_account)
                setPositiveButton(R.string.label_ok) { dialog, _ ->
                    dialog.dismiss()
                }
                setOnDismissListener {
                    findNavController().popBackStack()
                }
                show()
            }
            return
        }

        // Settings are only requested once notifications are enabled at the system level
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            // onCancel pops only while the fragment is resumed. The launchers are passed in so
            // their results come back to the callbacks above.
            NotificationsHelper.askUserToEnableNotifications(requireActivity(), object : OnNotificationPromptResponseListener {
                override fun onCancel() {
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        findNavController().popBackStack()
                    }
                }
            },
            notificationSettingsResultLauncher, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) notificationsPermissionLauncher else null)
        } else {
            requestNotificationSettings()
        }
    }

    /**
     * Called from each of the three one-shot observers in requestNotificationSettings, so it reads
     * the current value of all three LiveData each time one of them first emits. SafeLet decides
     * whether the enrollment request is sent with those values.
     */
    private fun requestNotificationsEnrollmentIfRequiredDataExists() {
        SafeLet.safeLet(bracketNotificationViewModel?.mensLobbyPayloadLiveData?.value,
            bracketNotificationViewModel?.womensLobbyPayloadLiveData?.value,
            bracketNotificationViewModel?.availableNotificationsLiveData?.value) { mensLobbyPayload, womensLobbyPayload, notifications ->
            bracketNotificationViewModel?.requestNotificationsEnrollment(mensLobbyPayload, womensLobbyPayload, notifications)
        }
    }

    /**
     * trackStateIfNecessary runs before inConfigChange is reset, so it can still see whether
     * onPause recorded a configuration change.
     */
    override fun onResume() {
        super.onResume()
        bracketNotificationViewModel?.apply {
            ViewGuidProvider.getInstance().startSection(this@BracketNotificationSettingsFragment)
            trackStateIfNecessary()
            inConfigChange = false
        }
    }

    /**
     * A change with a null pool id or null game instance id is dropped by the early returns and
     * never reaches the view model.
     */
    private val onNotificationCategorySelectedListener by lazy {
        object : OnPoolNotificationChangedListener {
            override fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String?, gameInstanceId: String?) {
                bracketNotificationViewModel?.onPoolNotificationChanged(isEnabled, poolId ?: return, gameInstanceId ?: return)
            }
        }
    }

    /**
     * The app bar is set up only when the argument keyed by the string resource is true. If the
     * argument or the key is missing, the toolbar is hidden.
     */
    private fun initView() {
        context?.apply {
            if (arguments?.getBoolean(getString(R.string.bracket_notification_extra_display_app_bar)) == true) {
                setupAppBar()
            } else {
                binding?.apply {
                    bracketNotificationToolbar.visibility = View.GONE
                }
            }
        }

        context?.let {
            binding?.bracketNotificationSettingsRecyclerview?.addItemDecoration(PicksNotificationSettingsItemDecoration(it))
        }

        binding?.bracketNotificationSettingsRecyclerview?.adapter = adapter
    }

    /**
     * Created once with the fragment, so it outlives view recreation and is attached to each new
     * RecyclerView in initView.
     */
    private val adapter = BracketNotificationSettingsAdapter(onNotificationCategorySelectedListener)

    /**
     * Clears any error snackbar before asking the view model for the settings again.
     */
    private fun refresh() {
        snackbar?.dismiss()
        snackbar = null

        bracketNotificationViewModel?.requestNotificationSettings()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val poolId = arguments?.getString(EXTRA_POOL_ID)
        // poolId may be null; it is passed to the factory unchanged.
        bracketNotificationViewModel = ViewModelProvider(this, BracketNotificationViewModelFactory(poolId))[BracketNotificationViewModel::class.java]

    }

    override fun onPause() {
        super.onPause()

        // Records whether this pause is part of a configuration change. onResume reads that flag
        // and then clears it.
        activity?.apply {
            bracketNotificationViewModel?.inConfigChange = isChangingConfigurations
        }
        // Runs on every pause, whether or not the configuration is changing.
        bracketNotificationViewModel?.updateUserNotificationSettingsIfChanged()
    }

    override fun onDestroyView() {
        // The binding is cleared before super, and the snackbar is dismissed, but its reference is
        // kept until the next error state or refresh.
        binding = null
        super.onDestroyView()

        snackbar?.dismiss()
    }

    companion object{
        /**
         * Builds the arguments read in onAttach. The app bar flag is not included, so callers must
         * add it themselves.
         */
        fun buildArgs(poolId: String?): Bundle{
            return bundleOf(EXTRA_POOL_ID to poolId)
        }
    }

    private fun checkForAirshipId() {
    }

    /**
     * Hides the activity's current action bar, installs the fragment's toolbar in its place,
     * blanks the title and subtitle, and shows the back indicator.
     */
    private fun setupAppBar() {
        (activity as? AppCompatActivity)?.apply {
            (supportActionBar as? View)?.visibility = View.GONE
            setSupportActionBar(binding?.bracketNotificationToolbar)
            supportActionBar?.title = ""
            supportActionBar?.subtitle = ""
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_light)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * If the user still needs bracket enrollment, this persists a successful enrollment and waits
     * for three values before enrolling. Otherwise it refreshes the settings.
     */
    private fun requestNotificationSettings() {
        checkForAirshipId()
        // The same positional true is passed here and to setUserNotificationEnrollmentCompleted.
        if (BracketNotificationsRepository.userNeedsBracketNotificationEnrollment(isMens = true, true)) {
            bracketNotificationViewModel?.notificationEnrollmentCompletedLiveData?.observe(viewLifecycleOwner) { success ->
                if (success) {
                    BracketNotificationsRepository.setUserNotificationEnrollmentCompleted(isMens = true, true)
                } else {
                    Diagnostics.w(TAG, "failed to enroll user in notifications")
                }
            }

            // observeOnce handles only the first emission of each source; after that, each source
            // triggers no further enrollment attempts.
            bracketNotificationViewModel?.availableNotificationsLiveData?.observeOnce(viewLifecycleOwner) {
                requestNotificationsEnrollmentIfRequiredDataExists()
            }

            bracketNotificationViewModel?.mensLobbyPayloadLiveData?.observeOnce(viewLifecycleOwner) {
                requestNotificationsEnrollmentIfRequiredDataExists()
            }
            bracketNotificationViewModel?.womensLobbyPayloadLiveData?.observeOnce(viewLifecycleOwner) {
                requestNotificationsEnrollmentIfRequiredDataExists()
            }

            // Called after every observer is attached, so the values it produces are received.
            bracketNotificationViewModel?.requestBeginNotificationEnrollment()
        } else {
            refresh()
        }
    }
}

private const val EXTRA_POOL_ID = "extraPoolId"
