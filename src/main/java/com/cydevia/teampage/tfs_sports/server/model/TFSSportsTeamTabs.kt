/*
 * Groups Link entries in one nullable list, so callers must handle a null list as well as an empty
 * one.
 */
package com.cydevia.teampage.tfs_sports.server.model

data class TFSSportsTeamTabs(
    val links: List<Link>?
) {

}
