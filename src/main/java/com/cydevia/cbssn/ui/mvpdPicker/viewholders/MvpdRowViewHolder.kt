/*
 * Shows one provider as a logo image loaded through GlideWrapper, with the provider name as its
 * content description. bind stores the item, and a tap later passes that stored item to
 * onMvpdPicked.
 */
package com.cydevia.cbssn.ui.mvpdPicker.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdItem
import com.cydevia.cbssn.ui.mvpdPicker.model.MvpdSelectionListener
import com.cydevia.glide.GlideWrapper
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ProviderCellBinding

class MvpdRowViewHolder(
    parent: ViewGroup,
    private val mvpdSelectionListener: MvpdSelectionListener
) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(layout, parent, false)
    ) {

    companion object {
        val layout = R.layout.provider_cell

        val type: Int
            get() = layout
    }

    private val binding = ProviderCellBinding.bind(itemView)

    /**
     * Stays null until the first bind, so a tap before then does nothing.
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
     * Replaces the stored item on each rebind, so a tap always reports the provider shown right
     * now, and a null logoUrl is still handed to the loader.
     */
    fun bind(rowItem: MvpdItem) {
        mvpdItem = rowItem
        binding.providerThumbnail.contentDescription = mvpdItem?.name

        GlideWrapper.loadWith(itemView.context, mvpdItem?.logoUrl)
            .into(binding.providerThumbnail)
    }
}
