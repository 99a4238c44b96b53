/*
 * Inflates the create-pool promo row and fills its title, description, button text and image from
 * a PicksCreatePoolPromoModel. The click listener is attached once in init, but it reads
 * buttonText, which bind updates on each rebind.
 */
package com.cydevia.pickem.lobby.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cydevia.glide.GlideWrapper
import com.cydevia.pickem.lobby.ui.model.OnPicksCreatePoolClickedListener
import com.cydevia.pickem.lobby.ui.model.PicksCreatePoolPromoModel
import com.cysario.sclib.R
import com.cysario.sclib.databinding.PicksCreatePoolPromoBinding

class PicksCreatePoolPromoViewHolder(parent: ViewGroup, private val onCreatePoolClickedListener: OnPicksCreatePoolClickedListener):
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {

    companion object {
        private val layout = R.layout.picks_create_pool_promo
        val type: Int = layout
    }

    private val binding = PicksCreatePoolPromoBinding.bind(itemView)
    /**
     * Holds the call-to-action text from the last bind. It is null before the first bind or when
     * the model has none, and it is passed to the listener on a click.
     */
    private var buttonText: String? = null

    init {
        binding.createPoolButton.setOnClickListener {
            onCreatePoolClickedListener.onCreatePoolClicked(buttonText)
        }
    }

    fun bind(model: PicksCreatePoolPromoModel) {
        buttonText = model.lobbyCreatePoolCta

        binding.createPoolPromoTitle.setText(model.lobbyCreatePoolTitle)
        binding.createPoolPromoDescription.setText(model.lobbyCreatePoolDescription)

        // With a null call to action, the button keeps whatever text it already had, and so might
        // show a previous model's text.
        model.lobbyCreatePoolCta?.let {
            binding.createPoolButton.setText(it)
        }

        // With no image URL, the image view is left as it is, and no load is started.
        model.lobbyCreatePoolImageUrl?.let {
            GlideWrapper.loadInto(itemView.context, it, binding.createPoolPromoImage)
        }
    }
}
