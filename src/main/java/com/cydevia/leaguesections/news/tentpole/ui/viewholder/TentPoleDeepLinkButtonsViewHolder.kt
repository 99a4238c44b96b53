/*
 * Renders up to two deep-link buttons for a tent-pole item and forwards taps on them to the
 * listener. The click handlers are attached once at construction and read boundModel at tap time,
 * so each bind changes what a later tap reports. Button one maps to index 0 of the model's buttons
 * and button two to index 1. The second button is hidden when fewer than two entries exist.
 */
package com.cydevia.leaguesections.news.tentpole.ui.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.news.tentpole.ui.model.OnTentPoleClickedListener
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.TentPoleDeepLinkButtons
import com.cydevia.leaguesections.news.tentpole.ui.model.daylight.setupDeepLinkButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ThemedTentPoleDeepLinkButtonBinding

class TentPoleDeepLinkButtonsViewHolder(parent: ViewGroup,
                                        onTentPoleClickedListener: OnTentPoleClickedListener?):
        RecyclerView.ViewHolder(LayoutInflater.from(parent.context)
                .inflate(layout, parent, false)) {

    private val binding = ThemedTentPoleDeepLinkButtonBinding.bind(this.itemView)
    /**
     * Set by bind and null until the first bind, so taps before then send nothing.
     */
    private var boundModel: TentPoleDeepLinkButtons? = null

    init {
        this.binding.themedTentPoleButtonOne.setOnClickListener {
            // Index 0 is read without a size check here, while bind hides this button when the
            // list is empty.
            this.boundModel?.let { model ->
                model.buttons?.let { buttons ->
                    onTentPoleClickedListener?.onTentPoleDeepLinkClicked(buttons[0], this.boundModel?.omnitureModuleName,
                            this.boundModel?.omnitureLeague)
                }
            }
        }

        this.binding.themedTentPoleButtonTwo.setOnClickListener {
            this.boundModel?.let { model ->
                model.buttons?.let { buttons ->
                    if(buttons.size >= 2) {
                        onTentPoleClickedListener?.onTentPoleDeepLinkClicked(buttons[1], this.boundModel?.omnitureModuleName,
                                this.boundModel?.omnitureLeague)
                    }
                }
            }
        }
    }

    fun bind(model: TentPoleDeepLinkButtons) {
        this.boundModel = model
        // Comparing with true sends a null list to the else branch, where the let then skips the
        // setup.
        if (model.buttons?.isEmpty() == true) {
            this.binding.themedTentPoleButtonOne.visibility = View.GONE
            this.binding.themedTentPoleButtonTwo.visibility = View.GONE
        }else {
            this.boundModel?.buttons?.let { buttons ->
                setupDeepLinkButton(binding.root.context, buttons[0], binding.themedTentPoleButtonOne)

                if (buttons.size >= 2) {
                    setupDeepLinkButton(binding.root.context, buttons[1], binding.themedTentPoleButtonTwo)
                } else {
                    binding.themedTentPoleButtonTwo.visibility = View.GONE
                }
            }
        }
    }

    companion object {
        private val layout = R.layout.themed_tent_pole_deep_link_button

        /**
         * The layout resource id doubles as this holder's view-type value.
         */
        val type = layout
    }
}
