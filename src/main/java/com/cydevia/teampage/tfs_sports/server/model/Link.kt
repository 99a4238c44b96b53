/*
 * Holds a name and a URL; either value may be null.
 */
package com.cydevia.teampage.tfs_sports.server.model

data class Link(
    val name: String?,
    val url: String?
) {

}
