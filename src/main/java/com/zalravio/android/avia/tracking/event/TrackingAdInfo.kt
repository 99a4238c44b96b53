/*
 * Holds optional, serializable ad details for tracking, plus a nested ad type enum whose boolean
 * properties each test for one constant.
 */
package com.zalravio.android.avia.tracking.event

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so an instance can be built or decoded with any subset of fields.
 */
@Serializable
data class TrackingAdInfo (
    val index: Int? = null,
    val position: Long? = null,
    val duration: Long? = null,
    val id: String? = null,
    val title: String? = null,
    val resourceUrl: String? = null,
    val clickUrl: String? = null,
    val system: String? = null,
    val type: Type? = null
    ) {

    enum class Type {
        PRE_ROLL,
        MID_ROLL,
        POST_ROLL,
        HYLDAMIDROLL,
        HYLDALBAR,
        HYLDADOUBLEBOX;

        /**
         * With a nullable type, type?.preRoll gives null rather than false when type is null.
         */
        val preRoll: Boolean
            get() = this == PRE_ROLL

        val midRoll: Boolean
            get() = this == MID_ROLL

        val postRoll: Boolean
            get() = this == POST_ROLL

        val hyldaMidRoll: Boolean
            get() = this == HYLDAMIDROLL

        val hyldaLBar: Boolean
            get() = this == HYLDALBAR

        val hyldaDoubleBox: Boolean
            get() = this == HYLDADOUBLEBOX
    }
}
