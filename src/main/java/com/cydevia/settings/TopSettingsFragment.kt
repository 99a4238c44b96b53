/*
 * Builds the app's top-level settings screen from the preferences_main XML and wires each entry to
 * a navigation action, a dialog or an external activity. Setup runs in onViewCreated because the
 * handlers observe LiveData against viewLifecycleOwner. An activity-scoped TopSettingsViewModel
 * and a nav-graph-scoped ParamountPlusViewModel carry sign-in state between this screen and the
 * flows it launches. The TV-provider and ParamountPlus sign-in and sign-out flows start delegate
 * activities with request codes from the companion. onActivityResult routes their results back
 * into the view model, whose LiveData then retitles preferences or shows success dialogs, while
 * the dialogs live in the companion as functions taking a Context and hold no fragment state.
 */
package com.cydevia.settings

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.cydevia.billing.BillingClientManager
import com.cydevia.brackets.notifications.BracketNotificationsRepository
import com.cydevia.brackets.notifications.server.ApolloBracketUserNotificationsRequestManager
import com.cydevia.cbssn.AdobeAccessEnablerImpl
import com.cydevia.cbssn.ui.AdobePassDelegateActivity
import com.cydevia.common.Consumable
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.experts.repository.FavoriteExpertsManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.leaguesections.home.ui.feedback.ui.FeedbackFragment
import com.cydevia.login.repository.UserManager
import com.cydevia.login.ui.LoginActivity
import com.cydevia.paramountplus.ParamountPlusManager
import com.cydevia.paramountplus.ui.ParamountPlusDelegateActivity
import com.cydevia.paramountplus.ui.model.ParamountPlusViewModel
import com.cydevia.pickem.notifications.common.PicksNotificationsRepository
import com.cydevia.settings.defaulttab.viewmodel.DefaultTabViewModel
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cydevia.sportcaster.SportCaster
import com.cydevia.sportcaster.WebViewActivity
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.Preferences
import com.cydevia.utils.applyEdgeToEdgeInsets
import com.cydevia.utils.observeChanges
import com.cysario.sclib.R

import kotlinx.coroutines.launch

/**
 * Top level preferences fragment
 */
class TopSettingsFragment : PreferenceFragmentCompat() {
    
    /**
     * Nullable because it is only assigned in onAttach, and every use goes through ?. so calls
     * made before attach are skipped. It comes from the activity's ViewModelProvider, so other
     * fragments of the same activity get the same instance.
     */
    private var topSettingsViewModel : TopSettingsViewModel? = null
    /**
     * Scoped to the settings_graph back stack entry, so destinations inside that navigation graph
     * share this instance and its account refresh flag. It can only be read while the fragment is
     * hosted by a NavController that contains that graph.
     */
    private val paramountPlusViewModel : ParamountPlusViewModel by navGraphViewModels(R.id.settings_graph)

    companion object {
        // Request codes passed to startActivityForResult. onActivityResult compares the returned
        // code against these three to pick which view model update to run, so each must stay
        // distinct.
        private const val REQUEST_CODE_SIGNINT_CBSSNPROVIDER = 1009
        private const val REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN = 1011
        private const val REQUEST_CODE_PARAMOUNT_PLUS_SIGN_OUT = 1012
        
        // Held in the companion, so it is shared by every instance and outlives a recreated
        // fragment. The home feedback preference passes it to FeedbackFragment as its arguments,
        // and when it is null the dialog gets no arguments.
        var homeFeedbackFragmentArgs: Bundle? = null

        // Shows a single-choice list from login_options with nothing preselected (-1). The tapped
        // index is compared with the position of the sign-in string in that array: a match starts
        // the full login flow, and any other option opens the registration URL in WebViewActivity.
        // If the array lacked that string, indexOf would give -1, no tap would match, and every
        // choice would open the web view.
        fun showDialogSignUpOrIn(context : Context) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.settings_login_dialog_title_with_sportsline))

            val options = context.resources.getStringArray(R.array.login_options)

            builder.setSingleChoiceItems(options, -1, DialogInterface.OnClickListener { dialog, which ->
                if (which == options.indexOf(context.getString(R.string.settings_sign_in))) {
                    LoginActivity.launchActivityForFullFlow(context, "settings login",
                        AppConfigManager.getSettingsRegistrationUrl())
                } else {
                    WebViewActivity.launchActivity(context, AppConfigManager.getSettingsRegistrationUrl())
                }

                dialog.dismiss()
            })

            builder.create().show()
        }

        private fun showDialogSignOut(context : Context, viewLifecycleOwner: LifecycleOwner) {
            // Tracking state is recorded when the dialog is built, before the user chooses. The
            // same data object is later passed to finishSignOut.
            val data = OmnitureData.newInstance("settings login", null)
            data.trackState(TopSettingsFragment::class.java.simpleName)

            val builder = AlertDialog.Builder(context)
            builder.setMessage(context.getString(R.string.cydevia_sign_out_x, UserManager.getLoggedInUserName()))

            // Yes Button
            builder.setPositiveButton(R.string.sign_out) { dialog, _ ->
                dialog as Dialog
                // Topics Notifications
                if (BracketNotificationsRepository.isUserEnrolledInBracketNotifications(true, true) || PicksNotificationsRepository.isUserEnrolledInPicksNotifications()) {
                    // When the user is enrolled in bracket or picks notifications, the server call
                    // and finishSignOut run in that order inside a coroutine of the given
                    // lifecycle owner, so finishSignOut starts only after
                    // disableAllBracketNotifications returns. If that lifecycle is destroyed
                    // first, lifecycleScope cancels the coroutine. Otherwise sign out finishes at
                    // once.
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Disable bracket notifications on the server before finishing sign out
                        ApolloBracketUserNotificationsRequestManager().disableAllBracketNotifications()
                        FantasyHelper.finishSignOut(context, data, dialog)
                    }
                } else {
                    FantasyHelper.finishSignOut(context, data, dialog)
                }

                // Runs right after the branch above, so in the coroutine case the dialog is
                // dismissed while that work may still be pending; the captured dialog reference is
                // still handed to finishSignOut.
                dialog.dismiss()
            }

            // No Button
            builder.setNegativeButton(R.string.label_cancel) { dialog, _ ->
                dialog.dismiss()
            }

            // Same sign-in or register list and index comparison as showDialogSignUpOrIn, added
            // here alongside the sign-out and cancel buttons.
            val options = context.resources.getStringArray(R.array.login_options)

            builder.setSingleChoiceItems(options, -1, DialogInterface.OnClickListener {dialog, which ->
                if (which == options.indexOf(context.getString(R.string.settings_sign_in))) {
                    LoginActivity.launchActivityForFullFlow(context, "settings login", AppConfigManager.getSettingsRegistrationUrl())
                } else {
                    WebViewActivity.launchActivity(context, AppConfigManager.getSettingsRegistrationUrl())
                }
                dialog.dismiss()
            })

            builder.show()
        }

        private fun showDataUsageDialog(context : Context) {
            val data = OmnitureData.newInstance("settings data usage", null)
            data.trackState(TopSettingsFragment::class.java.simpleName)

            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.settings_data_usage_label))

            val options = context.resources.getStringArray(R.array.data_usage_options)

            // The stored value is a DATA_USAGE ordinal under the silentAutoplay key, defaulting to
            // the ordinal of DATA_USAGE.getDefault(). Example: a stored WIFI_ONLY ordinal
            // preselects the row whose text equals settings_data_usage_option_wifi, and an unknown
            // number falls to else and preselects the never row. If a label is missing from the
            // array, indexOf yields -1 and no row is checked.
            val dataUsagePreference = Preferences.getSimplePref("silentAutoplay", Preferences.DATA_USAGE.getDefault().ordinal)
            val optionSelected = when (dataUsagePreference) {
                Preferences.DATA_USAGE.NEVER.ordinal -> {
                    options.indexOf(context.getString(R.string.settings_data_usage_option_never))
                }
                Preferences.DATA_USAGE.WIFI_ONLY.ordinal -> {
                    options.indexOf(context.getString(R.string.settings_data_usage_option_wifi))
                }
                Preferences.DATA_USAGE.MOBILE_OR_WIFI.ordinal -> {
                    options.indexOf(context.getString(R.string.settings_data_usage_option_wifi_and_mobile))
                }
                else -> {
                    options.indexOf(context.getString(R.string.settings_data_usage_option_never))
                }
            }

            builder.setSingleChoiceItems(options, optionSelected) { dialog, optionIndex ->
                val selected = options[optionIndex]
                // Maps the tapped label back to an ordinal by string comparison, so the array text
                // and these string resources must match. Any label other than the two wifi ones,
                // including the never row, is saved as NEVER.
                val dataUsageOption = when (selected) {
                    context.getString(R.string.settings_data_usage_option_wifi) -> {
                        Preferences.DATA_USAGE.WIFI_ONLY.ordinal
                    }
                    context.getString(R.string.settings_data_usage_option_wifi_and_mobile) -> {
                        Preferences.DATA_USAGE.MOBILE_OR_WIFI.ordinal
                    }
                    else -> {
                        Preferences.DATA_USAGE.NEVER.ordinal
                    }
                }

                // The value is saved and tracked on the first tap and the dialog closes, so there
                // is no confirm step.
                Preferences.setSimplePref("silentAutoplay", dataUsageOption)
                trackVideoOptions(data, dataUsageOption)

                dialog.dismiss()
            }

            builder.create().show()
        }

        private fun showDialogParamountPlusSignOut(fragmentCompat: PreferenceFragmentCompat) {
            // Takes the fragment rather than a Context so the sign-out activity is started for
            // this fragment's result and returns to onActivityResult with
            // REQUEST_CODE_PARAMOUNT_PLUS_SIGN_OUT. With no context nothing is shown.
            val context = fragmentCompat.context
            if (context != null) {
                val builder = AlertDialog.Builder(context)
                builder.setMessage(context.getString(R.string.settings_logout_provider, context.getString(R.string.settings_paramount_plus_label)))

                builder.setNeutralButton(context.getString(R.string.paramount_plus_account_settings)) { dialog, _ ->
                    fragmentCompat.findNavController().navigate(R.id.action_mainSettingsFragment_to_pplusAccountFragment)
                    dialog.dismiss()
                }

                // Sign Out Button
                builder.setPositiveButton(context.getString(R.string.settings_sign_out_button)) { dialog, _ ->
                    val data = OmnitureData.newInstance("settings choose network provider", null)

                    // The view model is not updated here. That happens in onActivityResult, and
                    // only when the activity returns RESULT_OK.
                    fragmentCompat.startActivityForResult(ParamountPlusDelegateActivity.createIntentForSignOut(context, data), REQUEST_CODE_PARAMOUNT_PLUS_SIGN_OUT)
                    dialog.dismiss()
                }

                // Cancel Button
                builder.setNegativeButton(context.getString(R.string.label_cancel)) { dialog, _ ->
                    dialog.dismiss()
                }

                builder.create().show()
            }
        }

        // Shown from the logged-in observer in setUpLogInSignUpPreferences. The generic message is
        // used with no provider name.
        private fun showDialogFantasySignInSuccess(context: Context) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.congratulations)
            builder.setMessage(
                String.format(
                    context.getString(R.string.provider_successful_signin_message_generic),
                ))
            builder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        // Shown when the view model's ParamountPlus sign-in event delivers a non-null value. The
        // provider name is the same label string used as the preference's signed-out title.
        private fun showDialogParamountPlusSignInSuccess(context: Context) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.congratulations)
            builder.setMessage(
                String.format(
                    context.getString(R.string.provider_successful_signin_message),
                    context.getString(R.string.settings_paramount_plus_label)))
            builder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        // Sign out runs in a coroutine of the passed lifecycle owner, so destroying that lifecycle
        // cancels it. The logout is tracked only after AdobeAccessEnablerImpl.signOut() returns.
        // The no listener is empty, so that button only closes the dialog, and the message uses
        // selectedProviderName as read when the dialog is built.
        private fun showDialogTvProviderSignOut(lifecycleOwner: LifecycleOwner, context : Context, omnitureData : OmnitureData) {

            // Yes button
            val yesClicker = DialogInterface.OnClickListener { _, _ ->
                lifecycleOwner.lifecycleScope.launch {
                    AdobeAccessEnablerImpl.signOut()
                    omnitureData.trackAction_AdobeLogout()
                }
            }

            // No button
            val noClicker = DialogInterface.OnClickListener { _, _ ->
            }

            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.settings_logout_provider, AdobeAccessEnablerImpl.selectedProviderName))
                .setPositiveButton(R.string.yes, yesClicker)
                .setNegativeButton(R.string.no, noClicker)
                .show()
        }

        private fun showDialogTvProviderSignInSuccess(context: Context, tvProvider: String) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(R.string.congratulations)
            // tvProvider is the non-null name delivered by subscribeToTvProviderSignInEvent and
            // fills the message's format argument.
            builder.setMessage(context.getString(R.string.provider_successful_signin_message, tvProvider))
            builder.setPositiveButton(R.string.label_ok) { dialog, _ -> dialog.dismiss() }
            builder.show()
        }

        // Maps the saved ordinal to the module location label. MOBILE_OR_WIFI gives mobile data -
        // wifi, WIFI_ONLY gives wifi only, and every other value, NEVER included, gives never
        // autoplay.
        private fun trackVideoOptions(omnitureData : OmnitureData, option : Int) {
            omnitureData.trackAction("video settings interactions") {
                omnitureData.setModuleName("autoplay configuration - data usage")
                omnitureData.setModuleAction("click")
                omnitureData.setModuleLocation(
                    if (option == Preferences.DATA_USAGE.MOBILE_OR_WIFI.ordinal) {
                        "mobile data - wifi"
                    } else if (option == Preferences.DATA_USAGE.WIFI_ONLY.ordinal) {
                        "wifi only"
                    } else {
                        "never autoplay"
                    })
            }
        }
    }
    
            
            
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fetched in onAttach so it exists before onViewCreated wires the observers that use it.
        // requireActivity() has an activity to return here because the fragment has just been
        // attached.
        topSettingsViewModel = ViewModelProvider(requireActivity()).get(TopSettingsViewModel::class.java)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Inflates the preference tree, and every findPreference lookup below depends on keys in
        // preferences_main. A key that is not found yields null, and that entry's setup is skipped
        // by the ?. calls.
        setPreferencesFromResource(R.xml.preferences_main, rootKey)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Apply edge-to-edge insets for this root fragment (bottom only)
        view.applyEdgeToEdgeInsets(
            hasBottomInset = true,
            consumeInsetsForAllChildViews = false
        )
        
        // The theme background is applied only when the helper returns a non-null color; otherwise
        // the view keeps its default.
        ArrowheadThemeUtils.getThemeBackgroundColor(context)?.let { background ->
            view.setBackgroundColor(background)
        }

        // Set up preferences
        setUpLogInSignUpPreferences()
        setUpMyCydeViaPreferences()
        setUpVideoPreferences()
        setUpHelpPreferences()

        // Each setup call registers observers on viewLifecycleOwner, which exists only once the
        // view is created, so this wiring cannot move into onCreatePreferences. The observers end
        // with the view and are registered again when it is recreated.
        setUpObservers()
    }
    
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK results update the view model, so cancelled or failed flows leave the
        // shown state as it was. Both ParamountPlus codes refresh the same sign-in status, and
        // only sign-out also tracks a logout.
        if (resultCode == Activity.RESULT_OK) {
            // A successful TV-provider sign-in only notifies the view model. The success dialog is
            // shown from the subscribeToTvProviderSignInEvent callback set up in
            // setUpVideoPreferences.
            if (requestCode == REQUEST_CODE_SIGNINT_CBSSNPROVIDER) {
                // Adobe sign in event
                topSettingsViewModel?.updateTvProviderSignInEvent()
            } else if (requestCode == REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN) {
                topSettingsViewModel?.updateParamountPlusSignInOutStatus()
            } else if (requestCode == REQUEST_CODE_PARAMOUNT_PLUS_SIGN_OUT) {
                topSettingsViewModel?.updateParamountPlusSignInOutStatus()
                val data = OmnitureData.newInstance("settings choose network provider", null)
                data.trackAction_ParamountPlusLogout()
            }
        } else if (resultCode == 9890) {
            // A result code of 9890, whatever the request code, starts the ParamountPlus sign-in
            // flow again with new tracking data. Its result then arrives under
            // REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN.
            context?.let { safeContext ->
                val omnitureData = OmnitureData.newInstance("settings choose network provider", null)
                startActivityForResult(ParamountPlusDelegateActivity.createIntentForSignIn(safeContext, omnitureData), REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN)
            }
        }
    }
    
    /**
     * Set up preferences for Already Subscribed and Sign In/Sign Up
     */
    private fun setUpLogInSignUpPreferences() {
        val logInSignUpPreference = findPreference<Preference>(getString(R.string.pref_key_log_in_or_sign_up))

        logInSignUpPreference?.run {
            // observe delivers the current logged-in value once the view is started, so the title
            // and icon match the state on each view creation. Logged in shows the user name and a
            // drawable; logged out shows the log-in label and no icon.
            UserManager.getUserLoggedInLiveData().observe(viewLifecycleOwner) { isUserLoggedIn ->
                if (isUserLoggedIn) {
                    setTitle(UserManager.getLoggedInUserName())
                    icon = ContextCompat.getDrawable(SportCaster.getInstance(), R.drawable.ic_cbs_eye_light)
                } else {
                    setTitle(getString(R.string.settings_log_in))
                    icon = null
                }
            }

            // A second observer on the same LiveData, added through the observeChanges helper,
            // shows the success dialog whenever it receives true. The title and icon updates stay
            // in the plain observer above.
            UserManager.getUserLoggedInLiveData().observeChanges(viewLifecycleOwner) { isUserLoggedIn ->
                if (isUserLoggedIn == true) {
                    this@TopSettingsFragment.context?.let { safeContext ->
                        showDialogFantasySignInSuccess(safeContext)
                    }
                }
            }

            // The click reads UserManager at click time, not the last observed value, to choose
            // between the sign-out dialog and the sign-in or register dialog. It returns true so
            // the preference treats the click as handled.
            setOnPreferenceClickListener {
                this@TopSettingsFragment.context?.let { safeContext ->
                    if (UserManager.isUserLoggedIn()) {
                        showDialogSignOut(safeContext, viewLifecycleOwner)
                    } else {
                        showDialogSignUpOrIn(safeContext)
                    }
                }
                true
            }
        }

        val subscriptionSectionPreference = findPreference<Preference>(getString(R.string.pref_key_subscriptions_section))

        subscriptionSectionPreference?.run {
            // Hidden until the view model's subscription LiveData emits, so the section stays out
            // of view while that state is unknown.
            isVisible = false

            topSettingsViewModel?.getSportslineInAppLiveData()?.observe(viewLifecycleOwner) { hasSubscription ->

                isVisible = hasSubscription

                // The click listener is set again on each emission and replaces the previous one.
                // It does not use the emitted value.
                val manageSubscriptionPreference = findPreference<Preference>(getString(R.string.pref_key_manage_sportsline_in_app))

                manageSubscriptionPreference?.setOnPreferenceClickListener {

                    // Opens the Play Store subscription page with the product id from
                    // BillingClientManager and a fixed package name as query parameters.
                    // resolveActivity is checked first, so a device with no handler shows a toast
                    // instead of startActivity throwing ActivityNotFoundException.
                    val manageSubscriptionsIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/account/subscriptions?sku=${BillingClientManager.getSPORTSLINE_PRODUCT_ID()}&package=com.handmark.sportcaster")
                    )

                    if (manageSubscriptionsIntent.resolveActivity(requireContext().packageManager) != null) {
                        requireContext().startActivity(manageSubscriptionsIntent)
                    } else {
                        Toast.makeText(
                            requireContext(),
                            "Unable to open the Google Play store.",
                            Toast.LENGTH_LONG
                        ).show()
                    }

                    return@setOnPreferenceClickListener true
                }
            }
        }
    }
    
    /**
     * Set up preferences for My CBS Sports
     */
    private fun setUpMyCydeViaPreferences() {
        val notificationsPreference = findPreference<Preference>(getString(R.string.pref_key_notifications))
        notificationsPreference?.setOnPreferenceClickListener {
            // Navigation is skipped when the fragment has no context, and the click still counts
            // as handled.
            if (context != null) {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_alertsTopLevel)
            }
            true
        }
        
        val myTeamsPreference = findPreference<Preference>(getString(R.string.pref_key_my_teams))
        myTeamsPreference?.setOnPreferenceClickListener {
            // With no favorite teams the click opens the add-teams flow; otherwise it opens the
            // list of saved teams.
            if (FavoritesManager.getFavoriteTeams().isEmpty()) {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_addTeamsContainerActivity)
            } else {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_favoriteTeamsFragment)
            }
            true
        }
        
        val favoriteExpertsPreference = findPreference<Preference>(getString(R.string.pref_key_favorite_experts))
        favoriteExpertsPreference?.apply {
            // This visibility and the default-tab summary below are read once when the view is set
            // up and are not observed. Changes made elsewhere show only after the view is built
            // again.
            isVisible = FavoriteExpertsManager.hasAnyFavoriteExperts()
            setOnPreferenceClickListener {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_favoriteExpertsFragment)
                true
            }
        }
        
        val favoriteSportsPreference = findPreference<Preference>(getString(R.string.pref_key_favorite_sports))
        favoriteSportsPreference?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_mainSettingsFragment_to_scoresPrefsFragment)
            true
        }
        
        val tabDefaultPreference = findPreference<Preference>(getString(R.string.pref_key_tab_default))
        tabDefaultPreference?.apply {
            setOnPreferenceClickListener {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_defaultTabSelectionFragment)
                true
            }
            summary = DefaultTabViewModel.getDefaultTabName()
        }
        
        val leaguePreferencesPreference = findPreference<Preference>(getString(R.string.pref_key_league_preferences))
        leaguePreferencesPreference?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.action_mainSettingsFragment_to_leaguePreferencesActivity)
            true
        }
        
        val homeFeedbackPreference = findPreference<Preference>(getString(R.string.pref_key_send_home_feedback))
        homeFeedbackPreference?.setOnPreferenceClickListener {
            if (context != null) {
                // A new FeedbackFragment is created for each click and shown as a dialog on
                // parentFragmentManager with no tag, carrying the shared companion arguments.
                val feedbackFragment = FeedbackFragment()
                feedbackFragment.arguments = homeFeedbackFragmentArgs
                feedbackFragment.show(parentFragmentManager, null)
            }
            true
        }
    }
    
    /**
     * Set up preferences for Video
     */
    private fun setUpVideoPreferences() {

        // One-shot account refresh. When the nav-graph view model holds a Consumable whose data is
        // true, a new ParamountPlusManager is watched for either user info or an error, and
        // refreshUserInfo is requested. setAccountRefreshComplete then marks the flag so this
        // branch is not run again.
        paramountPlusViewModel.accountRefreshLiveData.observe(viewLifecycleOwner) { needsRefresh : Consumable<Boolean>? ->
            if (needsRefresh != null && needsRefresh.data) {
                val paramountPlusManager = ParamountPlusManager()
                // Observers are attached before refreshUserInfo is called, so a quick response is
                // not missed. On the first user info the view model recomputes sign-in status and
                // this observer removes itself.
                paramountPlusManager.userInfoLiveData.observe(viewLifecycleOwner) { info ->
                    // Account info has been answered, so update our status
                    topSettingsViewModel?.updateParamountPlusSignInOutStatus()

                    // Don't observe this anymore
                    paramountPlusManager.userInfoLiveData.removeObservers(viewLifecycleOwner)
                }

                // On error the status is recomputed the same way, so the title drops any user, and
                // both observers are removed. Later values from this manager are ignored.
                paramountPlusManager.errorLiveData.observe(viewLifecycleOwner) { errorMessage ->
                    // Only worry about making sure we update the display to not show anyone as being logged in
                    topSettingsViewModel?.updateParamountPlusSignInOutStatus()

                    // Don't observe this anymore
                    paramountPlusManager.userInfoLiveData.removeObservers(viewLifecycleOwner)
                    paramountPlusManager.errorLiveData.removeObservers(viewLifecycleOwner)
                }

                // Attempt to get the user info
                paramountPlusManager.refreshUserInfo()

                // Ensure we don't run this again
                paramountPlusViewModel.setAccountRefreshComplete()
            }
        }

        val tvProviderPreference = findPreference<Preference>(getString(R.string.pref_key_tv_providers))
        tvProviderPreference?.run {
            
            if (topSettingsViewModel != null) {
                // The callback shows the dialog only for a non-null provider name, and only while
                // the fragment still has a context.
                topSettingsViewModel?.subscribeToTvProviderSignInEvent(viewLifecycleOwner) { tvProviderName ->
                    if (tvProviderName != null) {
                        this@TopSettingsFragment.context?.let { safeContext ->
                            showDialogTvProviderSignInSuccess(safeContext, tvProviderName)
                        }
                    }
                }
            }

            setOnPreferenceClickListener {
                this@TopSettingsFragment.context?.let {
                    val omnitureData = OmnitureData.newInstance("settings choose network provider", null)

                    // Sign-in state is read from AdobeAccessEnablerImpl at click time. Signed in
                    // shows the sign-out dialog; otherwise the delegate activity is started, and
                    // its result returns under REQUEST_CODE_SIGNINT_CBSSNPROVIDER.
                    if (AdobeAccessEnablerImpl.isSignedIn()) {
                        showDialogTvProviderSignOut(viewLifecycleOwner, it, omnitureData)
                    } else {
                        // launch AdobePassDelegateActivity to do sign in process
                        startActivityForResult(AdobePassDelegateActivity.createIntentForSigninFlow(it, omnitureData), REQUEST_CODE_SIGNINT_CBSSNPROVIDER)
                    }
                }
                true
            }
        }

        val paramountPlusPreference = findPreference<Preference>(getString(R.string.pref_key_paramount_plus))
        paramountPlusPreference?.run {
            val urlParamountPlusLogin = ParamountPlusManager.paramountPlusLoginUrl
            // The entry is shown only when a login URL is configured. When the URL is null or
            // empty, no observers or click listener are attached and the entry stays hidden.
            if (urlParamountPlusLogin.isNullOrEmpty()) {
                isVisible = false
            } else {
                isVisible = true

                // The title follows the view model. A non-null username fills
                // settings_paramount_plus_label_user, and null falls back to the plain label.
                topSettingsViewModel?.paramountPlusSignInOutLiveData?.observe(viewLifecycleOwner) { username ->
                    if (username != null) {
                        title = this@TopSettingsFragment.getString(R.string.settings_paramount_plus_label_user, username)
                    } else {
                        title = this@TopSettingsFragment.getString(R.string.settings_paramount_plus_label)
                    }
                }

                topSettingsViewModel?.subscribeToParamountPlusSignInEvent(viewLifecycleOwner) { justSignedIn ->
                    if (justSignedIn != null) {
                        this@TopSettingsFragment.context?.let { safeContext ->
                            showDialogParamountPlusSignInSuccess(safeContext)
                        }
                    }
                }

                // Signed in opens the sign-out dialog, whose sign-out button starts the delegate
                // for REQUEST_CODE_PARAMOUNT_PLUS_SIGN_OUT. Signed out starts the sign-in delegate
                // for REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN.
                setOnPreferenceClickListener {
                    this@TopSettingsFragment.context?.let { safeContext ->
                        if (ParamountPlusManager.isSignedIn()) {
                            showDialogParamountPlusSignOut(this@TopSettingsFragment)
                        } else {
                            val omnitureData = OmnitureData.newInstance("settings choose network provider", null)

                            startActivityForResult(ParamountPlusDelegateActivity.createIntentForSignIn(safeContext, omnitureData), REQUEST_CODE_PARAMOUNT_PLUS_SIGN_IN)
                        }
                    }
                    true
                }
            }
        }

        val dataUsagePreference = findPreference<Preference>(getString(R.string.pref_key_data_usage))
        dataUsagePreference?.run {
            // The dialog reads and writes the data usage setting itself, so this preference keeps
            // no value of its own.
            setOnPreferenceClickListener {
                this@TopSettingsFragment.context?.let { safeContext ->
                    showDataUsageDialog(safeContext)
                }
                true
            }
        }

    }
    
    /**
     * Set up preferences for Help
     */
    private fun setUpHelpPreferences() {
        val aboutPreference = findPreference<Preference>(getString(R.string.pref_key_about))
        aboutPreference?.setOnPreferenceClickListener {
            if (context != null) {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_aboutSettingsFragment)
            }
            true
        }
        
        val supportPreference = findPreference<Preference>(getString(R.string.pref_key_contact_support))
        supportPreference?.setOnPreferenceClickListener {
            if (context != null) {
                findNavController().navigate(R.id.action_mainSettingsFragment_to_supportFragment)
            }
            true
        }
        
        val feedbackPreference = findPreference<Preference>(getString(R.string.pref_key_send_feedback))
        feedbackPreference?.setOnPreferenceClickListener {
            context?.let { safeContext ->
                val subject = getString(R.string.text_subject_feedback)
                // The feedback subject comes from text_subject_feedback and is passed to
                // SettingsUtils.sendFeedback wrapped in a SupportContactModel.
                SettingsUtils.sendFeedback(safeContext, SupportContactModel(subject))
            }
            true
        }
        
        val debugPreference = findPreference<Preference>(getString(R.string.pref_key_debug))
        // The debug entry is shown and clickable only when Diagnostics is enabled at setup time.
        // Otherwise it is hidden and gets no listener.
        debugPreference?.let { pref ->
            if (Diagnostics.getInstance().isEnabled) {
                pref.isVisible = true
                pref.setOnPreferenceClickListener {
                    if (context != null) {
                        findNavController().navigate(R.id.action_mainSettingsFragment_to_debugSettingsActivity)
                    }
                    true
                }
            } else {
                pref.isVisible = false
            }
        }
    }

    private fun setUpObservers() {
        // Each subscriber value from UserManager, including the current one on start, is forwarded
        // to the view model to decide on a Google Play store connection.
        UserManager.getIsSportslineSubscriberLiveData().observe(viewLifecycleOwner) { isSportslineSubscriber ->
            topSettingsViewModel?.requestGooglePlayStoreConnectionIfSubscriber(isSportslineSubscriber)
        }
    }
}
