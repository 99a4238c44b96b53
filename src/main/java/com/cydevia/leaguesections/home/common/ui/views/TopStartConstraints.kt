/*
 * Constraint block pinning an element to the parent's top-start corner, offset spacing75 from the
 * top and spacing100 from the start.
 */
package com.cydevia.leaguesections.home.common.ui.views

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class TopStartConstraints(
    private val spacing75: Dp,
    private val spacing100: Dp
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        with(constrainAs) {
            top.linkTo(parent.top, margin = spacing75)
            start.linkTo(parent.start, margin = spacing100)
        }
    }
}
