/*
 * Marks the rows of the picks list, so they can be diffed through IDiffCompare.
 */
package com.cydevia.leaguesections.picks.more.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IPicksMoreItem:IDiffCompare
