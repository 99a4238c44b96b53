package com.cydevia.leaguesections.watch.eventdetails.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData

class UpcomingEventDetailsViewModel : ViewModel() {
	private val mutableLiveVideoPayload = MutableLiveData<UpcomingEventPayload>()
	val upcomingEventPayload: LiveData<UpcomingEventPayload>
		get() = mutableLiveVideoPayload
	var isNotificationScheduled: Boolean = false

	/**
	 * Returns false and leaves the payload untouched when no event has this ID. Otherwise the
	 * stored list is re-filtered so it excludes the newly loaded event.
	 */
	fun fetchEventDetailsByLiveVideoId(id: String): Boolean {
		val liveItem = EventsManager.getLiveEventById(id, true)
		return if (liveItem != null) {
			mutableLiveVideoPayload.value = UpcomingEventPayload(liveItem,
					filterLiveVideos(liveItem, mutableLiveVideoPayload.value?.allEvents))
			true
		} else {
			false
		}
	}

	fun rebuildPayload() {
		// Before any payload exists, both values are null and the new payload holds two nulls.
		val liveItem = mutableLiveVideoPayload.value?.eventLiveVideoInterface
		mutableLiveVideoPayload.value = UpcomingEventPayload(liveItem,
				filterLiveVideos(liveItem, mutableLiveVideoPayload.value?.allEvents ?: null))
	}

	fun setAllEvents(eventItems: List<EventData>) {
		// The event may be loaded before or after this list. Whichever comes second filters the
		// list.
		val liveItem = mutableLiveVideoPayload.value?.eventLiveVideoInterface

		mutableLiveVideoPayload.value = UpcomingEventPayload(liveItem,
				filterLiveVideos(liveItem, eventItems))
	}

	/**
	 * Will remove [liveInterfaceToFilter] from [allLiveVideos] (if it's passed in @param [allLiveVideos]) and return
	 * the filtered list.
	 *
	 * @param [liveInterfaceToFilter] the [EventData] that we want to filter from [allLiveVideos]
	 * @param [allLiveVideos] the full list of [EventData] that [liveInterfaceToFilter] will be filtered from
	 *
	 * @return the filtered list
	 */
	private fun filterLiveVideos(liveInterfaceToFilter: EventData?, allLiveVideos: List<EventData>?): List<EventData>? {
		// A null list stays null. With no event, the list passes through as is.
		return if (liveInterfaceToFilter == null || allLiveVideos == null) {
			allLiveVideos
		} else {
			val filtered: MutableList<EventData> = mutableListOf()
			// Every entry sharing the event's ID is dropped, not just the first. For example, IDs
			// [a, b, a] filtered by a give [b].
			allLiveVideos.forEach {
				if (!(it.ID == liveInterfaceToFilter.ID)) {
					filtered.add(it)
				}
			}
			filtered
		}
	}
}
