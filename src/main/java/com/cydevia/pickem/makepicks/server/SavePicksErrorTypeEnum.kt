package com.cydevia.pickem.makepicks.server

/**
 * Kinds of failure reported when saving picks.
 */
enum class SavePicksErrorTypeEnum {
    SERVER, // used for any other than these error types
    LOCKED,
    ZERO_WEIGHT,
    UNSAVED_PICK_BECAME_LOCKED
}
