/*
 * Drives the import screen. It requests the lobby for the league found from gameInstanceUid, maps
 * the response to a LobbyPayload and then an ImportPayload, and combines that with the selected
 * entry id into an ImportDataList. The selection and the payload can arrive in either order, so
 * each side rebuilds the list using the latest value of the other. importSelectedEntry copies the
 * selected entry into targetEntryId, sets a progress flag during the copy, and then posts either
 * the updated entry or an error message.
 */
package com.cydevia.brackets.entry.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope

import com.cydevia.brackets.PoolType
import com.cydevia.brackets.entry.server.ApolloCopyEntryDetailsRequestManager
import com.cydevia.brackets.entry.server.model.BracketCommonUpdatedEntry
import com.cydevia.brackets.entry.ui.adapters.ImportDataList
import com.cydevia.brackets.lobby.server.ApolloBracketLobbyRequestManager
import com.cydevia.brackets.lobby.viewmodel.LobbyPayload
import com.cydevia.brackets.notifications.server.getLeagueCodeFromGameInstance

import kotlinx.coroutines.launch

class ImportViewModel(
    val gameInstanceUid: String,
    val targetEntryId: String,
    val poolId: String,
) : ViewModel() {
    companion object {
        /**
         * create ignores modelClass and always returns an ImportViewModel, so this factory should
         * only be used to request this class.
         */
        class ImportViewModelFactory(
            private val gameInstanceUid: String,
            private val targetEntryId: String,
            private val poolId: String
        ) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ImportViewModel(gameInstanceUid, targetEntryId, poolId) as T
            }
        }
    }

    private val lobbyRequestManager = ApolloBracketLobbyRequestManager()
    private val copyBracketRequestManager = ApolloCopyEntryDetailsRequestManager()
    private val _importProgressLiveData = MutableLiveData(false)
    private val importedBracketRequestLiveData = MutableLiveData<BracketCommonUpdatedEntry>()
    /**
     * The league code is looked up again for each response. If either the league code or the
     * response is null, the result is null rather than a payload.
     */
    private val lobbyPayloadLiveData = lobbyRequestManager.queryLobbyResponseLiveData.map {
        val leagueCode = getLeagueCodeFromGameInstance(gameInstanceUid)
        if (leagueCode != null && it != null) {
            LobbyPayload.build(leagueCode, it)
        } else {
            null
        }
    }
    private val _importPayloadLiveData = lobbyPayloadLiveData.map {
        if (it != null) {
            ImportPayload.build(it, targetEntryId)
        } else {
            null
        }
    }
    private val _errorLiveData = MediatorLiveData<String?>()
    private val _selectedBracketEntryIdLiveData = MutableLiveData<String>()
    private val importDataList = MediatorLiveData<ImportDataList>()

    /**
     * This observer is registered with observeForever, so it runs even when no screen is
     * observing. It rebuilds the list only once a payload exists, and postValue delivers the
     * update later on the main thread.
     */
    private val selectedBracketEntryIdObserver = Observer<String> {
        val importPayload = _importPayloadLiveData.value
        if (importPayload != null) {
            importDataList.postValue(ImportDataList.build(it, importPayload))
        }
    }

    val importPayloadLiveData: LiveData<ImportPayload?>
        get() = _importPayloadLiveData
    val errorLiveData: LiveData<String?>
        get() = _errorLiveData
    val selectedBracketEntryIdLiveData: LiveData<String>
        get() = _selectedBracketEntryIdLiveData
    val importProgressLiveData: LiveData<Boolean>
        get() = _importProgressLiveData
    val copyBracketRequestLiveData: LiveData<BracketCommonUpdatedEntry>
        get() = importedBracketRequestLiveData
    val importDataListLiveData : LiveData<ImportDataList>
        get() = importDataList

    init {
        // forward lobby query errors to the error live data
        _errorLiveData.addSource(lobbyRequestManager.queryLobbyErrorLiveData) {
            _errorLiveData.postValue(it)
        }
        // The list is rebuilt with the current selection, which is null until the user picks an
        // entry. A null payload clears the list.
        importDataList.addSource(_importPayloadLiveData) {
            importDataList.value = it?.let { payload ->
                ImportDataList.build(
                    _selectedBracketEntryIdLiveData.value,
                    payload
                )
            }
        }
        // This registration is paired with removeObserver in onCleared. If the league code is
        // null, no lobby request is made and the payload stays null.
        _selectedBracketEntryIdLiveData.observeForever(selectedBracketEntryIdObserver)
        // request the lobby for the game instance's league
        getLeagueCodeFromGameInstance(gameInstanceUid)?.let { leagueCode: Int ->
            viewModelScope.launch {
                lobbyRequestManager.requestLobby(leagueCode)
            }
        }
    }

    override fun onCleared() {
        _selectedBracketEntryIdLiveData.removeObserver(selectedBracketEntryIdObserver)
        super.onCleared()
    }

    fun setSelectedBracketEntryId(entryId: String) {
        _selectedBracketEntryIdLiveData.value = entryId
    }

    /**
     * Does nothing if no entry has been selected yet.
     */
    fun importSelectedEntry(poolType: PoolType?) {
        val entryId = _selectedBracketEntryIdLiveData.value
        if (entryId != null) {
            viewModelScope.launch {
                _importProgressLiveData.postValue(true)
                // Any pool type other than CHALLENGE, including null, takes the manager copy path.
                val copyEntryResponse = if (poolType != PoolType.CHALLENGE) {
                    copyBracketRequestManager.copyManagerEntry(targetEntryId, entryId)
                } else {
                    copyBracketRequestManager.copyChallengeEntry(targetEntryId, entryId)
                }
                // The response is a Kotlin Result. On success the copied entry is posted; on
                // failure the exception's message is posted, and that message may be null.
                val exception = copyEntryResponse.exceptionOrNull()
                if (exception == null) {
                    importedBracketRequestLiveData.postValue(copyEntryResponse.getOrNull())
                } else {
                    _errorLiveData.postValue(exception.message)
                }
                // Runs after either outcome, so the progress flag returns to false whether the
                // copy succeeds or fails.
                _importProgressLiveData.postValue(false)
            }
        }
    }
}
