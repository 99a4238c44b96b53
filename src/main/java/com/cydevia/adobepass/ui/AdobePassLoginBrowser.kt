/*
 * Opens an MVPD login URL either in a Custom Tab or in the app's WebView activity, and returns
 * true only when a Custom Tab was launched. The WebView is used when a debug setting forces it,
 * when no installed package supports Custom Tabs, or when launching the tab throws. The request
 * code is passed to the WebView launch so the caller can match its result, while a Custom Tab
 * launch returns no result through it.
 */
package com.cydevia.adobepass.ui

import android.app.Activity
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import com.cydevia.debug.Diagnostics
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.sportcaster.WebViewActivity

object AdobePassLoginBrowser {

    private val tag = AdobePassLoginBrowser::class.java.simpleName

    /** Returns true when an in-app Custom Tab was launched. */
    fun launchCustomTabOrWebView(
        activity: Activity,
        url: String,
        title: String,
        webViewRequestCode: Int
    ): Boolean {
        if (DebugSettingsRepository.shouldForceAdobePassWebViewLogin()) {
            Diagnostics.d(tag) { "Debug option enabled, using WebView for MVPD login" }
            launchWebView(activity, url, title, webViewRequestCode)
            return false
        }

        if (!isCustomTabsSupported(activity)) {
            Diagnostics.d(tag) { "Custom Tabs unavailable, using WebView for MVPD login" }
            launchWebView(activity, url, title, webViewRequestCode)
            return false
        }

        // A tab launch that throws is logged as a warning and falls back to the WebView, so the
        // caller still gets a login screen and receives false.
        return try {
            CustomTabsIntent.Builder()
                .setShowTitle(true)
                .build()
                .launchUrl(activity, Uri.parse(url))
            Diagnostics.d(tag) { "Launched MVPD login in Custom Tab" }
            true
        } catch (e: Exception) {
            Diagnostics.w(tag, e)
            launchWebView(activity, url, title, webViewRequestCode)
            false
        }
    }

    fun isCustomTabsSupported(activity: Activity): Boolean {
        // With a null package list, CustomTabsClient.getPackageName returns null when no installed
        // package supports Custom Tabs.
        return CustomTabsClient.getPackageName(activity, null) != null
    }

    private fun launchWebView(
        activity: Activity,
        url: String,
        title: String,
        webViewRequestCode: Int
    ) {
        WebViewActivity.launchForResult(
            activity,
            webViewRequestCode,
            url,
            title,
            true
        )
    }
}
