package com.cydevia.eventdetails.v2.game.expertpicks.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Marker interface for Expert Picks Filter list row items. Implementors must implement IDiffCompare
 *
 */
interface IExpertPicksFilterItem : IDiffCompare
