/*
 * Holds the expert count that ExpertPicksPromoHottestModel requires and shows.
 */
@file:JvmName("ExpertPicksPromoHottestModelKt")

package com.cydevia.eventdetails.v2.game.expertpicks.ui.model

const val EXPERT_PICKS_HOTTEST_EXPERTS_NUMBER = 3
