/*
 * Bundles an Int key with token, refreshToken and refreshBefore strings, any of which may be null.
 */
package com.cydevia.teampage.tfs_sports.server.model

data class TFSSportsToken(
    val key: Int?,
    val refreshBefore: String?,
    val refreshToken: String?,
    val token: String?
) {

}
