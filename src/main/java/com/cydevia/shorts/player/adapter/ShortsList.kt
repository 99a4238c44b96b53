package com.cydevia.shorts.player.adapter

import com.cydevia.shorts.viewmodel.ShortVideo

/**
 * Simple wrapper around the list of shorts shown by ShortsFragmentAdapter.
 */
class ShortsList(val shortItems: List<ShortVideo>)
