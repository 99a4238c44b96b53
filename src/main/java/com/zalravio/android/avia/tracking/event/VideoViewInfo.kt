/*
 * Holds a view's width and height as serializable integers.
 */
package com.zalravio.android.avia.tracking.event

import kotlinx.serialization.Serializable

@Serializable
internal data class VideoViewInfo(
    val width: Int,
    val height: Int
)
