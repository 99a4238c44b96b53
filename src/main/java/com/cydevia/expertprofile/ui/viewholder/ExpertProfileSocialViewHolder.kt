/*
 * Shows an expert's Twitter and Discord links and hides each link whose data is missing. The click
 * handlers are attached once in init and read the model from the latest bind, then pass its
 * Discord URL, or its Twitter URL and handle, to the listener.
 */
package com.cydevia.expertprofile.ui.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.expertprofile.ui.model.ExpertProfileSocialModel
import com.cydevia.expertprofile.viewmodel.ExpertProfileSocialClickListener
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.setVisibleOrGone
import com.cysario.sclib.R
import com.cysario.sclib.databinding.ExpertProfileSocialItemBinding

class ExpertProfileSocialViewHolder(
    parent: ViewGroup,
    listener: ExpertProfileSocialClickListener?
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(layout, parent, false)
) {

    private val binding = ExpertProfileSocialItemBinding.bind(itemView)

    /**
     * Latest bound model; it is null before the first bind, so clicks in that window are ignored.
     */
    private var item: ExpertProfileSocialModel? = null

    init {
        binding.expertProfileDiscordView.setOnClickListener {
            item?.also {
                listener?.onClickDiscord(it.discordUrl)
            }
        }
        binding.expertProfileTwitterView.setOnClickListener {
            item?.also {
                listener?.onClickTwitter(it.twitterUrl, it.twitterHandle)
            }
        }
    }

    fun bind(model: ExpertProfileSocialModel) {
        item = model
        // Twitter shows only when both the handle and the URL are non-blank; for example, a handle
        // with a null URL hides the whole Twitter view.
        binding.expertProfileTwitterView.setVisibleOrGone(
            !model.twitterHandle.isNullOrBlank() && !model.twitterUrl.isNullOrBlank()
        )
        binding.expertProfileTwitterHandle.setTextOrGone(model.twitterHandle)

        // Discord needs only a non-blank URL, and a blank or null one hides it.
        binding.expertProfileDiscordView.setVisibleOrGone(!model.discordUrl.isNullOrBlank())
    }

    companion object {
        @LayoutRes
        private val layout = R.layout.expert_profile_social_item

        @LayoutRes
        val type = layout
    }
}
