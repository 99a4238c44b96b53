/*
 * Holds a minimum and maximum buffer size together as one immutable value with structural
 * equality.
 */
package com.zalravio.android.avia.player.player.core

data class BufferSize(
    val min: Long,
    val max: Long,
)
