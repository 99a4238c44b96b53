/*
 * Fills the header part shared by the tweet rows: avatar, name, handle, text and two team colour
 * markers, all taken from one TweetInfo. Rows are recycled, so each field is set or hidden on
 * every call and nothing from a previously shown tweet remains.
 */
package com.cydevia.tweets.ui.viewholder

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.cydevia.glide.GlideWrapper
import com.cydevia.tweets.ui.model.TweetInfo
import com.cysario.sclib.R
import com.cysario.sclib.databinding.BasicTweetIncludeBinding

class TweetViewHolderHelper {
    companion object {
        fun bindTweetInfo(context: Context, model: TweetInfo, includeBinding: BasicTweetIncludeBinding) {
            // The corner radius is half the profile picture size, which turns a square avatar of
            // that full size into a circle.
            model.profilePictureUrl?.let {
                GlideWrapper.loadWith(context, it)
                    .apply(RequestOptions().transform(RoundedCorners(context.resources.getDimensionPixelSize(R.dimen.tweet_profile_picture_half_size))))
                    .into(includeBinding.profilePicture)
            } ?: run {
                GlideWrapper.clear(context, includeBinding.profilePicture)
                includeBinding.profilePicture.setImageDrawable(null)
            }
            includeBinding.displayName.text = model.displayName
            includeBinding.handle.text = model.displayHandle
            includeBinding.text.text = model.richTweetText
            // Empty text hides the view instead of leaving a blank line.
            includeBinding.text.visibility = if (model.richTweetText.isEmpty()) View.GONE else View.VISIBLE
            includeBinding.leftTeamColor.visibility = if (model.leftTeamColor != null) View.VISIBLE else View.GONE
            // SRC_ATOP paints the colour only over the marker's drawn pixels, keeping its shape. A
            // null colour just hides the marker.
            model.leftTeamColor?.let {
                includeBinding.leftTeamColor.setColorFilter(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP))
            }
            includeBinding.rightTeamColor.visibility = if (model.rightTeamColor != null) View.VISIBLE else View.GONE
            model.rightTeamColor?.let {
                includeBinding.rightTeamColor.setColorFilter(PorterDuffColorFilter(it, PorterDuff.Mode.SRC_ATOP))
            }
        }
    }
}
