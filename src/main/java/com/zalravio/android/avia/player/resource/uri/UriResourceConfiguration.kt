package com.zalravio.android.avia.player.resource.uri

import com.zalravio.android.avia.player.resource.AviaBaseResourceConfiguration

/**
 * Configuration for a URI based AviaResource.
 */
open class UriResourceConfiguration : AviaBaseResourceConfiguration() {

    /**
     * Ask player to repeat the resource content.
     */
    var isRepeat: Boolean = false

    /**
     * Ask player to treat the following resource content as preview.
     *
     */
    var isPreview: Boolean = false

    /**
     * Ask player to treat the following resource content as short form.
     *
     */
    var isShortForm: Boolean = false

    /**
     * Prints the parent's string first, then the three playback flags.
     */
    override fun toString(): String {
        return "UriResourceConfiguration(" +
                "parent=${super.toString()}, " +
                "isRepeat=$isRepeat, " +
                "isPreview=$isPreview, " +
                "isShortForm=$isShortForm" +
                ")"
    }

}
