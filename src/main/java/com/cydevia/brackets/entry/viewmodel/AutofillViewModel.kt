package com.cydevia.brackets.entry.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.server.ApolloAutoPickSourcesRequestManager
import com.cydevia.brackets.entry.server.ApolloSetAutoPickProgrammaticOptionRequestManager
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.brackets.entry.ui.model.AutofillOptionUI
import kotlinx.coroutines.launch

class AutofillViewModel(val poolId: String,
                        val entryId: String): ViewModel() {

    companion object {
        class AutofillViewModelFactory(
            private val poolId: String,
            private val entryId: String
        ): ViewModelProvider.Factory {
            override fun <T: ViewModel> create(modelClass: Class<T>): T {
                // Always builds an AutofillViewModel whatever modelClass asks for; the cast to T
                // is unchecked.
                return AutofillViewModel(poolId, entryId) as T
            }
        }
    }

    private val requestManager = ApolloAutoPickSourcesRequestManager()
    private val sendAutofillRequestManager = ApolloSetAutoPickProgrammaticOptionRequestManager()

    /**
     * Holds the chosen option id; null until setSelectedOption is called, which makes
     * sendSelectedAutofillOption do nothing.
     */
    private val _selectedOptionLiveData = MutableLiveData<String?>()
    val selectedOptionLiveData: LiveData<String?> get() = _selectedOptionLiveData

    // Api Logic Action Observables
    private val _sendAutofillProgressLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    private val _sendAutofillSelectionResponseLiveData: MutableLiveData<BracketCommonUpdatedEntry?> = MutableLiveData()
    private val _autofillPayloadLiveData: MutableLiveData<AutofillPayload?> = MutableLiveData()
    private val _autofillErrorLiveData: MutableLiveData<String?> = MutableLiveData()


    // Live Data provided to UI updates
    val autofillLiveData: LiveData<AutofillPayload?> get() = _autofillPayloadLiveData
    val autofillErrorLiveData: LiveData<String?> get() = _autofillErrorLiveData
    val sendAutofillSelectionResponseLiveData: LiveData<BracketCommonUpdatedEntry?> get() = _sendAutofillSelectionResponseLiveData
    val sendAutofillProgressLiveData: LiveData<Boolean> get() = _sendAutofillProgressLiveData


    /** Request autofill "sources", the different methods of autofill
     *  available to this user.
     */
    fun requestAutofillSources(gameInstanceUid: String) {
        viewModelScope.launch {
            // Success replaces the payload; failure posts only the error message, which may be
            // null, and leaves the previous payload in place.
            requestManager.requestAutofillSources(gameInstanceUid).fold(
                onSuccess = { response ->
                    val payload = AutofillPayload.build(response)
                    _autofillPayloadLiveData.postValue(payload)
                },
                onFailure = { error ->
                    _autofillErrorLiveData.postValue(error.message)
                }
            )
        }
    }

    fun setSelectedOption(optionId: String) {
        // Uses setValue, so this must be called on the main thread; the value is then readable at
        // once by sendSelectedAutofillOption.
        _selectedOptionLiveData.value = optionId
    }

    /**
     * Send a request to the api to autofill the selected option
     * @param poolType The type of the pool, manager picks or challenge
     */
    fun sendSelectedAutofillOption(poolType: PoolType?) {
        // With no option selected, no request is sent and the progress flag stays unchanged.
        _selectedOptionLiveData.value?.let { optionId ->
            viewModelScope.launch {
                _sendAutofillProgressLiveData.postValue(true)
                // Only CHALLENGE pools use the challenge call; every other pool type takes the
                // manager call.
                val result = when (poolType) {
                    PoolType.CHALLENGE ->
                        sendAutofillRequestManager
                            .sendChallengeAutopickOptionSelection(entryId, optionId)
                    else ->
                        sendAutofillRequestManager
                            .sendManagerAutopickOptionSelection(entryId, optionId)
                }
                // Failures go to the same error LiveData as source loading, so observers cannot
                // tell which request failed.
                result.fold(
                    onSuccess = { response ->
                        _sendAutofillSelectionResponseLiveData.postValue(response)
                    }, onFailure = { error ->
                        _autofillErrorLiveData.postValue(error.message)
                    }
                )
                // Cleared after both success and failure, so the progress indicator never stays on
                // after a completed request.
                _sendAutofillProgressLiveData.postValue(false)
            }
        }
    }

    /**
     * For a given [AutofillOptionUI], find the autofill value separately returned from the api and use it to determine the module the user selected
     * @param autofillOptionUI The autofill option the user selected
     * @returns The module location value to use in click analytics for the selected autofill option
     */
    fun getModuleLocationForAutofillOption(autofillOptionUI: AutofillOptionUI): String? {
        // Returns null when sources have not loaded yet, the option has no source id, or the id is
        // neither known section.
        return autofillLiveData.value?.getSourceIdForAutofillOption(autofillOptionUI.id)?.let { sourceId ->
            when(sourceId) {
                "QUICK_SECTION" -> MODULE_LOCATION_QUICK_PICKS
                "EXPERT_SECTION" -> MODULE_LOCATION_EXPERT_PICKS
                else -> null
            }
        }
    }
}
