/*
 * Turns the JSON response of MMAEventsScheduleQuery into its models and back. Data holds a
 * nullable list of leagueEventsWindow entries, and obj(true) buffers each entry. Each entry is
 * first read for __typename only; when that is MMAEvent, the reader is rewound and OnMMAEvent
 * reads the whole entry through the MMAEventInfoFragment adapter. On write, each entry's
 * __typename comes first and the fragment's fields follow in the same object.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.MMAEventsScheduleQuery
import com.cydevia.helios.fragment.MMAEventInfoFragment
import com.cydevia.helios.fragment.MMAEventInfoFragmentImpl_ResponseAdapter

object MMAEventsScheduleQuery_ResponseAdapter {

  object Data : Adapter<MMAEventsScheduleQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
      "leagueEventsWindow",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsScheduleQuery.Data {
      var _leagueEventsWindow: List<MMAEventsScheduleQuery.LeagueEventsWindow?>? = null


      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null list gives null and null entries stay null elements; the buffering from
          // obj(true) is what the rewinds in LeagueEventsWindow and OnMMAEvent depend on.
          0 -> _leagueEventsWindow = LeagueEventsWindow.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
          else ->                return MMAEventsScheduleQuery.Data(
              leagueEventsWindow = _leagueEventsWindow,
                      )
        }
      }
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsScheduleQuery.Data) {
      writer.name("leagueEventsWindow")
      LeagueEventsWindow.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.leagueEventsWindow)
    }
  }

  object LeagueEventsWindow : Adapter<MMAEventsScheduleQuery.LeagueEventsWindow> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsScheduleQuery.LeagueEventsWindow {
      var onMMAEvent: MMAEventsScheduleQuery.OnMMAEvent? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename throws IllegalStateException, since the type check below needs it.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The inline fragment is read only for MMAEvent entries
      if (possibleTypes("MMAEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The loop has already used up __typename, so the reader goes back to the entry's start
        // before OnMMAEvent reads it; an entry whose __typename is not MMAEvent keeps onMMAEvent
        // null.
        reader.rewind()
        onMMAEvent = OnMMAEvent.fromJson(reader, customScalarAdapters)
      }
      return MMAEventsScheduleQuery.LeagueEventsWindow(
        `__typename`,
        onMMAEvent,
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsScheduleQuery.LeagueEventsWindow) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.`__typename`)

      value.onMMAEvent?.let { OnMMAEvent.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnMMAEvent : Adapter<MMAEventsScheduleQuery.OnMMAEvent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventsScheduleQuery.OnMMAEvent {
      // OnMMAEvent rewinds again on its own, so it reads from the entry's start even when it is
      // called without the rewind above, as long as the reader is buffered.
      reader.rewind()
      val mmaEventInfoFragment: MMAEventInfoFragment = MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.fromJson(reader, customScalarAdapters)

      return MMAEventsScheduleQuery.OnMMAEvent(
        mmaEventInfoFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: MMAEventsScheduleQuery.OnMMAEvent) {
      // Writes the fragment's fields straight into the enclosing entry object, with no name or
      // braces of its own, after the __typename written by LeagueEventsWindow.toJson.
      MMAEventInfoFragmentImpl_ResponseAdapter.MMAEventInfoFragment.toJson(writer, customScalarAdapters, value.mMAEventInfoFragment)
    }
  }
}
