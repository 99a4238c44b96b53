/*
 * Inflates and binds the more tab's radio row. A tap stops or starts playback through the given
 * listener, depending on whether RadioService is playing at that moment. bind shows a pause or
 * play icon for that same state and cross-fades between the icons.
 */
package com.cydevia.leaguesections.more.ui.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cydevia.leaguesections.more.ui.model.MoreRadioItemClickListener
import com.cydevia.sportcaster.RadioService
import com.cysario.sclib.R
import com.cysario.sclib.databinding.MoreTabAudioRadioItemBinding

class MoreAudioRadioViewHolder(parent: ViewGroup, moreRadioItemClickListener: MoreRadioItemClickListener) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        layout, parent, false
    )
) {
    private val binding: MoreTabAudioRadioItemBinding = MoreTabAudioRadioItemBinding.bind(itemView)

    init {
        itemView.setOnClickListener {
            // The state is checked when the tap happens, so a tap always toggles whatever is
            // currently playing, even if the icon is stale.
            if (RadioService.isPlaying()) {
                moreRadioItemClickListener.stopRadioPlayback()
            } else {
                moreRadioItemClickListener.startRadioPlayback()
            }
        }

        // The factory supplies the ImageView children that the icon switches between when a new
        // drawable is set.
        binding.moreTabAudioRadioPlayStateIcon.setFactory {
            ImageView(itemView.context)
        }

        val outAnimation =
            AnimationUtils.loadAnimation(itemView.context, android.R.anim.fade_out)
        val inAnimation =
            AnimationUtils.loadAnimation(itemView.context, android.R.anim.fade_in)

        binding.moreTabAudioRadioPlayStateIcon.inAnimation = inAnimation
        binding.moreTabAudioRadioPlayStateIcon.outAnimation = outAnimation
    }

    /**
     * Reads the playing state only when called, so the row must be bound again after playback
     * changes for the icon to follow.
     */
    fun bind() {
        binding.moreTabAudioRadioPlayStateIcon.setImageDrawable(ContextCompat.getDrawable(itemView.context, if (RadioService.isPlaying()) R.drawable.ic_radio_pause else R.drawable.ic_radio_play))
    }

    companion object {
        val type = R.layout.more_tab_audio_radio_item

        private val layout = R.layout.more_tab_audio_radio_item
    }
}
