package com.cydevia.ftue.leagues.ui

private const val DRAG_SCROLL_MULTIPLIER = 30
