/*
 * Wraps an upcoming event for a list, formatting its start time once at construction. It compares
 * with another event for a list differ by event id, and then by description, date text and score
 * model.
 */
package com.cydevia.leaguesections.watch.ui.model

import com.cydevia.common.callbacks.IDiffCompare
import com.cydevia.data.video.model.EventData
import com.cydevia.leaguesections.watch.eventdetails.ui.model.UpcomingEventHelper
import com.cydevia.leaguesections.watch.ui.adapters.IUpcomingEventsListData
import java.util.Locale
import java.util.concurrent.TimeUnit

class UpcomingEventUiModel(
        val videoDescription: String?,
        val eventInterface: EventData,
        val teamGameModel: WatchTeamGameUiModel?): IUpcomingEventsListData {
    private var date: String? = null
    init {
        eventInterface.startTimeInSeconds?.let {
            // The start time is in seconds and is converted to milliseconds for the helper, so 90
            // becomes 90000; with no start time, date stays null.
            date = UpcomingEventHelper.buildDateString(TimeUnit.SECONDS.toMillis(it))
        }
    }
    /**
     * Uppercased with the US locale on each read, so the result doesn't depend on the device
     * language; null when there is no date.
     */
    val dateTimeString get() = date?.uppercase(Locale.US)

    override fun areItemsSame(other: IDiffCompare?): Boolean =
            other is UpcomingEventUiModel && this.eventInterface.getID() == other.eventInterface.getID()

    override fun areContentsSame(other: IDiffCompare?): Boolean {
        other as UpcomingEventUiModel
        // Uses the stored date rather than its uppercased form; beyond its id, the event itself is
        // not compared.
        return this.videoDescription == other.videoDescription &&
                this.date == other.date &&
                (this.teamGameModel == null && other.teamGameModel == null ||
                        (this.teamGameModel?.areContentsSame(other.teamGameModel) ?: false))
    }
}
