/*
 * Holds three nullable string fields for a user's DMA override.
 */
package com.cydevia.data.video.model

data class UserDMAOverride(
        val dmaId: String?,
        val dmaGroup: String?,
        val dmaDaiOptIn: String?
)
