/*
 * Shows the Paramount+ provider row, which binds no data. A tap on its container calls the
 * listener passed at creation, and when that listener is null the tap does nothing. Its type is
 * its layout id, matched by TopProvidersListAdapter.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.ParamountPlusProviderSelectionListener
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MvpdAuthenticatedParamountPlusProviderItemBinding

class ParamountPlusProviderItemViewHolder(
    parent: ViewGroup,
    listener: ParamountPlusProviderSelectionListener?,
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.mvpd_authenticated_paramount_plus_provider_item

        val type: Int
            get() = layout
    }

    private val binding = MvpdAuthenticatedParamountPlusProviderItemBinding.bind(itemView)

    init {
      // Only the container view takes taps, not the whole itemView as in the other holders.
      binding.mvpdAuthenticatedItemContainer.setOnClickListener {
        listener?.onParamountPlusProviderSelected()
      }
    }

}
