package com.cydevia.pickem.makepicks.viewmodel

/**
 * Contains the possible save states for the picks.
 */

enum class PicksSaveStateEnum {
    /**
     * Reordering these constants changes their ordinals and anything relying on them.
     */
    HIDDEN,         // Nothing is saving
    SAVE_TEXT,      // Render picks save text
    PROGRESS,       // Picks are saving, render progress indicator
    SAVE_SUCCESS,   // Picks saved successfully
    SAVE_ERROR      // Picks failed to save
}
