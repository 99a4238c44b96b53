/*
 * Turns dimension resources into the geometry of one team's half of the HUD, mirroring each shape
 * horizontally by whether the team sits at the parent's start or end. Sizes are read once at
 * construction; only the primary polygon's bottom margin can change later, and only outside short
 * mode. The secondary polygon is built from the primary polygon's corner x values, so the primary
 * must be computed first and passed in. Every method treats any position other than PARENT_START
 * as the end side.
 */
package com.cydevia.hud.common.ui

import android.content.Context
import android.graphics.Rect
import com.cydevia.canvas.model.FloatingPoint
import com.cydevia.canvas.model.Polygon
import com.cydevia.debug.Diagnostics
import com.cysario.sclib.R

/**
 * Since we have 2 teams displayed on first level in the HUD, this model abstracts the logic depending on the left/right position
 * of the HUD the attributes are on.
 */
class PositionTransformer(
    context: Context,
    @Position private var position: Int,
    private var mode: Int
) {
    private val separatorStartingMargin =
        context.resources.getDimension(R.dimen.margin_three_quarters)
    private val hashesStartingMargin =
        context.resources.getDimension(R.dimen.hud_v2_team_hashes_starting_margin)
    private val primaryPolygonTopWidth =
        context.resources.getDimension(R.dimen.hud_v2_team_primary_polygon_color_width)
    private val primaryPolygonBottomWidth =
        context.resources.getDimension(R.dimen.hud_v2_team_primary_polygon_color_width_bottom)

    /**
     * Overwritten by updatePrimaryPolygonStartingMargin and read by getPrimaryPolygon only outside
     * short mode.
     */
    private var primaryPolygonBottomMargin =
        context.resources.getDimension(R.dimen.hud_v2_team_secondary_polygon_bottom_starting_margin)

    private val primaryPolygonBottomMarginShort =
        context.resources.getDimension(R.dimen.hud_v2_team_secondary_polygon_bottom_starting_margin_short)

    private val secondaryPolygonExtraPadding =
        context.resources.getDimension(R.dimen.hud_v2_team_secondary_polygon_extra_padding)
    private val secondaryPolygonTopWidth =
        context.resources.getDimension(R.dimen.hud_v2_team_secondary_polygon_top_width)
    private val secondaryPolygonBottomWidth =
        context.resources.getDimension(R.dimen.hud_v2_team_secondary_polygon_bottom_width)
    private val primaryRectangleDimen =
        context.resources.getDimension(R.dimen.hud_v2_team_primary_color_width)
    val teamNameStartingMargin =
        context.resources.getDimension(R.dimen.hud_v2_team_name_margin_start)

    fun getPosition() = position

    /**
     * Full-height strip primaryRectangleDimen wide, truncated to Int, at the left edge or flush
     * right; e.g. width 300 with a 6 px dimen gives x 294 to 300 on the end side.
     */
    fun getPrimaryRectangle(height: Int, width: Int) =
        if (position == Position.PARENT_START)
            Rect(
                0,
                0,
                primaryRectangleDimen.toInt(),
                height
            )
        else
            Rect(
                width - primaryRectangleDimen.toInt(),
                0,
                width,
                height
            )

    /**
     * Slanted quad whose top edge starts separatorStartingMargin in from the outer edge and whose
     * bottom edge is shifted inward by the bottom margin. The end branch mirrors each x; e.g.
     * margin 12, widths 20, bottom margin 8 and width 300 give a top of 12 to 32 and a bottom of
     * 20 to 40 on the start side, and 268 to 288 and 260 to 280 on the end side.
     */
    fun getPrimaryPolygon(height: Int, width: Int): Polygon {
        val isShortMode = isShortMode(mode)
        // Short mode always uses the fixed short margin, so stored updates have no effect there.
        val bottomMargin = if (isShortMode) primaryPolygonBottomMarginShort
        else primaryPolygonBottomMargin

        return if (position == Position.PARENT_START) {
            Polygon(
                FloatingPoint(
                    separatorStartingMargin,
                    0f
                ),
                FloatingPoint(
                    separatorStartingMargin + primaryPolygonTopWidth,
                    0f
                ),
                FloatingPoint(
                    separatorStartingMargin + bottomMargin,
                    height.toFloat()
                ),
                FloatingPoint(
                    separatorStartingMargin + bottomMargin + primaryPolygonBottomWidth,
                    height.toFloat()
                )
            )
        } else {
            Polygon(
                FloatingPoint(
                    width - primaryPolygonTopWidth - separatorStartingMargin,
                    0f
                ),
                FloatingPoint(
                    width - separatorStartingMargin,
                    0f
                ),
                FloatingPoint(
                    width - primaryPolygonBottomWidth - bottomMargin - separatorStartingMargin,
                    height.toFloat()
                ),
                FloatingPoint(
                    width - separatorStartingMargin - bottomMargin,
                    height.toFloat()
                )
            )
        }
    }

    /**
     * Hugs the primary polygon's inner corners (topRight and bottomRight on the start side,
     * topLeft and bottomLeft on the end side), with extra padding pushing it toward the centre. A
     * null primary makes those x values 0. For example, topRight.x 32, top width 10 and padding 2
     * give a start-side top edge from 24 to 36.
     */
    fun getSecondaryPolygon(primaryPolygon: Polygon?, height: Int) =
        if (position == Position.PARENT_START) {
            Polygon(
                FloatingPoint(
                    (primaryPolygon?.topRight?.x
                        ?: 0f) - secondaryPolygonTopWidth + secondaryPolygonExtraPadding,
                    0f
                ),
                FloatingPoint(
                    (primaryPolygon?.topRight?.x ?: 0f) + 2 * secondaryPolygonExtraPadding,
                    0f
                ),
                FloatingPoint(
                    (primaryPolygon?.bottomRight?.x ?: 0f) - secondaryPolygonBottomWidth + secondaryPolygonExtraPadding,
                    height.toFloat()
                ),
                FloatingPoint(
                    (primaryPolygon?.bottomRight?.x ?: 0f) + secondaryPolygonExtraPadding,
                    height.toFloat()
                )
            )
        } else
            Polygon(
                FloatingPoint(
                    (primaryPolygon?.topLeft?.x ?: 0f) - 2 * secondaryPolygonExtraPadding,
                    0f
                ),
                FloatingPoint(
                    (primaryPolygon?.topLeft?.x
                        ?: 0f) - secondaryPolygonExtraPadding + secondaryPolygonTopWidth,
                    0f
                ),
                FloatingPoint(
                    (primaryPolygon?.bottomLeft?.x ?: 0f) - secondaryPolygonExtraPadding,
                    height.toFloat()
                ),
                FloatingPoint(
                    (primaryPolygon?.bottomLeft?.x ?: 0f) - secondaryPolygonExtraPadding + secondaryPolygonBottomWidth,
                    height.toFloat()
                )
            )

    fun updatePrimaryPolygonStartingMargin(margin: Float) {
        if (isShortMode(mode)) {
            // Short mode margins are fixed; only crash when diagnostics are enabled,
            // otherwise the update is simply ignored
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Short mode margins never change!")
            }
        } else {
            // Takes effect on the next getPrimaryPolygon call; any secondary polygon must then be
            // rebuilt from the new primary.
            primaryPolygonBottomMargin = margin
        }
    }

    /**
     * When bottom team name is to big, this gives us the margin to ensure it is completely displayed
     */
    fun getTeamNameBottomMargin(
        teamNameMeasuredWidth: Int,
        totalAvailableWidth: Int
    ): Int {
        // Half the leftover width, so the name is centred; e.g. 200 available and 151 measured
        // gives 24 after integer division, and a name as wide or wider gets 0.
        val lastAvailableMargin = if (teamNameMeasuredWidth < totalAvailableWidth) {
            (totalAvailableWidth - teamNameMeasuredWidth) / 2
        } else {
            0
        }

        return lastAvailableMargin
    }

    /**
     * The shadow starts at 0 on the start side or ends flush with layoutWidth; a null width counts
     * as 0.
     */
    fun getPrimaryPolygonShadowTopLeftX(layoutWidth: Int, shadowWidth: Int?): Float =
        if (position == Position.PARENT_START) {
            0f
        } else {
            (layoutWidth - (shadowWidth ?: 0)).toFloat()
        }

    /**
     * On the end side the hashes' right edge sits hashesStartingMargin in from layoutWidth; a null
     * width counts as 0.
     */
    fun getHashesTopLeftX(layoutWidth: Int, hashesWidth: Int?) =
        if (position == Position.PARENT_START) {
            hashesStartingMargin
        } else {
            layoutWidth - hashesStartingMargin - (hashesWidth ?: 0)
        }

    /**
     * Same mirroring as the hashes, using separatorStartingMargin.
     */
    fun getSeparatorTopLeftX(layoutWidth: Int, separatorWidth: Int?) =
        if (position == Position.PARENT_START) {
            separatorStartingMargin
        } else {
            layoutWidth - separatorStartingMargin - (separatorWidth ?: 0)
        }

    // Mode 1 is the short HUD mode
    private fun isShortMode(mode: Int): Boolean =
        mode == 1
}
