/*
 * Converts the GraphicsCardFragment GraphQL response between JSON and Kotlin objects using
 * Apollo's streaming JsonReader and JsonWriter. The top-level adapter reads each named field
 * through a scalar or enum adapter and passes the associations list to Association. Association
 * reads only __typename, then rewinds its buffered object and reads it again through OnLeague or
 * OnTeam when the typename matches. Those two hand off to the league and team fragment adapters.
 * Writing mirrors reading: each adapter writes field names into an object the caller has already
 * opened, and the inline fragments' fields are merged into the association's own object.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.helios.type.GraphicsCardType
import com.cydevia.helios.type.adapter.GraphicsCardType_ResponseAdapter

/**
 * Groups one stateless adapter object per level of the fragment, nested the same way as the data:
 * card, then association, then one of two inline fragments.
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object GraphicsCardFragmentImpl_ResponseAdapter {

  /**
   * @return [com.cydevia.helios.fragment.GraphicsCardFragment]
   */
  @Suppress("UNUSED_VARIABLE")
  object GraphicsCardFragment : Adapter<com.cydevia.helios.fragment.GraphicsCardFragment> {
    /**
     * A name's position in this list is the index selectName returns, so the list must stay
     * aligned with the when branches in fromJson; for example "url" sits at 6 and is read by
     * branch 6.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "title", "subTitle", "createdAt", "updatedAt", "url", "clickThroughURL", "width", "height", "type", "associations")

    /**
     * Fields may arrive in any order; each is held in a nullable local until the object is
     * exhausted, then the required ones are checked and the fragment is built.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.GraphicsCardFragment {
      var __typename: String? = null
      var id: String? = null
      var title: String? = null
      var subTitle: String? = null
      var createdAt: Any? = null
      var updatedAt: Any? = null
      var url: String? = null
      var clickThroughURL: String? = null
      var width: Int? = null
      var height: Int? = null
      var type: GraphicsCardType? = null
      var associations: List<com.cydevia.helios.fragment.GraphicsCardFragment.Association>? = null

      // Loops until selectName yields an index outside 0..11, which falls into the else branch and
      // ends reading this object.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> subTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps the timestamp as whatever plain JSON value arrives, so createdAt and
          // updatedAt have no fixed Kotlin type.
          4 -> createdAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> updatedAt = AnyAdapter.fromJson(reader, customScalarAdapters)
          6 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          7 -> clickThroughURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          8 -> width = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> height = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> type = GraphicsCardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each association object so Association can rewind and read it more
          // than once; nullable() lets an explicit JSON null produce a null list.
          11 -> associations = Association.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField does not return, which is why the constructor below can take these values as
      // non-null; subTitle, clickThroughURL and associations skip this check and may stay null.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (title == null) {
        missingField(reader, "title")
      }
      if (createdAt == null) {
        missingField(reader, "createdAt")
      }
      if (updatedAt == null) {
        missingField(reader, "updatedAt")
      }
      if (url == null) {
        missingField(reader, "url")
      }
      if (width == null) {
        missingField(reader, "width")
      }
      if (height == null) {
        missingField(reader, "height")
      }
      if (type == null) {
        missingField(reader, "type")
      }
      return com.cydevia.helios.fragment.GraphicsCardFragment(
        __typename = __typename,
        id = id,
        title = title,
        subTitle = subTitle,
        createdAt = createdAt,
        updatedAt = updatedAt,
        url = url,
        clickThroughURL = clickThroughURL,
        width = width,
        height = height,
        type = type,
        associations = associations
      )
    }

    /**
     * Writes names only, with no beginObject or endObject, so the caller must have opened the
     * enclosing object; nullable fields are written as JSON null rather than left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.GraphicsCardFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("title")
      StringAdapter.toJson(writer, customScalarAdapters, value.title)
      writer.name("subTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.subTitle)
      writer.name("createdAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      AnyAdapter.toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("clickThroughURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.clickThroughURL)
      writer.name("width")
      IntAdapter.toJson(writer, customScalarAdapters, value.width)
      writer.name("height")
      IntAdapter.toJson(writer, customScalarAdapters, value.height)
      writer.name("type")
      GraphicsCardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("associations")
      Association.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.associations)
    }
  }

  /**
   * @return [com.cydevia.helios.fragment.GraphicsCardFragment.Association]
   */
  @Suppress("UNUSED_VARIABLE")
  object Association : Adapter<com.cydevia.helios.fragment.GraphicsCardFragment.Association> {
    /**
     * Only __typename is selected on the first pass; every other field is read later by the
     * inline-fragment adapters after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.GraphicsCardFragment.Association {
      var __typename: String? = null
      var onLeague: com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague? = null
      var onTeam: com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing __typename fails with IllegalStateException, since without it neither inline
      // fragment can be chosen.
      check(__typename != null) {
        "__typename was not found"
      }

      // Each check is independent: an association of type "Team" skips this branch and fills only
      // onTeam, while an unrecognized typename leaves both onLeague and onTeam null.
      if (possibleTypes("League").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewinding returns to the start of the buffered object, because the typename pass above
        // has already moved past its fields.
        reader.rewind()
        onLeague = OnLeague.fromJson(reader, customScalarAdapters)
      }
      if (possibleTypes("Team").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
        reader.rewind()
        onTeam = OnTeam.fromJson(reader, customScalarAdapters)
      }
      return com.cydevia.helios.fragment.GraphicsCardFragment.Association(
        __typename = __typename,
        onLeague = onLeague,
        onTeam = onTeam
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.GraphicsCardFragment.Association) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Only inline fragments that are present get written, and their fields go into the same JSON
      // object right after __typename.
      if (value.onLeague != null) {
        OnLeague.toJson(writer, customScalarAdapters, value.onLeague)
      }
      if (value.onTeam != null) {
        OnTeam.toJson(writer, customScalarAdapters, value.onTeam)
      }
    }
  }

  /**
   * @return [com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague]
   */
  @Suppress("UNUSED_VARIABLE")
  object OnLeague : Adapter<com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague> {
    /**
     * Rewinds again so the league fragment adapter reads the object from its first field, wherever
     * the reader was left.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague {
      reader.rewind()
      val contentFeedLeagueFragment = ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague(
        contentFeedLeagueFragment = contentFeedLeagueFragment
      )
    }

    /**
     * Hands off entirely to the league fragment adapter and adds no wrapper object around its
     * fields.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.GraphicsCardFragment.OnLeague) {
      ContentFeedLeagueFragmentImpl_ResponseAdapter.ContentFeedLeagueFragment.toJson(writer, customScalarAdapters, value.contentFeedLeagueFragment)
    }
  }

  /**
   * @return [com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam]
   */
  @Suppress("UNUSED_VARIABLE")
  object OnTeam : Adapter<com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam> {
    /**
     * Follows the same rewind-and-hand-off pattern as OnLeague, applied to the team fragment.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam {
      reader.rewind()
      val contentFeedTeamFragment = ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.fromJson(reader, customScalarAdapters)

      return com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam(
        contentFeedTeamFragment = contentFeedTeamFragment
      )
    }

    /**
     * Writes the team fragment's fields directly into the current object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.GraphicsCardFragment.OnTeam) {
      ContentFeedTeamFragmentImpl_ResponseAdapter.ContentFeedTeamFragment.toJson(writer, customScalarAdapters, value.contentFeedTeamFragment)
    }
  }
}
