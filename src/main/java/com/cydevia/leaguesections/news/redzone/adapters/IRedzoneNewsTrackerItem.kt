package com.cydevia.leaguesections.news.redzone.adapters

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Base interface for all data element items in red zone news tracker
 */
interface IRedzoneNewsTrackerItem: IDiffCompare
