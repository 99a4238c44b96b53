/*
 * A RecyclerView holder that shows a tent-pole north-star promo card and forwards taps to a
 * listener. Styling is settled once at creation, in init, from isOnThemedBackground. bind then
 * fills in content for each model and rewires the click handler every time.
 */
package com.cydevia.common.northstar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.TentPoleNorthStar
import com.cysario.sclib.R
import com.cysario.sclib.databinding.NorthstarPromoTentpoleBinding

class NorthStarTentPoleViewHolder(
    parent: ViewGroup,
    isOnThemedBackground: Boolean = false
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = NorthstarPromoTentpoleBinding.bind(itemView)

    init {
        // The small promo's close control is hidden for this card type.
        binding.northstarPromoSmallInclude.northstarSmallClose.visibility = View.GONE

        if (isOnThemedBackground) {
            // On a themed background the image is faded to 10% opacity and the themed card
            // drawable is used.
            binding.northstarPromoSmallInclude.backgroundImage.alpha = THEMED_ALPHA
            binding.northstarPromoSmallInclude.northstarSmallLayout.setBackgroundResource(R.drawable.northstar_promo_tentpole_background_themed)
        } else {
            binding.northstarPromoSmallInclude.northstarSmallLayout.setBackgroundResource(R.drawable.northstar_promo_tentpole_background)
        }
    }

    fun bind(model: TentPoleNorthStar, listener: OnTentPoleClickedListener?) {
        bindSmallNorthStar(binding.northstarPromoSmallInclude, model.northStar)
        // With a null or blank action the handler is cleared, so a recycled holder can't keep a
        // previous model's tap; a null listener makes taps do nothing.
        if (model.northStar.action.isNullOrBlank()) {
            itemView.setOnClickListener(null)
        } else {
            itemView.setOnClickListener {
                listener?.onTentPoleNorthStarBannerClicked(model)
            }
        }
    }

    companion object {
        private const val THEMED_ALPHA = 0.1f
        private val layout = R.layout.northstar_promo_tentpole
        /**
         * The layout id doubles as the exposed type, reachable statically from Java.
         */
        @JvmStatic
        val type = layout
    }
}
