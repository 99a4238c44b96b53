/*
 * Converts the JSON result of the poll-vote mutation into CMSPollCastVoteMutation.Data and back.
 * CmsPollCastVote first reads only __typename. Then, for each inline fragment whose type condition
 * matches that typename, it lets the fragment's adapter read its own fields from the same object.
 * The outer field is read through obj(true), which buffers the object so the reader can be
 * rewound; without buffering, each later pass would find the object already consumed. When
 * writing, the fragment adapters add their fields to the same JSON object as __typename instead of
 * nesting them.
 */
package com.cydevia.helios.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.CMSPollCastVoteMutation

@Suppress(
  "OPT_IN_USAGE_ERROR",
  "LocalVariableName",
  "RemoveEmptyParenthesesFromAnnotationEntry",
  "RemoveExplicitTypeArguments",
  "unused"
)
object CMSPollCastVoteMutation_ResponseAdapter {
  object Data : Adapter<CMSPollCastVoteMutation.Data> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.Data {
      var cmsPollCastVote: CMSPollCastVoteMutation.CmsPollCastVote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true argument buffers the whole object before CmsPollCastVote reads it, which the
          // rewind() calls in CmsPollCastVote.fromJson depend on.
          0 -> cmsPollCastVote = CmsPollCastVote.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // cmsPollCastVote is required, so a response without that key makes missingField throw.
      return CMSPollCastVoteMutation.Data(
        cmsPollCastVote = cmsPollCastVote ?: missingField(reader, "cmsPollCastVote")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.Data) {
      writer.name("cmsPollCastVote")
      // obj wraps the flat name/value output of CmsPollCastVote.toJson, including any fragment
      // fields, in a single JSON object.
      CmsPollCastVote.obj(true).toJson(writer, customScalarAdapters, value.cmsPollCastVote)
    }

    val RESPONSE_NAMES: List<String> = listOf("cmsPollCastVote")
  }

  /**
   * Holds __typename plus one nullable slot per fragment. Every fragment whose condition matches
   * gets its slot filled; the rest stay null.
   */
  object CmsPollCastVote : Adapter<CMSPollCastVoteMutation.CmsPollCastVote> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.CmsPollCastVote {
      var __typename: String? = null
      var onSuccessResult: CMSPollCastVoteMutation.OnSuccessResult? = null
      var onCMSPollVoteUserAlreadyVotedError: CMSPollCastVoteMutation.OnCMSPollVoteUserAlreadyVotedError? = null
      var onCMSPollVoteInvalidTokenError: CMSPollCastVoteMutation.OnCMSPollVoteInvalidTokenError? = null
      var onCMSPollVoteForbiddenError: CMSPollCastVoteMutation.OnCMSPollVoteForbiddenError? = null
      // This first pass collects only __typename. Keys such as success or message are not in
      // RESPONSE_NAMES, so they set nothing here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment checks below need a typename, so a missing one fails here with an
      // IllegalStateException from check rather than through missingField.
      check(__typename != null) { "__typename was not found" }

      // Each inline fragment matching the typename re-reads the object from its start.
      if (possibleTypes("SuccessResult").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // For {"__typename":"SuccessResult","success":true}, the typename pass has already moved
        // the reader past success. Without rewinding, OnSuccessResult would never see that key and
        // missingField would throw.
        reader.rewind()
        onSuccessResult = OnSuccessResult.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CMSPollVoteUserAlreadyVotedError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCMSPollVoteUserAlreadyVotedError = OnCMSPollVoteUserAlreadyVotedError.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("CMSPollVoteInvalidTokenError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCMSPollVoteInvalidTokenError = OnCMSPollVoteInvalidTokenError.fromJson(reader, customScalarAdapters)
      }
      // The four checks are independent rather than an else-if chain. For example, a typename of
      // "CMSPollVoteForbiddenError" passes only this check, so onCMSPollVoteForbiddenError is set
      // and the other three slots remain null.
      if (possibleTypes("CMSPollVoteForbiddenError").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onCMSPollVoteForbiddenError = OnCMSPollVoteForbiddenError.fromJson(reader, customScalarAdapters)
      }
      return CMSPollCastVoteMutation.CmsPollCastVote(
        __typename = __typename,
        onSuccessResult = onSuccessResult,
        onCMSPollVoteUserAlreadyVotedError = onCMSPollVoteUserAlreadyVotedError,
        onCMSPollVoteInvalidTokenError = onCMSPollVoteInvalidTokenError,
        onCMSPollVoteForbiddenError = onCMSPollVoteForbiddenError
      )
    }

    /**
     * Writes __typename first, then calls toJson for each non-null slot, so those name/value pairs
     * land in the same object. A value with only onSuccessResult set becomes
     * {"__typename":…,"success":…} once obj adds the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.CmsPollCastVote) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      if (value.onSuccessResult != null) {
        OnSuccessResult.toJson(writer, customScalarAdapters, value.onSuccessResult)
      }
      if (value.onCMSPollVoteUserAlreadyVotedError != null) {
        OnCMSPollVoteUserAlreadyVotedError.toJson(writer, customScalarAdapters, value.onCMSPollVoteUserAlreadyVotedError)
      }
      if (value.onCMSPollVoteInvalidTokenError != null) {
        OnCMSPollVoteInvalidTokenError.toJson(writer, customScalarAdapters, value.onCMSPollVoteInvalidTokenError)
      }
      if (value.onCMSPollVoteForbiddenError != null) {
        OnCMSPollVoteForbiddenError.toJson(writer, customScalarAdapters, value.onCMSPollVoteForbiddenError)
      }
    }

    val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads only the success key and is reached only after the reader has been rewound to the start
   * of the object.
   */
  object OnSuccessResult : Adapter<CMSPollCastVoteMutation.OnSuccessResult> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.OnSuccessResult {
      var success: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A SuccessResult object without success makes missingField throw, which fails the whole
      // response.
      return CMSPollCastVoteMutation.OnSuccessResult(
        success = success ?: missingField(reader, "success")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.OnSuccessResult) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }

    val RESPONSE_NAMES: List<String> = listOf("success")
  }

  /**
   * The three error fragments each read one required message string. They differ only in which
   * typename selects them in CmsPollCastVote.fromJson.
   */
  object OnCMSPollVoteUserAlreadyVotedError : Adapter<CMSPollCastVoteMutation.OnCMSPollVoteUserAlreadyVotedError> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.OnCMSPollVoteUserAlreadyVotedError {
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CMSPollCastVoteMutation.OnCMSPollVoteUserAlreadyVotedError(
        message = message ?: missingField(reader, "message")
      )
    }

    /**
     * Writes message without braces, so it joins the object that CmsPollCastVote.toJson has
     * already opened.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.OnCMSPollVoteUserAlreadyVotedError) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES: List<String> = listOf("message")
  }

  /**
   * Same shape as OnCMSPollVoteUserAlreadyVotedError; it is filled only when the typename matches
   * CMSPollVoteInvalidTokenError.
   */
  object OnCMSPollVoteInvalidTokenError : Adapter<CMSPollCastVoteMutation.OnCMSPollVoteInvalidTokenError> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.OnCMSPollVoteInvalidTokenError {
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CMSPollCastVoteMutation.OnCMSPollVoteInvalidTokenError(
        message = message ?: missingField(reader, "message")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.OnCMSPollVoteInvalidTokenError) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES: List<String> = listOf("message")
  }

  /**
   * Same shape again; it is filled only when the typename matches CMSPollVoteForbiddenError.
   */
  object OnCMSPollVoteForbiddenError : Adapter<CMSPollCastVoteMutation.OnCMSPollVoteForbiddenError> {
     override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CMSPollCastVoteMutation.OnCMSPollVoteForbiddenError {
      var message: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> message = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // As in the other fragments, a matching object that lacks message makes missingField throw.
      return CMSPollCastVoteMutation.OnCMSPollVoteForbiddenError(
        message = message ?: missingField(reader, "message")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CMSPollCastVoteMutation.OnCMSPollVoteForbiddenError) {
      writer.name("message")
      StringAdapter.toJson(writer, customScalarAdapters, value.message)
    }

    val RESPONSE_NAMES: List<String> = listOf("message")
  }
}
