/*
 * Holds one player's entry in the transactions list: name, position, ids, the transaction's type
 * and description, and headshot URL, all nullable and mutable, typed as an ITransactionsDataItem
 * so it can share a list with headers.
 */
package com.cydevia.teampage.transactions.ui

data class TransactionsPlayerModel(var firstName: String?,
                                   var lastName: String?,
                                   var position: String?,
                                   var playerId: String?,
                                   var leagueDesc: String?,
                                   var transactionDescription: String?,
                                   var transactionType: String?,
                                   var playerImageUrl: String?) : ITransactionsDataItem
{
}
