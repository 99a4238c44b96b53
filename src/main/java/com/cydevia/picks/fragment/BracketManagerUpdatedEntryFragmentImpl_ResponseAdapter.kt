/*
 * Turns the JSON of a bracket entry into a BracketManagerUpdatedEntryFragment and writes it back,
 * with one adapter object for each nested selection. The top-level fromJson matches each field
 * name with selectName and passes that field to the matching nested adapter, which reads its own
 * object in the same way before required fields are checked. toJson writes the same fields in the
 * same order as RESPONSE_NAMES. User is the one adapter that reads its object twice: once for
 * __typename, then again after a rewind through the APICurrentUserFragment adapter. Of the seven
 * top-level fields, only championTeam may be absent or null.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter {

    object BracketManagerUpdatedEntryFragment : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment> {
        /**
         * The position of each name is the index that selectName returns, so this list and the
         * branches of the when in fromJson must be reordered together.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "gameInstanceUid",
            "canDeleteEntry",
            "tiebreakerAnswers",
            "championTeam",
            "pool",
            "picks",
            "user",
        )

        /**
         * Each field goes into a nullable local as its name is found, in whatever order the JSON
         * gives. The loop ends on any selectName result other than 0 to 6, and the required fields
         * are checked only after that.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment {
          var _gameInstanceUid: String? = null
          var _canDeleteEntry: Boolean? = null
          var _tiebreakerAnswers: List<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.TiebreakerAnswer?>? = null
          var _championTeam: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.ChampionTeam? = null
          var _pool: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pool? = null
          var _picks: List<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pick?>? = null
          var _user: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.User? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _gameInstanceUid = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _canDeleteEntry = BooleanAdapter.fromJson(reader, customScalarAdapters)
              // The list itself must be present, but each element may be null; obj() makes the
              // TiebreakerAnswer adapter open and close the JSON object around the fields it
              // reads.
              2 -> _tiebreakerAnswers = TiebreakerAnswer.obj().nullable().list().fromJson(reader, customScalarAdapters)
              3 -> _championTeam = ChampionTeam.obj().nullable().fromJson(reader, customScalarAdapters)
              // The adapter is not wrapped in nullable(), so a JSON null here is not accepted as a
              // pool.
              4 -> _pool = Pool.obj().fromJson(reader, customScalarAdapters)
              5 -> _picks = Pick.obj().nullable().list().fromJson(reader, customScalarAdapters)
              // obj(true) buffers the user object, because User.fromJson calls reader.rewind() to
              // read the same object a second time.
              6 -> _user = User.obj(true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // missingField throws, so a required field that is absent stops the parse. championTeam
          // is not checked, so an absent or null championTeam simply stays null.
          val _gameInstanceUid_safe = _gameInstanceUid ?: missingField(reader, "gameInstanceUid")
          val _canDeleteEntry_safe = _canDeleteEntry ?: missingField(reader, "canDeleteEntry")
          val _tiebreakerAnswers_safe = _tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers")
          val _pool_safe = _pool ?: missingField(reader, "pool")
          val _picks_safe = _picks ?: missingField(reader, "picks")
          val _user_safe = _user ?: missingField(reader, "user")
          // For example, with gameInstanceUid "g1", canDeleteEntry true, championTeam null and the
          // other fields present, the result has championTeam = null. If "picks" is absent, the
          // parse fails at missingField(reader, "picks") and nothing is built.
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment(
            gameInstanceUid = _gameInstanceUid_safe,
            canDeleteEntry = _canDeleteEntry_safe,
            tiebreakerAnswers = _tiebreakerAnswers_safe,
            championTeam = _championTeam,
            pool = _pool_safe,
            picks = _picks_safe,
            user = _user_safe
          )
        }

        /**
         * Only name/value pairs are written here; opening and closing the surrounding object is
         * left to the caller, in the same way that the nested adapters are wrapped with obj().
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment) {
          writer.name("gameInstanceUid")
          StringAdapter.toJson(writer, customScalarAdapters, value.gameInstanceUid)
          writer.name("canDeleteEntry")
          BooleanAdapter.toJson(writer, customScalarAdapters, value.canDeleteEntry)
          writer.name("tiebreakerAnswers")
          // Null elements are written as JSON null, which matches the nullable elements that
          // fromJson accepts.
          TiebreakerAnswer.obj().nullable().list().toJson(writer, customScalarAdapters, value.tiebreakerAnswers)
          writer.name("championTeam")
          ChampionTeam.obj().nullable().toJson(writer, customScalarAdapters, value.championTeam)
          writer.name("pool")
          Pool.obj().toJson(writer, customScalarAdapters, value.pool)
          writer.name("picks")
          Pick.obj().nullable().list().toJson(writer, customScalarAdapters, value.picks)
          writer.name("user")
          // This must use the same buffered User adapter as fromJson, so that the fragment fields
          // are written into the user object.
          User.obj(true).toJson(writer, customScalarAdapters, value.user)
        }
    }

    /**
     * Both fields are required. The answer is read with IntAdapter, so a JSON value that is not an
     * integer fails here.
     */
    object TiebreakerAnswer : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.TiebreakerAnswer> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "answer",
        )

        /**
         * Same pattern as the top-level adapter: collect the fields in any order, stop on an
         * unlisted index, then reject a missing id or answer.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.TiebreakerAnswer {
          var _id: String? = null
          var _answer: Int? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _answer = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val _id_safe = _id ?: missingField(reader, "id")
          val _answer_safe = _answer ?: missingField(reader, "answer")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.TiebreakerAnswer(
            id = _id_safe,
            answer = _answer_safe
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.TiebreakerAnswer) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("answer")
          IntAdapter.toJson(writer, customScalarAdapters, value.answer)
        }
    }

    /**
     * Read only when championTeam is not null; inside it, id and abbrev are both required strings.
     */
    object ChampionTeam : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.ChampionTeam> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
            "abbrev",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.ChampionTeam {
          var _id: String? = null
          var _abbrev: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> _abbrev = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val _id_safe = _id ?: missingField(reader, "id")
          val _abbrev_safe = _abbrev ?: missingField(reader, "abbrev")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.ChampionTeam(
            id = _id_safe,
            abbrev = _abbrev_safe
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.ChampionTeam) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
          writer.name("abbrev")
          StringAdapter.toJson(writer, customScalarAdapters, value.abbrev)
        }
    }

    /**
     * The pool carries only its id, which is required.
     */
    object Pool : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pool> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pool {
          var _id: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val _id_safe = _id ?: missingField(reader, "id")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pool(
            id = _id_safe
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pool) {
          writer.name("id")
          StringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    object Pick : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pick> {
        val RESPONSE_NAMES: List<String> = listOf(
            "bracketMatchupSlotIds",
            "team",
        )

        /**
         * Both fields are required. The team is read through the nested Team adapter.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pick {
          var _bracketMatchupSlotIds: List<Int>? = null
          var _team: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Team? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              // The list and each of its elements must be non-null ints; a null element fails the
              // parse instead of being kept.
              0 -> _bracketMatchupSlotIds = IntAdapter.list().fromJson(reader, customScalarAdapters)
              1 -> _team = Team.obj().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val _bracketMatchupSlotIds_safe = _bracketMatchupSlotIds ?: missingField(reader, "bracketMatchupSlotIds")
          val _team_safe = _team ?: missingField(reader, "team")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pick(
            bracketMatchupSlotIds = _bracketMatchupSlotIds_safe,
            team = _team_safe
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Pick) {
          writer.name("bracketMatchupSlotIds")
          IntAdapter.list().toJson(writer, customScalarAdapters, value.bracketMatchupSlotIds)
          writer.name("team")
          Team.obj().toJson(writer, customScalarAdapters, value.team)
        }
    }

    /**
     * Holds only cbsTeamId, a required int, and is nested inside each Pick.
     */
    object Team : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Team> {
        val RESPONSE_NAMES: List<String> = listOf(
            "cbsTeamId",
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Team {
          var _cbsTeamId: Int? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _cbsTeamId = IntAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          val _cbsTeamId_safe = _cbsTeamId ?: missingField(reader, "cbsTeamId")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Team(
            cbsTeamId = _cbsTeamId_safe
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.Team) {
          writer.name("cbsTeamId")
          IntAdapter.toJson(writer, customScalarAdapters, value.cbsTeamId)
        }
    }

    /**
     * Lists only __typename, because the rest of the user fields are read by the fragment adapter
     * after the rewind.
     */
    object User : Adapter<com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.User> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename",
        )

        /**
         * Reads __typename first, then rewinds to the start of the same buffered object so that
         * the APICurrentUserFragment adapter can read its own fields from it.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.User {
          var _typename: String? = null
          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // Re-read the same object to parse the fragment fields
          reader.rewind()
          // The rewound reader holds the whole user object, so the fragment adapter sees every
          // field, including the __typename that was already read.
          val aPICurrentUserFragment = APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.fromJson(reader, customScalarAdapters)
          // The __typename check runs after the fragment parse, so an error raised by the fragment
          // adapter is reported before a missing __typename.
          val _typename_safe = _typename ?: missingField(reader, "__typename")
          return com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.User(
            __typename = _typename_safe,
            aPICurrentUserFragment = aPICurrentUserFragment
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragment.User) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment's fields are written straight into the user object after __typename, not
          // under a nested name. This is the same flat shape that fromJson reads back after its
          // rewind.
          APICurrentUserFragmentImpl_ResponseAdapter.APICurrentUserFragment.toJson(writer, customScalarAdapters, value.aPICurrentUserFragment)
        }
    }
}
