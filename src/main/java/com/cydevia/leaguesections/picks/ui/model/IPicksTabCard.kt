/*
 * Marker for horizontal scroller cards, adding nothing beyond diff comparison.
 */
package com.cydevia.leaguesections.picks.ui.model

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksTabCard : IDiffCompare
