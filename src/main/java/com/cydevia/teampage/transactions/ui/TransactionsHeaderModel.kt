package com.cydevia.teampage.transactions.ui

/**
 * The Model for a transaction's header date which is displayed above all relevant transactions
 *
 * @see com.cydevia.teampage.transactions.ui.viewholders.TransactionsHeaderViewHolder
 */
class TransactionsHeaderModel(
    val date: String?
) : ITransactionsDataItem
