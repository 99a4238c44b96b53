/*
 * Shows a row that binds no data; a tap anywhere on it calls showAllProviders on the listener. Its
 * view type is its layout resource id, which TopProvidersListAdapter matches when it creates
 * holders.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cysario.sclib.R

class AllMvpdsPickerViewHolder(
    parent: ViewGroup,
    private val providerClickedListener: MvpdSelectionListener
) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        /**
         * Internal rather than private, unlike the other holders' layouts.
         */
        internal val layout = R.layout.mvpd_all_items_button

        val type: Int
            get() = layout
    }

    init {
      itemView.setOnClickListener { providerClickedListener.showAllProviders() }
    }
}
