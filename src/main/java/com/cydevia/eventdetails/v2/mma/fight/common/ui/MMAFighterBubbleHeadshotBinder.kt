package com.cydevia.eventdetails.v2.mma.fight.common.ui

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cydevia.glide.GlideWrapper
import com.cydevia.utils.setTextOrGone
import com.cydevia.utils.url.ImageHelper
import com.cydevia.widget.CircleImageView

/** Binds either initials or headshot to a fighter bubble. */
fun bindFighterBubbleHeadshot(
    headshotView: CircleImageView,
    initialsView: TextView,
    headshotUrl: String?,
    initials: String?
) {
    if (!headshotUrl.isNullOrBlank()) {
        initialsView.visibility = View.GONE
        // INVISIBLE keeps the bubble's layout space while the image loads. The view stays hidden
        // until onResourceReady.
        headshotView.visibility = View.INVISIBLE
        GlideWrapper.loadWith(
            headshotView.context,
            ImageHelper.getImageUrlLimitingSize(
                headshotView.context,
                headshotUrl
            ),
            object : RequestListener<Drawable> {
                /**
                 * Glide listener to make the view visible when image load success and show initials when load failed.
                 */
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Drops any drawable left from an earlier bind, so it cannot show behind the
                    // initials.
                    headshotView.setImageDrawable(null)
                    headshotView.visibility = View.GONE
                    initialsView.setTextOrGone(initials)

                    // Returning true also stops Glide from applying its own error drawable to the
                    // target.
                    return true // Prevents Glide from further processing the failure.
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    headshotView.visibility = View.VISIBLE
                    initialsView.visibility = View.GONE
                    return false // Allows Glide to set the image on the view.
                }

            }).into(headshotView)
    } else {
        // Explicitly clear Glide requests for the image view if no useful URL is provided.
        headshotView.apply {
            // Cancels any pending load for this view, so a late onResourceReady from a previous
            // URL cannot make the headshot visible over the initials.
            Glide.with(this@apply).clear(this@apply)
            setImageDrawable(null)
            visibility = View.GONE
        }
        initialsView.setTextOrGone(initials)
    }
}
