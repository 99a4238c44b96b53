/*
 * Shows a promo row in a RecyclerView list, with a title, a description, an image loaded through
 * GlideWrapper and up to two call-to-action buttons. The click listeners are set once in init, but
 * they read the model field at click time, so each click uses whatever bind stored most recently.
 * Every call to bind also reports an impression to the impression listener. It passes two flags
 * that say whether a pro action, a plus action, or both can be reached from this promo.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.glide.GlideWrapper
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoClickedListener
import com.cydevia.pickem.lobby.ui.model.OnPicksPlayForPrizesPromoImpressionListener
import com.cydevia.pickem.lobby.ui.model.PicksPlayForPrizesPromoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksPlayForPrizesBinding

class PicksPlayForPrizesPromoViewHolder(parent: ViewGroup, private val onPicksPlayForPrizesPromoClickedListener: OnPicksPlayForPrizesPromoClickedListener, private val onPicksPromoImpressionListener: OnPicksPlayForPrizesPromoImpressionListener): RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout,
        parent,
        false
    )
) {

    private val binding = PicksPlayForPrizesBinding.bind(itemView)

    /**
     * This stays null until the first bind, so a button tapped before then does nothing.
     */
    private var model: PicksPlayForPrizesPromoModel? = null

    init {
        binding.run {
            playForPrizesButton1.setOnClickListener {
                // The URL and the isPro flag are read from the model when the button is tapped,
                // not when the listener is set. A null action URL makes the click do nothing, even
                // though the button is visible.
                model?.button1ActionUrl?.let { actionUrl ->
                    onPicksPlayForPrizesPromoClickedListener.onPlayForPrizesButtonClicked(actionUrl, model?.button1IsPro == true)
                }
            }
            playForPrizesButton2.setOnClickListener {
                model?.button2ActionUrl?.let { actionUrl ->
                    onPicksPlayForPrizesPromoClickedListener.onPlayForPrizesButtonClicked(actionUrl, model?.button2IsPro == true)
                }
            }
        }
    }

    fun bind(model: PicksPlayForPrizesPromoModel) {
        binding.run {
            playForPrizesTitle.text = model.promoTitle
            playForPrizesDescription.text = model.promoDescription
            GlideWrapper.loadWith(itemView.context, model.promoImageUrl).into(playForPrizesPromoImage)

            // Visibility follows only the CTA text. A button with a CTA but no action URL is shown
            // but ignores taps.
            model.button1Cta?.let {
                playForPrizesButton1.setText(it)
                playForPrizesButton1.visibility = View.VISIBLE
            } ?: run {
                playForPrizesButton1.visibility = View.GONE
            }

            model.button2Cta?.let {
                playForPrizesButton2.setText(it)
                playForPrizesButton2.visibility = View.VISIBLE
            } ?: run {
                playForPrizesButton2.visibility = View.GONE
            }
        }

        // The model is stored after the views are filled in, and the click listeners in init use
        // this reference.
        this.model = model

        // Each flag depends on a button's action URL and its isPro value, not on its CTA, so a
        // hidden button with a URL still counts. For example, if button1 has a URL and isPro is
        // true, and button2 has no URL, then pro is true and plus is false.
        val proLeagueAndPromoAvailable = model.button1ActionUrl?.takeIf { model.button1IsPro } != null || model.button2ActionUrl?.takeIf { model.button2IsPro } != null
        val plusLeagueAndPromoAvailable = model.button1ActionUrl?.takeIf { !model.button1IsPro } != null || model.button2ActionUrl?.takeIf { !model.button2IsPro } != null
        onPicksPromoImpressionListener.logPlayForPrizesImpression(proLeagueAndPromoAvailable, plusLeagueAndPromoAvailable)
    }

    companion object {
        /**
         * The layout resource id is used for inflation and is also exposed as the view type.
         */
        private val layout = R.layout.picks_play_for_prizes
        val type = layout
    }

}
