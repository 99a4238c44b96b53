/*
 * Holds the player id picked in the shot chart player list and exposes it to observers as
 * read-only LiveData; a null id is set as the value as it is.
 */
package com.cydevia.eventdetails.v2.game.shotchartfilter.playerlist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShotChartPlayersListViewModel : ViewModel() {
    private val mutableSelectedPlayerIdLiveData = MutableLiveData<String>()

    val selectedPlayerIdLiveData: LiveData<String>
        get() = mutableSelectedPlayerIdLiveData

    fun setSelectedPlayerId(playerId: String?) {
        mutableSelectedPlayerIdLiveData.value = playerId
    }
}
