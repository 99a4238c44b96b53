/*
 * Shows one promo row in a RecyclerView. The click handler is wired once in init. bind fills the
 * logo, title, descriptions and external-link arrow from a PromoUnitEventModel. Clicks forward the
 * promo id, action, title and webview flag of the most recently bound model to the listener.
 */
package com.cydevia.leaguesections.scores.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.data.Configuration
import com.cydevia.glide.GlideWrapper
import com.cydevia.leaguesections.scores.ui.OnPromoUnitEventClickListener
import com.cydevia.leaguesections.scores.ui.model.PromoUnitEventModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PromoUnitEventBinding

class PromoUnitEventViewHolder(parent: ViewGroup, listener: OnPromoUnitEventClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    private val binding: PromoUnitEventBinding = PromoUnitEventBinding.bind(itemView)
    /**
     * Null until the first bind, so a click before binding does nothing; it is set last in bind so
     * clicks use the row currently shown.
     */
    private var model: PromoUnitEventModel? = null

    companion object {
        private val layout = R.layout.promo_unit_event
        /**
         * The layout resource id doubles as the view type value exposed to callers.
         */
        val type = layout
    }

    init {
        binding.promoUnitEventLayout.setOnClickListener {
            model?.let { model ->
                listener?.onPromoUnitEventClick(
                    model.promoId,
                    model.action,
                    model.title,
                    model.isBottomsheetWebviewAction
                )
            }
        }
    }

    fun bind(model: PromoUnitEventModel) {
        // Chooses the dark or light logo by theme; a null choice skips loading and hides the logo
        // view.
        val logoUrl = (if (Configuration.isDarkTheme()) model.logoDark else model.logoLight)
        logoUrl?.let { logo ->
            GlideWrapper.loadWith(itemView.context, logo).into(binding.promoUnitEventLogo)
        }
        binding.promoUnitEventLogo.setVisibleOrGone(logoUrl != null)
        binding.promoUnitEventTitle.text = model.title
        binding.promoUnitEventDescription1.text = model.description1
        binding.promoUnitEventDescription2.setTextOrGone(model.description2)
        // The arrow marks actions that open a web browser or a bottom-sheet webview.
        binding.externalLinkArrow.setVisibleOrGone(model.isWebBrowserAction || model.isBottomsheetWebviewAction)
        this.model = model
    }
}
