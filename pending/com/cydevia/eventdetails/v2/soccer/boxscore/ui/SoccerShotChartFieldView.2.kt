package com.cydevia.eventdetails.v2.soccer.boxscore.ui

private const val COORDINATES_FIELD_WIDTH = 105f
private const val COORDINATES_FIELD_HEIGHT = 70f

private const val COORDINATES_GOAL_HEIGHT = 12f

private const val COORDINATES_EIGHTEEN_WIDTH = 16f
private const val COORDINATES_EIGHTEEN_HEIGHT = 41f

private const val COORDINATES_SIX_WIDTH = 5.3333f
private const val COORDINATES_SIX_HEIGHT = 19f

private const val COORDINATES_PK = 10.6666f
private const val COORDINATES_ARC_RADIUS = 8.8888f

/**
 * Alpha on the 0 to 255 scale: off-target shots draw at about half the opacity of on-target ones.
 */
private const val SHOT_ALPHA_ON_TARGET = 255
private const val SHOT_ALPHA_OFF_TARGET = 128
