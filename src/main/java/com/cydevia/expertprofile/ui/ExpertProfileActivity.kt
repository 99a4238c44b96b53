/*
 * Shows one expert's profile: a collapsing header, Picks and Bio tabs that swap a child fragment,
 * an optional banner ad, and a toolbar star that follows or unfollows the expert. Intent extras
 * seed the view model only on first creation. The view model's LiveData then drives the header,
 * the menu state and the subscription launch. Toggling the star updates FavoriteExpertsManager and
 * the alert tags, shows a snackbar and invalidates the menu, so onPrepareMenu redraws the star.
 * Successful login or subscription results set RESULT_OK for the caller and refresh the view
 * model's data.
 */
package com.cydevia.expertprofile.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.MenuProvider
import com.cydevia.ads.SportsAdConfig
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.CommonBaseActivity
import com.cydevia.common.ViewGuidProvider
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.sportsline.launchSportsLineSubscriptionFlow
import com.cydevia.common.utils.SnackbarUtils
import com.cydevia.data.Configuration
import com.cydevia.data.persistence.alerts.repository.AlertsManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.debug.Diagnostics
import com.cydevia.expertprofile.viewmodel.ExpertProfileViewModel
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.glide.GlideWrapper
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.notifications.NotificationsHelper
import com.cydevia.sportcaster.SportCaster
import com.cydevia.ui.hint.HintConfig
import com.cydevia.ui.hint.HintOverlayFragment
import com.cydevia.utils.alerttracking.AlertTrackingDetails
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeStateData
import com.cydevia.utils.setTextOrGone
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout.OnTabSelectedListener
import com.google.android.material.tabs.TabLayout.Tab
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ActivityExpertProfileBinding

/**
 * Hosts the profile screen; the companion object builds the intents that open it, with the extras
 * that onCreate reads back.
 */
class ExpertProfileActivity : CommonBaseActivity() {

    /**
     * Set in onCreate and cleared in onDestroy; every later use goes through a safe call, so
     * callbacks arriving after destruction do nothing.
     */
    private var binding: ActivityExpertProfileBinding? = null
    private val viewModel by viewModels<ExpertProfileViewModel>()

    /**
     * Registered in setupAppBar. onPrepareMenu runs again whenever invalidateOptionsMenu is
     * called, which is how the star follows the favorite state after each toggle.
     */
    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_expert_profile, menu)
        }

        override fun onPrepareMenu(menu: Menu) {
            val favoritesMenuItem = menu.findItem(R.id.menu_favorite_expert)
            // The star stays hidden until the expert metadata is loaded, so the user cannot toggle
            // a favorite for an unknown id.
            viewModel.expertProfileMetaLiveData.value?.id?.let {
                if (FavoriteExpertsManager.isFavoriteExpert(it)) {
                    favoritesMenuItem.isVisible = true
                    favoritesMenuItem.setIcon(R.drawable.ic_ab_favon)
                    favoritesMenuItem.setTitle(R.string.remove_from_my_teams_tip)
                } else {
                    favoritesMenuItem.isVisible = true
                    favoritesMenuItem.setIcon(R.drawable.ic_ab_favoff)
                    favoritesMenuItem.setTitle(R.string.add_to_my_teams_tip)
                }
            } ?: run { favoritesMenuItem.isVisible = false }

            // A one-shot flag held on HintOverlayFragment; it is cleared before the hint is posted
            // so later prepare passes do not show the hint again.
            if (HintOverlayFragment.shouldShowFavoriteExpertPicksHint) {
                HintOverlayFragment.shouldShowFavoriteExpertPicksHint = false
                binding?.expertToolbar?.let { toolbar ->
                    toolbar.post {
                        val menuItem =
                            toolbar.findViewById<View>(R.id.menu_favorite_expert)
                        if (menuItem != null) {
                            showAddToFavoritesHint(menuItem)
                        } else {
                            Diagnostics.w(TAG, "Star menu Item is null and cannot be targeted by hint")
                        }
                    }
                }
            }

            super.onPrepareMenu(menu)
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            return when (menuItem.itemId) {
                R.id.menu_favorite_expert -> {
                    menuFavoritesClicked()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Adds the overlay only when none is already attached under its tag, so repeated calls cannot
     * stack hints. The back-stack entry lets Back dismiss it. commitAllowingStateLoss is used
     * because this runs from a posted callback that may fire after state has been saved.
     */
    private fun showAddToFavoritesHint(menuItemView: View) {
        val hintConfig = buildFavoriteExpertPicksHintConfig(menuItemView)
        if (hintOverlayFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.tip_container, HintOverlayFragment.newInstance(hintConfig), HintOverlayFragment.TAG)
                .addToBackStack(null)
                .commitAllowingStateLoss()
        }
    }

    private fun buildFavoriteExpertPicksHintConfig(menuItemView: View): HintConfig {
        val locations = IntArray(2)
        menuItemView.getLocationOnScreen(locations)
        // The pointer sits a third of the way across the star and at its bottom edge. For example,
        // a view at screen (1000, 50) that is 96 by 112 gives x = 1000 + 32 = 1032 and y = 50 +
        // 112 = 162.
        val x = (locations[0] + menuItemView.measuredWidth / 3).toFloat()
        val y = (locations[1] + menuItemView.measuredHeight).toFloat()

        // Users under 18 get a different tooltip text.
        val description = if(UserManager.isUserUnder18()) {
            R.string.expert_picks_profile_favorite_tooltip_description_u18
        } else {
            R.string.expert_picks_profile_favorite_tooltip_description
        }
        return HintConfig(
                null,
                description,
                Paint.Align.RIGHT,
                Pair(x, y),
                null,
                hintPointerUpColorRes = R.color.primary_surface_light,
                buttonLabelRes = R.string.label_got_it
        )
    }

    /**
     * Returns null and does nothing when no overlay is attached.
     */
    private fun closeHint() = hintOverlayFragment?.closeHint()

    /**
     * Looked up by tag on every access rather than cached, so it stays correct after the fragment
     * manager restores fragments on recreation.
     */
    private val hintOverlayFragment: HintOverlayFragment?
        get() = supportFragmentManager.findFragmentByTag(HintOverlayFragment.TAG) as? HintOverlayFragment


    /**
     * These two launchers are passed to NotificationsHelper, and their results are not handled
     * here. They are created as fields because registerForActivityResult must run before the
     * activity is started.
     */
    private val notificationSettingsResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    }

    private val notificationsPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
    }

    /**
     * A successful login is passed on to this activity's caller as RESULT_OK, and the view model
     * reloads its data for the new login state.
     */
    private val loginActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        if (activityResult.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            viewModel.updateDataOnUserLoginStatusChange()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bio is the default tab unless saved state or pick extras choose otherwise.
        var selectedTabId = BIO_TAB_ID

        if (Configuration.shouldForcePortraitOrientation()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        binding = ActivityExpertProfileBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        // The view model survives configuration changes, so the intent only seeds it when no
        // metadata exists yet. A missing expert id extra arrives as -1.
        if (viewModel.expertProfileMetaLiveData.value == null) {
            val expertId = intent.getIntExtra(EXTRA_EXPERT_ID, -1)
            val expertName = intent.getStringExtra(EXTRA_EXPERT_NAME)
            val expertNickName = intent.getStringExtra(EXTRA_EXPERT_NICKNAME)
            val expertHeadshotUrl = intent.getStringExtra(EXTRA_EXPERT_HEADSHOT_URL)
            viewModel.setInitialData(
                    expertId,
                    expertName,
                    expertNickName,
                    expertHeadshotUrl
            )
        }

        // Tab precedence is saved state first, then any pick extra, then Bio. A deep link carrying
        // only pickLeague still opens Picks.
        if(savedInstanceState != null) {
            selectedTabId = savedInstanceState.getInt(STATE_SELECTED_TAB_ID)
        } else if (intent.hasExtra(EXTRA_PICK_ID) || intent.hasExtra(EXTRA_PICK_LEAGUE)) {
            selectedTabId = PICKS_TAB_ID
        }
        // Notification details are applied only on a fresh start, so restoring after process death
        // or rotation does not replay them.
        if (savedInstanceState == null) {
            viewModel.setNotificationDetails(
                intent.getStringExtra(EXTRA_PICK_ID),
                intent.getStringExtra(EXTRA_PICK_LEAGUE),
                intent.getParcelableExtra(EXTRA_ALERT_TRACKING)
            )
        }
        setupAppBar()
        setupInsets()
        // Runs after setupAppBar so the toolbar and menu exist before the first child fragment is
        // attached.
        setupTabs(selectedTabId)
        setupExpertProfileAdView()

        // Skips the network request when the retained view model already holds a payload.
        if(viewModel.expertProfilePayloadLiveData.value == null) {
            viewModel.requestProfile()
        }
    }

    private fun setupAppBar() {
        setSupportActionBar(binding?.expertToolbar)
        supportActionBar?.apply {
            setHomeAsUpIndicator(R.drawable.arrowhead_ic_back)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        // Rebinds the header on each metadata change. The nickname view is hidden when the
        // nickname is empty, and the headshot loads only when a URL is present.
        viewModel.expertProfileMetaLiveData.observe(this) {
            it?.let { expert ->
                binding?.expertName?.text = expert.displayName
                binding?.expertSubtext?.setTextOrGone(expert.nickName)

                expert.profileImageUrl?.let {
                    GlideWrapper.loadInto(this, it, binding?.expertHeadshot)
                }
            }
        }

        // Only an emitted true starts the subscription flow; false or null is ignored.
        viewModel.launchSportsLineSubscriptionFlowLiveData.observeStateData(this) {
            if (it == true) {
                launchSportsLineSubscriptionFlow()
            }
        }


        // Maps the collapse amount to a 0..1 progress value: 0 when fully expanded, 1 when fully
        // collapsed. For example, an offset of -150 with a scroll range of 300 gives 0.5.
        binding?.expertAppbar?.addOnOffsetChangedListener { appBarLayout, verticalOffset ->
            binding?.expertHeaderContainer?.progress =
                (verticalOffset * -1).toFloat() / appBarLayout.totalScrollRange
        }
        addMenuProvider(menuProvider)

    }

    private fun setupInsets() {
        binding?.activityExpertProfileRoot?.let {
            it.applyEdgeToEdgeInsets(
                hasTopInset = true,
                hasBottomInset = true,
                consumeInsetsForAllChildViews = false,
            )
        }
    }

    /**
     * The listener is attached before the tabs are added. The single addTab call that passes true
     * selects its tab and fires onTabSelected, which places the first child fragment. Exactly one
     * of the two calls passes true.
     */
    private fun setupTabs(selectedTabId: Int) {
        binding?.let {
            it.expertProfileTabs.addOnTabSelectedListener(object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab?) {
                    when (tab?.id){
                        // replace discards the previous tab's fragment, so every switch builds a
                        // fresh Picks or Bio fragment.
                        PICKS_TAB_ID ->  supportFragmentManager.beginTransaction().replace(
                            R.id.expert_profile_child_fragment, ExpertProfilePicksFragment()
                        ).commit()
                        BIO_TAB_ID -> supportFragmentManager.beginTransaction().replace(
                            R.id.expert_profile_child_fragment, ExpertProfileBioFragment()
                        ).commit()
                    }
                }

                // Reselecting the current tab is a no-op, so the shown fragment is not rebuilt.
                override fun onTabReselected(tab: Tab?) {}
                override fun onTabUnselected(tab: Tab?) {}
            })

            val pickTab = it.expertProfileTabs.newTab()
            pickTab.text = SportCaster.getInstance().getString(R.string.tab_picks)
            // The id, not the position, identifies the tab in the listener and in saved state.
            pickTab.id = PICKS_TAB_ID

            val bioTab = it.expertProfileTabs.newTab()
            bioTab.text = SportCaster.getInstance().getString(R.string.expert_profile_bio_tab_title)
            bioTab.id = BIO_TAB_ID

            it.expertProfileTabs.addTab(pickTab, selectedTabId == PICKS_TAB_ID)
            it.expertProfileTabs.addTab(bioTab, selectedTabId != PICKS_TAB_ID)
        }
    }

    /**
     * The ad view is nullable in the binding, so layouts without it are skipped. The unit id is
     * the config prefix followed by "expert/expertprofile", and the lifecycle owner ties the ad to
     * this activity.
     */
    private fun setupExpertProfileAdView() {
        binding?.let {
            val adView = it.expertProfileAdView
            if (adView != null) {
                val configBuilder = SportsAdConfig.Builder()
                configBuilder.setAdUnitId("${AppConfigManager.getDisplayAdSiteIdPrefix()}${AD_UNIT_ID}")
                adView.setSportsAdConfig(configBuilder.build())
                adView.setLifecycleOwner(this)
            }
        }
    }

    /**
     * Up finishes this screen, returning to whatever launched it rather than to a declared parent.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onResume() {
        super.onResume()

        ViewGuidProvider.startSection(this)
    }


    override fun onPause() {
        // close the favorite expert hint before a configuration change recreates the activity
        if (isChangingConfigurations) {
            closeHint()
        }
        // Lets the view model know whether this pause precedes recreation; it is set before
        // super.onPause completes.
        viewModel.isChangingConfiguration = isChangingConfigurations
        super.onPause()
    }

    /**
     * Stores the selected tab's id for onCreate. If no tab is selected, nothing is stored, and
     * getInt's default of 0 restores the Picks tab.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding?.let {
            val selectedTabPos = it.expertProfileTabs.selectedTabPosition
            val selectedTab = it.expertProfileTabs.getTabAt(selectedTabPos)
            selectedTab?.let { tab ->
                outState.putInt(STATE_SELECTED_TAB_ID, tab.id)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so observers and the menu provider stop touching views.
        binding = null
    }

    /**
     * Logged-out users go through the short login flow, and the result is handled by
     * loginActivityLauncher. Logged-in users go straight to the subscription flow.
     */
    fun loginOrSubscribe() {
        if (!FantasyHelper.isLoggedIn()) {
            val intent: Intent = LoginActivity.getIntentForShortFlow(
                this,
                "settings login",
                AppConfigManager.getSettingsRegistrationUrl()
            )
            loginActivityLauncher.launch(intent)
        } else {
            launchSportsLineSubscriptionFlow()
        }
    }

    private fun launchSportsLineSubscriptionFlow() {
        // runOnUiThread runs immediately on the main thread and otherwise posts there. Results
        // come back through subscribeForResult.
        runOnUiThread { launchSportsLineSubscriptionFlow(this, "home", viewModel.isUserAuthorizedForSportsLineContent, subscribeForResult, SportslineFlowClickOrigin.EXPERT_PROFILE) }
    }

    /**
     * A completed subscription is passed on to the caller as RESULT_OK, and the profile is
     * requested again.
     */
    private val subscribeForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                viewModel.requestProfile()
            }
        }


    /**
     * Needs loaded metadata, otherwise it returns with no change. Removal shows the snackbar and
     * then syncs tags. Adding syncs tags only for push-capable builds and users who are not under
     * 18, first asking to enable notifications if they are off. invalidateOptionsMenu then re-runs
     * onPrepareMenu so the star flips.
     */
    private fun menuFavoritesClicked() {
        val expert = viewModel.expertProfileMetaLiveData.value ?: return
        if (FavoriteExpertsManager.isFavoriteExpert(expert.id)) {
            FavoriteExpertsManager.removeExpert(expert.id)

            binding?.expertProfileChildFragment?.let {view->
                SnackbarUtils.showSnackbar(view, getString(R.string.unfollowed_x, expert.displayName), Snackbar.LENGTH_LONG)
            }
            if (Configuration.supportsC2DM()) {
                updateAirshipTagBasedOnFollowingState()
            }
        } else {
            FavoriteExpertsManager.addFavoriteExpert(expert.id, expert.displayName, expert.profileImageUrl)

            if(Configuration.supportsC2DM() && !UserManager.isUserUnder18()) {
                if(!NotificationsHelper.areSystemNotificationsEnabled()) {
                    // The permission launcher is passed only on API 33 and above, where posting
                    // notifications needs a runtime permission; older versions get null.
                    NotificationsHelper.askUserToEnableNotifications(this, null,
                            notificationSettingsResultLauncher,
                            notificationsPermissionLauncher.takeIf{ Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU }
                    )

                }
                updateAirshipTagBasedOnFollowingState()
            }

            binding?.expertProfileChildFragment?.let {view->
                SnackbarUtils.showSnackbar(view, getString(R.string.following_x, expert.displayName), Snackbar.LENGTH_LONG)
            }
        }
        invalidateOptionsMenu()
    }

    private fun updateAirshipTagBasedOnFollowingState() {
        // Reads the favorite state after the toggle, so the alert tag mirrors whatever
        // FavoriteExpertsManager now holds.
        val expert = viewModel.expertProfileMetaLiveData.value ?: return
        if (FavoriteExpertsManager.isFavoriteExpert(expert.id)) {
            AlertsManager.addTagForSportslineExpert(expert.id)
        } else {
            AlertsManager.removeTagForSportslineExpert(expert.id)
        }
    }

    companion object {

        /**
         * Used as the log tag in Diagnostics calls.
         */
        val TAG = "ExpertProfileActivity"
        /**
         * Intent extra keys shared by the builders below and onCreate.
         */
        private const val EXTRA_EXPERT_ID = "expertId"
        private const val EXTRA_PICK_ID = "pickId"
        private const val EXTRA_PICK_LEAGUE = "pickLeague"
        private const val EXTRA_EXPERT_NAME = "name"
        private const val EXTRA_EXPERT_HEADSHOT_URL = "expertUrl"
        private const val EXTRA_EXPERT_NICKNAME = "nickname"
        private const val EXTRA_ALERT_TRACKING = "alertTracking"


        /**
         * Stored in Tab.id and saved under STATE_SELECTED_TAB_ID; Picks is 0, which matches
         * getInt's default.
         */
        private const val PICKS_TAB_ID = 0
        private const val BIO_TAB_ID = 1

        private const val STATE_SELECTED_TAB_ID = "tabId"
        private const val AD_UNIT_ID = "expert/expertprofile"

        @Suppress("LongParameterList")
        fun launchActivity(
            context: Context,
            expertId: Int,
            expertHeadshotUrl: String?,
            expertName: String?,
            expertNickName: String?,
        ) {
            // A Context that is an Application has no task to join, so it needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity.
            val intent = buildIntent(
                context,
                expertId,
                expertHeadshotUrl,
                expertName,
                expertNickName
            )
            if (context is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        @Suppress("LongParameterList")
        fun buildIntentForDeeplinking(
            context: Context,
            expertId: Int,
            expertHeadshotUrl: String?,
            expertName: String?,
            pickId: String?,
            pickLeague: String?,
            alertTrackingDetails:AlertTrackingDetails?
        ): Intent {
            // The nickname is left null. A pick id or league makes onCreate open the Picks tab,
            // and together with the tracking details these are handed to the view model on first
            // creation.
            val intent = buildIntent(context, expertId, expertHeadshotUrl, expertName, null)
            intent.putExtra(EXTRA_PICK_ID, pickId)
            intent.putExtra(EXTRA_PICK_LEAGUE, pickLeague)
            intent.putExtra(EXTRA_ALERT_TRACKING, alertTrackingDetails)
            return intent
        }

        @Suppress("LongParameterList")
        fun buildIntent(
            context: Context,
            expertId: Int,
            expertHeadshotUrl: String?,
            expertName: String?,
            expertNickName: String?,
        ): Intent {
            // Null arguments are stored as null extras, which getStringExtra returns as null in
            // onCreate.
            val intent = Intent(context, ExpertProfileActivity::class.java)
            intent.putExtra(EXTRA_EXPERT_ID, expertId)
            intent.putExtra(EXTRA_EXPERT_HEADSHOT_URL, expertHeadshotUrl)
            intent.putExtra(EXTRA_EXPERT_NAME, expertName)
            intent.putExtra(EXTRA_EXPERT_NICKNAME, expertNickName)

            return intent
        }
    }

}
