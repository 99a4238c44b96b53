package com.zalravio.android.avia.common.dao

/**
 * Kind of frame an AviaID3 holds; its only required field.
 */
enum class AviaID3Type {
    /**
     * User-defined text information Frames
     */
    TXXX,

    /**
     * Private frames
     */
    PRIV,

    /**
     * Event message
     */
    EMSG,

    /**
     * General Encapsulated Object
     */
    GEOB
}
