/*
 * Turns the JSON response of the bracket lobby query into typed objects and writes them back out.
 * Data reads currentUser, CurrentUser reads its scalars and a list of Membership, and each
 * Membership reads one Pool and a list of Entry. Pool and Entry read only __typename themselves,
 * then rewind and hand the same object to a fragment adapter chosen by that type name. The
 * adapters keep no state between calls: everything passes through the reader or writer and
 * customScalarAdapters.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.possibleTypes
import com.cydevia.picks.NcaaBasketballBracketLobbyQuery
import com.cydevia.picks.fragment.BracketChallengeEntryFragment
import com.cydevia.picks.fragment.BracketChallengeEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketChallengePoolFragment
import com.cydevia.picks.fragment.BracketChallengePoolFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketManagerEntryFragment
import com.cydevia.picks.fragment.BracketManagerEntryFragmentImpl_ResponseAdapter
import com.cydevia.picks.fragment.BracketManagerPoolFragment
import com.cydevia.picks.fragment.BracketManagerPoolFragmentImpl_ResponseAdapter

/**
 * The nested objects are stateless singletons, so one adapter instance serves every parse and
 * every nested use, such as Membership.obj().list().
 */
@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object NcaaBasketballBracketLobbyQuery_ResponseAdapter {

  /**
   * @Adapter for [NcaaBasketballBracketLobbyQuery.CurrentUser]
   */
  object CurrentUser : Adapter<NcaaBasketballBracketLobbyQuery.CurrentUser> {
    /**
     * Order matters here: selectName returns the position of a matched key in this list, and the
     * numbered branches in fromJson must match those positions.
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "picksDbId", "firstName", "lastName",
        "preferredEntryName", "memberships")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NcaaBasketballBracketLobbyQuery.CurrentUser {
      // Each field starts as null so that a key absent from the JSON can be detected afterwards; a
      // key repeated in the object overwrites the earlier value.
      var __id: String? = null
      var __picksDbId: String? = null
      var __firstName: String? = null
      var __lastName: String? = null
      var __preferredEntryName: String? = null
      var __memberships: List<NcaaBasketballBracketLobbyQuery.Membership>? = null
      // The loop runs until selectName returns an index outside 0..5, which ends the object; keys
      // not in RESPONSE_NAMES match no numbered branch.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          // picksDbId, firstName, lastName and preferredEntryName use NullableStringAdapter, so a
          // JSON null or an absent key leaves them null without error.
          1 -> __picksDbId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> __firstName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> __lastName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> __preferredEntryName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads each array element as a JSON object and list() reads the array around
          // them; the memberships key must be present, but the array may be empty.
          5 -> __memberships = Membership.obj().list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // Only id and memberships are required: if either is still null here, missingField throws
      // with that field's name instead of building a partial user.
      return NcaaBasketballBracketLobbyQuery.CurrentUser(
        id = __id ?: missingField(reader, "id"),
        picksDbId = __picksDbId,
        firstName = __firstName,
        lastName = __lastName,
        preferredEntryName = __preferredEntryName,
        memberships = __memberships ?: missingField(reader, "memberships"),
      )
    }

    /**
     * Writes the fields in RESPONSE_NAMES order into an object the caller has opened; when called
     * from Data, the obj() wrapper supplies the braces.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NcaaBasketballBracketLobbyQuery.CurrentUser
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("picksDbId")
      // A null picksDbId is written as JSON null rather than skipped, so the key always appears in
      // the output.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.picksDbId)
      writer.name("firstName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.firstName)
      writer.name("lastName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.lastName)
      writer.name("preferredEntryName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.preferredEntryName)
      writer.name("memberships")
      Membership.obj().list().toJson(writer, customScalarAdapters,
          value.memberships)
    }
  }

  /**
   * @Adapter for [NcaaBasketballBracketLobbyQuery.Data]
   */
  object Data : Adapter<NcaaBasketballBracketLobbyQuery.Data> {
    val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NcaaBasketballBracketLobbyQuery.Data {
      var __currentUser: NcaaBasketballBracketLobbyQuery.CurrentUser? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __currentUser = CurrentUser.obj().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // currentUser is required; a response without that key fails through missingField.
      return NcaaBasketballBracketLobbyQuery.Data(
        currentUser = __currentUser ?: missingField(reader, "currentUser"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NcaaBasketballBracketLobbyQuery.Data
    ) {
      writer.name("currentUser")
      CurrentUser.obj().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * @Adapter for [NcaaBasketballBracketLobbyQuery.Entry]
   */
  object Entry : Adapter<NcaaBasketballBracketLobbyQuery.Entry> {
    /**
     * Only __typename is read directly; every other field of the entry is left to the fragment
     * adapters after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NcaaBasketballBracketLobbyQuery.Entry {
      var __typename: String? = null
      // Both fragments start null and stay null unless the type name matches; because the two type
      // names differ, at most one of them is filled for any entry.
      var bracketChallengeEntryFragment: BracketChallengeEntryFragment? = null
      var bracketManagerEntryFragment: BracketManagerEntryFragment? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is needed to pick a fragment, so its absence throws IllegalStateException
      // before any fragment is tried.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // evaluate is true when __typename is among the listed possible types; for example,
      // __typename NcaaBasketballBracketManagerEntry fails this test and passes the next one, so
      // only bracketManagerEntryFragment is set.
      if (possibleTypes("NcaaBasketballBracketChallengeEntry").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind the reader so the fragment adapter reads the object from the start
        reader.rewind()
        // The rewind works because Membership reads entries with obj(true), which buffers each
        // entry object so the reader can return to its start.
        bracketChallengeEntryFragment =
            BracketChallengeEntryFragmentImpl_ResponseAdapter.BracketChallengeEntryFragment.fromJson(reader,
            customScalarAdapters)
      }
      if (possibleTypes("NcaaBasketballBracketManagerEntry").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind the reader so the fragment adapter reads the object from the start
        reader.rewind()
        bracketManagerEntryFragment =
            BracketManagerEntryFragmentImpl_ResponseAdapter.BracketManagerEntryFragment.fromJson(reader,
            customScalarAdapters)
      }
      // An entry whose type matches neither name still parses, with both fragment fields null.
      return NcaaBasketballBracketLobbyQuery.Entry(
        __typename = __typename,
        bracketChallengeEntryFragment = bracketChallengeEntryFragment,
        bracketManagerEntryFragment = bracketManagerEntryFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NcaaBasketballBracketLobbyQuery.Entry
    ) {
      // The fragment adapters write their own fields into this same object after __typename, so
      // the output is one flat object rather than nested ones.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      value.bracketChallengeEntryFragment?.let {
        BracketChallengeEntryFragmentImpl_ResponseAdapter.BracketChallengeEntryFragment.toJson(writer,
            customScalarAdapters, it)
      }
      value.bracketManagerEntryFragment?.let {
        BracketManagerEntryFragmentImpl_ResponseAdapter.BracketManagerEntryFragment.toJson(writer,
            customScalarAdapters, it)
      }
    }
  }

  /**
   * @Adapter for [NcaaBasketballBracketLobbyQuery.Membership]
   */
  object Membership : Adapter<NcaaBasketballBracketLobbyQuery.Membership> {
    /**
     * pool and entries hold objects whose adapters rewind, which is why fromJson reads both with
     * obj(true).
     */
    val RESPONSE_NAMES: List<String> = listOf("id", "isVisible", "isManager", "pool", "entries")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NcaaBasketballBracketLobbyQuery.Membership {
      var __id: String? = null
      var __isVisible: Boolean? = null
      var __isManager: Boolean? = null
      var __pool: NcaaBasketballBracketLobbyQuery.Pool? = null
      var __entries: List<NcaaBasketballBracketLobbyQuery.Entry>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> __isVisible = BooleanAdapter.fromJson(reader, customScalarAdapters)
          2 -> __isManager = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the pool object before Pool.fromJson runs, giving Pool's rewind a
          // start point to go back to.
          3 -> __pool = Pool.obj(true).fromJson(reader, customScalarAdapters)
          4 -> __entries = Entry.obj(true).list().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // All five fields are required; if any one is absent, missingField throws instead of
      // returning a partial membership.
      return NcaaBasketballBracketLobbyQuery.Membership(
        id = __id ?: missingField(reader, "id"),
        isVisible = __isVisible ?: missingField(reader, "isVisible"),
        isManager = __isManager ?: missingField(reader, "isManager"),
        pool = __pool ?: missingField(reader, "pool"),
        entries = __entries ?: missingField(reader, "entries"),
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NcaaBasketballBracketLobbyQuery.Membership
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("isVisible")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isVisible)
      writer.name("isManager")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isManager)
      writer.name("pool")
      // toJson uses the same obj(true) wrappers as fromJson, so the written shape matches what is
      // read.
      Pool.obj(true).toJson(writer, customScalarAdapters, value.pool)
      writer.name("entries")
      Entry.obj(true).list().toJson(writer, customScalarAdapters, value.entries)
    }
  }

  /**
   * @Adapter for [NcaaBasketballBracketLobbyQuery.Pool]
   */
  object Pool : Adapter<NcaaBasketballBracketLobbyQuery.Pool> {
    /**
     * Same pattern as Entry: only __typename is read here, and the pool's other fields come from
     * the fragment adapters after a rewind.
     */
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        NcaaBasketballBracketLobbyQuery.Pool {
      var __typename: String? = null
      var bracketChallengePoolFragment: BracketChallengePoolFragment? = null
      var bracketManagerPoolFragment: BracketManagerPoolFragment? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Without __typename no fragment can be chosen, so the parse stops here with
      // IllegalStateException.
      if (__typename == null) {
        throw IllegalStateException("__typename was not found")
      }
      // For example, __typename NcaaBasketballBracketChallengePool passes only this test, so only
      // bracketChallengePoolFragment is filled and the other stays null.
      if (possibleTypes("NcaaBasketballBracketChallengePool").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind the reader so the fragment adapter reads the object from the start
        reader.rewind()
        // Reads the whole pool object again from its start, including __typename, out of the
        // buffer set up by obj(true) in Membership.
        bracketChallengePoolFragment =
            BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.fromJson(reader,
            customScalarAdapters)
      }
      if (possibleTypes("NcaaBasketballBracketManagerPool").evaluate(
          customScalarAdapters.falseVariables, __typename,
          customScalarAdapters.deferredFragmentIdentifiers, null)) {
        // Rewind the reader so the fragment adapter reads the object from the start
        reader.rewind()
        bracketManagerPoolFragment =
            BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.fromJson(reader,
            customScalarAdapters)
      }
      // A pool whose type matches neither name still parses, with both fragment fields null.
      return NcaaBasketballBracketLobbyQuery.Pool(
        __typename = __typename,
        bracketChallengePoolFragment = bracketChallengePoolFragment,
        bracketManagerPoolFragment = bracketManagerPoolFragment,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: NcaaBasketballBracketLobbyQuery.Pool
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Each non-null fragment writes its fields into the same object after __typename; a null
      // fragment writes nothing.
      value.bracketChallengePoolFragment?.let {
        BracketChallengePoolFragmentImpl_ResponseAdapter.BracketChallengePoolFragment.toJson(writer,
            customScalarAdapters, it)
      }
      value.bracketManagerPoolFragment?.let {
        BracketManagerPoolFragmentImpl_ResponseAdapter.BracketManagerPoolFragment.toJson(writer,
            customScalarAdapters, it)
      }
    }
  }
}
