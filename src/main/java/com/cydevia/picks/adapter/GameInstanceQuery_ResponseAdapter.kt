/*
 * Converts the JSON response of GameInstanceQuery to and from its Kotlin classes, with one Adapter
 * object per nested selection. Data.fromJson reads the four top-level keys and hands each nested
 * object to its adapter, wrapped with obj() and, for optional fields, nullable(). Those adapters
 * in turn hand the currentSeason object to a CurrentSeason adapter, which reads one string id.
 * Each fromJson loops on reader.selectName until it gets an index it has no branch for, then
 * builds the result and calls missingField for any required key it never saw. Each toJson writes
 * the same keys, in a fixed order, through the same adapters.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.GameInstanceQuery

object GameInstanceQuery_ResponseAdapter {
  object Data : Adapter<GameInstanceQuery.Data> {
    /**
     * Order matters: the position of each name is the index selectName returns, and the when
     * branches below are keyed by it, so reordering this list without reordering the branches
     * would put values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
        "pickemGameInstance",
        "survivorGameInstance",
        "simPickemGameInstance",
        "simSurvivorGameInstance"
    )

    /**
     * Keys may arrive in any order. For {"survivorGameInstance":{...},"pickemGameInstance":{...}},
     * selectName yields 1, then 0, then an index outside 0..3 that breaks the loop. A key that
     * appears twice simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.Data {
      // Null here means "not read yet"; after the loop, the same null check marks a required key
      // that never appeared.
      var pickemGameInstance: GameInstanceQuery.PickemGameInstance? = null
      var survivorGameInstance: GameInstanceQuery.SurvivorGameInstance? = null
      var simPickemGameInstance: GameInstanceQuery.SimPickemGameInstance? = null
      var simSurvivorGameInstance: GameInstanceQuery.SimSurvivorGameInstance? = null

      // These fromJson methods never begin or end an object themselves; obj() wraps each nested
      // adapter so the braces are consumed around the field loop.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _pickemGameInstance_value = PickemGameInstance.obj()
                .fromJson(reader, customScalarAdapters)
            pickemGameInstance = _pickemGameInstance_value
          }
          1 -> {
            val _survivorGameInstance_value = SurvivorGameInstance.obj()
                .fromJson(reader, customScalarAdapters)
            survivorGameInstance = _survivorGameInstance_value
          }
          2 -> {
            // The sim fields go through nullable(), so a JSON null is accepted and stored as
            // Kotlin null instead of reaching the object adapter.
            val _simPickemGameInstance_value = SimPickemGameInstance.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            simPickemGameInstance = _simPickemGameInstance_value
          }
          3 -> {
            val _simSurvivorGameInstance_value = SimSurvivorGameInstance.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            simSurvivorGameInstance = _simSurvivorGameInstance_value
          }
          else -> break
        }
      }
      // missingField throws rather than returning, so the result always has both required
      // instances. The sim fields stay null whether they were absent or sent as null, and the
      // caller cannot tell those two cases apart.
      return GameInstanceQuery.Data(
          pickemGameInstance = if (pickemGameInstance == null) missingField(reader, "pickemGameInstance") else pickemGameInstance,
          survivorGameInstance = if (survivorGameInstance == null) missingField(reader, "survivorGameInstance") else survivorGameInstance,
          simPickemGameInstance = simPickemGameInstance,
          simSurvivorGameInstance = simSurvivorGameInstance
          )
    }

    /**
     * Writes the four name/value pairs in fixed order without opening or closing an object, so the
     * caller must already have begun the enclosing JSON object. nullable() writes a JSON null for
     * an absent sim instance.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.Data) {
      writer.name("pickemGameInstance")
      PickemGameInstance.obj()
          .toJson(writer, customScalarAdapters, value.pickemGameInstance)
      writer.name("survivorGameInstance")
      SurvivorGameInstance.obj()
          .toJson(writer, customScalarAdapters, value.survivorGameInstance)
      writer.name("simPickemGameInstance")
      SimPickemGameInstance.obj()
                .nullable().toJson(writer, customScalarAdapters, value.simPickemGameInstance)
      writer.name("simSurvivorGameInstance")
      SimSurvivorGameInstance.obj()
                .nullable().toJson(writer, customScalarAdapters, value.simSurvivorGameInstance)
    }
  }

  /**
   * Holds a single optional currentSeason; because it is read through nullable(), a missing or
   * null season yields null rather than an error.
   */
  object PickemGameInstance : Adapter<GameInstanceQuery.PickemGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.PickemGameInstance {
      var currentSeason: GameInstanceQuery.CurrentSeason? = null

      // Only index 0 is handled, so any other result from selectName ends reading this object, and
      // currentSeason keeps its initial null if the key never came.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _currentSeason_value = CurrentSeason.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            currentSeason = _currentSeason_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.PickemGameInstance(
          currentSeason = currentSeason
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.PickemGameInstance) {
      writer.name("currentSeason")
      CurrentSeason.obj()
                .nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }
  }

  /**
   * Leaf adapter for the season under pickemGameInstance. It reads one string id and fails through
   * missingField when that key is absent, so a season object is either complete or rejected.
   */
  object CurrentSeason : Adapter<GameInstanceQuery.CurrentSeason> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.CurrentSeason {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            // StringAdapter reads the current value as a string.
            val _id_value = StringAdapter.fromJson(reader, customScalarAdapters)
            id = _id_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.CurrentSeason(
          id = if (id == null) missingField(reader, "id") else id
          )
    }

    /**
     * Mirrors fromJson: writes the lone id key, leaving the surrounding braces to the obj()
     * wrapper used by the parent adapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.CurrentSeason) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Same JSON shape as PickemGameInstance, but bound to the separate SurvivorGameInstance and
   * CurrentSeason1 types, so the two cannot share one adapter even though their fields match.
   */
  object SurvivorGameInstance : Adapter<GameInstanceQuery.SurvivorGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.SurvivorGameInstance {
      // Typed as CurrentSeason1, not CurrentSeason; each selection path gets its own class, and
      // the adapter chosen must match it.
      var currentSeason: GameInstanceQuery.CurrentSeason1? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _currentSeason_value = CurrentSeason1.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            currentSeason = _currentSeason_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.SurvivorGameInstance(
          currentSeason = currentSeason
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.SurvivorGameInstance) {
      writer.name("currentSeason")
      CurrentSeason1.obj()
                .nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }
  }

  /**
   * Id-only leaf for the survivor season. Its loop and missingField check follow the same rules as
   * CurrentSeason.
   */
  object CurrentSeason1 : Adapter<GameInstanceQuery.CurrentSeason1> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.CurrentSeason1 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _id_value = StringAdapter.fromJson(reader, customScalarAdapters)
            id = _id_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.CurrentSeason1(
          id = if (id == null) missingField(reader, "id") else id
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.CurrentSeason1) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Adapter for the optional simPickemGameInstance. Data reaches it only when that key holds an
   * object, since nullable() handles a JSON null before obj() and this fromJson are called.
   */
  object SimPickemGameInstance : Adapter<GameInstanceQuery.SimPickemGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.SimPickemGameInstance {
      var currentSeason: GameInstanceQuery.CurrentSeason2? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _currentSeason_value = CurrentSeason2.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            currentSeason = _currentSeason_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.SimPickemGameInstance(
          currentSeason = currentSeason
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.SimPickemGameInstance) {
      writer.name("currentSeason")
      CurrentSeason2.obj()
                .nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }
  }

  /**
   * Leaf for the sim pickem season; a missing id throws, just as in CurrentSeason.
   */
  object CurrentSeason2 : Adapter<GameInstanceQuery.CurrentSeason2> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.CurrentSeason2 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _id_value = StringAdapter.fromJson(reader, customScalarAdapters)
            id = _id_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.CurrentSeason2(
          id = if (id == null) missingField(reader, "id") else id
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.CurrentSeason2) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Sim survivor counterpart of SimPickemGameInstance. It is called only for a non-null value, and
   * it yields a null currentSeason when that key is missing or null.
   */
  object SimSurvivorGameInstance : Adapter<GameInstanceQuery.SimSurvivorGameInstance> {
    val RESPONSE_NAMES: List<String> = listOf("currentSeason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.SimSurvivorGameInstance {
      var currentSeason: GameInstanceQuery.CurrentSeason3? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _currentSeason_value = CurrentSeason3.obj()
                .nullable().fromJson(reader, customScalarAdapters)
            currentSeason = _currentSeason_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.SimSurvivorGameInstance(
          currentSeason = currentSeason
          )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.SimSurvivorGameInstance) {
      writer.name("currentSeason")
      CurrentSeason3.obj()
                .nullable().toJson(writer, customScalarAdapters, value.currentSeason)
    }
  }

  /**
   * Leaf for the sim survivor season, the last of the four id-only adapters; each of them requires
   * id and ignores every other key.
   */
  object CurrentSeason3 : Adapter<GameInstanceQuery.CurrentSeason3> {
    val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GameInstanceQuery.CurrentSeason3 {
      var id: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> {
            val _id_value = StringAdapter.fromJson(reader, customScalarAdapters)
            id = _id_value
          }
          else -> break
        }
      }
      return GameInstanceQuery.CurrentSeason3(
          id = if (id == null) missingField(reader, "id") else id
          )
    }

    /**
     * Writes id through StringAdapter. The enclosing braces come from the obj() wrapper in
     * SimSurvivorGameInstance.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GameInstanceQuery.CurrentSeason3) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
