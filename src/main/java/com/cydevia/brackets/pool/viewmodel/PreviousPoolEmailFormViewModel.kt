/*
 * Sends an email to a pool's previous members and exposes progress, error and success as
 * observable state. sendPoolEmail launches a coroutine in the view model scope that clears the
 * error, raises the progress flag and calls the email manager with the pool id. It then posts
 * either success or a localized error message, depending on the result, and lowers the progress
 * flag. The nested factory is how the pool id reaches the constructor.
 */
package com.cydevia.brackets.pool.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.cydevia.debug.Diagnostics
import com.cydevia.pickem.poolsettings.server.PreviousPoolMembersEmailManager
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R
import kotlinx.coroutines.launch

private val TAG = "PreviousPoolEmailFormViewModel"

class PreviousPoolEmailFormViewModel(private val poolId: String) : ViewModel() {
    companion object {
        /**
         * Passes the pool id into the constructor. The cast ignores modelClass, so the factory
         * must only be asked for this view model type.
         */
        class CreatePreviousPoolEmailFormViewModel(val poolId: String) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PreviousPoolEmailFormViewModel(poolId) as T
            }
        }
    }

    var inConfigChange = false

    private val requestManager = PreviousPoolMembersEmailManager()

    private val mutableSendEmailProgressLiveData = MutableLiveData(false)
    val sendEmailProgressLiveData: LiveData<Boolean>
        get() = mutableSendEmailProgressLiveData

    private val mutableSendEmailErrorLiveData = MutableLiveData<String?>()
    val sendEmailErrorLiveData: LiveData<String?>
        get() = mutableSendEmailErrorLiveData

    private val mutableSendEmailSuccessLiveData = MutableLiveData(false)
    val sendEmailSuccessLiveData: LiveData<Boolean>
        get() = mutableSendEmailSuccessLiveData

    fun sendPoolEmail(messageSubject: String, message: String) {
        alertPreviousPoolMembers(messageSubject, message)
    }

    private fun alertPreviousPoolMembers(subject: String, message: String) {
        viewModelScope.launch {
            // Clearing first keeps an error from an earlier attempt from showing during the new
            // one.
            mutableSendEmailErrorLiveData.postValue(null)
            mutableSendEmailProgressLiveData.postValue(true)
            // A successful result carrying false is handled like a failure: it is logged and the
            // same error message is posted.
            requestManager.sendEmail(poolId, subject, message).fold(
                onSuccess = { response ->
                    if (response) {
                        mutableSendEmailSuccessLiveData.postValue(true)
                    } else {
                        Diagnostics.e(TAG, "alertPreviousPoolMembers: Successful response with false")
                        mutableSendEmailErrorLiveData.postValue(
                            SportCaster.getInstance()
                                .getString(R.string.previous_members_email_error_msg)
                        )
                    }
                },
                onFailure = { throwable ->
                    Diagnostics.e(
                        TAG, "Unable to send pool email: ${throwable.message}"
                    )
                    mutableSendEmailErrorLiveData.postValue(
                        SportCaster.getInstance().getString(R.string.previous_members_email_error_msg)
                    )
                }
            )
            // This runs after either branch, so progress drops whether sending succeeded or
            // failed. The success flag is never reset to false here.
            mutableSendEmailProgressLiveData.postValue(false)
        }
    }
}
