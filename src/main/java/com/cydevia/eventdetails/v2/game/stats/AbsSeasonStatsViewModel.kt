/*
 * Defines the contract each league's stats ViewModel fills: requestGameStats takes a game id and
 * league code, statsLiveData publishes the result with an element type each subclass picks, and
 * getSeasonLeaders builds top-performer pairs coloured with both teams' colours.
 */
package com.cydevia.eventdetails.v2.game.stats

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.eventdetails.v2.game.ui.model.GameTopPerformerPairModel

abstract class AbsSeasonStatsViewModel : ViewModel() {

    abstract val statsLiveData: LiveData<*>
    abstract fun requestGameStats(gameId: String, leagueInt: Int)

    abstract fun getSeasonLeaders(
        leagueInt: Int,
        selectedSegment: MutableLiveData<String>? = null,
        homeTeamColor: Int,
        awayTeamColor: Int,
        context: Context
    ): List<GameTopPerformerPairModel>?

    abstract fun supportsPreviewContent(): Boolean
}
