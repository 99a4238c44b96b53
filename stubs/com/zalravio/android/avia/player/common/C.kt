package com.zalravio.android.avia.player.common

import java.util.UUID

/**
 * Stands in for the com.zalravio video SDK's player constants; the values are media3's.
 */
object C {
    @JvmField
    val WIDEVINE_UUID: UUID = androidx.media3.common.C.WIDEVINE_UUID

    @JvmField
    val PLAYREADY_UUID: UUID = androidx.media3.common.C.PLAYREADY_UUID

    const val ROLE_FLAG_SUBTITLE: Int = androidx.media3.common.C.ROLE_FLAG_SUBTITLE
}
