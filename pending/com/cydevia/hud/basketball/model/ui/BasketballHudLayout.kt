package com.cydevia.hud.basketball.model.ui

/**
 * Tag private to this file, named after the layout class.
 */
private val TAG = "BasketballHudLayout"
