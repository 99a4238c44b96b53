/*
 * Shows a notification settings screen that lists the user's pools with a notification toggle for
 * each one, backed by PicksNotificationViewModel. onViewCreated sets up the app bar, the list and
 * the LiveData observers. It then either blocks under-18 users with a dialog or loads the settings
 * when system notifications are already on. When notifications are off, onResume prompts the user;
 * the two result launchers reload the settings if the user allows notifications and leave the
 * screen if they refuse. Toggle changes go to the view model, and onPause asks it to save any
 * changes.
 */
package com.cydevia.pickem.notifications.allpools

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.NavigationUI
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.notifications.adapter.PicksNotificationSettingsItemDecoration
import com.cydevia.common.notifications.model.OnPoolNotificationChangedListener
import com.cydevia.data.Configuration
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsAdapter
import com.cydevia.pickem.notifications.allpools.adapter.PicksAllPoolsNotificationSettingsDataList
import com.cydevia.pickem.notifications.common.viewmodel.PicksNotificationViewModel
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.setIsLightStatusBar
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentPicksAllPoolNotificationSettingsBinding

/**
 * Argument key read by setUpAppBar. buildArgs defaults it to false, but when no arguments are
 * present setUpAppBar treats the value as true and shows the app bar.
 */
private const val EXTRA_DISPLAY_APP_BAR = "extraDisplayAppBar"

class PicksAllPoolNotificationSettingsFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so every view access goes through a safe
     * call.
     */
    private var binding: FragmentPicksAllPoolNotificationSettingsBinding? = null
    private var adapter: PicksAllPoolsNotificationSettingsAdapter? = null
    /**
     * Scoped to this fragment in onAttach, so its LiveData and inConfigChange flag outlive the
     * fragment's view.
     */
    private var picksNotificationViewModel: PicksNotificationViewModel? = null

    /**
     * Registered during property initialisation because launchers must be registered before the
     * fragment is created. It is passed on only on API 33 and above, where notifications need a
     * runtime permission.
     */
    private val notificationsPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (isGranted) {
                    checkForAirshipId()
                    picksNotificationViewModel?.requestNotifications()
                } else {
                    findNavController().popBackStack()
                }
            }

    /**
     * The settings screen returns no useful result, so the outcome is read by checking again
     * whether system notifications are enabled.
     */
    private val notificationSettingsResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (NotificationsHelper.areSystemNotificationsEnabled()) {
                    checkForAirshipId()
                    picksNotificationViewModel?.requestNotifications()
                } else {
                    findNavController().popBackStack()
                }
            }

    companion object {
        /**
         * When [displayAppBar] is TRUE this Fragment will display its own app bar. When FALSE, it assumes
         * the parent has an app bar and will not display the app bar.
         */
        fun buildArgs(displayAppBar: Boolean = false) = bundleOf(EXTRA_DISPLAY_APP_BAR to displayAppBar);
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // ViewModelProvider(this) ties the view model to this fragment rather than to the host
        // activity.
        picksNotificationViewModel = ViewModelProvider(this).get(PicksNotificationViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Clones the inflater with a fixed theme, so the layout gets the dark action bar style
        // whatever the host activity's theme is.
        val wrapper = ContextThemeWrapper(activity, R.style.ArrowHeadThemeDarkActionBar)
        val themedInflater = inflater.cloneInContext(wrapper)

        binding = FragmentPicksAllPoolNotificationSettingsBinding.inflate(themedInflater, container, false)

        binding?.picksNotificationsRecyclerView?.let { recyclerView ->
            ViewCompat.setOnApplyWindowInsetsListener(recyclerView) { view, windowInsets ->
                val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

                (view as RecyclerView).apply {
                    // clipToPadding is turned off and the bottom system bar inset is added as
                    // padding. This lets the last row scroll above the navigation bar while rows
                    // still draw behind it.
                    clipToPadding = false
                    setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
                }

                // Consuming the insets stops them from being dispatched further to the list's
                // children.
                WindowInsetsCompat.CONSUMED
            }
        }

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAppBar()
        setUpRecyclerView()
        setUpObservers()
        setupInsets()

        // Under-18 users never load settings. Every dismissal, whether from OK, back or an outside
        // tap, runs the dismiss listener and pops the screen. If system notifications are off,
        // nothing loads here; onResume prompts instead.
        if (UserManager.isUserUnder18()) {
            val builder = AlertDialog.Builder(requireContext())
            builder.setMessage(R.string.notifications_diabled_for_account)
            builder.setPositiveButton(R.string.label_ok) { dialog, _ ->
                dialog.dismiss()
            }
            builder.setOnDismissListener {
                findNavController().popBackStack()
            }
            builder.show()
        } else if (NotificationsHelper.areSystemNotificationsEnabled()) {
            checkForAirshipId()
            picksNotificationViewModel?.requestNotifications()
        }
    }

    override fun onStart() {
        super.onStart()
        (activity as? MainActivity)?.setIsLightStatusBar(false)
    }

    override fun onStop() {
        super.onStop()
        (activity as? MainActivity)?.setIsLightStatusBar(!Configuration.isDarkTheme())
    }

    private fun setupInsets() {
        binding?.picksAllPoolNotificationsAppbar?.let { appBar ->
            appBar.applyEdgeToEdgeInsets(hasBottomInset = true, consumeInsetsForAllChildViews = false)
        }
    }

    /**
     * Hands both launchers to NotificationsHelper. Below API 33 only the system settings route is
     * available, so null is passed for the permission launcher.
     */
    private fun promptNotificationPermission() {
        NotificationsHelper.askUserToEnableNotifications(
                requireActivity(),
                object : OnNotificationPromptResponseListener {
                    override fun onCancel() {
                        // A cancel that arrives while the fragment is not resumed is ignored
                        // rather than popping the back stack.
                        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            findNavController().popBackStack()
                        }
                    }
                },
                notificationSettingsResultLauncher,
                if (Build.VERSION.SDK_INT >= 33) notificationsPermissionLauncher else null
        )
    }

    private fun setUpAppBar() {
        // Missing arguments give true, so a bare navigation shows this fragment's own app bar.
        val displayAppBar = arguments?.getBoolean(EXTRA_DISPLAY_APP_BAR) ?: true
        if (!displayAppBar) binding?.picksAllPoolNotificationsAppbar?.visibility = View.GONE
        else {
            (activity as? AppCompatActivity)?.let { activity ->
                binding?.picksAllPoolNotificationsAppbar?.visibility = View.VISIBLE

                // Installs the toolbar as the activity's action bar and links it to the
                // NavController, which gives it an Up arrow and back navigation.
                activity.setSupportActionBar(binding?.picksAllPoolNotificationsToolbar)
                NavigationUI.setupActionBarWithNavController(activity, findNavController())
                activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            }
        }

        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.title_settings_notifications)
    }

    private fun setUpRecyclerView() {
        // The retry listener reloads the settings after an error. The toggle listener forwards
        // each pool change to the view model.
        adapter = PicksAllPoolsNotificationSettingsAdapter(getRetryAction(), getOnPoolNotificationChangedClickListener())
        binding?.picksNotificationsRecyclerView?.adapter = adapter

        context?.let {
            binding?.picksNotificationsRecyclerView?.addItemDecoration(PicksNotificationSettingsItemDecoration(it))
        }
    }

    private fun setUpObservers() {
        picksNotificationViewModel?.let { viewModel ->
            viewModel.notificationSettingsPayloadLiveData.observe(viewLifecycleOwner) { payload ->
                val dataList = PicksAllPoolsNotificationSettingsDataList.build(payload)

                // Each payload rebuilds the whole item list, and submitList replaces what is
                // shown.
                adapter?.submitList(dataList.items)
            }

            viewModel.errorLiveData.observe(viewLifecycleOwner) {
                // Checking against true also ignores a null value, so only a real error swaps in
                // the error list.
                if (it == true) {
                    val errorDataList = PicksAllPoolsNotificationSettingsDataList.buildErrorList()

                    adapter?.submitList(errorDataList.items)
                }
            }

            viewModel.requestProgressLiveData.observe(viewLifecycleOwner) {
                binding?.requestProgress?.let { progressBar ->
                    progressBar.setVisibleOrGone(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts a ViewGuidProvider section tied to the view's lifecycle on every resume.
        ViewGuidProvider.getInstance().startSection(viewLifecycleOwner)

        // Tracking and the notification prompt run only when inConfigChange is false. The flag is
        // then reset, so a true value skips them for a single resume. If the view model is null,
        // the comparison is false and both are skipped.
        if (picksNotificationViewModel?.inConfigChange == false) {
            picksNotificationViewModel?.trackState()
            if (!NotificationsHelper.areSystemNotificationsEnabled()) promptNotificationPermission()
        }
        picksNotificationViewModel?.inConfigChange = false
    }

    override fun onPause() {
        super.onPause()

        // Saving happens on every pause, so changes persist when the user leaves the screen or the
        // app goes to the background.
        picksNotificationViewModel?.updateUserNotificationSettingsIfChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
        adapter = null
    }

    private fun getRetryAction() = View.OnClickListener {
        checkForAirshipId()
        picksNotificationViewModel?.requestNotifications()
    }

    private fun getOnPoolNotificationChangedClickListener() = object : OnPoolNotificationChangedListener {
        override fun onPoolNotificationChanged(isEnabled: Boolean, poolId: String?, gameInstanceId: String?) {
            // A change with a null poolId is dropped through the early return. gameInstanceId is
            // not forwarded.
            picksNotificationViewModel?.onPoolNotificationChanged(isEnabled, poolId ?: return)
        }
    }

    private fun checkForAirshipId() {}
}
