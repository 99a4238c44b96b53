package com.cydevia.bracket.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydevia.bracket.preview.generateSampleBracketRef_R16Start
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for bracket preview.
 * Simulates async data loading with 500ms delay.
 */
class BracketPreviewViewModel : ViewModel() {
    
    private val _uiState = MutableStateFlow<BracketUiState>(BracketUiState.Loading)
    val uiState: StateFlow<BracketUiState> = _uiState.asStateFlow()
    
    private var loadJob: Job? = null
    
    init {
        loadBracket()
    }
    
    /**
     * Load bracket data with simulated network delay.
     * Cancels any previous loading job.
     */
    fun loadBracket() {
        // Cancelling first stops an older, slower job from writing Success after this newer load
        // has begun.
        loadJob?.cancel()
        // Loading is published before the new job starts, so a retry from Success or Error shows
        // the loading state at once.
        _uiState.value = BracketUiState.Loading
        
        // viewModelScope cancels this job when the ViewModel is cleared, so no state is written
        // afterwards.
        loadJob = viewModelScope.launch {
            // Simulate network delay
            delay(500L)
            
            val bracket = generateSampleBracketRef_R16Start()
            
            _uiState.value = BracketUiState.Success(bracket)
        }
    }
    
    /**
     * Retry loading after an error.
     */
    fun retry() {
        loadBracket()
    }
}
