/*
 * Common type of the rows OddsAdapter shows and diffs through IDiffCompare.
 */
package com.cydevia.eventdetails.v2.game.odds.ui.adapters

import com.cydevia.common.callbacks.IDiffCompare

interface IOddsItem : IDiffCompare
