/*
 * Holds leaders data for one league. refresh fetches daily leaders by date or weekly leaders by
 * week, year and season type, and the request manager's callback posts each result to
 * liveDailyLeaders. initViewModelData can seed the LiveData with leaders already at hand, but only
 * until a fetched result arrives. setLeague must be called first, since both refresh methods do
 * nothing while league is null.
 */
package com.cydevia.dailyleaders.ui.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.cydevia.adlib.AdsConfig
import com.cydevia.ads.SportsAdConfig
import com.cydevia.common.appconfig.AppConfigManager
import com.cydevia.dailyleaders.DailyLeaderRequestManager
import com.cydevia.dailyleaders.model.LeadersBody
import com.cydevia.data.Constants

class DailyLeadersViewModel : ViewModel() {
    /**
     * Created lazily on the first refresh with the league set at that time; later setLeague calls
     * do not reach an existing manager.
     */
    private var dailyLeaderRequestManager: DailyLeaderRequestManager? = null
    val liveDailyLeaders = MutableLiveData<LeadersBody>()

    private var league: String? = null

    // Set once a fetched result has been posted, even if not yet delivered.
    private var leadersLoaded = false

    fun setLeague(league: String) {
        this.league = league
    }


    fun refresh(date: Long) {
        if (league != null) {
            if (dailyLeaderRequestManager == null) {
                dailyLeaderRequestManager = DailyLeaderRequestManager(league!!, object : DailyLeaderRequestManager.DailyLeaderRequestListener {
                    override fun dailyLeadersLoaded(leaders: LeadersBody) {
                        synchronized(liveDailyLeaders) {
                            leadersLoaded = true
                            liveDailyLeaders.postValue(leaders)
                        }
                    }
                })
            }
            dailyLeaderRequestManager!!.requestDailyLeaders(date)
        }
    }

    fun refresh(weekNum: Int, year: String, seasonType: String) {
        if (league != null) {
            if (dailyLeaderRequestManager == null) {
                dailyLeaderRequestManager = DailyLeaderRequestManager(league!!, object : DailyLeaderRequestManager.DailyLeaderRequestListener {
                    override fun dailyLeadersLoaded(leaders: LeadersBody) {
                        synchronized(liveDailyLeaders) {
                            leadersLoaded = true
                            liveDailyLeaders.postValue(leaders)
                        }
                    }
                })
            }
            dailyLeaderRequestManager!!.requestWeeklyLeaders(weekNum, year, seasonType)
        }
    }

    /**
     * The check and the post run under the same lock as the callback, and the flag covers a
     * fetched value still queued by postValue. A seed posted after a fetch is therefore skipped
     * rather than replacing the fetched result.
     */
    fun initViewModelData(leaders: LeadersBody) {
        synchronized(liveDailyLeaders) {
            if (liveDailyLeaders.value == null && !leadersLoaded) {
                liveDailyLeaders.postValue(leaders)
            }
        }
    }

    fun getSportsAdConfig(league: String?): SportsAdConfig {
        // The URL is the site id prefix, then the league's ad segment, then a fixed statistics
        // path.
        val adUrl = AppConfigManager.getDisplayAdSiteIdPrefix() + AdsConfig.getLeagueForAdRequest(Constants.leagueFromCode(league)) + "/media/statistics/stats"
        return SportsAdConfig.Builder(adUrl).build()
    }
}
