/*
 * Holds a bounds Rect together with a Drawable that may be absent.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui

import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * Both properties are read-only references, but the Rect itself stays mutable.
 */
class GoalRect(val imageRect: Rect, val imageDrawable: Drawable?)
