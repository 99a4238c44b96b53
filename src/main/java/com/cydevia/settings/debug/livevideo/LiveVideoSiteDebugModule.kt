/*
 * Keeps a debug mapping from event ids to live video sites in a preferences map, storing each
 * event's sites as one comma-joined string. Writes happen regardless of the debug switch. Lookups
 * by site return null when the debug settings or this module's flag are off.
 */
package com.cydevia.settings.debug.livevideo

import com.cydevia.data.video.EventsManager
import com.cydevia.data.video.model.EventData
import com.cydevia.settings.debug.DebugSettingsRepository
import com.cydevia.utils.Preferences

const val PREF_ENABLED = "liveVideoSiteEnabled"
const val PREF_VIDEO_TO_SITE_MAP = "liveVideoMap"

class LiveVideoSiteDebugModule {
	companion object {
		fun isEnabled() = DebugSettingsRepository.isEnabled()
				&& Preferences.getSimplePref(PREF_ENABLED, true)
	}

	fun onMappingsUpdated(video: EventData, liveVideoSites: List<LiveVideoSite>) {
		// Reads the whole map, edits one key, then writes it all back. An empty site list deletes
		// the event's entry instead of storing an empty string.
		val map = Preferences.getMapPref(PREF_VIDEO_TO_SITE_MAP) ?: HashMap()
		if (liveVideoSites.isEmpty()) {
			map.remove(video.ID)
		} else {
			// Each site is stored as its `toString()`, so two sites become their two strings
			// joined by a single comma.
			map[video.ID] = liveVideoSites.joinToString(",")
		}
		Preferences.setMapPref(PREF_VIDEO_TO_SITE_MAP, map)
	}

	fun getVideosForSite(integrationSite: LiveVideoSite): List<EventData>? {
		if (isEnabled()) {
			val videoToSiteMap = Preferences.getMapPref(PREF_VIDEO_TO_SITE_MAP)
			// Null covers a missing or empty map as well as the disabled case. A non-empty map
			// with no matching event yields an empty list instead.
			if (videoToSiteMap.isNullOrEmpty()) return null
			// The test is against the names split from the comma-joined string for the event.
			return EventsManager.allEvents.filter { videoToSiteMap[it.ID]?.split(",")?.contains(integrationSite.toString()) == true }
		}
		return null
	}

	fun getVideoForSite(integrationSite: LiveVideoSite): EventData? {
		return getVideosForSite(integrationSite)?.firstOrNull()
	}

	fun getMappingsForVideoId(videoId: String?): ArrayList<LiveVideoSite> {
		val videoToSiteMap = Preferences.getMapPref(PREF_VIDEO_TO_SITE_MAP)
			?: return ArrayList()
		// Stored names are turned back into sites with `valueOf`. An unknown or unsplit name
		// therefore throws, and a null or absent id gives an empty list.
		return ArrayList(videoToSiteMap[videoId]?.split(",")?.map { LiveVideoSite.valueOf(it) } ?: listOf())
	}
}
