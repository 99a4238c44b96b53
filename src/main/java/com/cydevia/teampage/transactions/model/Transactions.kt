/*
 * One player transaction; its date string is parsed elsewhere as yyyy-MM-dd.
 */
package com.cydevia.teampage.transactions.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Transactions (
    val transactionDescription: String?,
    val transactionType: String?,
    val transactionDate: String?
) : Parcelable
