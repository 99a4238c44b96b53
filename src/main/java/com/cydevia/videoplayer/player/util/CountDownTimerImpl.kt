/*
 * A LiveData that publishes countdown progress toward an absolute end time given in epoch
 * milliseconds. Calling start stores that end time and replaces any running Android CountDownTimer
 * with one that ticks every half second. Each tick recomputes the remaining time from the wall
 * clock and posts a formatted string, and the finish posts a zero string marked complete. Losing
 * the last observer cancels the timer, and gaining an observer restarts it from the stored end
 * time, so start must have been called once before a restart can happen.
 */
package com.cydevia.videoplayer.player.util

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cydevia.debug.Diagnostics
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The tick period in milliseconds, so the display is refreshed about twice per second.
 */
private const val CALLBACK_INTERVAL = 500L

class CountDownTimerImpl : MutableLiveData<CountDownData>() {
    private var countDownTimer: CountDownTimer? = null
    /**
     * Stays 0 until start is called. onActive only restarts the timer when this is positive.
     */
    private var endTimeInMilli: Long = 0L
    private val tag = "CountDownTimerImpl"

    /**
     * return this [CountDownTimerImpl] as LiveData
     */
    fun getCountDownDataLiveData(): LiveData<CountDownData> = this

    /**
     * Only the timer is cancelled here. The end time is kept so that onActive can resume the
     * countdown later.
     */
    override fun onInactive() {
        countDownTimer?.cancel()
        super.onInactive()
    }

    override fun onActive() {
        // The value is null before anything has been posted, so a stored end time still triggers a
        // restart. A countdown that has already posted completion is never restarted.
        if (endTimeInMilli > 0 && value?.isCountDownComplete != true && hasActiveObservers()) {
            start(endTimeInMilli)
        }
        super.onActive()
    }

    /**
     * This is to be called to start the timer.
     *
     * @param endTimeInMilli
     * [Long] End time in epoch milliseconds.
     */
    fun start(endTimeInMilli: Long) {
        // The end time is stored before it is validated, so a non-positive value also stops
        // onActive from restarting.
        this.endTimeInMilli = endTimeInMilli
        // In diagnostics mode this throws, and otherwise it only logs and starts no timer.
        if (endTimeInMilli <= 0) {
            if (Diagnostics.getInstance().isEnabled) {
                throw IllegalStateException("Timer cannot be started for 0 seconds!")
            } else {
                Diagnostics.d(tag, "Timer cannot be started for 0 seconds!")
            }
        } else {
            // Cancelling first keeps two timers from posting into the same LiveData.
            countDownTimer?.cancel()

            val timeRemaining = endTimeInMilli - System.currentTimeMillis()
            countDownTimer =
                object : CountDownTimer(timeRemaining, CALLBACK_INTERVAL) {
                    override fun onFinish() {
                        // postValue is used, and observers see "00:00" with the complete flag set.
                        postValue(CountDownData(getFormattedTimeRemaining(0L), true))

                        Diagnostics.d(tag, "Count down at Zero!")
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // The remaining time comes from the wall clock rather than
                        // millisUntilFinished, so the display follows the absolute end time.
                        val timeRemaining = endTimeInMilli - System.currentTimeMillis()

                        Diagnostics.d(tag, "timeRemaining - $timeRemaining")

                        // A tick at or past the end time stops the timer and finishes right away,
                        // so no tick posts a negative time.
                        if (timeRemaining <= 0) {
                            countDownTimer?.cancel()
                            onFinish()
                            return
                        }

                        postValue(CountDownData(getFormattedTimeRemaining(timeRemaining), false))
                    }
                }.start()
        }
    }

    /**
     * Fractional seconds are truncated. For example, 3,810,000 ms gives 1 h, 210,000 ms left, then
     * 3 min and 30 s, which is "01:03:30". With 210,000 ms there are zero hours, so the hours
     * field is dropped and it reads "03:30".
     */
    private fun getFormattedTimeRemaining(inTime: Long): String {
        val hours = TimeUnit.MILLISECONDS.toHours(inTime)
        val remTime: Long = inTime - TimeUnit.HOURS.toMillis(hours)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(remTime)
        val remainingSecs = remTime - TimeUnit.MINUTES.toMillis(minutes)
        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingSecs)

        return if (hours > 0) {
            String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
