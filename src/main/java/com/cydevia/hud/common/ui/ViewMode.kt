/*
 * Source-retained annotation whose companion defines two view mode constants: tall is 0 and short
 * is 1.
 */
package com.cydevia.hud.common.ui

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class ViewMode {
    companion object {
        const val TALL_MODE = 0
        const val SHORT_MODE = 1
    }
}
