/*
 * Converts a football pick'em manager pool between Apollo's response reader and writer and a
 * Kotlin data class. The companion's invoke reads each field by its position in RESPONSE_FIELDS.
 * Mapper wraps invoke so Apollo can build the object, and marshaller writes the same fields back
 * at the same positions. Nested lists and objects are handed to their own reader constructors and
 * marshaller methods. The PoolCommonPool interface lets callers write a pool back out without
 * knowing its concrete type.
 */
package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

// This file is an excerpt of EntryPicksQuery: it holds the pool-common interface and the
// football pick'em manager pool type, with its marshalling and reading code.
// Members used here, declared in other parts of the class:
//   companion object: val QUERY_DOCUMENT: String, val OPERATION_NAME: OperationName
//   AsFootballPickemManagerPool companion: private val RESPONSE_FIELDS: Array<ResponseField>
//   class Data
//   class CurrentPoolPeriod
//   class EntryTiebreakerQuestion
//   class PoolPeriod
//   class PoolSettings
//   class Season
class EntryPicksQuery(
  val entryESpnId: String,
  val token: String
) : Query<EntryPicksQuery.Data, EntryPicksQuery.Data, Operation.Variables> {
  /**
   * Common type for pool variants; all it requires is a marshaller that writes the pool back out.
   */
  interface PoolCommonPool {
    fun marshaller(): ResponseFieldMarshaller
  }

  data class AsFootballPickemManagerPool(
    val __typename: String,
    val id: String,
    val name: String,
    val url: String,
    val hasStarted: Boolean,
    val hasEnded: Boolean,
    val areGamesAvailable: Boolean,
    val canSelectCustomGames: Boolean,
    val inviteUrl: String,
    val entryTiebreakerQuestions: List<EntryTiebreakerQuestion>?,
    val poolSettings: PoolSettings,
    val poolPeriods: List<PoolPeriod>?,
    val currentPoolPeriod: CurrentPoolPeriod?,
    val isUsingSpread: Boolean,
    val season: Season
  ) : PoolCommonPool {
    /**
     * Writes fields by index 0 to 14 in the same order invoke reads them, so moving a property
     * means changing both methods and the RESPONSE_FIELDS entry at that index together.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], __typename)
      // The id takes the custom-type path, so RESPONSE_FIELDS[1] must be a CustomTypeField or this
      // cast throws ClassCastException.
      writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, id)
      writer.writeString(RESPONSE_FIELDS[2], name)
      writer.writeString(RESPONSE_FIELDS[3], url)
      writer.writeBoolean(RESPONSE_FIELDS[4], hasStarted)
      writer.writeBoolean(RESPONSE_FIELDS[5], hasEnded)
      writer.writeBoolean(RESPONSE_FIELDS[6], areGamesAvailable)
      writer.writeBoolean(RESPONSE_FIELDS[7], canSelectCustomGames)
      writer.writeString(RESPONSE_FIELDS[8], inviteUrl)
      // A null list reaches the lambda as null, and the safe call writes no items; a non-null list
      // writes each question through its own marshaller.
      writer.writeList(RESPONSE_FIELDS[9], entryTiebreakerQuestions) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      writer.writeObject(RESPONSE_FIELDS[10], poolSettings.marshaller())
      writer.writeList(RESPONSE_FIELDS[11], poolPeriods) { value, listItemWriter ->
        value?.forEach { value ->
          listItemWriter.writeObject(value.marshaller())
        }
      }
      // A null currentPoolPeriod passes a null marshaller, which makes this the one nested object
      // here that may be absent.
      writer.writeObject(RESPONSE_FIELDS[12], currentPoolPeriod?.marshaller())
      writer.writeBoolean(RESPONSE_FIELDS[13], isUsingSpread)
      writer.writeObject(RESPONSE_FIELDS[14], season.marshaller())
    }

    companion object {
      /**
       * Every non-null property is read with !!, so a response missing any of them throws
       * NullPointerException instead of yielding a pool. The two lists may be absent, but each
       * item in them must be present, because map { it!! } throws on a null entry.
       */
      operator fun invoke(reader: ResponseReader): AsFootballPickemManagerPool =
          AsFootballPickemManagerPool(
              __typename = reader.readString(RESPONSE_FIELDS[0])!!,
              id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!,
              name = reader.readString(RESPONSE_FIELDS[2])!!,
              url = reader.readString(RESPONSE_FIELDS[3])!!,
              hasStarted = reader.readBoolean(RESPONSE_FIELDS[4])!!,
              hasEnded = reader.readBoolean(RESPONSE_FIELDS[5])!!,
              areGamesAvailable = reader.readBoolean(RESPONSE_FIELDS[6])!!,
              canSelectCustomGames = reader.readBoolean(RESPONSE_FIELDS[7])!!,
              inviteUrl = reader.readString(RESPONSE_FIELDS[8])!!,
              entryTiebreakerQuestions = reader.readList<EntryTiebreakerQuestion>(RESPONSE_FIELDS[9]) { reader ->
            reader.readObject<EntryTiebreakerQuestion> { reader ->
              EntryTiebreakerQuestion(reader)
            }
          }?.map { it!! },
              poolSettings = reader.readObject<PoolSettings>(RESPONSE_FIELDS[10]) { reader ->
            PoolSettings(reader)
          }!!,
              poolPeriods = reader.readList<PoolPeriod>(RESPONSE_FIELDS[11]) { reader ->
            reader.readObject<PoolPeriod> { reader ->
              PoolPeriod(reader)
            }
          }?.map { it!! },
              currentPoolPeriod = reader.readObject<CurrentPoolPeriod>(RESPONSE_FIELDS[12]) { reader ->
            CurrentPoolPeriod(reader)
          },
              isUsingSpread = reader.readBoolean(RESPONSE_FIELDS[13])!!,
              season = reader.readObject<Season>(RESPONSE_FIELDS[14]) { reader ->
            Season(reader)
          }!!
          )

      /**
       * Mapper has a capitalized function name, so this suppression silences the function-naming
       * inspection. Mapper itself only forwards each reader to invoke.
       */
      @Suppress("FunctionName")
      fun Mapper(): ResponseFieldMapper<AsFootballPickemManagerPool> = ResponseFieldMapper { reader ->
        AsFootballPickemManagerPool(reader)
      }
    }
  }
}
