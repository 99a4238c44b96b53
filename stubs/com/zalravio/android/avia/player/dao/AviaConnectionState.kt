package com.zalravio.android.avia.player.dao

/**
 * Stands in for the com.zalravio video SDK's change of an output connection (HDMI or network):
 * which connection, and whether it is now connected.
 */
class AviaConnectionState {
    enum class ConnectionTypeEnum {
        HDMI,
        NETWORK
    }

    var type: ConnectionTypeEnum? = null
    @get:JvmName("isState")
    var state: Boolean = false

    override fun toString(): String = "AviaConnectionState(type=$type, state=$state)"
}
