/*
 * Holds a player's typename, required id, and optional first and last names.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertPickPlayerFragment(
    val __typename: String,
    val id: String,
    val firstName: String?,
    val lastName: String?,
) : Fragment.Data
