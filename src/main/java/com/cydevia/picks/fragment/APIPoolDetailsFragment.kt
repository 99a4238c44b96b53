/*
 * Holds a pool's details from a GraphQL response as an immutable value, where the non-null
 * properties are required and the nullable ones are optional.
 */
package com.cydevia.picks.fragment

import com.apollographql.apollo.api.Fragment
import com.cydevia.picks.type.PoolType

data class APIPoolDetailsFragment(
    val id: String,
    val name: String,
    val usesMagicLink: Boolean,
    val url: String,
    val inviteUrl: String,
    val seasonId: String,
    val constitution: String?,
    val parentPoolId: String?,
    val currentSeasonPoolId: String?,
    val poolType: PoolType,
    val entriesCount: Int,
    val poolSettings: PoolSettings,
) : Fragment.Data {
    /**
     * __typename keeps the response's type name as a plain string next to the optional
     * aPIBracketsPoolSettings value.
     */
    data class PoolSettings(
        val __typename: String,
        val aPIBracketsPoolSettings: APIBracketsPoolSettings?,
    )
}
