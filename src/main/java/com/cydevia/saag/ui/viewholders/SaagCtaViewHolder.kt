/*
 * Inflates the call-to-action cell and shows a SaagCtaModel's label on its button. Button taps go
 * to the optional click listener and do nothing when it is null.
 */
package com.cydevia.saag.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.saag.ui.SaagClickListener
import com.cydevia.saag.ui.model.SaagCtaModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.SaagCtaCellBinding

class SaagCtaViewHolder(
    parent: ViewGroup, saagClickListener: SaagClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding: SaagCtaCellBinding = SaagCtaCellBinding.bind(itemView)

    fun bind(model: SaagCtaModel) {
        binding.saagCta.text = model.ctaLabel
    }

    /**
     * Runs after binding is initialised above, so the button already exists here.
     */
    init {
        binding.saagCta.setOnClickListener {
            saagClickListener?.onCtaClicked()
        }
    }

    companion object {
        private val layout = R.layout.saag_cta_cell
        /**
         * The view type is the layout resource id itself.
         */
        val type = layout
    }
}
