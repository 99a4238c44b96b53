/*
 * Declares the AutoPickSources object type. It also declares the userSubscriptionsNeedsRefresh
 * argument of its sportlineMembership field, which compiled arguments reference through this
 * constant.
 */
package com.cydevia.picks.type

import com.apollographql.apollo.api.CompiledArgumentDefinition
import com.apollographql.apollo.api.ObjectType

class AutoPickSources {
    companion object {
        val type = ObjectType.Builder(
            name = "AutoPickSources"
        ).build()
        
        val __sportlineMembership_userSubscriptionsNeedsRefresh = CompiledArgumentDefinition.Builder(
            name = "userSubscriptionsNeedsRefresh"
        ).build()
    }
}
