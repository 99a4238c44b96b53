/*
 * Tracks a chunk's lifecycle as a three-state machine in which each state lists the states it may
 * move to next. The load, start and reset methods all go through transitionTo, which checks that
 * list, assigns the new state and then runs the caller's callback. A rejected move leaves the
 * state unchanged and skips the callback. It logs a warning unless the target is the current
 * state, so repeated calls are silent no-ops.
 */
package com.zalravio.android.avia.player.tracking.state

import com.zalravio.android.avia.common.logging.AviaLog

class ChunkState(val name: String = "Chunk") {

    // State machine
    enum class State {

        IDLE {

            override fun validTransitions(): List<State> {

                return listOf(
                    LOADED,
                    STARTED,
                )
            }
        },

        LOADED {

            override fun validTransitions(): List<State> {

                return listOf(
                    STARTED,
                    IDLE,
                )
            }
        },

        STARTED {

            override fun validTransitions(): List<State> {

                // STARTED can only return to IDLE, so a chunk must be reset before it can be
                // loaded or started again.
                return listOf(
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
         * The setter is private, so state changes only through transitionTo. The debug message
         * reads the old state because field is assigned after the log call.
         */
        private set(value) {
            AviaLog.Loggers.d(
                "$name state: $state -> $value"
            )
            field = value
        }

    // TRANSITION CHECK METHODS
    val idle get() = (state == State.IDLE)

    val loaded get() = (state == State.LOADED)

    val started get() = (state == State.STARTED)

    // TRANSITIONS
    private fun transitionTo(
        state: State,
        cb: () -> Unit,
    ) {
        // The callback runs only after assignment, so it sees the new state. For example, start()
        // from LOADED sets STARTED and then runs cb.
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
            state = State.LOADED,
            cb = cb,
        )
    }

    fun start(cb: () -> Unit = {}) {

        transitionTo(
            state = State.STARTED,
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
