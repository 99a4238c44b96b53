package com.cydevia.teampage.transactions.ui

/**
 * Common interface for the transaction data models.
 *
 * @see TransactionsPlayerModel
 * @see TeamTransactionsRecyclerAdapter
 */
interface ITransactionsDataItem
