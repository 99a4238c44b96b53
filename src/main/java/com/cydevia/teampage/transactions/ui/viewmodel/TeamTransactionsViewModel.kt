/*
 * Fetches a team's transactions for today's date through Retrofit and reports the outcome on two
 * LiveData streams: one for the parsed body and one for an error message. refreshTransactionData
 * builds the date string and enqueues the call asynchronously. The callback publishes with
 * postValue, which may be called from any thread.
 */
package com.cydevia.teampage.transactions.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.retrofit.primpy.PrimpyServiceProvider
import com.cydevia.teampage.transactions.model.TeamTransactions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TeamTransactionsViewModel : ViewModel() {

    companion object {
        private const val DATA_DATE_FORMAT = "yyyyMMdd"
    }

    private val _teamTransactionLiveData = MutableLiveData<TeamTransactions>()
    val teamTransactionLiveData: LiveData<TeamTransactions>
        get() = _teamTransactionLiveData

    private val _errorLiveData = MutableLiveData<String?>()
    val errorLiveData: LiveData<String?>
        get() = _errorLiveData

    fun refreshTransactionData(cbsId: String) {
        // Locale.US keeps the digits ASCII whatever the device locale, so the pattern always
        // yields eight digits with the year first.
        val currentDate = SimpleDateFormat(DATA_DATE_FORMAT, Locale.US).format(Date())

        PrimpyServiceProvider.getService()
            .getTeamTransactions(-3, cbsId, currentDate)?.enqueue(object: Callback<TeamTransactions?> {
                override fun onResponse(call: Call<TeamTransactions?>, response: Response<TeamTransactions?>) {
                    // A successful response posts its body, which may itself be null; any other
                    // status is passed to onFailure with no throwable, so errorLiveData receives
                    // null.
                    if (response.isSuccessful) {
                        _teamTransactionLiveData.postValue((response.body()))
                    } else
                        onFailure(call, null)
                }

                override fun onFailure(call: Call<TeamTransactions?>, t: Throwable?) {
                    _errorLiveData.postValue(t?.message)
                }
            })
    }
}
