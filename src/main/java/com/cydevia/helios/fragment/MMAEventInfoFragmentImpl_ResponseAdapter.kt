/*
 * Converts the JSON for an MMA event fragment into MMAEventInfoFragment objects and back, with one
 * nested adapter object per nested type. The top adapter reads scalar fields itself and passes the
 * venue, TV networks and live-blog container to Venue, TvNetwork and CmsLiveBlogs. CmsLiveBlogs
 * passes each entry to LiveBlog, which passes its link to DeepLink. Each nested adapter is wrapped
 * with obj(), which opens and closes the JSON object around it, so the fromJson and toJson bodies
 * handle only the fields inside. Reading gathers fields into locals in whatever order they arrive
 * and builds the model at the end, while writing emits every field in one fixed order, nulls
 * included.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.helios.type.SportsEventStatus
import com.cydevia.helios.type.adapter.SportsEventStatus_ResponseAdapter

object MMAEventInfoFragmentImpl_ResponseAdapter {
  object MMAEventInfoFragment : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment> {
    /**
     * A name's position in this list is the number the when branches in fromJson match on: index 0
     * is __typename, 9 is status and 12 is cmsLiveBlogs. Inserting, removing or reordering a name
     * without renumbering the branches would send values into the wrong variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "id", 
      "commentBoardId", 
      "commentCount", 
      "mainCardStartingAt", 
      "name", 
      "prelim1StartingAt", 
      "prelim2StartingAt", 
      "scheduledTime", 
      "status", 
      "venue", 
      "tvNetworks", 
      "cmsLiveBlogs"
    )

    /**
     * Fields may arrive in any order, and absent optional fields stay null. If a name appears
     * twice, the later value wins because each branch only reassigns. Only __typename, id and name
     * are required, so an object carrying just those three builds a fragment whose other
     * properties are all null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment  {
      var __typename: String? = null
      var id: String? = null
      var commentBoardId: String? = null
      var commentCount: Int? = null
      // The four time fields use NullableAnyAdapter, so whatever JSON value arrives is kept as the
      // raw decoded value, and callers must check its runtime type themselves.
      var mainCardStartingAt: Any? = null
      var name: String? = null
      var prelim1StartingAt: Any? = null
      var prelim2StartingAt: Any? = null
      var scheduledTime: Any? = null
      var status: SportsEventStatus? = null
      var venue: com.cydevia.helios.fragment.MMAEventInfoFragment.Venue? = null
      var tvNetworks: List<com.cydevia.helios.fragment.MMAEventInfoFragment.TvNetwork>? = null
      var cmsLiveBlogs: com.cydevia.helios.fragment.MMAEventInfoFragment.CmsLiveBlogs? = null
      // The else branch is the only exit: the loop stops as soon as selectName returns anything
      // other than 0 to 12, which is how the end of the object shows up here.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> commentBoardId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> commentCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> mainCardStartingAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          5 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> prelim1StartingAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          7 -> prelim2StartingAt = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          8 -> scheduledTime = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
          // Status goes through the generated SportsEventStatus adapter made nullable, so a JSON
          // null gives a null status rather than an enum value.
          9 -> status = SportsEventStatus_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          10 -> venue = Venue.obj().nullable().fromJson(reader, customScalarAdapters)
          // Only the list itself may be null, because nullable() wraps list(). Each element of a
          // present list is read as an object by TvNetwork.fromJson.
          11 -> tvNetworks = TvNetwork.obj().list().nullable().fromJson(reader, customScalarAdapters)
          12 -> cmsLiveBlogs = CmsLiveBlogs.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField throws instead of returning, so a response lacking __typename, id or name
      // fails here rather than producing a partial fragment.
      return com.cydevia.helios.fragment.MMAEventInfoFragment(
        __typename = __typename ?: missingField(reader, "__typename"),
        id = id ?: missingField(reader, "id"),
        commentBoardId = commentBoardId,
        commentCount = commentCount,
        mainCardStartingAt = mainCardStartingAt,
        name = name ?: missingField(reader, "name"),
        prelim1StartingAt = prelim1StartingAt,
        prelim2StartingAt = prelim2StartingAt,
        scheduledTime = scheduledTime,
        status = status,
        venue = venue,
        tvNetworks = tvNetworks,
        cmsLiveBlogs = cmsLiveBlogs
      )
    }

    /**
     * Writes all thirteen keys in RESPONSE_NAMES order, including null ones, into an object the
     * caller has already opened. The output therefore always carries every key, even though
     * fromJson accepts input where optional keys are absent.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("commentBoardId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.commentBoardId)

      writer.name("commentCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.commentCount)

      writer.name("mainCardStartingAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.mainCardStartingAt)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("prelim1StartingAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.prelim1StartingAt)

      writer.name("prelim2StartingAt")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.prelim2StartingAt)

      writer.name("scheduledTime")
      NullableAnyAdapter.toJson(writer, customScalarAdapters, value.scheduledTime)

      writer.name("status")
      SportsEventStatus_ResponseAdapter.nullable().toJson(writer, customScalarAdapters, value.status)

      writer.name("venue")
      // Nested values are written through the same obj() and nullable() wrappers used when
      // reading, so a null venue becomes JSON null and a present one becomes a nested object.
      Venue.obj().nullable().toJson(writer, customScalarAdapters, value.venue)

      writer.name("tvNetworks")
      TvNetwork.obj().list().nullable().toJson(writer, customScalarAdapters, value.tvNetworks)

      writer.name("cmsLiveBlogs")
      CmsLiveBlogs.obj().nullable().toJson(writer, customScalarAdapters, value.cmsLiveBlogs)
    }
  }

  /**
   * Reads the live-blog container. Unlike tvNetworks, liveBlogs is required here: its list()
   * adapter is not wrapped in nullable(), and an absent field reaches missingField.
   */
  object CmsLiveBlogs : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment.CmsLiveBlogs> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "liveBlogs"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment.CmsLiveBlogs  {
      var __typename: String? = null
      var liveBlogs: List<com.cydevia.helios.fragment.MMAEventInfoFragment.LiveBlog>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> liveBlogs = LiveBlog.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An object with only __typename still throws because liveBlogs is missing, while an empty
      // JSON array is accepted and gives an empty list.
      return com.cydevia.helios.fragment.MMAEventInfoFragment.CmsLiveBlogs(
        __typename = __typename ?: missingField(reader, "__typename"),
        liveBlogs = liveBlogs ?: missingField(reader, "liveBlogs")
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment.CmsLiveBlogs) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("liveBlogs")
      // Each element is written as its own nested object through LiveBlog's toJson.
      LiveBlog.obj().list().toJson(writer, customScalarAdapters, value.liveBlogs)
    }
  }

  /**
   * Reads one entry of liveBlogs. Its deepLink is optional and stays null when it is absent or
   * null.
   */
  object LiveBlog : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment.LiveBlog> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "deepLink"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment.LiveBlog  {
      var __typename: String? = null
      var deepLink: com.cydevia.helios.fragment.MMAEventInfoFragment.DeepLink? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> deepLink = DeepLink.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.MMAEventInfoFragment.LiveBlog(
        __typename = __typename ?: missingField(reader, "__typename"),
        deepLink = deepLink
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment.LiveBlog) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("deepLink")
      DeepLink.obj().nullable().toJson(writer, customScalarAdapters, value.deepLink)
    }
  }

  object DeepLink : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment.DeepLink> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "cydevia"
    )

    /**
     * Only __typename is required; cydevia may be null or absent.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment.DeepLink  {
      var __typename: String? = null
      var cydevia: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cydevia = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is checked only after the loop, so the order of the two fields in the input
      // does not matter.
      return com.cydevia.helios.fragment.MMAEventInfoFragment.DeepLink(
        __typename = __typename ?: missingField(reader, "__typename"),
        cydevia = cydevia
      )
    }

    /**
     * Both keys are always written, and a null cydevia is written as JSON null rather than left
     * out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment.DeepLink) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("cydevia")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.cydevia)
    }
  }

  /**
   * Reads one element of tvNetworks. Because abbrev is optional, an element containing only
   * __typename gives a TvNetwork with a null abbrev.
   */
  object TvNetwork : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment.TvNetwork> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "abbrev"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment.TvNetwork  {
      var __typename: String? = null
      var abbrev: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> abbrev = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.MMAEventInfoFragment.TvNetwork(
        __typename = __typename ?: missingField(reader, "__typename"),
        abbrev = abbrev
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment.TvNetwork) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("abbrev")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
    }
  }

  /**
   * Venue requires __typename and name, while city, country and state are optional. Here name is
   * index 3, whereas the fragment's own name is index 5, because each adapter matches only against
   * its own RESPONSE_NAMES.
   */
  object Venue : Adapter<com.cydevia.helios.fragment.MMAEventInfoFragment.Venue> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename", 
      "city", 
      "country", 
      "name", 
      "state"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.helios.fragment.MMAEventInfoFragment.Venue  {
      var __typename: String? = null
      var city: String? = null
      var country: String? = null
      var name: String? = null
      var state: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> city = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> country = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A venue without name throws here, and the exception passes up through the outer fromJson,
      // so the whole enclosing fragment fails to read.
      return com.cydevia.helios.fragment.MMAEventInfoFragment.Venue(
        __typename = __typename ?: missingField(reader, "__typename"),
        city = city,
        country = country,
        name = name ?: missingField(reader, "name"),
        state = state
      )
    }

    /**
     * Writes the five venue keys in RESPONSE_NAMES order, with unset optional ones written as JSON
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.helios.fragment.MMAEventInfoFragment.Venue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("city")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.city)

      writer.name("country")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.country)

      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)

      writer.name("state")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }
}
