/*
 * One player's record: ID, names, team associations for position lookup, and transactions.
 */
package com.cydevia.teampage.transactions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TransactionsPlayerData(
    val playerId: Int,
    val firstName: String?,
    val lastName: String?,
    val playerTeamAssociations: List<TransactionsPlayerTeamAssociation>?,
    val transactions: List<Transactions>?
) : Parcelable
