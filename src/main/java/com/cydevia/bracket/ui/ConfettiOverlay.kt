package com.cydevia.bracket.ui

import android.graphics.Paint
import android.graphics.RectF
import androidx.compose.animation.core.withInfiniteAnimationFrameNanos
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cydevia.compose.toComposeColor
import kotlin.random.Random
import kotlin.ranges.coerceIn
import kotlinx.coroutines.delay

private const val POOL_SIZE = 260
private const val PARTICLES_PER_SECOND = 50
private const val EMIT_DURATION_MS = 6_000L          // keep emitting for the first 6 s
private const val PARTICLE_LIFETIME_MS = 4_500L      // each particle dies after this
private const val LIFETIME_JITTER_MS = 500L          // ±0.5 s jitter so pieces don't all fade together
private const val GRAVITY_PX_PER_MS2 = 0.00012f      // subtle gravity in px/ms²
private const val INITIAL_FALL_VELOCITY_MIN = 0.08f  // downward speed when spawned
private const val INITIAL_FALL_VELOCITY_RANGE = 0.20f
private const val HORIZONTAL_VELOCITY_RANGE = 0.15f
private const val ROTATION_VELOCITY_RANGE = 0.30f
private val SPAWN_TOP_BOUNDARY = (-80f).dp           // spawn just above the visible area so it "falls in"
private const val FADE_START_FRACTION = 0.7f
private const val PARTICLE_WIDTH_MIN_PX = 12f
private const val PARTICLE_WIDTH_RANGE_PX = 24f
private const val PARTICLE_HEIGHT_MIN_PX = 6f
private const val PARTICLE_HEIGHT_RANGE_PX = 15f

/**
 * Builds the confetti palette from the champion's colors plus a lighter
 * tint of the primary.
 */
internal fun championConfettiColors(primaryHex: String, secondaryHex: String): List<Color> {
    val primary = primaryHex.toComposeColor()
    val secondary = secondaryHex.toComposeColor()
    // The tint sits 40% of the way from the primary color to white.
    val tint = lerp(primary, Color.White, 0.4f)
    return listOf(primary, secondary, tint)
}

/**
 * A simple particle system: spawn rectangular shards with random initial
 * velocities, step them every frame, fade as they age out, and recycle dead
 * particles from a fixed pool. Draws via [Canvas] driven by
 * [withInfiniteAnimationFrameNanos], and calls [onFinished] once a fixed
 * total duration elapses so the host can retire the overlay.
 */
@Composable
fun ConfettiOverlay(
    colors: List<Color>,
    onFinished: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Precompute the confetti palette as packed ARGB ints once. Empty input
    // falls back to white so we never index an empty array.
    val safeArgb = remember(colors) {
        if (colors.isEmpty()) intArrayOf(0xFFFFFFFF.toInt()) else IntArray(colors.size) { colors[it].toArgb() }
    }
    // Bumped every frame; reading it inside the Canvas draw scope makes the
    // Canvas redraw whenever it changes.
    val frameToken = remember { mutableIntStateOf(0) }
    // The measured canvas width is used as the horizontal spawn range.
    val screenWidthPx = remember { mutableIntStateOf(0) }

    val density = LocalDensity.current
    val spawnTopPx = with(density) { SPAWN_TOP_BOUNDARY.toPx() }

    val confettis = remember { Array(POOL_SIZE) { Confetti() } }

    LaunchedEffect(Unit) {
        // This timer runs from composition, apart from the frame loop, so the host is told to
        // finish at a fixed time whatever the particles are doing.
        delay(10_500L)  // a few seconds beyond emit duration
        onFinished()
    }

    LaunchedEffect(Unit) {
        var emitElapsedMs = 0L
        var lastFrameMs = 0L
        var emitCarry = 0f
        val random = Random(System.currentTimeMillis())

        while (true) {
            withInfiniteAnimationFrameNanos { frameTimeNanos ->
                val frameTimeMs = frameTimeNanos / 1_000_000L
                // Anchors the emit window to the first frame's time, so the 6 s count starts when
                // frames start.
                if (emitElapsedMs == 0L) emitElapsedMs = frameTimeMs
                // On the first frame lastFrameMs is still 0, so dt is 0 and nothing spawns or
                // moves until the second frame.
                val dtMillis = (frameTimeMs - lastFrameMs).takeIf { lastFrameMs > 0L } ?: 0L
                lastFrameMs = frameTimeMs
                val totalElapsedMs = frameTimeMs - emitElapsedMs

                // Spawn new particles for the emit window. Skip until the
                // Canvas has been measured (avoid spawning in a zero-width
                // window for the first frame or two).
                val widthPx = screenWidthPx.intValue.toFloat()
                if (totalElapsedMs < EMIT_DURATION_MS && widthPx > 0f) {
                    // Fractional spawns carry over between frames. At 50/s and 16 ms frames each
                    // frame adds 0.8, so frame 1 spawns none (carry 0.8) and frame 2 spawns 1
                    // (carry 0.6).
                    emitCarry += PARTICLES_PER_SECOND * dtMillis / 1000f
                    val toSpawn = emitCarry.toInt()
                    emitCarry -= toSpawn
                    var spawned = 0
                    var i = 0
                    // If every slot is alive, the rest of toSpawn is dropped, since the carry was
                    // already reduced. With lifetimes under 5 s, 50/s keeps at most about 250
                    // alive, within the 260 slots.
                    while (spawned < toSpawn && i < confettis.size) {
                        val c = confettis[i]; i++
                        if (!c.alive) {
                            // Spawn anywhere across the width, just above the top edge.
                            c.x = random.nextFloat() * widthPx
                            c.y = spawnTopPx
                            // Horizontal speed is centered on zero, from -0.075 to 0.075.
                            c.vx = (random.nextFloat() - 0.5f) * HORIZONTAL_VELOCITY_RANGE
                            // Falling speed ranges from 0.08 to 0.28.
                            c.vy = random.nextFloat() * INITIAL_FALL_VELOCITY_RANGE + INITIAL_FALL_VELOCITY_MIN
                            c.rotation = random.nextFloat() * 360f
                            c.vr = (random.nextFloat() - 0.5f) * ROTATION_VELOCITY_RANGE
                            // Widths run 12 to 36 px and heights 6 to 21 px.
                            c.width = random.nextFloat() * PARTICLE_WIDTH_RANGE_PX + PARTICLE_WIDTH_MIN_PX
                            c.height = random.nextFloat() * PARTICLE_HEIGHT_RANGE_PX + PARTICLE_HEIGHT_MIN_PX
                            c.argb = safeArgb[random.nextInt(safeArgb.size)]
                            // nextLong excludes its upper bound, so lifetime falls in [4000, 5000)
                            // ms.
                            c.lifetime = random.nextLong(-LIFETIME_JITTER_MS, LIFETIME_JITTER_MS) +
                                PARTICLE_LIFETIME_MS
                            c.age = 0L
                            c.alive = true
                            spawned++
                        }
                    }
                }

                // Step live particles and retire the ones that aged out.
                for (c in confettis) {
                    if (c.alive) {
                        c.tick(dtMillis)
                        // Retired slots become free for the next spawn pass.
                        if (c.isDead) c.alive = false
                    }
                }

                // Bump the frame token to invalidate the Canvas (triggers redraw).
                val current = frameToken.intValue
                frameToken.intValue = current + 1
            }
        }
    }

    // Reused across frames instead of constructing a fresh Paint or RectF per particle.
    val paint = remember { Paint().apply { isAntiAlias = false; style = Paint.Style.FILL } }
    val drawRect = remember { RectF() }
    Canvas(
        modifier = modifier.onGloballyPositioned { screenWidthPx.intValue = it.size.width },
    ) {
        // Read the frame token so Canvas is invalidated each frame and redraws.
        frameToken.intValue
        // Use the native Android Canvas/Paint to draw rectangles with per-particle color and alpha.
        val native = drawContext.canvas.nativeCanvas
        native.save()
        // Pieces spawned above the top edge or drifting past the sides are clipped to the canvas
        // bounds.
        native.clipRect(0f, 0f, size.width, size.height)
        for (c in confettis) {
            if (!c.alive) continue
            drawRect.set(c.x, c.y, c.x + c.width, c.y + c.height)
            // Pack alpha+argb into a native int. Adding 0.5 rounds, coerceIn for safety.
            val a = (c.alpha() * 255f + 0.5f).toInt().coerceIn(0, 255)
            // The computed alpha replaces the palette color's own alpha; only its RGB bits are
            // kept.
            paint.color = (a shl 24) or (c.argb and 0xFFFFFF)
            val cx = c.x + c.width / 2f
            val cy = c.y + c.height / 2f
            // Each rotation is undone by its restore, so rotations don't pile up across particles.
            native.save()
            native.rotate(c.rotation, cx, cy)
            native.drawRect(drawRect, paint)
            native.restore()
        }
        native.restore()
    }
}
