package com.cydevia.teampage.transactions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Picked by matching teamId to the page's team, to supply the row's position.
 */
@Parcelize
class TransactionsPlayerTeamAssociation(
    //internal cbs team ID
    val teamId: String?,
    //simple positional designation. i.e. QB, RB, C, PG
    val position: String?
) : Parcelable
