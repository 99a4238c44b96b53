package com.cydevia.common.torq.models

/**
 * Helper class for parsing Torq authorization result message
 */
class TorqAuthorizationModel(private val authorized: String?) {

    /**
     * Only the exact, case-sensitive string "ok" counts as authorized; null is not.
     */
    fun isAuthorized(): Boolean {
        return ("ok" == authorized)
    }
}
