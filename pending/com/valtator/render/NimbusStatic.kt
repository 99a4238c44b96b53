/*
 * Helpers for rendering web ads. One places a NimbusWebView inside a container, and the other
 * inserts an environment string built from a resource into HTML markup just after its head tag.
 * Both fall back rather than throw.
 */
@file:JvmName("NimbusStatic")

package com.valtator.render

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.valtator.Nimbus
import com.valtator.internal.Logger
import com.valtator.render.web.NimbusWebView
import com.valtator.web.R
import com.google.android.gms.ads.identifier.AdvertisingIdClient

/**
 * Inflates a [NimbusWebView] into the container, creating one manually if inflation fails
 */
internal fun tryInflateWebView(container: ViewGroup): NimbusWebView = try {
    // With attachToRoot true, inflate returns the container itself, so the lookup searches the
    // container for the newly attached view.
    LayoutInflater.from(container.context).inflate(R.layout.nimbus_webview, container, true)
        .findViewById<NimbusWebView>(R.id.nimbus_web_view)
} catch (t: Exception) {
    Logger.log(5, "Error inflating WebView, ad may not center properly!")
    // The fallback keeps the same id and fills the parent, so later lookups by
    // R.id.nimbus_web_view still find it.
    NimbusWebView(container.context).apply {
        id = R.id.nimbus_web_view
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        container.addView(this)
    }
}

@JvmOverloads
internal fun String.injectMraidEnv(
    context: Context,
    info: AdvertisingIdClient.Info,
    coppa: Boolean,
    headIndex: Int = indexOf("<head>"),
): String = try {
    if (headIndex == -1) {
        this
    } else {
        // Six is the length of "<head>", so a tag found at index 10 puts the inserted text at 16,
        // right after the tag.
        StringBuilder(this).insert(
            headIndex + 6,
            context.getString(
                R.string.nimbus_mraid_env,
                "3.0",
                Nimbus::class.java.simpleName,
                "1.11.3",
                context.packageName,
                info.id,
                info.isLimitAdTrackingEnabled,
                coppa,
            )
        ).toString()
    }
} catch (t: Throwable) {
    // Any failure returns the markup unchanged, which matches the result when no head tag is
    // found.
    this
}
