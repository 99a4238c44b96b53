/*
 * Holds one confetti particle's position, velocity, spin, size, colour and age, all advanced by
 * tick in milliseconds.
 */
package com.cydevia.bracket.ui

import kotlin.ranges.coerceIn

/** Single confetti piece with physics-based motion */
internal class Confetti {
    var x = 0f
    var y = 0f
    var vx = 0f
    var vy = 0f
    var rotation = 0f
    var vr = 0f
    var width = 0f
    var height = 0f
    var argb = 0
    var lifetime = 0L   // ms
    var age = 0L        // ms
    var alive = false

    val isDead get() = age >= lifetime
    fun alpha(): Float {
        val fadeStart = lifetime * 0.7f
        return if (age > fadeStart) {
            // Opacity stays at 1 until 70% of the lifetime, then falls linearly. For example, a
            // lifetime of 1000 and an age of 850 give t = 0.5 and an alpha of 0.5.
            val t = (age - fadeStart) / (lifetime - fadeStart)
            (1f - t).coerceIn(0f, 1f)
        } else 1f
    }

    fun tick(deltaMs: Long) {
        val dt = deltaMs.toFloat()
        vy += 0.00012f * dt   // gravity per ms
        x += vx * dt
        y += vy * dt
        rotation = (rotation + vr * dt) % 360f
        age += deltaMs
    }
}
