package com.cydevia.shorts.player.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Identifies an item shown in the shorts player list.
 */
interface IShortsItem: IDiffCompare
