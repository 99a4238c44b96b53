package com.cydevia.eventdetails.v2.golf.adapters

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Base interface for the cup scorecard type of the diff adapter.
 */
interface ICupScorecardItem : IDiffCompare
