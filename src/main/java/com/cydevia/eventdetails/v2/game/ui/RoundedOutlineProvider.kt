/*
 * Gives a view rounded corners of curveRadius, with the rectangle extending curveRadius below the
 * view. For example, a height of 100 and a radius of 16.5 give a bottom edge of (116.5).toInt() =
 * 116.
 */
package com.cydevia.eventdetails.v2.game.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.cydevia.utils.SafeLet

class RoundedOutlineProvider(
    private val curveRadius: Float
): ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        SafeLet.safeLet(view, outline) { toolBarView, outLine ->
            outLine.setRoundRect(
                0,
                0,
                toolBarView.width,
                (toolBarView.height + curveRadius).toInt(),
                curveRadius
            )
        }
    }

}
