package com.cydevia.eventdetails.v2.baseball.plays.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.cydevia.data.Configuration
import com.cydevia.debug.Diagnostics
import com.cydevia.eventdetails.v2.baseball.plays.BaseballPlaysHelper
import com.cydevia.eventdetails.v2.baseball.plays.ui.model.LiveBatterPitchUiModel
import com.cydevia.sportcaster.SportCaster
import com.cysario.sclib.R

private const val TAG = "LiveBatterGrid"

/**
 * Frame that places numbered pitch dots over a grid layout. Each dot is positioned by margins
 * derived from the pitch's 0–100 coordinates.
 */
class LiveBatterGrid @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val gridSizeInPixels = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.baseball_live_batter_grid_size)
    private val dotSizeInPixels = SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.baseball_live_batter_pitch_dot_size)
    private val gridMarginInPixels =
        SportCaster.getInstance().resources.getDimensionPixelSize(R.dimen.baseball_live_batter_grid_padding)

    private val pitches: ArrayList<LiveBatterPitchUiModel> = ArrayList()
    private val pitchDots: ArrayList<View> = ArrayList()

    init {
        // Force dark is turned off on Q and later so the system does not alter this view's
        // colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            isForceDarkAllowed = false
        }
        LayoutInflater.from(context).inflate(R.layout.live_batter_grid, this)
    }

    fun bindPitches(newPitches: ArrayList<LiveBatterPitchUiModel>) {
        // Posted so list changes run in order on the UI thread. buildDot reads measuredWidth and
        // measuredHeight, which are 0 before the first measure.
        post {
            // Need to clear and readd any pitches if the new list size is shorter than the previous one
            if (newPitches.size < pitches.size) {
                // After this reset, every pitch is rebuilt by the add loop below.
                pitchDots.forEach { dot -> removeView(dot) }
                pitches.clear()
                pitchDots.clear()
            }

            // Replace any pitches with new data
            pitches.forEachIndexed { index, pitch ->
                if (pitch != newPitches[index]) {
                    // pitches.size never exceeds newPitches.size at this point, so
                    // newPitches[index] is in range.
                    removeView(pitchDots[index])
                    pitches[index] = newPitches[index]
                    pitchDots[index] = buildDot(newPitches[index])
                    addView(pitchDots[index])
                }
            }

            // Add any new pitches to the grid
            if (newPitches.size > pitches.size) {
                // Appends only the tail past the existing count. For example, 3 existing and 5 new
                // adds indices 3 and 4.
                for (pitchNumber in pitches.size until newPitches.size) {
                    pitches.add(newPitches[pitchNumber])
                    pitchDots.add(buildDot(newPitches[pitchNumber]))
                    addView(pitchDots.last())
                }
            }
        }
    }

    private fun buildDot(pitch: LiveBatterPitchUiModel): TextView {
        var x = pitch.posX
        val y = pitch.posY
        // They decided to invert the X axis so 100 now equates to the left.
        // We need to invert the X axis since Android start at the left and scales right
        val correctedX = 100 - pitch.posX

        Diagnostics.i(
                TAG,
                "Pitch ${pitch.pitchNumber}: Result = ${pitch.result}, Type = ${pitch.type} X = $x ($correctedX), Y = $y"
        )
        val dot = TextView(this.context)
        val params: ViewGroup.MarginLayoutParams = ViewGroup.MarginLayoutParams(dotSizeInPixels, dotSizeInPixels).apply {
            // For X, 0 means its on out the right side while 100 means it's on the left
            val startMargin: Double = when (x) {
                // Edge values use the measured size. Before the first measure, x = 0 gives 0 minus
                // the margin, a negative position.
                0 -> measuredWidth.toDouble() - gridMarginInPixels
                100 -> gridMarginInPixels.toDouble()
                /* for anything in between use a math to determine it's x coordinate. */
                else -> gridMarginInPixels + (100 - x) / 100.0 * gridSizeInPixels
            }
            // Centres the dot on the point. With margin 10, grid 100, dot 10 and x = 25: 10 + 0.75
            // × 100 = 85, so marginStart is 80.
            marginStart = (startMargin - dotSizeInPixels / 2.0).toInt()

            // For Y, 0 means it's on the top while 100 means it's on the bottom
            val topMargin: Int = when (y) {
                0 -> (gridMarginInPixels.toDouble() - dotSizeInPixels / 2.0).toInt()
                100 -> (measuredHeight.toDouble() - gridMarginInPixels - dotSizeInPixels / 2.0).toInt()
                /* for anything in between use a math to determine it's y coordinate. */
                else -> (gridMarginInPixels + y / 100.0 * gridSizeInPixels - dotSizeInPixels / 2.0).toInt()
            }
            // With the same sizes, y = 25 gives 10 + 25 − 5 = 30.
            this.topMargin = topMargin
        }
        dot.run {
            layoutParams = params
            gravity = Gravity.CENTER
            text = pitch.pitchNumber
            setTextColor(ContextCompat.getColor(SportCaster.getInstance(), R.color.white))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            typeface = Configuration.getProximaNovaSboldFont()
            elevation = this@LiveBatterGrid.resources.getDimensionPixelSize(R.dimen.baseball_live_batter_pitch_elevation).toFloat()
            // The background follows the pitch result. Unknown results use the foul drawable.
            setBackgroundResource(BaseballPlaysHelper.getLivePitchDrawableByResult(pitch.result))
        }
        return dot
    }
}
