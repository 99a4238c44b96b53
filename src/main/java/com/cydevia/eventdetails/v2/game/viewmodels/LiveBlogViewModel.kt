package com.cydevia.eventdetails.v2.game.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map

import com.cydevia.common.dates.DateCompare
import com.cydevia.eventdetails.v2.game.model.liveblog.LiveBlog
import com.cydevia.eventdetails.v2.game.server.LiveBlogRequestManager
import com.cydevia.settings.debug.DebugSettingsRepository

import java.util.Date

class LiveBlogViewModel : ViewModel() {
    var initialLiveBlogUrl : String? = null
    var persistentLiveBlogUrl : String? = null
    private val liveBlogRequestManager = LiveBlogRequestManager()
    var hasConsumedInitialLiveBlogUrl = false

    /**
     * Each LiveBlog response becomes its url with URL_PARAM_VAL appended. The value stays null
     * until a response arrives, which isLiveBlogAvailable relies on.
     */
    val liveBlogUrlLiveData: LiveData<String> = liveBlogRequestManager.liveBlogResponseLiveData.map { liveBlog: LiveBlog ->
        liveBlog.url + URL_PARAM_VAL
    }

    fun isLiveBlogAvailable() : Boolean {
        return liveBlogUrlLiveData.value != null || initialLiveBlogUrl != null || persistentLiveBlogUrl != null
    }

    /**
     * provides rules for sending a liveblog request. Liveblog requests are only sent if the hours between now and
     * the start time are in [0, 49) or the days between the start time and now are in [0, 8), unless the
     * restrictions are ignored in the debug settings.
     */
    private fun shouldAttemptLiveBlogRequest(startTime: Date): Boolean {
        val now = Date().time
        val hoursFromStartDate = dateCompare.getHoursBetween(now, startTime.time)
        val daysFromStartDate = dateCompare.getDaysBetween(startTime.time, now)
        // 7 * 7 is the 49-hour bound. The two helpers take their arguments in opposite order: now
        // to start for hours, start to now for days.
        return (0 <= hoursFromStartDate && hoursFromStartDate < 7 * 7) ||
                (0 <= daysFromStartDate && daysFromStartDate < 8) ||
                DebugSettingsRepository.isGameDetailsLiveBlogRestrictionsIgnored()
    }

    fun requestLiveBlogByGameId(gameId: String, startTime: Date) {
        if (shouldAttemptLiveBlogRequest(startTime)) {
            liveBlogRequestManager.requestLiveBlogForGame(gameId)
        }
    }

    fun requestLiveBlogByEventId(eventId: String, startTime: Date) {
        // An empty event id skips the request before the date rules are checked.
        if (eventId.isNotEmpty() && shouldAttemptLiveBlogRequest(startTime)) {
            liveBlogRequestManager.requestLiveBlogForEvent(eventId)
        }
    }

    companion object {
        /**
         * Appended verbatim to every url taken from a live blog response.
         */
        const val URL_PARAM_VAL = "?c=sc&view=embed&app=android"
    }
    private val dateCompare = DateCompare()
}
