package com.cydevia.shorts.player

//600dp defines the limit size of a tablet screen
private const val TABLET_SCREEN_WIDTH = 600
