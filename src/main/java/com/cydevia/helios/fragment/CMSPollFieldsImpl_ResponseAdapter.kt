/*
 * Converts poll JSON to and from CMSPollFields through three nested adapters, one per class. The
 * poll adapter hands each element of answers to Answer, and Answer hands its image object to
 * Image. Each fromJson collects fields, in whatever order they arrive, into nullable locals, then
 * fails if a required one never appeared. Each toJson writes every field, in a fixed order. None
 * of them opens or closes the JSON object itself; obj() does that around them.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.CMSPollVoteStatus
import com.cydevia.helios.type.adapter.CMSPollVoteStatus_ResponseAdapter

object CMSPollFieldsImpl_ResponseAdapter {
  /**
   * Adapter for the poll itself. It shares the data class's name, so the class is written with its
   * full package path throughout.
   */
  object CMSPollFields : Adapter<com.cydevia.helios.fragment.CMSPollFields> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSPollFields {
      var __typename: String? = null
      var id: String? = null
      var question: String? = null
      var voteStatus: CMSPollVoteStatus? = null
      var showVoteCount: Boolean? = null
      var endDate: Any? = null
      var startDate: Any? = null
      var answers: List<com.cydevia.helios.fragment.CMSPollFields.Answer>? = null
      var maxVotes: Int? = null
      while(true) {
        // selectName gives the position of the next key in RESPONSE_NAMES, so each branch number
        // is that position; for example, showVoteCount is index 4 and is read with BooleanAdapter.
        // Any other result ends the loop, and a key seen twice overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> question = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> voteStatus = CMSPollVoteStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          4 -> showVoteCount = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // endDate and startDate are not decoded to a date type; they keep whatever untyped value
          // NullableAnyAdapter produces, or null.
          5 -> endDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> startDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Each element of the answers array is an object read by the Answer adapter below;
          // list() handles the array brackets and obj() the object braces.
          7 -> answers = Answer.obj().list().fromJson(reader, customScalarAdapters)
          8 -> maxVotes = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns normally, which lets the nullable locals be passed as non-null
      // below; question, voteStatus, endDate and startDate go unchecked, so a missing key leaves
      // them null.
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (showVoteCount == null) missingField(reader, "showVoteCount")
      if (answers == null) missingField(reader, "answers")
      if (maxVotes == null) missingField(reader, "maxVotes")
      return com.cydevia.helios.fragment.CMSPollFields(__typename, id, question, voteStatus, showVoteCount, endDate,
          startDate, answers, maxVotes)
    }

    /**
     * Writes only name/value pairs, in RESPONSE_NAMES order, into an object the caller has already
     * begun.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSPollFields,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("question")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.question)
      writer.name("voteStatus")
      // The nullable wrapper writes an explicit JSON null when voteStatus is null, so the key is
      // present either way.
      CMSPollVoteStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.voteStatus)
      writer.name("showVoteCount")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.showVoteCount)
      writer.name("endDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.endDate)
      writer.name("startDate")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.startDate)
      writer.name("answers")
      Answer.obj().list().toJson(writer, customScalarAdapters, value.answers)
      writer.name("maxVotes")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxVotes)
    }

    /**
     * This order defines the indices used in fromJson; reordering or inserting an entry without
     * renumbering the when branches would route values into the wrong fields.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "question",
      "voteStatus",
      "showVoteCount",
      "endDate",
      "startDate",
      "answers",
      "maxVotes",
    )
  }

  /**
   * Reads one poll choice; only __typename, id, text and votes are required.
   */
  object Answer : Adapter<com.cydevia.helios.fragment.CMSPollFields.Answer> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSPollFields.Answer {
      var __typename: String? = null
      var voteStatus: CMSPollVoteStatus? = null
      var id: String? = null
      var image: com.cydevia.helios.fragment.CMSPollFields.Image? = null
      var text: String? = null
      var votes: Int? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> voteStatus = CMSPollVoteStatus_ResponseAdapter.nullable().fromJson(reader,
              customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // image may be null or an object; obj() opens and closes its braces around the Image
          // adapter.
          3 -> image = Image.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> text = StringAdapter.fromJson(reader, customScalarAdapters)
          5 -> votes = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (id == null) missingField(reader, "id")
      if (text == null) missingField(reader, "text")
      if (votes == null) missingField(reader, "votes")
      return com.cydevia.helios.fragment.CMSPollFields.Answer(__typename, voteStatus, id, image, text, votes)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSPollFields.Answer,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("voteStatus")
      CMSPollVoteStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.voteStatus)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("image")
      Image.obj().nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("text")
      StringAdapter.toJson(writer, customScalarAdapters, value.text)
      writer.name("votes")
      IntAdapter.toJson(writer, customScalarAdapters, value.votes)
    }

    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "voteStatus",
      "id",
      "image",
      "text",
      "votes",
    )
  }

  /**
   * Innermost adapter; both of its fields are required.
   */
  object Image : Adapter<com.cydevia.helios.fragment.CMSPollFields.Image> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.CMSPollFields.Image {
      var __typename: String? = null
      var url: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (__typename == null) missingField(reader, "__typename")
      if (url == null) missingField(reader, "url")
      return com.cydevia.helios.fragment.CMSPollFields.Image(__typename, url)
    }

    /**
     * Like the other writers, emits only its two pairs and leaves the braces to obj().
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.CMSPollFields.Image,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
    }

    /**
     * __typename is index 0 and url is index 1, matching the branches in Image.fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "url",
    )
  }
}
