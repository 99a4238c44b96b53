package com.cydevia.pickem.tooltip

import android.graphics.Paint
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 *  Configures how the tooltip will be displayed
 */
@Parcelize
class TooltipConfig(
    val tooltipHorizontalAlignment: Paint.Align,
    val tooltipVerticalLocation: ToolTipVerticalLocation = ToolTipVerticalLocation.BEST,
    val tooltipPointsTo: Pair<Float, Float>,
    @StringRes val tooltipBodyTextRes: Int? = null,
    val targetViewSize: Pair<Float, Float>,
) : Parcelable
