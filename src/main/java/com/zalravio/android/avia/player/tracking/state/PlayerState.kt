/*
 * Tracks a player's lifecycle as a six-state machine, where each state lists the states it may
 * move to next. Every public transition method calls transitionTo, which accepts a move only if
 * the current state lists the target, then logs and assigns it before invoking the callback. A
 * rejected move changes nothing, skips the callback and logs a warning unless the target equals
 * the current state. Every state except IDLE can go back to IDLE through reset, and IDLE can only
 * move to LOADING.
 */
package com.zalravio.android.avia.player.tracking.state

import com.zalravio.android.avia.common.logging.AviaLog

class PlayerState(val name: String = "Player") {

    // State machine
    enum class State {

        IDLE {

            override fun validTransitions(): List<State> {

                // PLAYING is reachable only through LOADING, so play() called from IDLE is
                // rejected with a warning.
                return listOf(
                    LOADING,
                )
            }
        },

        LOADING {

            override fun validTransitions(): List<State> {

                return listOf(
                    PLAYING,
                    IDLE,
                )
            }
        },

        PLAYING {

            override fun validTransitions(): List<State> {

                // PLAYING cannot go back to LOADING, so loading again needs reset() to IDLE first.
                return listOf(
                    PAUSED,
                    SEEKING,
                    BUFFERING,
                    IDLE,
                )
            }
        },

        PAUSED {

            override fun validTransitions(): List<State> {

                // PAUSED cannot move straight to BUFFERING; it must resume playing or seek first.
                return listOf(
                    PLAYING,
                    SEEKING,
                    IDLE,
                )
            }
        },

        SEEKING {

            override fun validTransitions(): List<State> {

                // A seek may end in buffering, but it cannot pause directly.
                return listOf(
                    PLAYING,
                    IDLE,
                    BUFFERING,
                )
            }
        },

        BUFFERING {

            override fun validTransitions(): List<State> {

                return listOf(
                    PLAYING,
                    SEEKING,
                    IDLE,
                )
            }
        };

        abstract fun validTransitions(): List<State>
    }

    /// STATE
    var state = State.IDLE
        get() { return field }
        /**
         * The setter is private, so only transitionTo changes state. The log message shows the old
         * state because field is assigned afterwards.
         */
        private set(value) {
            AviaLog.Loggers.d(
                "$name state: $state -> $value"
            )
            field = value
        }

    // TRANSITION CHECK METHODS
    val idle get() = (state == State.IDLE)

    val loading get() = (state == State.LOADING)

    val playing get() = (state == State.PLAYING)

    val paused get() = (state == State.PAUSED)

    val seeking get() = (state == State.SEEKING)

    val buffering get() = (state == State.BUFFERING)

    // TRANSITIONS
    private fun transitionTo(
        state: State,
        cb: () -> Unit,
    ) {
        // For example, pause() from SEEKING fails because SEEKING lists only PLAYING, IDLE and
        // BUFFERING. The state stays SEEKING, the callback never runs, and a warning is logged.
        if (this.state.validTransitions().contains(state)) {
            this.state = state
            cb()

        } else if (state != this.state) {
            AviaLog.Loggers.w(
                "invalid $name state transition: ${this.state} -> $state"
            )
        }
    }

    fun load(cb: () -> Unit = {}) {

        transitionTo(
            state = State.LOADING,
            cb = cb,
        )
    }

    fun play(cb: () -> Unit = {}) {

        transitionTo(
            state = State.PLAYING,
            cb = cb,
        )
    }

    fun pause(cb: () -> Unit = {}) {

        transitionTo(
            state = State.PAUSED,
            cb = cb,
        )
    }

    fun seek(cb: () -> Unit = {}) {

        transitionTo(
            state = State.SEEKING,
            cb = cb,
        )
    }

    fun buffer(cb: () -> Unit = {}) {

        transitionTo(
            state = State.BUFFERING,
            cb = cb,
        )
    }

    fun reset(cb: () -> Unit = {}) {

        transitionTo(
            state = State.IDLE,
            cb = cb,
        )
    }
}
