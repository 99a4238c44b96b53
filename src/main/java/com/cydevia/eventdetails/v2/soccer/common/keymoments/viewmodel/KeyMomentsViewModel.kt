/*
 * Keeps the current list of key moments for a game in keyMomentsLiveData. The initial fetch goes
 * through EventCollectionRequestManager, whose response LiveData is observed for the ViewModel's
 * whole life and turned into a KeyMomentPayload. Socket messages then go to the listener returned
 * by socketDataListener, which patches that payload by adding, replacing or removing moments.
 * Socket updates apply only once a payload exists, so a fetch response must arrive first. The
 * observer is detached in onCleared.
 */
package com.cydevia.eventdetails.v2.soccer.common.keymoments.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import com.cydevia.common.cmssockets.CmsSocketDataListener
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMoment
import com.cydevia.eventdetails.v2.soccer.common.keymoments.model.KeyMomentPayload
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.EventCollectionRequestManager
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.CmsPublishEvent
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.CmsSportsEvent
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.EventCollectionModel
import com.cydevia.eventdetails.v2.soccer.common.keymoments.server.models.GapMessageOfStringEvents
import com.cydevia.gson.GsonProvider
import com.google.gson.JsonSyntaxException

class KeyMomentsViewModel : ViewModel() {

    private val eventCollectionRequestManager = EventCollectionRequestManager()

    val keyMomentsLiveData = MutableLiveData<KeyMomentPayload>()

    private val eventCollectionObserver = Observer<EventCollectionModel> { keyMomentsResponse ->
        val uuid = keyMomentsResponse.uuid
        // A null events or eventsList yields an empty list, and events that KeyMoment.build
        // rejects are dropped.
        val keyMoments = keyMomentsResponse.events?.eventsList
            ?.mapNotNull { cmsEvent ->
                KeyMoment.build(cmsEvent)
            } ?: emptyList()
        // The postValue call lets this run off the main thread. The uuid is kept so that later
        // socket patches carry it forward.
        keyMomentsLiveData.postValue(KeyMomentPayload(uuid, keyMoments))
    }

    init {
        // Uses observeForever because a ViewModel has no lifecycle owner. The matching
        // removeObserver in onCleared stops the manager from holding on to this ViewModel.
        eventCollectionRequestManager.responseLiveData.observeForever(eventCollectionObserver)
    }

    override fun onCleared() {
        eventCollectionRequestManager.responseLiveData.removeObserver(eventCollectionObserver)
    }

    fun requestKeyMoments(gameAbbrev: String) {
        eventCollectionRequestManager.requestEventCollection(gameAbbrev)
    }

    /**
     * Because this is a getter, each read builds a new listener object, and all of them patch the
     * same keyMomentsLiveData.
     */
    val socketDataListener get() = object : CmsSocketDataListener {

        override fun onItemReceived(jsonMessage: String) {
            try {
                val response = GsonProvider.getGson().fromJson(
                    jsonMessage,
                    CmsPublishEvent::class.java
                )

                response?.publishData?.event?.let { cmsEvent ->
                    val publishedKeyMoment = KeyMoment.build(cmsEvent)
                    // An event counts as a deletion only when deleted is exactly true.
                    val deletedEventId = if (cmsEvent.deleted == true) cmsEvent.id else null
                    val keyMoments = mutableListOf<KeyMoment>()
                    // The add call returns true, so a built moment ends the chain. Failing that, a
                    // deletion id lets the method go on, and an event that is neither is logged
                    // and the whole call returns.
                    publishedKeyMoment?.let(keyMoments::add) ?: deletedEventId ?: run {
                        Diagnostics.v(TAG, "ignoring cms event ${cmsEvent.headline}")
                        return
                    }

                    // If no payload exists yet, the message is dropped.
                    keyMomentsLiveData.value?.let { oldPayload ->

                        oldPayload.keyMoments.forEach { oldKeyMoment ->
                            val deletedEvent = deletedEventId == oldKeyMoment.id
                            // Example: old [A, B, C] with an updated B gives [B', A, C], and a
                            // deletion of B gives [A, C]. The published moment always goes first.
                            val updatedEvent = oldKeyMoment.id == publishedKeyMoment?.id
                            if (!deletedEvent && !updatedEvent) keyMoments.add(oldKeyMoment)
                        }

                        keyMomentsLiveData.postValue(
                            KeyMomentPayload(
                                uuid = oldPayload.uuid,
                                keyMoments = keyMoments
                            )
                        )
                    }
                }
            } catch (ex: JsonSyntaxException) {
                // With diagnostics enabled, error() throws IllegalStateException out of this
                // callback. Otherwise the unparsable message is ignored.
                if (Diagnostics.getInstance().isEnabled()) {
                    error("Unable to parse publish response: $ex")
                }
            }
        }

        override fun onGapResponse(jsonMessage: String) {
            try {
                val response = GsonProvider.getGson().fromJson(
                    jsonMessage,
                    GapMessageOfStringEvents::class.java
                )

                // Each gap entry is itself a JSON string and is parsed on its own into a
                // CmsSportsEvent. Null entries are skipped.
                val gapEvents = response.data?.filterNotNull()?.map { eventJson ->
                    GsonProvider.getGson().fromJson(eventJson, CmsSportsEvent::class.java)
                }?.toMutableList()

                keyMomentsLiveData.value?.let { oldPayload ->

                    val keyMoments = mutableListOf<KeyMoment>()
                    val eventIdsToRemove = mutableListOf<String>()
                    // Moments that KeyMoment.build accepts go into the new list. Otherwise, an
                    // event with deleted set to true and a non-null id is marked for removal.
                    gapEvents?.forEach { event ->
                        KeyMoment.build(event)?.let(keyMoments::add)
                            ?: if (event.deleted == true && event.id != null) {
                                eventIdsToRemove.add(event.id)
                            } else {
                                // Unknown events are ignored.
                            }
                    }

                    oldPayload.keyMoments.forEach { oldKeyMoment ->
                        val updatedEvent = keyMoments.any { newKeyMoment ->
                            newKeyMoment.id == oldKeyMoment.id
                        }
                        // Example: old [A, B, C] with gap [B', deleted C, D] gives [B', D, A]. Gap
                        // moments come first in gap order, followed by the old moments that were
                        // neither replaced nor removed.
                        if (!updatedEvent && !eventIdsToRemove.contains(oldKeyMoment.id)) keyMoments.add(oldKeyMoment)
                    }

                    keyMomentsLiveData.postValue(
                        KeyMomentPayload(
                            uuid = oldPayload.uuid,
                            keyMoments = keyMoments
                        )
                    )
                }
            } catch (ex: JsonSyntaxException) {
                if (Diagnostics.getInstance().isEnabled()) {
                    error("Unable to parse gap response: $ex")
                }
            }
        }
    }
}
