/*
 * Converts JSON response data to and from the ExpertStreaksFragment model and its nested
 * ExpertStreak, MarketType and Team objects, with one Adapter object per type. Each fromJson loops
 * over the object's keys, stores each recognized value in a local variable, then builds the model,
 * calling missingField when a required field never appeared. Each toJson writes every field in a
 * fixed order. Outer adapters hand nested objects to the inner ones through obj(), list() and
 * nullable() wrappers, so a parent adapter never opens or closes a child's JSON object itself.
 */
@file:Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RedundantExplicitType",
  "RedundantNullableReturnType",
  "LiteralGKeyword",
  "UnnecessaryOptInAnnotation"
)

package com.cydevia.helios.fragment

import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object ExpertStreaksFragmentImpl_ResponseAdapter {
  object ExpertStreaksFragment : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertStreaksFragment> {
    /**
     * A name's position in this list is the number selectName returns and fromJson's when branches
     * match, so adding or reordering a name means changing the matching branch too.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "expertStreaks")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertStreaksFragment {
      // Stays null until its key is read. Non-null is enforced only when the model is built, so
      // the JSON keys may arrive in any order.
      var __typename: String? = null
      var expertStreaks: List<com.cydevia.helios.fragment.ExpertStreaksFragment.ExpertStreak>? =
          null
      while(true) {
        // Any result other than a listed index ends the loop; under Apollo's reader contract that
        // means the object has ended, and unlisted keys are skipped. A repeated key overwrites the
        // earlier value.
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // The wrappers apply inside out: obj() reads each element as a JSON object through
          // ExpertStreak, list() reads the array, and nullable() turns a JSON null into null.
          1 -> expertStreaks = ExpertStreak.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must have been seen. An absent expertStreaks and a null one both give null, so
      // the model cannot tell them apart.
      return com.cydevia.helios.fragment.ExpertStreaksFragment(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename")
        ,
        expertStreaks = expertStreaks
      )
    }

    /**
     * Writes only the fields. It does not open or close the enclosing JSON object, which the
     * wrapper or caller handles.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: com.cydevia.helios.fragment.ExpertStreaksFragment) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("expertStreaks")
      // A null list is written as JSON null through nullable(). Otherwise each element goes
      // through ExpertStreak.toJson inside its own object.
      ExpertStreak.obj().list().nullable().toJson(writer, customScalarAdapters, value.expertStreaks)
    }
  }

  object ExpertStreak : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertStreaksFragment.ExpertStreak> {
    /**
     * The eleven names map to branch indexes 0 through 10 in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "rank", "shortLabel", "profit",
        "winPercentage", "won", "lost", "pushed", "marketType", "team")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertStreaksFragment.ExpertStreak {
      // Only __typename and id are required. The other nine locals may stay null.
      var __typename: String? = null
      var id: String? = null
      var rank: Int? = null
      var shortLabel: String? = null
      var profit: Double? = null
      var winPercentage: Double? = null
      var won: Int? = null
      var lost: Int? = null
      var pushed: Int? = null
      var marketType:
          com.cydevia.helios.fragment.ExpertStreaksFragment.MarketType? = null
      var team: com.cydevia.helios.fragment.ExpertStreaksFragment.Team? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // rank through team use nullable adapters, so a JSON null or an absent key simply leaves
          // them null.
          2 -> rank = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> shortLabel = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          4 -> profit = com.apollographql.apollo.api.NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          5 -> winPercentage = com.apollographql.apollo.api.NullableDoubleAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> won = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> lost = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> pushed = com.apollographql.apollo.api.NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          9 -> marketType = MarketType.obj().nullable().fromJson(reader, customScalarAdapters)
          10 -> team = Team.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Example: keys id "7", __typename "X" and rank null arrive as indexes 1, 0 and 2. The
      // result has id "7", rank null and every later field null. If id had been absent,
      // missingField would be called for "id".
      return com.cydevia.helios.fragment.ExpertStreaksFragment.ExpertStreak(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename")
        ,
        id = id ?: com.apollographql.apollo.api.missingField(reader, "id")
        ,
        rank = rank,
        shortLabel = shortLabel,
        profit = profit,
        winPercentage = winPercentage,
        won = won,
        lost = lost,
        pushed = pushed,
        marketType = marketType,
        team = team
      )
    }

    /**
     * Writes all eleven fields every time, in RESPONSE_NAMES order, with null for empty nullable
     * ones.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: com.cydevia.helios.fragment.ExpertStreaksFragment.ExpertStreak) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("rank")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.rank)
      writer.name("shortLabel")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.shortLabel)
      writer.name("profit")
      com.apollographql.apollo.api.NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.profit)
      writer.name("winPercentage")
      com.apollographql.apollo.api.NullableDoubleAdapter.toJson(writer, customScalarAdapters,
          value.winPercentage)
      writer.name("won")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.won)
      writer.name("lost")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.lost)
      writer.name("pushed")
      com.apollographql.apollo.api.NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.pushed)
      writer.name("marketType")
      // marketType and team go through their own adapters wrapped by obj(), so each is written as
      // a nested object, or as null.
      MarketType.obj().nullable().toJson(writer, customScalarAdapters, value.marketType)
      writer.name("team")
      Team.obj().nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  object MarketType : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertStreaksFragment.MarketType> {
    /**
     * Only __typename is required. abbr, label and type are optional strings.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "abbr", "label", "type")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertStreaksFragment.MarketType {
      var __typename: String? = null
      var abbr: String? = null
      var label: String? = null
      var type: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> abbr = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> label = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> type = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename triggers missingField. The three optional strings pass through as
      // read, or as null if absent.
      return com.cydevia.helios.fragment.ExpertStreaksFragment.MarketType(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename")
        ,
        abbr = abbr,
        label = label,
        type = type
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: com.cydevia.helios.fragment.ExpertStreaksFragment.MarketType) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("abbr")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.abbr)
      writer.name("label")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.label)
      writer.name("type")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.type)
    }
  }

  object Team : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertStreaksFragment.Team> {
    /**
     * Both names are required, so Team has no nullable fields.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id")

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertStreaksFragment.Team {
      var __typename: String? = null
      var id: String? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Arguments are checked in order, so with both keys absent the missingField call for
      // "__typename" comes first.
      return com.cydevia.helios.fragment.ExpertStreaksFragment.Team(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename")
        ,
        id = id ?: com.apollographql.apollo.api.missingField(reader, "id")
      )
    }

    /**
     * Writes both required strings with the non-null StringAdapter.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        value: com.cydevia.helios.fragment.ExpertStreaksFragment.Team) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
    }
  }
}
