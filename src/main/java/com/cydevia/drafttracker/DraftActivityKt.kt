/*
 * Intent extra key for the draft pick number that DraftActivity passes to its fragment.
 */
@file:JvmName("DraftActivityKt")

package com.cydevia.drafttracker

const val EXTRA_PLAYER_DRAFT_SELECT_NUMBER = "scrollTo"
