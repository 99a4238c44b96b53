package com.cydevia.utils

import android.content.Context
import android.webkit.JavascriptInterface
import com.cydevia.common.ViewGuidProvider
import com.cydevia.debug.Diagnostics
import com.cydevia.fantasy.FantasyHelper
import com.cydevia.login.repository.UserManager
import com.cydevia.settings.TopSettingsFragment

class JavaScriptInterface(private val context: Context?, private val mListener: JSCallbackListener?) {
    // Log tag
    private val TAG = JavaScriptInterface::class.java.name

    // Javascript interface name
    companion object {
        const val JS_OBJECT_NAME = "Android"
    }

    // Callback listener
    interface JSCallbackListener {
        fun onWebSignInStart()
        fun onWebSignInEnd()
        fun onFinishActivity()

        // Send data for tracking.
        fun trackAction(action: String?, jsonparamMap: String?) {}

        // Return a string of values specific to CBS Sports app tracking.
        fun getAppArticleTrackingValues(): String? {
            return null
        }

        // Called when a fantasy challenge gets created
        fun onChallengePoolEnrollment(poolId: String?, notificationId: String?) {}
    }

    // We must track the current URL to issue trusted sign-in callbacks
    @Volatile
    private var currentUrl: String? = null

    /* Records the URL currently loaded in the web view */
    fun onUrlChanged(url: String?) {
        currentUrl = url
    }

    /**
     * this method is called by CBS Sports service in the web views to handle the
     * signup/register actions.
     *
     * @param url the url contains the credentials.
     */
    @JavascriptInterface
    fun cbsWebViewCallback(url: String?) {
        Diagnostics.i("JavaScriptInterface:cbsWebViewCallback"){"url=$url"}
        if (url != null) {
            val isSignin = url.startsWith("cbsapi://user_signin", true)
            val isRegister = url.startsWith("cbsapi://user_registered", true)
            if (isRegister || isSignin) {
                // Sign-in and registration are only honored while the page currently loaded passes
                // the bridge check. Otherwise the callback is logged and dropped before any
                // listener call.
                if (!CbsWebUrlSecurity.isTrustedBridgeUrl(currentUrl)) {
                    Diagnostics.w("JavaScriptInterface:cbsWebViewCallback",
                        "Ignoring auth callback from untrusted origin: $currentUrl")
                    return
                }
                try {
                    mListener?.onWebSignInStart()
                    if (isRegister) {
                        UserManager.handleUserRegistrationFromUrl(url)
                    } else {
                        UserManager.handleSigninFromUrl(url)
                    }
                    // Only registration can finish the activity here. A sign-in never reaches
                    // onFinishActivity on this path, even when logged in.
                    if (FantasyHelper.isLoggedIn() && !isSignin) {
                        mListener?.onFinishActivity()
                    }
                } catch (err: Exception) {
                    Diagnostics.e(TAG, err)
                } finally {
                    mListener?.onWebSignInEnd()
                }
            }
            // These checks are not chained to the auth branch and skip the origin check. An
            // email-sent URL always finishes the activity.
            if (url.startsWith("cbsapi://get_id?status=email_sent", true)) {
                mListener?.onFinishActivity()
            }
            if (url.startsWith("cbsapi://get_pass?status=email_sent", true)) {
                mListener?.onFinishActivity()
            }
        }
    }

    /**
     * This is called by web pages to display the Sign up/Sign in dialog.
     *
     * @param omnitureTag a tag used by omniture to track the action that is triggered.
     * @param showTeams   only logged.
     */
    @JavascriptInterface
    fun signIn(omnitureTag: String, showTeams: Boolean) {
        Diagnostics.i("JavaScriptInterface:signIn"){"$omnitureTag,$showTeams"}
        if(context != null) {
            TopSettingsFragment.showDialogSignUpOrIn(context)
        }
    }

    /**
     * This is method is triggered by sites.This will navigate the app to destination page.
     *
     * @param url             a URL that opens inside the app. Page opened will vary based on the URL.
     * @param title           look below.
     * @param showBrowserBar  indicate whether to show the toolbar or not.
     *
     *             title: this parameter is irrelevant for now and has no effect.
     */
    @JavascriptInterface
    fun openNewPane(url: String, title: String, showBrowserBar: Boolean) {
        Diagnostics.i("JavaScriptInterface:openNewPane"){"$url,$title,$showBrowserBar"}
        try {
            // An empty URL is ignored. The third argument is the inverse of showBrowserBar, so
            // true here hides the bar.
            if (context != null && url.length > 0) {
                InternalLinkHandler.go(
                    context,
                    url,
                    !showBrowserBar
                )
            }
        } catch (e: Exception) {
            // A failure while opening the link is logged and not passed back to the page.
            Diagnostics.e("JavaScriptInterface:openNewPane",e)
        }
    }

    /**
     * Not implemented; only logs the call.
     */
    @JavascriptInterface
    fun registerNotifications() {
        Diagnostics.i("JavaScriptInterface:registerNotifications"){" not implemented "}
    }

    /**
     * This method is responsible for retrieve the  current viewPageGuid view guid to the web view
     */
    @JavascriptInterface
    fun getCurrentViewGuid(): String? {
        return ViewGuidProvider.get()
    }


    /**
     * This is method is triggered by sites. This will store parameters for use by the app in analytics.
     *
     * @param jsonParams  a json string with the analytics param values
     */
    @JavascriptInterface
    fun trackAction(action: String, jsonParams : String){
        Diagnostics.i("JavaScriptInterface:trackAction"){"$action/$jsonParams"}
        // The listener default is a no-op, so without an override the params are only logged.
        mListener?.trackAction(action, jsonParams)
    }

    /**
     * This returns a JSON string to the JS client of values specific to the app.
     */
    @JavascriptInterface
    fun getAppArticleTrackingValues(): String? {
        // Null when there is no listener or it keeps the default.
        return mListener?.getAppArticleTrackingValues()
    }

    /**
     * This function is called when a fantasy challenge is created. It passes the pool id and the
     * push notification id to the listener.
     *
    * */
    @JavascriptInterface
    fun registerChallengeNotifications(poolId: String, pushNotificationId: String) {
        Diagnostics.i("JavaScriptInterface:registerChallengeNotifications"){"pool ID: $poolId push notification ID $pushNotificationId"}
        // Both ids go to the listener as given, with no checks on them.
        mListener?.onChallengePoolEnrollment(poolId, pushNotificationId)
    }

}
