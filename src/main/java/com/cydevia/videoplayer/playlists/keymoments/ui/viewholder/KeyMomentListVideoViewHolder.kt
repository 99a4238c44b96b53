/*
 * Binds one key-moment video row in a RecyclerView. bind copies the model's duration, player,
 * minute, team and action text into the inflated row. It loads the team logo as a drawable beside
 * the team name, and loads the thumbnail and its gradient overlay as circle crops. It then styles
 * the ring, alpha, text colors and playing indicator by watch status. The constructor sets one
 * click listener that reports whichever model was last bound.
 */
package com.cydevia.videoplayer.playlists.keymoments.ui.viewholder

import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cydevia.eventdetails.v2.soccer.common.keymoments.ui.KeyMomentsUiHelper
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.setVisibleOrGone
import com.cydevia.videoplayer.playlists.keymoments.ui.OnKeyMomentClickedListener
import com.cydevia.videoplayer.playlists.keymoments.ui.model.KeyMomentListVideoModel
import com.cydevia.videoplayer.playlists.keymoments.ui.model.VideoWatchStatusEnum
import com.cysario.sclib.R
import com.cysario.sclib.databinding.KeyMomentVideoListItemBinding

/**
 * Row opacity for both the current and the watched states; any other status gets full opacity.
 */
private const val WATCHED_ALPHA = 0.75f

class KeyMomentListVideoViewHolder(parent: ViewGroup, onKeyMomentClickedListener: OnKeyMomentClickedListener) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {
    /**
     * Last bound model, read by the click listener at click time; it is null until the first bind,
     * so clicks before then do nothing.
     */
    private var keyMoment: KeyMomentListVideoModel? = null
    private val binding = KeyMomentVideoListItemBinding.bind(itemView)
    /**
     * Glide target of the latest logo request, kept so the next bind can clear it and a late logo
     * for an earlier model cannot land on a recycled row; on the first bind it is still null.
     */
    private var teamLogoTarget: CustomTarget<Drawable>? = null

    init {
        itemView.setOnClickListener {
            keyMoment?.let {
                onKeyMomentClickedListener.onKeyMomentClicked(it)
            }
        }
    }

    fun bind(model: KeyMomentListVideoModel) {
        this.keyMoment = model
        // The duration view shows only for a positive length, so 0 ms hides it, while its text is
        // set either way.
        binding.duration.setVisibleOrGone(model.video.getVideoDuration().durationMilliseconds > 0)
        binding.duration.text = model.video.getVideoDuration().toString()
        binding.playerName.text = model.playerName
        binding.minute.text = model.minute
        binding.teamName.text = model.playerTeamName
        val logoSize =
            itemView.context.resources.getDimensionPixelSize(R.dimen.key_moment_country_logo_size)
        // The team logo is shown as the left compound drawable of the team name.
        Glide.with(itemView.context).clear(teamLogoTarget)
        teamLogoTarget = Glide.with(itemView.context)
            .load(model.playerTeamLogoUrl)
            .apply(RequestOptions().fitCenter())
            .into(object : CustomTarget<Drawable>(logoSize, logoSize) {
                // Runs when this request is cleared, for example by the next bind, so the old logo
                // stops being shown beside the team name.
                override fun onLoadCleared(placeholder: Drawable?) {
                    binding.teamName.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.teamName.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                }
            })
        binding.actionType.text = KeyMomentsUiHelper.getStringForActionType(model.actionType, itemView.context)

        // With an empty thumbnail URL, the pending thumbnail request is cancelled so an earlier
        // load cannot fill the recycled view, the image is removed and the gradient overlay is
        // hidden.
        if (model.thumbnailUrl.isEmpty()) {
            Glide.with(itemView.context).clear(binding.thumbnail)
            binding.thumbnail.setImageResource(0)
            binding.thumbnailGradient.visibility = View.GONE
        } else {
            binding.thumbnailGradient.visibility = View.VISIBLE
            GlideWrapper.loadWith(itemView.context, model.thumbnailUrl)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.thumbnail)
            // The overlay gradient gets the same circle crop so its shape matches the round
            // thumbnail.
            GlideWrapper.loadWith(itemView.context, R.drawable.bg_video_item_overlay_gradient)
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .into(binding.thumbnailGradient)
        }

        // Each branch sets the ring, alpha, indicator visibility and both text colors, so no
        // styling from a previously bound status survives recycling; any status other than the two
        // named ones gets the unwatched look.
        when (model.videoWatchStatusEnum) {
            VideoWatchStatusEnum.CURRENT_VIDEO -> {
                binding.ring.setBackgroundResource(R.drawable.shape_key_moment_ring_currently_watched)
                itemView.alpha = WATCHED_ALPHA
                // The indicator animates only if its drawable is an AnimationDrawable; otherwise
                // it is simply shown.
                binding.watchAutoplayingAudioIndicator.visibility = View.VISIBLE
                (binding.watchAutoplayingAudioIndicator.drawable as? AnimationDrawable)?.start()
                binding.actionType.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                binding.minute.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
            }
            VideoWatchStatusEnum.WATCHED_VIDEO -> {
                binding.ring.setBackgroundResource(R.drawable.shape_key_moment_ring_watched)
                itemView.alpha = WATCHED_ALPHA
                binding.watchAutoplayingAudioIndicator.visibility = View.GONE
                binding.actionType.setTextColor(ArrowheadThemeUtils.getTextColorPrimary(itemView.context))
                binding.minute.setTextColor(ArrowheadThemeUtils.getTextColorTertiary(itemView.context))
            }
            else -> {
                binding.ring.setBackgroundResource(R.drawable.shape_key_moment_ring_unwatched)
                itemView.alpha = 1f
                binding.watchAutoplayingAudioIndicator.visibility = View.GONE
                binding.actionType.setTextColor(ArrowheadThemeUtils.getTextColorSecondary(itemView.context))
                binding.minute.setTextColor(ArrowheadThemeUtils.getTextColorTertiary(itemView.context))
            }
        }
    }

    companion object {
        private const val layout = R.layout.key_moment_video_list_item
        /**
         * The layout resource id doubles as the view type, so an adapter can match this holder to
         * its layout.
         */
        const val type: Int = layout
    }
}
