/*
 * Ties news requests to favorite-team changes: after initNewsRequest, every non-null list the
 * favorites LiveData emits while the owner is active is passed to
 * MyTeamsNewsRequestManager.requestNews.
 */
package com.cydevia.leaguesections.myteamsoverview.ui.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.cydevia.data.persistence.favorites.repository.FavoritesManager
import com.cydevia.database.teams.Team
import com.cydevia.leaguesections.news.server.MyTeamsNewsRequestManager

class MyTeamsContainerViewModel : ViewModel() {
    fun initNewsRequest(lifecycleOwner: LifecycleOwner) {
        FavoritesManager.getInstance().favoriteTeamsLiveData.observe(lifecycleOwner, Observer<List<Team>> { teams -> teams?.let { MyTeamsNewsRequestManager.requestNews(it) } })
    }
}
