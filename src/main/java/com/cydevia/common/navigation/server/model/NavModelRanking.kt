/*
 * Gson model for one ranking entry with a nullable id and name.
 */
package com.cydevia.common.navigation.server.model

class NavModelRanking(
        val rankId: String?,
        val rankName: String?
) {}
