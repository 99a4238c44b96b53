/*
 * Holds the state for a news screen about the user's favorite teams, and this state outlives
 * configuration changes because it lives in a ViewModel. requestNews reads the current favorite
 * teams and passes them to the request manager. News and error results come back through that
 * manager's LiveData, which this class re-exposes as read-only streams. The ad unit id and the
 * Omniture tracking flags are kept here alongside that data.
 */
package com.cydevia.leaguesections.news.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.leaguesections.news.model.TeamNewsContainer
import com.cydevia.leaguesections.news.server.MyTeamsNewsRequestManager
import com.cydevia.utils.OmnitureData
import com.cydevia.utils.alerttracking.AlertTrackingDetails

class MyTeamsNewsViewModel : ViewModel() {

    private val myTeamsNewsRequestManager = MyTeamsNewsRequestManager()

    val myTeamsNewsResponseLiveData: LiveData<TeamNewsContainer?>

    val myTeamsNewsErrorResponseLiveData: LiveData<String?>

    var configChange: Boolean = false

    val omnitureData: OmnitureData = OmnitureData.newInstance("my teams news", null)
    var hasTrackedRundownPromoView = false
    var alertTrackingDetails: AlertTrackingDetails? = null
    var hasTrackedAlertDetails = false

    init {
        // The identity map gives observers read-only views of the manager's streams; both vals
        // have no initializer, so they must be assigned here.
        myTeamsNewsResponseLiveData = myTeamsNewsRequestManager.myTeamsResponseLiveData.map { it }
        myTeamsNewsErrorResponseLiveData = myTeamsNewsRequestManager.myTeamsErrorLiveData.map { it }
    }

    /**
     * Reads the favorites on each call, so a call made after the favorites change requests news
     * for the new set.
     */
    fun requestNews() {
        val favoritesManager = FavoritesManager.getInstance()
        val teams = favoritesManager.favoriteTeams
        myTeamsNewsRequestManager.requestNews(teams)
    }

    fun getAdConfig(): SportsAdConfig {
        // The site prefix is joined directly, so a prefix "p/" gives "p/myteams/news".
        val adUnit = AppConfigManager.getDisplayAdSiteIdPrefix() + "myteams/news"
        return SportsAdConfig.Builder().apply { setAdUnitId(adUnit) }.build()
    }
}
