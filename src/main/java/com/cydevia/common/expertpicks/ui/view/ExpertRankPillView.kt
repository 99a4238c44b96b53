/*
 * Builds a horizontal pill in code from a square league logo followed by a rank text view, both
 * added once in init. setRankInfo then sets the text and passes the URL and a
 * VersionLeagueSignature built from leagueInt to GlideLogoWrapper.
 */
package com.cydevia.common.expertpicks.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cydevia.glide.GlideLogoWrapper
import com.cydevia.glide.VersionLeagueSignature

/**
 * An expert's rank pill: the league's logo followed by the rank text, e.g. "#3".
 */
class ExpertRankPillView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val logo = ImageView(context)
    private val rankText = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Converts dp to pixels with the screen density; for example, 16 dp at density 2.75 gives
        // 44 px, and toInt drops any fraction.
        val logoSize = (LOGO_SIZE_DP * resources.displayMetrics.density).toInt()
        addView(logo, LayoutParams(logoSize, logoSize))
        addView(rankText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            // The gap between logo and text uses the same dp-to-pixel conversion.
            marginStart = (TEXT_GAP_DP * resources.displayMetrics.density).toInt()
        })
    }

    fun setRankInfo(rank: String, leagueLogoUrl: String, leagueInt: Int) {
        rankText.text = rank
        GlideLogoWrapper.loadLogo(VersionLeagueSignature(leagueInt), logo, leagueLogoUrl)
    }

    private companion object {
        const val LOGO_SIZE_DP = 16
        const val TEXT_GAP_DP = 4
    }
}
