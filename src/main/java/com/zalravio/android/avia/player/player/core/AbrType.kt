package com.zalravio.android.avia.player.player.core

/**
 * Enums for the types of adaptive bitrate logic.
 * @property DEFAULT Default adaptive bitrate logic.
 * @property CAE_BUFFER_DRIVEN Buffer driven ladder.
 * @property CAE_BITRATE_ESTIMATE_DRIVEN Bitrate estimate driven ladder.
 */
enum class AbrType {
    /**
     * Ordinals follow declaration order, so reordering these entries changes every ordinal-based
     * value.
     */
    DEFAULT,
    CAE_BUFFER_DRIVEN,
    CAE_BITRATE_ESTIMATE_DRIVEN
}
