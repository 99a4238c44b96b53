/*
 * Routes draft-tracker Torq messages into a DraftTorqModel built for the same arena. The handler
 * exposes one draft topic for that arena and asks the model for prospects before connecting. It
 * parses each message whose topic starts with /drafttracker through Gson and passes the body on as
 * a set-state or an update.
 */
package com.cydevia.common.torq.handlers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.cydevia.data.sports.TorqHelper
import com.cydevia.drafttracker.model.torq.DraftAggregateBody
import com.cydevia.drafttracker.model.torq.DraftTorqMessage
import com.cydevia.drafttracker.viewmodels.DraftTorqModel
import com.cydevia.gson.GsonProvider

import kotlinx.coroutines.CoroutineScope

class DraftTorqHandler(draftArena: String, createDraftViewForPreDraftSetState: Boolean = false) : ITorqHandler {
    val draftTorqModel = DraftTorqModel(draftArena, createDraftViewForPreDraftSetState)
    private val topicLiveData = MutableLiveData(
        listOf<String>(TorqHelper.getDraftTopic(draftArena))
    )

    override fun doPreConnectionWork(scope: CoroutineScope) {
        draftTorqModel.requestProspects()
    }

    override val topicsLiveData: LiveData<List<String>> get() = topicLiveData

    override fun handleMessage(topic: String, eventType: String?, message: String) {
        if (topic.startsWith("/drafttracker")) {
            val (body: DraftAggregateBody) = GsonProvider.getGson().fromJson(message, DraftTorqMessage::class.java)
            // Any other event type, including null, goes to onTorqUpdate.
            if (eventType == "setState") {
                draftTorqModel.onTorqSetState(body)
            } else {
                draftTorqModel.onTorqUpdate(body)
            }
        }
    }
}
