/*
 * Renders a live-blog card: a title, an optional thumbnail, then at most three post rows.
 * LiveBlogContent picks a row composable by item type, and both row kinds share PostRow's layout.
 * PostRow hands a sized modifier to a bar slot, which holds either a solid pill or an animated
 * gradient. Everything sits inside ArrowheadTheme so that the theme colors and typography read by
 * the children resolve.
 */
package com.cydevia.leaguesections.home.common.ui.compose

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.leaguesections.home.common.ui.model.BlogPost
import com.cydevia.leaguesections.home.common.ui.model.IBlogItem
import com.cydevia.leaguesections.home.common.ui.model.LatestBlogPost
import com.cydevia.utils.ArrowheadThemeUtils
import com.cydevia.utils.url.ImageHelper
import com.cysario.sclib.R

/**
 * Extra items in the posts list are never composed.
 */
private const val VISIBLE_POST_COUNT = 3

/**
 * One sweep in one direction. With RepeatMode.Reverse, a full down-and-back cycle takes 3200 ms.
 */
private const val SHIMMER_DURATION_MS = 1600

/**
 * ShimmerBar also derives its corner radius from this width as half of it: 8dp gives 4dp.
 */
private val BAR_WIDTH = 8.dp

/**
 * A null title still emits an empty Text, so the title row keeps its place in the column.
 */
@Composable
fun LiveBlogContent(
    title: String?,
    thumbnailUrl: String?,
    thumbnailAspectRatio: Float,
    posts: List<IBlogItem>,
    modifier: Modifier = Modifier,
) {
    ArrowheadTheme {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title.orEmpty(),
                modifier = Modifier.fillMaxWidth(),
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.title1
            )
            // The spacer sits inside the check, so a null or empty URL leaves no gap above the
            // posts.
            if (!thumbnailUrl.isNullOrEmpty()) {
                Spacer(Modifier.height(dimensionResource(R.dimen.spacing_50)))
                LiveBlogThumbnail(thumbnailUrl, thumbnailAspectRatio)
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_50)))
            // When stableKey() returns null, the list position becomes the key, so remembered
            // state follows the slot rather than the post.
            posts.take(VISIBLE_POST_COUNT).forEachIndexed { index, item ->
                key(item.stableKey() ?: index) {
                    LiveBlogPostItem(item)
                }
            }
        }
    }
}

/**
 * The rewritten URL is remembered per url and only recomputed when url changes.
 * Modifier.aspectRatio requires a positive ratio, so thumbnailAspectRatio must be above zero.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
private fun LiveBlogThumbnail(url: String, aspectRatio: Float) {
    val context = LocalContext.current
    val shape = RoundedCornerShape(dimensionResource(R.dimen.home_thumbnail_corner_radius))
    val placeholder = Color(ArrowheadThemeUtils.getColor(context, R.attr.app_tertiary_surface))
    val finalUrl = remember(url) {
        ImageHelper.getImageUrlLimitingSize(context, url)
    }
    // The background is applied before the clip, so the placeholder color fills the rounded shape
    // while the image is loading or if it never arrives.
    GlideImage(
        model = finalUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = dimensionResource(R.dimen.home_image_max_height))
            .aspectRatio(aspectRatio)
            .background(placeholder, shape)
            .clip(shape),
        contentScale = ContentScale.Crop,
    )
}

@Composable
private fun LiveBlogPostItem(item: IBlogItem) {
    // The when is a statement, so an IBlogItem that is neither type produces no row.
    when (item) {
        is LatestBlogPost -> LatestPostRow(item)
        is BlogPost -> RegularPostRow(item)
    }
}

@Composable
private fun RegularPostRow(post: BlogPost) {
    // A null timeSinceText shows as empty text, but the label's space is still laid out.
    PostRow(
        headline = post.headline,
        bar = { modifier -> SolidBar(post.barColor(), modifier) },
        label = {
            Text(
                text = post.timeSinceText.orEmpty(),
                color = ArrowheadTheme.colors.textSecondary,
                style = ArrowheadTheme.typography.callout,
            )
        },
    )
}

@Composable
private fun LatestPostRow(post: LatestBlogPost) {
    val context = LocalContext.current
    val alertGradientBase = Color(ArrowheadThemeUtils.getColor(context, R.attr.graphic_alert_color))
    // The label lambda is empty, yet PostRow still applies the label column's top padding, so the
    // headline spacing matches regular rows apart from the missing text.
    PostRow(
        headline = post.headline,
        bar = { modifier -> ShimmerBar(alertGradientBase, post.barColor(), modifier) },
        label = { },
    )
}

/**
 * The bar slot must apply the modifier it receives, because that modifier carries the bar's width
 * and height.
 */
@Composable
private fun PostRow(
    headline: String?,
    bar: @Composable (Modifier) -> Unit,
    label: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = dimensionResource(R.dimen.spacing_100),
                vertical = dimensionResource(R.dimen.spacing_25),
            )
            .height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        bar(Modifier.width(BAR_WIDTH).fillMaxHeight())
        Spacer(Modifier.width(dimensionResource(R.dimen.spacing_150)))
        Column(
            modifier = Modifier.padding(bottom = dimensionResource(R.dimen.spacing_50)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Column(
                modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing_50)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                label()
            }
            Spacer(Modifier.height(dimensionResource(R.dimen.spacing_25)))
            // Long headlines are cut to two lines and end with an ellipsis.
            Text(
                text = headline.orEmpty(),
                color = ArrowheadTheme.colors.textPrimary,
                style = ArrowheadTheme.typography.body,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
private fun SolidBar(color: Color, modifier: Modifier) {
    Spacer(
        modifier
            .clip(RoundedCornerShape(percent = 50))
            .background(color)
    )
}

// Animated gradient that shifts the highlight up and down along the bar.
@Composable
private fun ShimmerBar(topColor: Color, bottomColor: Color, modifier: Modifier) {
    val transition = rememberInfiniteTransition(label = "liveBlogShimmer")
    // shift runs linearly from 0 to 1 and back again, and it drives the gradient offset below.
    val shift by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = SHIMMER_DURATION_MS, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse,
        ),
        label = "liveBlogShimmerShift",
    )
    Canvas(modifier = modifier) {
        val travel = size.height
        // The gradient spans one bar height, offset by shift times that height, and Mirror tiling
        // fills the area outside it. On a 40px bar: shift 0 runs topColor at y=0 to bottomColor at
        // y=40. Shift 0.5 starts at y=20, so the middle is topColor and both ends are the midpoint
        // blend. Shift 1 starts at y=40, fully inverting the bar.
        val brush = Brush.verticalGradient(
            colors = listOf(topColor, bottomColor),
            startY = shift * travel,
            endY = shift * travel + travel,
            tileMode = TileMode.Mirror,
        )
        // Half the width gives rounded ends that match SolidBar.
        val radius = size.width / 2f
        drawRoundRect(
            brush = brush,
            cornerRadius = CornerRadius(radius, radius),
        )
    }
}
