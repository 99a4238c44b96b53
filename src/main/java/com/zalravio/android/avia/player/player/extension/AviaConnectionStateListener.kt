/*
 * Listens for system broadcasts about HDMI, network, audio-route and USB changes, refreshes the
 * shared device capabilities on each one, and forwards only HDMI and network changes to the player
 * as an AviaConnectionState. Audio and USB actions trigger the capabilities refresh alone and post
 * no connection event. Any exception raised while handling a broadcast is reported to the player
 * as a listener error instead of escaping onReceive.
 */
package com.zalravio.android.avia.player.player.extension

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.zalravio.android.avia.player.dao.AviaConnectionState
import com.zalravio.android.avia.player.dao.AviaDeviceCapabilities
import com.zalravio.android.avia.player.dao.error.AviaError
import com.zalravio.android.avia.player.player.core.AbstractAviaPlayer
import com.zalravio.android.avia.player.player.exception.AviaInternalException

internal class AviaConnectionStateListener(private val player: AbstractAviaPlayer) :
    BroadcastReceiver() {

    companion object {
        private const val HDMI_INTENT: String = "android.intent.action.HDMI_PLUGGED"
        private const val CONNECTION_INTENT: String =
            "android.net.conn.CONNECTIVITY_CHANGE"

        private const val HDMI_AUDIO: String = "android.media.action.HDMI_AUDIO_PLUG"
        private const val BLUETOOTH_AUDIO: String =
            "android.media.ACTION_SCO_AUDIO_STATE_UPDATED"
        private const val HEADSET_AUDIO: String = "android.intent.action.HEADSET_PLUG"

        private const val USB_DEVICE_ATTACHED =
            "android.hardware.usb.action.USB_DEVICE_ATTACHED"

        private const val USB_DEVICE_DETACHED =
            "android.hardware.usb.action.USB_DEVICE_DETACHED"
    }

    /**
     * Every action this receiver reacts to; the order of the entries has no effect on how they are
     * handled.
     */
    val intents: Array<String> = arrayOf(
        HDMI_INTENT, CONNECTION_INTENT, HDMI_AUDIO, BLUETOOTH_AUDIO, HEADSET_AUDIO,
        USB_DEVICE_ATTACHED, USB_DEVICE_DETACHED
    )

    override fun onReceive(context: Context, intent: Intent) {
        try {
            // Runs for every received action, including those that produce no connection event,
            // before the when decides whether the player is notified.
            AviaDeviceCapabilities.getInstance(context).refresh(context)
            // see what event happened and notify the core player
            when (intent.action) {
                HDMI_INTENT -> AviaConnectionState.ConnectionTypeEnum.HDMI
                CONNECTION_INTENT -> AviaConnectionState.ConnectionTypeEnum.NETWORK
                else -> null
            }?.let { cte ->
                val connection = AviaConnectionState()
                connection.type = cte
                // For HDMI, a missing "state" extra reads as false, i.e. disconnected.
                connection.state = if (cte == AviaConnectionState.ConnectionTypeEnum.NETWORK)
                    // EXTRA_NO_CONNECTIVITY is true when connectivity is lost, so it is inverted;
                    // a broadcast without the extra defaults to false and is reported as
                    // connected.
                    !intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
                else
                    intent.getBooleanExtra("state", false)
                player.postConnectionData(connection)
            }
        } catch (e: Exception) {
            // Failures from the capabilities refresh or from posting are wrapped in
            // AviaInternalException and handed to the player rather than thrown from the receiver.
            player._sendException(false, AviaError.ListenerError("Error in Connection Listener", AviaInternalException(e)))
        }
    }
}
