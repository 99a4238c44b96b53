/*
 * Top-level helpers for the SportsLine paid-content flows. launchSportsLineSubscriptionFlow
 * applies a fixed chain of environment, subscriber and configuration checks before it starts the
 * marketing activity. handleLoginResult refreshes the caller's data after a successful activity
 * result. launchSportsLineWebView picks a consent-dependent path that ends in
 * launchWebviewWithUrl, which adds the fantasy access token to the URL and opens it with an
 * ACTION_VIEW intent.
 */
package com.cydevia.common.sportsline

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.adobe.marketing.mobile.Identity
import com.cydevia.billing.BillingClientManager
import com.cydevia.billing.inapppaymentmarketing.ui.SportsLineInAppPaymentMarketingActivity
import com.cydevia.billing.inapppaymentmarketing.ui.viewmodel.SportslineFlowClickOrigin
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.common.privacy.repository.ConsentRepo
import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.utils.FragmentExtensions.safePost
import com.cysario.sclib.R
import java.net.MalformedURLException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Runs refreshCallback on the IO dispatcher when the login result is OK
fun handleLoginResult(
        viewLifecycleOwner: LifecycleOwner,
        activityResult: ActivityResult,
        refreshCallback: () -> Unit
) {
    // Any result code other than RESULT_OK, including a cancel, does nothing.
    if (activityResult.resultCode == Activity.RESULT_OK) {
        // The coroutine belongs to the owner's lifecycleScope, so it is cancelled when that owner
        // is destroyed. The callback runs on the IO dispatcher, not the main thread.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { refreshCallback() }
    }
}

/**
 * Checks run in this order: a null context or leagueDesc returns silently, then the two
 * environment-mismatch dialogs, then the unknown-subscriber dialog, then an existing subscriber
 * returns, and finally the config flag and the Play Services check. For example, with false, the
 * flag on and Play Services available, the marketing activity is launched with leagueDesc and the
 * default GAMETRACKER origin.
 */
fun launchSportsLineSubscriptionFlow(
        context: Context?,
        leagueDesc: String?,
        viewerIsSportslineSubscriber: Boolean?,
        subscribeForResult: ActivityResultLauncher<Intent>,
        sportslineFlowClickOrigin: SportslineFlowClickOrigin = SportslineFlowClickOrigin.GAMETRACKER) {
    if (context == null || leagueDesc == null) return

    // Both environment checks come before the subscriber checks, so a mismatched build shows its
    // dialog even to a subscriber.
    if (BillingClientManager.isNonTestFlavorUsingQAEnvironments()) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_qa_env_message_non_test_debug)
            setPositiveButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            show()
        }
        return
    }
    if (BillingClientManager.isTestFlavorUsingProdEnvironments()) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_qa_env_message_test_debug)
            setPositiveButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            show()
        }
        return
    }

    // Must explicitly check for null, this is three-value logic (can be yes no or i dunno)
    if (viewerIsSportslineSubscriber == null) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_null_viewer_message)
            setPositiveButton(context.getString(R.string.close)) { dialog, _ -> dialog.dismiss() }
            show()
        }
        return
    }

    if (viewerIsSportslineSubscriber == true) return

    // When this flag is off, a non-subscriber gets no feedback at all.
    if (AppConfigManager.shouldShowSportsLineSubscriptions) {
        if (!Configuration.isGooglePlayServiceAvailable()) {
            Toast.makeText(
                    context,
                    context.getString(R.string.in_app_payments_no_play_services),
                    Toast.LENGTH_SHORT
            ).show()
        } else {
            // The activity's result is delivered to whatever callback the caller registered for
            // subscribeForResult.
            subscribeForResult.launch(SportsLineInAppPaymentMarketingActivity.getIntent(context, leagueDesc, sportslineFlowClickOrigin))
        }
    }
}

fun launchSportsLineWebView(fragment: Fragment, fragmentTag: String, url: String?) {
    // A null URL throws IllegalStateException through error() when Diagnostics is enabled.
    // Otherwise the function returns without doing anything.
    if (url == null) {
        if (Diagnostics.isEnabled())
            error("Unable to open the SL webview with null url")

        return
    }

    // With Performance consent and a resumed fragment, visitor info is appended asynchronously.
    // This path does not filter out an empty URL, unlike the else branch.
    if ((ConsentRepo.isCategoryAllowed(ConsentRepo.SdkCategory.Performance)
            && fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED))) {
        // Append visitor info to the url before launching it
        Identity.appendVisitorInfoForURL(url) { visitorUrl ->
            fragment.safePost {
                // The launch is posted back through fragment.safePost instead of starting the
                // activity directly inside the Identity callback.
                launchWebviewWithUrl(visitorUrl!!, fragmentTag, fragment)
            }
        }
    } else if (url.isNotEmpty()) {
        // If the fragment is not resumed, the URL is dropped without any feedback.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            launchWebviewWithUrl(url, fragmentTag, fragment)
        }
    }
}

private fun launchWebviewWithUrl(url: String, fragmentTag: String, fragment: Fragment) {
    try {
        val parsedUrl = Uri.parse(url).buildUpon()
        parsedUrl.appendQueryParameter("cbs-app-access-token", FantasyHelper.getAccessToken())
        val webViewIntent = Intent(Intent.ACTION_VIEW, parsedUrl.build())
        fragment.apply {
            try {
                // The intent goes to whatever app handles the URI. If no app can, the failure is
                // only logged under fragmentTag and the user sees nothing.
                startActivity(webViewIntent)
            } catch (exception: ActivityNotFoundException) {
                Diagnostics.e(fragmentTag, "AppConfig SportsLine url is invalid: $url")
            }
        }
    } catch (urlException: MalformedURLException) {
        Diagnostics.e(fragmentTag, "AppConfig SportsLine url is malformed: $url")
    }
}
