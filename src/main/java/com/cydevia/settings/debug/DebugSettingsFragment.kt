/*
 * Builds the debug preference screen and connects each action row to a job. onCreatePreferences
 * inflates the rows and gives each known key a click listener that starts its job in a coroutine
 * on the fragment's lifecycleScope. It then passes the flattened row list to the activity-scoped
 * SearchSuggestionsViewModel. Tent pole overrides are edited in a dialog and written through
 * DebugSettingsRepository. The Sportsline row creates one BillingClientManager on first use;
 * showPurchaseDialog drives it and onDestroy ends it. showPrefAndFlash and restartApp are public
 * and are not tied to any row here.
 */
package com.cydevia.settings.debug

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.android.billingclient.api.ProductDetails
import com.cydevia.billing.BillingClientManager
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.settings.debug.hud.HudTeamsActivity
import com.cydevia.settings.debug.livevideo.ui.LiveVideoSiteActivity
import com.cydevia.settings.debug.view.IFlashView
import com.cydevia.settings.debug.viewmodel.SearchSuggestionsViewModel
import com.cydevia.utils.InternalLinkHandler
import com.cysario.sclib.R
import com.cysario.sclib.databinding.DebugSetTentpoleScoresBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Action for opening Google Play Store
private const val ACTION_GOOGLE_PLAY = "ext://https://play.google.com/store/apps/details?id=com.handmark.sportcaster"

// Action for opening bracket games
private const val ACTION_BRACKET_GAMES = "cbssportsapp://app/bracketgames"

// Action for opening NBA Draft Tracker
private const val ACTION_DRAFT_TRACKER = "cbssportsapp://app/nbadrafttracker"

// Action for opening NFL standings
private const val ACTION_NFL_STANDINGS = "cbssportsapp://nfl/standings"

/**
 * The debug settings screen. Its preferences live in the debug settings file, and each action row
 * runs one of the debug jobs of this package.
 */
class DebugSettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Each key is looked up in the inflated screen with findPreference; a key that is not there
     * gets no listener and raises no error.
     */
    companion object {
        private const val KEY_CLEAR_ECS_BATCHES = "debugClearEcsBatches"
        private const val KEY_PURGE_WATCHED_VIDEOS = "debugPurgeWatchedVideos"
        private const val KEY_SPORTSLINE_PURCHASE = "debugSportslinePurchase"
        private const val KEY_SIGN_OUT_AND_RESTART = "debugSignOutAndRestart"
        private const val KEY_TENT_POLE_SCORES = "debugTentPoleScores"
        private const val KEY_TEST_NOTIFICATIONS = "debugTestNotifications"
        private const val KEY_TEST_IRIS_NOTIFICATIONS = "debugTestIrisNotifications"
        private const val KEY_BANNER_AD = "debugBannerAd"
        private const val KEY_HUD_TEAMS = "debugHudTeams"
        private const val KEY_GOOGLE_PLAY = "debugGooglePlay"
        private const val KEY_BRACKET_GAMES = "debugBracketGames"
        private const val KEY_DRAFT_TRACKER = "debugDraftTracker"
        private const val KEY_NFL_STANDINGS = "debugNflStandings"
        /**
         * showPrefAndFlash waits this long after scrolling before it flashes the row.
         */
        private const val FLASH_DURATION_MS = 600L
    }

    /**
     * Created on the first click of the Sportsline row and reused by later clicks. onDestroy ends
     * its connection and sets it back to null.
     */
    private var billingClient: BillingClientManager? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // This runs before setPreferencesFromResource, so whatever it sets on preferenceManager is
        // already in place when the rows are created from the XML.
        DebugSettingsRepository.bindPrefsManagerToRepo(preferenceManager, this)
        setPreferencesFromResource(R.xml.preferences_debug, rootKey)
        // Every job runs in its own coroutine on lifecycleScope, so it is cancelled with the
        // fragment. The listener returns true, which marks the click as handled.
        fun action(key: String, job: suspend () -> Unit) {
            findPreference<Preference>(key)?.setOnPreferenceClickListener {
                lifecycleScope.launch { job() }
                true
            }
        }
        // The clicked coroutine only starts a second coroutine on the IO dispatcher and ends right
        // away; the clearing itself is not awaited.
        action(KEY_CLEAR_ECS_BATCHES) { launchOnIo { clearEcsBatches() } }
        action(KEY_PURGE_WATCHED_VIDEOS) { purgeWatchedVideos() }
        action(KEY_SPORTSLINE_PURCHASE) {
            // The elvis operator creates the manager and stores it only when none exists yet, so
            // repeated clicks share one client.
            showSportslinePurchaseDialog(billingClient ?: BillingClientManager(this).also { billingClient = it })
        }
        action(KEY_SIGN_OUT_AND_RESTART) { signOutAndRestart(requireContext()) }
        action(KEY_TENT_POLE_SCORES) { showTentPoleScoresDialog() }
        action(KEY_TEST_NOTIFICATIONS) { TestNotificationsActivity.launchActivity(requireContext()) }
        action(KEY_TEST_IRIS_NOTIFICATIONS) { TestIrisNotificationsActivity.launchActivity(requireContext()) }
        action(KEY_BANNER_AD) { BannerAdDebugActivity.launchActivity(requireContext()) }
        action(KEY_HUD_TEAMS) { startActivity(Intent(requireContext(), HudTeamsActivity::class.java)) }
        // This row's key comes from a string resource rather than from the companion constants.
        action(getString(R.string.pref_key_live_video_mappings)) { LiveVideoSiteActivity.launchActivity(requireContext()) }
        action(KEY_GOOGLE_PLAY) { InternalLinkHandler.go(requireContext(), ACTION_GOOGLE_PLAY, false) }
        action(KEY_BRACKET_GAMES) { InternalLinkHandler.go(requireContext(), ACTION_BRACKET_GAMES, false) }
        action(KEY_DRAFT_TRACKER) { InternalLinkHandler.go(requireContext(), ACTION_DRAFT_TRACKER, false) }
        action(KEY_NFL_STANDINGS) { InternalLinkHandler.go(requireContext(), ACTION_NFL_STANDINGS, false) }
        // The activity's search looks through every row of this screen.
        ViewModelProvider(requireActivity())[SearchSuggestionsViewModel::class.java].setPreferences(allPreferences(preferenceScreen))
    }

    /**
     * Flattens the tree depth first and keeps only leaf rows; the groups themselves are left out.
     * For example, [A, Category[B, C], D] gives [A, B, C, D], and an empty group adds nothing.
     */
    private fun allPreferences(group: PreferenceGroup): List<Preference> =
        (0 until group.preferenceCount).map { group.getPreference(it) }.flatMap {
            if (it is PreferenceGroup) allPreferences(it) else listOf(it)
        }

    /**
     * Overrides the scores of one active tent pole: the league chosen in the spinner fills the
     * fields with its stored overrides, and OK stores what the fields hold.
     */
    private fun showTentPoleScoresDialog() {
        // A fresh binding is inflated on each call, so every dialog starts with empty fields.
        val binding = DebugSetTentpoleScoresBinding.inflate(layoutInflater)
        // Leagues with no name are dropped, and a null tent-pole list leaves the spinner empty.
        val leagues = AppConfigManager.getActiveTentPoles()?.mapNotNull { it.league }.orEmpty()
        binding.tentPolePicker.adapter = ArrayAdapter(requireContext(), R.layout.debug_spinner_item, leagues)
        // Choosing a league refills the score, conference and date fields from that league's
        // stored values.
        binding.tentPolePicker.onItemSelectedListener = TentPoleLeagueSelectedListener(
            binding.tentPolePicker,
            binding.scoresTextInput,
            binding.conferenceTextInput,
            binding.startDateOverride,
            binding.startDateOverrideEdit,
            binding.endDateOverride,
            binding.endDateOverrideEdit
        )
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_tent_pole_scores_title)
            .setView(binding.root)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val league = binding.tentPolePicker.selectedItem?.toString() ?: return@setPositiveButton
                // The field text is passed as it is, which may be null or empty.
                DebugSettingsRepository.setTentPoleScoresLeague(league, binding.scoresTextInput.text?.toString())
                DebugSettingsRepository.setTentPoleScoresConference(league, binding.conferenceTextInput.text?.toString())
                // A date is stored only while its switch is checked. With the switch off, null is
                // passed for that league's date.
                DebugSettingsRepository.setTentPoleScoresStartDate(
                    league,
                    binding.startDateOverrideEdit.text?.toString()?.takeIf { binding.startDateOverride.isChecked }
                )
                DebugSettingsRepository.setTentPoleScoresEndDate(
                    league,
                    binding.endDateOverrideEdit.text?.toString()?.takeIf { binding.endDateOverride.isChecked }
                )
            }
            .show()
    }

    /**
     * Runs the job on the IO dispatcher but still inside lifecycleScope, so it is cancelled when
     * the fragment's lifecycle ends.
     */
    private fun launchOnIo(job: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) { job() }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The repository reads the file on each call, so nothing is cached here.
    }

    /**
     * The billing connection is ended before super.onDestroy. The field is then cleared, so a
     * later click would build a new client.
     */
    override fun onDestroy() {
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /**
     * Scrolls to the preference with this key and flashes its row.
     */
    fun showPrefAndFlash(prefKey: String) {
        // An unknown key returns without scrolling. Only a row that implements IFlashView flashes
        // after the delay; other rows just scroll into view.
        val preference = findPreference<Preference>(prefKey) ?: return
        scrollToPreference(preference)
        // The row is bound once the list has scrolled to it.
        Handler(Looper.getMainLooper()).postDelayed({ (preference as? IFlashView)?.flash() }, FLASH_DURATION_MS)
    }

    /**
     * Asks before starting the store's purchase flow for the product; the result goes to
     * PurchaseResultObserver.
     */
    fun showPurchaseDialog(productDetails: ProductDetails, billingClient: BillingClientManager) {
        // Without a subscription offer no dialog is shown. Otherwise the first offer's token is
        // used.
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(productDetails.name)
            .setMessage(productDetails.description)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                billingClient.getPurchaseResultLiveData().observe(this, PurchaseResultObserver(this, billingClient))
                // A null id from FantasyHelper is sent as an empty string.
                billingClient.launchSubscriptionBillingFlow(requireActivity(), productDetails, offerToken, FantasyHelper.getMiId() ?: "")
            }
            .show()
    }

    /**
     * Starts the app again from its launcher activity in a fresh task.
     */
    fun restartApp(context: Context) {
        // If the package has no launcher activity, the method returns and nothing restarts.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // CLEAR_TASK together with NEW_TASK starts the launcher activity at the root of a fresh
        // task and discards the old task's activities.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        // When the fragment is no longer attached, activity is null; then only the new start
        // happens.
        activity?.finishAffinity()
    }
}
