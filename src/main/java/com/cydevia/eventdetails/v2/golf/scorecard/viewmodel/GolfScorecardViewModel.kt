/*
 * Holds a player's golf scorecard for the UI. `initViewModel` stores the event and the player, and
 * `requestGolferScorecard` asks the request manager for data. The manager's response and error
 * LiveData are mapped into a `GolfScorecardPayload` and a display message.
 */
package com.cydevia.eventdetails.v2.golf.scorecard.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.cydevia.eventdetails.v2.golf.scorecard.server.GolfScorecardRequestManager
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

class GolfScorecardViewModel : ViewModel() {
    private var golfScorecardRequestManager = GolfScorecardRequestManager()
    private var golfScorecardPayload: GolfScorecardPayload? = null

    private lateinit var eventId: String
    private lateinit var playerId: String
    private lateinit var playerName: String
    private var playerStatus: String? = null

    /**
     * This mapping reads `playerName`, so `initViewModel` must run before any response is
     * delivered. Each response builds a fresh payload, which also replaces the stored one.
     */
    val golfScorecardLiveData: LiveData<GolfScorecardPayload> = golfScorecardRequestManager.golferScorecardResponseLiveData.map { it ->
        val newRoundsModel = GolfScorecardPayload(playerName, playerStatus, it)

        golfScorecardPayload = newRoundsModel
        newRoundsModel
    }

    /**
     * Any non-empty error becomes the generic scorecard error string; null or empty passes through
     * unchanged.
     */
    val golferScorecardErrorLiveData: LiveData<String?> = golfScorecardRequestManager.golferScorecardErrorLiveData.map { s ->
        if (s?.isNotEmpty() == true) SportCaster.getInstance().getString(R.string.scorecard_error) else s
    }

    fun initViewModel(eventId: String, playerId: String, playerName: String, playerStatus: String?) {
        this.eventId = eventId
        this.playerId = playerId
        this.playerName = playerName
        this.playerStatus = playerStatus
    }

    /**
     * Needs `initViewModel` to have run first, because `eventId` and `playerId` are lateinit.
     */
    fun requestGolferScorecard() {
        golfScorecardRequestManager.requestScorecard(eventId, playerId)
    }
}
