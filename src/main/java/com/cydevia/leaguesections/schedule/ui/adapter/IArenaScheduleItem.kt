package com.cydevia.leaguesections.schedule.ui.adapter

import com.cydevia.common.callbacks.IDiffCompare

/**
 * Represents base interface for all adapter items
 */
interface IArenaScheduleItem : IDiffCompare
