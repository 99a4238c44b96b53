package com.cydevia.playerprofile.news.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cydevia.leaguesections.news.model.PlayerNewsContainer
import com.cydevia.playerprofile.news.server.PlayerNewsRequestManager

/**
 * View model used to make request for player news and observe results
 *
 */
class PlayerNewsViewModel : ViewModel() {
    /**
     * Each view model owns its own request manager, so results are never shared between screens.
     */
    private val requestManager = PlayerNewsRequestManager()

    /* Exposed live data for player news response */
    val playerNewsLiveData: LiveData<PlayerNewsContainer> =
        requestManager.playerNewsResponseLiveData.map { it }

    /* Exposed live data for error message */
    val errorLiveData: LiveData<String?> = requestManager.playerNewsErrorLiveData.map { it }

    /**
     * Request player news
     */
    fun requestPlayerNews(playerId: String?) {
        // Results arrive through the LiveData above, not as a return value.
        requestManager.requestPlayerNews(playerId)
    }

}
