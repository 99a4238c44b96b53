/*
 * Converts the JSON result of the bracket-picks save mutation to and from its Kotlin model
 * classes. Data reads the two top-level fields and hands each one to a nested adapter.
 * SaveBracketManagerTiebreakerAnswer reads a list through TiebreakerAnswer.
 * SaveBracketManagerPicks reads __typename, then rewinds so the BracketManagerUpdatedEntryFragment
 * adapter can read the same object again. Each fromJson takes fields in whatever order they arrive
 * and checks required ones only after the loop ends; each toJson writes fields in a fixed order.
 */
package com.cydevia.picks.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.cydevia.picks.SaveBracketManagerPicksMutation
import com.cydevia.picks.fragment.BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter

object SaveBracketManagerPicksMutation_ResponseAdapter {
    object Data : Adapter<SaveBracketManagerPicksMutation.Data> {
        /**
         * selectName returns an index into this list, so the branches of the when below must keep
         * the same order as these names: 0 is the tiebreaker result and 1 is the picks result.
         */
        val RESPONSE_NAMES = listOf("saveBracketManagerTiebreakerAnswer", "saveBracketManagerPicks")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketManagerPicksMutation.Data {
            var saveBracketManagerTiebreakerAnswer: SaveBracketManagerPicksMutation.SaveBracketManagerTiebreakerAnswer? = null
            var saveBracketManagerPicks: SaveBracketManagerPicksMutation.SaveBracketManagerPicks? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Wrapped in nullable, so a JSON null leaves the tiebreaker result null
                    // without error; the field never appearing gives the same null, because no
                    // missingField check follows for it.
                    0 -> saveBracketManagerTiebreakerAnswer = 
                        SaveBracketManagerTiebreakerAnswer.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole object, which is what lets
                    // SaveBracketManagerPicks call rewind on the reader and parse the same object
                    // a second time for its fragment.
                    1 -> saveBracketManagerPicks = 
                        SaveBracketManagerPicks.obj(true).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Only saveBracketManagerPicks is required here; if it never appeared, missingField
            // throws instead of building a partial Data.
            return SaveBracketManagerPicksMutation.Data(
                saveBracketManagerTiebreakerAnswer = saveBracketManagerTiebreakerAnswer,
                saveBracketManagerPicks = saveBracketManagerPicks ?: missingField(reader, "saveBracketManagerPicks")
            )
        }
        /**
         * Only field names and values are written here; the enclosing object braces come from the
         * caller or the obj wrapper.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBracketManagerPicksMutation.Data) {
            writer.name("saveBracketManagerTiebreakerAnswer")
            // Both wrappers from fromJson are used again, so a null tiebreaker result is written
            // as JSON null rather than being left out.
            SaveBracketManagerTiebreakerAnswer.obj().nullable().toJson(writer, customScalarAdapters, value.saveBracketManagerTiebreakerAnswer)
            writer.name("saveBracketManagerPicks")
            SaveBracketManagerPicks.obj(true).toJson(writer, customScalarAdapters, value.saveBracketManagerPicks)
        }
    }

    object SaveBracketManagerTiebreakerAnswer : Adapter<SaveBracketManagerPicksMutation.SaveBracketManagerTiebreakerAnswer> {
        val RESPONSE_NAMES = listOf("tiebreakerAnswers")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketManagerPicksMutation.SaveBracketManagerTiebreakerAnswer {
            var tiebreakerAnswers: List<SaveBracketManagerPicksMutation.TiebreakerAnswer>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // Expects a JSON array of objects; an empty array gives an empty list, while
                    // an absent array ends in missingField below.
                    0 -> tiebreakerAnswers = 
                        TiebreakerAnswer.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SaveBracketManagerPicksMutation.SaveBracketManagerTiebreakerAnswer(
                tiebreakerAnswers = tiebreakerAnswers ?: missingField(reader, "tiebreakerAnswers")
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBracketManagerPicksMutation.SaveBracketManagerTiebreakerAnswer) {
            writer.name("tiebreakerAnswers")
            TiebreakerAnswer.obj().list().toJson(writer, customScalarAdapters, value.tiebreakerAnswers)
        }
    }

    object TiebreakerAnswer : Adapter<SaveBracketManagerPicksMutation.TiebreakerAnswer> {
        /**
         * The answer is read as an Int here, whereas the entry tiebreaker response reads its value
         * as a Double.
         */
        val RESPONSE_NAMES = listOf("id", "answer")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketManagerPicksMutation.TiebreakerAnswer {
            var id: String? = null
            var answer: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> id = 
                        StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> answer = 
                        IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both id and answer are required; a tiebreaker entry missing either one makes
            // missingField throw, so the whole response fails to parse.
            return SaveBracketManagerPicksMutation.TiebreakerAnswer(
                id = id ?: missingField(reader, "id"),
                answer = answer ?: missingField(reader, "answer")
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBracketManagerPicksMutation.TiebreakerAnswer) {
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("answer")
            IntAdapter.toJson(writer, customScalarAdapters, value.answer)
        }
    }

    object SaveBracketManagerPicks : Adapter<SaveBracketManagerPicksMutation.SaveBracketManagerPicks> {
        /**
         * Only __typename is read on this first pass; the other fields of the object are left for
         * the fragment adapter.
         */
        val RESPONSE_NAMES = listOf("__typename")
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveBracketManagerPicksMutation.SaveBracketManagerPicks {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = 
                        StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Moves the reader back to the start of this object. This works only because Data
            // wraps this adapter with obj(true); without that buffering, the object could not be
            // read twice.
            reader.rewind()
            // Reads the fragment fields from the start of the same object, so the fragment needs
            // no nested JSON key of its own.
            val bracketManagerUpdatedEntryFragment = 
                BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.fromJson(reader, customScalarAdapters)
            return SaveBracketManagerPicksMutation.SaveBracketManagerPicks(
                __typename = __typename ?: missingField(reader, "__typename"),
                bracketManagerUpdatedEntryFragment = bracketManagerUpdatedEntryFragment
            )
        }
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveBracketManagerPicksMutation.SaveBracketManagerPicks) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Fragment fields are written into the same JSON object right after __typename, under
            // no extra name, so the output stays one flat object.
            BracketManagerUpdatedEntryFragmentImpl_ResponseAdapter.BracketManagerUpdatedEntryFragment.toJson(writer, customScalarAdapters, value.bracketManagerUpdatedEntryFragment)
        }
    }
}
