/*
 * Inflates the promo card row for a RecyclerView and fills it from an ExpertProfilePromoCardModel.
 * The click listener is attached once at construction and stays the same across rebinds. bind
 * pushes each model's fields into the views, hiding any view whose value is null and hiding the
 * button when the model says so. type equals the layout id used for inflation.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.expertprofile.ui.model.ExpertProfilePromoCardModel
import com.cydevia.expertprofile.viewmodel.ExpertProfilePromoCardClickListener
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfilePromoCardItemBinding

class ExpertProfilePromoCardViewHolder(parent: ViewGroup, listener: ExpertProfilePromoCardClickListener?) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    private val binding = ExpertProfilePromoCardItemBinding.bind(itemView)

    init {
        // If the listener is null, taps on the button do nothing.
        binding.expertProfilePromoButton.setOnClickListener {
            listener?.onUnlockPicksClicked()
        }
    }

    fun bind(model: ExpertProfilePromoCardModel) {
        // The first name is formatted into the title string resource.
        binding.expertProfilePromoTitle.text = itemView.context.getString(
                R.string.expert_profile_promo_unlock_picks_title,
                model.expertFirstName)
        binding.expertProfilePromoPoint1.setTextOrGone(model.point1)
        binding.expertProfilePromoPoint2.setTextOrGone(model.point2)
        binding.expertProfilePromoPoint3.setTextOrGone(model.point3)
        binding.expertProfilePromoPoint4.setTextOrGone(model.point4)
        binding.expertProfilePromoButton.setVisibleOrGone(model.showUnlockPicksButton)
        // The footer resource id is resolved to text only when it is present; a null id hides the
        // footer.
        binding.expertProfilePromoFooter.setTextOrGone(model.footerText?.let {itemView.context.getString(it)})
    }

    companion object {
        private val layout = R.layout.expert_profile_promo_card_item
        val type = R.layout.expert_profile_promo_card_item
    }
}
