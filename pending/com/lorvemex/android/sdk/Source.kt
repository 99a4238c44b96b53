/*
 * Each subclass carries one kind of ad content: HTML, a marked match, a native ad or a WebView.
 */
package com.lorvemex.android.sdk

import android.webkit.WebView

/**
 * Possible sources of ad content.
 */
internal sealed class Source {
    class HtmlSource(val html: String): Source()
    class MarkedSource(val marked: SlotMatching.Marked): Source()
    class NativeAdSource(val ad: NativeAd): Source()
    class WebViewSource(val view: WebView): Source()
}
