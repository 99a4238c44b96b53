package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PickemPoolSettingsQuery
import com.cydevia.picks.type.FinancesFeesFrequencyOPMEnumType
import com.cydevia.picks.type.FinancesFeesFrequencySurvivorEnumType
import com.cydevia.picks.type.adapter.FinancesFeesFrequencyOPMEnumType_ResponseAdapter
import com.cydevia.picks.type.adapter.FinancesFeesFrequencySurvivorEnumType_ResponseAdapter

object PickemPoolSettingsQuery_ResponseAdapter {

  object Data : Adapter<PickemPoolSettingsQuery.Data> {
    /**
     * Each position in this list is the index that selectName returns and that the when branches
     * match on. Reordering or inserting a name without renumbering the branches would assign
     * values to the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("commonPool", "pickemGameInstance", "survivorGameInstance", "simPickemGameInstance", "simSurvivorGameInstance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Data {
      var _commonPool: PickemPoolSettingsQuery.CommonPool? = null
      var _pickemGameInstance: PickemPoolSettingsQuery.PickemGameInstance? = null
      var _survivorGameInstance: PickemPoolSettingsQuery.SurvivorGameInstance? = null
      var _simPickemGameInstance: PickemPoolSettingsQuery.SimPickemGameInstance? = null
      var _simSurvivorGameInstance: PickemPoolSettingsQuery.SimSurvivorGameInstance? = null
      while (true) {
        // Any result that is not a listed index ends the loop. Fields not named in RESPONSE_NAMES
        // never reach a branch.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the commonPool object so nested adapters that rewind can re-read it.
          // The other fields use unbuffered obj().
          0 -> _commonPool = CommonPool.obj(true).fromJson(reader, customScalarAdapters)
          1 -> _pickemGameInstance = PickemGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> _survivorGameInstance = SurvivorGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          3 -> _simPickemGameInstance = SimPickemGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> _simSurvivorGameInstance = SimSurvivorGameInstance.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only commonPool is required; missingField throws if it never appeared. The four game
      // instances stay null whether they were absent or explicitly null.
      return PickemPoolSettingsQuery.Data(
        commonPool = _commonPool ?: missingField(reader, "commonPool"),
        pickemGameInstance = _pickemGameInstance,
        survivorGameInstance = _survivorGameInstance,
        simPickemGameInstance = _simPickemGameInstance,
        simSurvivorGameInstance = _simSurvivorGameInstance,
      )
    }

    /**
     * This writes field names only. The caller is expected to have opened the enclosing JSON
     * object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Data) {
      writer.name("commonPool")
      CommonPool.obj(true).toJson(writer, customScalarAdapters, value.commonPool)
      writer.name("pickemGameInstance")
      // Through nullable(), a null instance is written as an explicit JSON null rather than being
      // omitted.
      PickemGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.pickemGameInstance)
      writer.name("survivorGameInstance")
      SurvivorGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.survivorGameInstance)
      writer.name("simPickemGameInstance")
      SimPickemGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.simPickemGameInstance)
      writer.name("simSurvivorGameInstance")
      SimSurvivorGameInstance.obj().nullable().toJson(writer, customScalarAdapters, value.simSurvivorGameInstance)
    }
  }

  /**
   * Fees and Fees1 share field names and differ only in the enum adapter used for frequency: OPM
   * here, Survivor in Fees1.
   */
  object Fees : Adapter<PickemPoolSettingsQuery.Fees> {
    val RESPONSE_NAMES: List<String> = listOf("entryFee", "frequency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Fees {
      var _entryFee: Double? = null
      var _frequency: FinancesFeesFrequencyOPMEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _frequency = FinancesFeesFrequencyOPMEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, and a missing one throws through missingField. An entryFee of
      // 0.0 is a valid value and is kept.
      return PickemPoolSettingsQuery.Fees(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        frequency = _frequency ?: missingField(reader, "frequency")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Fees) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("frequency")
      FinancesFeesFrequencyOPMEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }

  object Fees1 : Adapter<PickemPoolSettingsQuery.Fees1> {
    val RESPONSE_NAMES: List<String> = listOf("entryFee", "frequency")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.Fees1 {
      var _entryFee: Double? = null
      var _frequency: FinancesFeesFrequencySurvivorEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _entryFee = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _frequency = FinancesFeesFrequencySurvivorEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.Fees1(
        entryFee = _entryFee ?: missingField(reader, "entryFee"),
        frequency = _frequency ?: missingField(reader, "frequency")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.Fees1) {
      writer.name("entryFee")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.entryFee)
      writer.name("frequency")
      FinancesFeesFrequencySurvivorEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.frequency)
    }
  }

  object ManagersForPool : Adapter<PickemPoolSettingsQuery.ManagersForPool> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.ManagersForPool {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // name is required; a missing name throws. An empty string passes through unchanged.
      return PickemPoolSettingsQuery.ManagersForPool(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.ManagersForPool) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object ManagersForPool1 : Adapter<PickemPoolSettingsQuery.ManagersForPool1> {
    val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.ManagersForPool1 {
      var _name: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PickemPoolSettingsQuery.ManagersForPool1(
        name = _name ?: missingField(reader, "name")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.ManagersForPool1) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }

  object MulliganStats : Adapter<PickemPoolSettingsQuery.MulliganStats> {
    val RESPONSE_NAMES: List<String> = listOf("maxUsed")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MulliganStats {
      var _maxUsed: Int? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _maxUsed = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // maxUsed is required. A value of 0 is kept and does not trigger missingField, because only
      // null counts as absent.
      return PickemPoolSettingsQuery.MulliganStats(
        maxUsed = _maxUsed ?: missingField(reader, "maxUsed")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MulliganStats) {
      writer.name("maxUsed")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxUsed)
    }
  }

  object MyMembership : Adapter<PickemPoolSettingsQuery.MyMembership> {
    val RESPONSE_NAMES: List<String> = listOf("id", "isManager")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MyMembership {
      var _id: String? = null
      var _isManager: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both id and isManager are required. A false isManager is kept as a value and is not
      // treated as missing.
      return PickemPoolSettingsQuery.MyMembership(
        id = _id ?: missingField(reader, "id"),
        isManager = _isManager ?: missingField(reader, "isManager")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MyMembership) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
    }
  }

  object MaxGamesToPickFrom : Adapter<PickemPoolSettingsQuery.MaxGamesToPickFrom> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PickemPoolSettingsQuery.MaxGamesToPickFrom {
      var __typename: String? = null
      var _onMaxGamesToPickFromOPMPickem: PickemPoolSettingsQuery.OnMaxGamesToPickFromOPMPickem? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename throws IllegalStateException here, before any fragment
      // matching, so the inline fragment can never be evaluated against a missing type.
      val __typename0 = checkNotNull(__typename) { "__typename was not found" }
      when {
        // The fragment's fields are read only when the typename matches
        // "MaxGamesToPickFromOPMPickem", with the skip/include variables and deferred fragment ids
        // taken into account. For any other typename, onMaxGamesToPickFromOPMPickem stays null.
        possibleTypes("MaxGamesToPickFromOPMPickem").evaluate(customScalarAdapters.falseVariables, __typename0, customScalarAdapters.deferredFragmentIdentifiers, null) -> {
          // Re-read the same object for the inline fragment's fields
          reader.rewind()
          // The fragment adapter consumes the object a second time from its start. The __typename
          // pass above has already reached the object's end, so the rewind must come first.
          _onMaxGamesToPickFromOPMPickem = OnMaxGamesToPickFromOPMPickem.fromJson(reader, customScalarAdapters)
        }
      }

      return PickemPoolSettingsQuery.MaxGamesToPickFrom(
        __typename = __typename0,
        onMaxGamesToPickFromOPMPickem = _onMaxGamesToPickFromOPMPickem
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PickemPoolSettingsQuery.MaxGamesToPickFrom) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name or beginObject is written here. The fragment's fields are merged into the same
      // JSON object as __typename, matching how fromJson reads them from that one object.
      if (value.onMaxGamesToPickFromOPMPickem != null) {
        OnMaxGamesToPickFromOPMPickem.toJson(writer, customScalarAdapters, value.onMaxGamesToPickFromOPMPickem)
      }
    }
  }

}
