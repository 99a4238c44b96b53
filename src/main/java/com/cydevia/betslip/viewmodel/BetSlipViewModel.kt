/*
 * Holds a bet slip item and an optional disclaimer for the UI as LiveData. The nested factory
 * builds it from a BetSlipSpec with a default bet amount of 10. Changing the amount mutates the
 * same item instance the LiveData started with and posts it again, so observers always receive
 * that one object.
 */
package com.cydevia.betslip.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cydevia.betslip.model.BetSlipItem
import com.cydevia.betslip.model.BetSlipTracking
import com.cydevia.betslip.ui.model.BetSlipSpec

private const val DEFAULT_BET_AMOUNT = 10

class BetSlipViewModel(private val betSlipItem: BetSlipItem, val deepLink : String?, disclaimer : String?, val betSlipTracking: BetSlipTracking?) : ViewModel() {

    private val mutableBetSlipLiveData : MutableLiveData<BetSlipItem> = MutableLiveData(betSlipItem)
    val betSlipLiveData : LiveData<BetSlipItem> = mutableBetSlipLiveData

    private val mutableDisclaimerLiveData : MutableLiveData<String?> = MutableLiveData(disclaimer)
    val disclaimerLiveData : LiveData<String?> = mutableDisclaimerLiveData

    companion object {
        /**
         * Ignores modelClass and always returns a BetSlipViewModel cast to T, taking deepLink and
         * disclaimer from the spec.
         */
        class BetSlipViewModelFactory(
            private val betSlipSpec : BetSlipSpec,
            private val tracking: BetSlipTracking?) : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return BetSlipViewModel(BetSlipItem.build(betSlipSpec = betSlipSpec, defaultBetAmount = DEFAULT_BET_AMOUNT), betSlipSpec.deepLink, betSlipSpec.disclaimer, tracking)  as T
            }
        }
    }

    fun setSelectedBetAmount(amount : Int) {
        betSlipItem.betAmount = amount
        mutableBetSlipLiveData.postValue(betSlipItem)
    }
}
