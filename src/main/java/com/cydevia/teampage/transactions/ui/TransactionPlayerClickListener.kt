package com.cydevia.teampage.transactions.ui

/**
 * Receives a tapped player's id and league description.
 */
interface TransactionPlayerClickListener {
    /**  Fires when a player is clicked **/
    fun onTransactionPlayerClick(playerId: String, leagueDesc: String)
}
