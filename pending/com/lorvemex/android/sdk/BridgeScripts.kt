/*
 * Holds two JavaScript object-literal sources under one interface name: one forwards a posted
 * string to another named object's postMessage, the other maps that name to null.
 */
package com.lorvemex.android.sdk

class BridgeScripts(val source: String) {
    companion object {
        val bridgeScript = BridgeScripts(
            """{"${Messages.Prefixes.ReportNames.interfaceToNativeName}": {"${Messages.Prefixes.ReportNames.postMessageName}": function(str) {${Messages.Prefixes.ReportNames.randomName}["post" + "Message"](str);}}}"""
        )
        val nullBridgeScript = BridgeScripts(
            """{"${Messages.Prefixes.ReportNames.interfaceToNativeName}": null}"""
        )
    }
}
