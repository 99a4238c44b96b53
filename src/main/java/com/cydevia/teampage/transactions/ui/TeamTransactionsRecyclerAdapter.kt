/*
 * Displays a flat list that mixes date header items and player transaction items, choosing each
 * row's layout from the item's class. RecyclerView asks getItemViewType for a position, creates
 * the matching view holder in onCreateViewHolder, then binds the item to it in onBindViewHolder.
 * Only player rows receive the click listener. The adapter owns the list, which changes only
 * through setTransactionData, and each call swaps in a whole new set of items.
 */
package com.cydevia.teampage.transactions.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.transactions.ui.viewholders.TransactionsContentViewHolder
import com.cydevia.teampage.transactions.ui.viewholders.TransactionsHeaderViewHolder

/**
 * An adapter to hold and display the transaction data.
 *
 * @see TransactionsContentViewHolder
 * @see TransactionsHeaderViewHolder
 * @see com.cydevia.teampage.transactions.model.TeamTransactions
 * @see TeamTransactionsFragment
 */
class TeamTransactionsRecyclerAdapter(
    private val transactionPlayerClickListener: TransactionPlayerClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list whose order is the display order, so header and player items must already be
     * interleaved as they should appear.
     */
    private val teamTransactionsList: ArrayList<ITransactionsDataItem> = ArrayList()

    /**
     * Any other ITransactionsDataItem implementation makes this throw. A new kind of item
     * therefore needs a view type here and a matching holder in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = teamTransactionsList[position]
        return when (item) {
            is TransactionsHeaderModel -> TransactionsHeaderViewHolder.getType()
            is TransactionsPlayerModel -> TransactionsContentViewHolder.getType()
            else -> throw IllegalStateException("Invalid item at $position: $item")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        TransactionsHeaderViewHolder.getType() -> TransactionsHeaderViewHolder(parent)
        TransactionsContentViewHolder.getType() -> TransactionsContentViewHolder(parent, transactionPlayerClickListener)
        else -> throw IllegalStateException("Not supported ViewHolder")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TransactionsHeaderViewHolder -> holder.bind(item as TransactionsHeaderModel)
            is TransactionsContentViewHolder -> holder.bind(item as TransactionsPlayerModel)
        }
    }

    override fun getItemCount() = teamTransactionsList.size

    private fun getItem(index: Int): ITransactionsDataItem? =
        if (index <= teamTransactionsList.size) teamTransactionsList[index] else null

    /***
     * Set the transaction data to show in team transactions list. Will replace any existing data
     * **/
    fun setTransactionData(transactionData: ArrayList<ITransactionsDataItem>) {
        // Copies the items into the adapter's own list instead of keeping the caller's list. It
        // then redraws every row, because no finer change information is available.
        teamTransactionsList.clear()
        teamTransactionsList.addAll(transactionData)
        notifyDataSetChanged()
    }
}
