/*
 * Holds a team's typename and id, both required non-null strings.
 */
package com.cydevia.helios.fragment

import com.apollographql.apollo.api.Fragment

data class ExpertPickTeamFragment(
    val __typename: String,
    val id: String,
) : Fragment.Data
