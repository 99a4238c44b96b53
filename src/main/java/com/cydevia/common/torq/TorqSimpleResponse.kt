/*
 * Holds a Torq topic reply's command, result and warning, with flags derived from eventType and
 * cmd.
 */
package com.cydevia.common.torq

import com.cydevia.common.torq.models.TorqTopicMessage

class TorqSimpleResponse : TorqTopicMessage() {
    val cmd: String? = null

    val result: String? = null
    val warning: String? = null

    val isSetState: Boolean
        get() = "setState" == eventType

    /**
     * True whenever cmd is set, whatever result or warning hold.
     */
    val isCommandResponse: Boolean
        get() = cmd != null
}
