/*
 * Converts the JSON response of the pool standings query into the query's Kotlin data classes and
 * writes them back out. Data reads the two top-level objects. CurrentUser goes down through
 * Entries, Edge and Node to a reused entry fragment, and Pool reads its scalars plus a
 * PoolSettings object that may hand off to OnPoolSettings. Each fromJson collects fields in any
 * order through selectName, then calls missingField for required ones still null. Node and
 * PoolSettings read their object twice through reader.rewind, which is why their callers request
 * them with obj(true).
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.PoolStandingsNoParticipantsNoEntriesQuery
import com.cydevia.picks.fragment.APIPoolHomeEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter

object PoolStandingsNoParticipantsNoEntriesQuery_ResponseAdapter {
  
  object Data : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.Data> {
    /**
     * Each fromJson branch index below is a position in this list, so renaming or reordering an
     * entry means changing the matching when branch too.
     */
    val RESPONSE_NAMES = listOf("currentUser", "pool")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.Data {
      var currentUser: PoolStandingsNoParticipantsNoEntriesQuery.CurrentUser? = null
      var pool: PoolStandingsNoParticipantsNoEntriesQuery.Pool? = null
      // Field order in the JSON does not matter: each name found sets its variable, and the loop
      // stops once selectName returns an index that matches no branch.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          1 -> pool = Pool.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A field that never appeared leaves its variable null, and missingField throws for it, so a
      // response lacking either currentUser or pool fails here.
      return PoolStandingsNoParticipantsNoEntriesQuery.Data(
        currentUser = currentUser ?: missingField(reader, "currentUser"),
        pool = pool ?: missingField(reader, "pool")
      )
    }

    /**
     * Only names and values are written here, with no beginObject or endObject, so the enclosing
     * object must already be open when this runs.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.Data
    ) {
      writer.name("currentUser")
      // obj() wraps the CurrentUser adapter so that the nested value is written as its own JSON
      // object.
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)
    }
  }

  object CurrentUser : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.CurrentUser> {
    /**
     * id and entries are required; preferredEntryName is the only optional field of the three.
     */
    val RESPONSE_NAMES = listOf("id", "preferredEntryName", "entries")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.CurrentUser {
      var id: String? = null
      var preferredEntryName: String? = null
      var entries: PoolStandingsNoParticipantsNoEntriesQuery.Entries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // A JSON null and an absent key both leave preferredEntryName as null, and neither is
          // treated as an error.
          1 -> preferredEntryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> entries = Entries.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // preferredEntryName goes through as is, while a missing id or entries makes missingField
      // throw.
      return PoolStandingsNoParticipantsNoEntriesQuery.CurrentUser(
        id = id ?: missingField(reader, "id"),
        preferredEntryName = preferredEntryName,
        entries = entries ?: missingField(reader, "entries")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.CurrentUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("preferredEntryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredEntryName)
      writer.name("entries")
      Entries.obj().toJson(writer, customScalarAdapters, value.entries)
    }
  }

  object PoolSettings : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.PoolSettings> {
    /**
     * The first pass reads only __typename, because the remaining fields belong to OnPoolSettings
     * and are read on a second pass over the same object.
     */
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.PoolSettings {
      var __typename: String? = null
      var onPoolSettings: PoolStandingsNoParticipantsNoEntriesQuery.OnPoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other required fields, a missing __typename fails through check, which throws
      // IllegalStateException with this message rather than calling missingField.
      check(__typename != null) { "__typename was not found" }
      // The inline fragment is only read when the concrete type matches
      if (possibleTypes("PoolSettings").evaluate(
          customScalarAdapters.falseVariables,
          __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
              // rewind moves back to the start of this object so OnPoolSettings can read it again
              // from the first field. It relies on Pool passing a buffered reader through
              // PoolSettings.obj(true). For example, __typename "PoolSettings" fills
              // onPoolSettings, and any other type name leaves it null.
              reader.rewind()
              onPoolSettings = OnPoolSettings.fromJson(reader, customScalarAdapters)
      }
      return PoolStandingsNoParticipantsNoEntriesQuery.PoolSettings(
        __typename = __typename,
        onPoolSettings = onPoolSettings
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.PoolSettings
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // When onPoolSettings is present, its fields are written into the same JSON object right
      // after __typename. When it is null, only __typename is written.
      value.onPoolSettings?.let { OnPoolSettings.toJson(writer, customScalarAdapters, it)
              }
    }
  }

  object Entries : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.Entries> {
    /**
     * edges is the only field read from this object, and it is required.
     */
    val RESPONSE_NAMES = listOf("edges")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.Entries {
      var edges: List<PoolStandingsNoParticipantsNoEntriesQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array, and each element is read as an object through obj(). An
          // empty array yields an empty list, which is not null and so passes the missingField
          // check.
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PoolStandingsNoParticipantsNoEntriesQuery.Entries(
        edges = edges ?: missingField(reader, "edges")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.Entries
    ) {
      writer.name("edges")
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }
  }

  object Edge : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.Edge> {
    /**
     * Each edge holds exactly one required node.
     */
    val RESPONSE_NAMES = listOf("node")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.Edge {
      var node: PoolStandingsNoParticipantsNoEntriesQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object so that Node.fromJson can call rewind on it.
          0 -> node = Node.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return PoolStandingsNoParticipantsNoEntriesQuery.Edge(
        node = node ?: missingField(reader, "node")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.Edge
    ) {
      writer.name("node")
      Node.obj(
              true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object Node : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.Node> {
    /**
     * Only __typename is matched by name here. Every other field of the node is read by the
     * fragment adapter after the rewind.
     */
    val RESPONSE_NAMES = listOf("__typename")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.Node {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment reads the same object again from the start
      reader.rewind()
      // The fragment adapter receives the whole node object from its first field, including fields
      // the loop above already passed over.
      val aPIPoolHomeEntryFragment = APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.fromJson(reader, customScalarAdapters)
      // __typename is checked only after the fragment has been read, so a node without it fails
      // here through missingField rather than earlier.
      return PoolStandingsNoParticipantsNoEntriesQuery.Node(
        __typename = __typename ?: missingField(reader, "__typename"),
        aPIPoolHomeEntryFragment = aPIPoolHomeEntryFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.Node
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after __typename, not as a nested
      // object.
      APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.toJson(writer, customScalarAdapters,
          value.aPIPoolHomeEntryFragment)
    }
  }

  object Pool : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.Pool> {
    /**
     * Sixteen fields, with branch index equal to list position: for example, "name" is index 3 and
     * "poolSettings" is index 15.
     */
    val RESPONSE_NAMES = listOf("id", "lastScoredAt", "poolType", "name", "password", "usesMagicLink", "parentPoolId", "inviteAllEmailSent", "entriesCount", "entriesWithPicksCount", "maxEntriesPerUser", "url", "inviteUrl", "seasonId", "constitution", "poolSettings")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.Pool {
      var id: String? = null
      var lastScoredAt: Double? = null
      var poolType: PoolType? = null
      var name: String? = null
      var password: String? = null
      var usesMagicLink: Boolean? = null
      var parentPoolId: String? = null
      var inviteAllEmailSent: Boolean? = null
      var entriesCount: Int? = null
      var entriesWithPicksCount: Int? = null
      var maxEntriesPerUser: Int? = null
      var url: String? = null
      var inviteUrl: String? = null
      var seasonId: String? = null
      var constitution: String? = null
      var poolSettings: PoolStandingsNoParticipantsNoEntriesQuery.PoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // lastScoredAt is read as a Double and is required, so a null or absent value reaches
          // missingField.
          1 -> lastScoredAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // poolType is converted to the PoolType enum by its own adapter.
          2 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          // password is one of only three optional fields here, with parentPoolId and
          // constitution. They use NullableStringAdapter and skip the missingField check.
          4 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> usesMagicLink = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          6 -> parentPoolId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> inviteAllEmailSent = BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          8 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> entriesWithPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> maxEntriesPerUser = IntAdapter.fromJson(reader,
              customScalarAdapters)
          11 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          14 -> constitution = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the settings object so that PoolSettings can rewind and read it a
          // second time for its inline fragment.
          15 -> poolSettings = PoolSettings.obj(
              true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Every field other than password, parentPoolId and constitution must have been seen, or
      // missingField throws for the first one still null in this argument order.
      return PoolStandingsNoParticipantsNoEntriesQuery.Pool(
        id = id ?: missingField(reader, "id"),
        lastScoredAt = lastScoredAt ?: missingField(reader, "lastScoredAt"),
        poolType = poolType ?: missingField(reader, "poolType"),
        name = name ?: missingField(reader, "name"),
        password = password,
        usesMagicLink = usesMagicLink ?: missingField(reader, "usesMagicLink"),
        parentPoolId = parentPoolId,
        inviteAllEmailSent = inviteAllEmailSent ?: missingField(reader,
                "inviteAllEmailSent"),
        entriesCount = entriesCount ?: missingField(reader, "entriesCount"),
        entriesWithPicksCount = entriesWithPicksCount ?: missingField(reader, "entriesWithPicksCount"),
        maxEntriesPerUser = maxEntriesPerUser ?: missingField(reader, "maxEntriesPerUser"),
        url = url ?: missingField(reader, "url"),
        inviteUrl = inviteUrl ?: missingField(reader, "inviteUrl"),
        seasonId = seasonId ?: missingField(reader, "seasonId"),
        constitution = constitution,
        poolSettings = poolSettings ?: missingField(reader, "poolSettings")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.Pool
    ) {
      // Fields are written in the same order as RESPONSE_NAMES. Nullable ones are written even
      // when null, through their nullable adapters.
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("lastScoredAt")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.lastScoredAt)
      writer.name("poolType")
      PoolType_ResponseAdapter.toJson(writer, customScalarAdapters, value.poolType)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("password")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.password)
      writer.name("usesMagicLink")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.usesMagicLink)
      writer.name("parentPoolId")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.parentPoolId)
      writer.name("inviteAllEmailSent")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.inviteAllEmailSent)
      writer.name("entriesCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesCount)
      writer.name("entriesWithPicksCount")
      IntAdapter.toJson(writer, customScalarAdapters, value.entriesWithPicksCount)
      writer.name("maxEntriesPerUser")
      IntAdapter.toJson(writer, customScalarAdapters, value.maxEntriesPerUser)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.url)
      writer.name("inviteUrl")
      StringAdapter.toJson(writer, customScalarAdapters, value.inviteUrl)
      writer.name("seasonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.seasonId)
      writer.name("constitution")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.constitution)
      writer.name("poolSettings")
      // The buffered form is used on the write side as well, matching the way fromJson reads
      // poolSettings.
      PoolSettings.obj(
              true).toJson(writer, customScalarAdapters, value.poolSettings)
    }
  }

  object OnPoolSettings : Adapter<PoolStandingsNoParticipantsNoEntriesQuery.OnPoolSettings> {
    /**
     * The reader arrives rewound to the start of the PoolSettings object, so these two names are
     * matched among all of that object's fields.
     */
    val RESPONSE_NAMES = listOf("openInvites", "mainTiebreaker")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            PoolStandingsNoParticipantsNoEntriesQuery.OnPoolSettings {
      var openInvites: Boolean? = null
      var mainTiebreaker: TiebreakerEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // openInvites uses the nullable adapter, so a JSON null or an absent key leaves it null.
          0 -> openInvites = NullableBooleanAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only mainTiebreaker is required: without it, missingField throws even though the type name
      // already matched.
      return PoolStandingsNoParticipantsNoEntriesQuery.OnPoolSettings(
        openInvites = openInvites,
        mainTiebreaker = mainTiebreaker ?: missingField(reader, "mainTiebreaker")
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: PoolStandingsNoParticipantsNoEntriesQuery.OnPoolSettings
    ) {
      // __typename is not written here, because PoolSettings.toJson has already written it into
      // the same object.
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)
      writer.name("mainTiebreaker")
      TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters, value.mainTiebreaker)
    }
  }
}
