package com.cydevia.billing.inapppaymentmarketing.ui.model

private const val PRICE_MICRO_UNIT = 1000000
private const val USD_DENOMINATION = "USD"
/**
 * Billing periods as ISO 8601 durations: one month, three months, one year.
 */
private const val MONTHLY_PERIOD = "P1M"
private const val QUARTERLY_PERIOD = "P3M"
private const val ANNUAL_PERIOD = "P1Y"
