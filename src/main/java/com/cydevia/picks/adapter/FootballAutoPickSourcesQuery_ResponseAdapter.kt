/*
 * Converts the FootballAutoPickSourcesQuery response between JSON and its Kotlin model classes
 * using Apollo's streaming JsonReader and JsonWriter. Data reads the single top-level field and
 * hands it to FootballAutoPickSources, which delegates to SportlineMembership and to a list of
 * Source, each Source holding a list of Option, so parsing descends the tree one nested object at
 * a time. Every fromJson collects fields into nullable locals in whatever order the keys arrive,
 * then builds the model, calling missingField for any field that never appeared. Every toJson
 * writes the fields back in a fixed order.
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
import com.cydevia.picks.FootballAutoPickSourcesQuery
import com.cydevia.picks.type.FootballAutoPickProgrammaticEnum
import com.cydevia.picks.type.FootballAutoPickSourceEnum
import com.cydevia.picks.type.adapter.FootballAutoPickProgrammaticEnum_ResponseAdapter
import com.cydevia.picks.type.adapter.FootballAutoPickSourceEnum_ResponseAdapter

public object FootballAutoPickSourcesQuery_ResponseAdapter {
  public object Data : Adapter<FootballAutoPickSourcesQuery.Data> {
    /**
     * The order of RESPONSE_NAMES defines the indices selectName returns, so the when branches
     * below must stay aligned with it.
     */
    public val RESPONSE_NAMES: List<String> = listOf("footballAutoPickSources")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballAutoPickSourcesQuery.Data {
      // Null here means the key has not been seen yet, since the model field itself is non-null.
      var _footballAutoPickSources: FootballAutoPickSourcesQuery.FootballAutoPickSources? = null
      while(true) {
        // Each listed index reads that field's value; any other result from selectName ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() wraps the nested adapter so that it reads a whole JSON object, begin through
          // end, around FootballAutoPickSources.fromJson.
          0 -> _footballAutoPickSources =
              FootballAutoPickSources.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If the key never appeared, the local is still null and missingField throws, so a response
      // lacking footballAutoPickSources fails instead of yielding a partial Data.
      return FootballAutoPickSourcesQuery.Data(
        footballAutoPickSources = _footballAutoPickSources ?: missingField(reader, "footballAutoPickSources")
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballAutoPickSourcesQuery.Data,
    ) {
      // Like the variables adapters, this relies on the caller having opened the enclosing JSON
      // object before the name is written.
      writer.name("footballAutoPickSources")
      FootballAutoPickSources.obj().toJson(writer, customScalarAdapters,
          value.footballAutoPickSources)
    }
  }

  /**
   * Parses one footballAutoPickSources object, accepting its keys in any order; if a key appears
   * twice, the later value overwrites the earlier one.
   */
  public object FootballAutoPickSources : Adapter<FootballAutoPickSourcesQuery.FootballAutoPickSources> {
    public val RESPONSE_NAMES: List<String> = listOf("sportlineMembership", "sources", "id")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballAutoPickSourcesQuery.FootballAutoPickSources {
      var _sportlineMembership: FootballAutoPickSourcesQuery.SportlineMembership? = null
      var _sources: List<FootballAutoPickSourcesQuery.Source>? = null
      var _id: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sportlineMembership = SportlineMembership.obj().fromJson(reader,
              customScalarAdapters)
          // list() reads a JSON array and applies Source.obj() to each element, so an empty array
          // gives an empty list, which passes the non-null check below; only a missing key
          // triggers missingField.
          1 -> _sources = Source.obj().list().fromJson(reader,
              customScalarAdapters)
          2 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // For example, input {"id":"x","sources":[]} sets _id and _sources but leaves
      // _sportlineMembership null, so missingField is raised for sportlineMembership.
      return FootballAutoPickSourcesQuery.FootballAutoPickSources(
        sportlineMembership = _sportlineMembership ?: missingField(reader, "sportlineMembership"),
        sources = _sources ?: missingField(reader, "sources"),
        id = _id ?: missingField(reader, "id")
      )
    }

    /**
     * fromJson accepts any key order, so the fixed order written here is not needed for reading
     * the output back.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballAutoPickSourcesQuery.FootballAutoPickSources,
    ) {
      writer.name("sportlineMembership")
      SportlineMembership.obj().toJson(writer, customScalarAdapters,
          value.sportlineMembership)
      writer.name("sources")
      Source.obj().list().toJson(writer, customScalarAdapters, value.sources)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Reads one option entry of a source; all five fields are required.
   */
  public object Option : Adapter<FootballAutoPickSourcesQuery.Option> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "description", "disabled", "name",
        "option")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballAutoPickSourcesQuery.Option {
      var _id: String? = null
      var _description: String? = null
      var _disabled: Boolean? = null
      var _name: String? = null
      var _option: FootballAutoPickProgrammaticEnum? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _disabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          3 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          // option is decoded through the enum response adapter, not stored as a plain string.
          4 -> _option = FootballAutoPickProgrammaticEnum_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Each field is checked separately, so the first absent one in this argument order is the
      // one reported by missingField.
      return FootballAutoPickSourcesQuery.Option(
        id = _id ?: missingField(reader, "id"),
        description = _description ?: missingField(reader, "description"),
        disabled = _disabled ?: missingField(reader, "disabled"),
        name = _name ?: missingField(reader, "name"),
        option = _option ?: missingField(reader, "option")
      )
    }

    /**
     * Writes all five fields in RESPONSE_NAMES order, with option written back through the same
     * enum adapter used for reading.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballAutoPickSourcesQuery.Option,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("disabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.disabled)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("option")
      FootballAutoPickProgrammaticEnum_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.option)
    }
  }

  /**
   * In a source, id is an enum read through FootballAutoPickSourceEnum_ResponseAdapter, unlike the
   * string ids in the other adapters here.
   */
  public object Source : Adapter<FootballAutoPickSourcesQuery.Source> {
    public val RESPONSE_NAMES: List<String> = listOf("description", "id", "isSportLine", "options")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballAutoPickSourcesQuery.Source {
      var _description: String? = null
      var _id: FootballAutoPickSourceEnum? = null
      var _isSportLine: Boolean? = null
      var _options: List<FootballAutoPickSourcesQuery.Option>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _description = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _id = FootballAutoPickSourceEnum_ResponseAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> _isSportLine = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // Option.obj().list() reads the nested array of options, so each Option object is parsed
          // fully before the next key of this source is selected.
          3 -> _options = Option.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // An empty options array is accepted; only an absent options key fails.
      return FootballAutoPickSourcesQuery.Source(
        description = _description ?: missingField(reader, "description"),
        id = _id ?: missingField(reader, "id"),
        isSportLine = _isSportLine ?: missingField(reader, "isSportLine"),
        options = _options ?: missingField(reader, "options")
      )
    }

    /**
     * The options list is written through the same obj().list() wrapping used when reading, so
     * each option becomes a nested JSON object inside an array.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballAutoPickSourcesQuery.Source,
    ) {
      writer.name("description")
      StringAdapter.toJson(writer, customScalarAdapters, value.description)
      writer.name("id")
      FootballAutoPickSourceEnum_ResponseAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSportLine")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSportLine)
      writer.name("options")
      Option.obj().list().toJson(writer, customScalarAdapters, value.options)
    }
  }

  /**
   * Parses the membership object with three required fields; subscribeUrl is read and written as a
   * plain string.
   */
  public object SportlineMembership : Adapter<FootballAutoPickSourcesQuery.SportlineMembership> {
    public val RESPONSE_NAMES: List<String> = listOf("id", "isSubscriber", "subscribeUrl")

    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        FootballAutoPickSourcesQuery.SportlineMembership {
      var _id: String? = null
      var _isSubscriber: Boolean? = null
      var _subscribeUrl: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _isSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> _subscribeUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing isSubscriber is reported as missing rather than defaulting to false, because the
      // Elvis check sees only null.
      return FootballAutoPickSourcesQuery.SportlineMembership(
        id = _id ?: missingField(reader, "id"),
        isSubscriber = _isSubscriber ?: missingField(reader, "isSubscriber"),
        subscribeUrl = _subscribeUrl ?: missingField(reader, "subscribeUrl")
      )
    }

    /**
     * Writes the three membership fields in RESPONSE_NAMES order.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: FootballAutoPickSourcesQuery.SportlineMembership,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isSubscriber")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isSubscriber)
      writer.name("subscribeUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.subscribeUrl)
    }
  }
}
