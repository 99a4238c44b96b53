/*
 * Converts between the JSON of an MMA stats fragment and the MMAStatsFragment data class, with a
 * second adapter for its nested fighter object. fromJson reads keys in any order, matches each
 * against RESPONSE_NAMES by index, stores the decoded value in a local, and builds the object once
 * the loop ends. The fighter key is handed to the Fighter adapter wrapped by obj(), which handles
 * the nested object's braces. toJson writes every field back in the fixed RESPONSE_NAMES order,
 * nulls included, so its output always carries all 32 keys.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj

/**
 * Groups the two adapters; apart from their fixed RESPONSE_NAMES lists, neither object keeps any
 * state between calls.
 */
object MMAStatsFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes only the fields inside the fragment's own object and never opens or closes
   * it, so the caller must begin the object before fromJson or toJson and end it afterwards.
   */
  object MMAStatsFragment : Adapter<com.cydevia.helios.fragment.MMAStatsFragment> {
    /**
     * The position of each name is the number its when-branch in fromJson matches, so inserting,
     * removing or reordering a name here means renumbering those branches; for example
     * "knockdowns" sits at index 5 and lands in the branch for 5.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "controlTime",
        "clinchControlTime", "groundControlTime", "backControlTime", "knockdowns",
        "submissionsAttempted", "takedownsAccuracy", "takedownsAttempted", "takedownsLanded",
        "totalStrikesAttempted", "totalStrikesLanded", "totalLegStrikesLanded",
        "totalLegStrikesAttempted", "totalHeadStrikesLanded", "totalHeadStrikesAttempted",
        "totalBodyStrikesLanded", "totalBodyStrikesAttempted", "sigStrikesAttempted",
        "sigStrikesLanded", "sigStrikesAccuracy", "sigDistanceStrikesLanded",
        "sigDistanceStrikesAttempted", "sigClinchStrikesLanded", "sigClinchStrikesAttempted",
        "sigGroundStrikesLanded", "sigGroundStrikesAttempted", "sigBodyStrikesLanded",
        "sigHeadStrikesLanded", "sigLegStrikesLanded", "reversals", "fighter")

    /**
     * Each field starts null and is filled only if its key appears; a key seen twice keeps the
     * last value read, and a nullable field absent from the JSON stays null in the result.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.MMAStatsFragment {
      var __typename: String? = null
      var controlTime: String? = null
      var clinchControlTime: String? = null
      var groundControlTime: String? = null
      var backControlTime: String? = null
      var knockdowns: Int? = null
      var submissionsAttempted: Int? = null
      var takedownsAccuracy: Double? = null
      var takedownsAttempted: Int? = null
      var takedownsLanded: Int? = null
      var totalStrikesAttempted: Int? = null
      var totalStrikesLanded: Int? = null
      var totalLegStrikesLanded: Int? = null
      var totalLegStrikesAttempted: Int? = null
      var totalHeadStrikesLanded: Int? = null
      var totalHeadStrikesAttempted: Int? = null
      var totalBodyStrikesLanded: Int? = null
      var totalBodyStrikesAttempted: Int? = null
      var sigStrikesAttempted: Int? = null
      var sigStrikesLanded: Int? = null
      var sigStrikesAccuracy: Double? = null
      var sigDistanceStrikesLanded: Int? = null
      var sigDistanceStrikesAttempted: Int? = null
      var sigClinchStrikesLanded: Int? = null
      var sigClinchStrikesAttempted: Int? = null
      var sigGroundStrikesLanded: Int? = null
      var sigGroundStrikesAttempted: Int? = null
      var sigBodyStrikesLanded: Int? = null
      var sigHeadStrikesLanded: Int? = null
      var sigLegStrikesLanded: Int? = null
      var reversals: Int? = null
      // Holds the decoded nested object, or stays null if the key never appears, which the check
      // after the loop rejects.
      var fighter: com.cydevia.helios.fragment.MMAStatsFragment.Fighter? = null
      // Loops until selectName gives a result outside 0 to 31, which the else branch turns into
      // the end of reading; key order in the JSON does not matter because each key is matched by
      // its index.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // __typename uses the non-nullable StringAdapter because the result type requires a
          // String here.
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> controlTime = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> clinchControlTime = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> groundControlTime = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> backControlTime = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          // Counts are decoded as Int and the two accuracy fields as Double; a JSON null yields a
          // Kotlin null for any of these nullable adapters.
          5 -> knockdowns = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          6 -> submissionsAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> takedownsAccuracy = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> takedownsAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          9 -> takedownsLanded = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          10 -> totalStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> totalStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          12 -> totalLegStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          13 -> totalLegStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          14 -> totalHeadStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          15 -> totalHeadStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          16 -> totalBodyStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          17 -> totalBodyStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          18 -> sigStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          19 -> sigStrikesLanded = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          20 -> sigStrikesAccuracy = NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          21 -> sigDistanceStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          22 -> sigDistanceStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          23 -> sigClinchStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          24 -> sigClinchStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          25 -> sigGroundStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          26 -> sigGroundStrikesAttempted = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          27 -> sigBodyStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          28 -> sigHeadStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          29 -> sigLegStrikesLanded = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          30 -> reversals = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          // obj() wraps the Fighter adapter so the nested object's begin and end are consumed
          // around Fighter.fromJson, which itself reads only the keys inside.
          31 -> fighter = Fighter.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // missingField returns Nothing, so after this check the compiler treats __typename as
      // non-null when it is passed to the constructor below.
      if (__typename == null) missingField(reader, "__typename")

      // Only __typename and fighter are required; the other 30 fields may be absent or null
      // without failing the read.
      if (fighter == null) missingField(reader, "fighter")
      return com.cydevia.helios.fragment.MMAStatsFragment(
        __typename = __typename,
        controlTime = controlTime,
        clinchControlTime = clinchControlTime,
        groundControlTime = groundControlTime,
        backControlTime = backControlTime,
        knockdowns = knockdowns,
        submissionsAttempted = submissionsAttempted,
        takedownsAccuracy = takedownsAccuracy,
        takedownsAttempted = takedownsAttempted,
        takedownsLanded = takedownsLanded,
        totalStrikesAttempted = totalStrikesAttempted,
        totalStrikesLanded = totalStrikesLanded,
        totalLegStrikesLanded = totalLegStrikesLanded,
        totalLegStrikesAttempted = totalLegStrikesAttempted,
        totalHeadStrikesLanded = totalHeadStrikesLanded,
        totalHeadStrikesAttempted = totalHeadStrikesAttempted,
        totalBodyStrikesLanded = totalBodyStrikesLanded,
        totalBodyStrikesAttempted = totalBodyStrikesAttempted,
        sigStrikesAttempted = sigStrikesAttempted,
        sigStrikesLanded = sigStrikesLanded,
        sigStrikesAccuracy = sigStrikesAccuracy,
        sigDistanceStrikesLanded = sigDistanceStrikesLanded,
        sigDistanceStrikesAttempted = sigDistanceStrikesAttempted,
        sigClinchStrikesLanded = sigClinchStrikesLanded,
        sigClinchStrikesAttempted = sigClinchStrikesAttempted,
        sigGroundStrikesLanded = sigGroundStrikesLanded,
        sigGroundStrikesAttempted = sigGroundStrikesAttempted,
        sigBodyStrikesLanded = sigBodyStrikesLanded,
        sigHeadStrikesLanded = sigHeadStrikesLanded,
        sigLegStrikesLanded = sigLegStrikesLanded,
        reversals = reversals,
        fighter = fighter
      )
    }

    /**
     * Emits names and values only, with no beginObject or endObject, so the caller supplies the
     * enclosing braces; the order follows RESPONSE_NAMES.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.MMAStatsFragment
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("controlTime")
      // Nullable fields are written even when their value is null, so a reader of this output
      // finds every key present.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.controlTime)
      writer.name("clinchControlTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clinchControlTime)
      writer.name("groundControlTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.groundControlTime)
      writer.name("backControlTime")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.backControlTime)
      writer.name("knockdowns")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.knockdowns)
      writer.name("submissionsAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.submissionsAttempted)
      writer.name("takedownsAccuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.takedownsAccuracy)
      writer.name("takedownsAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.takedownsAttempted)
      writer.name("takedownsLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.takedownsLanded)
      writer.name("totalStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalStrikesAttempted)
      writer.name("totalStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalStrikesLanded)
      writer.name("totalLegStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.totalLegStrikesLanded)
      writer.name("totalLegStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalLegStrikesAttempted)
      writer.name("totalHeadStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalHeadStrikesLanded)
      writer.name("totalHeadStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalHeadStrikesAttempted)
      writer.name("totalBodyStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalBodyStrikesLanded)
      writer.name("totalBodyStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.totalBodyStrikesAttempted)
      writer.name("sigStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sigStrikesAttempted)
      writer.name("sigStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.sigStrikesLanded)
      writer.name("sigStrikesAccuracy")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.sigStrikesAccuracy)
      writer.name("sigDistanceStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigDistanceStrikesLanded)
      writer.name("sigDistanceStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigDistanceStrikesAttempted)
      writer.name("sigClinchStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigClinchStrikesLanded)
      writer.name("sigClinchStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigClinchStrikesAttempted)
      writer.name("sigGroundStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigGroundStrikesLanded)
      writer.name("sigGroundStrikesAttempted")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigGroundStrikesAttempted)
      writer.name("sigBodyStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigBodyStrikesLanded)
      writer.name("sigHeadStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigHeadStrikesLanded)
      writer.name("sigLegStrikesLanded")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.sigLegStrikesLanded)
      writer.name("reversals")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.reversals)
      writer.name("fighter")
      // obj() writes the braces of the nested fighter object around the two fields the Fighter
      // adapter emits.
      Fighter.obj().toJson(writer, customScalarAdapters, value.fighter)
    }
  }

  /**
   * Adapter for the fighter sub-object, which carries only a type name and an id; both are
   * required strings.
   */
  object Fighter : Adapter<com.cydevia.helios.fragment.MMAStatsFragment.Fighter> {
    /**
     * Indexes 0 and 1 must line up with the when-branches in fromJson below.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    /**
     * Like the outer adapter, reads inside an object already opened by its caller, here the obj()
     * wrapper.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        com.cydevia.helios.fragment.MMAStatsFragment.Fighter {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either missing key makes missingField abort the read, so a Fighter is never built with a
      // null type name or id.
      if (__typename == null) missingField(reader, "__typename")

      if (id == null) missingField(reader, "id")
      return com.cydevia.helios.fragment.MMAStatsFragment.Fighter(
        __typename = __typename,
        id = id
      )
    }

    /**
     * Writes both fields unconditionally, in list order, without braces of its own.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.MMAStatsFragment.Fighter
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
