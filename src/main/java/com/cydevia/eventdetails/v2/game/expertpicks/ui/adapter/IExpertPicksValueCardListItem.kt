package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Marker interface for all Expert Picks value card list row items. Implementors must implement IDiffCompare
 *
 */
interface IExpertPicksValueCardListItem : IDiffCompare
