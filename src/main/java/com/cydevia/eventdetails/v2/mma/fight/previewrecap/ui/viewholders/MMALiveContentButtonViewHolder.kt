/*
 * Shows one action button for live MMA content. bind stores the model and picks the text and icon:
 * "remind me" with no icon for upcoming events, otherwise "watch now" with an external-link icon
 * only when a deeplink exists. The click handler is attached once and reads the stored model when
 * clicked, so it always reports the most recently bound event.
 */
package com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonListener
import com.cydevia.eventdetails.v2.mma.fight.previewrecap.ui.model.MMALiveContentButtonModel
import com.google.android.material.button.MaterialButton
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MmaLiveContentButtonItemBinding

class MMALiveContentButtonViewHolder(
    parent: ViewGroup,
    listener: MMALiveContentButtonListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = MmaLiveContentButtonItemBinding.bind(itemView)
    /**
     * Null until the first bind; a click before then does nothing.
     */
    private var item: MMALiveContentButtonModel? = null

    init {
        // Attached once in init rather than in bind, so recycling never stacks listeners; a null
        // listener also makes clicks a no-op.
        binding.watchNowButton.setOnClickListener {
            item?.let {
                listener?.onClicked(it.eventData)
            }
        }
    }

    fun bind(model: MMALiveContentButtonModel) {
        this.item = model
        with(binding.watchNowButton) {
            // Every branch sets an icon, either a drawable or null, so a recycled button never
            // keeps the icon from its previous item.
            if (model.eventData.isUpcoming) {
                setText(R.string.mma_remind_me)
                setIcon(null, MaterialButton.ICON_GRAVITY_TEXT_START)
            } else {
                setText(R.string.mma_watch_now)
                // Example: a live event with a deeplink gets the link icon after the text; with no
                // deeplink, the icon is cleared.
                model.eventData.deeplink?.let {
                    setIcon(
                        ContextCompat.getDrawable(context, R.drawable.ic_external_link),
                        MaterialButton.ICON_GRAVITY_TEXT_END
                    )
                } ?: setIcon(null, MaterialButton.ICON_GRAVITY_TEXT_START)
            }
        }
    }

    companion object {

        private val layout = R.layout.mma_live_content_button_item
        /**
         * Only the type is public; the layout id stays private to this holder.
         */
        val type = layout
    }
}
