package com.cydevia.ftue.welcome.ui

/**
 * File-private, so only this file reads the welcome animation speed.
 */
private const val WELCOME_TEXT_ANIMATION_SPEED = 100L
