/*
 * Paints a tent pole footer in the model's background color by recoloring one layer of the view's
 * layered background.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNewsFooter
import com.cysario.sclib.R
import com.cysario.sclib.databinding.TentPoleNewsFooterViewholderBinding

class TentPoleNewsFooterViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.tent_pole_news_footer_viewholder
        val type = layout
    }

    private val binding = TentPoleNewsFooterViewholderBinding.bind(itemView)

    fun bind(tentPoleNewsFooter: TentPoleNewsFooter) {
        // mutate() gives this view its own drawable state, so the color change does not reach
        // other views built from the same background resource. If the background is not a
        // LayerDrawable, or solid_color_layer is not a GradientDrawable, the as? casts yield null
        // and no color is applied.
        val footerBackgroundDrawable = binding.tentPoleFooter.background?.mutate() as? LayerDrawable
        val colorLayer = footerBackgroundDrawable?.findDrawableByLayerId(R.id.solid_color_layer) as? GradientDrawable
        colorLayer?.setColor(tentPoleNewsFooter.backGroundColor)
    }
}
