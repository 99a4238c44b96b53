/*
 * Marker type for gametracker video list entries; it adds nothing to IDiffCompare.
 */
package com.cydevia.eventdetails.v2.game.ui.model

import com.cydevia.common.callbacks.IDiffCompare

interface GameTrackerVideoItem: IDiffCompare
