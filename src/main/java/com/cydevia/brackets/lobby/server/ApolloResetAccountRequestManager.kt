/*
 * Exposes the response data and error text of a reset-account mutation to observers through
 * read-only LiveData. Each one is backed by a private mutable holder, so only code inside this
 * class can post new values while callers can only observe them.
 */
package com.cydevia.brackets.lobby.server

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.brackets.common.ApolloBracketsRequestManagerBase
import com.cydevia.picks.ResetAccountMutation

private const val TAG = "ApolloResetAccountRequestManager"

class ApolloResetAccountRequestManager : ApolloBracketsRequestManagerBase() {
	private val mutableResponseLiveData = MutableLiveData<ResetAccountMutation.Data>()
	val responseLiveData: LiveData<ResetAccountMutation.Data> = mutableResponseLiveData

	private val mutableErrorLiveData = MutableLiveData<String>()
	val errorLiveData : LiveData<String> = mutableErrorLiveData

	suspend fun resetAccount(accountId: String) {

	}
}
