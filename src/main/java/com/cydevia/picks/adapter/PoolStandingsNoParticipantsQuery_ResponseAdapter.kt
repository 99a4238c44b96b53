/*
 * Converts the JSON response of a pool standings GraphQL query into
 * PoolStandingsNoParticipantsQuery model objects, and writes those objects back out as JSON. Data
 * reads the two root fields and passes each nested object to the adapter object of the same shape.
 * CurrentUser leads on to Entries, Edge and Node. Pool leads on to PoolSettings, OnPoolSettings,
 * Entries1, Edge1, Node1 and PageInfo. Each fromJson collects fields into local nullables, keyed
 * by the index selectName returns from that adapter's RESPONSE_NAMES, then rejects absent required
 * fields and builds the model. Node, Node1 and PoolSettings read the same object a second time
 * after rewind, which works only because their callers wrap them with obj(true).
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
import com.cydevia.picks.PoolStandingsNoParticipantsQuery
import com.cydevia.picks.fragment.APIPoolHomeEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.type.PoolType
import com.cydevia.picks.type.TiebreakerEnumType
import com.cydevia.picks.type.adapter.PoolType_ResponseAdapter
import com.cydevia.picks.type.adapter.TiebreakerEnumType_ResponseAdapter
import com.apollographql.apollo.api.nullable

/**
 * Holds one adapter object per model type; apart from the fixed RESPONSE_NAMES lists they keep no
 * state, so each call builds its result from the reader or value it is given.
 */
public object PoolStandingsNoParticipantsQuery_ResponseAdapter {
  /**
   * Both root fields are required, so a response missing either one fails here rather than
   * yielding a partial Data.
   */
  public object Data : Adapter<PoolStandingsNoParticipantsQuery.Data> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Data {
      // The locals start as null, so after the loop a null means the field never appeared in the
      // object.
      var currentUser: PoolStandingsNoParticipantsQuery.CurrentUser? = null
      var pool: PoolStandingsNoParticipantsQuery.Pool? = null
      // Fields may arrive in any order: for {"pool":…,"currentUser":…} the branches run 1 then 0.
      // Any result from selectName that matches no branch ends the loop.
      while (true) {
        // Branch numbers are positions in RESPONSE_NAMES, so reordering that list without
        // renumbering the branches would store fields in the wrong variables.
        when (reader.selectName(RESPONSE_NAMES)) {
          // The obj() wrapper makes the nested adapter handle the opening and closing of the JSON
          // object around its field reads.
          0 -> currentUser = CurrentUser.obj().fromJson(reader, customScalarAdapters)
          1 -> pool = Pool.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // missingField never returns, so past these checks the compiler treats currentUser and pool
      // as non-null when it builds Data.
      if (currentUser == null) {
        missingField(reader, "currentUser")
      }
      if (pool == null) {
        missingField(reader, "pool")
      }
      return PoolStandingsNoParticipantsQuery.Data(
        currentUser = currentUser,
        pool = pool
      )
    }

    /**
     * Writes only name and value pairs; opening and closing the surrounding object is left to the
     * caller, as obj() does for the nested adapters.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Data,
    ) {
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)

      writer.name("pool")
      Pool.obj().toJson(writer, customScalarAdapters, value.pool)
    }

    /**
     * The order of names here fixes the indices that fromJson matches on.
     */
    public val RESPONSE_NAMES: List<String> = listOf("currentUser", "pool")
  }

  /**
   * Only id and entries are required; preferredEntryName may be null.
   */
  public object CurrentUser : Adapter<PoolStandingsNoParticipantsQuery.CurrentUser> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.CurrentUser {
      var id: String? = null
      var preferredEntryName: String? = null
      var entries: PoolStandingsNoParticipantsQuery.Entries? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null, and since no check follows, an absent field
          // also leaves preferredEntryName null.
          1 -> preferredEntryName = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> entries = Entries.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (id == null) {
        missingField(reader, "id")
      }
      if (entries == null) {
        missingField(reader, "entries")
      }
      return PoolStandingsNoParticipantsQuery.CurrentUser(
        id = id,
        preferredEntryName = preferredEntryName,
        entries = entries
      )
    }

    /**
     * Writes all three fields in RESPONSE_NAMES order; a null preferredEntryName is still written
     * through the nullable adapter rather than skipped.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.CurrentUser,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("preferredEntryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.preferredEntryName)

      writer.name("entries")
      Entries.obj().toJson(writer, customScalarAdapters, value.entries)
    }

    public val RESPONSE_NAMES: List<String> = listOf("id", "preferredEntryName", "entries")
  }

  /**
   * Holds the shape of currentUser.entries, which carries only edges, unlike Entries1 under the
   * pool, which also has pageInfo and cursors.
   */
  public object Entries : Adapter<PoolStandingsNoParticipantsQuery.Entries> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Entries {
      var edges: List<PoolStandingsNoParticipantsQuery.Edge>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // list() reads a JSON array and passes each element through Edge.obj(); unlike Entries1,
          // the element adapter is not wrapped in nullable().
          0 -> edges = Edge.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return PoolStandingsNoParticipantsQuery.Entries(
        edges = edges
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Entries,
    ) {
      writer.name("edges")
      // Writes the array back using the same element adapter chain that fromJson reads with.
      Edge.obj().list().toJson(writer, customScalarAdapters, value.edges)
    }

    public val RESPONSE_NAMES: List<String> = listOf("edges")
  }

  public object Edge : Adapter<PoolStandingsNoParticipantsQuery.Edge> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Edge {
      var node: PoolStandingsNoParticipantsQuery.Node? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the node object, which Node.fromJson needs because it calls
          // reader.rewind() to read that object twice.
          0 -> node = Node.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (node == null) {
        missingField(reader, "node")
      }
      return PoolStandingsNoParticipantsQuery.Edge(
        node = node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Edge,
    ) {
      writer.name("node")
      // Uses the same obj(true) wrapper as the read side, so the written node has the shape
      // fromJson expects.
      Node.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    public val RESPONSE_NAMES: List<String> = listOf("node")
  }

  /**
   * A node holds __typename plus whatever the APIPoolHomeEntryFragment adapter selects, and both
   * are read from one JSON object.
   */
  public object Node : Adapter<PoolStandingsNoParticipantsQuery.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Node {
      var __typename: String? = null
      var _aPIPoolHomeEntryFragment:
          com.cydevia.picks.fragment.APIPoolHomeEntryFragment? = null
      // This first pass picks out only __typename; the fragment fields are passed over here and
      // left for the second pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the buffered object so the fragment adapter sees every field,
      // including those the loop above already passed. This depends on Edge wrapping Node with
      // obj(true).
      reader.rewind()
      _aPIPoolHomeEntryFragment =
          APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.fromJson(reader,
          customScalarAdapters)
      // This check runs after the fragment read, so an object lacking __typename still goes
      // through the fragment adapter before it fails here.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PoolStandingsNoParticipantsQuery.Node(
        __typename = __typename,
        aPIPoolHomeEntryFragment = _aPIPoolHomeEntryFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Node,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No name is written first, so the fragment adapter writes its fields into the same object
      // as __typename, flattened as they were in the response.
      APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.toJson(writer, customScalarAdapters, value.aPIPoolHomeEntryFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Requires every field except password and parentPoolId, which are read with
   * NullableStringAdapter and never checked.
   */
  public object Pool : Adapter<PoolStandingsNoParticipantsQuery.Pool> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Pool {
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
      var poolSettings: PoolStandingsNoParticipantsQuery.PoolSettings? = null
      var entries: PoolStandingsNoParticipantsQuery.Entries1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // lastScoredAt is a JSON number read as a Double; the model keeps it in that form.
          1 -> lastScoredAt = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // poolType is converted through PoolType_ResponseAdapter into the PoolType type.
          2 -> poolType = PoolType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          3 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> password = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> usesMagicLink = BooleanAdapter.fromJson(reader, customScalarAdapters)
          6 -> parentPoolId = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> inviteAllEmailSent = BooleanAdapter.fromJson(reader, customScalarAdapters)
          8 -> entriesCount = IntAdapter.fromJson(reader, customScalarAdapters)
          9 -> entriesWithPicksCount = IntAdapter.fromJson(reader, customScalarAdapters)
          10 -> maxEntriesPerUser = IntAdapter.fromJson(reader, customScalarAdapters)
          11 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
          12 -> inviteUrl = StringAdapter.fromJson(reader, customScalarAdapters)
          13 -> seasonId = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the settings object because PoolSettings.fromJson rewinds to read it
          // a second time.
          14 -> poolSettings = PoolSettings.obj(true).fromJson(reader, customScalarAdapters)
          // Entries1 is the pool's own entry list with paging data; it is distinct from Entries
          // under currentUser.
          15 -> entries = Entries1.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The checks run in field order and the first failure stops the read. For example, with both
      // name and url absent, the error names name.
      if (id == null) {
        missingField(reader, "id")
      }
      if (lastScoredAt == null) {
        missingField(reader, "lastScoredAt")
      }
      if (poolType == null) {
        missingField(reader, "poolType")
      }
      if (name == null) {
        missingField(reader, "name")
      }
      if (usesMagicLink == null) {
        missingField(reader, "usesMagicLink")
      }
      if (inviteAllEmailSent == null) {
        missingField(reader, "inviteAllEmailSent")
      }
      if (entriesCount == null) {
        missingField(reader, "entriesCount")
      }
      if (entriesWithPicksCount == null) {
        missingField(reader, "entriesWithPicksCount")
      }
      if (maxEntriesPerUser == null) {
        missingField(reader, "maxEntriesPerUser")
      }
      if (url == null) {
        missingField(reader, "url")
      }
      if (inviteUrl == null) {
        missingField(reader, "inviteUrl")
      }
      if (seasonId == null) {
        missingField(reader, "seasonId")
      }
      if (poolSettings == null) {
        missingField(reader, "poolSettings")
      }
      if (entries == null) {
        missingField(reader, "entries")
      }
      // password and parentPoolId may be null here; every other argument has passed a check above.
      return PoolStandingsNoParticipantsQuery.Pool(
        id = id,
        lastScoredAt = lastScoredAt,
        poolType = poolType,
        name = name,
        password = password,
        usesMagicLink = usesMagicLink,
        parentPoolId = parentPoolId,
        inviteAllEmailSent = inviteAllEmailSent,
        entriesCount = entriesCount,
        entriesWithPicksCount = entriesWithPicksCount,
        maxEntriesPerUser = maxEntriesPerUser,
        url = url,
        inviteUrl = inviteUrl,
        seasonId = seasonId,
        poolSettings = poolSettings,
        entries = entries
      )
    }

    /**
     * Writes every field in RESPONSE_NAMES order; the optional fields go through the nullable
     * adapters rather than being skipped.
     */
    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Pool,
    ) {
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

      writer.name("poolSettings")
      PoolSettings.obj(true).toJson(writer, customScalarAdapters, value.poolSettings)

      writer.name("entries")
      Entries1.obj().toJson(writer, customScalarAdapters, value.entries)
    }

    /**
     * Sixteen names, indices 0 to 15, matching the when branches in fromJson one for one.
     */
    public val RESPONSE_NAMES: List<String> = listOf(
        "id",
        "lastScoredAt",
        "poolType",
        "name",
        "password",
        "usesMagicLink",
        "parentPoolId",
        "inviteAllEmailSent",
        "entriesCount",
        "entriesWithPicksCount",
        "maxEntriesPerUser",
        "url",
        "inviteUrl",
        "seasonId",
        "poolSettings",
        "entries"
    )
  }

  /**
   * The settings object has a type-conditioned part. Its fields live in OnPoolSettings, which is
   * filled only when the object's type passes the check below.
   */
  public object PoolSettings : Adapter<PoolStandingsNoParticipantsQuery.PoolSettings> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.PoolSettings {
      var __typename: String? = null
      var onPoolSettings: PoolStandingsNoParticipantsQuery.OnPoolSettings? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Unlike the other adapters, this throws IllegalStateException directly, because __typename
      // is needed to decide whether OnPoolSettings applies.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // The condition combines possibleTypes("PoolSettings") with the __typename just read and the
      // false-variable and deferred-fragment sets held by customScalarAdapters. If it fails,
      // onPoolSettings stays null and its fields are never read.
      if (possibleTypes("PoolSettings").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Goes back to the start of the buffered settings object, which Pool's obj(true) provides,
        // so the second pass sees every field.
        reader.rewind()
        // Called without obj() because the reader is already inside the settings object after the
        // rewind.
        onPoolSettings = OnPoolSettings.fromJson(reader, customScalarAdapters)
      }
      return PoolStandingsNoParticipantsQuery.PoolSettings(
        __typename = __typename,
        onPoolSettings = onPoolSettings
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.PoolSettings,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // A null onPoolSettings means the type check failed on read, so only __typename is written.
      // Otherwise its fields join the same object, with no name written in front of them.
      if (value.onPoolSettings != null) {
        OnPoolSettings.toJson(writer, customScalarAdapters, value.onPoolSettings)
      }
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Reads fields from the object the caller is already inside; it never opens or closes an object
   * itself.
   */
  public object OnPoolSettings : Adapter<PoolStandingsNoParticipantsQuery.OnPoolSettings> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.OnPoolSettings {
      var openInvites: Boolean? = null
      var mainTiebreaker: TiebreakerEnumType? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // openInvites may be null or absent and is not checked; mainTiebreaker is required and
          // goes through TiebreakerEnumType_ResponseAdapter.
          0 -> openInvites = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> mainTiebreaker = TiebreakerEnumType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (mainTiebreaker == null) {
        missingField(reader, "mainTiebreaker")
      }
      return PoolStandingsNoParticipantsQuery.OnPoolSettings(
        openInvites = openInvites,
        mainTiebreaker = mainTiebreaker
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.OnPoolSettings,
    ) {
      writer.name("openInvites")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.openInvites)

      writer.name("mainTiebreaker")
      TiebreakerEnumType_ResponseAdapter.toJson(writer, customScalarAdapters,
          value.mainTiebreaker)
    }

    public val RESPONSE_NAMES: List<String> = listOf("openInvites", "mainTiebreaker")
  }

  /**
   * This is the pool's entries connection, and both pageInfo and edges must be present.
   */
  public object Entries1 : Adapter<PoolStandingsNoParticipantsQuery.Entries1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Entries1 {
      var pageInfo: PoolStandingsNoParticipantsQuery.PageInfo? = null
      var edges: List<PoolStandingsNoParticipantsQuery.Edge1?>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> pageInfo = PageInfo.obj().fromJson(reader, customScalarAdapters)
          // With nullable().list(), the array itself must be present (checked below), but any
          // single element may be JSON null and becomes a null entry in the list.
          1 -> edges = Edge1.obj().nullable().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (pageInfo == null) {
        missingField(reader, "pageInfo")
      }
      if (edges == null) {
        missingField(reader, "edges")
      }
      return PoolStandingsNoParticipantsQuery.Entries1(
        pageInfo = pageInfo,
        edges = edges
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Entries1,
    ) {
      writer.name("pageInfo")
      PageInfo.obj().toJson(writer, customScalarAdapters, value.pageInfo)

      writer.name("edges")
      // Writes null list entries back as JSON null through the same nullable element adapter.
      Edge1.obj().nullable().list().toJson(writer, customScalarAdapters, value.edges)
    }

    public val RESPONSE_NAMES: List<String> = listOf("pageInfo", "edges")
  }

  /**
   * Each edge needs both a cursor string and a node.
   */
  public object Edge1 : Adapter<PoolStandingsNoParticipantsQuery.Edge1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Edge1 {
      var cursor: String? = null
      var node: PoolStandingsNoParticipantsQuery.Node1? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cursor = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the node because Node1.fromJson rewinds to read it twice.
          1 -> node = Node1.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      if (cursor == null) {
        missingField(reader, "cursor")
      }
      if (node == null) {
        missingField(reader, "node")
      }
      return PoolStandingsNoParticipantsQuery.Edge1(
        cursor = cursor,
        node = node
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Edge1,
    ) {
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)

      writer.name("node")
      Node1.obj(true).toJson(writer, customScalarAdapters, value.node)
    }

    public val RESPONSE_NAMES: List<String> = listOf("cursor", "node")
  }

  /**
   * Reads the same way as Node: first __typename, then a rewind and a full second pass through the
   * fragment adapter.
   */
  public object Node1 : Adapter<PoolStandingsNoParticipantsQuery.Node1> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.Node1 {
      var __typename: String? = null
      var _aPIPoolHomeEntryFragment:
          com.cydevia.picks.fragment.APIPoolHomeEntryFragment? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // This rewind depends on Edge1 having wrapped Node1 with obj(true); without that buffering
      // there would be nothing to return to.
      reader.rewind()
      _aPIPoolHomeEntryFragment =
          APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.fromJson(reader,
          customScalarAdapters)
      // Like Node, this checks __typename only after the fragment read has finished.
      if (__typename == null) {
        missingField(reader, "__typename")
      }
      return PoolStandingsNoParticipantsQuery.Node1(
        __typename = __typename,
        aPIPoolHomeEntryFragment = _aPIPoolHomeEntryFragment
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.Node1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // Fragment fields are written into the same object as __typename, with no name before them.
      APIPoolHomeEntryFragmentImpl_ResponseAdapter.APIPoolHomeEntryFragment.toJson(writer, customScalarAdapters, value.aPIPoolHomeEntryFragment)
    }

    public val RESPONSE_NAMES: List<String> = listOf("__typename")
  }

  /**
   * Only hasNextPage is required; startCursor and endCursor are read with NullableStringAdapter
   * and may stay null.
   */
  public object PageInfo : Adapter<PoolStandingsNoParticipantsQuery.PageInfo> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        PoolStandingsNoParticipantsQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> startCursor = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // An absent hasNextPage fails the whole Entries1 read, while absent cursors simply stay
      // null.
      if (hasNextPage == null) {
        missingField(reader, "hasNextPage")
      }
      return PoolStandingsNoParticipantsQuery.PageInfo(
        hasNextPage = hasNextPage,
        startCursor = startCursor,
        endCursor = endCursor
      )
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: PoolStandingsNoParticipantsQuery.PageInfo,
    ) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)

      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)

      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
    }

    /**
     * Indices 0 to 2 match the branches in fromJson.
     */
    public val RESPONSE_NAMES: List<String> = listOf("hasNextPage", "startCursor", "endCursor")
  }
}
