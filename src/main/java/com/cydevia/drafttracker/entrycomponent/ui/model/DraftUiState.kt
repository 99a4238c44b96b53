package com.cydevia.drafttracker.entrycomponent.ui.model

/**
 * Various states the draft entry component can be in, as reported to the impression and click listeners.
 */
enum class DraftUiState {
    /**
     * Listeners receive the state as nullable, so a handler must also cope with no state at all.
     */
    LOADING,
    PICK,
    PRE,
    ON_CLOCK,
    POST,
    ERROR,
    BETWEEN_DAYS
}
