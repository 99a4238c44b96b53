package com.cydevia.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cydevia.debug.Diagnostics
import com.kochava.base.ReferralReceiver

/**
 * Gets install referrer callbacks to other SDKs/libraries by using this receiver here and forwarding the calls.
 */
class InstallReferrerCommonReceiver : BroadcastReceiver() {

    private val tag = InstallReferrerCommonReceiver::class.java.simpleName

    override fun onReceive(context: Context?, intent: Intent?) {
        // Each broadcast creates a new ReferralReceiver and passes on the same context and intent,
        // nulls included.
        Diagnostics.d(tag, "Passing the InstallReferrer to the 3rd party sdks")

        //Pass this along to third party sdks with their own receivers
        ReferralReceiver().onReceive(context, intent)
    }
}
