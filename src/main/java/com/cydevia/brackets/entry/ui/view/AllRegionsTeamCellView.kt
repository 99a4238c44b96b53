package com.cydevia.brackets.entry.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * One team cell of the final four area: shows the logo of the picked team, or an empty-cell
 * background while no team is picked.
 */
class AllRegionsTeamCellView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    AppCompatImageView(context, attrs, defStyleAttr)
