package com.cydevia.common.golf.tv

/**
 * Represents a network type for golf TV stations.
 *
 * @property networkTypeId The id of the network type.
 * @property name The name of the network type.
 */
data class GolfTvStationNetworkType(
    val networkTypeId: Int = 0,
    val name: String? = null
) {

    /**
     * Returns true if the network type is a national network.
     *
     * @return true if the network type is a national network.
     */
    val isNational: Boolean
        get() = NETWORK_TYPE_NATIONAL == networkTypeId

    companion object {
        /**
         * Only this id counts as national, so the default networkTypeId of 0 never does.
         */
        private const val NETWORK_TYPE_NATIONAL = 1
    }
}
