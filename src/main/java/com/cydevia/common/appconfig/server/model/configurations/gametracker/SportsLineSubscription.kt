/*
 * One plan entry within SportsLine's subscriptionPlans list.
 */
package com.cydevia.common.appconfig.server.model.configurations.gametracker

import androidx.annotation.Keep

/**
 * Plain class: equality is by identity, which SportsLine's generated equals inherits through
 * subscriptionPlans.
 */
@Keep
class SportsLineSubscription(val defaultValue: Boolean?,
                             val subscriptionName: String?,
                             val subscriptionId: String?,
                             val bestValue: Boolean?,
                             val subscriptionSubText: String?)
