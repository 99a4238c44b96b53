/*
 * Turns a team's transactions payload into one flat display list: a date header, then the players
 * who had transactions that day, newest day first. Each transaction with a parseable date becomes
 * a player model in a TreeMap bucket keyed by its parsed Date. The map is then walked in
 * descending key order, and each bucket is sorted by last name. Nothing is cached; every read of
 * sortedTransactionsData rebuilds the map and the list.
 */
package com.cydevia.teampage.transactions.model

import com.cydevia.data.Constants
import com.cydevia.teampage.transactions.ui.ITransactionsDataItem
import com.cydevia.teampage.transactions.ui.TransactionsHeaderModel
import com.cydevia.teampage.transactions.ui.TransactionsPlayerModel
import com.cydevia.utils.url.PlayerImageHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TreeMap

class TransactionsPlayerDataList(private val cbsTeamId: String,
                                 private val league: String,
                                 private val teamTransactions: TeamTransactions) {
    /**
     * Yields an empty list when the payload list is null or empty, or when no transaction date
     * parses.
     */
    val sortedTransactionsData: ArrayList<ITransactionsDataItem>
        get() {
            val playerTransactions = teamTransactions.playerTransactionsList
            // Day strings parse to midnight, so transactions with the same day string fall into
            // one bucket.
            val transactionsPlayerMap = TreeMap<Date, ArrayList<TransactionsPlayerModel>>()
            var transactionDate: Date?
            val transactionDateFormatter = SimpleDateFormat(TRANSACTION_DATE_FORMAT,
                Locale.getDefault())

            if(!playerTransactions.isNullOrEmpty()) {
                for (player in playerTransactions) {
                    if (!player.transactions.isNullOrEmpty()) {
                        for (transactions in player.transactions) {
                            // Stays empty when no association's teamId equals cbsTeamId, or when
                            // the matched position is null; it is looked up again for every
                            // transaction.
                            var playerTeamPosition = ""
                            val playerTeamInfo =
                                player.playerTeamAssociations?.find { it.teamId == cbsTeamId }
                            playerTeamInfo?.let {
                                playerTeamPosition = it.position.orEmpty()
                            }
                            //Save each transaction associated with the player as a separate entry so
                            //that they can be sorted by transaction date
                            transactions.transactionDate?.let {
                                // A date that fails to parse only prints a stack trace and skips
                                // that entry. parse(String) reads from the start of the text, so
                                // trailing time text is ignored. The default lenient formatter
                                // rolls out-of-range fields over instead of throwing.
                                try {
                                    transactionDate =
                                        transactionDateFormatter.parse(transactions.transactionDate)
                                    transactionDate?.let { date ->
                                        var playerTransactionsList = ArrayList<TransactionsPlayerModel>()
                                        // A new list is put into the map before anything is added
                                        // to it, so the add below changes the map's list in both
                                        // branches.
                                        if (transactionsPlayerMap.containsKey(date)) {
                                            //map of transaction date to a list of players who had transactions on that date
                                            playerTransactionsList = transactionsPlayerMap[date] ?: arrayListOf()
                                        } else {
                                            transactionsPlayerMap[date] = playerTransactionsList
                                        }
                                        // The league code is resolved twice: to a description for
                                        // display, and to a league for the image URL built from
                                        // the player ID.
                                        playerTransactionsList.add(
                                            TransactionsPlayerModel(player.firstName,
                                                player.lastName,
                                                playerTeamPosition,
                                                player.playerId.toString(),
                                                Constants.leagueDescFromId(Constants.leagueFromCode(league)),
                                                transactions.transactionDescription,
                                                transactions.transactionType,
                                                PlayerImageHelper.getPlayerImageUrl(Constants.leagueFromCode(league),
                                                    player.playerId.toString())))
                                    }
                                } catch (e: ParseException) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
            val sortedTransactionsPlayerList = arrayListOf<ITransactionsDataItem>()
            // The newest date comes first because the TreeMap's keys are iterated in reverse.
            val sortedTransactionDates = transactionsPlayerMap.descendingKeySet()
            val displayDateFormat = SimpleDateFormat(DISPLAY_DATE_FORMAT, Locale.getDefault())

            //create the list of transactions to display in descending date order
            for (date in sortedTransactionDates) {
                // The header shows the day-of-week and month abbreviations and an unpadded day.
                // The year is left out, so the same calendar day in different years shows the same
                // header.
                sortedTransactionsPlayerList.add(TransactionsHeaderModel(displayDateFormat.format(date)))
                val playerTransactions = transactionsPlayerMap[date]
                playerTransactions?.let {
                    //order the players with the same transaction date by last name
                    if (playerTransactions.size > 1) {
                        // A stable sort, so players with equal last names keep their insertion
                        // order, and null last names sort first. It sorts the map's list in place.
                        playerTransactions.sortBy { it.lastName }
                    }
                    sortedTransactionsPlayerList.addAll(playerTransactions)
                }
            }
            return sortedTransactionsPlayerList
        }

    companion object {
        /**
         * Pattern for incoming transaction dates; parsing and display both use the default locale.
         */
        private const val TRANSACTION_DATE_FORMAT = "yyyy-MM-dd"
        private const val DISPLAY_DATE_FORMAT = "EEE MMM d"
    }
}
