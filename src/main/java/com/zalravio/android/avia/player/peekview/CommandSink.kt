/*
 * Receives commands of type T; contravariant, so broader sinks substitute narrower ones.
 */
package com.zalravio.android.avia.player.peekview

interface CommandSink<in T> {
    fun submit(command: T)
}
