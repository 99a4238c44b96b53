/*
 * Tag used for the child fragment lookup and page tracking.
 */
package com.cydevia.teampage.tweets

internal const val TAG: String = "TeamTweetsFragment"
