/*
 * Marks recap list items, which must supply the diff comparisons the adapter uses.
 */
package com.cydevia.eventdetails.v2.soccer.previewrecap.recap.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISoccerRecapItem : IDiffCompare
