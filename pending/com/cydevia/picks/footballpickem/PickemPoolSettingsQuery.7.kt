package com.cydevia.picks.footballpickem

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.cydevia.picks.type.CustomType
import com.cydevia.picks.type.FinancesTrackWinningsOPMEnumType

/**
 * Result types nest here; each pairs invoke (parse) with marshaller (write), both driven by one
 * RESPONSE_FIELDS array per class.
 */
class PickemPoolSettingsQuery :
    Query<PickemPoolSettingsQuery.Data, PickemPoolSettingsQuery.Data, Operation.Variables> {

  data class MemberByPool(
    val __typename: String = "Member",
    val id: String,
    val isManager: Boolean
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@MemberByPool.__typename)
            // The cast is needed because the array is typed as ResponseField; index 1 is built
            // with forCustomType, so it holds.
            writer.writeCustom(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField, this@MemberByPool.id)
            writer.writeBoolean(RESPONSE_FIELDS[2], this@MemberByPool.isManager)
          }
    }

    companion object {
      /**
       * marshaller and invoke address these entries by position, so reordering or inserting one
       * must update both index lists.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null), 
          ResponseField.forBoolean("isManager", "isManager", null, false, null)
        )

      /**
       * The "Member" default for __typename applies only to direct construction; parsing always
       * passes the value read from the response.
       */
      fun invoke(reader: ResponseReader): MemberByPool {
        // Every field is declared non-optional, so each `!!` throws NullPointerException when the
        // response lacks the field or holds null, failing the whole parse.
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val id = reader.readCustomType<String>(RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
        val isManager = reader.readBoolean(RESPONSE_FIELDS[2])!!
        return MemberByPool(__typename, id, isManager)
      }

      fun Mapper(): ResponseFieldMapper<MemberByPool> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }

  data class Payout(
    val __typename: String = "FinancesPayoutOPM",
    val season: Season1,
    val weekly: Weekly
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@Payout.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@Payout.season.marshaller())
            writer.writeObject(RESPONSE_FIELDS[2], this@Payout.weekly.marshaller())
          }
    }

    companion object {
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forObject("season", "season", null, false, null), 
          ResponseField.forObject("weekly", "weekly", null, false, null)
        )

      fun invoke(reader: ResponseReader): Payout {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        // This lambda's reader is scoped to the nested "season" object and shadows the outer
        // reader.
        val season = reader.readObject<Season1>(RESPONSE_FIELDS[1]) { reader ->
              Season1.invoke(reader)
            }!!
        val weekly = reader.readObject<Weekly>(RESPONSE_FIELDS[2]) { reader ->
              Weekly.invoke(reader)
            }!!
        return Payout(__typename, season, weekly)
      }

      fun Mapper(): ResponseFieldMapper<Payout> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }

  data class PickemFinances(
    val __typename: String = "FinancesSettingsOPM",
    val fees: Fees,
    val managerPlaysForFree: Boolean,
    val payout: Payout,
    val trackWinnings: FinancesTrackWinningsOPMEnumType
  ) {
    fun marshaller(): ResponseFieldMarshaller {
      return ResponseFieldMarshaller { writer ->
            writer.writeString(RESPONSE_FIELDS[0], this@PickemFinances.__typename)
            writer.writeObject(RESPONSE_FIELDS[1], this@PickemFinances.fees.marshaller())
            writer.writeBoolean(RESPONSE_FIELDS[2], this@PickemFinances.managerPlaysForFree)
            writer.writeObject(RESPONSE_FIELDS[3], this@PickemFinances.payout.marshaller())
            // The enum goes out as its rawValue string, the same form invoke reads back through
            // safeValueOf.
            writer.writeString(RESPONSE_FIELDS[4], this@PickemFinances.trackWinnings.rawValue)
          }
    }

    companion object {
      /**
       * Five entries; marshaller and invoke use indices 0 to 4, so the enum sits at index 4 in
       * both.
       */
      private val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null), 
          ResponseField.forObject("fees", "fees", null, false, null), 
          ResponseField.forBoolean("managerPlaysForFree", "managerPlaysForFree", null, false, null), 
          ResponseField.forObject("payout", "payout", null, false, null), 
          ResponseField.forEnum("trackWinnings", "trackWinnings", null, false, null)
        )

      fun invoke(reader: ResponseReader): PickemFinances {
        val __typename = reader.readString(RESPONSE_FIELDS[0])!!
        val fees = reader.readObject<Fees>(RESPONSE_FIELDS[1]) { reader ->
              Fees.invoke(reader)
            }!!
        val managerPlaysForFree = reader.readBoolean(RESPONSE_FIELDS[2])!!
        val payout = reader.readObject<Payout>(RESPONSE_FIELDS[3]) { reader ->
              Payout.invoke(reader)
            }!!
        val trackWinnings = FinancesTrackWinningsOPMEnumType.safeValueOf(reader.readString(RESPONSE_FIELDS[4])!!)
        return PickemFinances(__typename, fees, managerPlaysForFree, payout, trackWinnings)
      }

      fun Mapper(): ResponseFieldMapper<PickemFinances> {
        return ResponseFieldMapper { reader ->
              invoke(reader)
            }
      }
    }
  }
}
