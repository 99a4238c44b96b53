/*
 * Reads and writes the JSON response of MMAEventByIdQuery. Data reads an optional sportsEvent
 * object. SportsEvent first finds its __typename, then reads the MMAEventFragment fields only when
 * that typename matches MMAEvent, rewinding the buffered object that obj(true) provides. A null or
 * absent sportsEvent leaves the field null instead of failing.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.MMAEventByIdQuery
import com.cydevia.helios.fragment.MMAEventFragment
import com.cydevia.helios.fragment.MMAEventFragmentImpl_ResponseAdapter

object MMAEventByIdQuery_ResponseAdapter {
  object Data : Adapter<MMAEventByIdQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf(
        "sportsEvent"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventByIdQuery.Data {
      var sportsEvent: MMAEventByIdQuery.SportsEvent? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> sportsEvent = SportsEvent.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      return MMAEventByIdQuery.Data(
        sportsEvent = sportsEvent
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAEventByIdQuery.Data
    ) {
      writer.name("sportsEvent")
      SportsEvent.obj(true).nullable().toJson(writer, customScalarAdapters, value.sportsEvent)
    }

  }

  object SportsEvent : Adapter<MMAEventByIdQuery.SportsEvent> {
    val RESPONSE_NAMES: List<String> = listOf(
        "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MMAEventByIdQuery.SportsEvent {
      var __typename: String? = null
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }

      // The typename decides whether the fragment is read, so an object without it fails here with
      // IllegalStateException and is not read further.
      check(__typename != null) {
        "__typename was not found"
      }

      var MMAEventFragment: MMAEventFragment? = null
      // evaluate checks the typename against the possible types, together with the false variables
      // and deferred fragment identifiers from customScalarAdapters; for any typename other than
      // MMAEvent, the fragment stays null.
      if (possibleTypes("MMAEvent").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the object's start so the fragment sees the fields that were skipped while
        // looking for __typename.
        reader.rewind()

        MMAEventFragment = MMAEventFragmentImpl_ResponseAdapter.MMAEventFragment.fromJson(reader, customScalarAdapters)
      }

      return MMAEventByIdQuery.SportsEvent(
        __typename = __typename,
        mMAEventFragment = MMAEventFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: MMAEventByIdQuery.SportsEvent
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Only a node that matched MMAEvent carries fragment fields; any other node writes just its
      // __typename.
      if (value.mMAEventFragment != null) {
        MMAEventFragmentImpl_ResponseAdapter.MMAEventFragment.toJson(writer, customScalarAdapters, value.mMAEventFragment)
      }

    }

  }
}
