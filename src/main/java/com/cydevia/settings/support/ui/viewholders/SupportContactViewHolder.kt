/*
 * Inflates and fills one support contact row. bind writes the model's label and suffix into the
 * row, and sends taps on the whole row to the shared click handler along with that model.
 */
package com.cydevia.settings.support.ui.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.settings.support.ui.ISupportClickHandler
import com.cydevia.settings.support.ui.models.SupportContactModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SupportContactBinding

class SupportContactViewHolder(parent: ViewGroup, private val clickHandler: ISupportClickHandler) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.support_contact, parent, false)) {

    private val binding = SupportContactBinding.bind(itemView)

    fun bind(model: SupportContactModel) {
        binding.supportContactName.text = model.display
        binding.supportContactSuffix.text = model.optionalSuffix
        // A null or empty suffix is hidden so it takes no space; the VISIBLE branch is needed
        // because a recycled row may still be hidden from an earlier model.
        binding.supportContactSuffix.visibility = if (model.optionalSuffix.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // The listener is replaced on every bind so a recycled row reports its current model.
        itemView.setOnClickListener {
            clickHandler.supportItemClick(model)
        }
    }
}
