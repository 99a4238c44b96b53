/*
 * Gson-mapped payload; the JSON "data" array becomes the per-player transaction records.
 */
package com.cydevia.teampage.transactions.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
class TeamTransactions(
    @SerializedName("data")
    val playerTransactionsList: List<TransactionsPlayerData>?
) : Parcelable
