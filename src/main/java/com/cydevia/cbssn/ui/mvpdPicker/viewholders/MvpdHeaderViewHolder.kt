/*
 * Shows a fixed header row with no data and no click handling. Its type equals its layout id, so
 * TopProvidersListAdapter can tell it apart from the other row holders.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysario.sclib.R

class MvpdHeaderViewHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(
    LayoutInflater.from(itemView.context).inflate(layout, itemView, false)){

    companion object {
        private val layout = R.layout.mvpd_picker_header

        val type: Int
            get() = layout
    }

}
