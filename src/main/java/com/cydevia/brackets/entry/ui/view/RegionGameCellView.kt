package com.cydevia.brackets.entry.ui.view

/**
 * Losers and unpicked teams are both drawn at half opacity.
 */
private const val LOSER_ALPHA = 0.5f

private const val NOT_PICKED_ALPHA = 0.5f

private val TAG = "RegionGameCellView"
