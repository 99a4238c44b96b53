package com.cydevia.eventdetails.v2.soccer.common.keymoments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object KeyMomentsWatchedManager {

    private val mutableWatchedMomentsLiveData = MutableLiveData<List<String>>()
    val watchedMomentsLiveData: LiveData<List<String>>
        get() = mutableWatchedMomentsLiveData

    private var latestWatchedIds: List<String> = listOf()

    fun setMomentWatched(videoId: String) {
        // Works on a copy of the latest list, so a duplicate id returns before anything is posted
        // and observers see no change.
        val watchedVideoIds = ArrayList<String>(latestWatchedIds)
        watchedVideoIds.forEach {
            if (it == videoId) {
                return
            }
        }
        
        watchedVideoIds.add(videoId)
        latestWatchedIds = watchedVideoIds
        // postValue is applied later on the main thread, so value and hasMomentBeenWatched may not
        // include this id until then.
        mutableWatchedMomentsLiveData.postValue(watchedVideoIds)
    }

    fun hasMomentBeenWatched(videoId: String) = mutableWatchedMomentsLiveData.value?.contains(videoId) == true
}
