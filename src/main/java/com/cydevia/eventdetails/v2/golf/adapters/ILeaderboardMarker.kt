package com.cydevia.eventdetails.v2.golf.adapters

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Base interface for the diff adapter.
 */
interface ILeaderboardMarker : IDiffCompare
