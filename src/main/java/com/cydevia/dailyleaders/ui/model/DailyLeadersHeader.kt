package com.cydevia.dailyleaders.ui.model

/**
 * Category header row of the daily leaders list; its players follow it.
 */
class DailyLeadersHeader(val label: String?) : DailyLeadersDataList.IDailyLeadersData
