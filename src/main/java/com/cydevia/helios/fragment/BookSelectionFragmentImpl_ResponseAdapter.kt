/*
 * Converts between JSON and the BookSelectionFragment model, with one Apollo Adapter object for
 * each model type. The top-level BookSelectionFragment adapter reads __typename and cbsMarketId.
 * It then uses the typename to decide which inline-fragment adapters apply, rewinds the reader,
 * and reads the same JSON object again with each matching one. The inline-fragment adapters pass
 * nested team objects to MoneylineTeam or SpreadTeam through obj(). On output the steps run the
 * other way: fragment fields are written flat into the same object as the parent's fields.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes

/**
 * Only groups the adapters; each nested object holds nothing but a fixed name list, so every parse
 * can share it.
 */
object BookSelectionFragmentImpl_ResponseAdapter {

  object BookSelectionFragment : Adapter<com.cydevia.helios.fragment.BookSelectionFragment> {
    /**
     * The order here sets the indexes that selectName returns: 0 is __typename and 1 is
     * cbsMarketId. The when branches in fromJson match by these indexes, so a new name needs a
     * branch with the same position.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    "cbsMarketId",    )

    /**
     * Builds the model in two passes over one JSON object: first the shared fields, then one pass
     * for each inline fragment whose type condition matches __typename.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment {
      var __typename: String? = null
      var cbsMarketId: Int? = null
      var onStandardMoneylineOddsSelection: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardMoneylineOddsSelection? = null
      var onStandardSpreadOddsSelection: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardSpreadOddsSelection? = null
      var onStandardTotalOddsSelection: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardTotalOddsSelection? = null
      // Each matched name has its value read into its local; any result other than 0 or 1 ends the
      // loop, so fields may arrive in any order.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cbsMarketId = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Copying into a local val lets the null check below narrow the type to non-null String for
      // the constructor call.
      val tmp__typename = __typename
      // A missing __typename throws here, before any fragment is tried, because the typename is
      // what picks the fragments.
      if (tmp__typename == null) {
        throw IllegalStateException("__typename was not found".toString())
      }
      // True when the typename is one of the listed possible types. For example, with __typename
      // "StandardSpreadOddsSelection" only the second check passes, so only
      // onStandardSpreadOddsSelection is filled and the other two stay null.
      if(possibleTypes("StandardMoneylineOddsSelection").evaluate(customScalarAdapters.falseVariables, tmp__typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // The first pass has already consumed the object's fields; rewinding lets the fragment
        // adapter read them again from the start of the object.
        reader.rewind()
        onStandardMoneylineOddsSelection = OnStandardMoneylineOddsSelection.fromJson(reader, customScalarAdapters)
      }
      if(possibleTypes("StandardSpreadOddsSelection").evaluate(customScalarAdapters.falseVariables, tmp__typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onStandardSpreadOddsSelection = OnStandardSpreadOddsSelection.fromJson(reader, customScalarAdapters)
      }
      if(possibleTypes("StandardTotalOddsSelection").evaluate(customScalarAdapters.falseVariables, tmp__typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onStandardTotalOddsSelection = OnStandardTotalOddsSelection.fromJson(reader, customScalarAdapters)
      }
      // cbsMarketId is checked only after the fragment passes, so a response without it still
      // fails here, after any fragment parsing has run.
      val tmp_cbsMarketId = cbsMarketId
      if (tmp_cbsMarketId == null) {
        missingField(reader, "cbsMarketId")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment(
        __typename = tmp__typename,
        cbsMarketId = tmp_cbsMarketId,
        onStandardMoneylineOddsSelection = onStandardMoneylineOddsSelection,
        onStandardSpreadOddsSelection = onStandardSpreadOddsSelection,
        onStandardTotalOddsSelection = onStandardTotalOddsSelection
      )
    }

    /**
     * Writes only field names and values, no beginObject or endObject, so the caller must have
     * opened the object already. Fragment fields land in that same object rather than in a nested
     * one.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cbsMarketId")
      IntAdapter.toJson(writer, customScalarAdapters, value.cbsMarketId)
      // An absent fragment writes nothing, so its fields appear in the output only when the
      // fragment matched during parsing.
      if (value.onStandardMoneylineOddsSelection != null) {
        OnStandardMoneylineOddsSelection.toJson(writer, customScalarAdapters, value.onStandardMoneylineOddsSelection)
      }
      if (value.onStandardSpreadOddsSelection != null) {
        OnStandardSpreadOddsSelection.toJson(writer, customScalarAdapters, value.onStandardSpreadOddsSelection)
      }
      if (value.onStandardTotalOddsSelection != null) {
        OnStandardTotalOddsSelection.toJson(writer, customScalarAdapters, value.onStandardTotalOddsSelection)
      }
    }
  }

  /**
   * Reads and writes the team object nested under moneylineTeam, keeping only its typename and id.
   */
  object MoneylineTeam : Adapter<com.cydevia.helios.fragment.BookSelectionFragment.MoneylineTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    "id",    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment.MoneylineTeam {
      var __typename: String? = null
      var id: String? = null
      // Same loop as above; the indexes follow this adapter's own RESPONSE_NAMES, so 1 here means
      // id.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val tmp__typename = __typename
      // Unlike the top-level adapter, a missing __typename here goes through missingField, since
      // nothing in this object depends on it.
      if (tmp__typename == null) {
        missingField(reader, "__typename")
      }
      val tmp_id = id
      if (tmp_id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment.MoneylineTeam(
        __typename = tmp__typename,
        id = tmp_id
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment.MoneylineTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads the moneyline-specific fields from the same object as the parent, after the parent
   * rewinds the reader. odds is required, while moneylineTeam may be absent or null.
   */
  object OnStandardMoneylineOddsSelection : Adapter<com.cydevia.helios.fragment.BookSelectionFragment.OnStandardMoneylineOddsSelection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "odds",
    "moneylineTeam",    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment.OnStandardMoneylineOddsSelection {
      var odds: String? = null
      var moneylineTeam: com.cydevia.helios.fragment.BookSelectionFragment.MoneylineTeam? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into a Kotlin null, and obj() reads the nested object
          // with MoneylineTeam. There is no missingField check after the loop, so an absent
          // moneylineTeam also leaves it null.
          1 -> moneylineTeam = MoneylineTeam.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val tmp_odds = odds
      if (tmp_odds == null) {
        missingField(reader, "odds")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment.OnStandardMoneylineOddsSelection(
        odds = tmp_odds,
        moneylineTeam = moneylineTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardMoneylineOddsSelection) {
      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("moneylineTeam")
      // Writes a JSON null when moneylineTeam is null, otherwise the nested object through obj().
      MoneylineTeam.obj().nullable().toJson(writer, customScalarAdapters, value.moneylineTeam)
    }
  }

  /**
   * Reads spread selection fields from the parent's rewound object; all three fields are required.
   */
  object OnStandardSpreadOddsSelection : Adapter<com.cydevia.helios.fragment.BookSelectionFragment.OnStandardSpreadOddsSelection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "odds",
    "line",
    "spreadTeam",    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment.OnStandardSpreadOddsSelection {
      var odds: String? = null
      var line: String? = null
      var spreadTeam: com.cydevia.helios.fragment.BookSelectionFragment.SpreadTeam? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> line = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without nullable() means a JSON null here is not accepted as a missing team, and
          // an absent key is rejected by the missingField check below.
          2 -> spreadTeam = SpreadTeam.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Required fields are checked in list order, so when several are missing the error names
      // odds first.
      val tmp_odds = odds
      if (tmp_odds == null) {
        missingField(reader, "odds")
      }
      val tmp_line = line
      if (tmp_line == null) {
        missingField(reader, "line")
      }
      val tmp_spreadTeam = spreadTeam
      if (tmp_spreadTeam == null) {
        missingField(reader, "spreadTeam")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment.OnStandardSpreadOddsSelection(
        odds = tmp_odds,
        line = tmp_line,
        spreadTeam = tmp_spreadTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardSpreadOddsSelection) {
      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("line")
      StringAdapter.toJson(writer, customScalarAdapters, value.line)

      writer.name("spreadTeam")
      SpreadTeam.obj().toJson(writer, customScalarAdapters, value.spreadTeam)
    }
  }

  /**
   * Reads total selection fields from the parent's rewound object; odds, selectionType and line
   * are all required and kept as strings.
   */
  object OnStandardTotalOddsSelection : Adapter<com.cydevia.helios.fragment.BookSelectionFragment.OnStandardTotalOddsSelection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "odds",
    "selectionType",
    "line",    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment.OnStandardTotalOddsSelection {
      var odds: String? = null
      var selectionType: String? = null
      var line: String? = null
      // Indexes 0, 1 and 2 follow the order of this adapter's RESPONSE_NAMES, not the order of the
      // constructor parameters.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> odds = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> selectionType = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> line = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val tmp_odds = odds
      if (tmp_odds == null) {
        missingField(reader, "odds")
      }
      val tmp_selectionType = selectionType
      if (tmp_selectionType == null) {
        missingField(reader, "selectionType")
      }
      val tmp_line = line
      if (tmp_line == null) {
        missingField(reader, "line")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment.OnStandardTotalOddsSelection(
        odds = tmp_odds,
        selectionType = tmp_selectionType,
        line = tmp_line
      )
    }

    /**
     * Writes fields in the same order as RESPONSE_NAMES, so output read back by fromJson maps each
     * name to the same branch.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment.OnStandardTotalOddsSelection) {
      writer.name("odds")
      StringAdapter.toJson(writer, customScalarAdapters, value.odds)

      writer.name("selectionType")
      StringAdapter.toJson(writer, customScalarAdapters, value.selectionType)

      writer.name("line")
      StringAdapter.toJson(writer, customScalarAdapters, value.line)
    }
  }

  /**
   * Same shape as MoneylineTeam but a separate model type, used only under spreadTeam in the
   * spread fragment.
   */
  object SpreadTeam : Adapter<com.cydevia.helios.fragment.BookSelectionFragment.SpreadTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    "id",    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.BookSelectionFragment.SpreadTeam {
      var __typename: String? = null
      var id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val tmp__typename = __typename
      if (tmp__typename == null) {
        missingField(reader, "__typename")
      }
      val tmp_id = id
      if (tmp_id == null) {
        missingField(reader, "id")
      }
      return com.cydevia.helios.fragment.BookSelectionFragment.SpreadTeam(
        __typename = tmp__typename,
        id = tmp_id
      )
    }

    /**
     * Writes only typename and id; the enclosing obj() wrapper opens and closes the nested object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.BookSelectionFragment.SpreadTeam) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }
}
