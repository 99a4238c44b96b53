/*
 * Runs one-time React Native startup: registers custom fonts with React Native's font manager,
 * then initializes the shared host manager. A volatile flag with double-checked locking turns
 * later or concurrent calls into cheap no-ops after the first success. A failed attempt leaves the
 * flag unset, so a later call tries again.
 */
package com.cydevia.reactnative

import android.app.Application
import android.content.Context
import com.cydevia.debug.Diagnostics
import com.cydevia.picksbrownfielduigames.ReactNativeHostManager
import com.facebook.react.common.assets.ReactFontManager
import com.cysario.sclib.R

/**
 * Initializes React Native once: registers the brownfield fonts and bootstraps ReactNativeHostManager.
 */
object ReactNativeSetup {

    private const val TAG = "ReactNativeSetup"

    /**
     * Volatile so the unlocked check on the fast path sees a true written by another thread inside
     * the lock.
     */
    @Volatile
    private var isInitialized: Boolean = false

    fun initializeIfNeeded(application: Application) {
        if (isInitialized) return
        synchronized(this) {
            // Checked again under the lock because another thread may have finished setup while
            // this one waited.
            if (isInitialized) return
            try {
                registerBrownfieldFonts(application)
                ReactNativeHostManager.shared.initialize(application)
                // Set only after both steps succeed; if the host manager throws, the fonts are
                // registered again on the next attempt.
                isInitialized = true
            } catch (e: Exception) {
                Diagnostics.w(TAG, "Failed to initialize React Native: ${e.message}")
            }
        }
    }

    private fun registerBrownfieldFonts(application: Application) {
        val fontManager = ReactFontManager.getInstance()
        val context: Context = application
        fontManager.addCustomFont(
            context, "FSIndustrie-Regular", R.font.fsindustrie_regular,
        )
        fontManager.addCustomFont(
            context, "FSIndustrie-Medium", R.font.fsindustrie_medium,
        )
        fontManager.addCustomFont(
            context, "FSIndustrie-Bold", R.font.fsindustrie_bold,
        )
        fontManager.addCustomFont(
            context, "FSIndustrie-Black", R.font.fsindustrie_black,
        )
        fontManager.addCustomFont(
            context, "FSIndustrieNw-Medium", R.font.fsindustrie_narrow_medium,
        )
        fontManager.addCustomFont(
            context, "FSIndustrieNw-Bold", R.font.fsindustrie_narrow_bold,
        )
    }
}
