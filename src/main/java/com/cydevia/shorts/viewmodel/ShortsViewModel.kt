/*
 * Drives the shorts component. It reads the playlist for a league and placement from
 * ShortsConfigurationRepo, asks VideoRequestManager for those videos and exposes them as
 * ShortsPayload LiveData. It also exposes a flag for whether the component is new to the user.
 */
package com.cydevia.shorts.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.cydevia.common.video.VideoRequestManager
import com.cydevia.data.Configuration
import com.cydevia.shorts.repo.ShortsConfigurationRepo

class ShortsViewModel(
    leagueInt: Int,
    sourcePlacementType: String
    ): ViewModel() {

    private val configurationRepo = ShortsConfigurationRepo(leagueInt, sourcePlacementType)

    /**
     * Seeded once from the repo at construction; after that, only setComponentViewed changes it.
     */
    private val isNewComponentLiveData = MutableLiveData(
        configurationRepo.isComponentNewToUser
    )

    private val requestManager = VideoRequestManager()

    /**
     * Each emitted video list is rebuilt into a payload, and videos that ShortVideo.build turns
     * into null are dropped.
     */
    val shortsLiveData = requestManager.getRelatableVideoLiveData()
        .map { videos -> ShortsPayload.build(videos) }

    /**
     * Runs after the property initializers above, so requestManager already exists when refresh
     * uses it.
     */
    init {
        refresh()
    }

    fun getIsNewLiveData(): LiveData<Boolean> = isNewComponentLiveData

    fun refresh() {

        // A request is made only for a non-empty playlist on a non-tablet device; otherwise
        // nothing is requested and shortsLiveData keeps whatever it last held.
        configurationRepo.playlist?.takeIf {
            it.isNotEmpty() && !Configuration.isTabletDevice()
        }?.also { playlist ->
            requestManager.requestShorts(playlist, SHORTS_REQUEST_QUERY_PARTS)
        }
    }

    fun setComponentViewed() {
        configurationRepo.setComponentViewed()
        // Posts false only when the value is currently true, so repeated calls emit nothing;
        // postValue delivers the change asynchronously.
        if (isNewComponentLiveData.value == true) {
            isNewComponentLiveData.postValue(false)
        }
    }

    companion object {

        class ShortsViewModelFactory(
            private val leagueInt: Int,
            private val sourcePlacementType: String
        ): ViewModelProvider.Factory {

            /**
             * Always builds a ShortsViewModel from the stored arguments, whatever modelClass is
             * passed.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ShortsViewModel(
                    leagueInt,
                    sourcePlacementType
                ) as T
            }
        }
    }
}

/**
 * Query parts sent with the playlist on each refresh.
 */
const val SHORTS_REQUEST_QUERY_PARTS = "limit=20&unique=1&sortby=pubDate|desc"
