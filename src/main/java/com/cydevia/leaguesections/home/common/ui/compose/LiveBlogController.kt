/*
 * Drives a Compose live blog view through plain setter calls. The constructor sets the content on
 * the given ComposeView once, and each setter writes a snapshot state that the content reads, so a
 * new value recomposes only the parts that read it.
 */
package com.cydevia.leaguesections.home.common.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import com.cydevia.leaguesections.home.common.ui.model.IBlogItem

class LiveBlogController(composeView: ComposeView) {

    private companion object {
        /** Default thumbnail aspect ratio (16:9). */
        @Suppress("MagicNumber")
        const val DEFAULT_THUMBNAIL_ASPECT_RATIO = 16f / 9f
    }

    private var titleState: String? by mutableStateOf(null)
    private var thumbnailUrlState: String? by mutableStateOf(null)
    private var thumbnailAspectRatioState: Float by mutableFloatStateOf(DEFAULT_THUMBNAIL_ASPECT_RATIO)
    private var postsState: List<IBlogItem> by mutableStateOf(emptyList())

    init {
        // Disposes the composition on window detach, unless the view sits in a pooling container,
        // where disposal waits until the pool releases it.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        composeView.setContent {
            LiveBlogContent(
                title = titleState,
                thumbnailUrl = thumbnailUrlState,
                thumbnailAspectRatio = thumbnailAspectRatioState,
                posts = postsState,
            )
        }
    }

    fun setTitle(title: String?) {
        titleState = title
    }

    /**
     * Both values change together in one call; until this runs, the ratio stays at the 16:9
     * default, about 1.78.
     */
    fun setThumbnail(url: String?, aspectRatio: Float) {
        thumbnailUrlState = url
        thumbnailAspectRatioState = aspectRatio
    }

    fun setPosts(posts: List<IBlogItem>) {
        postsState = posts
    }
}
