/*
 * Renders a pill-shaped clickable button whose height and text style come from its size and whose
 * colors come from its loading, enabled and style state, checked in that order. The button content
 * is either a row of animated loading dots or an optional icon followed by the text. Colors are
 * resolved once per recomposition and shared between the Surface, the icon tint and the text. The
 * private dot composable drives three dots from one infinite transition, each delayed relative to
 * the previous one.
 */
package com.cydevia.compose

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import com.cysario.sclib.R

private val ICON_SIZE = 20.dp
private val LOADING_DOT_SIZE = 6.dp
private val LOADING_DOT_SPACING = 4.dp
/**
 * RoundedCornerShape takes a percent of the shorter side, so 50 makes both ends full semicircles
 * for any button height.
 */
private const val PILL_SHAPE_PERCENT = 50
/**
 * With RepeatMode.Reverse one full inactive-to-active-to-inactive cycle of a dot takes twice this,
 * 1200 ms.
 */
private const val LOADING_DOT_ANIMATION_DURATION_MS = 600
/**
 * Dot start delays are index times this: 0, 200 and 400 ms for the three dots.
 */
private const val LOADING_DOT_STAGGER_MS = 200

/**
 * A button that displays a pill-shaped background with a filled fill style.
 * There are three PrimeButton types: primary, secondary and tertiary.
 * The PrimeButton shows its text, with an optional leading icon that is hidden for the small size.
 * While loading, animated dots replace the content.
 */
@Composable
fun PrimeButton(
    text: String,
    onClick: () -> Unit,
    style: PrimeButtonStyle,
    size: PrimeButtonSize,
    modifier: Modifier = Modifier,
    icon: Painter? = null,
    iconTint: Color? = null,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    fillMaxWidth: Boolean = true,
) {
    // The when has no else branch, so a new size value will not compile until it gets a height and
    // text style here.
    val height = when (size) {
        PrimeButtonSize.Large -> dimensionResource(id = R.dimen.large_prime_button_height)
        PrimeButtonSize.Medium -> dimensionResource(id = R.dimen.medium_prime_button_height)
        PrimeButtonSize.Small -> dimensionResource(id = R.dimen.small_prime_button_height)
    }
    val textStyle = when (size) {
        PrimeButtonSize.Large -> ArrowheadTheme.typography.buttonLarge
        PrimeButtonSize.Medium -> ArrowheadTheme.typography.buttonMedium
        PrimeButtonSize.Small -> ArrowheadTheme.typography.buttonSmall
    }

    // Loading is checked before enabled, so enabled = false with isLoading = true still shows the
    // loading background.
    val containerColor = when {
        isLoading -> ArrowheadTheme.colors.buttonLoadingBackground
        !enabled -> ArrowheadTheme.colors.buttonDisabledBackground
        style == PrimeButtonStyle.Primary -> ArrowheadTheme.colors.buttonPrimaryBackground
        style == PrimeButtonStyle.Secondary -> ArrowheadTheme.colors.buttonSecondaryBackground
        else -> ArrowheadTheme.colors.buttonTertiaryBackground
    }

    // Primary and secondary borders use the same color as their fill, so only tertiary shows a
    // visibly distinct border.
    val borderColor = when {
        isLoading -> ArrowheadTheme.colors.buttonLoadingBackground
        !enabled -> ArrowheadTheme.colors.buttonDisabledBackground
        style == PrimeButtonStyle.Primary -> ArrowheadTheme.colors.buttonPrimaryBackground
        style == PrimeButtonStyle.Secondary -> ArrowheadTheme.colors.buttonSecondaryBackground
        else -> ArrowheadTheme.colors.buttonTertiaryBorder
    }

    // isLoading is not consulted here, so a loading but enabled button keeps its style's text
    // color as the Surface content color.
    val textColor = when {
        !enabled -> ArrowheadTheme.colors.buttonDisabledText
        style == PrimeButtonStyle.Primary -> ArrowheadTheme.colors.buttonPrimaryText
        style == PrimeButtonStyle.Secondary -> ArrowheadTheme.colors.buttonSecondaryText
        else -> ArrowheadTheme.colors.buttonTertiaryText
    }
    // widthIn is applied before fillMaxWidth, so a full-width button still stops growing at
    // max_button_width. Clicks are disabled while loading even when enabled is true.
    Surface(
        onClick = onClick,
        modifier = modifier
            .widthIn(max = dimensionResource(R.dimen.max_button_width))
            .then(if (fillMaxWidth) Modifier.fillMaxWidth() else Modifier)
            .height(height),
        enabled = enabled && !isLoading,
        shape = RoundedCornerShape(PILL_SHAPE_PERCENT),
        color = containerColor,
        contentColor = textColor,
        border = BorderStroke(dimensionResource(id = R.dimen.border_width_thin), borderColor)
    ) {
        // Full-width buttons center the content across the whole Surface. Wrap-width buttons get
        // horizontal spacing_100 padding so the pill does not hug the text.
        Row(
            modifier = if (fillMaxWidth) Modifier.fillMaxSize() else
                Modifier.fillMaxHeight().padding(
                    vertical = 0.dp,
                    horizontal = dimensionResource(R.dimen.spacing_100)
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (isLoading) {
                PrimeButtonLoadingDots()
            } else {
                // A supplied icon is silently dropped for the Small size. When iconTint is null,
                // the icon follows textColor, including the disabled text color.
                if (icon != null && size != PrimeButtonSize.Small) {
                    Icon(
                        modifier = Modifier.width(ICON_SIZE),
                        painter = icon,
                        contentDescription = null,
                        tint = iconTint ?: textColor
                    )
                    // The gap is added only together with the icon, so text-only buttons stay
                    // exactly centered.
                    Spacer(
                        modifier = Modifier.width(dimensionResource(id = R.dimen.spacing_50))
                    )
                }
                Text(
                    text = text,
                    style = textStyle,
                    color = textColor
                )
            }
        }
    }
}

@Composable
private fun PrimeButtonLoadingDots() {
    val dotColorActive = ArrowheadTheme.colors.buttonLoadingIconActive
    val dotColorInactive = ArrowheadTheme.colors.buttonLoadingIconInactive

    // One transition hosts all three color animations, so they share a clock and keep their fixed
    // phase offsets.
    val infiniteTransition = rememberInfiniteTransition(label = "prime_button_loading_dots")
    Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.spacedBy(LOADING_DOT_SPACING),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Because each dot's animation is created inside repeat, the index decides both its label
        // and its start offset. For example, dot 2 waits 400 ms before it first starts fading
        // toward the active color.
        repeat(3) { index ->
            // Animate each dot's color.
            val dotBackgroundColor by infiniteTransition.animateColor(
                initialValue = dotColorInactive,
                targetValue = dotColorActive,
                animationSpec = infiniteRepeatable(
                    animation = tween(
                        durationMillis = LOADING_DOT_ANIMATION_DURATION_MS, // adjust for desired speed
                        easing = FastOutSlowInEasing
                    ),
                    repeatMode = RepeatMode.Reverse, // go back and forth between on and off colors
                    initialStartOffset = StartOffset(index * LOADING_DOT_STAGGER_MS) // each dot starts LOADING_DOT_STAGGER_MS after the previous one
                ),
                label = "dot_$index"

            )
            // Each dot is a 6 dp circle filled with its current animated color. Row spacing puts 4
            // dp between neighbours, for a total width of 26 dp.
            Box(
                modifier = Modifier
                    .size(LOADING_DOT_SIZE)
                    .background(dotBackgroundColor, CircleShape)
            )
        }
    }
}
