/*
 * Draws a comment's reaction row: an add button that asks the caller to open the picker, then one
 * count pill for each reaction in the list. Each pill takes its emoji image and name from the
 * reaction pack entry whose id matches. It is styled by the reaction's selected flag. When a
 * reaction reports it was just selected, its pill plays a scale pop and a floating emoji burst,
 * then calls the bounce callback so the caller can clear that flag. Clicks and bounces are
 * reported upward as the reaction id plus this row's contentId, and the pills keep no reaction
 * state of their own.
 */
package com.cydevia.common.commentsv2.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

import com.cydevia.common.utils.NumberUtils
import com.cydevia.compose.ArrowheadTheme
import com.cydevia.livelikecomments.model.MelmeTixReaction
import com.cydevia.livelikecomments.model.MelmeTixReactionPackEntry
import com.cysario.sclib.R

/**
 * Every callback carries this row's contentId. A reaction whose reactionId is null still gets a
 * pill, but its clicks and bounce completions are dropped by the null checks below.
 */
@Composable
fun CommentReactionRow(
    contentId: String,
    modifier: Modifier = Modifier,
    reactions: List<MelmeTixReaction> = emptyList(),
    reactionPack: List<MelmeTixReactionPackEntry> = emptyList(),
    onReactionSelected: (reactionId: String, contentId: String) -> Unit,
    onReactionBounceConsumed: (reactionId: String, contentId: String) -> Unit = { _, _ -> },
    onOpenPicker: (contentId: String) -> Unit = {}
) {
    // An empty pack hides the whole row, including the add button, since no pill could find an
    // image.
    if (reactionPack.isEmpty()) return

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Foam finger "add" button — opens the picker
        FoamFingerButton(onTap = { onOpenPicker(contentId) })

        // One count pill per reaction, keyed by reaction id
        reactions.forEach { reaction ->
            key(reaction.reactionId) {
                // The first pack entry with a matching id wins; with no match the entry is null
                // and that pill draws nothing.
                val entry = reactionPack.firstOrNull { it.id == reaction.reactionId }
                ReactionCountPill(
                    item = reaction,
                    packReaction = entry,
                    onClick = { reaction.reactionId?.let { onReactionSelected(it, contentId) } },
                    onBounceConsumed = { reaction.reactionId?.let { onReactionBounceConsumed(it, contentId) } }
                )
            }
        }
    }
}

/**
 * Shows the emoji and formatted count for one reaction, hiding itself when the reaction has no
 * pack entry or its image fails to load.
 */
@Composable
private fun ReactionCountPill(
    item: MelmeTixReaction,
    packReaction: MelmeTixReactionPackEntry?,
    onClick: () -> Unit,
    onBounceConsumed: () -> Unit
) {
    // Track image load failure — suppress the entire pill
    var imageFailed by remember(packReaction?.file) { mutableStateOf(false) }
    // The failure flag is remembered per image file, so a new file for this pill clears it and
    // gives the image another try.
    if (packReaction == null || imageFailed) return

    // Pop animation: 1.0 → 1.2 → 1.0 when freshly selected
    val scale = remember { Animatable(1f) }
    // Key counter increments on each fresh select so ReactionBurst recomposes
    var burstKey by remember { mutableIntStateOf(0) }

    // Keyed on the flag, so the effect restarts whenever it changes; only a change to true plays
    // the pop, while false or null exits at once.
    LaunchedEffect(item.isJustSelected) {
        if (item.isJustSelected != true) return@LaunchedEffect
        // Bumping the counter before animating shows the burst at once and gives it a new key, so
        // repeated selections each get their own burst.
        burstKey++
        try {
            // A stiff, underdamped spring overshoots quickly to 1.2x, then a softer spring settles
            // back to 1.0x.
            scale.animateTo(1.2f, spring(dampingRatio = 0.4f, stiffness = 10000f))
            scale.animateTo(1.0f, spring(dampingRatio = 0.6f, stiffness = 1500f))
        } finally {
            // Running in finally means the caller is told even when the effect is cancelled
            // midway, for example when the flag flips or the pill leaves composition.
            onBounceConsumed()
        }
    }

    Box(contentAlignment = Alignment.Center) {
        val shape = RoundedCornerShape(80.dp)
        // Selected pills use the active color at 15% alpha with a 1dp active border; unselected
        // pills use the tertiary surface and a 0dp transparent border.
        val selected = item.isSelected
        val fill = if (selected) {
            ArrowheadTheme.colors.uiElementActive.copy(alpha = 0.15f)
        } else {
            ArrowheadTheme.colors.surfaceTertiary
        }
        val pillBorder = BorderStroke(
            width = if (selected) 1.dp else 0.dp,
            color = if (selected) ArrowheadTheme.colors.uiElementActive else Color.Transparent
        )

        Surface(
            modifier = Modifier
                .heightIn(min = pillMinHeight)
                .graphicsLayer { scaleX = scale.value; scaleY = scale.value }
                .pointerInput(item.reactionId, selected, onClick) {
                    detectTapGestures(onTap = { onClick() })
                },
            shape = shape,
            color = fill,
            border = pillBorder
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.spacing_50),
                    vertical = dimensionResource(R.dimen.spacing_25)
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                ReactionEmojiImage(
                    url = packReaction.file,
                    contentDescription = packReaction.name,
                    size = 24.dp,
                    modifier = Modifier.size(24.dp),
                    onLoadFailed = { imageFailed = true }
                )
                // A null count is shown as 0.
                Text(
                    text = NumberUtils.formatCount(item.count ?: 0),
                    style = ArrowheadTheme.typography.textAction,
                    color = if (selected) {
                        ArrowheadTheme.colors.uiElementActive
                    } else {
                        ArrowheadTheme.colors.textPrimary
                    }
                )
            }
        }

        // Burst outside the clipped pill surface so emojis float beyond its bounds.
        // key(burstKey) forces a fresh composition for each new tap.
        if (burstKey > 0) {
            // A new key discards any burst still in flight and composes a fresh one whose progress
            // starts again from 0.
            key(burstKey) {
                ReactionBurst(url = packReaction.file)
            }
        }
    }
}

// Three staggered emoji icons float upward and fade out when the user taps a reaction.
// Rendered in a Popup, outside the pill's clipped Surface, so emojis are free of the
// 80dp rounded clip.
private const val BURST_PARTICLE_COUNT = 3
/**
 * Particle i flies while progress runs from 0.2*i to 0.2*i+0.6, so with three particles the last
 * one (i=2) lands exactly at progress 1.0.
 */
private const val BURST_STAGGER = 0.2f   // phase offset between successive emojis
/**
 * Over the 1800ms run, each emoji is airborne for 1080ms and each starts 360ms after the previous
 * one.
 */
private const val BURST_SPAN = 0.6f      // fraction of total duration each emoji spends airborne

@Composable
private fun ReactionBurst(url: String) {
    // Progress runs linearly from 0 to 1 and drives every particle; the graphics layers read it
    // during drawing.
    val progress = remember { Animatable(0f) }
    var visible by remember { mutableStateOf(true) }

    LaunchedEffect(Unit) {
        try {
            progress.animateTo(1f, tween(durationMillis = 1800, easing = LinearEasing))
        } finally {
            // Also cleared on cancellation, so the popup is always removed once the run ends or is
            // interrupted.
            visible = false
        }
    }
    if (!visible) return

    // The Popup renders outside the parent's layout tree, so it isn't clipped by the pill's
    // 80dp shape. A fixed-width/height area with BottomCenter alignment gives the emojis a
    // bottom-center start to rise from.
    Popup(alignment = Alignment.BottomCenter) {
        Box(
            modifier = Modifier.width(burstAreaWidth).height(burstAreaHeight),
            contentAlignment = Alignment.BottomCenter
        ) {
            // Even indexes (0 and 2) drift left, index 1 drifts right.
            repeat(BURST_PARTICLE_COUNT) { index ->
                val driftWidth = if (index % 2 == 0) DRIFT_LEFT.dp else DRIFT_RIGHT.dp
                ReactionEmojiImage(
                    url = url,
                    contentDescription = "",
                    size = 24.dp,
                    modifier = Modifier.graphicsLayer {
                        val phase = (progress.value - index * BURST_STAGGER) / BURST_SPAN
                        // Example: at progress 0.5, particle 1 has phase (0.5-0.2)/0.6 = 0.5, so
                        // it has risen 60dp, drifted 6dp and has alpha 1*(1-0.5) = 0.5. Before its
                        // start or after its end, p is clamped to 0 or 1, which makes alpha 0.
                        val p = phase.coerceIn(0f, 1f)
                        // rise upward
                        translationY = -burstRise.toPx() * p
                        // drift horizontally with alternating direction
                        translationX = driftWidth.toPx() * p
                        // quick fade-in at start, fade-out at end
                        alpha = (p / 0.1f).coerceAtMost(1f) * (1f - p)
                        // grow from starting size to full size
                        val s = (p * 3f).coerceAtMost(1f) * 0.4f + STARTING_SIZE
                        // Scale grows from 0.6 at p=0 to 1.0 once p reaches 1/3, then holds.
                        scaleX = s
                        scaleY = s
                    }
                )
            }
        }
    }
}

private const val DRIFT_LEFT = -12
private const val DRIFT_RIGHT = 12
private val burstRise = 120.dp
private val burstAreaWidth = 80.dp
/**
 * The area is 32dp taller than the rise, so an emoji at full rise still falls within the popup's
 * box.
 */
private val burstAreaHeight = burstRise + 32.dp
private const val STARTING_SIZE = 0.6f

/**
 * Uses the same rounded shape and minimum height as the count pills so the row lines up, and it
 * never shows a selected state.
 */
@Composable
private fun FoamFingerButton(onTap: () -> Unit) {
    val shape = RoundedCornerShape(80.dp)
    val bg = ArrowheadTheme.colors.surfaceTertiary

    Surface(
        modifier = Modifier
            .heightIn(min = pillMinHeight)
            .pointerInput(onTap) { detectTapGestures(onTap = { onTap() }) },
        shape = shape,
        color = bg
    ) {
        Image(
            painter = painterResource(R.drawable.ic_foam_finger_24x24),
            contentDescription = "Add reaction",
            modifier = Modifier.size(24.dp)
        )
    }
}

/**
 * Shared by the add button and the count pills so they match in height.
 */
private val pillMinHeight = 32.dp

// ── Previews ─────────────────────────────────────────────────────────────────

internal val previewReactionPack = listOf(
    MelmeTixReactionPackEntry(id = "1", name = "clap", file = "clap.png", mimetype = "image/png")
)

/**
 * An empty reactions list with a non-empty pack shows only the add button.
 */
@Preview
@Composable
private fun PreviewNoReactions() {
    ArrowheadTheme {
        CommentReactionRow(
            contentId = "content1",
            reactions = emptyList(),
            reactionPack = previewReactionPack,
            onReactionSelected = { _, _ -> },
            onReactionBounceConsumed = { _, _ -> },
            onOpenPicker = {}
        )
    }
}

/**
 * An empty pack hits the early return, so this preview renders nothing.
 */
@Preview
@Composable
private fun PreviewNoReactionPack() {
    ArrowheadTheme {
        CommentReactionRow(
            contentId = "content2",
            reactions = emptyList(),
            reactionPack = emptyList(),
            onReactionSelected = { _, _ -> },
            onReactionBounceConsumed = { _, _ -> },
            onOpenPicker = {}
        )
    }
}

@Preview
@Composable
private fun PreviewCountFormat() {
    // Counts use formatCount — verify formatting in isolation via a plain Text preview
    ArrowheadTheme {
        // The values range from zero to millions so each size of count can be checked by eye.
        androidx.compose.foundation.layout.Column {
            Text(text = NumberUtils.formatCount(0))
            Text(text = NumberUtils.formatCount(1))
            Text(text = NumberUtils.formatCount(999))
            Text(text = NumberUtils.formatCount(1500))
            Text(text = NumberUtils.formatCount(2_000_000))
        }
    }
}
