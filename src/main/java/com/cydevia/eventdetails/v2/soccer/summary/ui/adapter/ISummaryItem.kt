/*
 * Marks summary list items as diff-comparable through IDiffCompare, adding no members.
 */
package com.cydevia.eventdetails.v2.soccer.summary.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface ISummaryItem : IDiffCompare
