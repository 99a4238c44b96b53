/*
 * Sends an email to the previous members of one pool and reports progress, success and failure
 * through LiveData. sendPoolEmail runs in viewModelScope and first marks progress true. It then
 * awaits the manager's Result and posts either the success value or the exception message. Finally
 * it marks progress false. The nested factory builds the model for a given pool id.
 */
package com.cydevia.pickem.poolsettings.user

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.pickem.poolsettings.server.PreviousPoolMembersEmailManager
import kotlinx.coroutines.launch

private val TAG = PickemPreviousMembersEmailFormViewModel::class.simpleName
class PickemPreviousMembersEmailFormViewModel(val poolId: String) : ViewModel(){

    companion object {
        class CreatePreviousMembersEmailFormViewModel(
            val poolId: String
        )
            : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The cast is unchecked: this model is returned whatever class is requested.
                return PickemPreviousMembersEmailFormViewModel(poolId) as T
            }
        }
    }

    private val _sendEmailProgressLiveData = MutableLiveData(false)
    /**
     * Holds the failure message, which may be null when the exception carries none.
     */
    private val _sendEmailErrorLiveData: MutableLiveData<String?> = MutableLiveData()
    private val _sendEmailSuccessLiveData = MutableLiveData<Boolean>()

    var inConfigChange = false

    private val previousPoolsEmailManager : PreviousPoolMembersEmailManager = PreviousPoolMembersEmailManager()

    val sendEmailProgressLiveData: LiveData<Boolean> get() = _sendEmailProgressLiveData
    val sendEmailErrorLiveData : LiveData<String?> get() = _sendEmailErrorLiveData
    val sendEmailSuccessLiveData: LiveData<Boolean> get() = _sendEmailSuccessLiveData

    fun sendPoolEmail(messageSubject : String, messageBody : String) {
        viewModelScope.launch{
            _sendEmailProgressLiveData.postValue(true)

            val result = previousPoolsEmailManager.sendEmail(poolId = poolId, messageSubject = messageSubject, messageBody = messageBody)
            // When the Result holds no value, the run branch posts the exception's message
            // instead.
            result.getOrNull()?.let {
                _sendEmailSuccessLiveData.postValue(it)
            } ?: run{
                _sendEmailErrorLiveData.postValue(result.exceptionOrNull()?.message)
            }

            // Runs after either branch, so progress clears once a result has been posted.
            _sendEmailProgressLiveData.postValue(false)
        }
    }
}
