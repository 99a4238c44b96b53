/*
 * Constraint block centering an element vertically on the top logo and placing it after the rank
 * label, or after the logo when no rank exists.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TopRankConstraints(
    private val topLogoRef: ConstrainedLayoutReference,
    private val topRank: String?,
    private val topRankRef: ConstrainedLayoutReference,
    private val spacing25: Dp,
    private val spacing100: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(topLogoRef.top)
            bottom.linkTo(topLogoRef.bottom)
            // A null or empty rank anchors to the logo end with spacing100; any other rank anchors
            // to the rank end with spacing25.
            start.linkTo(
                anchor = if (topRank.isNullOrEmpty()) {
                    topLogoRef
                } else {
                    topRankRef
                }.end,
                margin = if (topRank.isNullOrEmpty()) {
                    spacing100
                } else {
                    spacing25
                }
            )
        }
    }
}
