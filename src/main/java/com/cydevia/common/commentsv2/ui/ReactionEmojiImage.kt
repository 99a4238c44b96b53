package com.cydevia.common.commentsv2.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Renders a reaction emoji from its image URL with Glide.
 *
 * The image is requested at the rendered pixel size and cached on disk as the original data
 * ([DiskCacheStrategy.DATA]).
 *
 * @param url the emoji image URL.
 * @param contentDescription the emoji's accessible name.
 * @param size the square to render at.
 * @param onLoadFailed reports a failed load. GlideImage otherwise just draws nothing for a
 * failed request; this fires once per failing request.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun ReactionEmojiImage(
    url: String,
    contentDescription: String,
    size: Dp,
    modifier: Modifier = Modifier,
    onLoadFailed: () -> Unit = {},
) {
    // Request the image at the pixel size it is drawn at.
    val sizePx = with(LocalDensity.current) { size.roundToPx() }
    // remember on (sizePx, onLoadFailed) so recomposition hands GlideImage the same lambda.
    val requestBuilderTransform = remember(sizePx, onLoadFailed) {
        { builder: RequestBuilder<Drawable> ->
            builder.addListener(loadFailureListener(onLoadFailed))
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(sizePx)
        }
    }
    // modifier.size(size) lays out the same square the request was scaled to with
    // override(sizePx). For example, 24.dp at density 2 becomes 48×48 px. The transform is
    // remembered per onLoadFailed instance, so passing a new lambda on each recomposition rebuilds
    // it every time.
    GlideImage(
        model = url,
        contentDescription = contentDescription,
        modifier = modifier.size(size),
        requestBuilderTransform = requestBuilderTransform,
    )
}

// Notifies the failure before declining to handle it, so Glide still handles the error itself.
private fun loadFailureListener(onLoadFailed: () -> Unit) =
    object : RequestListener<Drawable> {
        // The exception is not passed on, so callers learn only that the load failed, not why.
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            onLoadFailed()
            // false = not handled: the listener just observes, leaving the error handling to Glide.
            return false
        }

        // Success is left alone; returning false lets Glide put the drawable into its target as
        // usual.
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean = false
    }
