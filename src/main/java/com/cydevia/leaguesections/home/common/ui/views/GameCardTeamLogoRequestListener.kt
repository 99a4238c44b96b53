/*
 * Glide listener for a team logo: a failed load sets a shared Compose flag, and a loaded drawable
 * is placed into the ImageView directly.
 */
package com.cydevia.leaguesections.home.common.ui.views

import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.compose.runtime.MutableState
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class GameCardTeamLogoRequestListener(
    private val loadFailed: MutableState<Boolean>,
    private val imageView: ImageView
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        loadFailed.value = true
        // True tells Glide the failure is handled, so the target is not notified.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        imageView.setImageDrawable(resource)
        // True stops Glide from also setting the resource on the target.
        return true
    }
}
