/*
 * Log tag that ScheduleUtils passes to Diagnostics warnings.
 */
package com.cydevia.teampage.schedule

internal val TAG = "ScheduleUtils"
