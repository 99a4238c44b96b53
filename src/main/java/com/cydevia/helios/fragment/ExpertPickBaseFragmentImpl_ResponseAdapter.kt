/*
 * Converts the JSON of an expert pick fragment into Kotlin model objects and back, using one
 * Apollo adapter object per nested object type. ExpertPickBaseFragment reads the pick's own fields
 * and hands its "selection" object to Selection. Selection reads the shared fields, checks
 * __typename, then rewinds the same object once for each matching inline fragment (standard, game
 * props, player props, team props). The team and player objects read only __typename, then rewind
 * again so the team or player fragment adapter can read the same object. Rewinding only works
 * because each of these objects is read through obj(true), which buffers the object before it is
 * parsed.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
object ExpertPickBaseFragmentImpl_ResponseAdapter {
  /**
   * Reads and writes the top-level pick object. In fromJson, each field is filled at most once by
   * a name-keyed loop and checked for presence only when the result is built.
   */
  object ExpertPickBaseFragment : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment> {
    /**
     * The position of each name is the number that the when branches in fromJson match on.
     * Reordering this list without renumbering those branches would store values in the wrong
     * variables.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "id",
      "locked",
      "resultStatus",
      "writeup",
      "createdAt",
      "selection",
    )

    /**
     * Reads fields in whatever order they appear in the JSON. Non-null fields that never appeared
     * make missingField throw with that field's name, so a response without "id" fails here
     * instead of producing a partial object.
     */
    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment {
      // Null here means "not seen yet". For resultStatus and writeup it can also mean an explicit
      // JSON null, because their adapters accept null.
      var __typename: String? = null
      var id: String? = null
      var locked: Boolean? = null
      var resultStatus: String? = null
      var writeup: String? = null
      var createdAt: Any? = null
      var selection: com.cydevia.helios.fragment.ExpertPickBaseFragment.Selection? = null

      while(true) {
        // selectName gives the position in RESPONSE_NAMES of the next recognised field. Any other
        // result leaves the loop, which is how reading ends at the close of the object.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> id = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          2 -> locked = com.apollographql.apollo.api.BooleanAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> resultStatus = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> writeup = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // AnyAdapter keeps createdAt in whatever shape the JSON had (string, number, map and so
          // on). No date scalar is applied, so callers receive the raw value.
          5 -> createdAt = com.apollographql.apollo.api.AnyAdapter.fromJson(reader,
              customScalarAdapters)
          // obj(true) buffers the whole selection object first, which is what lets
          // Selection.fromJson call reader.rewind() and read it several times.
          6 -> selection =
              Selection.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only __typename, id, locked, createdAt and selection are required. resultStatus and
      // writeup pass through as null when they are absent or null.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
        id = id ?: com.apollographql.apollo.api.missingField(reader, "id"),
        locked = locked ?: com.apollographql.apollo.api.missingField(reader, "locked"),
        resultStatus = resultStatus,
        writeup = writeup,
        createdAt = createdAt ?: com.apollographql.apollo.api.missingField(reader, "createdAt"),
        selection = selection ?: com.apollographql.apollo.api.missingField(reader, "selection")
      )
    }

    /**
     * Writes the fields in a fixed order regardless of the order they were read in. The enclosing
     * object's begin and end are left to the caller.
     */
    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("id")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.id)
      writer.name("locked")
      com.apollographql.apollo.api.BooleanAdapter.toJson(writer, customScalarAdapters,
          value.locked)
      writer.name("resultStatus")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.resultStatus)
      writer.name("writeup")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.writeup)
      writer.name("createdAt")
      com.apollographql.apollo.api.AnyAdapter.toJson(writer, customScalarAdapters,
          value.createdAt)
      writer.name("selection")
      // The same buffered obj(true) wrapper used when reading also opens and closes the nested
      // JSON object around Selection's fields.
      Selection.obj(true).toJson(writer, customScalarAdapters, value.selection)
    }
  }

  /**
   * Reads the polymorphic selection object. Shared fields come from a first pass, and each inline
   * fragment whose type condition matches __typename comes from a further pass over the same
   * buffered object.
   */
  object Selection : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.Selection> {
    /**
     * Lists only the fields shared by every selection type. Fragment-only fields such as "label",
     * "team" or "player" are not listed here, so the first pass does not store them; the fragment
     * passes read them later.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
      "subLabel",
      "unit",
      "marketType",
      "marketTypeLabel",
      "odds",
      "side",
    )

    /**
     * Requires the reader to be rewindable, as it is when reached through obj(true). A reader that
     * cannot rewind would fail at the first matching fragment.
     */
    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.Selection {
      var __typename: String? = null
      var subLabel: String? = null
      var unit: Double? = null
      var marketType: String? = null
      var marketTypeLabel: String? = null
      var odds: Double? = null
      var side: String? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> subLabel = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // unit and odds use the nullable double adapter, so JSON null or a missing key both end
          // up as null in the model.
          2 -> unit = com.apollographql.apollo.api.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          3 -> marketType = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> marketTypeLabel = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> odds = com.apollographql.apollo.api.NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          6 -> side = com.apollographql.apollo.api.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename is checked before any fragment pass because every type-condition test below
      // depends on it. Without it the object cannot be classified, so reading stops with an
      // IllegalStateException.
      val `local___typename` = __typename
      if (`local___typename` == null) {
        throw
            kotlin.IllegalStateException("__typename was not found")}

      // Each inline fragment whose type condition matches is read again from the start of the object
      var onExpertPickSelectionStandard: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionStandard? = null
      // Evaluates whether __typename is one of the listed possible types, with the adapters' false
      // variables and deferred fragment identifiers passed in. For example, __typename
      // "ExpertPickSelectionGameProps" makes only this test and the GameProps one below depend on
      // a match by name, so for that value this one is false and onExpertPickSelectionStandard
      // stays null.
      if(
        com.apollographql.apollo.api.possibleTypes("ExpertPickSelectionStandard").evaluate(
            customScalarAdapters.falseVariables, `local___typename`,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
            )) {
        // The first pass has already consumed the object, so the reader must go back to its start
        // before the fragment adapter looks for "label" and "team".
        reader.rewind()
        onExpertPickSelectionStandard =
            OnExpertPickSelectionStandard.fromJson(
            reader, customScalarAdapters)
      }
      // Same pattern as above. Each fragment is tested independently, so more than one fragment
      // field could be non-null if __typename satisfied several conditions.
      var onExpertPickSelectionGameProps: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionGameProps? = null
      if(
        com.apollographql.apollo.api.possibleTypes("ExpertPickSelectionGameProps").evaluate(
            customScalarAdapters.falseVariables, `local___typename`,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
            )) {
        reader.rewind()
        onExpertPickSelectionGameProps =
            OnExpertPickSelectionGameProps.fromJson(reader,
            customScalarAdapters)
      }
      // Player props read "player" and "playerTeam" in addition to "label", so a rewind is needed
      // here for the same reason as above.
      var onExpertPickSelectionPlayerProps: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionPlayerProps? = null
      if(
        com.apollographql.apollo.api.possibleTypes("ExpertPickSelectionPlayerProps").evaluate(
            customScalarAdapters.falseVariables, `local___typename`,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
            )) {
        reader.rewind()
        onExpertPickSelectionPlayerProps =
            OnExpertPickSelectionPlayerProps.fromJson(reader,
            customScalarAdapters)
      }
      // The last of the four type checks; if none matches, all four fragment fields remain null
      // and only the shared fields are set.
      var onExpertPickSelectionTeamProps: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionTeamProps? = null
      if(
        com.apollographql.apollo.api.possibleTypes("ExpertPickSelectionTeamProps").evaluate(
            customScalarAdapters.falseVariables, `local___typename`,
        customScalarAdapters.deferredFragmentIdentifiers,
        null
            )) {
        reader.rewind()
        onExpertPickSelectionTeamProps =
            OnExpertPickSelectionTeamProps.fromJson(reader,
            customScalarAdapters)
      }

      // subLabel is the only required field besides __typename. A missing subLabel throws only
      // after all fragment passes have run.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.Selection(
        __typename = `local___typename`,
        subLabel = subLabel ?: com.apollographql.apollo.api.missingField(reader, "subLabel"),
        unit = unit,
        marketType = marketType,
        marketTypeLabel = marketTypeLabel,
        odds = odds,
        side = side,
        onExpertPickSelectionStandard = onExpertPickSelectionStandard,
        onExpertPickSelectionGameProps = onExpertPickSelectionGameProps,
        onExpertPickSelectionPlayerProps = onExpertPickSelectionPlayerProps,
        onExpertPickSelectionTeamProps = onExpertPickSelectionTeamProps
      )
    }

    /**
     * Writes the shared fields first, then lets each present fragment adapter add its own fields
     * to the same JSON object instead of a nested one. This reproduces the flat shape that
     * fromJson read.
     */
    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.Selection,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      writer.name("subLabel")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.subLabel)
      writer.name("unit")
      com.apollographql.apollo.api.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.unit)
      writer.name("marketType")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.marketType)
      writer.name("marketTypeLabel")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.marketTypeLabel)
      writer.name("odds")
      com.apollographql.apollo.api.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.odds)
      writer.name("side")
      com.apollographql.apollo.api.NullableStringAdapter.toJson(writer, customScalarAdapters, value.side)
      // A null fragment is skipped entirely, so its fields (for example "label") are not written
      // at all rather than written as null.
      if (value.onExpertPickSelectionStandard != null) {
        OnExpertPickSelectionStandard.toJson(writer, customScalarAdapters,
            value.onExpertPickSelectionStandard)
      }
      if (value.onExpertPickSelectionGameProps != null) {
        OnExpertPickSelectionGameProps.toJson(writer, customScalarAdapters,
            value.onExpertPickSelectionGameProps)
      }
      if (value.onExpertPickSelectionPlayerProps != null) {
        OnExpertPickSelectionPlayerProps.toJson(writer, customScalarAdapters,
            value.onExpertPickSelectionPlayerProps)
      }
      if (value.onExpertPickSelectionTeamProps != null) {
        OnExpertPickSelectionTeamProps.toJson(writer, customScalarAdapters,
            value.onExpertPickSelectionTeamProps)
      }
    }
  }

  /**
   * Reads the fields that only the standard selection type carries. It is called on a rewound
   * reader positioned at the start of the selection object.
   */
  object OnExpertPickSelectionStandard :
      com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionStandard> {
    /**
     * Shared fields such as "__typename" and "subLabel" are not listed, so this pass skips them
     * and takes only what belongs to this fragment.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "label",
      "team",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionStandard {
      var label: String? = null
      var team: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // nullable() lets a JSON null team become a null field. obj(true) buffers the team so
          // Team.fromJson can rewind it.
          1 -> team =
              Team.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // label is required inside the fragment: if the type matched but "label" is absent,
      // missingField throws and the whole selection fails to read.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionStandard(
        label = label ?: com.apollographql.apollo.api.missingField(reader, "label"),
        team = team
      )
    }

    /**
     * Writes into the object Selection.toJson already opened, with no begin or end of its own.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionStandard) {
      writer.name("label")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.label)
      writer.name("team")
      Team.obj(true).nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  /**
   * Reads a team object in two passes: first its own __typename, then the whole object again for
   * the team fragment adapter. The result holds both values.
   */
  object Team : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.Team> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.Team {
      var __typename: String? = null


      // Only "__typename" is recognised, so every other team field is skipped in this pass and
      // left for the fragment pass.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Requires the buffered reader supplied by obj(true), which OnExpertPickSelectionStandard
      // sets up.
      reader.rewind()
      val expertPickTeamFragment =
          ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.fromJson( reader,
          customScalarAdapters, )

      // The __typename check runs after the fragment read, so a team lacking __typename throws
      // only once the fragment adapter has already consumed the object.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.Team(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
              expertPickTeamFragment = expertPickTeamFragment
            )
    }

    /**
     * Writes __typename, then lets the team fragment adapter add its fields to the same object,
     * mirroring the two read passes.
     */
    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.toJson(writer,
          customScalarAdapters, value.expertPickTeamFragment)
    }
  }

  /**
   * Has the same shape and rules as OnExpertPickSelectionStandard, but its team goes through
   * Team1, a separate model type.
   */
  object OnExpertPickSelectionGameProps :
      com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionGameProps> {
    val RESPONSE_NAMES: List<String> = listOf(
      "label",
      "team",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionGameProps {
      var label: String? = null
      var team: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team1? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // A null team is allowed; a present team is buffered so that Team1 can rewind it.
          1 -> team =
              Team1.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionGameProps(
        label = label ?: com.apollographql.apollo.api.missingField(reader, "label"),
        team = team
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionGameProps) {
      writer.name("label")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.label)
      writer.name("team")
      Team1.obj(true).nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  /**
   * Same two-pass read and write as Team, producing the Team1 model type.
   */
  object Team1 : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.Team1> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.Team1 {
      var __typename: String? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the team object so the team fragment adapter sees __typename
      // and all its other fields.
      reader.rewind()
      val expertPickTeamFragment =
          ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.fromJson( reader,
          customScalarAdapters, )

      return com.cydevia.helios.fragment.ExpertPickBaseFragment.Team1(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
              expertPickTeamFragment = expertPickTeamFragment
            )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team1,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // Fragment fields are written after __typename into the same object, not nested under a
      // separate key.
      ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.toJson(writer,
          customScalarAdapters, value.expertPickTeamFragment)
    }
  }

  /**
   * Reads the player-props fragment: a required label plus an optional player and an optional
   * player team. Each nested object is buffered so its own adapter can rewind it.
   */
  object OnExpertPickSelectionPlayerProps :
      com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionPlayerProps>
      {
    val RESPONSE_NAMES: List<String> = listOf(
      "label",
      "player",
      "playerTeam",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionPlayerProps {
      var label: String? = null
      var player: com.cydevia.helios.fragment.ExpertPickBaseFragment.Player? = null
      var playerTeam: com.cydevia.helios.fragment.ExpertPickBaseFragment.PlayerTeam? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          1 -> player =
              Player.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // playerTeam uses the PlayerTeam adapter, which reads through the team fragment adapter
          // like the other team types do.
          2 -> playerTeam =
              PlayerTeam.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Either nested object may be null, independently of the other; only label being absent
      // makes reading fail.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionPlayerProps(
        label = label ?: com.apollographql.apollo.api.missingField(reader, "label"),
        player = player,
        playerTeam = playerTeam
      )
    }

    /**
     * Both nested values go through nullable(), so null ones are written as JSON null under their
     * key rather than omitted.
     */
    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionPlayerProps) {
      writer.name("label")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.label)
      writer.name("player")
      Player.obj(true).nullable().toJson(writer, customScalarAdapters, value.player)
      writer.name("playerTeam")
      PlayerTeam.obj(true).nullable().toJson(writer, customScalarAdapters, value.playerTeam)
    }
  }

  /**
   * Reads a player object in two passes, __typename first and then the whole object through the
   * player fragment adapter.
   */
  object Player : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.Player> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.Player {
      var __typename: String? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Without this rewind the player fragment adapter would start after the fields already
      // consumed and would not see them.
      reader.rewind()
      val expertPickPlayerFragment =
          ExpertPickPlayerFragmentImpl_ResponseAdapter.ExpertPickPlayerFragment.fromJson( reader,
          customScalarAdapters, )

      // The __typename check happens after the fragment read, so a player object without
      // __typename throws only after it has been read.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.Player(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
              expertPickPlayerFragment = expertPickPlayerFragment
            )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.Player,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // Delegates the player's remaining fields to the player fragment adapter, written into the
      // same object.
      ExpertPickPlayerFragmentImpl_ResponseAdapter.ExpertPickPlayerFragment.toJson(writer,
          customScalarAdapters, value.expertPickPlayerFragment)
    }
  }

  /**
   * Same two-pass pattern as Team, used for the player's team, with the team fragment adapter
   * doing the second read.
   */
  object PlayerTeam : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.PlayerTeam> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.PlayerTeam {
      var __typename: String? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Requires the buffered reader that obj(true) provides in OnExpertPickSelectionPlayerProps.
      reader.rewind()
      val expertPickTeamFragment =
          ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.fromJson( reader,
          customScalarAdapters, )

      return com.cydevia.helios.fragment.ExpertPickBaseFragment.PlayerTeam(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
              expertPickTeamFragment = expertPickTeamFragment
            )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.PlayerTeam,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.toJson(writer,
          customScalarAdapters, value.expertPickTeamFragment)
    }
  }

  /**
   * Has the same shape as the standard and game-props fragments, with its team read through Team2.
   */
  object OnExpertPickSelectionTeamProps :
      com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionTeamProps> {
    val RESPONSE_NAMES: List<String> = listOf(
      "label",
      "team",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionTeamProps {
      var label: String? = null
      var team: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team2? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> label = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
              customScalarAdapters)
          // Null teams stay null; present ones are buffered for Team2's rewind.
          1 -> team =
              Team2.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // label is required here as in the other fragments; team is optional.
      return com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionTeamProps(
        label = label ?: com.apollographql.apollo.api.missingField(reader, "label"),
        team = team
      )
    }

    override fun toJson(writer: com.apollographql.apollo.api.json.JsonWriter,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
        `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.OnExpertPickSelectionTeamProps) {
      writer.name("label")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.label)
      writer.name("team")
      Team2.obj(true).nullable().toJson(writer, customScalarAdapters, value.team)
    }
  }

  /**
   * Same two-pass team reading as Team and Team1, producing the Team2 model type used by the
   * team-props fragment.
   */
  object Team2 : com.apollographql.apollo.api.Adapter<com.cydevia.helios.fragment.ExpertPickBaseFragment.Team2> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename",
    )

    override fun fromJson(reader: com.apollographql.apollo.api.json.JsonReader,
        customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters):
        com.cydevia.helios.fragment.ExpertPickBaseFragment.Team2 {
      var __typename: String? = null


      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = com.apollographql.apollo.api.StringAdapter.fromJson(reader,
                  customScalarAdapters)
          else -> break
        }
      }
      // Moves back to the start of the team object so the team fragment adapter reads every field,
      // including those this pass skipped.
      reader.rewind()
      val expertPickTeamFragment =
          ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.fromJson( reader,
          customScalarAdapters, )

      return com.cydevia.helios.fragment.ExpertPickBaseFragment.Team2(
        __typename = __typename ?: com.apollographql.apollo.api.missingField(reader, "__typename"),
              expertPickTeamFragment = expertPickTeamFragment
            )
    }

    override fun toJson(
      writer: com.apollographql.apollo.api.json.JsonWriter,
      customScalarAdapters: com.apollographql.apollo.api.CustomScalarAdapters,
      `value`: com.cydevia.helios.fragment.ExpertPickBaseFragment.Team2,
    ) {
      writer.name("__typename")
      com.apollographql.apollo.api.StringAdapter.toJson(writer, customScalarAdapters,
          value.__typename)
      // Writes after __typename into the same object, mirroring the two read passes.
      ExpertPickTeamFragmentImpl_ResponseAdapter.ExpertPickTeamFragment.toJson(writer,
          customScalarAdapters, value.expertPickTeamFragment)
    }
  }
}
