/*
 * Serializes a CMSRelatedContentIDsInput into the name/value pairs of a JSON object, with one pair
 * for each field whose Optional is Present, and each value a list of strings. Reading is not
 * supported and throws. toJson writes no braces of its own, so the caller must already have opened
 * an object on the writer; CMSRelatedContentInInput_InputAdapter does this through obj() for its
 * idsIn field. Fields are written in the fixed order of the checks below, all through the same
 * present, nullable, list-of-string adapter chain.
 */
package com.cydevia.helios.type.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.present
import com.cydevia.helios.type.CMSRelatedContentIDsInput

object CMSRelatedContentIDsInput_InputAdapter : Adapter<CMSRelatedContentIDsInput> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CMSRelatedContentIDsInput {
    // Input objects are write-only here: any attempt to decode one throws IllegalStateException.
    throw IllegalStateException("Input type used in output position")
  }

  /**
   * Example: with contentTag = Present(listOf("a", "b")), coreUser = Present(null) and every other
   * field Absent, this writes contentTag: ["a","b"] and then coreUser: null, and nothing else;
   * with every field Absent it writes nothing, and the caller's wrapper produces an empty object.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CMSRelatedContentIDsInput,
  ) {
    // The name is written inside the check so that an Absent field leaves no key without a value,
    // which would make the JSON invalid.
    if (value.contentArticle is Optional.Present) {
      writer.name("contentArticle")
      // present() unwraps the Optional, nullable() writes null for Present(null), and list()
      // writes each string in order as a JSON array, so an empty list becomes [].
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentArticle)
    }
    if (value.contentCollection is Optional.Present) {
      writer.name("contentCollection")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentCollection)
    }
    if (value.contentFeature is Optional.Present) {
      writer.name("contentFeature")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentFeature)
    }
    // The element adapter is the plain StringAdapter, so each id is written as a JSON string
    // exactly as given, with no trimming or validation here.
    if (value.contentImage is Optional.Present) {
      writer.name("contentImage")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentImage)
    }
    if (value.contentLiveBlog is Optional.Present) {
      writer.name("contentLiveBlog")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentLiveBlog)
    }
    if (value.contentLiveBlogItem is Optional.Present) {
      writer.name("contentLiveBlogItem")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentLiveBlogItem)
    }
    // Key order in the output is set by the order of these checks; it carries no meaning inside a
    // JSON object, so reordering blocks is harmless.
    if (value.contentPoll is Optional.Present) {
      writer.name("contentPoll")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentPoll)
    }
    if (value.contentTag is Optional.Present) {
      writer.name("contentTag")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentTag)
    }
    if (value.contentTemplate is Optional.Present) {
      writer.name("contentTemplate")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentTemplate)
    }
    if (value.contentTemplateLayout is Optional.Present) {
      writer.name("contentTemplateLayout")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentTemplateLayout)
    }
    if (value.contentTopic is Optional.Present) {
      writer.name("contentTopic")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentTopic)
    }
    if (value.contentUpdatingStory is Optional.Present) {
      writer.name("contentUpdatingStory")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentUpdatingStory)
    }
    if (value.contentVideo is Optional.Present) {
      writer.name("contentVideo")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.contentVideo)
    }
    // The key string is what gets sent, so it must stay equal to the GraphQL input field name;
    // renaming the Kotlin property alone does not change it.
    if (value.sportsObjectConference is Optional.Present) {
      writer.name("sportsObjectConference")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectConference)
    }
    if (value.sportsObjectCoach is Optional.Present) {
      writer.name("sportsObjectCoach")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectCoach)
    }
    if (value.sportsObjectDivision is Optional.Present) {
      writer.name("sportsObjectDivision")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectDivision)
    }
    if (value.sportsObjectEvent is Optional.Present) {
      writer.name("sportsObjectEvent")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectEvent)
    }
    if (value.sportsObjectGame is Optional.Present) {
      writer.name("sportsObjectGame")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectGame)
    }
    if (value.sportsObjectLeague is Optional.Present) {
      writer.name("sportsObjectLeague")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectLeague)
    }
    if (value.sportsObjectMatch is Optional.Present) {
      writer.name("sportsObjectMatch")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectMatch)
    }
    // Each key is written at most once because each property is checked once; duplicate ids inside
    // a list are passed through unchanged.
    if (value.sportsObjectMmaEvent is Optional.Present) {
      writer.name("sportsObjectMmaEvent")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectMmaEvent)
    }
    if (value.sportsObjectMmaMatch is Optional.Present) {
      writer.name("sportsObjectMmaMatch")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectMmaMatch)
    }
    if (value.sportsObjectMmaPlayer is Optional.Present) {
      writer.name("sportsObjectMmaPlayer")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectMmaPlayer)
    }
    if (value.sportsObjectPlayer is Optional.Present) {
      writer.name("sportsObjectPlayer")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectPlayer)
    }
    if (value.sportsObjectRecruit is Optional.Present) {
      writer.name("sportsObjectRecruit")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectRecruit)
    }
    if (value.sportsObjectSport is Optional.Present) {
      writer.name("sportsObjectSport")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectSport)
    }
    if (value.sportsObjectTeam is Optional.Present) {
      writer.name("sportsObjectTeam")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsObjectTeam)
    }
    if (value.sportsPodcastEpisode is Optional.Present) {
      writer.name("sportsPodcastEpisode")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.sportsPodcastEpisode)
    }
    // coreUser and the three social fields follow the same rule: Present(emptyList()) sends [],
    // which differs both from Present(null), which sends null, and from Absent, which sends
    // nothing.
    if (value.coreUser is Optional.Present) {
      writer.name("coreUser")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.coreUser)
    }
    if (value.socialImageContent is Optional.Present) {
      writer.name("socialImageContent")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.socialImageContent)
    }
    if (value.socialMultiMediaContent is Optional.Present) {
      writer.name("socialMultiMediaContent")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.socialMultiMediaContent)
    }
    // This last check ends the body; the closing brace comes from the caller's obj() wrapper, not
    // from here.
    if (value.socialVideoContent is Optional.Present) {
      writer.name("socialVideoContent")
      StringAdapter.list().nullable().present().toJson(writer,
          customScalarAdapters, value.socialVideoContent)
    }
  }
}
