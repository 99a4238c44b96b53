package com.cydevia.settings.debug

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroup
import com.android.billingclient.api.ProductDetails
import com.cydevia.billing.BillingClientManager
import com.cydevia.fantasy.FantasyHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The debug settings screen. Its preferences live in the debug settings file, and each action row
 * runs one of the debug jobs of this package.
 */
class DebugSettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    companion object {
        private const val KEY_CLEAR_ECS_BATCHES = "debugClearEcsBatches"
        private const val KEY_PURGE_WATCHED_VIDEOS = "debugPurgeWatchedVideos"
        private const val KEY_SPORTSLINE_PURCHASE = "debugSportslinePurchase"
        private const val KEY_SIGN_OUT_AND_RESTART = "debugSignOutAndRestart"
        private const val FLASH_DURATION_MS = 600L
    }

    private var billingClient: BillingClientManager? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        DebugSettingsRepository.bindPrefsManagerToRepo(preferenceManager, this)
        val context = preferenceManager.context
        val screen = preferenceManager.createPreferenceScreen(context)
        fun action(key: String, title: String, job: suspend () -> Unit) {
            screen.addPreference(Preference(context).apply {
                this.key = key
                this.title = title
                setOnPreferenceClickListener {
                    lifecycleScope.launch { job() }
                    true
                }
            })
        }
        action(KEY_CLEAR_ECS_BATCHES, "Clear ECS batches") { launchOnIo { clearEcsBatches() } }
        action(KEY_PURGE_WATCHED_VIDEOS, "Purge watched videos") { purgeWatchedVideos() }
        action(KEY_SPORTSLINE_PURCHASE, "SportsLine purchase") {
            showSportslinePurchaseDialog(billingClient ?: BillingClientManager(this).also { billingClient = it })
        }
        action(KEY_SIGN_OUT_AND_RESTART, "Sign out and restart") { signOutAndRestart(requireContext()) }
        preferenceScreen = screen
    }

    private fun launchOnIo(job: suspend () -> Unit) {
        lifecycleScope.launch(Dispatchers.IO) { job() }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // The repository reads the file on each call, so nothing is cached here.
    }

    override fun onDestroy() {
        billingClient?.endConnection()
        billingClient = null
        super.onDestroy()
    }

    /**
     * Scrolls to the preference with this key and flashes its row.
     */
    fun showPrefAndFlash(prefKey: String) {
        val preference = findPreference<Preference>(prefKey) ?: return
        scrollToPreference(preference)
        Handler(Looper.getMainLooper()).postDelayed({
            val position = (listView?.adapter as? PreferenceGroup.PreferencePositionCallback)
                ?.getPreferenceAdapterPosition(preference) ?: return@postDelayed
            listView?.findViewHolderForAdapterPosition(position)?.itemView?.let { row ->
                row.isPressed = true
                row.postDelayed({ row.isPressed = false }, FLASH_DURATION_MS)
            }
        }, FLASH_DURATION_MS)
    }

    /**
     * Asks before starting the store's purchase flow for the product; the result goes to
     * PurchaseResultObserver.
     */
    fun showPurchaseDialog(productDetails: ProductDetails, billingClient: BillingClientManager) {
        val offerToken = productDetails.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        AlertDialog.Builder(requireContext())
            .setTitle(productDetails.name)
            .setMessage(productDetails.description)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                billingClient.getPurchaseResultLiveData().observe(this, PurchaseResultObserver(this, billingClient))
                billingClient.launchSubscriptionBillingFlow(requireActivity(), productDetails, offerToken, FantasyHelper.getMiId() ?: "")
            }
            .show()
    }

    /**
     * Starts the app again from its launcher activity in a fresh task.
     */
    fun restartApp(context: Context) {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        activity?.finishAffinity()
    }
}
