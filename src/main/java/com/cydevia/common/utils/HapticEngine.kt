/*
 * Plays short haptic cues on a view: a single click for key presses and a double click for
 * rejection. On API 29 and newer, both vibrate through the system Vibrator using predefined
 * effects. On older versions, both fall back to keyboard-tap feedback on the view, ignoring the
 * view's own haptic setting.
 */
package com.cydevia.common.utils

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.HapticFeedbackConstants
import android.view.View

object HapticEngine {

    fun keyboardPress(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val vibrator = view.context
                .getSystemService(Vibrator::class.java)
            vibrator.vibrate(
                VibrationEffect.createPredefined(
                    VibrationEffect.EFFECT_CLICK
                )
            )
        } else {
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
        }
    }

    fun reject(view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val vibrator = view.context
                .getSystemService(Vibrator::class.java)
            vibrator.vibrate(
                VibrationEffect.createPredefined(
                    VibrationEffect.EFFECT_DOUBLE_CLICK
                )
            )
        } else {
            // Before API 29, reject gives the same feedback as keyboardPress.
            view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP, HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING)
        }
    }
}
