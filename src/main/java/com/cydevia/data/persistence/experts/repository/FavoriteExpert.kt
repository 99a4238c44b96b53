/*
 * Holds one favorite expert, which ExpertRepoImpl stores as JSON.
 */
package com.cydevia.data.persistence.experts.repository

data class FavoriteExpert(val id: Int, val name: String?, val headshotUrl: String?)
