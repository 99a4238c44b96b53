/*
 * Holds the preview screen's state for one league: tracking flags, two segment selections, and the
 * injuries pipeline. `fetchInjuriesData` sends two requests to the request manager, away team
 * first and then home. Each response the manager emits passes through `map` into one
 * InjuriesDataSegment instance, so observers of `injuriesData` always receive that same object
 * after `addInjuries` has updated it. The nested factory exists so the league id can reach the
 * constructor, which ViewModelProvider cannot supply on its own.
 */
package com.cydevia.eventdetails.v2.game.previewrecap.preview.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map

import com.cydevia.data.Constants
import com.cydevia.eventdetails.v2.game.injuries.server.PlayerInjuriesRequestManager
import com.cydevia.eventdetails.v2.game.injuries.ui.model.InjuriesDataSegment
import com.cydevia.eventdetails.v2.game.ui.model.GameTrackerMetaModel

class PreviewViewModel(val leagueId: Int) : ViewModel() {
    var hasTrackedUpcomingLiveVideoImpression: Boolean = false

    var upcomingEventReminderSetFlag: Boolean? = null

    private val playerInjuriesRequestManager: PlayerInjuriesRequestManager = PlayerInjuriesRequestManager()

    private val footballInjuriesDataSegment: InjuriesDataSegment = InjuriesDataSegment()

    val injurySelectedSegmentLiveData: MutableLiveData<String> = MutableLiveData()

    val seasonLeadersSegmentLiveData: MutableLiveData<String> = MutableLiveData()

    /**
     * The identity `map` re-exposes the manager's error stream as a read-only LiveData.
     */
    val injuriesErrorLiveData: LiveData<String?> = playerInjuriesRequestManager.injuriesErrorLiveData.map { it }

    /**
     * The `map` body runs only while `injuriesData` has an active observer. Each emission must be
     * non-null, because `it!!` throws on null.
     */
    val injuriesData: LiveData<InjuriesDataSegment> =
        playerInjuriesRequestManager.injuriesResponseLiveData.map {
            footballInjuriesDataSegment.addInjuries(it!!, leagueId)
            footballInjuriesDataSegment
        }

    /**
     * A null meta model makes this a no-op. Team ids are sent as strings, with the league
     * description derived from `leagueId`.
     */
    fun fetchInjuriesData(gameMetaModel: GameTrackerMetaModel?) {
        // Fetch injuries data for both teams
        gameMetaModel?.let { model ->
            val leagueDesc = Constants.leagueDescFromId(leagueId)
            playerInjuriesRequestManager.fetchInjuriesData(model.awayTeam.id.toString(), leagueDesc)
            playerInjuriesRequestManager.fetchInjuriesData(model.homeTeam.id.toString(), leagueDesc)
        }
    }

    companion object {
        /**
         * The factory ignores `modelClass` and always builds a PreviewViewModel, so it only works
         * when that class is the one requested.
         */
        class PreviewViewModelFactory(val leagueInt: Int) : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return PreviewViewModel(leagueInt) as T
            }
        }
    }
}
