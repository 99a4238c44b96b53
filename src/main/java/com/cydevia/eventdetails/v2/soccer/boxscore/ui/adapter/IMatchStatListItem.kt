/*
 * Marker type for match stats rows, compared through IDiffCompare when diffing.
 */
package com.cydevia.eventdetails.v2.soccer.boxscore.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

interface IMatchStatListItem : IDiffCompare
