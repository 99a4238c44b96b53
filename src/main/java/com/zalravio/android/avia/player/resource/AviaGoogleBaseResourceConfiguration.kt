package com.zalravio.android.avia.player.resource

import android.view.View
import android.view.ViewGroup
import com.zalravio.android.avia.player.dao.ad.AviaAdControl

/**
 * Abstract base for the Google ad configurations. Most settings here apply only to DAI streams,
 * and adControl is shared by every subclass.
 */
abstract class AviaGoogleBaseResourceConfiguration : AviaBaseResourceConfiguration() {
    /**
     * Default: blank
     * Flags to override various properties
     */
    var featureFlags: Map<String, String> = hashMapOf()

    /**
     * Default: null
     * Applicable only for DAI streams. The root native ad container to house the video ad player (ViewGroup).
     */
    var adContainer: ViewGroup? = null

    /**
     * Default: empty list
     * Applicable only for DAI streams.  The icon views that will get added as friendly overlays to open measurement.
     * The list is copied on assignment.
     */
    var friendlyViews: List<View> = listOf()
        set(value) {
            // Copying means later changes to a mutable list the caller passed in do not reach this
            // configuration.
            field = value.toList()
        }

    /**
     * Default: false
     * Applicable only for DAI streams.
     * Mark the skip button as focused so that fire tv can identify the buttons for D-pad control.
     */
    var focusSkipButton: Boolean = false

    /**
     * Default: null
     * Applicable only for DAI streams.
     * Inject IMA SDK localization language.
     */
    var localizationLanguage: String? = null

    /**
     * Default: null
     * See [com.zalravio.android.avia.player.dao.ad.AviaAdControl] for details.
     */
    var adControl: AviaAdControl? = null
}
