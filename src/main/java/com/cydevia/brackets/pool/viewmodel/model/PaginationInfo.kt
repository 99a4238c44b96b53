/*
 * Holds a page's end cursor and whether another page follows it.
 */
package com.cydevia.brackets.pool.viewmodel.model

class PaginationInfo(
    val endCursor: String,
    val hasNextPage: Boolean
)
