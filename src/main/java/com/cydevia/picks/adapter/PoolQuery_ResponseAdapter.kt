/*
 * Converts the JSON response of PoolQuery to and from its Kotlin result types, one nested adapter
 * object per level: Data holds commonPool, CommonPool picks inline-fragment data by __typename,
 * and each pool variant holds a list of entries that carry the CommonPlayerSearchName fragment.
 * Wherever a type condition or fragment is involved, reading takes two passes: the adapter reads
 * __typename, calls reader.rewind(), and lets another adapter read the same object again from its
 * start. That is why those levels are reached through obj(true), which buffers the object so it
 * can be rewound. Writing emits __typename and then lets each present fragment adapter add its own
 * fields to the same object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PoolQuery
import com.cydevia.picks.fragment.CommonPlayerSearchNameImpl_ResponseAdapter

object PoolQuery_ResponseAdapter {

  object Data : Adapter<PoolQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("commonPool")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.Data {
      var _commonPool: PoolQuery.CommonPool? = null

      // selectName gives the index of the next name in RESPONSE_NAMES; any result other than 0
      // ends the loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the commonPool object because CommonPool.fromJson rewinds the reader
          // to read it a second time.
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws instead of returning, so a response without commonPool fails here
      // rather than yielding a Data with a null pool.
      return PoolQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.Data) {
      writer.name("commonPool")
      // CommonPool.toJson writes only names and values, so the obj wrapper supplies the enclosing
      // object braces.
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
    }
  }

  object CommonPool : Adapter<PoolQuery.CommonPool> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.CommonPool {
      var __typename: String? = null
      // Both stay null unless __typename meets their type condition below; a typename matching
      // neither gives a CommonPool that carries only __typename.
      var onFootballSurvivorPool: PoolQuery.OnFootballSurvivorPool? = null
      var onFootballPickemManagerPool: PoolQuery.OnFootballPickemManagerPool? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent __typename fails through check with IllegalStateException, because the type
      // conditions below cannot be evaluated without it.
      check(__typename != null) {
        "__typename was not found"
      }
      // True when __typename satisfies FootballSurvivorPool; with __typename
      // "FootballPickemManagerPool" this block is skipped and only the second one parses.
      if (possibleTypes("FootballSurvivorPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      ) {
        // The loop above has already consumed the object's names, so the reader goes back to the
        // object's start before the fragment adapter reads allEntries; this depends on the
        // buffering from obj(true).
        reader.rewind()
        onFootballSurvivorPool = OnFootballSurvivorPool.fromJson(reader, customScalarAdapters)
      }

      if (possibleTypes("FootballPickemManagerPool").evaluate(customScalarAdapters.falseVariables,
          __typename, customScalarAdapters.deferredFragmentIdentifiers, null)
      ) {
        // Rewound again because each matching fragment adapter reads the whole object on its own.
        reader.rewind()
        onFootballPickemManagerPool = OnFootballPickemManagerPool.fromJson(reader,
            customScalarAdapters)
      }

      return PoolQuery.CommonPool(
        __typename = __typename,
        onFootballSurvivorPool = onFootballSurvivorPool,
        onFootballPickemManagerPool = onFootballPickemManagerPool
       )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.CommonPool) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment adapters write into this same object, so a survivor pool comes out flat as
      // __typename followed by allEntries.
      value.onFootballSurvivorPool?.let { OnFootballSurvivorPool.toJson(writer, customScalarAdapters, it) }
      value.onFootballPickemManagerPool?.let { OnFootballPickemManagerPool.toJson(writer, customScalarAdapters, it) }
    }
  }

  object OnFootballSurvivorPool : Adapter<PoolQuery.OnFootballSurvivorPool> {
    val RESPONSE_NAMES: List<String> = listOf("allEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.OnFootballSurvivorPool {
      var _allEntries: List<PoolQuery.AllEntry>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Each element is buffered with obj(true) because AllEntry.fromJson rewinds to read the
          // fragment; an empty array yields an empty list, which passes the missingField check.
          0 -> _allEntries = AllEntry.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PoolQuery.OnFootballSurvivorPool(
        allEntries = _allEntries ?: missingField(reader, "allEntries")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.OnFootballSurvivorPool) {
      writer.name("allEntries")
      AllEntry.obj(true).list().toJson(writer, customScalarAdapters,
          value.allEntries)
    }
  }

  object AllEntry : Adapter<PoolQuery.AllEntry> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.AllEntry {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Rewinds to the start of this entry so the CommonPlayerSearchName fragment adapter reads
      // the same object from the beginning.
      reader.rewind()
      val fragment0 = CommonPlayerSearchNameImpl_ResponseAdapter.CommonPlayerSearchName.fromJson(reader, customScalarAdapters)

      // The fragment is parsed before __typename is checked, so an entry lacking __typename throws
      // only after the fragment read has finished.
      return PoolQuery.AllEntry(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPlayerSearchName = fragment0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.AllEntry) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same entry object, after __typename.
      CommonPlayerSearchNameImpl_ResponseAdapter.CommonPlayerSearchName.toJson(writer, customScalarAdapters, value.commonPlayerSearchName)
    }
  }

  /**
   * Same shape as OnFootballSurvivorPool, but its list elements use AllEntry1, a separate result
   * type with the same layout.
   */
  object OnFootballPickemManagerPool : Adapter<PoolQuery.OnFootballPickemManagerPool> {
    val RESPONSE_NAMES: List<String> = listOf("allEntries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.OnFootballPickemManagerPool {
      var _allEntries: List<PoolQuery.AllEntry1>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _allEntries = AllEntry1.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return PoolQuery.OnFootballPickemManagerPool(
        allEntries = _allEntries ?: missingField(reader, "allEntries")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.OnFootballPickemManagerPool) {
      writer.name("allEntries")
      AllEntry1.obj(true).list().toJson(writer, customScalarAdapters,
          value.allEntries)
    }
  }

  /**
   * Mirrors AllEntry for the pick'em pool's entries: reads __typename, rewinds, then reads the
   * shared fragment from the same buffered element.
   */
  object AllEntry1 : Adapter<PoolQuery.AllEntry1> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PoolQuery.AllEntry1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val fragment0 = CommonPlayerSearchNameImpl_ResponseAdapter.CommonPlayerSearchName.fromJson(reader, customScalarAdapters)

      return PoolQuery.AllEntry1(
        __typename = __typename ?: missingField(reader, "__typename"),
        commonPlayerSearchName = fragment0
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PoolQuery.AllEntry1) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      CommonPlayerSearchNameImpl_ResponseAdapter.CommonPlayerSearchName.toJson(writer, customScalarAdapters, value.commonPlayerSearchName)
    }
  }
}
