/*
 * Shows one provider as a text row with its name. bind sets the label and keeps the item, and the
 * click listener set up at creation passes that item to onMvpdPicked.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MvpdSimpleRowBinding

class MvpdSimpleRowViewHolder(
    parent: ViewGroup,
    private val mvpdSelectionListener: MvpdSelectionListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    companion object {
        private val layout = R.layout.mvpd_simple_row

        /**
         * Reads the same layout resource as the layout field, so the type equals the layout id.
         */
        val type: Int
            get() = R.layout.mvpd_simple_row
    }

    private val binding = MvpdSimpleRowBinding.bind(itemView)

    /**
     * Null until bind runs, so taps before binding are ignored.
     */
    private var mvpdItem: MvpdItem? = null

    init {
        itemView.setOnClickListener {
            mvpdItem?.let {
                mvpdSelectionListener.onMvpdPicked(it)
            }
        }
    }

    /**
     * Each rebind overwrites both the label and the item that a tap reports.
     */
    fun bind(mvpdItem: MvpdItem) {
        binding.mvpdSimpleRowName.text = mvpdItem.name
        this.mvpdItem = mvpdItem
    }
}
