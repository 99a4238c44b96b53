/*
 * Shows a transactions list section header, which is the header model's date in upper case, in a
 * RecyclerView row. getType returns the header layout id for use as the adapter's view type.
 */
package com.cydevia.teampage.transactions.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.teampage.transactions.ui.TransactionsHeaderModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TransactionHeaderLayoutBinding
import java.util.Locale

class TransactionsHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(
    getLayout(), parent, false)){
    private val binding = TransactionHeaderLayoutBinding.bind(itemView)

    fun bind(header: TransactionsHeaderModel){
        val date = header.date
        // A null or empty date clears the text.
        if(!date.isNullOrEmpty()){
            // Locale.ROOT makes the upper-casing independent of the device locale. For example,
            // "march 3" becomes "MARCH 3".
            binding.transactionHeaderText.text = date.uppercase(Locale.ROOT)
        } else {
            // Setting the text explicitly here stops a recycled row from keeping the previous
            // header's date.
            binding.transactionHeaderText.text = ""
        }
    }

    companion object{

        /**
         * The layout id is the view type, so it must differ from the content holder's.
         */
        fun getType(): Int {
            return getLayout()
        }

        @LayoutRes
        private fun getLayout(): Int {
            return R.layout.transaction_header_layout
        }

    }
}
