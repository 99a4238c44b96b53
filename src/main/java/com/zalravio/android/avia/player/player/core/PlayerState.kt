/*
 * Lists four playback phases: idle, buffering, playing and ended.
 */
package com.zalravio.android.avia.player.player.core

enum class PlayerState {
    IDLE, BUFFERING, PLAYING, ENDED
}
