/*
 * Inflates the Fubo button row and forwards taps to the selection listener. bind stores the item,
 * and the click handler set in init reads it at tap time, so a tap before any bind is ignored.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.FuboMvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cysario.sclib.R

class FuboMvpdViewHolder(parent: ViewGroup, private val mvpdSelectionListener: MvpdSelectionListener) :
    RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    fun bind(rowItem: FuboMvpdItem) {
        mvpdItem = rowItem
    }

    private var mvpdItem: MvpdItem? = null

    companion object {

        val layout: Int
            get() = R.layout.mvpd_fubo_button

        val type: Int
            get() = layout // just use layout
    }

    init {
        itemView.setOnClickListener {
            mvpdItem?.let { mvpdSelectionListener.onMvpdPicked(it) }
        }
    }

}
