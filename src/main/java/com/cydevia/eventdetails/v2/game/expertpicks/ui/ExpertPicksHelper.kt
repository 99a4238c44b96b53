/*
 * Helpers for the expert picks paywall. launchSportsLineSubscriptionFlow runs a chain of
 * early-return checks. It shows an error dialog for environment mismatches or an unknown
 * subscriber status, and opens the marketing activity only for known non-subscribers.
 * handleLoginResult refreshes the picks in the background after a successful result.
 */
package com.cydevia.eventdetails.v2.game.expertpicks.ui

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cydevia.billing.BillingClientManager
import com.cydevia.billing.inapppaymentmarketing.ui.SportsLineInAppPaymentMarketingActivity
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.Configuration
import com.cysario.sclib.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun handleLoginResult(
    viewLifecycleOwner: LifecycleOwner,
    activityResult: ActivityResult,
    refreshExpertPicksCallback: () -> Unit
) {
    // Cancelled or failed results leave the picks untouched.
    if (activityResult.resultCode == RESULT_OK) {
        // The callback runs on the IO dispatcher in the owner's lifecycle scope, so it is
        // cancelled when that scope ends.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            refreshExpertPicksCallback.invoke()
        }
    }
}

fun launchSportsLineSubscriptionFlow(
    context: Context?,
    leagueDesc: String?,
    viewerIsSportslineSubscriber: Boolean?,
    subscribeForResult: ActivityResultLauncher<Intent>
) {
    // A missing context or league ends the flow silently. The league description is passed into
    // the marketing intent.
    if (context == null)
        return

    if (leagueDesc == null)
        return

    // Both environment checks come before the subscriber check, so a mismatch is reported even to
    // subscribers.
    if (BillingClientManager.isNonTestFlavorUsingQAEnvironments()) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_qa_env_message_non_test_debug)
            setPositiveButton(context.getString(R.string.close)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.show()

        return
    }

    if (BillingClientManager.isTestFlavorUsingProdEnvironments()) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_qa_env_message_test_debug)
            setPositiveButton(context.getString(R.string.close)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.show()

        return
    }

    // Null means the subscriber status is unknown and is shown as an error. True means the viewer
    // is already subscribed, so nothing happens.
    if (viewerIsSportslineSubscriber == null) {
        AlertDialog.Builder(context).apply {
            setTitle(context.getString(R.string.in_app_payments_error_title))
            setMessage(R.string.expert_picks_null_viewer_message)
            setPositiveButton(context.getString(R.string.close)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }.show()

        return
    }

    if (viewerIsSportslineSubscriber == true)
        return

    if (AppConfigManager.shouldShowSportsLineSubscriptions) {
        // The activity is launched through the caller's launcher, so the result goes back to
        // whoever registered it.
        if (Configuration.isGooglePlayServiceAvailable()) {
            subscribeForResult.launch(SportsLineInAppPaymentMarketingActivity.getIntent(context, leagueDesc, null))
        } else {
            Toast.makeText(
                context,
                context.getString(R.string.in_app_payments_no_play_services),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
