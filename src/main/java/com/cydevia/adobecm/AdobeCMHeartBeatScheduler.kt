package com.cydevia.adobecm

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * One pending heart beat at a time. The listener is told when the time is up, unless the lifecycle
 * owner is gone or destroyed by then.
 */
class AdobeCMHeartBeatScheduler {

    fun interface OnTimeupListener {
        fun onTimeup()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var pending: Runnable? = null

    fun startTimer(listener: OnTimeupListener, lifecycleOwnerLiveData: LiveData<LifecycleOwner>, milliSeconds: Long) {
        cancel()
        val task = Runnable {
            pending = null
            val owner = lifecycleOwnerLiveData.value
            if (owner != null && owner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
                listener.onTimeup()
            }
        }
        pending = task
        handler.postDelayed(task, milliSeconds.coerceAtLeast(0L))
    }

    fun cancel() {
        pending?.let { handler.removeCallbacks(it) }
        pending = null
    }
}
