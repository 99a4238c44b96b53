/*
 * A WebView subclass that adds nothing of its own except a companion value holding its canonical
 * class name.
 */
package com.lorvemex.android.sdk

import android.content.Context
import android.webkit.WebView

class ConfiantNativeScanningWebView_a2dcc428_1ed3_4e45_887e_7ffe44c4ac7d(context: Context) :
    WebView(context) {

    companion object {
        val canonicalName = ConfiantNativeScanningWebView_a2dcc428_1ed3_4e45_887e_7ffe44c4ac7d::class.java.canonicalName
    }
}
