/*
 * Converts the JSON response of AutoPickSourcesQuery to and from its Kotlin data classes through
 * Apollo's Adapter interface. Reading starts at Data, which hands off to AutopickSources, which
 * reads a list of Source objects (each holding a list of Option objects) and one
 * SportlineMembership object. Each fromJson gathers fields into nullable locals in whatever order
 * the keys arrive, then builds the data class, failing through missingField for any required field
 * that never appeared. Each toJson writes its fields as name/value pairs in a fixed order and
 * relies on obj() or the caller to open and close the enclosing JSON object.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.cydevia.picks.AutoPickSourcesQuery

object AutoPickSourcesQuery_ResponseAdapter {
  // Type: Data
  object Data : Adapter<AutoPickSourcesQuery.Data> {
    /**
     * The position of each name in this list is the number selectName returns for it, so it must
     * match the branch numbers in fromJson.
     */
    val RESPONSE_NAMES = listOf("autopickSources")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPickSourcesQuery.Data {
      var _autopickSources: AutoPickSourcesQuery.AutopickSources? = null
      // The loop runs until selectName reports no further matching key, which the else branch
      // turns into a break.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it also consumes the braces of the nested JSON
          // object, which AutopickSources.fromJson itself does not read.
          0 -> _autopickSources = AutopickSources.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key was never seen, _autopickSources is still null here and the elvis falls through
      // to missingField.
      return AutoPickSourcesQuery.Data(
        autopickSources = _autopickSources ?: missingField(reader, "autopickSources")
      )
    }

    /**
     * Only the name and value are written here; the enclosing object must already be open on the
     * writer.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoPickSourcesQuery.Data) {
      writer.name("autopickSources")
      AutopickSources.obj().toJson(writer, customScalarAdapters, value.autopickSources)
    }
  }

  // Type: AutopickSources
  object AutopickSources : Adapter<AutoPickSourcesQuery.AutopickSources> {
    /**
     * Index 0 is sources and index 1 is sportlineMembership, matching the when branches below.
     */
    val RESPONSE_NAMES = listOf("sources", "sportlineMembership")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPickSourcesQuery.AutopickSources {
      var _sources: List<AutoPickSourcesQuery.Source>? = null
      var _sportlineMembership: AutoPickSourcesQuery.SportlineMembership? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and runs Source.obj() on each element, so an empty array
          // gives an empty list, which is non-null and passes the required-field check.
          0 -> _sources = Source.obj().list().fromJson(reader, customScalarAdapters)
          1 -> _sportlineMembership = SportlineMembership.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required, so a response lacking either one fails here rather than yielding
      // partial data.
      return AutoPickSourcesQuery.AutopickSources(
        sources = _sources ?: missingField(reader, "sources"),
        sportlineMembership = _sportlineMembership ?: missingField(reader, "sportlineMembership")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoPickSourcesQuery.AutopickSources) {
      writer.name("sources")
      Source.obj().list().toJson(writer, customScalarAdapters, value.sources)
      writer.name("sportlineMembership")
      SportlineMembership.obj().toJson(writer, customScalarAdapters, value.sportlineMembership)
    }
  }

  // Type: Source
  object Source : Adapter<AutoPickSourcesQuery.Source> {
    /**
     * Indices 0 to 4 follow this list order; reordering it means renumbering the when branches in
     * fromJson.
     */
    val RESPONSE_NAMES = listOf("description", "id", "isExpert", "isSportLine", "options")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPickSourcesQuery.Source {
      var _description: String? = null
      var _id: String? = null
      var _isExpert: Boolean? = null
      var _isSportLine: Boolean? = null
      var _options: List<AutoPickSourcesQuery.Option>? = null
      // Because each branch simply assigns, a key that appears twice keeps only its last value.
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _isExpert = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _isSportLine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          4 -> _options = Option.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, a source object without "isExpert" leaves _isExpert null, so building stops
      // at missingField(reader, "isExpert") and the remaining fields are not checked.
      return AutoPickSourcesQuery.Source(
        description = _description ?: missingField(reader, "description"),
        id = _id ?: missingField(reader, "id"),
        isExpert = _isExpert ?: missingField(reader, "isExpert"),
        isSportLine = _isSportLine ?: missingField(reader, "isSportLine"),
        options = _options ?: missingField(reader, "options")
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES, with options emitted as a JSON array
     * of option objects.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoPickSourcesQuery.Source) {
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isExpert")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isExpert)
      writer.name("isSportLine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSportLine)
      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
    }
  }

  // Type: Option
  object Option : Adapter<AutoPickSourcesQuery.Option> {
    /**
     * These indices are local to Option; "id" is 0 here but 1 in Source, so branch numbers cannot
     * be copied between adapters.
     */
    val RESPONSE_NAMES = listOf("id", "name", "description", "disabled")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPickSourcesQuery.Option {
      var _id: String? = null
      var _name: String? = null
      var _description: String? = null
      var _disabled: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required, including disabled, so a missing flag fails rather than
      // defaulting to false.
      return AutoPickSourcesQuery.Option(
        id = _id ?: missingField(reader, "id"),
        name = _name ?: missingField(reader, "name"),
        description = _description ?: missingField(reader, "description"),
        disabled = _disabled ?: missingField(reader, "disabled")
      )
    }

    /**
     * The output object has no braces of its own; Option.obj() in the Source writer supplies them
     * for each list element.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoPickSourcesQuery.Option) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("disabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
    }
  }

  // Type: SportlineMembership
  object SportlineMembership : Adapter<AutoPickSourcesQuery.SportlineMembership> {
    /**
     * A single name, so selectName yields 0 for isSubscriber and signals the end of the object
     * otherwise.
     */
    val RESPONSE_NAMES = listOf("isSubscriber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AutoPickSourcesQuery.SportlineMembership {
      var _isSubscriber: Boolean? = null
      while(true) {
        when(reader.selectName(RESPONSE_NAMES)) {
          0 -> _isSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A SportlineMembership object without isSubscriber fails here, which in turn fails the
      // whole AutopickSources read.
      return AutoPickSourcesQuery.SportlineMembership(
        isSubscriber = _isSubscriber ?: missingField(reader, "isSubscriber")
      )
    }

    /**
     * Writes only the isSubscriber pair; SportlineMembership.obj() in the AutopickSources writer
     * wraps it in an object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AutoPickSourcesQuery.SportlineMembership) {
      writer.name("isSubscriber")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)
    }
  }
}
