/*
 * Shows the details of one upcoming live event, picked by the id in the fragment arguments, as a
 * list that is fed from a view model. When the view is created, the adapter is attached, the view
 * model's payload LiveData fills the adapter's data list, and each EventsManager video update is
 * passed to the view model as transformed events. The adapter's four click listeners call back
 * into this fragment. Reminder clicks may first go through the notification permission or settings
 * launchers, which share the pending fields. Sign-in and play clicks leave the screen, and preview
 * clicks open a league-specific detail activity. Each resume compares the current sign-in states
 * with the stored flags and rebuilds the list when either one has changed.
 */
package com.cydevia.leaguesections.watch.eventdetails.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.SimpleItemAnimator
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.video.live.model.OnLiveVideoClickedListener
import com.cydevia.data.Configuration
import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.data.video.model.LiveVideoData
import com.cydevia.data.video.transforms.LiveVideoShelfEventsTransform
import com.cydevia.data.video.transforms.applyTransform
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.game.ui.BaseGameDetailsFragment
import com.cydevia.eventdetails.v2.game.ui.GameDetailsActivity
import com.cydevia.eventdetails.v2.golf.ui.GolfEventDetailsActivity
import com.cydevia.eventdetails.v2.mma.eventpage.ui.EventPageStartupInfo
import com.cydevia.eventdetails.v2.mma.eventpage.ui.LaunchSource
import com.cydevia.eventdetails.v2.mma.eventpage.ui.MMAEventPageActivity
import com.cydevia.leaguesections.watch.eventdetails.repo.LiveVideoNotificationRepository
import com.cydevia.leaguesections.watch.eventdetails.ui.adapter.UpcomingEventDataList
import com.cydevia.leaguesections.watch.eventdetails.ui.adapter.UpcomingEventRecyclerAdapter
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnEventPreviewClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnRemindMeClickedListener
import com.cydevia.leaguesections.watch.eventdetails.ui.model.OnSignInClickedListener
import com.cydevia.leaguesections.watch.eventdetails.viewmodel.UpcomingEventDetailsViewModel
import com.cydevia.login.repository.UserManager
import com.cydevia.mainscreen.MainActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.notifications.OnNotificationPromptResponseListener
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.SafeLet
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.videoplayer.player.VideoPlayerLaunchHelper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.FragmentWatchUpcomingEventBinding

/**
 * Log tag passed to Diagnostics when the event cannot be found.
 */
private val TAG = UpcomingEventDetailsFragment::class.java.simpleName

class UpcomingEventDetailsFragment : Fragment() {
    companion object {
        /**
         * Argument keys. buildArgs writes them, and onCreate, onCreateView, setUpToolbar, onStart
         * and onStop read them back.
         */
        private const val EXTRA_LIVE_VIDEO_ID = "liveVideoId"
        private const val EXTRA_LIVE_VIDEO_TITLE = "liveVideoTitle"
        private const val EXTRA_USE_DARK_THEME = "useDarkTheme"
        /**
         * Saved-state keys, written in onSaveInstanceState and read back in onCreateView and
         * onViewCreated.
         */
        private const val STATE_USER_ADOBE_AUTHENTICATED = "userAdobeAuthenticated"
        private const val STATE_USER_PARAMOUNT_PLUS_AUTHENTICATED = "userParamountPlusAuthenticated"
        /**
         * Request code passed to the sign-in launch and matched in onActivityResult.
         */
        private const val RESULT_AUTHENTICATION = 5234
        private const val STATE_CONFIG_CHANGE = "inConfigChange"

        /**
         * Builds the fragment with the arguments from buildArgs.
         */
        fun newInstance(liveVideoId: String, liveVideoTitle: String, useDarkTheme: Boolean): UpcomingEventDetailsFragment {
            return UpcomingEventDetailsFragment().also {
                it.arguments = buildArgs(liveVideoId, liveVideoTitle, useDarkTheme)
            }
        }

        fun buildArgs(liveVideoId: String, liveVideoTitle: String, useDarkTheme: Boolean): Bundle {
            return bundleOf(
                EXTRA_LIVE_VIDEO_ID to liveVideoId,
                EXTRA_LIVE_VIDEO_TITLE to liveVideoTitle,
                EXTRA_USE_DARK_THEME to useDarkTheme,
            )
        }
    }

    /**
     * Registered at field initialization, because the Activity Result API needs launchers to be
     * registered before the fragment is created. On a grant it schedules the pending reminder. On
     * a denial it reports false to the adapter's callback. Both pending fields are cleared either
     * way, so a later result cannot act on an old event.
     */
    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { accepted ->
        if (accepted) {
            reminderEventData?.let { setReminder(it) }
        } else {
            notificationAccepted?.invoke(false)
        }
        notificationAccepted = null
        reminderEventData = null
    }

    /**
     * The result code from the settings screen is ignored. Instead, whether notifications are now
     * enabled is checked again, which decides between scheduling the reminder and reporting false.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (!NotificationsHelper.areSystemNotificationsEnabled()) {
            notificationAccepted?.invoke(false)
        } else {
            reminderEventData?.let { setReminder(it) }
        }
        notificationAccepted = null
        reminderEventData = null
    }

    private lateinit var binding: FragmentWatchUpcomingEventBinding
    private var viewModel: UpcomingEventDetailsViewModel? = null
    private var liveVideoId: String = ""
    private var liveVideoTitle: String = ""
    private var omnitureData: OmnitureData? = null
    /**
     * Sign-in states read at construction. onViewCreated may overwrite them from saved state, and
     * onResume compares them with the live values to see whether the user signed in or out while
     * away.
     */
    private var userAdobeAuthenticated: Boolean = AdobeAccessEnablerImpl.isSignedIn()
    private var userParamountPlusAuthenticated: Boolean = ParamountPlusManager.isSignedIn()
    /**
     * True only from a restore after a configuration change until the next onPause. While true,
     * onResume skips the page-view tracking so a rotation does not count as a new view.
     */
    private var inConfigChange = false
    /**
     * Created at field initialization. The listener objects capture this fragment, so they read
     * viewModel, omnitureData and the pending fields at click time, not at construction.
     */
    private val adapter = UpcomingEventRecyclerAdapter(getOnRemindMeClickedListener(), getOnSignInClickedListener(),
            getOnLiveVideoClickedListener(), getOnEventPreviewClickedListener())
    /**
     * Callback and event held while a notification prompt is open. onRemindMeClicked sets them,
     * and the launchers or onCancel clear them.
     */
    var notificationAccepted: ((Boolean) -> Any)? = null
    var reminderEventData: EventData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments fall back to empty strings instead of null.
        liveVideoId = arguments?.getString(EXTRA_LIVE_VIDEO_ID) ?: ""
        liveVideoTitle = arguments?.getString(EXTRA_LIVE_VIDEO_TITLE) ?: ""
        // Analytics object for this screen. The title is used as both the game title and the event
        // name.
        omnitureData = OmnitureData.newInstance("video - upcoming event", null)
        omnitureData?.setGameTitle(liveVideoTitle)
        omnitureData?.setEventName(liveVideoTitle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read here rather than in onViewCreated, so the flag is set before the onResume that
        // follows a configuration change.
        savedInstanceState?.let { inConfigChange = it.getBoolean(STATE_CONFIG_CHANGE) }
        // The inflater is cloned with a themed wrapper, so the dark or default style applies only
        // to this fragment's views, not to the activity.
        val inflaterToUse = if (arguments?.getBoolean(EXTRA_USE_DARK_THEME) == true)
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowheadThemeUpcomingEventDark))
        else
            inflater.cloneInContext(ContextThemeWrapper(activity, R.style.ArrowHeadTheme))
        binding = FragmentWatchUpcomingEventBinding.inflate(inflaterToUse, container, false)
        // Only the app bar takes the top inset. Its children are left to handle insets themselves.
        binding.watchUpcomingAppBarLayout.applyEdgeToEdgeInsets(hasTopInset = true, consumeInsetsForAllChildViews = false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Restored flags replace the construction-time values. A sign-in that happened while the
        // fragment was destroyed therefore still shows up as a difference in onResume.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(STATE_USER_ADOBE_AUTHENTICATED)) {
                userAdobeAuthenticated = savedInstanceState.getBoolean(STATE_USER_ADOBE_AUTHENTICATED)
            }
            if (savedInstanceState.containsKey(STATE_USER_PARAMOUNT_PLUS_AUTHENTICATED)) {
                userParamountPlusAuthenticated = savedInstanceState.getBoolean(STATE_USER_PARAMOUNT_PLUS_AUTHENTICATED)
            }
        }
        setUpToolbar()
        binding.watchRecyclerView.adapter = adapter
        (binding.watchRecyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        // The view model is set up before subscribing to video updates. Otherwise the null-safe
        // call would drop an early update.
        setUpViewModel()
        // Bound to the view lifecycle. Every update replaces the full event list after
        // LiveVideoShelfEventsTransform is applied.
        EventsManager.listenForVideoUpdates(viewLifecycleOwner) {
            viewModel?.setAllEvents(it.events.applyTransform(LiveVideoShelfEventsTransform))
        }
    }

    private fun setUpToolbar() {
        // The toolbar and the dark background are installed only when the host is an
        // AppCompatActivity. Otherwise nothing here runs.
        if (activity is AppCompatActivity) {
            (activity as AppCompatActivity).let {
                it.setSupportActionBar(binding.upcomingEventDetailsToolbar)
                it.supportActionBar?.apply {
                    setHomeButtonEnabled(true)
                    setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowTitleEnabled(true)
                    title = it.getString(R.string.watch20_label_upcoming_event)
                }
            }

            if (arguments?.getBoolean(EXTRA_USE_DARK_THEME) == true) {
                binding.upcomingEventDetailsToolbar.setBackgroundColor(
                        (activity as AppCompatActivity).getColor(R.color.primary_surface_dark)
                )
            }
        }
    }

    private fun setUpViewModel() {
        // Scoped to this fragment, so the view model survives configuration changes. The scheduled
        // flag is still refreshed from the repository on every view creation.
        viewModel = ViewModelProvider(this).get(UpcomingEventDetailsViewModel::class.java)
        viewModel?.isNotificationScheduled = LiveVideoNotificationRepository.hasNotificationScheduled(liveVideoId)

        // Each emission builds a new data list using the under-18 flag and the scheduled flag read
        // at that moment. This is why callers set isNotificationScheduled before calling
        // rebuildPayload.
        viewModel?.upcomingEventPayload?.observe(viewLifecycleOwner) {
            adapter.dataList = UpcomingEventDataList(it, UserManager.isUserUnder18(), viewModel?.isNotificationScheduled ?: false)
        }
        // Only an explicit false, meaning the id was not found, finishes the host activity. It is
        // logged first.
        if (viewModel?.fetchEventDetailsByLiveVideoId(liveVideoId) == false) {
            Diagnostics.e(TAG, "Could not find live event for $liveVideoId")
            activity?.finish()
        }
    }

    override fun onStart() {
        super.onStart()

        // Dark mode only. The light-appearance flags are switched off so the bar icons draw light
        // on the dark surface. onStop reverts this.
        if (arguments?.getBoolean(EXTRA_USE_DARK_THEME) == true) {
            // make the status bar icons white while on this screen
            activity?.window?.let {
                val insetsController = WindowCompat.getInsetsController(it, it.decorView)
                insetsController.isAppearanceLightStatusBars = false
                insetsController.isAppearanceLightNavigationBars = false
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Starts a new view section on every resume.
        ViewGuidProvider.getInstance().startSection(this)
        if (!inConfigChange) {
            omnitureData?.trackState_WatchUpcomingDetails(liveVideoTitle)
        }

        // Example: stored Adobe flag false, now signed in returns true. The flags differ, so the
        // payload is rebuilt, and then true is stored so the next resume does not rebuild again.
        val adobeAuth = AdobeAccessEnablerImpl.isSignedIn()
        val paramountPlusAuth = ParamountPlusManager.isSignedIn()
        if (userAdobeAuthenticated != adobeAuth || userParamountPlusAuthenticated != paramountPlusAuth) {
            viewModel?.rebuildPayload()
        }
        userAdobeAuthenticated = adobeAuth
        userParamountPlusAuthenticated = paramountPlusAuth
    }

    override fun onPause() {
        // Cleared on every pause, so only the first resume after a configuration-change restore
        // skips tracking.
        inConfigChange = false
        super.onPause()
    }

    override fun onStop() {
        // Dark mode only. Icon appearance is restored from the app-wide theme before the screen is
        // left.
        if (arguments?.getBoolean(EXTRA_USE_DARK_THEME) == true) {
            // now that we are about to leave this screen set color of status bar icons depending on app theme
            activity?.window?.let {
                val insetsController = WindowCompat.getInsetsController(it, it.decorView)
                insetsController.isAppearanceLightStatusBars = !Configuration.isDarkTheme()
                insetsController.isAppearanceLightNavigationBars = !Configuration.isDarkTheme()
            }
        }
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(STATE_USER_ADOBE_AUTHENTICATED, userAdobeAuthenticated)
        outState.putBoolean(STATE_USER_PARAMOUNT_PLUS_AUTHENTICATED, userParamountPlusAuthenticated)
        // isChangingConfigurations is true when the save comes from, for example, a rotation. That
        // value becomes inConfigChange in onCreateView.
        activity?.let { outState.putBoolean(STATE_CONFIG_CHANGE, it.isChangingConfigurations) }
        super.onSaveInstanceState(outState)
    }

    private fun getOnRemindMeClickedListener() = object : OnRemindMeClickedListener {
        override fun onRemindMeClicked(eventData: EventData, accepted: (Boolean) -> Any) {
            // The action is tracked only when the event has a title.
            eventData.title?.let {
                omnitureData?.trackAction_WatchUpcomingRemindMe(it)
            }
            // Events without a start time are ignored entirely, and the callback is not invoked.
            eventData.startTimeInSeconds?.let { startDateTime ->
                if (!NotificationsHelper.areSystemNotificationsEnabled()) {
                    // Set the notification result and event data here so that any launchers
                    // will have access to these when they come back with a result
                    notificationAccepted = accepted
                    reminderEventData = eventData

                    // Always passes the settings launcher. The permission launcher is passed only
                    // on API 33 and later, since the runtime notification permission exists only
                    // from Android 13. Below that it is null.
                    NotificationsHelper.askUserToEnableNotifications(requireActivity(), object : OnNotificationPromptResponseListener {
                        override fun onCancel() {
                            accepted(false)

                            // Clear these values
                            notificationAccepted = null
                            reminderEventData = null
                        }
                    }, notificationSettingsResultLauncher, if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) null else notificationsPermissionLauncher)
                } else {
                    // Notifications are already enabled, so the reminder is scheduled right away
                    // without a prompt.
                    setReminder(eventData)
                }
            }
        }

        override fun onRemoveReminderClicked(eventData: EventData) {
            // The flag and the list change only when the repository reports that it removed a
            // notification.
            if (LiveVideoNotificationRepository.removeLiveVideoNotification(eventData)) {
                viewModel?.isNotificationScheduled = false
                viewModel?.rebuildPayload()
            }
        }
    }

    /**
     * The flag is set before rebuildPayload, because the payload observer reads
     * isNotificationScheduled when it builds the new data list.
     */
    private fun setReminder(eventData: EventData) {
        viewModel?.isNotificationScheduled = true
        LiveVideoNotificationRepository.scheduleNotification(eventData)
        viewModel?.rebuildPayload()
    }

    private fun getOnSignInClickedListener() = object : OnSignInClickedListener {
        override fun onSignInClicked(eventData: EventData) {
            // Only events with a video can start sign-in, and the launch needs both the activity
            // and the analytics object to be non-null.
            eventData.getVideo()?.let { liveVideo ->
                SafeLet.safeLet(activity, omnitureData) { fragmentActivity, omniture ->
                    LiveVideoData.signInForResultIfNotLoggedIn(fragmentActivity, liveVideo, omniture, RESULT_AUTHENTICATION)
                }
            }
        }
    }

    private fun getOnLiveVideoClickedListener() = object : OnLiveVideoClickedListener {
        override fun onLiveVideoClicked(eventData: EventData) {
            // Video events open the player. Other events open their deeplink URL, if they have
            // one, and track an external start.
            if (eventData.isVideo) {
                SafeLet.safeLet(context, omnitureData) { ctx, omniture ->
                    VideoPlayerLaunchHelper.playLiveVideoInterface(ctx, eventData.getVideo()!!, omniture, ViewGuidProvider.getInstance().get(), null)
                }
            } else {
                SafeLet.safeLet(eventData.getDeeplink()?.url, context) { url, ctx ->
                    EventsManager.launchDeeplink(ctx, url)
                    omnitureData?.trackAction_VideoStart(eventData, "liveVideoBrowserExternal")
                }
            }

            // After any launch this screen is closed. Inside MainActivity the navigation back
            // stack is popped. Any other host activity is finished.
            if (activity is MainActivity) {
                findNavController().popBackStack()
            } else {
                activity?.finish()
            }
        }
    }

    private fun getOnEventPreviewClickedListener() = object : OnEventPreviewClickedListener {
        override fun onEventPreviewClicked(leagueInt: Int, eventId: String) {
            // Routing depends on the league value: 29 opens the golf screen, 2093367 opens the MMA
            // event page, and leagues supported by BaseGameDetailsFragment open game details. Any
            // other value throws only while Diagnostics is enabled and otherwise does nothing.
            context?.let { context ->
                val gtLeagueInt = leagueInt
                if (gtLeagueInt == 29) {
                    GolfEventDetailsActivity.launchActivity(context, eventId)
                } else if (leagueInt == 2093367) {
                    MMAEventPageActivity.launchActivity(context, EventPageStartupInfo(eventId, liveVideoTitle, LaunchSource.UPCOMING_VIDEO))
                } else if (BaseGameDetailsFragment.isSupportedLeague(gtLeagueInt)) {
                    GameDetailsActivity.launchActivity(context, gtLeagueInt, eventId)
                } else if (Diagnostics.getInstance().isEnabled()) {
                    throw IllegalStateException("No gametracker support for $gtLeagueInt")
                }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful sign-in rebuilds the payload right away. onResume may also rebuild once it
        // sees that the flags have changed.
        if (requestCode == RESULT_AUTHENTICATION) {
            if (resultCode == Activity.RESULT_OK) {
                // Authentication was successful
                viewModel?.rebuildPayload()
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
