/*
 * Fills a promotional card from a model. The title is always set, the four points and the footer
 * go through setTextOrGone, and the unlock button's visibility follows the model's flag. The
 * button's click is wired once in init and forwarded to the optional listener. The footer arrives
 * as a string resource id and is resolved against the item's context.
 */
package com.cydevia.common.expertpicks.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardClickListener
import com.cydevia.common.expertpicks.ui.model.ExpertPicksPromoCardModel
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfilePromoCardItemBinding

class ExpertPicksPromoCardViewHolder(
    parent: ViewGroup,
    listener: ExpertPicksPromoCardClickListener?
) : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.expert_profile_promo_card_item
        @JvmStatic
        val type = layout
    }

    private val binding = ExpertProfilePromoCardItemBinding.bind(itemView)

    init {
        binding.expertProfilePromoButton.setOnClickListener {
            // With a null listener the button can still be shown, but tapping it does nothing.
            listener?.onUnlockPicksClicked()
        }
    }

    fun bind(model: ExpertPicksPromoCardModel){
        binding.expertProfilePromoTitle.setText(model.title)
        binding.expertProfilePromoPoint1.setTextOrGone(model.point1)
        binding.expertProfilePromoPoint2.setTextOrGone(model.point2)
        binding.expertProfilePromoPoint3.setTextOrGone(model.point3)
        binding.expertProfilePromoPoint4.setTextOrGone(model.point4)
        binding.expertProfilePromoButton.setVisibleOrGone(model.showUnlockPicksButton)
        // A null footer id passes null on without any resource lookup.
        binding.expertProfilePromoFooter.setTextOrGone(model.footerText?.let { itemView.context.getString(it) })
    }

}
