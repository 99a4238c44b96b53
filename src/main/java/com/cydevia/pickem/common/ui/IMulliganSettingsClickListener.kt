/*
 * Callback contract for reporting a newly chosen mulligan count.
 */
package com.cydevia.pickem.common.ui

interface IMulliganSettingsClickListener {
    fun onMulligansChanged(newMulligans: Int)
}
