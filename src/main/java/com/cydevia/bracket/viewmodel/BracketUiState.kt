package com.cydevia.bracket.viewmodel

import com.cydevia.bracket.model.Bracket

/**
 * UI state for the bracket screen.
 * Represents the three possible states: loading, success, or error.
 */
sealed interface BracketUiState {
    /** Bracket data is being fetched. Shows loading indicator. */
    data object Loading : BracketUiState
    
    /** Bracket data loaded successfully. Shows the bracket view. */
    data class Success(val bracket: Bracket) : BracketUiState
    
    /** Failed to load bracket data. Shows error message and retry button. */
    data class Error(val messageRes: Int) : BracketUiState
}
