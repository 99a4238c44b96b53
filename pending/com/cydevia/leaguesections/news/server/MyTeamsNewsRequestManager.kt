package com.cydevia.leaguesections.news.server

import androidx.lifecycle.MutableLiveData

import com.cydevia.leaguesections.news.model.TeamNewsContainer

private val TAG = "MyTeamsNewsRequestManager"

/**
 * Holds LiveData for the team news response and its error message. Both start with no value.
 */
class MyTeamsNewsRequestManager {
    private val myTeamsResponseLiveData: MutableLiveData<TeamNewsContainer?> = MutableLiveData<TeamNewsContainer?>()
    private val myTeamsResponseErrorLiveData: MutableLiveData<String?> = MutableLiveData<String?>()
}
