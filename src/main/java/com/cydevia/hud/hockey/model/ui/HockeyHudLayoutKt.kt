/*
 * Declares the log tag used by HockeyHudLayout's diagnostic messages.
 */
package com.cydevia.hud.hockey.model.ui

internal const val TAG = "HockeyHudLayout"
