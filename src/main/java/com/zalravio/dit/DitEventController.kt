/*
 * Decodes one JSON event and hands it to the delegate when its type is in interests, or when
 * interests is empty. The returned ControllerAction becomes a JSON array of the events to send, or
 * null to drop the event. Events outside interests are passed on in a one-element array.
 */
package com.zalravio.dit

import com.zalravio.android.avia.datahub.DitEventDelegate
import com.zalravio.android.avia.datahub.dao.DitDataEvent
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

open class DitEventController(val interests: List<String>, val delegate: DitEventDelegate) : Controller {
    override fun transformEvent(jsonData: String): String? {
        val event = Json.decodeFromString<DitDataEvent>(
            DitDataEvent.serializer(),
            jsonData
        )
        if (interests.isEmpty() || interests.contains(event.type)) {
            val action = delegate.onEvent(event)
            // For example, SendBefore([a, b]) gives [a, b, event], and a NoOp with no modified
            // event gives [event].
            val out = when (action) {
                is ControllerAction.NoOp -> listOf(action.modifiedEvent ?: event)
                is ControllerAction.SendAfter -> listOf(event) + action.events
                is ControllerAction.SendBefore -> action.events + listOf(event)
                is ControllerAction.UpdatedEvents -> action.events
                is ControllerAction.Cancel -> null
            }
            if (out != null) {
                return Json.encodeToString(
                    ListSerializer(DitDataEvent.serializer()),
                        out
                )
            }
            return null
        }
        // The original text is wrapped unchanged in brackets, not re-encoded.
        return "[$jsonData]"
    }
}
